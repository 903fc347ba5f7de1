/*
 * Click handlers for the user page, each starting one screen with an explicit Intent built from
 * the clicked view's context. It keeps no state of its own.
 */
package com.hikvision.cloud.ui.main.user

import android.content.Intent
import android.view.View
import androidx.lifecycle.ViewModel
import com.hikvision.cloud.ui.setting.MyActivity
import com.hikvision.cloud.ui.setting.SettingActivity

/**
 * 用户页面ViewModel
 */
class UserViewModel : ViewModel() {
    /**
     * 打开关于页面
     */
    fun openAbout(view: View) {
        // Taking the context from the view means the ViewModel never holds a Context that could
        // outlive its screen.
        val context = view.context
        context.startActivity(Intent(context, AboutActivity::class.java))
    }

    /**
     * 跳转到会议历史
     */
    fun openMeetingHistory(view: View) {
        val context = view.context
        context.startActivity(Intent(context, MeetingHistoryActivity::class.java))
    }

    /**
     * 打开我的信息页面
     */
    fun openMy(view: View) {
        val context = view.context
        context.startActivity(Intent(context, MyActivity::class.java))
    }

    /**
     * 打开设置
     */
    fun openSettings(view: View) {
        val context = view.context
        context.startActivity(Intent(context, SettingActivity::class.java))
    }
}
