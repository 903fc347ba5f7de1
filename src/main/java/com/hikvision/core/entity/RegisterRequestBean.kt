/*
 * Holds the registration fields. Only email and mobilePhone may be null.
 */
package com.hikvision.core.entity

data class RegisterRequestBean(
    val account: String,
    val email: String?,
    val mobilePhone: String?,
    val nickname: String,
    val password: String,
    val randomString: String
)
