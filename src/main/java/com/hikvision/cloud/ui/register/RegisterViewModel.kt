/*
 * Runs the account screens' network steps (verification code request and check, registration,
 * login and password update), each in a coroutine on viewModelScope, and publishes the
 * repository's Result to its own LiveData for the screen to observe. Registration and password
 * update first pass the password and UserSession.deviceId through Security.encryptSensitive, then
 * send element 1 as the identity and element 0 as the password. A separate one-minute timer feeds
 * countdownLiveData and is cancelled when the ViewModel is cleared.
 */
package com.hikvision.cloud.ui.register

import android.os.CountDownTimer
import androidx.hilt.lifecycle.ViewModelInject
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.hikvision.cloud.repository.UserSession
import com.hikvision.core.Result
import com.hikvision.core.entity.LoginResponseBean
import com.hikvision.core.entity.RegisterRequestBean
import com.hikvision.core.entity.UpdatePasswordRequestBean
import com.hikvision.core.entity.VerificationResponseBean
import com.hikvision.core.security.Security
import kotlinx.coroutines.launch

class RegisterViewModel @ViewModelInject constructor(
    private val repository: RegisterRepository
) : ViewModel() {
    /**
     * Each private MutableLiveData is written only inside this class; the UI observes the public
     * read-only LiveData view.
     */
    private val _verificationResult = MutableLiveData<Result<VerificationResponseBean>>()
    var verificationResultLiveData: LiveData<Result<VerificationResponseBean>> = _verificationResult

    private val _validateResult = MutableLiveData<Result<String>>()
    var validateResultLiveData: LiveData<Result<String>> = _validateResult

    private val _registerResult = MutableLiveData<Result<String>>()
    var registerResultLiveData: LiveData<Result<String>> = _registerResult

    private val _loginResult = MutableLiveData<Result<LoginResponseBean>>()
    var loginResultLiveData: LiveData<Result<LoginResponseBean>> = _loginResult

    private val _updatePasswordResult = MutableLiveData<Result<String>>()
    var updatePasswordResultLiveData:LiveData<Result<String>> = _updatePasswordResult

    /**
     * token goes to the repository beside the request, not inside it, and the empty-string
     * defaults let callers supply only email or only phone.
     */
    fun updatePassword(email: String = "", phone: String = "", newPassword: String = "" ,token:String){
        viewModelScope.launch {
            val pair = Security.encryptSensitive(
                "ENCRYPTION_KEY_PLACEHOLDER",
                UserSession.deviceId,
                newPassword
            )
            val identity = pair[1]
            val pwd = pair[0]
            val updatePasswordRequestBean = UpdatePasswordRequestBean(email, phone, identity, pwd)
            // Setting value directly works because viewModelScope runs on the main thread, and
            // each later call overwrites the earlier result.
            _updatePasswordResult.value = repository.updatePassword(token,updatePasswordRequestBean)
        }
    }

    fun validateVerification(email: String = "", phone: String = "", verifyCode: String){
        viewModelScope.launch {
            _validateResult.value = repository.validateVerification(email, phone, verifyCode)
        }
    }

    /**
     * Takes phone before email, the reverse of the other methods, so named arguments keep them
     * from being swapped.
     */
    fun getVerifyCode(phone: String = "", email: String = "") {
        viewModelScope.launch {
            _verificationResult.value = repository.requestVerificationCode(phone, email)
        }
    }

    fun login(userName: String, password: String) {
        viewModelScope.launch {
            // The password is passed as given, unlike registerAccount and updatePassword, which
            // encrypt it first.
            _loginResult.value = repository.login(userName, password)
        }
    }

    fun registerAccount(
        email: String = "",
        phone: String = "",
        account: String = "",
        nickname: String = "",
        password: String = ""
    ) {
        viewModelScope.launch {
            val pair = Security.encryptSensitive(
                "ENCRYPTION_KEY_PLACEHOLDER",
                UserSession.deviceId,
                password
            )
            val identity = pair[1]
            val pwd = pair[0]
            val registerRequestBean =
                RegisterRequestBean(account, email, phone, nickname, identity, pwd)
            _registerResult.value = repository.registerAccount(registerRequestBean)
        }
    }

    private var countDownTimer: CountDownTimer? = null
    private val _countdown = MutableLiveData<Long>()
    var countdownLiveData :LiveData<Long> = _countdown

    /**
     * Cancelling any running timer first means only one timer updates _countdown at a time.
     */
    fun startCountdown(){
        countDownTimer?.cancel()
        countDownTimer = object : CountDownTimer(1 * 60 * 1000L, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                // Whole seconds left, truncated: 59999 ms becomes 59.
                _countdown.value = millisUntilFinished/1000
            }

            override fun onFinish() {
                // -1 marks the end and cannot be confused with a tick value, which is never
                // negative.
                _countdown.value = -1
                this.cancel()
            }
        }

        countDownTimer?.start()
    }

    override fun onCleared() {
        // Stops further ticks once the ViewModel is gone.
        countDownTimer?.cancel()
        super.onCleared()
    }

}
