/*
 * Lets the user set a new password, checking it as they type against four rules and sending it
 * through RegisterViewModel. initData reads phone, email and token from the intent, and sets up a
 * text watcher that restyles four tip views and updates four flags. The commit button needs all
 * four flags before it calls updatePassword. A successful result saves the password to
 * UserDataStore, opens MyActivity or LoginActivity and finishes this activity. An error shows its
 * message in a toast.
 */
package com.hikvision.cloud.ui.login

import android.content.Intent
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.textview.MaterialTextView
import com.hikvision.cloud.R
import com.hikvision.cloud.data.local.datastore.UserDataStore
import com.hikvision.cloud.databinding.ActivityModifyPasswordBinding
import com.hikvision.cloud.ui.register.RegisterViewModel
import com.hikvision.cloud.ui.setting.MyActivity
import com.hikvision.cloud.util.StringUtils
import com.hikvision.cloud.util.afterTextChanged
import com.hikvision.cloud.util.toast
import com.hikvision.core.Result
import com.hikvision.core.utils.Regular
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@AndroidEntryPoint
class ModifyPasswordActivity : Hilt_ModifyPasswordActivity() {

    /**
     * The first read of binding inflates the layout and calls setContentView, so the screen
     * appears only once binding is touched.
     */
    private val binding: ActivityModifyPasswordBinding by lazy {
        ActivityModifyPasswordBinding.inflate(layoutInflater).also {
            setContentView(it.root)
        }
    }

    /**
     * getStringExtra replaces these defaults with null when an extra is absent, and toString() at
     * the update call then sends the text "null".
     */
    private var phone: String? = ""
    private var email: String? = ""
    private var token: String? = ""
    private val viewModel by viewModels<RegisterViewModel>()

    @Inject
    lateinit var dataStore: UserDataStore

    override fun getToolbar(): MaterialToolbar {
        return binding.toolbar.toolbarApp
    }

    override fun getTitleResId(): Int {
        return R.string.modify_password
    }

    /**
     * Set only by the text watcher and kept for the latest edit; commit proceeds only when all
     * four are true.
     */
    private var lengthValid = false
    private var digitValid = false
    private var letterValid = false
    private var specialCharValid = false

    override fun initData() {
        phone = intent.getStringExtra("phone")
        email = intent.getStringExtra("email")
        token = intent.getStringExtra("token")

        // Either flow hides passwordTips; changePassword also decides where the user goes after
        // success.
        val changePassword = intent.getBooleanExtra("change_password", false)
        val forgotPassword = intent.getBooleanExtra("forgot_password", false)
        if (changePassword || forgotPassword) {
            binding.passwordTips.visibility = View.GONE
        }
        // The rule tips are visible only while the password field has focus.
        binding.password.editText.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) binding.tipsLayout.visibility = View.VISIBLE
            else binding.tipsLayout.visibility = View.GONE
        }
        // Every edit checks all four rules again, so deleting a character can turn a tip back off.
        // For example, a 7-character entry fails the length rule because 7 < 8, whatever else it
        // contains.
        binding.password.editText.afterTextChanged { str ->
            if (str.length >= 8) {
                binding.limitLength.applyTipStyle(true)
                lengthValid = true
            } else {
                binding.limitLength.applyTipStyle(false)
                lengthValid = false
            }
            // Blank input is never counted as containing a digit.
            if (str.isNotBlank() && StringUtils.isContainNumeric(str)) {
                binding.limitDigit.applyTipStyle(true)
                digitValid = true
            } else {
                binding.limitDigit.applyTipStyle(false)
                digitValid = false
            }
            if (StringUtils.isContainLetters(str)) {
                binding.limitLetter.applyTipStyle(true)
                letterValid = true
            } else {
                binding.limitLetter.applyTipStyle(false)
                letterValid = false
            }
            if (Regular.run { str.isContainSpecialChar() }) {
                binding.limitMark.applyTipStyle(true)
                specialCharValid = true
            } else {
                binding.limitMark.applyTipStyle(false)
                specialCharValid = false
            }
        }
        // Only Success and Error are handled; any other result is ignored.
        viewModel.updatePasswordResultLiveData.observe(this, Observer { result ->
            if (result is Result.Success) {
                lifecycleScope.launch(Dispatchers.Main) {
                    // Saves the field's text as it is when the result arrives. Navigation runs
                    // after this call in the same coroutine.
                    dataStore.updatePassword(binding.password.editText.text.toString())
                    val intent = when {
                        changePassword -> {
                            Intent(this@ModifyPasswordActivity, MyActivity::class.java)
                        }
                        else -> {
                            Intent(this@ModifyPasswordActivity, LoginActivity::class.java)
                        }
                    }
                    // If the target activity is already in the back stack, the activities above it
                    // are removed.
                    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                    startActivity(intent)
                    finish()
                }
            }
            if (result is Result.Error) {
                toast(result.exception.msg)
            }
        })

        binding.modCommit.setOnClickListener {
            val password = binding.password.editText.text.toString()
            // The match check runs first, so mismatched entries report password_not_same even when
            // the rules also fail.
            if (binding.passwordCommit.editText.text.toString() != password) {
                toast(R.string.password_not_same)
                return@setOnClickListener
            }
            if (lengthValid && digitValid && letterValid && specialCharValid) {
                // This extra check runs on the trimmed text, but the untrimmed password is what
                // gets sent.
                if (!Regular.isLegalPassword(password.trim())) {
                    toast(getString(R.string.password_tips))
                    return@setOnClickListener
                }
                viewModel.updatePassword(
                    email.toString().trim(),
                    phone.toString().trim(),
                    password,
                    token.toString()
                )
            } else {
                toast(getString(R.string.password_not_legal))
            }
        }
    }

    /**
     * A met rule gets the checked colour and checked_circle, an unmet one gets colorIconAccent and
     * check_circle. Either drawable goes at the start of the text, and the other three drawable
     * slots are cleared.
     */
    private fun MaterialTextView.applyTipStyle(isValid: Boolean) {
        if (isValid) {
            this.setTextColor(this@ModifyPasswordActivity.getColor(R.color.checked))
            this.setCompoundDrawablesWithIntrinsicBounds(
                ContextCompat.getDrawable(this@ModifyPasswordActivity, R.drawable.checked_circle),
                null,
                null,
                null
            )
        } else {
            this.setTextColor(this@ModifyPasswordActivity.getColor(R.color.colorIconAccent))
            this.setCompoundDrawablesWithIntrinsicBounds(
                ContextCompat.getDrawable(this@ModifyPasswordActivity, R.drawable.check_circle),
                null,
                null,
                null
            )
        }
    }
}
