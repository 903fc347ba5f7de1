/*
 * Builds and sends the login request. It checks that a server domain or IP is stored, then
 * encrypts the password using the session device id. It packs the two encrypted parts, the account
 * name and the device code into a LoginRequestBean. Both network calls are wrapped in safeCall
 * from Repository and come back as a Result. apiService and serverDataStore are field-injected, so
 * they must be set before either method runs.
 */
package com.hikvision.cloud.ui.login

import android.content.Context
import com.hikvision.cloud.data.local.datastore.ServerDataStore
import com.hikvision.cloud.repository.UserSession
import com.hikvision.core.HIKException
import com.hikvision.core.Repository
import com.hikvision.core.Result
import com.hikvision.core.entity.LoginRequestBean
import com.hikvision.core.entity.LoginResponseBean
import com.hikvision.core.entity.PublicKey
import com.hikvision.core.network.ApiService
import com.hikvision.core.security.Security
import com.hikvision.core.utils.AccountUserType
import com.hikvision.core.utils.DeviceUtil
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

class LoginRepository @Inject constructor(
    @ApplicationContext
    val context: Context,
) : Repository() {

    @Inject
    lateinit var apiService: ApiService

    @Inject
    lateinit var serverDataStore: ServerDataStore

    suspend fun getPublicKey(): Result<PublicKey> {
        return safeCall {  apiService.publicKey() }
    }

    suspend fun login(userName: String, password: String): Result<LoginResponseBean> {
        // 判断用户是否配置过服务器
        val server = serverDataStore.getServer()
        // Login stops here only when both values are null or empty; either one alone is enough,
        // e.g. a blank domain with a stored IP passes.
        if (server.domain.isNullOrEmpty() &&  server.ip.isNullOrEmpty()) {
            return Result.Error(HIKException("2000", "请配置服务器"))
        }

        // If encryption throws, login returns an error with code 100 and no request is sent.
        val ss: Array<String> = try {
            Security.encryptSensitive("YOUR_ENCRYPTION_KEY", UserSession.deviceId, password)
        } catch (e: Exception) {
            e.printStackTrace()
            return Result.Error(HIKException("100", "服务器连接失败"))
        }
        // Index order matters: element 0 is sent as randomString and element 1 as password.
        val s1 = ss[0]
        val s2 = ss[1]

        val bean = LoginRequestBean(
            loginAccount = userName,
            accountUseType = AccountUserType.ANDROID_PHONE.userType,
            deviceUniqueCode = DeviceUtil.getDeviceId(context = context),
            password = s2,
            randomString = s1
        )
        return safeCall { apiService.login(bean) }
    }
}
