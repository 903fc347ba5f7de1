/*
 * Wraps the account-change API calls (verification code, phone or email update, nickname) in
 * safeCall, so each one returns a Result instead of throwing. The token and device id come from
 * UserSession. updateInfo first runs the password through Security.encryptSensitive and sends both
 * returned parts with the verification code.
 */
package com.hikvision.cloud.repository

import com.hikvision.core.Repository
import com.hikvision.core.Result
import com.hikvision.core.entity.UpdateNickNameRequestBean
import com.hikvision.core.entity.UpdatePhoneMailRequestBean
import com.hikvision.core.entity.VerificationCodeRequestBean
import com.hikvision.core.entity.VerificationResponseBean
import com.hikvision.core.network.ApiService
import com.hikvision.core.security.Security
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ChangeInfoRepository @Inject constructor(private val apiService: ApiService) : Repository() {
    /**
     * 请求验证码
     *
     * @param mail  邮箱
     * @param phone 电话
     */
    suspend fun requestVerificationCode(
        mail: String = "",
        phone: String = ""
    ): Result<VerificationResponseBean> {
        // Either argument may stay at its default, so one request can carry only the phone or only
        // the mail.
        val bean = VerificationCodeRequestBean(mobilePhone = phone, email = mail)
        return safeCall {
            apiService.getVerificationCode(bean)
        }
    }

    suspend fun updateInfo(
        phone: String = "",
        mail: String? = "",
        password: String,
        verificationCode: String
    ): Result<String> {
        // UserSession.deviceId is an input to the encryption, so it must already be set before
        // this call.
        val endData = Security.encryptSensitive(
            UserSession.encryptKey,
            UserSession.deviceId,
            password
        )

        // The result is read as at least two entries: index 1 is sent as the password and index 0
        // as the key. Swapping them would put each value in the wrong field.
        val newPassword = endData[1]
        val newKey = endData[0]

        // The last three arguments are positional, so their order must match the bean's
        // constructor parameters.
        val bean = UpdatePhoneMailRequestBean(
            email = mail,
            mobilePhone = phone,
            newPassword,
            newKey,
            verificationCode
        )

        return safeCall {
            apiService.updatePhoneEmail(
                UserSession.userToken,
                bean
            )
        }
    }

    /**
     * The return type is inferred from safeCall rather than declared, unlike the two methods
     * above.
     */
    suspend fun updateNickname(nickname: String) =
        safeCall {
            apiService.updateNickname(
                UserSession.userToken,
                UpdateNickNameRequestBean(nickname)
            )
        }
}
