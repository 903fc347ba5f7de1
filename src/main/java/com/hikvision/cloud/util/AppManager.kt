/*
 * One shared instance, reached through getInstance, finishes one activity, all of them, or the
 * whole app; exitApp finishes everything before ending the process.
 */
package com.hikvision.cloud.util

import android.app.Activity
import android.os.Process
import java.util.Stack
import kotlin.system.exitProcess

/**
 * Stack of the open activities; the base activities add themselves in onCreate and leave in
 * onDestroy.
 */
class AppManager private constructor() {

    private val activityStack = Stack<Activity>()

    fun addActivity(activity: Activity) {
        // The check keeps one entry per activity even if it is added twice.
        if (!activityStack.contains(activity)) {
            activityStack.add(activity)
        }
    }

    fun finishActivity(activity: Activity) {
        activityStack.remove(activity)
        if (!activity.isFinishing && !activity.isDestroyed) {
            activity.finish()
        }
    }

    fun finishAllActivity() {
        activityStack.toList().forEach { if (!it.isFinishing) it.finish() }
        activityStack.clear()
    }

    fun exitApp() {
        finishAllActivity()
        Process.killProcess(Process.myPid())
        // Runs only if killProcess has not already ended the process.
        exitProcess(0)
    }

    companion object {
        /**
         * lazy is synchronized by default, so concurrent first calls still create one instance.
         */
        private val appManager by lazy { AppManager() }

        @JvmStatic
        fun getInstance(): AppManager = appManager
    }
}
