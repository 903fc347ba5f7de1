// Stand-in for the platform camera engine's callbacks (device.engine.camera.service).
package device.engine.camera.service;

import java.nio.ByteBuffer;

public interface CameraCallback {
    void onPreviewCallback(ByteBuffer yByteBuffer, ByteBuffer uByteBuffer, ByteBuffer vByteBuffer, int stride, int height);

    void onPreviewCallback(ByteBuffer byteBuffer, int stride, int height);

    void onPreviewCallback(byte[] data, int stride, int height, boolean mirror, int rotationDegree, boolean flipped);

    void onPreviewCallback(byte[] data, int stride, int height, int format);

    void onPreviewCallback(byte[] data, int stride, int height);

    /** cameraStatus true: capture stopped. */
    void onStopCaptureListener(boolean cameraStatus);

    /** cameraStatus true: the camera opened and capture started. */
    void onStartCaptureListener(boolean cameraStatus);

    void onSwitchCamera();
}
