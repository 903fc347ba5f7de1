/*
 * Immutable pair of two required non-null strings, id and code.
 */
package com.hikvision.core.entity

data class MeetingResponse(
    val id: String,
    val code: String
)
