/*
 * Runs the login screen: on start it pre-fills the saved account and password, fetches a public
 * key into UserSession, and observes the view model's login result. The login, register, reset and
 * settings buttons stay blocked until the privacy checkbox sets isAccessExport. Login also needs
 * both fields non-empty before it shows loading and calls viewModel.login. A success stores the
 * token, saves the user through UserDataStore, then opens MainActivity and finishes; an error
 * becomes a toast chosen by errorCode, and two codes also open the identity check screen.
 * dataBinding is assigned in initView and read by every later step, so initView must run first.
 */
package com.hikvision.cloud.ui.login

import android.content.Intent
import android.graphics.Color
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.hikvision.cloud.R
import com.hikvision.cloud.data.local.datastore.UserDataStore
import com.hikvision.cloud.databinding.ActivityLoginBinding
import com.hikvision.cloud.repository.UserSession
import com.hikvision.cloud.ui.main.MainActivity
import com.hikvision.cloud.ui.register.CheckIdentityActivity
import com.hikvision.cloud.ui.register.RegisterAccountActivity
import com.hikvision.cloud.ui.setting.GlobalSettingActivity
import com.hikvision.cloud.util.ContextUtils
import com.hikvision.cloud.util.transform
import com.hikvision.core.Result
import com.hikvision.core.entity.LoginResponseBean
import com.hikvision.tool.securitycompliance.PrivacyManager
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.first

@AndroidEntryPoint
class LoginActivity : Hilt_LoginActivity() {

    /**
     * Supplies the saved account and password as flows and receives the user record after a
     * successful login.
     */
    @Inject
    lateinit var dataStore: UserDataStore

    private val viewModel by viewModels<LoginViewModel>()
    private lateinit var dataBinding: ActivityLoginBinding

    override fun initView() {
        dataBinding = DataBindingUtil.setContentView(this, R.layout.activity_login)
    }

    override fun initData() {
        //预填充账号密码
        lifecycleScope.launch(Dispatchers.Main) {
            // first() suspends until the flow emits, so the account is filled before the password
            // is read.
            val account = dataStore.account.first()
            dataBinding.username.setText(account)
            val password = dataStore.password.first()
            dataBinding.password.setText(password)
        }
        //获取公钥
        lifecycleScope.launch {
            // A non-Success result is ignored and UserSession.deviceId keeps its previous value.
            val publicKeyResult = viewModel.getPublicKey()
            if (publicKeyResult is Result.Success) {
                val data = publicKeyResult.data
                //存储公钥到UserSession
                UserSession.deviceId = data?.publicKey!!
            }
        }
        //观察登录
        val observer = Observer<Result<LoginResponseBean>> {
            // Runs for every emission, success or error, and undoes the showLoading called by the
            // login button.
            hideLoading()
            // A Success whose data is null does nothing beyond hiding the loading indicator.
            if (it is Result.Success) {
                val data: LoginResponseBean? = it.data
                if (data != null) {
                    // transform receives the password as it reads in the field when the result
                    // arrives, so the saved user carries that text together with the response
                    // data.
                    val userInfo2 = data.transform(dataBinding.password.text.toString())
                    //存储token到UserSession
                    UserSession.userToken = data.token
                    //存储数据到LocalDataStore
                    lifecycleScope.launch {
                        // updateUser finishes before MainActivity starts, so the next screen finds
                        // the user already stored; finish keeps the login screen off the back
                        // stack.
                        dataStore.updateUser(userInfo2)
                        startActivity(Intent(this@LoginActivity, MainActivity::class.java))
                        finish()
                    }
                }
            }
            if (it is Result.Error) {
                val exception = it.exception
                //根据errorCode分别提醒
                if (exception.errorCode == "0xb5401029" || exception.errorCode == "0xb5401005") {
                    // For these two codes, exception.data is cast to LoginResponseBean and its
                    // mobilePhone and email go to CheckIdentityActivity as the "phone" and "email"
                    // extras.
                    ContextUtils.toast(this, exception.msg)
                    //带参数跳转到切换验证模式
                    val data = exception.data as LoginResponseBean
                    val intent = Intent(this@LoginActivity, CheckIdentityActivity::class.java)
                    intent.putExtra("phone", data.mobilePhone)
                    intent.putExtra("email", data.email)
                    startActivity(intent)
                } else if (exception.errorCode == "0xb5401008") {
                    val data = exception.data as LoginResponseBean
                    ContextUtils.toast(this, exception.msg + ", 请" + data.lockRemainTime + "后重试")
                } else if (exception.errorCode == "0xb5401002") {
                    val data = exception.data as LoginResponseBean
                    // remainNum is appended to the message; for example, remainNum 3 gives msg
                    // followed by ", 剩余3次".
                    ContextUtils.toast(this, exception.msg + ", 剩余" + data.remainNum + "次")
                } else {
                    // Any other errorCode only shows the server message.
                    ContextUtils.toast(this, exception.msg)
                }
            }
        }
        // The observer is tied to this activity's lifecycle, so results arrive only while it is
        // started and the observer is removed on destroy.
        viewModel.loginResultLiveData.observe(this, observer)

        bindListeners()
    }

    private fun setupPrivacyText() {
        val span = SpannableString(getString(R.string.agree_user_pri_proto_text))
        val foregroundColorSpan =
            ForegroundColorSpan(ContextCompat.getColor(this, R.color.colorPrimary))
        val foregroundColorSpan2 =
            ForegroundColorSpan(ContextCompat.getColor(this, R.color.colorPrimary))
        // Span ends are exclusive: 7..13 covers characters 7 to 12 (six characters) and 14..20
        // covers 14 to 19, leaving character 13 plain. These offsets must match
        // agree_user_pri_proto_text in every locale, because a string shorter than 20 characters
        // makes setSpan throw.
        span.setSpan(foregroundColorSpan, 7, 13, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        span.setSpan(foregroundColorSpan2, 14, 20, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

        val span1 = object : ClickableSpan() {
            override fun onClick(widget: View) {
                val webUrl = getString(R.string.service_protocol_url)
                val webTitle = getString(R.string.kServiceProtoce)
                PrivacyManager.openWebPage(this@LoginActivity, webUrl, webTitle)
            }

            // Removes the underline and sets the link colour; span2 only removes the underline and
            // keeps the colour from foregroundColorSpan2.
            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false
                ds.color = ContextCompat.getColor(this@LoginActivity, R.color.colorPrimary)
            }
        }
        val span2 = object : ClickableSpan() {
            override fun onClick(widget: View) {
                val webUrl = getString(R.string.privacy_policy_url)
                val webTitle = getString(R.string.kPrivacyPolicy)
                PrivacyManager.openWebPage(this@LoginActivity, webUrl, webTitle)
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false
            }
        }
        // The clickable spans cover the same ranges as the colour spans, so the coloured words are
        // exactly the tappable ones.
        span.setSpan(span1, 7, 13, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        span.setSpan(span2, 14, 20, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        dataBinding.userPrivacyService.text = span
        // The transparent highlight hides the press background, and LinkMovementMethod is needed
        // for the ClickableSpans to receive taps.
        dataBinding.userPrivacyService.highlightColor = Color.TRANSPARENT
        dataBinding.userPrivacyService.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * Mirrors the privacy checkbox and starts false, so each gated button shows
     * service_protoc_error until the box is checked.
     */
    private var isAccessExport = false
    private fun bindListeners() {
        dataBinding.password.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            // Clears any error shown on textInputLayout3 as soon as the password text changes; the
            // username listener below does the same for textInputUserName.
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                if (dataBinding.textInputLayout3.error != null) {
                    dataBinding.textInputLayout3.error = null
                }
            }

            override fun afterTextChanged(p0: Editable?) {
            }

        })
        dataBinding.username.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                if (dataBinding.textInputUserName.error != null) {
                    dataBinding.textInputUserName.error = null
                }
            }

            override fun afterTextChanged(p0: Editable?) {
            }
        })
        dataBinding.login.setOnClickListener {
            // The checks run in order (account, then password, then agreement), and the first one
            // that fails shows its toast and returns without logging in.
            if (dataBinding.username.text.isNullOrEmpty()) {
                ContextUtils.toast(this, "请输入账号")
                return@setOnClickListener
            }
            if (dataBinding.password.text.isNullOrEmpty()) {
                ContextUtils.toast(this, "请输入密码")
                return@setOnClickListener
            }
            if (!isAccessExport) {
                ContextUtils.toast(this, getString(R.string.service_protoc_error))
                return@setOnClickListener
            }
            showLoading()
            // The raw field text is passed without trimming.
            viewModel.login(
                dataBinding.username.text.toString(),
                dataBinding.password.text.toString()
            )
        }

        dataBinding.register.setOnClickListener {
            if (!isAccessExport) {
                ContextUtils.toast(this, getString(R.string.service_protoc_error))
                return@setOnClickListener
            }
            startActivity(Intent(this, RegisterAccountActivity::class.java))
        }
        dataBinding.reset.setOnClickListener {
            if (!isAccessExport) {
                ContextUtils.toast(this, getString(R.string.service_protoc_error))
                return@setOnClickListener
            }
            val intent = Intent(this@LoginActivity, CheckIdentityActivity::class.java)
            // The forgot_password flag separates this route from the login-error route, which
            // sends phone and email extras instead.
            intent.putExtra("forgot_password", true)
            startActivity(intent)
        }
        dataBinding.settingsImg.setOnClickListener {
            if (!isAccessExport) {
                ContextUtils.toast(this, getString(R.string.service_protoc_error))
                return@setOnClickListener
            }
            startActivity(Intent(this, GlobalSettingActivity::class.java))
        }
        // Each change of the checkbox overwrites isAccessExport, so unchecking it blocks the
        // buttons again.
        dataBinding.userPrivacyService.setOnCheckedChangeListener { buttonView, isChecked ->
            isAccessExport = isChecked
        }
        // The privacy text is built after the listeners are bound.
        setupPrivacyText()
    }
}
