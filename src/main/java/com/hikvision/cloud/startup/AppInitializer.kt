/*
 * Runs at app startup through androidx.startup, creates a temp folder in the external cache and
 * points HIKCloud at the saved server. It gets ServerDataStore from the Hilt application component
 * through the nested entry point, then reads the server on a background coroutine.
 */
package com.hikvision.cloud.startup

import android.content.Context
import androidx.startup.Initializer
import com.hikvision.cloud.data.local.datastore.ServerDataStore
import com.hikvision.core.conference.HIKCloud
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.android.components.ApplicationComponent
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.io.File

class AppInitializer : Initializer<Unit> {
  override fun create(context: Context) {
    initialize(context)
  }

  /**
   * An empty list means androidx.startup imposes no ordering against other initializers.
   */
  override fun dependencies(): List<Class<out Initializer<*>>> {
    return emptyList()
  }

  private fun initialize(context: Context) {
    val entryPoint =
      EntryPointAccessors.fromApplication(
        context.applicationContext,
        ServerDataStoreEntryPoint::class.java)
    val dataStore = entryPoint.getServerDataStore()
    val dir = File(context.externalCacheDir?.path + "/temp")
    if (!dir.exists()) {
      dir.mkdirs()
    }
    // The read runs asynchronously, so create returns before any base URL is set.
    GlobalScope.launch {
      val server = dataStore.getServer()
      val serverType = server.serverType
      // An empty or unmatched type leaves the base URL untouched.
      if (serverType.isNotEmpty()) {
        when (server.serverType) {
          "IP地址" -> {
            if (server.port.isNullOrEmpty()) {
              HIKCloud.setBaseUrl(server.protocol + server.ip)
            } else {
              HIKCloud.setBaseUrl(server.protocol + server.ip + ":" + server.port)
            }
          }
          "域名" -> {
            HIKCloud.setBaseUrl(server.domain)
          }
        }
      }
    }
  }

  @EntryPoint
  @InstallIn(ApplicationComponent::class)
  interface ServerDataStoreEntryPoint {
    fun getServerDataStore(): ServerDataStore
  }
}
