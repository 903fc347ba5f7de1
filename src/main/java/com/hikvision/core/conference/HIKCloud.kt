package com.hikvision.core.conference

import android.app.Application
import android.content.Context
import android.content.res.Configuration
import android.os.Handler
import android.os.Looper

import com.fenratia.srpaas.video.passsdk.manages.HuiJianSDKEvent
import com.fenratia.srpaas.video.passsdk.manages.MeetingListener
import com.fenratia.srpaas.video.passsdk.manages.TermInfo
import com.fenratia.srpaas.video.third.HuiJianSdk

import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure
import org.fenratia.huijian.hd.basemodule.configure.BaseConfiguration
import org.fenratia.srpaas.entry.SRError

/**
 * The app's way into meetings (HuiJianSdk and HuiJianSDKEvent underneath) and the server its
 * requests go to.
 */
object HIKCloud {
    /** Meeting states that end or leave a meeting rather than fail a join; 10020 is "joined". */
    private val MEETING_OVER = setOf(10021, 10022, 10025, 10026, 10027)
    private const val JOINED = 10020

    private val main = Handler(Looper.getMainLooper())

    /**
     * The server chosen in the server settings (scheme, host and port); null until one is set.
     * NetworkModule's interceptor sends each Retrofit request there.
     */
    @Volatile
    var baseUrl: HttpUrl? = null
        private set

    fun init(context: Context, logLevel: Int) {
        BaseAppConfigure.LOG_LEVE = logLevel
        val application = context.applicationContext as Application
        HuiJianSDKEvent.getInstance().init(application)
        HuiJianSDKEvent.getInstance().initActivityLifecycle(application)
    }

    fun onConfigurationChanged(configuration: Configuration) {
        HuiJianSDKEvent.getInstance().onConfigurationChanged(configuration)
    }

    /** "http://ip:port", "https://domain" or a bare domain (HTTPS, as the settings screen has it). */
    fun setBaseUrl(url: String) {
        val full = if (url.contains("://")) url else "https://$url"
        baseUrl = full.trim().toHttpUrlOrNull()
    }

    /** onJoined when the meeting is joined, onFailed when a join fails; both on the main thread. */
    fun addMeetingListener(onJoined: () -> Unit, onFailed: () -> Unit) {
        HuiJianSDKEvent.getInstance().addMeetingListener(object : MeetingListener {
            override fun onMeetingState(meetingId: String?, meetingState: Int, message: String?) {
                when (meetingState) {
                    JOINED -> main.post { onJoined() }
                    !in MEETING_OVER -> main.post { onFailed() }
                }
            }

            override fun onNewTermJoinCallBack(meetingId: String?, termInfo: TermInfo?) {
            }

            override fun onTermLeaveCallBack(meetingId: String?, termInfo: TermInfo?, srError: SRError?) {
            }

            override fun onCameraRotation(cameraRotation: Int, rotation: Int) {
            }
        })
    }

    /**
     * Joins meeting confNumber on the meeting server doMain; without an app key of its own the
     * meeting library's configured one is used. HuiJianSdk takes the camera before the mic.
     */
    fun joinMeeting(
        context: Context,
        appId: String?,
        secretKey: String?,
        doMain: String?,
        confNumber: String,
        nickname: String,
        uid: String?,
        token: String?,
        password: String?,
        micOn: Boolean,
        cameraOn: Boolean
    ) {
        HuiJianSdk.getInstance().joinMeeting(
            context, appId ?: BaseConfiguration.appId, secretKey ?: BaseConfiguration.secretKey, doMain, uid, token,
            nickname, confNumber, password, cameraOn, micOn
        )
    }
}
