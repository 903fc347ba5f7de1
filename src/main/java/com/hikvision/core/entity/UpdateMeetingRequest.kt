/*
 * Meeting update payload where only id, config and title must be given. Every other field has a
 * default, such as duration 120, or null for record and startTime.
 */
package com.hikvision.core.entity

data class UpdateMeetingRequest(
    val id: String,
    val config: Config,
    val content: String = "",
    val duration: Int = 120,
    val members: List<MemberRequestBean> = listOf(),
    val noticeTypes: List<String> = listOf(),
    val password: String = "",
    val record: Record?=null,
    val startTime:Long?=null,
    val title: String
)
