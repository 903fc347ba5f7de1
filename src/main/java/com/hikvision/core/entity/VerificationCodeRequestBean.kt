/*
 * Holds a phone and an email, both nullable and both optional at construction.
 */
package com.hikvision.core.entity

data class VerificationCodeRequestBean(
        val mobilePhone: String? = "",
        val email: String? = ""
)
