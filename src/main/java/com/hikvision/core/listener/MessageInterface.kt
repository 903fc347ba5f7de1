/*
 * Callback contract through which an implementer receives one text message.
 */
package com.hikvision.core.listener

interface MessageInterface {

    fun messageListener(msg: String)
}
