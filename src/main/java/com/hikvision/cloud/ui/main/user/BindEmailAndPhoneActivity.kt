/*
 * Lets the user bind either a phone number or an email, chosen by the "bind" intent extra, by
 * requesting a verification code and then submitting it. initData hides the unused input and wires
 * three LiveData observers on UserAccountViewModel. A successful code request starts a countdown
 * that disables the code button until it ends. A successful update writes the new value into
 * UserDataStore before the activity finishes. The bindType field is set once from the extra and
 * decides which input is validated, sent and saved.
 */
package com.hikvision.cloud.ui.main.user

import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import dagger.hilt.android.AndroidEntryPoint
import com.google.android.material.appbar.MaterialToolbar
import com.hikvision.cloud.R
import com.hikvision.cloud.data.local.datastore.UserDataStore
import com.hikvision.cloud.databinding.ActivityBindEmailAndPhoneBinding
import com.hikvision.cloud.util.toast
import com.hikvision.core.Result
import com.hikvision.core.utils.Regular
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint
class BindEmailAndPhoneActivity : Hilt_BindEmailAndPhoneActivity() {

    /**
     * Inflating lazily also sets the content view, so whichever of getToolbar or initData touches
     * binding first is what attaches the layout.
     */
    private val binding by lazy { ActivityBindEmailAndPhoneBinding.inflate(layoutInflater).also { setContentView(it.root) } }

    private val viewModel by viewModels<UserAccountViewModel>()

    @Inject
    lateinit var dataStore: UserDataStore

    // 0: bind phone, 1: bind email
    private var bindType = 0

    override fun getToolbar(): MaterialToolbar {
        return binding.toolbar.toolbarApp
    }

    override fun initData() {
        // An extra other than 0 or 1 matches no branch, so bindType stays 0 and both inputs remain
        // visible.
        when (intent.getIntExtra("bind", 0)) {
            0 -> {
                bindType = 0
                binding.emailInput.visibility = View.GONE
                binding.toolbar.toolbarApp.title = getString(R.string.bind_phone)
            }
            1 -> {
                bindType = 1
                binding.phoneInput.visibility = View.GONE
                binding.toolbar.toolbarApp.title = getString(R.string.bind_email)
            }
        }
        viewModel.updateResultLive.observe(this) {
            if (it is Result.Success) {
                // finish runs only after the suspending data store update returns, so the stored
                // value is in place before the screen closes.
                lifecycleScope.launch {
                    if (bindType == 0) {
                        dataStore.updateMobilePhone(binding.phoneInput.editText.text.toString().trim())
                    } else if (bindType == 1) {
                        dataStore.updateEmail(binding.emailInput.editText.text.toString().trim())
                    }
                    finish()
                }
            }
            if (it is Result.Error) {
                toast(it.exception.msg)
            }
        }
        viewModel.codeResultLive.observe(this) {
            // The loading indicator shown before sendVerificationCode is hidden for both success
            // and error results.
            hideLoading()
            if (it is Result.Success) {
                // The button stays unclickable until the countdown emits -1, which the observer
                // below treats as the end.
                binding.verifyCode.codeButton.isClickable = false
                viewModel.startCountdown()
            }
            if (it is Result.Error) {
                toast(it.exception.msg)
            }
        }
        viewModel.countdownLive.observe(this) {
            // Any other value, for example 30, is shown as "30s" followed by the resend text; -1
            // restores the default label and re-enables clicks.
            if (it != -1L) {
                binding.verifyCode.setCodeText("${it}s后重新获取")
            } else {
                binding.verifyCode.setCodeText("获取验证码")
                binding.verifyCode.codeButton.isClickable = true
            }
        }
        binding.verifyCode.codeButton.let {
            it.setOnClickListener { _ ->
                var phone = ""
                var email = ""
                // Only the field for the current bindType is validated. The other argument keeps
                // its empty string, so binding a phone sends (phone, "").
                when (bindType) {
                    0 -> {
                        if (isPhoneEmpty()) {
                            toast(getString(R.string.phone_not_empty))
                            return@setOnClickListener
                        }
                        phone = binding.phoneInput.editText.text.toString()
                        if (!Regular.isPhoneNumber(phone)) {
                            toast(getString(R.string.phone_not_right))
                            return@setOnClickListener
                        }
                    }
                    1 -> {
                        if (isEmailEmpty()) {
                            toast(getString(R.string.email_not_empty))
                            return@setOnClickListener
                        }
                        email = binding.emailInput.editText.text.toString().trim()
                        if (!Regular.isEmailAddress(email)) {
                            toast(getString(R.string.email_not_right))
                            return@setOnClickListener
                        }
                    }
                }
                showLoading()
                viewModel.sendVerificationCode(phone, email)
            }
        }
        binding.changeDone.setOnClickListener {
            if (isCodeEmpty()) {
                toast(getString(R.string.input_code_hint))
                return@setOnClickListener
            }
            // Both input texts go to updateUser regardless of bindType, together with the code,
            // and the outcome comes back through updateResultLive.
            viewModel.updateUser(
                binding.phoneInput.editText.text.toString(), binding.emailInput.editText.text.toString(), binding.verifyCode.editText.text.toString()
            )
        }
    }

    /**
     * isNullOrEmpty counts whitespace-only text as non-empty, so such input passes this check and
     * is rejected only by the Regular format check.
     */
    private fun isPhoneEmpty(): Boolean {
        return binding.phoneInput.editText.text.isNullOrEmpty()
    }

    private fun isEmailEmpty(): Boolean {
        return binding.emailInput.editText.text.isNullOrEmpty()

    }

    private fun isCodeEmpty(): Boolean {
        return binding.verifyCode.editText.text.isNullOrEmpty()
    }
}
