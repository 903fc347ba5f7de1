/*
 * Helpers that turn a HIKResponse into a Result: code "0" gives Success with the payload, and any
 * other code gives an Error wrapping HIKException. handleException maps thrown exceptions to
 * HIKException codes.
 */
package com.hikvision.core

import android.util.Log
import com.google.gson.Gson
import com.google.gson.JsonParseException
import java.net.SocketTimeoutException
import javax.net.ssl.SSLException
import kotlinx.coroutines.coroutineScope
import retrofit2.HttpException

suspend inline fun <T : Any> HIKResponse<T>.doSuccess(success: suspend (t: T) -> Unit) {
    // code.toInt() throws NumberFormatException on a non-numeric code, and success runs only for
    // code 0 with non-null data.
    if (this.code.toInt() == 0) {
        this.data?.let {
            success(it)
        }
    }
}

suspend fun <T : Any> HIKResponse<T>.executeResponse(): Result<T> {
    return coroutineScope {
        if (this@executeResponse.code != "0") {
            Log.e("HIKResponse", "code:${this@executeResponse.code} msg:${this@executeResponse.msg}")
            Result.Error(HIKException(this@executeResponse.code, this@executeResponse.msg, this@executeResponse.data))
        } else {
            Log.i("HIKResponse","success")
            Result.Success(this@executeResponse.data)
        }
    }
}


fun handleException(e: Exception): Result.Error {
    Log.e("HIKResponse","Result.Error ${e.message}")
    val ex: HIKException
    ex = when (e) {
        is HttpException -> {
            // A 400 reads the error body as a HIKResponse to reuse its code and msg, and any other
            // HTTP status maps to code 404.
            if (e.code() == 400) {
                // 没有错误体时使用默认错误
                var error = HIKException("1", "")
                e.response()?.errorBody()?.let {
                    try {
                        // The body can be read only once, and a malformed body keeps the default
                        // code 1 error.
                        val str = it.string()
                        val gson = Gson()
                        val json = gson.fromJson(str, HIKResponse::class.java)
                        Log.i("zhangsan", json.toString())
                        error = HIKException(json.code, json.msg)
                    } catch (t: Exception) {
                        Log.e("HIKResponse", "error body unreadable ${t.message}")
                    }
                }
                error
            } else {
                HIKException("404","服务器连接失败")
            }
        }
        is JsonParseException -> {
            HIKException("1000","解析失败")
        }
        is SocketTimeoutException->{
            HIKException("700","请求超时")
        }
        is SSLException->{
            HIKException("500","证书错误")
        }
        is HIKException -> {
            // An HIKException that is already mapped passes through unchanged.
            e
        }
        else -> {
            HIKException("600","服务器连接失败")
        }
    }

    return Result.Error(ex)
}
