package com.hikvision.cloud.util

/**
 * Called for every uncaught exception once CrashHandler.init has run.
 */
interface CrashCallback {
    fun exit(t: Thread, e: Throwable)
}
