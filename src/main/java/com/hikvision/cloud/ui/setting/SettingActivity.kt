/*
 * Settings menu screen whose two rows open AdvanceSettingActivity and FeedbackActivity. It
 * registers itself with AppManager in initData, and its binding inflates the layout and sets the
 * content view on first access.
 */
package com.hikvision.cloud.ui.setting

import android.content.Intent
import com.google.android.material.appbar.MaterialToolbar
import com.hikvision.cloud.R
import com.hikvision.cloud.databinding.ActivitySettingLayoutBinding
import com.hikvision.cloud.ui.main.meeting.AdvanceSettingActivity
import com.hikvision.cloud.util.AppManager
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SettingActivity : Hilt_SettingActivity() {
    private val binding by lazy {
        val binding = ActivitySettingLayoutBinding.inflate(layoutInflater)
        setContentView(binding.root)
        return@lazy binding
    }

    override fun getToolbar(): MaterialToolbar =
        binding.toolbarBinding.toolbarApp

    override fun getTitleResId(): Int =
        R.string.setting

    override fun initData() {
        // Adds this screen to AppManager, the same singleton whose finishAllActivity MyActivity
        // calls when it returns to login.
        AppManager.getInstance().addActivity(this)
        binding.joinLayout.setOnClickListener {
            startActivity(
                Intent(
                    this, AdvanceSettingActivity::class.java
                )
            )
        }
        binding.feedbackLayout.setOnClickListener {
            startActivity(
                Intent(
                    this, FeedbackActivity::class.java
                )
            )
        }
    }
}
