/*
 * Lets the user change the account phone number in two steps: request a verification code for the
 * typed number, then submit the number, the code and the password received through the launching
 * intent. Button handlers set up in initData validate the input and call the view model, while
 * observers registered in initView react to its code, countdown and update results. While the
 * countdown runs, the code button stays unclickable. A successful update saves the new number
 * locally and returns to MyActivity.
 */
package com.hikvision.cloud.ui.setting

import android.content.Intent
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.google.android.material.appbar.MaterialToolbar
import com.hikvision.cloud.R
import com.hikvision.cloud.data.local.datastore.UserDataStore
import com.hikvision.cloud.databinding.ActivityChangePhoneNumberBinding
import com.hikvision.cloud.util.isNullOrEmpty
import com.hikvision.cloud.util.toast
import com.hikvision.cloud.util.Constants
import com.hikvision.cloud.viewmodels.ChangePhoneViewModel
import com.hikvision.core.Result
import com.hikvision.core.entity.VerificationResponseBean
import com.hikvision.core.utils.Regular
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import javax.inject.Inject

@AndroidEntryPoint
class ChangePhoneNumberActivity : Hilt_ChangePhoneNumberActivity() {

    @Inject
    lateinit var dataStore: UserDataStore

    private val viewModel: ChangePhoneViewModel by viewModels()
    /**
     * Filled from the intent extra under Constants.PASSWORD in initData and sent unchanged with
     * every update request.
     */
    private var password: String? = ""
    /**
     * Inflation also calls setContentView, so the layout is attached the first time anything reads
     * viewBinding.
     */
    private val viewBinding: ActivityChangePhoneNumberBinding by lazy {
        ActivityChangePhoneNumberBinding.inflate(layoutInflater).also { setContentView(it.root) }
    }

    override fun getToolbar(): MaterialToolbar = viewBinding.toolbar.toolbarApp

    override fun getTitleResId(): Int = R.string.change_phone

    override fun initData() {
        password = intent.getStringExtra(Constants.PASSWORD)
        viewBinding.codeInput.codeButton.setOnClickListener {
            if (viewBinding.phoneInput.isNullOrEmpty()) {
                toast(getString(R.string.phone_not_empty))
                return@setOnClickListener
            }
            val phoneNumber = viewBinding.phoneInput.editText.text.toString()
            if (!Regular.isPhoneNumber(phoneNumber)) {
                toast(getString(R.string.phone_not_right))
                return@setOnClickListener
            }
            // The loading indicator shown here is hidden only by the codeResult observer.
            showLoading()
            viewModel.getCode(phoneNumber)
        }

        // Checks run in this order: phone empty, code empty, then phone format; the first failure
        // shows its toast and stops the submit.
        viewBinding.changeDone.setOnClickListener {
            if (viewBinding.phoneInput.isNullOrEmpty()) {
                toast(getString(R.string.phone_not_empty))
                return@setOnClickListener
            }
            if (viewBinding.codeInput.isNullOrEmpty()) {
                toast(getString(R.string.input_verification))
                return@setOnClickListener
            }
            val phoneNumber = viewBinding.phoneInput.editText.text.toString()
            if (!Regular.isPhoneNumber(phoneNumber)) {
                toast(getString(R.string.phone_not_right))
                return@setOnClickListener
            }
            val code = viewBinding.codeInput.editText.text.toString()
            viewModel.updateInfo(phone = phoneNumber, password = password!!, code = code)
        }
    }

    override fun initView() {
        viewModel.codeResult.observe(this) {
            hideLoading()
            if (it is Result.Success<VerificationResponseBean>) {
                // The button stays unclickable until the countdown observer receives -1.
                viewBinding.codeInput.codeButton.isClickable = false
                viewModel.startCountdown()
            }
            if (it is Result.Error) {
                toast(it.exception.msg)
            }
        }

        viewModel.countdown.observe(this) {
            // -1 marks the end of the countdown
            if (it == -1L) {
                viewBinding.codeInput.setCodeText("获取验证码")
                viewBinding.codeInput.codeButton.isClickable = true
            } else {
                // Any other value becomes the seconds-left label, so 59 gives a label starting
                // with 59s.
                viewBinding.codeInput.setCodeText("${it}s后重新获取")
            }
        }

        viewModel.updateResult.observe(this) {
            if (it is Result.Success) {
                // The number is read again when the result arrives, so an edit made after
                // submitting is what gets stored.
                val phone = viewBinding.phoneInput.editText.text.toString()
                // A coroutine is needed to call updateMobilePhone, and navigation waits until the
                // local store is updated.
                lifecycleScope.launch {
                    dataStore.updateMobilePhone(phone)
                    val intent = Intent(this@ChangePhoneNumberActivity, MyActivity::class.java)
                    // With CLEAR_TOP, an existing MyActivity in the back stack is brought forward
                    // and activities above it are removed.
                    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                    startActivity(intent)
                    finish()
                }
            }
            if (it is Result.Error) {
                toast(it.exception.msg)
            }
        }
    }
}
