package org.fenratia.huijian.hd.basemodule.util;

import android.content.Context;

/**
 * The application's context, for code that has none at hand.
 */
public class EnContext {

    public static Context get() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
