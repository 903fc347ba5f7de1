/*
 * Holds a list of AddressListBean items alongside the integers pageNo, pageSize and total.
 */
package com.hikvision.core.entity

data class AddressInfoResponseBean(
    val list: List<AddressListBean>,
    val pageNo: Int,
    val pageSize: Int,
    val total: Int
)
