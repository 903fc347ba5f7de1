// Stand-in for the device vendor's camera-control SDK (camera.control.sdk): PTZ commands are taken and logged, no hardware moves.
package camera.control.sdk;

import android.util.Log;

public class CameraManager {
    private static final String TAG = "CameraManager";

    public static CameraManager create() {
        return new CameraManager();
    }

    /** e.g. ("pantilt-control-cmd", "set_pantilt_up"). */
    public void sendCommand(String key, String value) {
        Log.i(TAG, "sendCommand " + key + " = " + value);
    }
}
