/*
 * Backs an account-update screen. Each request runs in viewModelScope and stores the repository's
 * Result in a private MutableLiveData exposed as read-only LiveData. A 60-second CountDownTimer
 * publishes the remaining seconds, and onCleared cancels it so no ticks arrive after the ViewModel
 * is gone.
 */
package com.hikvision.cloud.ui.main.user

import android.os.CountDownTimer
import androidx.hilt.lifecycle.ViewModelInject
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.hikvision.core.Result
import com.hikvision.core.entity.VerificationResponseBean
import kotlinx.coroutines.launch

class UserAccountViewModel @ViewModelInject constructor(private val userRepository: UserRepository) :
    ViewModel() {

    private var updateResult = MutableLiveData<Result<String>>()
    var updateResultLive: LiveData<Result<String>> = updateResult

    private var codeResult = MutableLiveData<Result<VerificationResponseBean>>()
    var codeResultLive: LiveData<Result<VerificationResponseBean>> = codeResult

    private var countdown = MutableLiveData<Long>()
    var countdownLive: LiveData<Long> = countdown

    private var timer: CountDownTimer? = null

    fun sendVerificationCode(phone: String, email: String) {
        viewModelScope.launch {
            codeResult.value = userRepository.requestVerificationCode(mail = email, phone = phone)
        }
    }

    /**
     * Cancelling the old timer first makes a repeated call restart from 60 rather than leaving two
     * timers writing to countdown.
     */
    fun startCountdown() {
        timer?.cancel()
        timer = object : CountDownTimer(60 * 1000, 1000) {
            override fun onFinish() {
                // -1 marks the end and never collides with the non-negative seconds that onTick
                // emits.
                countdown.value = -1
            }

            override fun onTick(millisUntilFinished: Long) {
                // Integer division truncates, so 59,987 ms left gives 59.
                countdown.value = millisUntilFinished / 1000
            }
        }.start()
    }

    fun updateUser(phone: String, email: String, code: String) {
        viewModelScope.launch {
            updateResult.value = userRepository.updateUser(mail = email, phone = phone, verificationCode = code)
        }
    }

    override fun onCleared() {
        timer?.cancel()
        super.onCleared()
    }
}
