/*
 * Reads the device's ANDROID_ID setting through the context's content resolver.
 */
package com.hikvision.core.utils

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings

object DeviceUtil {
    @SuppressLint("HardwareIds")
    fun getDeviceId(context: Context): String =
        Settings.System.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
}
