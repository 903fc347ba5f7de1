/*
 * A base for data sources: safeCall turns response codes and thrown exceptions into a Result, and
 * call returns the raw response and lets exceptions propagate.
 */
package com.hikvision.core

open class Repository {
    /**
     * error不带元数据
     */
    suspend fun <T : Any> safeCall(call: suspend () -> HIKResponse<T>): Result<T> {
        return try {
            call().executeResponse()
        } catch (e: Exception) {
            handleException(e)
        }
    }

    /**
     * error带元数据
     */
    suspend fun <T : Any> call(call: suspend () -> HIKResponse<T>): HIKResponse<T> {
        return call()
    }
}
