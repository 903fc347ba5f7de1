// Stand-in for the platform camera engine (device.engine.camera.service): a device with no camera it can drive.
package device.engine.camera.service;

import android.content.Context;
import android.util.Log;

/**
 * Carries no media. Opening or switching to a camera reports a failed start through
 * CameraCallback, as the engine does when the camera cannot be opened; stopping reports a stop.
 */
public class PlatformCameraService implements CameraService {
    private static final String TAG = "PlatformCameraService";

    private CameraCallback callback;
    private int deviceType;
    private int width;
    private int height;
    private int fps;

    public PlatformCameraService(Context context, int platformType) {
    }

    @Override
    public void setCameraCallback(CameraCallback callback) {
        this.callback = callback;
    }

    @Override
    public void removeVideoServiceListener() {
        callback = null;
    }

    @Override
    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    @Override
    public void setCaptureSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public void setCaptureFps(int fps) {
        this.fps = fps;
    }

    @Override
    public void openCamera(int cameraIndex, boolean isBox) {
        Log.i(TAG, "openCamera " + cameraIndex + " (" + width + "x" + height + "@" + fps + ", device type " + deviceType + "): no camera");
        if (callback != null) {
            callback.onStartCaptureListener(false);
        }
    }

    @Override
    public void switchCamera(int cameraIndex, boolean isBox) {
        openCamera(cameraIndex, isBox);
    }

    @Override
    public void stopCapture() {
        if (callback != null) {
            callback.onStopCaptureListener(true);
        }
    }

    /** The preview is not mirrored. */
    @Override
    public boolean isMirror(Context context) {
        return false;
    }

    /** No preview is rendered, so there is nothing to reset. */
    @Override
    public void resetCameraRender(boolean isFullScreen) {
    }
}
