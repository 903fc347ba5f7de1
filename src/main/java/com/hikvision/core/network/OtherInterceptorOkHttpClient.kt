package com.hikvision.core.network

import javax.inject.Qualifier

import kotlin.annotation.AnnotationRetention

/**
 * 其他拦截器客户端
 */
@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class OtherInterceptorOkHttpClient
