/*
 * Holds an IP string, an integer port and a string named way.
 */
package com.hikvision.core.entity

data class Address(
        val ip: String,
        val port: Int,
        val way: String,
)
