/*
 * Wraps a single meeting id with no default, as the whole delete payload.
 */
package com.hikvision.core.entity

data class DeleteMeeting(val id: String)
