/*
 * Runs screen sharing as an Android service: a MediaProjection draws a virtual display into an
 * ImageReader, each captured image becomes a scaled ARGB int array, and a task that repeats every
 * second sends the newest array as the screen stream through IVideoView. Capture and sending meet
 * only at a one-slot queue, so the sender sees just the latest frame and resends it until a newer
 * one replaces it. onCreate reads the projection grant and the video view from ShotScreenUtil and
 * starts the send loop, and onStartCommand then starts capture on a worker thread. When an image's
 * size stops matching the current capture size, the virtual display is released and rebuilt from
 * its onStopped callback. The service also owns the floating label and menu views, takes
 * ScreenShareEvent commands as an Observer, and moves label work onto mHandler's thread.
 */
package com.fenratia.srpaas.video.screencap;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.hardware.display.VirtualDisplay;
import android.media.Image;
import android.media.ImageReader;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import androidx.annotation.RequiresApi;

import com.fenratia.srpaas.base.util.CommonUtils;
import com.fenratia.srpaas.base.util.log.SRLog;
import com.fenratia.srpaas.video.R;
import com.fenratia.srpaas.video.event.ScreenShareEvent;
import com.fenratia.srpaas.video.event.ShareEvent;
import com.fenratia.srpaas.video.model.impl.SharePicModelImpl;
import com.fenratia.srpaas.video.ui.activity.SRVideoActivity;
import com.fenratia.srpaas.video.util.SRCommonUtil;
import com.fenratia.srpaas.video.util.VideoNotificationUtil;
import com.fenratia.srpaas.video.view.IVideoView;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.Observable;
import java.util.Observer;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.configure.BaseConfiguration;
import org.fenratia.huijian.hd.basemodule.util.DisplayUtil;
import org.fenratia.huijian.hd.basemodule.util.GsonUtil;
import org.fenratia.huijian.hd.basemodule.util.PlatFormTypeUtil;
import org.fenratia.pub.PubLogUtil;
import org.fenratia.srpaas.entry.SRConfigureDualVideo;
import org.fenratia.srpaas.entry.ScreenLableAttr;
import org.fenratia.srpaas.sdk.SRPaas;

@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
public class ScreenCaptureService extends Service implements ShareMenuFloatView.FloatViewListener, Observer {

    private String TAG = ScreenCaptureService.class.getName();
    private SRLog log = new SRLog(TAG, BaseAppConfigure.LOG_LEVE);
    private WindowManager wm;
    private Display disp;
    private DisplayMetrics metrics;


    private static final String MEDIA_PROJECTION_SHARE = "ScreenSharing";
    private MediaProjectionManager mProjectionManager;
    private VirtualDisplay mVirtualDisplay;
    private VirtualDisplayCallback mVirtualDisplayCallback;
    private MediaProjection mMediaProjection;
    /**
     * Set by reloadVirtualDisplay just before releasing the display, so onStopped can tell a size
     * change from any other stop and rebuild only then.
     */
    boolean mReloadingVirtualDisplay = false;
    private Intent mResultData;
    private int mResultCode;
    /**
     * mImageReader is made for the size at the first capture; mImageReaderRotated is made once,
     * the first time the capture width differs, and createVirtualDisplay picks whichever reader
     * matches the current width.
     */
    private ImageReader mImageReader;
    private ImageReader mImageReaderRotated;
    private ImageAvailableListener mImageAvailableListener;
    private int mScreenDensity;
    private int realWidth;
    private int realHeight;
    /**
     * Capture size from adjustDisplayMetrics: the real screen size, halved on dense screens; every
     * image is compared against it to detect rotation.
     */
    private int mDisplayWidth;
    private int mDisplayHeight;
    private boolean isScreenshot = false;


    /**
     * Pixel array of the last frame; a new array is allocated per frame, so a queued frame keeps
     * its own data.
     */
    private int[] RGB = null;
    private Bitmap mBitmap;
    /**
     * Bounds for the sent frame: when a frame exceeds 540 by 960 in its own orientation, its short
     * side is scaled to 540.
     */
    private int changeWidth = 540;
    private int changeHeight = 960;
    /**
     * Image and plane data of the frame being processed; cleared at the start of onImageAvailable
     * and released in its finally block.
     */
    Image image = null;
    Image.Plane[] planes = null;
    ByteBuffer buffer = null;
    /**
     * Set to true whenever onImageAvailable drops a frame and reset at the start of each call.
     */
    private boolean isStopSend = false;
    private boolean isRotation = false;
    private Matrix matrix;

    /**
     * Volatile because onDestroy writes it on the main thread while WorkThread reads it at the
     * start of run.
     */
    private volatile boolean exit = false;
    /**
     * Looper of WorkThread, published so stopShare can quit it from another thread; volatile for
     * that handoff.
     */
    private volatile Looper mWorkLooper;


    private LabelFloatView mLabelFloatView;
    private ShareMenuFloatView mShareMenuView;

    private SharePicModelImpl sharePicModel;


    /**
     * Message codes for mHandler; this int SHARE_ENABLE_LABEL is separate from the
     * ScreenShareEvent enum constant of the same name matched in update.
     */
    private final int REQUEST_ADD_WATCH_LABEL = 10001;
    private final int SHARE_ENABLE_LABEL = 10002;

    private IVideoView videoView;

    /**
     * Assigned in the instance initializer below, so it exists before onCreate; stopShare sets it
     * to null, which ends the send loop and makes later label messages get dropped.
     */
    private Handler mHandler;

    /**
     * Returning null means the service can be started but not bound.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public ScreenCaptureService() {
    }


    @Override
    public void onCreate() {
        super.onCreate();
        // Registration is removed in onDestroy.
        ScreenShareEvent.getInstance().addObserver(this);
        log.E("ScreenCaptureService.....onCreate...ScreenShareEvent");
        sharePicModel = SharePicModelImpl.getInstance();
        // The grant is read once here; screenCapture uses it when onStartCommand runs.
        videoView = ShotScreenUtil.getInstance().getVideoView();
        mResultCode = ShotScreenUtil.getInstance().getResult();
        mResultData = ShotScreenUtil.getInstance().getIntent();
        mImageAvailableListener = new ImageAvailableListener();
        mVirtualDisplayCallback = new VirtualDisplayCallback();
        mProjectionManager = (MediaProjectionManager) getSystemService(Context.MEDIA_PROJECTION_SERVICE);


        log.E("ScreenCaptureService.....onCreate...LabelFloatView");
        // The label view starts hidden and appears only through label commands; the menu view is
        // shown at once and reports back through the FloatViewListener methods of this class.
        mLabelFloatView = new LabelFloatView(ScreenCaptureService.this);
        hideLabelFloatView();

        log.E("ScreenCaptureService....onCreate...ShareMenuFloatView");
        mShareMenuView = new ShareMenuFloatView(ScreenCaptureService.this, false, 0);
        mShareMenuView.setClicklistener(this);
        showMenuFloatView();


        // mHandler is already set by the instance initializer, so the send loop starts here.
        sendDataStream();

    }

    /**
     * Posts a runnable that sends the queued frame and re-posts itself one second later while
     * mHandler is non-null. If sendScreenDataStream throws, the re-post that follows it is skipped
     * and the loop stops. With no handler this does nothing.
     */
    private void sendDataStream() {
        if (mHandler == null) {
            return;
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    sendScreenDataStream();
                    if (mHandler != null)
                        mHandler.postDelayed(this, 1 * 1000);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Holds at most one frame as {Integer width, Integer height, int[] pixels}; putRGBFrame
     * replaces it, sendScreenDataStream reads it, clearCacheRGBFrame sets it to null.
     */
    private BlockingQueue<Object> mFrameList = new ArrayBlockingQueue<>(1);

    //发送数据
    private void sendScreenDataStream() {
        // Takes the frame and puts it straight back, so with no new capture the same frame is
        // resent on the next tick; for example, frames captured at 0.2 s and 0.7 s with ticks at 1
        // s and 2 s mean both ticks send the 0.7 s frame. The scaled bitmap is recycled here
        // because its pixels already sit in the int array. Sending requires the model to report an
        // active share that is both local and a screen share, and an array length equal to width
        // times height.
        if (mFrameList != null) {
            Object[] rgbFrameArray = (Object[]) mFrameList.poll();
            if (rgbFrameArray == null) return;
            int rgbWidth = (int) rgbFrameArray[0];
            int rgbHeight = (int) rgbFrameArray[1];
            int[] rgbData = (int[]) rgbFrameArray[2];
            if (mFrameList != null) {
                mFrameList.clear();
                mFrameList.offer(rgbFrameArray);
            }
            recycleBitmap();
            if (sharePicModel.isBeingShared() && sharePicModel.isOwnSendShare() && sharePicModel.isScreenShare()) {
                if (rgbData != null && rgbData.length > 0 && rgbData.length == rgbWidth * rgbHeight)
                    videoView.sendDataStreamRGB(SRPaas.SRVideoStreamType.kSRScreenStream.getValue(), rgbWidth, rgbHeight, rgbData);
            }

        }

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // On Android 10 and later, and only when the app's compile SDK is at least 29, a
        // notification is shown before capture starts.
        int compileSdkVersion = SRCommonUtil.getCompileSdkVersion();
        PubLogUtil.writeToFile(TAG, "ScreenCaptureService...onStartCommand().....SDK_INT:" + Build.VERSION.SDK_INT + "   compileSdkVersion:" + compileSdkVersion);
        //手机是android10，并且程序的compileSdkVersion≥29
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && compileSdkVersion >= 29) {
            log.E("ScreenCaptureService...onStartCommand().....Android 10...录屏通知栏");
            VideoNotificationUtil.getInstance().showConfNotification(getApplicationContext(), this, SRVideoActivity.class, VideoNotificationUtil.getInstance().getNotificationIcon(),
                    VideoNotificationUtil.getInstance().getNotificationLargeIcon(), VideoNotificationUtil.getInstance().getNotificationAppName() + getResources().getString(R.string.sr_recording_screen),
                    getResources().getString(R.string.sr_show_notif_title), 5);
        }
        // Capture starts on each start command; the dualVideo extra only updates the share time
        // limit, and only when that limit is nonzero and the platform is not a box.
        screenCapture();
        if (intent != null) {
            SRConfigureDualVideo dualVideo = (SRConfigureDualVideo) intent.getSerializableExtra("dualVideo");
            log.E("ScreenCaptureService...onStartCommand()....dualVideo:" + GsonUtil.gsonString(dualVideo));
            if (dualVideo != null && dualVideo.getShareLimitTimes() != 0 && !PlatFormTypeUtil.isBox()) {
                ShareEvent.getInstance().updateShareTime(dualVideo.getShareLimitTimes());
            }
        }

        return super.onStartCommand(intent, flags, startId);
    }


    /**
     * Builds the projection from the stored grant and starts WorkThread, which creates the virtual
     * display. A null projection stops here with nothing started; any exception is printed and
     * capture stays off.
     */
    private void screenCapture() {
        try {
            isScreenshot = true;
            mMediaProjection = mProjectionManager.getMediaProjection(mResultCode, mResultData);
            if (mMediaProjection == null) {
                return;
            }
            // Android 14 refuses to capture for a projection without a registered callback.
            mMediaProjection.registerCallback(new MediaProjection.Callback() {
            }, mHandler);
            new WorkThread().start();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Refreshes the capture size first. Both readers use RGBA_8888 and hold one image. Example: a
     * first capture at 540x1170 creates mImageReader; after a turn to 1170x540 the width differs
     * and mImageReaderRotated is created at 1170x540; turning back creates nothing, since
     * mImageReader matches again.
     */
    private void createImageReader() {
        adjustDisplayMetrics();
        if (mImageReader == null) {
            mImageReader = ImageReader.newInstance(mDisplayWidth, mDisplayHeight, PixelFormat.RGBA_8888, 1);
            mImageReader.setOnImageAvailableListener(mImageAvailableListener, mHandler);
        } else if (mImageReader.getWidth() != mDisplayWidth && mImageReaderRotated == null) {
            mImageReaderRotated = ImageReader.newInstance(mDisplayWidth, mDisplayHeight, PixelFormat.RGBA_8888, 1);
            mImageReaderRotated.setOnImageAvailableListener(mImageAvailableListener, mHandler);
        }
    }

    /**
     * Returns without a projection. The display draws into the reader whose width matches the
     * capture width, and the display callback and image listener both run on mHandler's thread;
     * onStopped calls this again after a rotation.
     */
    private void createVirtualDisplay() {
        if (mMediaProjection == null) return;
        createImageReader();
        if (mImageReader.getWidth() == mDisplayWidth) {
            mVirtualDisplay = mMediaProjection.createVirtualDisplay(MEDIA_PROJECTION_SHARE, mDisplayWidth, mDisplayHeight, mScreenDensity, 8, mImageReader.getSurface(), mVirtualDisplayCallback, mHandler);
        } else {
            mVirtualDisplay = mMediaProjection.createVirtualDisplay(MEDIA_PROJECTION_SHARE, mDisplayWidth, mDisplayHeight, mScreenDensity, 8, mImageReaderRotated.getSurface(), mVirtualDisplayCallback, mHandler);
        }
    }

    /**
     * Gives capture setup a looper thread: it creates the virtual display, sends the user to the
     * home screen, then blocks in Looper.loop until stopShare quits the looper, and only after
     * that closes both readers.
     */
    class WorkThread extends Thread {
        @Override
        public void run() {
            // exit is checked once at start. A later stop or destroy quits this thread's looper.
            if (!exit) {
                Looper.prepare();
                mWorkLooper = Looper.myLooper();
                createVirtualDisplay();
                // NEW_TASK is needed because the activity is started from the application context,
                // not from an activity.
                Intent intent = new Intent("android.intent.action.MAIN");
                log.E("ScreenCaptureService.....退出到桌面....");
                intent.addCategory(Intent.CATEGORY_HOME);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                getApplication().startActivity(intent);
                Looper.loop();
                if (mImageReader != null) {
                    mImageReader.close();
                }
                if (mImageReaderRotated != null) {
                    mImageReaderRotated.close();
                }
            }
        }
    }

    /**
     * Turns each available image into a queued RGB frame; a frame is dropped when no image is
     * ready, when its size no longer matches the capture size (which starts a rebuild), or when
     * plane data is missing.
     */
    private class ImageAvailableListener implements ImageReader.OnImageAvailableListener {


        @Override
        public void onImageAvailable(ImageReader reader) {
            image = null;
            planes = null;
            buffer = null;
            try {
                isStopSend = false;
                // acquireLatestImage jumps to the newest image and discards older ones.
                image = reader.acquireLatestImage();
                if (image == null) {
                    isStopSend = true;
                    return;
                }
                int width = image.getWidth();
                int height = image.getHeight();
                // A size mismatch means the screen has turned: the display is rebuilt at the new
                // size and this frame is dropped.
                if (screenRotated(width, height)) {
                    reloadVirtualDisplay();
                    isStopSend = true;
                    return;
                }
                planes = image.getPlanes();
                if (planes != null && planes[0].getBuffer() != null) { // one plane for RGBA_8888
                    // Rewinds so the copy starts at byte zero; calling rewind through Buffer
                    // avoids linking to the ByteBuffer override that newer JDKs add.
                    buffer = (ByteBuffer) ((Buffer) planes[0].getBuffer()).rewind();
                    if (buffer == null) {
                        isStopSend = true;
                        return;
                    }
                    // Rows can be longer than the image, so the bitmap is widened by the padding
                    // in pixels to match the buffer byte for byte. Example: width 540, pixel
                    // stride 4, row stride 2176 gives 2176 - 2160 = 16 bytes of padding, 4 pixels,
                    // a 544 wide bitmap; compressScale later crops it back to 540.
                    int pixelStride = planes[0].getPixelStride();
                    int rowStride = planes[0].getRowStride();
                    int rowPadding = rowStride - pixelStride * width;
                    Bitmap bitmap = Bitmap.createBitmap(width + rowPadding / pixelStride, height, Bitmap.Config.ARGB_8888);
                    bitmap.copyPixelsFromBuffer(buffer);
                    // Sizes are reported before scaling, so the model holds capture-size values,
                    // not the sent frame size.
                    setSendBitmapWH(bitmap, width, height);
                    compressScale(bitmap, width, height);
                } else {
                    isStopSend = true;
                    return;
                }


            } catch (Exception ex) {
                ex.printStackTrace();
            } finally {
                // Runs on every path, early returns included, so each acquired image is closed and
                // the reader's single slot is freed.
                recycleImage();
                if (image != null)
                    image.close();
            }
        }
    }

    /**
     * Picks which size to report: the padded bitmap size on a pad when
     * BaseConfiguration.isCheckBack is set, or on a phone in landscape; otherwise the image size.
     * Example: a phone frame of 1170x540 with 8 pixels of row padding reports 1178x540, while
     * 540x1170 reports 540x1170. The handler later passes the model's stored size to the label
     * view.
     */
    private void setSendBitmapWH(Bitmap bitmap, int width, int height) {
        try {
            if (CommonUtils.isPad(this)) {
                if (BaseConfiguration.isCheckBack) {
                    sharePicModel.sendBitmapWH(bitmap.getWidth(), bitmap.getHeight());
                } else {
                    sharePicModel.sendBitmapWH(width, height);
                }
            } else {
                if (width > height) {
                    sharePicModel.sendBitmapWH(bitmap.getWidth(), bitmap.getHeight());
                } else {
                    sharePicModel.sendBitmapWH(width, height);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only drops references; closing the image is left to the caller.
     */
    private void recycleImage() {
        planes = null;
        buffer = null;
    }

    /**
     * Re-reads display metrics on every frame and reports true when the image differs from the
     * current capture size in either dimension.
     */
    private boolean screenRotated(int width, int height) {
        adjustDisplayMetrics();
        isRotation = false;
        if (width != mDisplayWidth || height != mDisplayHeight) {
            isRotation = true;
        }
        return isRotation;
    }

    /**
     * The flag is cleared before rebuilding, so each flagged release leads to exactly one new
     * display.
     */
    private class VirtualDisplayCallback extends VirtualDisplay.Callback {
        @Override
        public void onStopped() {
            log.E("ScreenCaptureService....onStopped()...:" + mReloadingVirtualDisplay);
            if (mReloadingVirtualDisplay) {
                mReloadingVirtualDisplay = false;
                createVirtualDisplay();
            }
        }
    }

    /**
     * Reads the real display size and density, passes the real size to the label view, then picks
     * the capture size: half size when half the short side, by integer division, is at least 540
     * and density is at least 2, else full size. Example: 1080x2340 at density 3 gives 540 >= 540,
     * so 540x1170; 720x1280 at density 2 gives 360, so 720x1280. With no WindowManager the earlier
     * values stay.
     */
    private void adjustDisplayMetrics() {
        if (metrics == null) {
            metrics = new DisplayMetrics();
        }
        if (wm == null) {
            wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        }
        if (wm == null) {
            return;
        }
        disp = wm.getDefaultDisplay();
        Display display = disp;
        display.getRealMetrics(metrics);
        mScreenDensity = metrics.densityDpi;
        realWidth = metrics.widthPixels;
        realHeight = metrics.heightPixels;

        if (mLabelFloatView != null) {
            mLabelFloatView.updateScreen(realWidth, realHeight);
        }
        if (Math.min(metrics.widthPixels, metrics.heightPixels) / 2 >= 540 && metrics.density >= 2) {
            mDisplayWidth = metrics.widthPixels / 2;
            mDisplayHeight = metrics.heightPixels / 2;
        } else {
            mDisplayWidth = metrics.widthPixels;
            mDisplayHeight = metrics.heightPixels;
        }
    }

    /**
     * Scales the short side to 540 when the frame exceeds 540 by 960 (960 by 540 in landscape);
     * otherwise, or when the factor is exactly 1, it only crops to w by h, which drops the row
     * padding columns. Examples: landscape 2340x1080 scales by 0.5 to 1170x540; portrait 720x1280
     * scales by 0.75 to 540x960; portrait 540x1170 gets factor 1 and is cropped unscaled.
     */
    private void compressScale(Bitmap bitmap, int w, int h) {
        if (bitmap == null || w == 0 || h == 0) {
            return;
        }
        if (w > h) {
            if (w > changeHeight || h > changeWidth) {
                float scaleWidth = (float) changeWidth / h;
                if (scaleWidth != 1) {
                    getCompressScale(bitmap, w, h, scaleWidth);
                    return;
                }
            }
            // The source is recycled only when a distinct bitmap came back, since createBitmap may
            // return the source itself.
            mBitmap = Bitmap.createBitmap(bitmap, 0, 0, w, h);
            if (mBitmap != null && mBitmap != bitmap && !bitmap.isRecycled())
                bitmap.recycle();
            if (mBitmap != null) {
                int width = mBitmap.getWidth();
                int height = mBitmap.getHeight();
                // A new array per frame; putRGBFrame queues this exact reference.
                RGB = new int[width * height];
                mBitmap.getPixels(RGB, 0, width, 0, 0, width, height);
                putRGBFrame(width, height, RGB);
            }
        } else {
            if (w > changeWidth || h > changeHeight) {
                float scaleWidth = (float) changeWidth / w;
                if (scaleWidth != 1) {
                    getCompressScale(bitmap, w, h, scaleWidth);
                    return;
                }
            }
            mBitmap = Bitmap.createBitmap(bitmap, 0, 0, w, h);
            if (mBitmap != null && mBitmap != bitmap && !bitmap.isRecycled())
                bitmap.recycle();
            if (mBitmap != null) {
                int width = mBitmap.getWidth();
                int height = mBitmap.getHeight();
                RGB = new int[width * height];
                mBitmap.getPixels(RGB, 0, width, 0, 0, width, height);
                putRGBFrame(width, height, RGB);
            }
        }
    }

    /**
     * Crops to w by h, which removes row padding, and scales both axes by the same factor with
     * filtering, reusing one Matrix; the short side lands at 540 and the long side keeps the
     * aspect ratio.
     */
    private void getCompressScale(Bitmap bitmap, int w, int h, float scaleWidth) {
        if (bitmap == null) {
            return;
        }
        if (matrix == null) {
            matrix = new Matrix();
        }
        matrix.setScale(scaleWidth, scaleWidth);
        mBitmap = Bitmap.createBitmap(bitmap, 0, 0, w, h, matrix, true);
        if (mBitmap != null && mBitmap != bitmap && !bitmap.isRecycled())
            bitmap.recycle();
        if (mBitmap != null) {
            int width = mBitmap.getWidth();
            int height = mBitmap.getHeight();
            RGB = new int[width * height];
            mBitmap.getPixels(RGB, 0, width, 0, 0, width, height);
            putRGBFrame(width, height, RGB);
        }
    }

    /**
     * Recycles but keeps the reference, so mBitmap can point at a recycled bitmap until the next
     * frame replaces it; the isRecycled check makes repeated calls harmless.
     */
    private void recycleBitmap() {
        if (mBitmap == null) {
            return;
        }
        try {
            if (mBitmap != null && !mBitmap.isRecycled()) {
                mBitmap.recycle();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing when no display exists; otherwise it sets the flag and releases, leaving
     * VirtualDisplayCallback.onStopped to build the new display.
     */
    private void reloadVirtualDisplay() {
        if (mVirtualDisplay != null) {
            mReloadingVirtualDisplay = true;
            mVirtualDisplay.release();
            mVirtualDisplay = null;
        }
    }

    /***
     * 停止屏幕共享
     */
    @Override
    public void stopScreenShare() {
        // Listener callback from the menu view registered in onCreate: tears down capture, informs
        // ShareEvent and brings SRVideoActivity back; NEW_TASK is needed because the start comes
        // from a non-activity context.
        log.E("ScreenCaptureService......停止桌面共享..");
        clearCacheRGBFrame();
        stopShare();
        ShareEvent.getInstance().stopShare();
        Intent intent = new Intent(this, SRVideoActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getApplication().startActivity(intent);
    }


    /**
     * Releases the display, the projection and both readers, quits the worker looper, then clears
     * and drops the handler, which ends the send loop. Every step checks for null first, so
     * running it from stopScreenShare and again from onDestroy is harmless. Afterwards the frame
     * queue is null and the notification is removed.
     */
    private void stopShare() {
        if (mVirtualDisplay != null) {
            mVirtualDisplay.release();
            mVirtualDisplay = null;
        }
        if (mMediaProjection != null) {
            mMediaProjection.stop();
            mMediaProjection = null;
        }
        if (mImageReader != null) {
            mImageReader.close();
            mImageReader.setOnImageAvailableListener(null, null);
            mImageReader = null;
        }
        if (mImageReaderRotated != null) {
            mImageReaderRotated.close();
            mImageReaderRotated = null;
        }
        if (mWorkLooper != null) {
            // quitSafely lets already due messages run before WorkThread leaves Looper.loop and
            // closes the readers.
            mWorkLooper.quitSafely();
            mWorkLooper = null;
        }
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }

        recycleBitmap();
        mProjectionManager = null;
        mBitmap = null;
        mImageAvailableListener = null;
        mVirtualDisplayCallback = null;
        videoView = null;
        recycleImage();
        if (image != null) {
            image.close();
            image = null;
        }
        RGB = null;
        clearCacheRGBFrame();
        VideoNotificationUtil.getInstance().removeConfNotification(this);
    }

    /**
     * After this, sendScreenDataStream finds no queue and returns at once.
     */
    private void clearCacheRGBFrame() {
        if (mFrameList != null) {
            mFrameList.clear();
        }
        mFrameList = null;
    }


    @Override
    public void onDestroy() {
        // Stops capture, sets exit so a WorkThread that has not yet reached its check skips setup,
        // clears the model and ShotScreenUtil state, then hides and destroys both floating views.
        super.onDestroy();


        stopShare();

        exit = true;
        if (sharePicModel != null) {
            sharePicModel.clearModelData();
        }
        sharePicModel = null;

        ScreenShareEvent.getInstance().deleteObserver(this);
        log.E("ScreenCaptureService.....onDestroy...ScreenShareEvent");
        ShotScreenUtil.getInstance().clear();

        hideLabelFloatView();
        hideMenuFloatView();
        destroyLabelFloatView();
        destroyMenuFloatView();

        log.E("ScreenCaptureService........onDestroy().......");
    }

    /**
     * These FloatViewListener callbacks forward drawing choices from the menu view to the label
     * view and do nothing once it is destroyed.
     */
    @Override
    public void onChooese(int checkBottonType) {
        if (mLabelFloatView != null) {
            mLabelFloatView.onChooese(checkBottonType);
        }
    }

    @Override
    public void onChooese(int position, int color) {
        if (mLabelFloatView != null) {
            mLabelFloatView.onChooese(position, color);
        }
    }

    @Override
    public void undo() {
        if (mLabelFloatView != null) {
            mLabelFloatView.undo();
        }
    }

    @Override
    public void redo(boolean isModel) {
        if (mLabelFloatView != null) {
            mLabelFloatView.redo(isModel);
        }

    }

    @Override
    public void setPanType(int type) {
        if (mLabelFloatView != null) {
            mLabelFloatView.setPanType(type);
        }
    }

    @Override
    public void onLabelTouch(boolean isTouch) {
        if (mLabelFloatView != null) {
            mLabelFloatView.onLabelTouch(isTouch);
        }
    }

    /**
     * 隐藏标注ui
     */
    public void hideLabelFloatView() {
        if (mLabelFloatView != null) {
            log.E("LabelFloatView...service...hide()11");
            mLabelFloatView.hide();
        }
    }

    /***
     * 显示开关ui
     */
    public void showMenuFloatView() {
        if (mShareMenuView != null) {
            log.E("ShareMenuFloatView...service...show()22");
            mShareMenuView.show();
        }
    }

    /***
     * 隐藏开关ui
     */
    public void hideMenuFloatView() {
        if (mShareMenuView != null) {
            log.E("ShareMenuFloatView...service...hide()22");
            mShareMenuView.hide();
        }
    }

    /**
     * 销毁标注ui
     */
    public void destroyLabelFloatView() {
        if (mLabelFloatView != null) {
            mLabelFloatView.destroy();
        }
        mLabelFloatView = null;
    }


    /***
     * 销毁开关ui
     */
    public void destroyMenuFloatView() {
        if (mShareMenuView != null) {
            log.E("ShareMenuFloatView..service..destroy");
            mShareMenuView.destroy();

        }
        mShareMenuView = null;

    }

    /**
     * Replaces any queued frame with this one; clearing first matters because the queue holds one
     * item and offer fails when it is full. It runs on mHandler's thread, the same thread as
     * sendScreenDataStream.
     */
    private void putRGBFrame(int width, int height, int[] rgbDatas) {
        synchronized (mFrameList) {
            if (mFrameList != null) {
                mFrameList.clear();//保证只存在数据帧
            }
            Object[] memberFrameArray = new Object[3];
            memberFrameArray[0] = width;
            memberFrameArray[1] = height;
            memberFrameArray[2] = rgbDatas;
            mFrameList.offer(memberFrameArray);
        }
    }

    /**
     * Runs on whichever thread calls notifyObservers; arg must be a NotifyCmd. Label commands go
     * through mHandler, while DESTROY_SHARE_FLOAT and the direction update act on the views
     * directly.
     */
    @Override
    public void update(Observable o, Object arg) {
        if (o instanceof ScreenShareEvent) {
            ScreenShareEvent.NotifyCmd notifyCmd = (ScreenShareEvent.NotifyCmd) arg;
            switch (notifyCmd.type) {
                case ACCEPT_WATCH_LABEL:
                    setAddWatchLabel((ScreenLableAttr) notifyCmd.data);
                    break;
                case DESTROY_SHARE_FLOAT:
                    destroyLabelFloatView();
                    destroyMenuFloatView();
                    break;
                case UPDATE_SRCEEN_DIRECTION:
                    if (mShareMenuView != null) {

                        mShareMenuView.hideLabelLayout();

                        mShareMenuView.resetCapPosition(DisplayUtil.getScreenWidthPixels(this), DisplayUtil.getScreenHeightPixels(this));//更新截屏按钮位置
                    }
                    break;
                case SHARE_ENABLE_LABEL:
                    // Reads mHandler once into a local so it cannot become null between the check
                    // and the send.
                    Handler handler = mHandler;
                    if (handler != null)
                        handler.sendMessage(handler.obtainMessage(SHARE_ENABLE_LABEL, notifyCmd.data));
                    break;

            }
        }
    }

    /***
     * 向自己发送标注命令,收到标注时显示标注ui
     */
    public void setAddWatchLabel(ScreenLableAttr attr) {
        // Drops the command when there is no attribute or no label view; otherwise it hands the
        // command to mHandler so the views change on its thread.
        if (attr == null) {
            return;
        }
        if (mLabelFloatView == null) {
            return;
        }
        log.E("ScreenCaptureService......setAddWatchLabel....收到标注");
        Handler handler = mHandler;
        if (handler != null)
            handler.sendMessage(handler.obtainMessage(REQUEST_ADD_WATCH_LABEL, attr));

    }

    {
        // Built during construction with the no-argument Handler constructor, so it uses the
        // looper of the thread constructing the service; this block runs before the constructor
        // body.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    // Opens the menu's label layout, then passes the incoming label with the width
                    // and height that setSendBitmapWH stored in the model.
                    case REQUEST_ADD_WATCH_LABEL:
                        if (mShareMenuView != null) {
                            mShareMenuView.openLabelLayout();
                        }
                        {
                            if (mLabelFloatView != null)
                                mLabelFloatView.setWatchScreenLabel((ScreenLableAttr) msg.obj, sharePicModel.getShareSendBitmapW(), sharePicModel.getShareSendBitmapH());
                        }
                        break;
                    case SHARE_ENABLE_LABEL:
                        try {
                            // msg.obj must be a Boolean; a failed cast or any other exception is
                            // caught and printed, so one bad message does not end the looper.
                            boolean isEnable = (boolean) msg.obj;
                            log.E("ScreenCaptureService...收到申请共享时.........isEnable:" + isEnable);
                            if (mLabelFloatView != null) {
                                mLabelFloatView.enableLabel(isEnable, mShareMenuView.getLabelVisibility());
                            }
                            if (mShareMenuView != null) {
                                mShareMenuView.enableMenu(isEnable);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                }
            }
        };
    }


}
