/*
 * Fetches contact and region data from the remote API for the contacts screens. One-shot requests
 * send the current session token inside safeCall and return a Result. List requests are exposed as
 * flows of pages built by Pager.
 */
package com.hikvision.cloud.data.local.database

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import com.hikvision.cloud.repository.UserSession
import com.hikvision.cloud.ui.main.contact.ContactPagingSource
import com.hikvision.cloud.ui.main.contact.SearchPagingSource
import com.hikvision.core.Repository
import com.hikvision.core.Result
import com.hikvision.core.entity.AddressInfoRequestBean
import com.hikvision.core.entity.AddressInfoResponseBean
import com.hikvision.core.entity.AddressListBean
import com.hikvision.core.entity.RegionResponseBean
import com.hikvision.core.network.ApiService
import kotlinx.coroutines.flow.Flow
import javax.inject.Inject

class ContactRepository @Inject constructor(private val apiService: ApiService) : Repository() {

    suspend fun allContacts(): Result<RegionResponseBean> {
        return safeCall {
            apiService.getRegion(UserSession.userToken)
        }
    }

    /**
     * Pages hold 10 items. Every ContactPagingSource the factory creates, including after an
     * invalidation, receives the same mutable addressListBean list, so that list is shared across
     * sources.
     */
    fun getContacts(
        regionIndexCode: String,
        addressListBean: MutableList<AddressListBean>
    ): Flow<PagingData<AddressListBean>> = Pager(
        config = PagingConfig(pageSize = 10),
        pagingSourceFactory = { ContactPagingSource(regionIndexCode, apiService, addressListBean) },
    ).flow

    /**
     * The name is handed unchanged to each new SearchPagingSource, even when null. Pages here also
     * hold 10 items.
     */
    fun searchAddress(name: String?): Flow<PagingData<AddressListBean>> = Pager(
        config = PagingConfig(pageSize = 10),
        pagingSourceFactory = { SearchPagingSource(name, apiService) },
    ).flow

    /**
     * Only the name is sent.
     */
    suspend fun searchContact(name: String): Result<AddressInfoResponseBean> {
        val bean = AddressInfoRequestBean(
            name = name
        )
        return safeCall {
            apiService.getAddressInfo(
                UserSession.userToken,
                bean
            )
        }
    }

}
