/*
 * Keeps a single first-launch flag in the settings Preferences DataStore. read returns true until
 * save has written a value, because a missing key falls back to true.
 */
package com.hikvision.cloud.data.local.datastore

import android.content.Context
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

object SettingsPreferenceDataStore {

    private val FIRST_OPEN = booleanPreferencesKey("first")

    // Read
    suspend fun read(context: Context): Boolean =
        context.settingsDataStore.data.map { it[FIRST_OPEN] ?: true }.first()

    // Save
    suspend fun save(context: Context, open: Boolean) {
        // edit applies the change atomically and suspends until it has been written.
        context.settingsDataStore.edit {
            it[FIRST_OPEN] = open
        }
    }

}
