// Stand-in for the platform camera engine's contract (device.engine.camera.service).
package device.engine.camera.service;

import android.content.Context;

public interface CameraService {
    void setCameraCallback(CameraCallback callback);

    void removeVideoServiceListener();

    void setDeviceType(int deviceType);

    void setCaptureSize(int width, int height);

    void setCaptureFps(int fps);

    void openCamera(int cameraIndex, boolean isBox);

    void switchCamera(int cameraIndex, boolean isBox);

    void stopCapture();

    boolean isMirror(Context context);

    void resetCameraRender(boolean isFullScreen);
}
