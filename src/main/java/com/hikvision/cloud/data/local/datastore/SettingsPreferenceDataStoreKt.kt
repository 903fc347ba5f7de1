/*
 * Declares the Context extension for the Preferences DataStore named settings, which
 * SettingsPreferenceDataStore reads and writes through.
 */
@file:JvmName("SettingsPreferenceDataStoreKt")

package com.hikvision.cloud.data.local.datastore

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

val Context.settingsDataStore: DataStore<Preferences> by preferencesDataStore(name = "settings")
