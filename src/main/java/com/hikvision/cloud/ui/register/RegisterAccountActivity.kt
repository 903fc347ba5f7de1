/*
 * Handles sign-up: the user enters a phone number or an email, requests a verification code, and
 * then submits the code. Both buttons check the input format before calling RegisterViewModel. The
 * success observer for the code request disables the code button and starts the view model's
 * countdown; countdown values relabel the button until -1 makes it clickable again. When
 * validation succeeds, the phone and email are passed on to CompleteInfoActivity.
 */
package com.hikvision.cloud.ui.register

import android.content.Intent
import androidx.activity.viewModels
import com.google.android.material.appbar.MaterialToolbar
import com.hikvision.cloud.R
import com.hikvision.cloud.databinding.ActivityRegisterAccountBinding
import com.hikvision.cloud.util.toast
import com.hikvision.core.Result
import com.hikvision.core.utils.Regular
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class RegisterAccountActivity : Hilt_RegisterAccountActivity() {
    /**
     * The first access inflates the layout and calls setContentView, so whichever member reads
     * binding first also installs the screen.
     */
    private val binding by lazy { ActivityRegisterAccountBinding.inflate(layoutInflater).also { setContentView(it.root) } }

    override fun getTitleResId(): Int {
        return R.string.sign_up
    }

    override fun getToolbar(): MaterialToolbar =
        binding.toolbarBinding.toolbarApp

    private val viewModel: RegisterViewModel by viewModels()

    /**
     * isNullOrEmpty treats whitespace-only text as present, so such input goes on to the format
     * checks instead of triggering the empty-field toasts.
     */
    private fun isCodeEmpty(): Boolean = binding.registerCodeLayout.editText.text.isNullOrEmpty()

    private fun isEmailEmpty(): Boolean = binding.registerEmailLayout.editText.text.isNullOrEmpty()

    private fun isPhoneEmpty(): Boolean = binding.registerPhoneLayout.editText.text.isNullOrEmpty()

    override fun initView() {
        viewModel.verificationResultLiveData.observe(this) { result ->
            hideLoading()
            when (result) {
                is Result.Success -> {
                    val data = result.data
                    // Blocks repeat requests while the countdown runs; only the -1 branch below
                    // makes the button clickable again.
                    binding.registerCodeLayout.codeButton.isClickable = false
                    //发送验证码->启动计时器
                    viewModel.startCountdown()
                }
                is Result.Error -> {
                    val e = result.exception
                    toast(e.msg)
                }
            }
        }
        viewModel.countdownLiveData.observe(this) {
                // -1L marks the end of the countdown; any other value, for example 59, shows as
                // "59s后重新获取".
                if (it != -1L) {
                    binding.registerCodeLayout.setCodeText("${it}s后重新获取")
                } else {
                    binding.registerCodeLayout.setCodeText("获取验证码")
                    binding.registerCodeLayout.codeButton.isClickable = true
                }
        }
        viewModel.validateResultLiveData.observe(this) { result ->
            when (result) {
                is Result.Success -> {
                    val result = result.data
                    // The extras hold the field text at the moment the result arrives, read
                    // straight from the views.
                    val intent = Intent(this, CompleteInfoActivity::class.java)
                    intent.putExtra("phoneNumber",binding.registerPhoneLayout.editText.text.toString())
                    intent.putExtra("email",binding.registerEmailLayout.editText.text.toString())
                    startActivity(intent)
                }
                is Result.Error -> {
                    val e = result.exception
                    toast("验证码校验失败")
                }
            }
        }
    }

    override fun initData() {
        binding.registerEmailLayout.setEmailDigits()
        binding.registerCodeLayout.codeButton.setOnClickListener {
            //非空验证
            if (isPhoneEmpty() && isEmailEmpty()) {
                toast("手机号或邮箱不能为空")
                return@setOnClickListener
            }
            //格式验证
            val phone: String = if (!isPhoneEmpty()) {
                binding.registerPhoneLayout.editText.text.toString().also {
                    if (!Regular.isPhoneNumber(it)) {
                        toast("请输入正确的手机号")
                        return@setOnClickListener
                    }
                }
            } else ""
            val email: String = if (!isEmailEmpty()) {
                binding.registerEmailLayout.editText.text.toString().also {
                    if (!Regular.isEmailAddress(it)) {
                        toast("请输入正确的邮箱")
                        return@setOnClickListener
                    }
                }
            } else ""
            //显示加载框
            showLoading()
            // The argument order here is phone, then email, which is the reverse of
            // validateVerification below.
            viewModel.getVerifyCode(phone,email)
        }
        binding.nextStepButton.setOnClickListener {
            //非空验证
            if (isPhoneEmpty() && isEmailEmpty()) {
                toast("手机号或邮箱不能为空")
                return@setOnClickListener
            }
            // The code must be present before validation is requested, although the code field
            // itself is not format-checked.
            if (isCodeEmpty()) {
                toast("验证码不能为空")
                return@setOnClickListener
            }

            //格式验证
            val phone: String = if (!isPhoneEmpty()) {
                binding.registerPhoneLayout.editText.text.toString().also {
                    if (!Regular.isPhoneNumber(it)) {
                        toast("请输入正确的手机号")
                        return@setOnClickListener
                    }
                }
            } else ""
            val email: String = if (!isEmailEmpty()) {
                binding.registerEmailLayout.editText.text.toString().also {
                    if (!Regular.isEmailAddress(it)) {
                        toast("请输入正确的邮箱")
                        return@setOnClickListener
                    }
                }
            } else ""

            val code = if (!isCodeEmpty())
                binding.registerCodeLayout.editText.text.toString() else ""
            // The argument order is email, phone, code, unlike getVerifyCode, which takes phone
            // first.
            viewModel.validateVerification(email,phone,code)
        }
    }
}
