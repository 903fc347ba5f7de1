package com.fenratia.srpaas.base.util.log;

import android.util.Log;

/**
 * A tagged logger over android.util.Log. DebugType.setSRLog switches every SRLog on or off at
 * once; a logger built with level 5 or more stays silent (5 is the "do not log" level of the
 * server properties).
 */
public class SRLog {
    private final String tag;
    private final int level;

    public SRLog(String tag) {
        this(tag, 0);
    }

    public SRLog(String tag, int level) {
        this.tag = tag == null ? "SRLog" : tag;
        this.level = level;
    }

    private boolean isOn() {
        return DebugType.isSRLog() && level < 5;
    }

    public void E(String msg) {
        if (isOn()) {
            Log.e(tag, String.valueOf(msg));
        }
    }

    public void I(String msg) {
        if (isOn()) {
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static class DebugType {
        private static volatile boolean srLog = true;

        public static void setSRLog(boolean isOpen) {
            srLog = isOpen;
        }

        public static boolean isSRLog() {
            return srLog;
        }
    }
}
