/*
 * Exposes the repository's paged conference stream to the list screen; each call delegates to the
 * repository with an empty int array.
 */
package com.hikvision.cloud.ui.main.meeting

import androidx.hilt.lifecycle.ViewModelInject
import androidx.lifecycle.ViewModel
import androidx.paging.PagingData
import com.hikvision.core.entity.Conference
import kotlinx.coroutines.flow.Flow

class MeetingListViewModel @ViewModelInject constructor(private val conferenceRepository: ConferenceRepository) :
    ViewModel() {
    fun conferencePagingFlow(): Flow<PagingData<Conference>> {
        return conferenceRepository.getMeetingLists(intArrayOf())
    }
}
