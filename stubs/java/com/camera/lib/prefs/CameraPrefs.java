// Stand-in for the capture library's camera settings store (com.camera.lib.prefs): plain SharedPreferences.
package com.camera.lib.prefs;

import android.content.Context;
import android.content.SharedPreferences;

public final class CameraPrefs {
    private static final String FILE = "camera_prefs";
    private static SharedPreferences prefs;

    private CameraPrefs() {
    }

    public static void init(Context context) {
        if (prefs == null) {
            prefs = context.getApplicationContext().getSharedPreferences(FILE, Context.MODE_PRIVATE);
        }
    }

    /** The default until init has run or the key was written. */
    public static boolean getBoolean(String key, boolean defValue) {
        return prefs == null ? defValue : prefs.getBoolean(key, defValue);
    }
}
