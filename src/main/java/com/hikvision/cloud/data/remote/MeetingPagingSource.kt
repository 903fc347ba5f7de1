/*
 * Loads conferences whose status is in the given type array one page at a time for the Paging
 * library, using the current session token. Keys start at 1 and only move forward. A response
 * without data, or any thrown exception, ends as a LoadResult.Error.
 */
package com.hikvision.cloud.data.remote

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.hikvision.cloud.repository.UserSession
import com.hikvision.core.HIKException
import com.hikvision.core.handleException
import com.hikvision.core.entity.Conference
import com.hikvision.core.entity.ConferenceListRequestBean
import com.hikvision.core.network.ApiService

class MeetingPagingSource(
    private val type: IntArray,
    private val apiService: ApiService
) : PagingSource<Int, Conference>() {
    @Suppress("RedundantNullableReturnType")
    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Conference> {
        return try {
            val position = params.key ?: 1
            val pagePostBean = ConferenceListRequestBean(pageNo = position, status = type)
            // The next key below compares the conferences covered so far with total. Position 3
            // and total 25 gives 30 < 25, which is false, so paging stops. Total 31 would request
            // page 4.
            val result = apiService.getMeetingList(UserSession.userToken, pagePostBean)
            // pages hold 10 conferences each
            val nextKey = if (position * 10 < (result.data?.total ?: 0)) position + 1  else null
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
    override fun getRefreshKey(state: PagingState<Int, Conference>): Int? {
        // With no refresh key, a refresh reloads from page 1, since load treats a null key as 1.
        return null
    }
}
