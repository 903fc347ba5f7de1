package com.hikvision.core.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * @property autoRecordEnable 自动录像开关
 * @property recordResolutionRatio 自动HD录像开关
 */
@Parcelize
data class Record(
    val autoRecordEnable: Boolean,
    val recordResolutionRatio: String = "0"
) : Parcelable
