/*
 * Immutable record of uploaded content; all five fields are required and none accepts null.
 */
package com.hikvision.core.entity

data class UploadBean(val name: String, val account: String, val terminalType: String, val time: Long, val content: String)
