/*
 * Value object for a password change; only newPassword and randomString must be passed when
 * constructing it.
 */
package com.hikvision.core.entity

data class UpdatePasswordRequestBean(
        val email: String? = "",
        val mobilePhone: String? = "",
        val newPassword: String,
        val randomString: String
)
