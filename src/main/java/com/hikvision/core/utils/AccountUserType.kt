/*
 * Maps each client platform constant to its userType string, e.g. PAD to "iPad".
 */
package com.hikvision.core.utils

enum class AccountUserType(val userType: String) {

    ANDROID_PHONE("android-phone"),
    ANDROID_PAD("android-pad"),
    ANDROID_TV("android-tv"),
    ANDROID_TERMINAL("android-terminal"),
    IPHONE("iPhone"),
    PC("pc"),
    PAD("iPad"),
    MAC("Mac")
}
