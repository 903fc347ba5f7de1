/*
 * Generic data class pairing a Data payload with dataType and operate strings.
 */
package com.hikvision.core.entity

data class Notify<T>(
    val data: Data,
    val dataType: String,
    val operate: String
)
