/*
 * Makes a single callback the process-wide handler for uncaught exceptions. It passes each thread
 * and throwable straight to that callback.
 */
package com.hikvision.cloud.util

object CrashHandler: Thread.UncaughtExceptionHandler {

    private lateinit var crashCallback: CrashCallback

    fun init(crashCallback: CrashCallback) {
        // init must run before any uncaught exception, or the lateinit read in uncaughtException
        // throws.
        this.crashCallback = crashCallback
        // The previous default handler is replaced and is not called afterwards.
        Thread.setDefaultUncaughtExceptionHandler(this)
    }

    override fun uncaughtException(t: Thread, e: Throwable) {
        crashCallback.exit(t, e)
    }

}
