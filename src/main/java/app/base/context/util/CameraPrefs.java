package app.base.context.util;

/**
 * The capture library's camera settings under this package's name; one store with
 * app.camera.focus.prefs.CameraPrefs.
 */
public class CameraPrefs extends app.camera.focus.prefs.CameraPrefs {

    private CameraPrefs() {
    }
}
