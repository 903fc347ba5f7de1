/*
 * Routes pan, tilt and zoom requests to functions in the native cameraControl library through one
 * shared instance. A caller passes a direction code from CameraControlPTZ plus a second code: STOP
 * halts that axis and any other value starts motion. The native results are dropped, so callers
 * always get 0 back. releaseCameraControl uninitializes the native side and clears the cached
 * instance, so a later getInstance builds a fresh object.
 */
package org.fenratia.huijian.business.jni;

import android.util.Log;

import com.fenratia.srpaas.base.util.log.SRLog;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;

public class CameraManagerNative {
    private static final SRLog log = new SRLog(CameraManagerNative.class.getName(),
            BaseAppConfigure.LOG_LEVE);

    static {
        // The library loads when the class is first initialized, before any native method can run.
        // If it is missing, the class still loads and each native call throws UnsatisfiedLinkError.
        Log.e("CameraManagerNative", "....loadLibrary....cameraControl.so");
        try {
            System.loadLibrary("cameraControl");
        } catch (UnsatisfiedLinkError e) {
            Log.e("CameraManagerNative", "cameraControl.so not loaded: " + e.getMessage());
        }
    }

    /**
     * Cached singleton, set lazily by getInstance and cleared by releaseCameraControl.
     */
    private static CameraManagerNative instance = null;

    public static CameraManagerNative getInstance() {
        if (instance == null) {
            synchronized (CameraManagerNative.class) {
                if (instance == null) {
                    instance = new CameraManagerNative();
                }
            }
        }
        return instance;
    }

    /**
     * Native entry points bound through JNI; each returns an int status that setCameraControl
     * ignores.
     */
    private native int Uninitialize();

    private native int PanLeft();

    private native int PanRight();

    private native int PanStop();

    private native int tiltdown();

    private native int tiltup();

    private native int tiltstop();

    private native int ZoomIn();

    private native int ZoomOut();

    private native int ZoomStop();

    /**
     * Shuts down the native camera control, then drops the singleton so the next getInstance call
     * creates a new wrapper.
     */
    public void releaseCameraControl() {
        Uninitialize();
        instance = null;
    }

    /**
     * control picks the axis and startControl chooses start or stop. For example, (LEFT, STOP)
     * calls PanStop, while (LEFT, UP) or any other non-STOP value calls PanLeft. Codes with no
     * case, such as STOP or RELEASE passed as control, do nothing.
     */
    public int setCameraControl(int control, int startControl) {
        switch (control) {
            case CameraControlPTZ.UP:
                if (startControl == CameraControlPTZ.STOP) {
                    tiltstop();
                } else {
                    tiltup();
                }

                break;
            case CameraControlPTZ.DOWN:
                if (startControl == CameraControlPTZ.STOP) {
                    tiltstop();
                } else {
                    tiltdown();
                }
                break;
            case CameraControlPTZ.LEFT:
                if (startControl == CameraControlPTZ.STOP) {
                    PanStop();
                } else {
                    PanLeft();
                }

                break;
            case CameraControlPTZ.RIGHT:
                if (startControl == CameraControlPTZ.STOP) {
                    PanStop();
                } else {
                    PanRight();
                }

                break;
            // BIG starts ZoomOut and SMALL starts ZoomIn; both stop through the same ZoomStop.
            case CameraControlPTZ.BIG:
                if (startControl == CameraControlPTZ.STOP) {
                    log.E("...4c镜头控制...BIG.......ZoomStop.....");
                    ZoomStop();
                } else {
                    log.E("...4c镜头控制...BIG.......ZoomOut.....");
                    ZoomOut();
                }

                break;
            case CameraControlPTZ.SMALL:
                if (startControl == CameraControlPTZ.STOP) {
                    log.E("...4c镜头控制...SMALL.......ZoomStop.....");
                    ZoomStop();
                } else {
                    log.E("...4c镜头控制...SMALL.......ZoomIn.....");
                    ZoomIn();
                }

                break;
            default:
                break;
        }
        return 0;
    }

}
