package com.fenratia.srpaas.video.util.rom;

import android.app.AppOpsManager;
import android.content.Context;
import android.os.Binder;

import java.lang.reflect.Method;

/**
 * MIUI's own permissions.
 */
public class MiuiUtils {
    /** MIUI's app-op for starting activities from the background. */
    private static final int OP_BACKGROUND_START_ACTIVITY = 10021;

    /**
     * Whether MIUI lets the app open its screens from the background; true on other systems and
     * when the op cannot be read.
     */
    public static boolean hasBackgroundStartPermissionInMIUI(Context context) {
        if (!RomUtils.checkIsMiuiRom()) {
            return true;
        }
        try {
            AppOpsManager ops = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            Method check = AppOpsManager.class.getMethod("checkOpNoThrow", int.class, int.class, String.class);
            Object result = check.invoke(ops, OP_BACKGROUND_START_ACTIVITY, Binder.getCallingUid(), context.getPackageName());
            return Integer.valueOf(AppOpsManager.MODE_ALLOWED).equals(result);
        } catch (Exception e) {
            return true;
        }
    }
}
