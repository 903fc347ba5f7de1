/*
 * Wraps a HeartData payload; dataType and operate default to "heartbeat" and "alive".
 */
package com.hikvision.core.entity

data class Heartbeat(val dataType: String = "heartbeat", val operate: String = "alive", val data: HeartData)
