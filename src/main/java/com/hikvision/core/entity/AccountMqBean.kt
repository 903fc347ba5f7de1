/*
 * Holds an MqData payload together with two string fields, dataType and operate.
 */
package com.hikvision.core.entity

data class AccountMqBean(
    val data: MqData,
    val dataType: String,
    val operate: String
)
