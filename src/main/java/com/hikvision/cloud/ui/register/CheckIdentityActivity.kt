/*
 * Verifies a user's identity with a code sent to a phone number or an email address, then opens
 * ModifyPasswordActivity. The phone and email extras pre-fill the inputs and decide whether the
 * user may choose the method. The popup menu writes the chosen method into selectType, and every
 * later check reads that label. Requesting a code calls getVerifyCode, and its result stores token
 * and starts a countdown that locks the code button. The next-step button calls
 * validateVerification, and on success forwards the account, the token and the two password flags.
 */
package com.hikvision.cloud.ui.register

import android.content.Intent
import android.view.Gravity
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.widget.PopupMenu
import androidx.core.content.ContextCompat
import com.google.android.material.appbar.MaterialToolbar
import com.hikvision.cloud.R
import com.hikvision.cloud.databinding.ActivityCheckIdentityBinding
import com.hikvision.cloud.ui.login.ModifyPasswordActivity
import com.hikvision.cloud.util.AccountType
import com.hikvision.cloud.util.ContextUtils.toast
import com.hikvision.core.Result
import com.hikvision.core.entity.VerificationResponseBean
import com.hikvision.core.utils.Regular
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class CheckIdentityActivity : Hilt_CheckIdentityActivity() {

    /**
     * The first access inflates the layout and also sets it as the content view, so the screen is
     * attached whenever any member first touches binding.
     */
    private val binding by lazy { ActivityCheckIdentityBinding.inflate(layoutInflater).also { setContentView(it.root) } }
    private val viewModel by viewModels<RegisterViewModel>()
    /**
     * Holds the token from the latest successful code request. It stays empty until then, may
     * become null if the response carries none, and is passed unchanged to the next screen.
     */
    private var token: String? = ""

    override fun getToolbar(): MaterialToolbar = binding.toolbar.toolbarApp
    override fun getTitleResId(): Int = R.string.auth

    override fun initData() {
        binding.checkEmail.setEmailDigits()

        val phone = intent.getStringExtra("phone")
        val email = intent.getStringExtra("email")
        // Both flags are only read here and passed through to ModifyPasswordActivity on success; a
        // missing extra defaults to false.
        val changePassword = intent.getBooleanExtra("change_password", false)
        val forgotPassword = intent.getBooleanExtra("forgot_password", false)
        fillInputs(phone, email)

        // 选择验证方式
        binding.selectType.setOnClickListener { showTypeMenu() }

        // 下一步
        binding.checkNextStep.setOnClickListener {
            val phoneText: String
            val emailText: String
            // The mode is read from the selector's label, and any text other than the email type
            // is handled as phone.
            if (binding.selectType.text == AccountType.EMAIL.type) {
                // A null text gives null != false, which is true, so null and empty input both
                // stop here with a toast.
                if (binding.checkEmail.editText.text?.isEmpty() != false) {
                    toast(this, R.string.email_not_empty)
                    return@setOnClickListener
                }
                // In this handler the email is trimmed before the format check, while the phone
                // number is used as typed.
                emailText = binding.checkEmail.editText.text.toString().trim()
                if (!Regular.isEmailAddress(emailText)) {
                    toast(this, R.string.email_not_right)
                    return@setOnClickListener
                }
                // The unused channel is sent as an empty string so the view model always receives
                // both values.
                phoneText = ""
            } else {
                if (binding.checkPhone.editText.text?.isEmpty() != false) {
                    toast(this, R.string.phone_not_empty)
                    return@setOnClickListener
                }
                phoneText = binding.checkPhone.editText.text.toString()
                if (!Regular.isPhoneNumber(phoneText)) {
                    toast(this, R.string.phone_not_right)
                    return@setOnClickListener
                }
                emailText = ""
            }
            if (binding.registerCodeInput.editText.text?.isEmpty() != false) {
                toast(this, R.string.input_verification)
                return@setOnClickListener
            }
            // Arguments go email, phone, code, the reverse of the phone, email order used by
            // getVerifyCode.
            viewModel.validateVerification(emailText, phoneText, binding.registerCodeInput.editText.text.toString().trim())
        }
        // Only Success and Error results act. On success, the account typed in the input for the
        // current label is forwarded, not the original intent extras.
        viewModel.validateResultLiveData.observe(this) { result ->
            if (result is Result.Success<String>) {
                val intent = Intent(this, ModifyPasswordActivity::class.java)
                // 根据验证方式设置 账户 邮箱/手机号
                if (binding.selectType.text == getString(R.string.email)) {
                    intent.putExtra("phone", "")
                    intent.putExtra("email", binding.checkEmail.editText.text.toString())
                } else {
                    intent.putExtra("phone", binding.checkPhone.editText.text.toString())
                    intent.putExtra("email", "")
                }
                // If no code was requested while this screen existed, token is still the empty
                // string set at creation.
                intent.putExtra("token", token)
                intent.putExtra("change_password", changePassword)
                intent.putExtra("forgot_password", forgotPassword)
                startActivity(intent)
            }
            if (result is Result.Error) {
                toast(this, R.string.verification_not_match)
            }
        }

        // 获取验证码
        binding.registerCodeInput.codeButton.setOnClickListener {
            val phoneText: String
            val emailText: String
            if (binding.selectType.text == AccountType.EMAIL.type) {
                if (binding.checkEmail.editText.text?.isEmpty() != false) {
                    toast(this, R.string.email_not_empty)
                    return@setOnClickListener
                }
                emailText = binding.checkEmail.editText.text.toString()
                if (!Regular.isEmailAddress(emailText)) {
                    toast(this, R.string.email_not_right)
                    return@setOnClickListener
                }
                phoneText = ""
            } else {
                if (binding.checkPhone.editText.text?.isEmpty() != false) {
                    toast(this, R.string.phone_not_empty)
                    return@setOnClickListener
                }
                phoneText = binding.checkPhone.editText.text.toString()
                if (!Regular.isPhoneNumber(phoneText)) {
                    toast(this, R.string.phone_not_right)
                    return@setOnClickListener
                }
                emailText = ""
            }
            // The loading indicator is hidden in the verificationResultLiveData observer, so it
            // stays up until that result arrives.
            showLoading()
            viewModel.getVerifyCode(phoneText, emailText)
        }
    }

    /**
     * Registers the observers for the code-request result and the countdown.
     */
    override fun initView() = initObserver()

    private fun initObserver() {
        viewModel.verificationResultLiveData.observe(this) { result ->
            hideLoading()
            if (result is Result.Success<VerificationResponseBean?>) {
                token = result.data?.token
                // The button is locked only after a successful request and is released when the
                // countdown emits -1.
                binding.registerCodeInput.codeButton.isClickable = false
                viewModel.startCountdown()
            }
            if (result is Result.Error) {
                // Errors show the exception's message and leave the button clickable so the user
                // can retry.
                toast(this, result.exception.msg)
            }
        }
        viewModel.countdownLiveData.observe(this) {
            // -1 marks the end of the countdown. Any other value is shown as remaining seconds, so
            // 42 produces a label starting with 42s.
            if (it == -1L) {
                binding.registerCodeInput.setCodeText("获取验证码")
                binding.registerCodeInput.codeButton.isClickable = true
            } else {
                binding.registerCodeInput.setCodeText("${it}s后重新获取")
            }
        }
    }

    /**
     * 展示身份验证方式
     */
    private fun updateInputVisibility() {
        // Exactly one of the two inputs is visible, and any label other than the email string
        // shows the phone input.
        if (binding.selectType.text == getString(R.string.email)) {
            binding.checkEmail.visibility = View.VISIBLE
            binding.checkPhone.visibility = View.GONE
        } else {
            binding.checkEmail.visibility = View.GONE
            binding.checkPhone.visibility = View.VISIBLE
        }
    }

    /**
     * 验证方式选择菜单
     */
    private fun showTypeMenu() {
        // The arrow points up while the menu is open, and the dismiss listener restores the
        // drop-down arrow.
        binding.selectType.setCompoundDrawablesWithIntrinsicBounds(
            null,
            null,
            ContextCompat.getDrawable(this, R.drawable.item_selectable_upward_arrow),
            null
        )
        PopupMenu(this, binding.selectType).apply {
            menuInflater.inflate(R.menu.menu_check_type, menu)
            gravity = Gravity.END
            show()
            setOnMenuItemClickListener { item ->
                binding.selectType.text = item.title
                // The menu item's title becomes the selector label, so menu titles must match the
                // strings that the mode checks compare against.
                updateInputVisibility()
                true
            }
            setOnDismissListener {
                binding.selectType.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    null,
                    ContextCompat.getDrawable(this@CheckIdentityActivity, R.drawable.item_selectable_drop_down_arrow),
                    null
                )
            }
        }
    }

    /**
     * 输入框内容
     */
    private fun fillInputs(phone: String?, email: String?) {
        // With only an email, the selector is hidden and email mode is fixed.
        if (phone.isNullOrEmpty() && !email.isNullOrEmpty()) {
            binding.checkEmail.editText.setText(email)
            binding.selectTypeRel.visibility = View.GONE
            binding.selectType.text = getString(R.string.email)
        }
        // With only a phone number, the selector is hidden and phone mode is fixed.
        if (!phone.isNullOrEmpty() && email.isNullOrEmpty()) {
            binding.selectTypeRel.visibility = View.GONE
            binding.checkPhone.editText.setText(phone)
            binding.selectType.text = getString(R.string.phone)
        }
        // With both, both inputs are filled, phone is preselected and the selector stays visible
        // so the user can switch. With neither, the label keeps whatever it already holds.
        if (!phone.isNullOrEmpty() && !email.isNullOrEmpty()) {
            binding.checkEmail.editText.setText(email)
            binding.checkPhone.editText.setText(phone)
            binding.selectType.text = getString(R.string.phone)
        }
        // Runs in every case so the visible input matches the label just set.
        updateInputVisibility()
    }
}
