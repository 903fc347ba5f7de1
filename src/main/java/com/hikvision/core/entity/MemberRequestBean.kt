/*
 * Holds two nullable strings with no defaults, so both must be passed.
 */
package com.hikvision.core.entity

data class MemberRequestBean(
    val id: String?,
    val name: String?
)
