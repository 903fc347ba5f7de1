/*
 * One page of conferences, with its page number, size and overall total.
 */
package com.hikvision.core.entity

data class ConferenceResponse (
    val list: List<Conference>,
    val pageNo: Int,
    val pageSize: Int,
    val total: Int
)
