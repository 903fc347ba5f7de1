/*
 * Holds a meeting code, conference nickname and member id together, all non-null.
 */
package com.hikvision.core.entity

data class JoinMeetingPlatformBean(
    val code: String,
    val confNickname: String,
    val memberId: String
)
