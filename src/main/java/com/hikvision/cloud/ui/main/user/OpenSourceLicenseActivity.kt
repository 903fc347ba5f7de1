/*
 * Shows the license text bundled in the app assets under a titled toolbar, and registers the page
 * with AppManager when its data is initialized.
 */
package com.hikvision.cloud.ui.main.user

import com.google.android.material.appbar.MaterialToolbar
import com.hikvision.cloud.R
import com.hikvision.cloud.base.BaseActivity
import com.hikvision.cloud.databinding.ActivityOpenSourceLicenseBinding
import com.hikvision.cloud.util.AppManager
import java.io.IOException

/**
 * 开源许可证页面
 *
 */
class OpenSourceLicenseActivity : BaseActivity() {

    override fun getTitleResId(): Int =
        R.string.kOpenSourceLicense
    override fun getToolbar(): MaterialToolbar =
        binding.toolbarBinding.toolbarApp

    /**
     * Reads the whole asset into memory; a missing or unreadable file is logged and yields an
     * empty string, so the page shows no text instead of crashing.
     */
    private fun readLicenseText(): String {
        return try {
            resources.assets.open("license.txt").bufferedReader().use { it.readText() }
        } catch (e: IOException) {
            e.printStackTrace()
            ""
        }
    }

    private val binding: ActivityOpenSourceLicenseBinding by lazy {
        ActivityOpenSourceLicenseBinding.inflate(layoutInflater).apply {
            setContentView(root)
        }
    }

    override fun initData() {
        AppManager.getInstance().addActivity(this)

        binding.licenseText.text = readLicenseText()
    }
}
