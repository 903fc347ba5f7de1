/*
 * Lets DataStore store a UserInfo2 protobuf message by writing and reading its binary form on the
 * given streams, and supplies the default instance whenever nothing has been stored yet.
 */
package com.hikvision.cloud.data.local.datastore

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.Serializer
import com.google.protobuf.InvalidProtocolBufferException
import data.store.user.UserInfo2
import java.io.InputStream
import java.io.OutputStream

object UserPreferenceSerializer : Serializer<UserInfo2> {


    override val defaultValue: UserInfo2 = UserInfo2.getDefaultInstance()

    override suspend fun readFrom(input: InputStream): UserInfo2 {
        try {
            return UserInfo2.parseFrom(input)
        } catch (exception: InvalidProtocolBufferException) {
            // Wrapping the parse failure in CorruptionException tells DataStore the stored bytes
            // are corrupt.
            throw CorruptionException("Cannot read proto.", exception)
        }
    }

    override suspend fun writeTo(t: UserInfo2, stream: OutputStream) {
        t.writeTo(stream)
    }

}
