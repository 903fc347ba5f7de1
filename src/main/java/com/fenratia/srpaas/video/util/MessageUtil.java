package com.fenratia.srpaas.video.util;

import android.content.Context;

import com.fenratia.srpaas.video.R;
import com.fenratia.srpaas.video.passsdk.manages.HuiJianSDKEvent;

/**
 * Texts for the server's answer codes to a join request (the same texts HuiJianSDKEvent reports).
 */
public class MessageUtil {
    private static volatile MessageUtil instance;

    private MessageUtil() {
    }

    public static MessageUtil getInstance() {
        if (instance == null) {
            synchronized (MessageUtil.class) {
                if (instance == null) {
                    instance = new MessageUtil();
                }
            }
        }
        return instance;
    }

    /**
     * The text for a join answer code; codes without their own text get "join failed".
     */
    public String getJoinMeetMessage(Context context, int code) {
        return HuiJianSDKEvent.getJoinMeetMessage(code, context.getResources().getString(R.string.sr_join_meet_failer));
    }
}
