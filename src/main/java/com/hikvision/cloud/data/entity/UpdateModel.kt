/*
 * Mutable update details; every field defaults to an empty string or zero, so it can be built
 * without arguments and filled in later.
 */
package com.hikvision.cloud.data.entity

data class UpdateModel(
    var updateUrl: String = "",
    var versionCode: Int = 0,
    var versionName: String = "",
    var updateInfo: String = "",
)
