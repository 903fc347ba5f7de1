/*
 * Shows the user manual as a PDF loaded from the app's assets, with the toolbar and title supplied
 * through BaseActivity's hooks.
 */
package com.hikvision.cloud.ui.main.user

import com.google.android.material.appbar.MaterialToolbar
import com.hikvision.cloud.R
import com.hikvision.cloud.base.BaseActivity
import com.hikvision.cloud.databinding.ActivityUserManualBinding
import com.hikvision.cloud.util.AppManager

/**
 * 用户手册Activity(使用PDF显示)
 */
class UserManualActivity : BaseActivity() {

    /**
     * The first access inflates the layout and calls setContentView, so whichever of getToolbar or
     * initData runs first installs the screen.
     */
    private val binding by lazy { ActivityUserManualBinding.inflate(layoutInflater).apply { setContentView(root) } }

    override fun getTitleResId(): Int {
        return R.string.kUserManual
    }

    override fun getToolbar(): MaterialToolbar {
        return binding.toolbarBinding.toolbarApp
    }

    override fun initData() {
        // Registers this activity with AppManager before loading the document.
        AppManager.getInstance().addActivity(this)
        //加载assets目录下的pdf文件，并显示
        binding.pdfView.fromAsset("UD23685B_V2.0_20210412.PDF").load()
    }
}
