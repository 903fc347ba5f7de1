/*
 * Detects MIUI by reading a system property through reflection, and Huawei from the build's
 * manufacturer string. A property that cannot be read counts as not MIUI.
 */
package com.fenratia.srpaas.video.util.rom;

import android.os.Build;
import android.text.TextUtils;

import java.lang.reflect.Method;

/**
 * Which vendor system the device runs.
 */
public class RomUtils {

    public static boolean checkIsMiuiRom() {
        // An unset or unreadable property comes back empty, so this answers false.
        return !TextUtils.isEmpty(getSystemProperty("ro.miui.ui.version.name"));
    }

    public static boolean checkIsHuaweiRom() {
        return Build.MANUFACTURER != null && Build.MANUFACTURER.toUpperCase().contains("HUAWEI");
    }

    /**
     * A system property (android.os.SystemProperties), "" when unreadable.
     */
    static String getSystemProperty(String key) {
        try {
            // SystemProperties is looked up by name, so a missing class or method, or a failed
            // call, lands in the catch and yields "".
            Class<?> properties = Class.forName("android.os.SystemProperties");
            Method get = properties.getMethod("get", String.class);
            Object value = get.invoke(null, key);
            return value == null ? "" : value.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
