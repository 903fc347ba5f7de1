/*
 * Immutable data holder whose five string fields must all be given and non-null.
 */
package com.hikvision.core.entity

data class LoginRequestBean(
    val loginAccount: String,
    val accountUseType: String,
    val deviceUniqueCode: String,
    val password: String,
    val randomString: String,
)
