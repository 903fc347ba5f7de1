/*
 * Hosts AdvanceFragment in the advance_frame container beneath the app toolbar, with the screen
 * titled advance_setting.
 */
package com.hikvision.cloud.ui.main.meeting

import com.google.android.material.appbar.MaterialToolbar
import com.hikvision.cloud.R
import com.hikvision.cloud.databinding.ActivityAdvanceBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class AdvanceSettingActivity : Hilt_AdvanceSettingActivity() {

    /**
     * Lazily inflates the layout and sets it as the content view on first access, which getToolbar
     * or initData triggers.
     */
    private val binding: ActivityAdvanceBinding by lazy {
        ActivityAdvanceBinding.inflate(layoutInflater).apply {
            setContentView(root)
        }
    }

    override fun getToolbar(): MaterialToolbar {
        return binding.toolbar.toolbarApp
    }

    override fun getTitleResId(): Int =
        R.string.advance_setting

    override fun initData() {
        // Using replace rather than add means running this again swaps in a fresh AdvanceFragment
        // instead of stacking a second one.
        supportFragmentManager.beginTransaction()
            .replace(R.id.advance_frame, AdvanceFragment())
            .commit()
    }
}
