/*
 * Wraps a single non-null recordId string, the only field it carries.
 */
package com.hikvision.core.entity

data class LiveRecordResponse(
    val recordId: String
)
