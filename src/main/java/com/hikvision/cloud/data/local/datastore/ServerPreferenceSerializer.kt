/*
 * Converts the Server proto to and from the bytes DataStore keeps on disk. Unparsable bytes are
 * rethrown as CorruptionException so DataStore treats the file as corrupt.
 */
package com.hikvision.cloud.data.local.datastore

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.Serializer
import com.google.protobuf.InvalidProtocolBufferException
import proto.datastore.server.Server
import java.io.InputStream
import java.io.OutputStream

object ServerPreferenceSerializer : Serializer<Server> {

    /**
     * DataStore uses this value while no file exists, so getServer returns all-default fields
     * until updateServer has run.
     */
    override val defaultValue: Server = Server.getDefaultInstance()

    override suspend fun readFrom(input: InputStream): Server {
        try {
            return Server.parseFrom(input)
        } catch (exception: InvalidProtocolBufferException) {
            throw CorruptionException("Cannot read proto.", exception)
        }
    }

    override suspend fun writeTo(t: Server, output: OutputStream) = t.writeTo(output)

}
