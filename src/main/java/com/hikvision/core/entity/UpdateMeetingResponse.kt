/*
 * Holds an id and a code, both required non-null strings.
 */
package com.hikvision.core.entity

data class UpdateMeetingResponse(val id: String,val code:String)
