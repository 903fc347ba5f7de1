/*
 * Holds a version, build date and message; @Parcelize generates the Parcelable code, so instances
 * can be put into Bundles.
 */
package com.hikvision.cloud.data.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class UpdateInfoEntity(
    val version: String,
    val buildDate: String,
    val message: String
) : Parcelable
