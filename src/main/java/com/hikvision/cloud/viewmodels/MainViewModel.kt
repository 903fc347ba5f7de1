/*
 * Fronts update checks, APK downloads and account lookups for the main screen. checkUpdate runs on
 * viewModelScope and posts the repository's answer to update. The other two calls go straight
 * through to the repository.
 */
package com.hikvision.cloud.viewmodels

import androidx.hilt.lifecycle.ViewModelInject
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.hikvision.cloud.data.entity.UpdateModel
import com.hikvision.cloud.repository.JobRepository
import kotlinx.coroutines.launch

@dagger.hilt.android.scopes.ActivityScoped
class MainViewModel @ViewModelInject constructor(
    private val repository: JobRepository
) : ViewModel() {

    private val mutableUpdate = MutableLiveData<UpdateModel>()
    val update: LiveData<UpdateModel> = mutableUpdate

    /**
     * 检查升级
     */
    fun checkUpdate() {
        viewModelScope.launch {
            mutableUpdate.value = repository.checkUpdate()
        }
    }

    /**
     * Runs on the caller's thread with no coroutine and returns the repository's Long unchanged.
     */
    fun downloadApk(url: String): Long {
        return repository.downloadApk(url)
    }

    suspend fun fetchAccountInfo(account: String) {
        repository.fetchAccountInfo(account)
    }

}
