/*
 * Wraps the account API calls behind the registration screens: requesting and checking a
 * verification code, login, registration and password update. Each method builds its request from
 * the arguments, runs the matching ApiService call inside safeCall and returns that Result. Only
 * login does local work first, encrypting the password before any request. apiService is
 * field-injected, so these methods must run only after injection.
 */
package com.hikvision.cloud.ui.register

import android.content.Context
import app.qualifier.ActivityContext
import com.hikvision.cloud.repository.UserSession
import com.hikvision.core.HIKException
import com.hikvision.core.Repository
import com.hikvision.core.Result
import com.hikvision.core.entity.LoginRequestBean
import com.hikvision.core.entity.LoginResponseBean
import com.hikvision.core.entity.RegisterRequestBean
import com.hikvision.core.entity.UpdatePasswordRequestBean
import com.hikvision.core.entity.ValidateVerificationRequestBean
import com.hikvision.core.entity.VerificationCodeRequestBean
import com.hikvision.core.entity.VerificationResponseBean
import com.hikvision.core.network.ApiService
import com.hikvision.core.security.Security
import com.hikvision.core.utils.AccountUserType
import com.hikvision.core.utils.DeviceUtil
import javax.inject.Inject

class RegisterRepository @Inject constructor(@ActivityContext val context: Context) : Repository() {
    @Inject
    lateinit var apiService: ApiService

    /**
     * The defaults send empty phone and area code strings; nothing here checks the values before
     * they go into the request.
     */
    suspend fun requestVerificationCode(phone: String = "", areaCode: String = ""): Result<VerificationResponseBean> {
        val requestBody = VerificationCodeRequestBean(phone, areaCode)
        return safeCall {
            apiService.getVerificationCode(requestBody)
        }
    }

    suspend fun login(account: String, password: String): Result<LoginResponseBean> {
        val encrypted: Array<String>
        try {
            val masterKey = "MASTER_KEY_PLACEHOLDER"
            val deviceId: String = UserSession.deviceId
            // Encryption uses the device id from UserSession, while the request below
            // carries the id from DeviceUtil.
            encrypted = Security.encryptSensitive(masterKey,deviceId, password)
        }catch (e:Exception){
            e.printStackTrace()
            // Any exception while encrypting ends login here with error code 100, and no network
            // call is made.
            return Result.Error(HIKException("100","服务器连接失败"))
        }
        // The encryption output is read by position: element 0 is sent as the signature and
        // element 1 as the password. An array with fewer than two elements would throw here,
        // outside the try.
        val encryptedSignStr = encrypted[0]
        val encryptedPwStr = encrypted[1]
        val requestBody = LoginRequestBean(
            account, AccountUserType.ANDROID_PHONE.userType,
            DeviceUtil.getDeviceId(context),
            encryptedPwStr, encryptedSignStr
        )
        return safeCall {
            apiService.login(requestBody)

        }

    }

    suspend fun registerAccount(request: RegisterRequestBean): Result<String> {
        return safeCall {
            apiService.registerAccount(request)
        }

    }

    /**
     * The token goes to the API as its own argument, apart from the request body.
     */
    suspend fun updatePassword(token: String, request: UpdatePasswordRequestBean): Result<String> {
        return safeCall {
            apiService.updatePassword(token,request)
        }
    }

    suspend fun validateVerification(phone: String = "", areaCode: String = "", code: String): Result<String> {
        val requestBody = ValidateVerificationRequestBean(phone, areaCode, code)
        return safeCall {
            apiService.validateVerification(requestBody)
        }
    }
}
