/*
 * Forwards meeting delete, details and join requests to ConferenceRepository in viewModelScope
 * coroutines, which are cancelled when the ViewModel is cleared. Delete and details results are
 * exposed through read-only LiveData for the UI to observe, while joinMeeting publishes nothing.
 */
package com.hikvision.cloud.ui.main.meeting

import androidx.hilt.lifecycle.ViewModelInject
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.hikvision.core.Result
import com.hikvision.core.entity.ConferenceDetails
import com.hikvision.core.entity.DeleteMeetingResponse
import kotlinx.coroutines.launch

class MeetingDetailsViewModel @ViewModelInject constructor(
    private val conferenceRepository: ConferenceRepository
) : ViewModel() {

    private var mutableDetails = MutableLiveData<Result<ConferenceDetails>>()
    var details: LiveData<Result<ConferenceDetails>> = mutableDetails

    private var mutableDeleteResult = MutableLiveData<Result<DeleteMeetingResponse>>()
    var deleteResult: LiveData<Result<DeleteMeetingResponse>> = mutableDeleteResult

    fun deleteMeeting(confID: String) {
        viewModelScope.launch {
            // viewModelScope runs on the main dispatcher, so value can be set directly; each call
            // replaces the previous result.
            mutableDeleteResult.value = conferenceRepository.deleteMeeting(confID)
        }
    }

    fun getMeetingDetails(id: String) {
        viewModelScope.launch {
            mutableDetails.value = conferenceRepository.getMeetingDetails(id)
        }
    }

    fun joinMeeting(
        confID: String,
        password: String?,
        nickname: String = "",
        cameraEnabled: Boolean = true,
        micMuted: Boolean = false
    ) {
        viewModelScope.launch {
            // The fourth argument is !micMuted and the fifth is cameraEnabled, so the argument
            // order differs from this method's parameters; with the defaults both are true.
            conferenceRepository.joinMeeting(confID, password, nickname, !micMuted, cameraEnabled)
        }
    }

}
