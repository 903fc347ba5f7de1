/*
 * Retrofit response converter that decodes a body with the given TypeAdapter and closes the body
 * afterwards.
 */
package com.hikvision.core.network

import com.google.gson.Gson
import com.google.gson.JsonIOException
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonToken
import okhttp3.ResponseBody
import retrofit2.Converter

/**
 * Reads the whole body as one JSON value; trailing content is an error.
 */
class CustomGsonResponseBodyConverter<T>(private val gson: Gson, private val adapter: TypeAdapter<T>) :
    Converter<ResponseBody, T> {

    override fun convert(value: ResponseBody): T = value.use {
        val reader = gson.newJsonReader(it.charStream())
        val result = adapter.read(reader)
        // Anything left after the first value, such as a second object, fails the call instead of
        // returning the first value.
        if (reader.peek() != JsonToken.END_DOCUMENT) {
            throw JsonIOException("JSON document was not fully consumed.")
        }
        result
    }
}
