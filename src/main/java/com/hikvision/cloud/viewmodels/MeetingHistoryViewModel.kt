/*
 * Hands the repository's paged conference history to the UI as a Flow of PagingData. The Flow is
 * fetched from the repository afresh on every call, with nothing cached here.
 */
package com.hikvision.cloud.viewmodels

import androidx.hilt.lifecycle.ViewModelInject
import androidx.lifecycle.ViewModel
import androidx.paging.PagingData
import com.hikvision.cloud.ui.main.meeting.ConferenceRepository
import com.hikvision.core.entity.Conference
import kotlinx.coroutines.flow.Flow

class MeetingHistoryViewModel @ViewModelInject constructor(
    private val repository: ConferenceRepository
) : ViewModel() {

    fun getConferences(): Flow<PagingData<Conference>> {
        return repository.getMeetingLists()
    }
}
