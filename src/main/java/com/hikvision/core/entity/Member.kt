/*
 * Parcelable record of three nullable strings, where @Parcelize generates the parcel code and
 * account defaults to empty.
 */
package com.hikvision.core.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Member(
    val id: String?,
    val name: String?,
    val account: String? = ""
) : Parcelable
