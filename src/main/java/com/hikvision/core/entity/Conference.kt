/*
 * Carries one conference's fields as a Parcelable data class; every property has a non-null
 * default, so it can be built without arguments.
 */
package com.hikvision.core.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Conference(
    val id: String = "",
    val code: String = "",
    val content: String = "",
    val creator: String = "",
    val forever: Boolean = false,
    val duration: Int = 0,
    val startTime: Long = 0L,
    val memberCount: Int = 0,
    val status: Int = 0,
    val title: String = ""
) : Parcelable
