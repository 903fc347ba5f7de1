/*
 * A view model that exposes three LiveData streams, one for the account list, one for the
 * meeting-creation result and one for the meeting-update result. Each public method launches a
 * coroutine in viewModelScope, awaits one ConferenceRepository call and publishes what it returns
 * to the matching stream. The streams are independent, so observers see each result only when its
 * own call finishes.
 */
package com.hikvision.cloud.ui.main.meeting

import androidx.hilt.lifecycle.ViewModelInject
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.hikvision.core.Result
import com.hikvision.core.entity.AddressListBean
import com.hikvision.core.entity.ConferenceDetails
import com.hikvision.core.entity.CreateMeetingRequestBean
import com.hikvision.core.entity.MeetingResponse
import com.hikvision.core.entity.UpdateMeetingResponse
import kotlinx.coroutines.launch

class ReserveMeetingViewModel @ViewModelInject constructor(private val conferenceRepository: ConferenceRepository) :
    ViewModel() {

    private val mutableMeetingResult =
        MutableLiveData<Result<MeetingResponse>>()

    var meetingResult: LiveData<Result<MeetingResponse>> =
        mutableMeetingResult

    private val mutableAddressList =
        MutableLiveData<Result<ArrayList<AddressListBean>>>()

    var addressList: LiveData<Result<ArrayList<AddressListBean>>> =
        mutableAddressList

    /**
     * The value is set from the viewModelScope coroutine, which runs on the main dispatcher by
     * default. Calling this twice leaves whichever result arrives last.
     */
    fun getAccount() {
        viewModelScope.launch {
            mutableAddressList.value = conferenceRepository.getAccountInfo()
        }
    }

    /**
     * Calls reverseMeeting on the repository and publishes its result to meetingResult.
     */
    fun reserveMeeting(createMeetingRequestBean: CreateMeetingRequestBean) {
        viewModelScope.launch {
            mutableMeetingResult.value =
                conferenceRepository.reverseMeeting(createMeetingRequestBean)
        }
    }

    private val mutableUpdateResult =
        MutableLiveData<Result<UpdateMeetingResponse>>()

    var updateResult: LiveData<Result<UpdateMeetingResponse>> =
        mutableUpdateResult

    /**
     * The ConferenceDetails is passed through unchanged, and the outcome reaches observers of
     * updateResult.
     */
    fun updateMeeting(updateMeetingRequest: ConferenceDetails) {
        viewModelScope.launch {
            mutableUpdateResult.value =
                conferenceRepository.updateMeeting(updateMeetingRequest)
        }
    }
}
