/*
 * Passes the repository's live paging flow through to LiveListFragment; each getLives call builds
 * a new Pager flow with no caching here.
 */
package com.hikvision.cloud.ui.main.live

import androidx.hilt.lifecycle.ViewModelInject
import androidx.lifecycle.ViewModel
import androidx.paging.PagingData
import com.hikvision.core.entity.LiveSubData
import kotlinx.coroutines.flow.Flow

class LiveViewModel @ViewModelInject constructor(
    private val liveRepository: LiveRepository
) : ViewModel() {
    fun getLives(): Flow<PagingData<LiveSubData>> = liveRepository.getLives()
}
