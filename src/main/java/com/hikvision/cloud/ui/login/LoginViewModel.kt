/*
 * Exposes login to the UI. login runs the repository call in viewModelScope and publishes its
 * Result through loginResultLiveData, while getPublicKey is a suspend pass-through that hands its
 * Result straight to the caller.
 */
package com.hikvision.cloud.ui.login

import androidx.hilt.lifecycle.ViewModelInject
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.hikvision.core.Result
import com.hikvision.core.entity.LoginResponseBean
import com.hikvision.core.entity.PublicKey
import kotlinx.coroutines.launch

class LoginViewModel @ViewModelInject constructor(
    private val repository: LoginRepository,
) : ViewModel() {
    private var loginResult = MutableLiveData<Result<LoginResponseBean>>()
    var loginResultLiveData: LiveData<Result<LoginResponseBean>> = loginResult

    private var publicKeyResult = MutableLiveData<Result<PublicKey>>()
    var publicKeyLiveData: LiveData<Result<PublicKey>> = publicKeyResult

    suspend fun getPublicKey() : Result<PublicKey> = repository.getPublicKey()

    fun login(userName: String, password: String) {
        // viewModelScope cancels this coroutine when the ViewModel is cleared and runs on the main
        // dispatcher, so assigning value is allowed here.
        viewModelScope.launch {
            loginResult.value = repository.login(userName, password)
        }
    }
}
