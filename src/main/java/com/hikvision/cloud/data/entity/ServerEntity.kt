/*
 * Immutable server record whose fields, the port included, are all stored as strings.
 */
package com.hikvision.cloud.data.entity

data class ServerEntity(
    val serverType: String,
    val protocol: String,
    val ip: String,
    val port: String,
    val domain: String
)
