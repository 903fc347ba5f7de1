/*
 * Application class that starts the conference SDK in the background, installs a crash handler
 * that exits the app, and listens for finished system downloads. WorkManager builds its
 * configuration from the worker factory that Hilt injects.
 */
package com.hikvision.cloud

import android.app.DownloadManager
import android.content.IntentFilter
import androidx.hilt.work.HiltWorkerFactory
import androidx.work.Configuration
import com.hikvision.cloud.broadcastreceiver.DownloadCompleteReceiver
import com.hikvision.cloud.util.AppManager
import com.hikvision.cloud.util.CrashCallback
import com.hikvision.cloud.util.CrashHandler
import com.hikvision.core.conference.HIKCloud
import dagger.hilt.android.HiltAndroidApp
import javax.inject.Inject
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

@HiltAndroidApp
class App : HiltApplication(), Configuration.Provider {

    /**
     * Hilt fills this in; reading it before injection throws, since it is lateinit.
     */
    @Inject
    lateinit var workerFactory: HiltWorkerFactory
    /**
     * Set only by registerDownloadReceiver.
     */
    private lateinit var downloadReceiver: DownloadCompleteReceiver

    private fun initCrashHandler() {
        CrashHandler.init(CrashExitCallback())
    }

    private fun registerDownloadReceiver() {
        downloadReceiver = DownloadCompleteReceiver()
        val intentFilter = IntentFilter()
        intentFilter.addAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
        applicationContext.registerReceiver(downloadReceiver, intentFilter)
    }

    override fun getWorkManagerConfiguration(): Configuration {
        return Configuration.Builder()
            .setWorkerFactory(workerFactory)
            .build()
    }

    override fun onConfigurationChanged(newConfig: android.content.res.Configuration) {
        super.onConfigurationChanged(newConfig)
        // Passes each configuration change on to the SDK after the framework has handled it.
        HIKCloud.onConfigurationChanged(newConfig)
    }

    override fun onCreate() {
        super.onCreate()
        // SDK start-up is not awaited, so crash handling and the receiver are set up before it
        // finishes.
        GlobalScope.launch {
            HIKCloud.init(this@App, 0)
        }
        initCrashHandler()
        registerDownloadReceiver()
    }

    class CrashExitCallback : CrashCallback {
        /**
         * Prints the stack trace, then exits the app through AppManager.
         */
        override fun exit(thread: Thread, ex: Throwable) {
            ex.printStackTrace()
            AppManager.getInstance().exitApp()
        }
    }
}
