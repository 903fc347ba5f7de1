/*
 * Holds a response code and message, each defaulting to an empty string.
 */
package com.hikvision.core.entity

data class DeleteMeetingResponse(
        val code: String = "",
        val msg: String = ""
)
