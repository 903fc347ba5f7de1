/*
 * Bundles the token, ip, device code and a Long time that Heartbeat carries as its data.
 */
package com.hikvision.core.entity

data class HeartData(val token: String, val ip: String, val deviceUniqueCode: String, val time: Long)
