/*
 * Holds one meeting record where every field is required and startTime is kept as a string.
 */
package com.hikvision.core.entity

data class Data(
    val id: String,
    val code: String,
    val content: String,
    val creator: String,
    val duration: Int,
    val startTime: String,
    val status: Int,
    val title: String
)
