/*
 * Only accountUseType is non-null; type has no default, so callers must pass it, possibly null.
 */
package com.hikvision.core.entity

data class LiveRecordRequest(
    val accountUseType: String,
    val code: String? = "",
    val liveId: String? = "",
    val recordId: String? = "",
    val title: String? = "",
    val type: String?
)
