/*
 * An exception that holds an error code, a message and an optional payload.
 */
package com.hikvision.core

data class HIKException(
    val errorCode: String, //错误码
    val msg: String = "", //错误异常信息
    val data: Any? = ""
) : Exception()
