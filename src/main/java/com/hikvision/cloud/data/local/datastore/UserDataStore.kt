/*
 * Exposes the stored user record (UserInfo2, persisted in user_prefs.pb) as flows and offers
 * suspend functions that rewrite parts of it. Every flow here reads the same DataStore data
 * stream, so any write through one of the update functions reaches all of them. Each writer copies
 * the current record with toBuilder, sets only its own fields and builds, so fields it does not
 * set keep their stored values.
 */
package com.hikvision.cloud.data.local.datastore

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.dataStore
import app.qualifier.ApplicationContext
import com.hikvision.core.entity.MqData
import data.store.user.UserInfo2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The delegate keeps a single DataStore for user_prefs.pb across the process.
 */
val Context.dataStore: DataStore<UserInfo2> by dataStore(
    fileName = "user_prefs.pb",
    serializer = UserPreferenceSerializer
)

@Singleton
class UserDataStore @Inject constructor(@ApplicationContext private val context: Context) {
    // Each field flow re-emits whenever any part of the record changes, because map does not drop
    // repeated values; collectors may see the same string twice.
    val nickName: Flow<String> = context.dataStore.data.map {
        it.nickname
    }
    val mobilePhone: Flow<String> = context.dataStore.data.map {
        it.mobilePhone
    }
    val token: Flow<String> = context.dataStore.data.map {
        it.token
    }
    val account: Flow<String> = context.dataStore.data.map {
        it.account
    }
    val accountId: Flow<String> = context.dataStore.data.map {
        it.accountId
    }
    val password: Flow<String> = context.dataStore.data.map {
        it.password
    }
    val cloudUrl: Flow<String> = context.dataStore.data.map {
        it.cloudUrl
    }
    val cloudToken: Flow<String> = context.dataStore.data.map {
        it.cloudToken
    }
    val mqInfo: Flow<UserInfo2.MqInfo> = context.dataStore.data.map {
        it.mqInfo
    }

    // Emits the whole record, including fields such as email that have no flow of their own.
    val user: Flow<UserInfo2> = context.dataStore.data

    // Copies ten fields from userPreferences onto the stored record; any other UserInfo2 fields
    // stay as stored.
    suspend fun updateUser(userPreferences: UserInfo2) {
        context.dataStore.updateData {
            it.toBuilder().setAccount(userPreferences.account)
                .setCloudToken(userPreferences.cloudToken)
                .setEmail(userPreferences.email)
                .setMobilePhone(userPreferences.mobilePhone)
                .setAccountId(userPreferences.accountId)
                .setNickname(userPreferences.nickname)
                .setToken(userPreferences.token)
                .setCloudUrl(userPreferences.cloudUrl)
                .setPassword(userPreferences.password)
                .setMqInfo(userPreferences.mqInfo)
                .build()
        }
    }

    // updateData applies the change to the latest stored record, so two single-field updates made
    // one after the other do not undo each other.
    suspend fun updateNickname(nickname: String) {
        context.dataStore.updateData {
            it.toBuilder().setNickname(nickname).build()
        }
    }

    suspend fun updateMobilePhone(mobilePhone: String) {
        context.dataStore.updateData {
            it.toBuilder().setMobilePhone(mobilePhone).build()
        }
    }

    suspend fun updateEmail(email: String) {
        context.dataStore.updateData {
            it.toBuilder().setEmail(email).build()
        }
    }

    suspend fun updatePassword(password: String) {
        context.dataStore.updateData {
            it.toBuilder().setPassword(password).build()
        }
    }

    // A null in mqData is stored as an empty string, so it clears the value rather than keeping
    // it: a null email leaves the stored email as "".
    suspend fun modifyByOperate(mqData: MqData) {
        context.dataStore.updateData {
            it.toBuilder().setNickname(mqData.nickname ?: "")
                .setMobilePhone(mqData.mobilePhone ?: "")
                .setEmail(mqData.email ?: "").build()
        }
    }

}
