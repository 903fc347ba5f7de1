/*
 * Carries a version string and its change log, as getVersion returns it.
 */
package com.hikvision.core.entity

data class VersionInfoResponseBean(
    val changeLog: String,
    val version: String
)
