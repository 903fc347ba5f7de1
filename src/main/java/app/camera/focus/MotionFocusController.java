/*
 * Detects through the accelerometer when the device goes from moving to still, and calls a
 * callback once it has stayed still for more than STABLE_DURATION_MS. One shared instance
 * registers itself as a sensor listener when it is created. Each reading is compared with the
 * previous one to decide the motion state. lockFocus and unlockFocus shift a counter that
 * isFocusAllowed reads. While focusLocked is set, every reading clears the motion state, so
 * detection starts again after unlocking.
 */
package app.camera.focus;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.srpaas.capture.constant.CameraEntry;
import com.fenratia.srpaas.base.util.log.SRLog;

import java.util.Calendar;

/**
 * 类描述:利用加速度传感器检测手机由移动变为静止，并通知对焦
 */
public class MotionFocusController implements SensorEventListener {
    /**
     * Set by getInstance, which creates it at most once and keeps the Context from that first
     * call.
     */
    private static MotionFocusController instance;

    // 上次检测时间
    private long lastStaticTime = 0;

    // 传感器管理器
    private SensorManager sensorManager;

    // 传感器对象
    private Sensor accelerometer;

    // 加速度传感器，在x，y，z 轴上面的加速度，（ps x轴是向着屏幕右侧，y轴向着屏幕上方，z轴向着屏幕外侧）
    private int lastX;
    private int lastY;
    private int lastZ;

    /**
     * Set and cleared by lockFocus and unlockFocus; onSensorChanged reads it to skip detection.
     */
    boolean focusLocked = false;
    boolean pendingFocus = false;
    boolean listening = false;

    // 一个静止窗口时间
    public final static int STABLE_DURATION_MS = 500;

    // 状态量
    public final static int STATE_UNKNOWN = 0;

    public final static int STATE_STATIC = 1;

    public final static int STATE_MOVING = 2;

    private int motionState = STATE_UNKNOWN;

    /**
     * Starts at 1, so focus is allowed only after one more lockFocus than unlockFocus, for example
     * 1 → 0 after one lock.
     */
    private int lockCount = 1;

    private boolean registered = false;

    private FocusCallback callback;

    Calendar calendar;

    SRLog log = new SRLog(MotionFocusController.class.getName(), CameraEntry.a);



    private MotionFocusController(Context context) {
        // 获取传感器管理器的实例
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        // 加速度传感器
        accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);

        startListening();
    }

    public static synchronized MotionFocusController getInstance(Context context) {
        if (instance == null) {
            instance = new MotionFocusController(context);
        }
        return instance;
    }

    /**
     * Zeroing the last readings is only safe because the UNKNOWN state makes the next reading a
     * baseline rather than a comparison.
     */
    private void resetState() {
        motionState = STATE_UNKNOWN;
        pendingFocus = false;
        lastX = 0;
        lastY = 0;
        lastZ = 0;
    }

    public boolean isFocusAllowed() {
        return listening && lockCount <= 0;
    }

    public void lockFocus() {
        focusLocked = true;
        lockCount--;
        log.E("VideoCapture..........lockFocus");
    }

    /**
     * Registration happens at most once because of the registered flag, but each call still resets
     * the motion state.
     */
    public void startListening() {
        resetState();
        listening = true;

        if (!registered) {
            sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_NORMAL);
            registered = true;
        }
    }

    public void stopListening() {
        if (registered) {
            sensorManager.unregisterListener(this, accelerometer);
            registered = false;
        }
        listening = false;
    }

    /**
     * Puts the counter back to its starting value however many lock and unlock calls came before.
     */
    public void resetLockCount() {
        lockCount = 1;
    }

    public void setCallback(FocusCallback callback) {
        this.callback = callback;
    }

    public void unlockFocus() {
        focusLocked = false;
        lockCount++;
        log.E("VideoCapture.........unlockFocus");
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        Sensor sensor = event.sensor;
        if (sensor == null) {
            return;
        }
        // While locked, every reading resets the state, so the first reading after unlocking is
        // treated as a baseline.
        if (focusLocked) {
            resetState();
            return;
        }
        if (sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            // Casting truncates toward zero, so the comparison only sees whole-unit changes of
            // each axis.
            int thisX = (int) event.values[0];
            int thisY = (int) event.values[1];
            int thisZ = (int) event.values[2];

            long timeStamp = 0;// 当前时间戳记录
            long currentTime = 0;

            // Timing uses wall-clock milliseconds from Calendar rather than the event's own
            // timestamp.
            calendar = Calendar.getInstance();
            timeStamp = calendar.getTimeInMillis();// 记录当前手机时间毫秒数
            int second = calendar.get(Calendar.SECOND);

            if (motionState == STATE_UNKNOWN) {
                lastStaticTime = timeStamp;
                motionState = STATE_STATIC;
            } else {
                currentTime = timeStamp;
                int pX = Math.abs(lastX - thisX);
                int pY = Math.abs(lastY - thisY);
                int pZ = Math.abs(lastZ - thisZ);

                log.E("VideoCapture............pX:" + pX + "  pY:" + pY + "  pZ:" + pZ +
                        "    stamp:" + timeStamp + "  second:" + second);

                // 计算移动距离
                double range = Math.sqrt(pX * pX + pY * pY + pZ * pZ);

                // Because each difference is a whole number, the threshold needs a change of at
                // least 1 on two axes (√2 ≈ 1.414) or at least 2 on one axis; (1,0,0) gives 1.0
                // and counts as static.
                if (range > 1.4) {
                    log.E("VideoCapture.........mobile moving");
                    motionState = STATE_MOVING;
                } else {
                    log.E("VideoCapture.......mobile static");
                    // 静止
                    if (motionState == STATE_MOVING) {
                        // On the first still reading after movement, this sets currentTime equal
                        // to lastStaticTime, so the check below cannot fire until a later still
                        // reading.
                        lastStaticTime = timeStamp;
                        pendingFocus = true;
                    }

                    // 没达到一个静止窗口不行
                    if (pendingFocus
                            && currentTime - lastStaticTime > STABLE_DURATION_MS && !focusLocked) {
                        // Clearing the flag means onStable fires once per move-then-still
                        // sequence.
                        pendingFocus = false;
                        if (callback != null) {
                            callback.onStable();
                        }
                        log.E("VideoCapture.......mobile focusing");
                    }
                    motionState = STATE_STATIC;
                }
            }
            // Stored even when motion was detected, so each comparison is with the immediately
            // previous reading.
            lastX = thisX;
            lastY = thisY;
            lastZ = thisZ;
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    /**
     * onStable is called from onSensorChanged.
     */
    public interface FocusCallback {

        /**
         * 调用相机的对焦
         */
        void onStable();
    }
}
