package com.hikvision.cloud.data.local.datastore

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.dataStore
import proto.user.model.UserInfo

/**
 * The delegate keeps a single DataStore for user_prefs.pb across the process.
 */
val Context.dataStore: DataStore<UserInfo> by dataStore(
    fileName = "user_prefs.pb",
    serializer = UserPreferenceSerializer
)
