/*
 * Login result holder where every field except mqInfo has a default, so only mqInfo must be
 * passed.
 */
package com.hikvision.core.entity

data class LoginResponseBean(
    var account: String = "",
    var accountId: String? = "",
    val cloudToken: String = "",
    val cloudUrl: String = "",
    var email: String? = "",
    var mobilePhone: String? = "",
    val mqInfo: MqInfo,
    var nickname: String = "",
    val token: String = "",
    val remainNum: Int = 0,
    val errorNum: Int = 0,
    val lockRemainTime: String = ""
)
