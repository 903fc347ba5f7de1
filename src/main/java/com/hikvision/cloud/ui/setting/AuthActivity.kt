/*
 * Gates a settings flow behind the user's password. When next is tapped, the typed text is checked
 * for blankness, then against Regular.isLegalPassword, then against the password stored in
 * UserDataStore. Only a full match opens ChangePhoneNumberActivity with the typed password as an
 * extra. Each failed check shows a toast and leaves the screen as it is.
 */
package com.hikvision.cloud.ui.setting

import android.content.Intent
import com.google.android.material.appbar.MaterialToolbar
import com.hikvision.cloud.R
import com.hikvision.cloud.data.local.datastore.UserDataStore
import com.hikvision.cloud.databinding.ActivityAuthBinding
import com.hikvision.cloud.util.ContextUtils
import com.hikvision.cloud.util.Constants
import com.hikvision.core.utils.Regular
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

@AndroidEntryPoint
class AuthActivity : Hilt_AuthActivity() {

    @Inject
    lateinit var dataStore: UserDataStore

    override fun getTitleResId(): Int {
        return R.string.auth
    }

    /**
     * Inflating the layout also sets it as the content view, so whichever of getToolbar or
     * initData first touches binding attaches the layout to the activity.
     */
    private val binding by lazy {
        ActivityAuthBinding.inflate(layoutInflater).also {
            setContentView(it.root)
        }
    }

    override fun getToolbar(): MaterialToolbar = binding.toolbar.toolbarApp

    override fun initData() {
        binding.nextStep.setOnClickListener {
            val password = binding.passwordNext.editText.text
            if (password.isNullOrBlank()) {
                ContextUtils.toast(this, R.string.input_password)
                return@setOnClickListener
            }

            // The entered text is read as a String here for the legality and equality checks;
            // blank input has already returned above, so this text always has a non-whitespace
            // character.
            val inputText: String = binding.passwordNext.editText.text.toString()
            // Reads the stored password synchronously before comparing it with the input
            val localPassword = runBlocking { dataStore.password.first() }
            if (!Regular.isLegalPassword(inputText)) {
                ContextUtils.toast(this, getString(R.string.password_not_legal))
                return@setOnClickListener
            }
            if (inputText != localPassword) {
                ContextUtils.toast(this, getString(R.string.input_correct_password))
                return@setOnClickListener
            }

            val intent = Intent(this, ChangePhoneNumberActivity::class.java)
            intent.putExtra(Constants.PASSWORD, inputText)
            startActivity(intent)
        }
    }

}
