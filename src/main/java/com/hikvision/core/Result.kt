package com.hikvision.core

/**
 * Outcome of a call: Success carries the data (which may be null), Error the mapped HIKException.
 */
sealed class Result<out T> {
    data class Success<out T>(val data: T?) : Result<T>()
    data class Error(val exception: HIKException) : Result<Nothing>()
}

fun Exception.handleException(): Result.Error = handleException(this)
