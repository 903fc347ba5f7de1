package com.hikvision.cloud.data.local.datastore

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.Serializer
import androidx.datastore.preferences.protobuf.InvalidProtocolBufferException
import proto.user.model.UserInfo
import java.io.InputStream
import java.io.OutputStream

object UserPreferenceSerializer : Serializer<UserInfo> {


    /**
     * Returned when the file does not exist yet.
     */
    override val defaultValue: UserInfo = UserInfo.getDefaultInstance()

    override suspend fun readFrom(input: InputStream): UserInfo {
        try {
            return UserInfo.parseFrom(input)
        } catch (exception: InvalidProtocolBufferException) {
            // Wrapping parse failures as CorruptionException lets DataStore's corruption handling
            // react instead of a raw protobuf error.
            throw CorruptionException("Cannot read proto.", exception)
        }
    }

    override suspend fun writeTo(t: UserInfo, stream: OutputStream) {
        t.writeTo(stream)
    }

}
