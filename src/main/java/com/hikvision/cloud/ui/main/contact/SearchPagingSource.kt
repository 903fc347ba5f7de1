/*
 * Loads address-book search results page by page for Paging, sending the keyword, the session
 * token and a page number that starts at 1. Pages only link forward, and refresh always restarts
 * from page 1 because getRefreshKey returns null.
 */
package com.hikvision.cloud.ui.main.contact

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.hikvision.cloud.repository.UserSession
import com.hikvision.core.entity.AddressInfoRequestBean
import com.hikvision.core.entity.AddressListBean
import com.hikvision.core.network.ApiService

class SearchPagingSource(
    private val keyword: String?,
    private val apiService: ApiService
) : PagingSource<Int, AddressListBean>() {
    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, AddressListBean> {
        try {
            val currentPage = params.key ?: 1
            val response = apiService.getAddressInfo(
                UserSession.userToken,
                AddressInfoRequestBean(null, true, keyword, currentPage)
            )
            val data = response.data
            // pageNo is compared with the current page to decide whether a next page exists. For
            // example, page 1 with pageNo 3 gives key 2, page 3 gives null and paging stops, and
            // missing data counts as 0.
            val nextKey = if (currentPage < (data?.pageNo ?: 0))
                currentPage + 1
            else
                null
            // Null data becomes an error result, and a null list throws, which the catch below
            // turns into an error result.
            return if (response.data != null) LoadResult.Page(
                data = data!!.list!!,
                prevKey = null,
                nextKey = nextKey
            ) else LoadResult.Error(Throwable())
        } catch (e: Exception) {
            e.printStackTrace()
            return LoadResult.Error(e)
        }
    }

    override fun getRefreshKey(state: PagingState<Int, AddressListBean>): Int? {
        return null
    }
}
