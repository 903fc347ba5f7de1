/*
 * Lazily creates a single RegisterSpUtil and writes the corporation code into the
 * "sharedPreferences" file, which it opens on the first call that has a context.
 */
package org.fenratia.huijian.hd.basemodule.modules.srbusiness.srregisterbusiness.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.fenratia.srpaas.base.util.log.SRLog;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;

public class RegisterSpUtil {


    SRLog log = new SRLog(RegisterSpUtil.class.getName(),
            BaseAppConfigure.LOG_LEVE);
    /**
     * Set from the first non-null context and reused after that, so later contexts do not reopen
     * the file.
     */
    private SharedPreferences sp = null;

    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    public static volatile RegisterSpUtil instance;

    public static RegisterSpUtil getInstance() {
        if (instance == null) {
            synchronized (RegisterSpUtil.class) {
                if (instance == null) {
                    instance = new RegisterSpUtil();
                }
            }
        }
        return instance;
    }

    public void setCorporationCode(Context context, String corporationCode) {
        // A null context returns without saving anything.
        if (null == context) return;
        if (sp == null) {
            sp = context.getSharedPreferences("sharedPreferences",
                    Context.MODE_MULTI_PROCESS);
        }
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("corporationCode", corporationCode);
        log.E("setCorporationCode。。。。。" + corporationCode);
        // commit writes synchronously; its boolean result is not checked.
        editor.commit();
    }


}
