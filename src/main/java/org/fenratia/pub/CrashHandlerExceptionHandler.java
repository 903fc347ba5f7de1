/*
 * One crash handler for the whole process. getInstance builds it once with the crash folder, and
 * init installs it as the default handler for uncaught exceptions.
 */
package org.fenratia.pub;

import android.content.Context;

import org.fenratia.huijian.hd.basemodule.app.ExceptionHandler;

/**
 * The process-wide crash handler: ExceptionHandler writing crash logs to the given folder.
 */
public class CrashHandlerExceptionHandler extends ExceptionHandler {
    private static CrashHandlerExceptionHandler instance;

    private CrashHandlerExceptionHandler(Context context, String crashPath) {
        super(context, crashPath, null);
    }

    /**
     * Only the first call's crashPath counts; later calls return the existing instance unchanged.
     */
    public static synchronized CrashHandlerExceptionHandler getInstance(String crashPath) {
        if (instance == null) {
            instance = new CrashHandlerExceptionHandler(null, crashPath);
        }
        return instance;
    }

    public void init(Context context) {
        // This replaces whatever default handler was installed before; the context argument is not
        // used.
        Thread.setDefaultUncaughtExceptionHandler(this);
    }
}
