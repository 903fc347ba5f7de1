/*
 * Declares a Context extension giving one proto DataStore per process, stored in server_prefs.pb
 * and encoded by ServerPreferenceSerializer.
 */
@file:JvmName("ServerDataStoreKt")

package com.hikvision.cloud.data.local.datastore

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.dataStore
import proto.datastore.server.Server

val Context.serverDataStore: DataStore<Server> by dataStore(
    fileName = "server_prefs.pb", serializer = ServerPreferenceSerializer
)
