/*
 * Loads one page of contacts for a region from the address-info API, with keys starting at 1. The
 * first page is appended to a list owned by the caller, and that whole list is returned, so any
 * entries already in it come first; later pages return only what was fetched.
 */
package com.hikvision.cloud.ui.main.contact

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.hikvision.cloud.repository.UserSession
import com.hikvision.core.entity.AddressInfoRequestBean
import com.hikvision.core.entity.AddressInfoResponseBean
import com.hikvision.core.entity.AddressListBean
import com.hikvision.core.network.ApiService

class ContactPagingSource(
    private val regionIndexCode: String,
    private val apiService: ApiService,
    private val addressListBean: MutableList<AddressListBean>
) : PagingSource<Int, AddressListBean>() {

    /**
     * Returning null means a refresh always starts again from page 1 through the default key in
     * load.
     */
    override fun getRefreshKey(state: PagingState<Int, AddressListBean>): Int? {
        return null
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, AddressListBean> {
        try {
            val currentPage = params.key ?: 1
            val addressInfoRequestBean =
                AddressInfoRequestBean(regionIndexCode = regionIndexCode, pageNo = currentPage)
            val result: AddressInfoResponseBean? =
                apiService.getAddressInfo(UserSession.userToken, addressInfoRequestBean).data
            // Assumes ten entries per page: with total 25, page 1 gives 10<25 so key 2, page 2
            // gives 20<25 so key 3, and page 3 gives 30, which is not below 25, so paging ends; a
            // null result counts as total 0.
            val nextKey = if (currentPage * 10 < (result?.total ?: 0)) {
                currentPage + 1
            } else null
            return if (result != null) {
                if (currentPage == 1) {
                    // This changes the caller's list in place; a null list throws here and the
                    // catch turns it into an Error.
                    addressListBean.addAll(result.list!!)
                    LoadResult.Page(addressListBean, null, nextKey)
                } else {
                    LoadResult.Page(result.list!!, null, nextKey)
                }
            } else {
                if (currentPage == 1) {
                    LoadResult.Page(addressListBean, null, nextKey)
                } else {
                    LoadResult.Error(Throwable())
                }
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
            return LoadResult.Error(exception)
        }
    }

}
