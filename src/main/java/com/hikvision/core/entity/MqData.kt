/*
 * Immutable holder of account, contact, region and version fields; only accountId and isForce
 * cannot be null.
 */
package com.hikvision.core.entity

data class MqData(
    val account: String?,
    // 账户ID
    val accountId: Long,
    val accountType: String?,
    val email: String?,
    val mobilePhone: String?,
    val nickname: String?,
    // 区域编码
    val regionIndexCode: String?,
    val thirdAccountId: String?,
    val version: String?,
    val isForce : Boolean,
    val updateInfo: String?
)
