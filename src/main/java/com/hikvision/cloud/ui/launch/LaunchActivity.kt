/*
 * Splash screen that sends the user to LoginActivity, showing PrivacyManager's consent dialog
 * first when SettingsPreferenceDataStore reports a first launch. Accepting that dialog saves false
 * and then opens login, while later launches open login after a two-second pause. An
 * AlertDialog-based consent dialog with a colored span and an exit button follows the same
 * save-then-login steps.
 */
package com.hikvision.cloud.ui.launch

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.hikvision.cloud.R
import com.hikvision.cloud.data.local.datastore.SettingsPreferenceDataStore
import com.hikvision.cloud.databinding.ActivityLaunchLayoutBinding
import com.hikvision.cloud.databinding.PrivacyViewBinding
import com.hikvision.cloud.ui.login.LoginActivity
import com.hikvision.cloud.ui.main.user.ServiceItemActivity
import com.hikvision.cloud.util.AppManager
import com.hikvision.tool.securitycompliance.PrivacyManager
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class LaunchActivity : AppCompatActivity() {
  /**
   * Inflating also sets the content view, so the layout is attached only on first access, which
   * comes after the brought-to-front check.
   */
  private val binding by lazy { ActivityLaunchLayoutBinding.inflate(layoutInflater).apply { setContentView(root) } }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // When an existing task is brought to the front rather than freshly launched, finish at once
    // so the splash flow doesn't rerun.
    if (intent.flags and Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT != 0) {
      finish()
      return
    }
    binding.messageText.text = getString(R.string.app_name)
    initData()
  }


  private fun initData() {
    // 初始化完成后判断是否第一次进入app
    lifecycleScope.launch {
      val firstLogin = SettingsPreferenceDataStore.read(this@LaunchActivity)
      if (firstLogin) {
        val serviceProtocolUrl = getString(R.string.service_protocol_url)
        val kServiceProtoce = getString(R.string.kServiceProtoce)
        val privacyPolicyUrl = getString(R.string.privacy_policy_url)
        val kPrivacyPolicy = getString(R.string.kPrivacyPolicy)
        PrivacyManager.createDialog(this@LaunchActivity)
          .setServiceProtocol(kServiceProtoce, serviceProtocolUrl)
          .setPrivacyPolicy(kPrivacyPolicy, privacyPolicyUrl)
          .show {
            lifecycleScope.launch {
              // Saving false before navigating makes later launches take the delayed path instead
              // of showing the dialog again.
              SettingsPreferenceDataStore.save(this@LaunchActivity, false)
              startActivity(Intent(this@LaunchActivity, LoginActivity::class.java))
              finish()
            }
          }
      } else {
        // Because this runs in lifecycleScope, destroying the activity during the wait cancels the
        // navigation.
        delay(2000)
        startActivity(Intent(this@LaunchActivity, LoginActivity::class.java))
        finish()
      }
    }
  }

  private fun showPrivacyDialog() {
    val view = PrivacyViewBinding.inflate(layoutInflater)
    val spannable = SpannableString(getString(R.string.privacy_info))
    spannable.setSpan(
      ForegroundColorSpan(ContextCompat.getColor(this, R.color.colorPrimary)), 9, 15,
      Spannable.SPAN_INCLUSIVE_EXCLUSIVE
    )
    view.privacyInfoText.text = spannable
    view.privacyInfoText.setOnClickListener {
      startActivity(Intent(this, ServiceItemActivity::class.java))
    }
    // The dialog is not cancelable, so it closes only by agreeing, which saves the flag and opens
    // login, or by refusing, which exits the app.
    AlertDialog.Builder(this)
      .setMessage("软件许可使用协议")
      .setView(view.root)
      .setPositiveButton("同意") { _, _ ->
        lifecycleScope.launch {
          SettingsPreferenceDataStore.save(this@LaunchActivity, false)
          startActivity(Intent(this@LaunchActivity, LoginActivity::class.java))
          finish()
        }
      }.setNegativeButton("不同意", ExitClickListener).setCancelable(false).create().show()
  }

  override fun onDestroy() {
    super.onDestroy()
    // Runs on every destroy, including after the early finish in onCreate.
    PrivacyManager.release()
  }

  /**
   * Exit application
   */
  private object ExitClickListener : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i: Int) {
      AppManager.getInstance().exitApp()
    }
  }
}
