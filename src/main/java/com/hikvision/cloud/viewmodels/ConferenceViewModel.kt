/*
 * Exposes meeting creation and joining to the UI. Each call launches a coroutine in
 * viewModelScope, which is cancelled when the ViewModel is cleared. Only creation publishes its
 * outcome, by setting result for observers. Joining passes its flags to the repository and stores
 * nothing.
 */
package com.hikvision.cloud.viewmodels

import androidx.hilt.lifecycle.ViewModelInject
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.hikvision.cloud.ui.main.meeting.ConferenceRepository
import com.hikvision.core.Result
import com.hikvision.core.entity.CreateMeetingRequestBean
import com.hikvision.core.entity.MeetingResponse
import kotlinx.coroutines.launch

class ConferenceViewModel @ViewModelInject constructor(
    private val repository: ConferenceRepository
) : ViewModel() {

    private var mutableResult = MutableLiveData<Result<MeetingResponse>>()
    var result: LiveData<Result<MeetingResponse>> = mutableResult


    fun createMeeting(createMeetingRequestBean: CreateMeetingRequestBean) {
        viewModelScope.launch {
            mutableResult.value = repository.createMeeting(createMeetingRequestBean)
        }
    }

    fun joinMeeting(
        confCode: String,
        password: String?,
        nickname: String = "",
        cameraEnabled: Boolean = true,
        micMuted: Boolean = false
    ) {
        viewModelScope.launch {
            // micMuted is negated and placed ahead of cameraEnabled, so the repository gets the
            // mic flag first, true when the mic is on.
            repository.joinMeeting(confCode, password, nickname, !micMuted, cameraEnabled)
        }
    }


}
