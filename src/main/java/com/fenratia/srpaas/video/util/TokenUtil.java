package com.fenratia.srpaas.video.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The access token of the signed-in user ("token") and the third-party token of a link
 * conference ("third_token"), kept in the meeting preferences ("sharedPreferences") that
 * ConfServer reads.
 */
public class TokenUtil {
    private static final String SP_NAME = "sharedPreferences";
    private static volatile TokenUtil instance;

    private TokenUtil() {
    }

    public static TokenUtil getIntance() {
        if (instance == null) {
            synchronized (TokenUtil.class) {
                if (instance == null) {
                    instance = new TokenUtil();
                }
            }
        }
        return instance;
    }

    private SharedPreferences sp(Context context) {
        return context.getApplicationContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public void setToken(Context context, String token) {
        sp(context).edit().putString("token", token).apply();
    }

    public String getToken(Context context) {
        return sp(context).getString("token", "");
    }

    public String getThirdToken(Context context) {
        return sp(context).getString("third_token", "");
    }
}
