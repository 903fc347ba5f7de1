/*
 * String keys kept in one object so callers share one literal, such as Constants.PASSWORD for
 * "password".
 */
package com.hikvision.cloud.util

object Constants {

    const val PASSWORD = "password"

    const val SUB_REGION = "sub_region"

    const val TYPE_PHONE = "phone"

    const val TYPE_EMAIL = "email"

    const val TYPE_CODE = "code"

    const val TYPE_FORGOT_PASSWORD = "forgot_password"

    const val TYPE_CHANGE_PASSWORD = "change_password"

    const val CONF_ID = "conf_id"

    const val UPDATE_TOKEN = "token"

    const val WORK_UPDATE = "update"
}
