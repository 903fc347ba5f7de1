// Stand-in for the UVC camera library's main-thread helper (com.serenegiant, not served).
package com.serenegiant.utils;

import android.os.Handler;
import android.os.Looper;

public final class UIThreadHelper {
    private static final Handler UI_HANDLER = new Handler(Looper.getMainLooper());

    private UIThreadHelper() {
    }

    /** Runs the task now on the main thread, or posts it there from any other thread. */
    public static void runOnUiThread(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            UI_HANDLER.post(task);
        }
    }
}
