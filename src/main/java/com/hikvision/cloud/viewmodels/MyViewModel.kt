/*
 * Runs logout for the user screen. logout launches on viewModelScope and stores the repository's
 * Result in result, where observers receive it.
 */
package com.hikvision.cloud.viewmodels

import androidx.hilt.lifecycle.ViewModelInject
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.hikvision.cloud.ui.main.user.UserRepository
import com.hikvision.core.Result
import kotlinx.coroutines.launch

class MyViewModel @ViewModelInject constructor(
    private val repository: UserRepository
) : ViewModel() {

    private var mutableResult = MutableLiveData<Result<String>>()
    var result: LiveData<Result<String>> = mutableResult


    /**
     * 登出接口
     */
    fun logout() {
        viewModelScope.launch {
            // Setting value directly works because viewModelScope runs on the main dispatcher.
            mutableResult.value = repository.logout()
        }
    }

}
