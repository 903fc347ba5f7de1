package com.hikvision.core.network

import javax.inject.Qualifier

import kotlin.annotation.AnnotationRetention

/**
 * Qualifier for the injected OkHttpClient with the auth interceptor
 */
@Retention(AnnotationRetention.BINARY)
@Qualifier
annotation class AuthInterceptorOkHttpClient
