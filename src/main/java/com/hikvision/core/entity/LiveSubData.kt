/*
 * Holds one live entry's fields as a Parcelable value; only liveId and password may be null.
 */
package com.hikvision.core.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Generates the Parcelable implementation from the constructor properties.
 */
@Parcelize
data class LiveSubData(
    val chairman: String,
    val code: String,
    val content: String,
    val hasPassword: Boolean,
    val liveId: String?,
    val password: String?,
    val startTime: Long,
    val streamAddr: String,
    val title: String
) : Parcelable
