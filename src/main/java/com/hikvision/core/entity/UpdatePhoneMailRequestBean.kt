/*
 * Value object for a phone or email change; every field has a default, so any argument can be
 * omitted.
 */
package com.hikvision.core.entity

data class UpdatePhoneMailRequestBean(
        val email: String? = "",
        val mobilePhone: String? = "",
        val password: String = "",
        val randomString: String = "",
        val verification: String = ""
)
