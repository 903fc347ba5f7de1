/*
 * Reads and rewrites the persisted server settings held in the proto DataStore that the
 * serverDataStore extension provides.
 */
package com.hikvision.cloud.data.local.datastore

import android.content.Context
import app.qualifier.ApplicationContext
import com.hikvision.cloud.data.entity.ServerEntity
import proto.datastore.server.Server
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.first

@Singleton
class ServerDataStore @Inject constructor(@ApplicationContext private val context: Context) {


    /**
     * Takes only the first emitted snapshot, so this returns the current stored value once instead
     * of observing later changes.
     */
    suspend fun getServer(): Server {
        return context.serverDataStore.data.first()
    }

    suspend fun updateServer(server: ServerEntity) {
        // Other fields of the stored Server are kept, because the builder starts from the current
        // value.
        context.serverDataStore.updateData { currentServer ->
            currentServer.toBuilder()
                .setServerType(server.serverType)
                .setProtocol(server.protocol)
                .setIp(server.ip)
                .setPort(server.port)
                .setDomain(server.domain)
                .build()
        }
    }

}
