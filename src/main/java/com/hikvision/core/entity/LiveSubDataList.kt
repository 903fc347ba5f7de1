/*
 * Pairs a mutable list of LiveSubData entries with a pageNo number.
 */
package com.hikvision.core.entity

data class LiveSubDataList(
    val list: MutableList<LiveSubData>,
    val pageNo: Int
)
