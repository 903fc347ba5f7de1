package org.fenratia.huijian.hd.basemodule.statusbarutil;

import android.os.Build;

import org.fenratia.pub.SystemPropertiesUtil;

/**
 * Which vendor system this is (their status bars need their own calls).
 */
public class OSUtils {

    public static boolean isMiui() {
        return !SystemPropertiesUtil.get(null, "ro.miui.ui.version.name").isEmpty();
    }

    public static boolean isFlyme() {
        return Build.DISPLAY != null && Build.DISPLAY.toLowerCase().contains("flyme");
    }
}
