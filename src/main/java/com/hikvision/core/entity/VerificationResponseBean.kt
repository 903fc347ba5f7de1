/*
 * Wraps a single non-null token string, with equality and copy from the data class.
 */
package com.hikvision.core.entity

data class VerificationResponseBean(
        val token: String
)
