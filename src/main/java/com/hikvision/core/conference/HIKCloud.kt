package com.hikvision.core.conference

import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

/**
 * The app's way into meetings and the server its requests go to.
 */
object HIKCloud {
    /**
     * The server chosen in the server settings (scheme, host and port); null until one is set.
     * NetworkModule's interceptor sends each Retrofit request there.
     */
    @Volatile
    var baseUrl: HttpUrl? = null
        private set

    /** "http://ip:port", "https://domain" or a bare domain (HTTPS, as the settings screen has it). */
    fun setBaseUrl(url: String) {
        val full = if (url.contains("://")) url else "https://$url"
        baseUrl = full.trim().toHttpUrlOrNull()
    }
}
