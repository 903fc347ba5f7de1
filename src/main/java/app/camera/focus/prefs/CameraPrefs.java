package app.camera.focus.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The capture library's camera settings (SharedPreferences "camera_prefs", e.g.
 * "isCameraMirror") and the context they were opened with. init may be called any number of
 * times; the first context is kept.
 */
public class CameraPrefs {
    private static final String FILE = "camera_prefs";
    private static Context context;
    private static SharedPreferences prefs;

    protected CameraPrefs() {
    }

    public static synchronized void init(Context ctx) {
        if (prefs == null && ctx != null) {
            context = ctx.getApplicationContext();
            prefs = context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
        }
    }

    /**
     * The application context given to init, null before it.
     */
    public static Context getContext() {
        return context;
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return prefs == null ? defValue : prefs.getBoolean(key, defValue);
    }
}
