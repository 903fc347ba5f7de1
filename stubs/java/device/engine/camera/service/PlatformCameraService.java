// Stand-in for the platform camera engine (device.engine.camera.service): captures the local camera through the capture library's CameraManager (Android's camera API).
package device.engine.camera.service;

import android.content.Context;
import android.util.Log;

import app.camera.focus.CameraManager;

/**
 * Opening or switching opens the camera with CameraManager and hands its preview frames (NV21,
 * with mirroring and rotation) to CameraCallback; a camera that cannot be opened reports a failed
 * start, as the engine does. Stopping closes the camera and reports a stop.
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
        final CameraManager manager = CameraManager.getInstance();
        boolean opened = manager.open(cameraIndex);
        Log.i(TAG, "openCamera " + cameraIndex + " (" + width + "x" + height + "@" + fps + ", device type " + deviceType + "): " + (opened ? "open" : "no camera"));
        if (opened) {
            manager.startCapture(width, height, new CameraManager.PreviewListener() {
                @Override
                public void onPreviewFrame(byte[] data, int w, int h) {
                    CameraCallback cb = callback;
                    if (cb != null) {
                        cb.onPreviewCallback(data, w, h, manager.isFront(), manager.getDisplayOrientation(), false);
                    }
                }
            });
        }
        if (callback != null) {
            callback.onStartCaptureListener(opened);
        }
    }

    @Override
    public void switchCamera(int cameraIndex, boolean isBox) {
        openCamera(cameraIndex, isBox);
    }

    @Override
    public void stopCapture() {
        CameraManager.getInstance().release();
        if (callback != null) {
            callback.onStopCaptureListener(true);
        }
    }

    /** The front camera's picture is mirrored. */
    @Override
    public boolean isMirror(Context context) {
        return CameraManager.getInstance().isFront();
    }

    /** The preview is drawn by the CameraRender of the local view, which follows its own size. */
    @Override
    public void resetCameraRender(boolean isFullScreen) {
    }
}
