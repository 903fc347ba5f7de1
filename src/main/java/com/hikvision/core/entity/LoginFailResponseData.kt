/*
 * Carries two counts, remainNum and errorNum, as plain non-null integers.
 */
package com.hikvision.core.entity

data class LoginFailResponseData(
    val remainNum: Int,
    val errorNum: Int
)
