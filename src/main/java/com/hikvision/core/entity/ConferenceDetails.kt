/*
 * Parcelable record of one conference, with editable title, password, schedule, config and
 * members, so it can pass between Android components intact.
 */
package com.hikvision.core.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ConferenceDetails(
    val code: String,
    var password: String?,
    var config: Config,
    val createTime: Long,
    val creator: String,
    var duration: Int,
    val id: String,
    var members: List<Member>,
    val record: Record,
    var startTime: Long,
    val status: Int,
    var title: String
): Parcelable
