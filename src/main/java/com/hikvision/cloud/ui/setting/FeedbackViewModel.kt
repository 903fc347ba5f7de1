/*
 * Sends user feedback through a repository and publishes the outcome as LiveData for the UI.
 * upload takes the stored nickname and account, adds the text and file, and posts the repository's
 * Result.
 */
package com.hikvision.cloud.ui.setting

import androidx.hilt.lifecycle.ViewModelInject
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.hikvision.cloud.data.local.datastore.UserDataStore
import com.hikvision.core.Result
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class FeedbackViewModel @ViewModelInject constructor(private val feedbackRepository: FeedbackRepository,
                                                     private val dataStore: UserDataStore): ViewModel() {

    private var mutableResult = MutableLiveData<Result<String>>()
    /**
     * Stays empty until the first upload finishes.
     */
    var result: LiveData<Result<String>> = mutableResult

    fun upload(content: String, file: String) {
        viewModelScope.launch {
            // first() suspends until each flow emits once, then takes that value.
            mutableResult.value = feedbackRepository.uploadFeedback(dataStore.nickName.first(), dataStore.account.first(), content, file)
        }
    }
}
