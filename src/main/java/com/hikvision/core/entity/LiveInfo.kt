package com.hikvision.core.entity

/**
 * A LiveInfo built with no arguments carries protocol 1 and asks for page 1.
 */
data class LiveInfo(
    val protocol: Int = 1,
    val pageNo: Int = 1
)
