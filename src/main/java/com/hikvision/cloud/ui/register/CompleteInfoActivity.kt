/*
 * Collects the account, nickname and password that finish a registration begun with a phone number
 * or email from the intent, then registers and logs in. Each password keystroke updates four rule
 * flags and their tip rows, and the submit handler reads those flags. A successful register result
 * starts a login with the same password. A successful login stores the token and user, opens
 * MainActivity and finishes every activity in AppManager.
 */
package com.hikvision.cloud.ui.register

import android.content.Intent
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.textview.MaterialTextView
import com.hikvision.cloud.R
import com.hikvision.cloud.data.local.datastore.UserDataStore
import com.hikvision.cloud.databinding.ActivityCompleteInfoBinding
import com.hikvision.cloud.repository.UserSession
import com.hikvision.cloud.ui.main.MainActivity
import com.hikvision.cloud.util.AppManager
import com.hikvision.cloud.util.ContextUtils.toast
import com.hikvision.cloud.util.afterTextChanged
import com.hikvision.cloud.util.transform
import com.hikvision.core.Result
import com.hikvision.core.utils.Regular
import com.hikvision.cloud.util.StringUtils
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import javax.inject.Inject

@AndroidEntryPoint
class CompleteInfoActivity : Hilt_CompleteInfoActivity() {

    /**
     * Inflating the binding also calls setContentView, so the first access to binding anywhere
     * sets the layout.
     */
    private val binding by lazy { ActivityCompleteInfoBinding.inflate(layoutInflater).also { setContentView(it.root) } }

    override fun getToolbar(): MaterialToolbar {
        return binding.toolbar.toolbarApp
    }

    override fun getTitleResId(): Int {
        return R.string.complete_info
    }

    private val viewModel by viewModels<RegisterViewModel>()

    /**
     * Stays "" unless the intent carries a non-empty value, and is later sent to registerAccount
     * through toString().
     */
    private var phoneNumber: String? = ""
    private var email: String? = ""

    /**
     * These four flags are rewritten on each password edit by afterTextChanged, and the submit
     * click reads them.
     */
    private var isLengthValid = false
    private var isDigitValid = false
    private var isLetterValid = false
    private var hasSpecialChar = false
    override fun initData() {
        intent?.let {
            // A value is copied in only when the extra is non-empty, so an empty extra keeps the
            // "" default.
            if (it.getStringExtra("phoneNumber")!!.isNotEmpty()) {
                phoneNumber = it.getStringExtra("phoneNumber")
            }
            if (it.getStringExtra("email")!!.isNotEmpty()) {
                email = it.getStringExtra("email")
            }
        }
        setupSubmitListener()
        binding.completePassword.editText.let {
            // The rule tips show only while the password field has focus.
            it.setOnFocusChangeListener { view, hasFocus ->
                binding.tipsLl.visibility = if (hasFocus) View.VISIBLE else View.GONE
            }
            it.afterTextChanged { text ->
                // 检查长度
                isLengthValid = text.length >= 8
                updateTipView(binding.limitLength, isLengthValid)

                // 检查数字
                val containsNumber = !text.isBlank() && StringUtils.isContainNumeric(text)
                isDigitValid = containsNumber
                updateTipView(binding.limitDigit, isDigitValid)

                // 检查字母
                val containsLetter = (StringUtils.isContainLetters(text))
                isLetterValid = containsLetter
                updateTipView(binding.limitLetter, isLetterValid)

                // 检查特殊字符
                hasSpecialChar = Regular.run { text.isContainSpecialChar() }
                updateTipView(binding.limitMark, hasSpecialChar)
            }
        }

        viewModel.registerResultLiveData.observe(this) { result ->
            if (result is Result.Success) {
                val account = binding.completeAccountInput.editText.text
                // The login name falls back when the account field is empty: email if set, else
                // phone number. For example, with an empty account, email "" and phone "138…", it
                // logs in with the phone number.
                val name = if (account.isNullOrEmpty()) {
                    if (email.isNullOrEmpty()) phoneNumber else email
                } else binding.completeAccountInput.editText.text.toString().trim()
                // With no usable name, no login is attempted and nothing is shown.
                if (!name.isNullOrEmpty()) {
                    // The password is passed untrimmed, as registerAccount received it.
                    viewModel.login(name, binding.completePassword.editText.text.toString())
                }
            }
            if (result is Result.Error) {
                val apiException = result.exception
                toast(this, apiException.msg)
            }
        }
        viewModel.loginResultLiveData.observe(this) { result ->
            if (result is Result.Success) {
                val loginBean = result.data
                if (loginBean != null) {
                    // The token is set before the user is saved, so code that runs after this sees
                    // the new session.
                    UserSession.userToken = loginBean.token
                    val password = binding.completePassword.editText.text.toString().trim()
                    val user = loginBean.transform(password)
                    // The user is written to the data store before MainActivity starts and the
                    // back stack is cleared, so the saved user exists when MainActivity opens.
                    lifecycleScope.launch {
                        dataStore.updateUser(user)
                        val intent = Intent(this@CompleteInfoActivity, MainActivity::class.java)
                        startActivity(intent)
                        AppManager.getInstance().finishAllActivity()
                    }
                }
            }
            if (result is Result.Error) {
                val apiException = result.exception
                toast(this, apiException.msg)
            }
        }
    }

    @Inject
    lateinit var dataStore: UserDataStore
    /**
     * Marks one password rule row as met (checked color and checked_circle icon) or unmet
     * (colorIconAccent and check_circle icon), with the icon on the left.
     */
    private fun updateTipView(textView: MaterialTextView, isValid: Boolean) {
        if (isValid) {
            textView.setTextColor(getColor(R.color.checked))
            textView.setCompoundDrawablesWithIntrinsicBounds(
                ContextCompat.getDrawable(
                    this,
                    R.drawable.checked_circle
                ), null, null, null
            )
        } else {
            textView.setTextColor(getColor(R.color.colorIconAccent))
            textView.setCompoundDrawablesWithIntrinsicBounds(
                ContextCompat.getDrawable(
                    this, R.drawable.check_circle
                ), null, null, null
            )
        }
    }

    private fun setupSubmitListener() {
        // The checks run in order and stop at the first failure: confirmation match, the four
        // keystroke flags, Regular.isLegalPassword on the trimmed password, then a non-empty
        // nickname.
        binding.registerAndLogin.setOnClickListener {
            val account = binding.completeAccountInput.editText.text.toString().trim()
            val nickname = binding.completeNickNameInput.editText.text.toString().trim()
            val password = binding.completePassword.editText.text.toString()
            val doneP = binding.completePasswordDoneInput.editText.text.toString()

            if (doneP != password) {
                toast(this, "两次输入的密码不同")
                return@setOnClickListener
            }
            // Meeting all four live rules is not enough; Regular.isLegalPassword must also accept
            // the password.
            if (isLengthValid && isDigitValid && isLetterValid && hasSpecialChar) {
                if (!(Regular.isLegalPassword(password.trim()))) {
                    toast(this, getString(R.string.password_tips))
                    return@setOnClickListener
                }

            } else {
                toast(this, "密码不符合规则")
                return@setOnClickListener
            }

            if (nickname.isEmpty()) {
                toast(this, "请输入昵称")
                return@setOnClickListener
            }
            viewModel.registerAccount(
                email.toString(), phoneNumber.toString(), account, nickname, password
            )
        }
    }


}
