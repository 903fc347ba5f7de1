/*
 * Pairs a mac string with a result; reason falls back to its default when omitted.
 */
package com.hikvision.core.entity

data class UpgradeBean(val mac: String, val result: String, val reason: String = "")
