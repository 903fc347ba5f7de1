/*
 * Parcelable conference settings; by default the camera is enabled, the microphone disabled, and
 * forever is false.
 */
package com.hikvision.core.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Config (
    var cameraAutoEnable: Boolean = true,
    val encryptAlg: String? = "1",
    val forever: Boolean = false,
    var micAutoEnable: Boolean = false,
    val startType: String? = "2",
    val videoAudioType: String? = "0"
):Parcelable
