/*
 * Holds one process-wide mutable string, empty until code assigns it.
 */
package com.hikvision.core.network

object Header {
    var header: String = ""
}
