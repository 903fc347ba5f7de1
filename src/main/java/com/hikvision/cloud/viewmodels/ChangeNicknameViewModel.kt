/*
 * Sends a nickname change to the repository in viewModelScope and publishes the returned Result
 * through read-only LiveData.
 */
package com.hikvision.cloud.viewmodels

import androidx.hilt.lifecycle.ViewModelInject
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.hikvision.cloud.repository.ChangeInfoRepository
import com.hikvision.core.Result

import kotlinx.coroutines.launch

class ChangeNicknameViewModel @ViewModelInject constructor(
    private val repository: ChangeInfoRepository
) : ViewModel() {
    private var mutableResult = MutableLiveData<Result<String>>()

    var result: LiveData<Result<String>> = mutableResult

    fun updateNickname(nickname: String) {
        viewModelScope.launch {
            // Each call overwrites the previous value, so observers see only the latest outcome.
            mutableResult.value = repository.updateNickname(nickname)
        }
    }
}
