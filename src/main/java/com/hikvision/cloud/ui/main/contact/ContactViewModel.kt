/*
 * Hands contact paging flows from ContactRepository straight to the caller and runs region loading
 * and contact search in viewModelScope. Each result goes into a private MutableLiveData that the
 * UI sees only through its read-only LiveData.
 */
package com.hikvision.cloud.ui.main.contact

import androidx.hilt.lifecycle.ViewModelInject
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import com.hikvision.cloud.data.local.database.ContactRepository
import com.hikvision.core.Result
import com.hikvision.core.entity.AddressInfoResponseBean
import com.hikvision.core.entity.AddressListBean
import com.hikvision.core.entity.RegionResponseBean
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

class ContactViewModel @ViewModelInject constructor(private val contactRepository: ContactRepository) :
    ViewModel() {

    private var regionResultLiveData: MutableLiveData<Result<RegionResponseBean?>> = MutableLiveData()
    var regionResult: LiveData<Result<RegionResponseBean?>> = regionResultLiveData

    private var addressInfoResultLiveData: MutableLiveData<Result<AddressInfoResponseBean?>> = MutableLiveData()
    var addressInfoResult: LiveData<Result<AddressInfoResponseBean?>> = addressInfoResultLiveData

    fun getContacts(regionIndexCode: String, addressListBean: MutableList<AddressListBean>): Flow<PagingData<AddressListBean>> =
        contactRepository.getContacts(regionIndexCode, addressListBean)

    fun loadRegions() {
        // viewModelScope runs on the main dispatcher, so setting value here is allowed, and the
        // call is cancelled if the ViewModel is cleared first.
        viewModelScope.launch {
            regionResultLiveData.value = contactRepository.allContacts()
        }
    }

    fun searchAddress(keyword: String?): Flow<PagingData<AddressListBean>> = contactRepository.searchAddress(keyword)

    /**
     * Each call starts its own coroutine, so when searches overlap, the one that finishes last
     * sets the LiveData, which may not be the newest keyword.
     */
    fun searchContact(name: String) {
        viewModelScope.launch {
            addressInfoResultLiveData.value = contactRepository.searchContact(name)
        }
    }
}
