package org.fenratia.pub;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Meeting state kept across meetings in the "sharedPreferences" file: how the last meeting was left
 * and whether its exit was confirmed, and whether the engine's own log is switched on.
 */
public class PubShareUtil {

    private static SharedPreferences getSp(Context context) {
        return context.getSharedPreferences(PubShareConfigure.SPData.SPDATA, Context.MODE_MULTI_PROCESS);
    }

    /**
     * Whether the engine confirmed that the last meeting was left.
     */
    public static boolean getMeetExit(Context context) {
        return getSp(context).getBoolean(PubShareConfigure.SPData.MEET_EXIT_STATE, true);
    }

    public static void setMeetExit(Context context, boolean isExit) {
        getSp(context).edit().putBoolean(PubShareConfigure.SPData.MEET_EXIT_STATE, isExit).commit();
    }

    /**
     * Whether the last meeting was left by the user (rather than dropped).
     */
    public static boolean getMeetLeaveMethod(Context context) {
        return getSp(context).getBoolean(PubShareConfigure.SPData.IS_LEAVE_MEET, false);
    }

    public static void setMeetLeaveMethod(Context context, boolean isLeave) {
        getSp(context).edit().putBoolean(PubShareConfigure.SPData.IS_LEAVE_MEET, isLeave).commit();
    }

    /**
     * The engine command that starts or stops its log, as the setting open_sdk_log (in the
     * "sdklog" file) says, split at commas.
     */
    public static String[] getSdkLog(Context context) {
        boolean open = context.getSharedPreferences(PubShareConfigure.sdklog, Context.MODE_PRIVATE)
                .getBoolean(PubShareConfigure.open_sdk_log, false);
        return (open ? PubShareConfigure.openSdklog : PubShareConfigure.closeSdklog).split(",");
    }
}
