/*
 * Builds the paged stream of live entries that LiveViewModel hands to the fragment.
 */
package com.hikvision.cloud.ui.main.live

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import com.hikvision.cloud.data.remote.LivePagingSource
import com.hikvision.core.Repository
import com.hikvision.core.entity.LiveSubData
import com.hikvision.core.network.ApiService
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow

@Singleton
class LiveRepository @Inject constructor(private val apiService: ApiService) : Repository() {

    /**
     * Pages hold 10 entries; the factory makes a fresh LivePagingSource after every invalidation,
     * such as an adapter refresh.
     */
    fun getLives(): Flow<PagingData<LiveSubData>> = Pager(PagingConfig(10)) {
        LivePagingSource(apiService)
    }.flow
}
