/*
 * Carries the values for a meeting-creation request as one immutable data class.
 */
package com.hikvision.core.entity

/**
 * Only config and title are required; duration defaults to 120 and password to an empty string
 * rather than null.
 */
data class CreateMeetingRequestBean (
        val code: String? = null,
        val config: Config,
        val content: String = "",
        val duration: Int = 120,
        val members: List<Member> = listOf(),
        val noticeTypes: List<String> = listOf(),
        val password: String? = "",
        val record: Record? = null,
        val startTime: Long? = null,
        val title: String
)
