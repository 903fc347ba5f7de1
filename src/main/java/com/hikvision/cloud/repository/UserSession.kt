/*
 * Holds process-wide session state: the token, the device id, the selected address id and two
 * address lists. addressList is the committed list and tempAddressList is a working copy. Each
 * mutator changes one list and then pushes it into addressListLiveData, so observers see whichever
 * list changed last.
 */
package com.hikvision.cloud.repository

import androidx.lifecycle.MutableLiveData
import com.hikvision.core.entity.AddressListBean

/**
 *
 * @Description  用户信息集成类
 *
 */
object UserSession {
    /**
     * Passed to Security.encryptSensitive by ChangeInfoRepository.updateInfo.
     */
    const val encryptKey = "<ENCRYPT_KEY>"

    var deviceId: String = ""

    var userToken: String = ""

    var currentAddressId: String = ""

    var loginState: MutableLiveData<Boolean> = MutableLiveData()

    var addressList: MutableList<AddressListBean> = mutableListOf()

    var addressListLiveData: MutableLiveData<List<AddressListBean>> = MutableLiveData()

    var tempAddressList: MutableList<AddressListBean> = mutableListOf()

    fun addTempAddress(addressListBean: AddressListBean) {
        tempAddressList.add(addressListBean)
        // The LiveData holds the mutable list itself, not a copy. Setting value must happen on the
        // main thread.
        addressListLiveData.value = tempAddressList
    }


    fun addAddress(addressListBean: AddressListBean) {
        addressList.add(addressListBean)
        addressListLiveData.value = addressList
    }

    fun clearAddresses() {
        addressList.clear()
        tempAddressList.clear()
        // Observers receive the now-empty addressList.
        addressListLiveData.value = addressList
    }

    fun removeTempAddress(addressListBean: AddressListBean) {
        // Removes the first equal entry and does nothing if no entry matches.
        tempAddressList.remove(addressListBean)
        addressListLiveData.value = tempAddressList
    }

    fun removeAddress(addressListBean: AddressListBean) {
        addressList.remove(addressListBean)
        addressListLiveData.value = addressList
    }

    fun commitTempAddresses(){
        // Clearing before copying makes addressList an exact copy of the temp entries.
        // tempAddressList itself is left as it is.
        addressList.clear()
        addressList.addAll(tempAddressList)
        addressListLiveData.value = addressList
    }
}
