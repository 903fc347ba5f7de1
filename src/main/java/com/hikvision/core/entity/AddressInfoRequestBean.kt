package com.hikvision.core.entity

/**
 * Every field is optional; defaults ask for page 1 with 10 items.
 */
data class AddressInfoRequestBean(
        val regionIndexCode: String? = "",//	区域编号	string	非严格
        val includeSubRegion: Boolean? = false,//	是否包含子区域	boolean	非严格
        val name: String? = "",
        val pageNo: Int? = 1,
        val pageSize: Int? = 10,
)
