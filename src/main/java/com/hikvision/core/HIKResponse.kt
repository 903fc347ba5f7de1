/*
 * A reply envelope with an optional payload, a string status code and a message.
 */
package com.hikvision.core

data class HIKResponse<out T:Any>(
    val data: T?,
    val code:String,        //状态码
    val msg:String          //返回信息
)
