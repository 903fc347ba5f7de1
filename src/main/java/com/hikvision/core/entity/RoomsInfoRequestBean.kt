/*
 * Carries version, deviceUniqueCode and accountUseType as three required, non-null strings.
 */
package com.hikvision.core.entity

data class RoomsInfoRequestBean(
    val version:String,
    val deviceUniqueCode:String,
    val accountUseType:String,
)
