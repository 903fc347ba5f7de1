// Stand-in for the capture library's camera settings store (com.camera.lib.prefs): one store with app.camera.focus.prefs.CameraPrefs.
package com.camera.lib.prefs;

public final class CameraPrefs extends app.camera.focus.prefs.CameraPrefs {

    private CameraPrefs() {
    }
}
