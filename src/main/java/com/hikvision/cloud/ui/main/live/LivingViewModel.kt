/*
 * Runs repository calls in coroutines tied to the view model's lifetime: adding a live record
 * publishes its result to observers, while joining a meeting ignores the repository's result.
 */
package com.hikvision.cloud.ui.main.live

import androidx.hilt.lifecycle.ViewModelInject
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.hikvision.cloud.ui.main.meeting.ConferenceRepository
import com.hikvision.core.Result
import com.hikvision.core.entity.LiveRecordResponse
import kotlinx.coroutines.launch

class LivingViewModel @ViewModelInject constructor(
      private val repository: ConferenceRepository
): ViewModel(){
    private var mutableRecordResult: MutableLiveData<Result<LiveRecordResponse>> = MutableLiveData()
    var recordResult: LiveData<Result<LiveRecordResponse>> = mutableRecordResult

    /**
     * Sent with every addLiveRecord call, so set it before calling; it starts as an empty string.
     */
    var meetingId: String? = ""

    fun addLiveRecord(m: String?,n:String?,t:String?,type: String){
        viewModelScope.launch {
            // viewModelScope runs on the main thread, so assigning value directly is allowed and
            // observers receive each result.
            mutableRecordResult.value = repository.addLiveRecord(m, n, t, type, meetingId)
        }
    }

    /**
     * 加入会议
     */
    fun joinMeeting(confId: String, password: String? = "") {
        viewModelScope.launch {
            repository.joinMeeting(confId, password, "", true, false)
        }
    }
}
