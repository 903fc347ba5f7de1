/*
 * Drives a verification-code flow. getCode requests a code, startCountdown publishes the seconds
 * left for the resend wait, and updateInfo submits the new phone or email with password and code.
 * Each repository result is published through its own LiveData. The single timer is cancelled in
 * onCleared.
 */
package com.hikvision.cloud.viewmodels

import android.os.CountDownTimer

import androidx.hilt.lifecycle.ViewModelInject
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.hikvision.cloud.repository.ChangeInfoRepository
import com.hikvision.core.Result
import com.hikvision.core.entity.VerificationResponseBean

import kotlinx.coroutines.launch

class ChangePhoneViewModel @ViewModelInject constructor(
    private val repository: ChangeInfoRepository
) : ViewModel() {
    private var mutableCodeResult = MutableLiveData<Result<VerificationResponseBean>>()

    var codeResult: LiveData<Result<VerificationResponseBean>> =
        mutableCodeResult

    private var mutableUpdateResult = MutableLiveData<Result<String>>()

    val updateResult: LiveData<Result<String>> = mutableUpdateResult

    private var mutableCountdown = MutableLiveData<Long>()
    var countdown: LiveData<Long> = mutableCountdown

    private var countDownTimer: CountDownTimer? = null

    fun startCountdown() {
        // Cancelling first keeps two timers from writing to mutableCountdown at once when the user
        // asks again.
        countDownTimer?.cancel()
        countDownTimer = object : CountDownTimer(60000L, 1000L) {
            override fun onFinish() {
                // -1 marks the end, separate from any tick value, so observers can re-enable
                // resending.
                mutableCountdown.value = -1L
                cancel()
            }

            override fun onTick(millisUntilFinished: Long) {
                // Integer division floors: 59500 ms left publishes 59.
                mutableCountdown.value = millisUntilFinished / 1000
            }

        }.start()
    }

    override fun onCleared() {
        countDownTimer?.cancel()
        super.onCleared()
    }

    /**
     * Both default to empty, so a caller passes only the one it is verifying.
     */
    fun getCode(phone: String = "", email: String = "") {
        viewModelScope.launch {
            mutableCodeResult.value =
                repository.requestVerificationCode(mail = email, phone = phone)
        }
    }

    fun updateInfo(
        email: String = "",
        phone: String? = "",
        password: String ,
        code: String
    ) {
        viewModelScope.launch {
            // A null phone is sent as empty.
            mutableUpdateResult.value = repository.updateInfo(
                phone = phone ?: "",
                mail = email,
                password = password,
                verificationCode = code
            )
        }
    }
}
