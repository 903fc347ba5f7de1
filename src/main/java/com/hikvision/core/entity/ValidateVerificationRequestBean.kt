/*
 * Carries a verification value with email or phone; only verification must be supplied.
 */
package com.hikvision.core.entity

data class ValidateVerificationRequestBean(
        val email: String? = "",
        val mobilePhone: String? = "",
        val verification: String
)
