/*
 * Shows the signed-in user's profile and routes to the screens that edit it. initData wires the
 * logout and nickname clicks, watches the view model's result to return to login, and collects the
 * user from the data store so that bindUserInfo refreshes the rows on each emission. The email and
 * phone rows switch between a bind prompt and the stored value. The bind prompt opens the bind
 * screen through MyActivityResultContract with a mode number.
 */
package com.hikvision.cloud.ui.setting

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import com.google.android.material.appbar.MaterialToolbar
import com.hikvision.cloud.R
import com.hikvision.cloud.data.local.datastore.UserDataStore
import com.hikvision.cloud.databinding.ActivityMyBinding
import com.hikvision.cloud.ui.login.LoginActivity
import com.hikvision.cloud.ui.main.user.BindEmailAndPhoneActivity
import com.hikvision.cloud.ui.register.CheckIdentityActivity
import com.hikvision.cloud.util.AppManager
import com.hikvision.cloud.viewmodels.MyViewModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import data.store.user.UserInfo2

@AndroidEntryPoint
class MyActivity : Hilt_MyActivity() {

    @Inject
    lateinit var dataStore: UserDataStore

    private val viewModel: MyViewModel by viewModels()

    private val bindLauncher = registerForActivityResult(MyActivityResultContract()) {

        }

    /**
     * Inflating and calling setContentView inside the lazy block installs the layout on the first
     * read of binding, whichever member reads it first, and only once.
     */
    private val binding by lazy {
        val binding = ActivityMyBinding.inflate(layoutInflater)
        setContentView(binding.root)
        return@lazy binding
    }

    override fun getToolbar(): MaterialToolbar =
        binding.toolbarBinding.toolbarApp
    override fun getTitleResId(): Int =
        R.string.myInfo

    override fun initData() {
        // Any emission of result, whatever its value, sends the user to the login screen with
        // FLAG_ACTIVITY_CLEAR_TOP and then calls AppManager's finishAllActivity.
        viewModel.result.observe(this) {
            startActivity(Intent(this@MyActivity, LoginActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            })
            AppManager.getInstance().finishAllActivity();
        }
        binding.logoutButton.setOnClickListener {
            showLogoutDialog()
        }
        binding.nickNameLayout.setOnClickListener {
            startActivity(Intent(this, ChangeNicknameActivity::class.java))
        }
        // lifecycleScope cancels this collection when the activity is destroyed; until then, each
        // new user value rebinds the rows.
        lifecycleScope.launch {
            dataStore.user.collect { user ->
                bindUserInfo(user)
            }
        }
    }

    /**
     * Runs once per emitted user, so each call replaces the click listeners set by the previous
     * call; the change-password listener therefore always carries the latest phone and email.
     */
    private fun bindUserInfo(user: UserInfo2) {
        binding.accountLayout.setSubText(user.account)
        binding.nickNameLayout.setSubText(user.nickname)
        // A null email and a blank email are both treated as unbound; the row is made clickable
        // again here because the else branch turns clicking off.
        if (user.email.isNullOrBlank()) {
            binding.email.setSubText("去绑定")
            binding.email.setNavVisibility(true)
            binding.email.setSubColor(getColor(R.color.colorPrimary))
            binding.email.isClickable = true
            binding.email.setOnClickListener {
                // 1 asks the bind screen for an email address
                bindLauncher.launch(1)
            }
        } else {
            binding.email.setSubText(user.email)
            binding.email.setNavVisibility(false)
            binding.email.setSubColor(getColor(R.color.colorBlackTitle))
            binding.email.isClickable = false
        }
        // Unlike the email row, the phone row stays clickable in both states: when unbound it
        // opens the bind flow, and when bound it opens PhoneNumberActivity.
        if (user.mobilePhone.isNullOrBlank()) {
            binding.phoneLayout.setSubText("去绑定")
            binding.phoneLayout.setSubColor(getColor(R.color.colorPrimary))
            binding.phoneLayout.setOnClickListener {
                // 0 asks the bind screen for a phone number
                bindLauncher.launch(0)
            }
        } else {
            binding.phoneLayout.setSubText(user.mobilePhone)
            binding.phoneLayout.setSubColor(getColor(R.color.colorBlackTitle))
            binding.phoneLayout.setOnClickListener {
                startActivity(Intent(this, PhoneNumberActivity::class.java))
            }
        }
        binding.changePasswordLayout.setOnClickListener {
            val intent = Intent(this, CheckIdentityActivity::class.java)
            intent.putExtra("phone", user.mobilePhone)
            intent.putExtra("email", user.email)
            intent.putExtra("change_password", true)
            startActivity(intent)
        }
    }

    private fun showLogoutDialog() {
        AlertDialog.Builder(this).setMessage("退出登录").setPositiveButton(getString(R.string.commit)
        ) { _, _ ->
            viewModel.logout()
            }.setNegativeButton(R.string.cancel, null)
            .create().show()
    }

    /**
     * Maps a bind mode number to an Intent for BindEmailAndPhoneActivity, carried in the "bind"
     * extra.
     */
    class MyActivityResultContract : ActivityResultContract<Int, Boolean>() {
        override fun createIntent(context: Context, input: Int): Intent {
            return Intent(context, BindEmailAndPhoneActivity::class.java).apply {
                putExtra("bind", input)
            }
        }

        /**
         * Yields true only when the result code is RESULT_OK, data is present and its "result"
         * extra is true; a cancelled screen or a missing extra gives false.
         */
        override fun parseResult(resultCode: Int, intent: Intent?): Boolean {
            return if (resultCode == Activity.RESULT_OK && intent != null) {
                intent.getBooleanExtra("result", false)
            } else false
        }

    }
}
