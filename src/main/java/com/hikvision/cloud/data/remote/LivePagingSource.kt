/*
 * Loads live streams page by page for the Paging library. Each load asks the API for one page of
 * M3U8 streams with the current session token. The result carries the key of the next page, or
 * null when there is no next page. Loading starts at page 1 and only moves forward. A response
 * without data, or any thrown exception, becomes a LoadResult.Error.
 */
package com.hikvision.cloud.data.remote

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.hikvision.cloud.repository.UserSession
import com.hikvision.core.HIKException
import com.hikvision.core.handleException
import com.hikvision.core.entity.LiveInfo
import com.hikvision.core.entity.LiveSubData
import com.hikvision.core.network.ApiService

private const val STREAM_TYPE_M3U8 = 1

class LivePagingSource(private val apiService: ApiService) : PagingSource<Int,LiveSubData>() {

    @Suppress("RedundantNullableReturnType")
    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, LiveSubData> {
        return try {
            val position = params.key ?: 1
            val livePostBean = LiveInfo(STREAM_TYPE_M3U8, position)
            val result = apiService.getLiveList(UserSession.userToken, livePostBean)
            // The next page is requested only while the current position is below the response's
            // pageNo, which counts as 0 when absent. For example, position 2 with pageNo 3 gives
            // nextKey 3.
            val nextKey = if (position < (result.data?.pageNo ?: 0)) position + 1 else null
            if (result.data != null) {
                LoadResult.Page(
                    data = result.data?.list!!,
                    prevKey = null,
                    nextKey = nextKey
                )
            } else {
                LoadResult.Error(HIKException("2000", "请求失败"))
            }
        } catch (e: Exception) {
            e.printStackTrace();
            LoadResult.Error(e.handleException().exception)
        }
    }

    @Suppress("RedundantNullableReturnType")
    override fun getRefreshKey(state: PagingState<Int, LiveSubData>): Int? {
        // A null refresh key makes a refresh start again at page 1, because load falls back to 1.
        return null
    }
}
