package com.hikvision.core.entity

/**
 * @property name 名称
 * @property mobilePhone 手机号码
 * @property email 邮箱
 * @property subRegions 子区域
 */
data class MultiContact(
    val type: Int = 0,
    val name: String,
    val mobilePhone: String? = "",
    val email: String? = "",
    val subRegions: List<SubRegion>? = null
)
