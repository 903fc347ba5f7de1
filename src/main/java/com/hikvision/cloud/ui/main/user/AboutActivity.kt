/*
 * A settings-style about screen that shows the installed version and opens license, terms, manual,
 * update-log, privacy and permission pages. initData wires every row to either an activity launch
 * or a PrivacyManager call. It also observes MainViewModel.update, which is filled after
 * checkUpdate is tapped. A newer version triggers a blocking update dialog whose Update button
 * hands the download URL back to the view model.
 */
package com.hikvision.cloud.ui.main.user

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import androidx.activity.viewModels
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.hikvision.cloud.R
import com.hikvision.cloud.data.entity.UpdateModel
import com.hikvision.cloud.databinding.ActivityAboutBinding
import com.hikvision.cloud.util.AppManager
import com.hikvision.cloud.util.AppUtils
import com.hikvision.cloud.util.toast
import com.hikvision.cloud.viewmodels.MainViewModel
import com.hikvision.tool.securitycompliance.PrivacyManager
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class AboutActivity : Hilt_AboutActivity() {
    /**
     * The first access to binding inflates the layout and sets it as the content view. Whichever
     * of getToolbar or initData touches it first fixes the content, and later accesses reuse the
     * same instance.
     */
    private val binding by lazy {
        ActivityAboutBinding.inflate(layoutInflater).apply {
            setContentView(root)
        }
    }

    private val viewModel: MainViewModel by viewModels()

    private fun showUpdateDialog(updateModel: UpdateModel) {
        // The dialog is not cancelable, so only Update or Cancel closes it. Update asks the view
        // model to download the APK at updateUrl.
        MaterialAlertDialogBuilder(this)
            .setTitle(getString(R.string.kVersionUpdate, updateModel.versionName))
            .setMessage(updateModel.updateInfo)
            .setPositiveButton(R.string.kUpdate) { _, _ ->
                viewModel.downloadApk(updateModel.updateUrl)
            }
            .setNegativeButton(R.string.cancel, NoOpClickListener)
            .setCancelable(false)
            .show()
    }

    override fun getToolbar(): MaterialToolbar {
        return binding.toolbar.toolbarApp;
    }

    override fun getTitleResId() = R.string.title_about

    @SuppressLint("SetTextI18n")
    override fun initData() {
        // Registers this activity with AppManager's shared instance.
        AppManager.getInstance().addActivity(this)
        // The update-log row is hidden here, so its click listener below cannot be reached unless
        // visibility is changed elsewhere.
        binding.updateLog.visibility = View.GONE
        // Shows the version name followed by the version code in parentheses. For example, name
        // 2.1.0 and code 20221219 display as 2.1.0(20221219).
        binding.appVersion.text = "${AppUtils.getVersionName(this)}(${AppUtils.getVersionCode(this)})"
        binding.openSourceLicense.setOnClickListener {
            startActivity(Intent(this, OpenSourceLicenseActivity::class.java))
        }
        binding.serviceItem.setOnClickListener {
            startActivity(Intent(this, ServiceItemActivity::class.java))
        }
        binding.userManual.setOnClickListener {
            startActivity(Intent(this, UserManualActivity::class.java))
        }
        // This row and privacyPolicy open the same URL with the same title.
        binding.userItemAndPrivacyPolicy.setOnClickListener {
            PrivacyManager.openWebPage(
                this,
                getString(R.string.privacy_policy_url),
                getString(R.string.kPrivacyPolicy)
            )
        }
        binding.privacyPolicy.setOnClickListener {
            PrivacyManager.openWebPage(
                this,
                getString(R.string.privacy_policy_url),
                getString(R.string.kPrivacyPolicy)
            )
        }
        binding.updateLog.setOnClickListener {
            startActivity(Intent(this, UpdateInfoActivity::class.java))
        }
        binding.checkUpdate.setOnClickListener {
            viewModel.checkUpdate()
        }
        // Only a non-null model whose versionCode is above the constant opens the dialog. A null
        // model, or a code equal to or below it, shows the up-to-date toast instead. So 20221219
        // itself gives the toast, while 20221220 gives the dialog.
        viewModel.update.observe(this) {
            // 当前版本号写死为 20221219
            if (it != null && it.versionCode > 20221219) {
                showUpdateDialog(it)
            } else {
                toast("当前已是最新版本")
            }
        }
        binding.userInfo.setOnClickListener {
            PrivacyManager.openWebPage(
                this,
                getString(R.string.personal_info),
                getString(R.string.kUserInfo)
            )
        }
        binding.thirdInfo.setOnClickListener {
            PrivacyManager.openWebPage(
                this,
                getString(R.string.third_info),
                getString(R.string.kOtherInfo)
            )
        }
        // Hands PrivacyManager the name of a JSON asset describing the app's permissions.
        binding.systemPermissionItem.setOnClickListener {
            PrivacyManager.openPermissionSettings(this, "apppermission.json")
        }
    }

    /**
     * A shared listener that does nothing, so the Cancel button only dismisses the non-cancelable
     * update dialog.
     */
    private object NoOpClickListener : DialogInterface.OnClickListener {
        override fun onClick(di: DialogInterface, i: Int) = Unit
    }
}
