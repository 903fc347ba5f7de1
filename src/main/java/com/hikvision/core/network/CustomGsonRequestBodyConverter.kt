/*
 * Retrofit request converter that writes each value into a string with the given TypeAdapter, then
 * wraps that string as a JSON request body.
 */
package com.hikvision.core.network

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Converter
import java.io.StringWriter

/**
 * Writes the value as a UTF-8 JSON body.
 */
class CustomGsonRequestBodyConverter<T>(private val gson: Gson, private val adapter: TypeAdapter<T>) :
    Converter<T, RequestBody> {

    override fun convert(value: T): RequestBody {
        val buffer = StringWriter()
        // newJsonWriter applies this Gson's writer settings, and use closes the writer once the
        // value is written.
        gson.newJsonWriter(buffer).use { adapter.write(it, value) }
        return buffer.toString().toRequestBody("application/json; charset=UTF-8".toMediaType())
    }
}
