/*
 * Wraps one required, non-null nickname string.
 */
package com.hikvision.core.entity

data class UpdateNickNameRequestBean(
    val nickname: String
)
