package app.camera.focus;

import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.view.Surface;

import com.fenratia.srpaas.base.util.log.SRLog;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * The local camera, over Android's camera API: one camera open at a time, previewing into the
 * texture of the CameraRender on screen (or, while only captured, into an off-screen texture) and
 * handing each preview frame (NV21) to the capture listener. It keeps the display rotation
 * (Surface.ROTATION_*) the preview is turned by, extra per-camera rotations set by the
 * configuration, and the frame rate the preview runs at.
 */
@SuppressWarnings("deprecation")
public class CameraManager {
    private static volatile CameraManager instance;
    private SRLog log = new SRLog(CameraManager.class.getName(), 0);

    private Camera camera;
    private int cameraId = -1;
    private boolean front;
    private int sensorOrientation;
    private int rotation = Surface.ROTATION_0;
    private final Map<Integer, Integer> cameraRotations = new HashMap<>();
    private SurfaceTexture previewTexture;
    private SurfaceTexture captureTexture;
    private PreviewListener previewListener;
    private int previewWidth;
    private int previewHeight;
    private int frameCount;
    private long frameStart;
    private volatile int previewFrameRate;

    /**
     * Receives each preview frame while capturing.
     */
    public interface PreviewListener {
        void onPreviewFrame(byte[] data, int width, int height);
    }

    private CameraManager() {
    }

    public static CameraManager getInstance() {
        if (instance == null) {
            synchronized (CameraManager.class) {
                if (instance == null) {
                    instance = new CameraManager();
                }
            }
        }
        return instance;
    }

    /**
     * Opens a camera (closing another one that is open; a camera id the device does not have
     * means its default camera) and starts its preview when a texture is waiting; false when no
     * camera can be opened.
     */
    public synchronized boolean open(int id) {
        if (id < 0 || id >= Camera.getNumberOfCameras()) {
            id = defaultCameraId();
            if (id < 0) {
                return false;
            }
        }
        if (camera != null && cameraId == id) {
            return true;
        }
        release();
        try {
            camera = Camera.open(id);
        } catch (RuntimeException e) {
            log.E("CameraManager....open....camera " + id + " failed: " + e.getMessage());
            camera = null;
            return false;
        }
        cameraId = id;
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(id, info);
        front = info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT;
        sensorOrientation = info.orientation;
        camera.setPreviewCallback(new Camera.PreviewCallback() {
            @Override
            public void onPreviewFrame(byte[] data, Camera cam) {
                countFrame();
                PreviewListener listener = previewListener;
                if (listener != null && data != null) {
                    listener.onPreviewFrame(data, previewWidth, previewHeight);
                }
            }
        });
        Camera.Size size = camera.getParameters().getPreviewSize();
        if (size != null) {
            previewWidth = size.width;
            previewHeight = size.height;
        }
        restartPreview();
        return true;
    }

    /**
     * Starts handing preview frames of the open camera to the listener, at the supported preview
     * size nearest to width x height; the preview runs off screen until a CameraRender shows it.
     */
    public synchronized void startCapture(int width, int height, PreviewListener listener) {
        previewListener = listener;
        if (camera == null) {
            return;
        }
        try {
            Camera.Parameters params = camera.getParameters();
            Camera.Size best = null;
            for (Camera.Size size : params.getSupportedPreviewSizes()) {
                if (best == null || Math.abs(size.width * size.height - width * height)
                        < Math.abs(best.width * best.height - width * height)) {
                    best = size;
                }
            }
            if (best != null) {
                params.setPreviewSize(best.width, best.height);
                camera.setParameters(params);
                previewWidth = best.width;
                previewHeight = best.height;
            }
        } catch (RuntimeException e) {
            log.E("CameraManager....startCapture....size not set: " + e.getMessage());
        }
        restartPreview();
    }

    /**
     * The front camera, else the first one; -1 when the device has none.
     */
    static int defaultCameraId() {
        int count = Camera.getNumberOfCameras();
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < count; i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                return i;
            }
        }
        return count > 0 ? 0 : -1;
    }

    synchronized boolean isOpen() {
        return camera != null;
    }

    /**
     * The texture the preview goes to (null detaches it and stops the preview).
     */
    synchronized void setPreviewTexture(SurfaceTexture texture) {
        previewTexture = texture;
        restartPreview();
    }

    synchronized SurfaceTexture getPreviewTexture() {
        return previewTexture;
    }

    /**
     * Previews into the render's texture, else (while capturing) into the off-screen one, else
     * not at all.
     */
    private void restartPreview() {
        if (camera == null) {
            return;
        }
        camera.stopPreview();
        SurfaceTexture target = previewTexture;
        if (target == null && previewListener != null) {
            if (captureTexture == null) {
                captureTexture = new SurfaceTexture(0);
            }
            target = captureTexture;
        }
        if (target != null) {
            startPreview(target);
        }
    }

    private void startPreview(SurfaceTexture target) {
        try {
            camera.setPreviewTexture(target);
            camera.startPreview();
            frameCount = 0;
            frameStart = System.currentTimeMillis();
        } catch (IOException | RuntimeException e) {
            log.E("CameraManager....startPreview....failed: " + e.getMessage());
        }
    }

    /**
     * 0 stops the preview; 1 starts it again on the waiting texture.
     */
    public synchronized void setState(int state) {
        if (camera == null) {
            return;
        }
        if (state == 0) {
            camera.stopPreview();
        } else {
            restartPreview();
        }
    }

    public int getRotation() {
        return rotation;
    }

    /**
     * The display's rotation (Surface.ROTATION_*), which the preview follows.
     */
    public synchronized void setRotation(int rotation) {
        this.rotation = rotation;
    }

    /**
     * Extra degrees one camera's picture is turned by (for a camera mounted turned).
     */
    public synchronized void setRotation(int cameraId, int rotation) {
        cameraRotations.put(cameraId, rotation);
    }

    /**
     * Degrees (clockwise) to turn the camera's picture so it stands upright on the display.
     */
    public synchronized int getDisplayOrientation() {
        int degrees = rotation * 90;
        int result = front ? (sensorOrientation + degrees) % 360 : (sensorOrientation - degrees + 360) % 360;
        Integer extra = cameraRotations.get(cameraId);
        return extra == null ? result : (result + extra) % 360;
    }

    public synchronized boolean isFront() {
        return front;
    }

    /**
     * Preview frames per second over the last full second.
     */
    public int getPreviewFrameRate() {
        return previewFrameRate;
    }

    private void countFrame() {
        frameCount++;
        long now = System.currentTimeMillis();
        if (now - frameStart >= 1000) {
            previewFrameRate = (int) (frameCount * 1000L / (now - frameStart));
            frameCount = 0;
            frameStart = now;
        }
    }

    /**
     * Stops the preview and the capture and closes the camera.
     */
    public synchronized void release() {
        previewListener = null;
        if (captureTexture != null) {
            captureTexture.release();
            captureTexture = null;
        }
        if (camera != null) {
            try {
                camera.setPreviewCallback(null);
                camera.stopPreview();
            } finally {
                camera.release();
                camera = null;
            }
        }
        cameraId = -1;
        previewFrameRate = 0;
    }
}
