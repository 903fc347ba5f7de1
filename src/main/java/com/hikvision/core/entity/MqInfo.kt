package com.hikvision.core.entity

/**
 * @property username 用户名
 * @property password 用户密码
 */
data class MqInfo(
    val address: List<Address>? = null,
    val password: String = "",
    val username: String = ""
)
