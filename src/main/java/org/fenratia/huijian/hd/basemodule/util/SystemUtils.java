/*
 * Static device helpers that stand alone and share no state: an su binary probe at fixed paths,
 * soft-keyboard hide and show through InputMethodManager, status and navigation bar heights,
 * screen rotation and a SIM presence check. Both public hideKeyboard overloads pick a view that
 * has a window token (the focused view, else the decor view) and pass it to the private overload,
 * which does the hiding. isSoftShowing subtracts getVirtualBarHeight, so a wrong navigation bar
 * height also skews the keyboard check.
 */
package org.fenratia.huijian.hd.basemodule.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import java.io.File;

/**
 * Device helpers: the su check, the soft keyboard, bar heights, rotation and SIM state.
 */
public class SystemUtils {
    /**
     * The paths are checked in this order and the check stops at the first that exists; an su
     * binary at any other path is not found.
     */
    private static final String[] SU_PATHS = {"/system/bin/su", "/system/xbin/su", "/sbin/su", "/su/bin/su"};

    /**
     * Whether an su binary is present (the device is rooted).
     */
    public static boolean CheckRootPathSU() {
        for (String path : SU_PATHS) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }

    public static void hideKeyboard(Activity activity) {
        if (activity == null) {
            return;
        }
        View view = activity.getCurrentFocus();
        // Any view in the window carries the same window token, so the decor view works when
        // nothing has focus.
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        hideKeyboard(activity, view);
    }

    public static void hideKeyboard(Context context, Dialog dialog) {
        // The dialog's window is checked here because its decor view is read from it below.
        if (context == null || dialog == null || dialog.getWindow() == null) {
            return;
        }
        View view = dialog.getCurrentFocus();
        if (view == null) {
            view = dialog.getWindow().getDecorView();
        }
        hideKeyboard(context, view);
    }

    private static void hideKeyboard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Flag 0 puts no HIDE_IMPLICIT_ONLY limit on the call, so the keyboard is hidden
            // however it was opened.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void showKeyboard(Context context) {
        if (context == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // toggleSoftInput flips the current state, so calling this while the keyboard is
            // already up hides it instead of keeping it shown.
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
        }
    }

    /**
     * Whether the soft keyboard covers part of the activity's window.
     */
    public static boolean isSoftShowing(Activity activity) {
        View decorView = activity.getWindow().getDecorView();
        int screenHeight = decorView.getHeight();
        Rect rect = new Rect();
        decorView.getWindowVisibleDisplayFrame(rect);
        // Example: decor height 1920, visible frame bottom 1200 and navigation bar 120 give
        // 1920-1200-120=600 > 0, so the keyboard is showing. With the keyboard down the bottom is
        // 1800, and 1920-1800-120=0 gives false.
        return screenHeight - rect.bottom - getVirtualBarHeight(activity) > 0;
    }

    public static int getStatusBarHeight(Context context) {
        // The dimension is looked up by name among the platform's resources; when it is not found
        // the identifier is 0 and the method returns 0.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }

    /**
     * The height of the navigation bar: the real display height less the usable height.
     */
    public static int getVirtualBarHeight(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics real = new DisplayMetrics();
        display.getRealMetrics(real);
        DisplayMetrics usable = new DisplayMetrics();
        display.getMetrics(usable);
        // getRealMetrics counts the whole display and getMetrics only the part the app may use.
        // For example, 2400 real and 2280 usable give 120. A negative difference is clamped to 0.
        return Math.max(0, real.heightPixels - usable.heightPixels);
    }

    /**
     * One of Surface.ROTATION_0/90/180/270.
     */
    public static int getScreenRotation(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        return windowManager.getDefaultDisplay().getRotation();
    }

    public static boolean hasSimCard(TelephonyManager telephonyManager) {
        if (telephonyManager == null) {
            return false;
        }
        int state = telephonyManager.getSimState();
        // Only absent and unknown count as no card; every other state, such as locked or not
        // ready, counts as a card.
        return state != TelephonyManager.SIM_STATE_ABSENT && state != TelephonyManager.SIM_STATE_UNKNOWN;
    }
}
