/*
 * Wraps ApiService for account calls: requesting a verification code, logging out, and updating
 * the phone number or email. Each call runs inside the inherited safeCall and returns a Result.
 * Calls that need identity read the token from UserSession each time they run.
 */
package com.hikvision.cloud.ui.main.user

import com.hikvision.cloud.repository.UserSession
import com.hikvision.core.Repository
import com.hikvision.core.Result
import com.hikvision.core.entity.UpdatePhoneMailRequestBean
import com.hikvision.core.entity.VerificationCodeRequestBean
import com.hikvision.core.entity.VerificationResponseBean
import com.hikvision.core.network.ApiService
import javax.inject.Inject
import javax.inject.Singleton

/**
 * 用户仓库
 */
@Singleton
class UserRepository @Inject constructor(private val apiService: ApiService) : Repository() {

    /**
     * 绑定手机/注册邮箱，获取验证码
     */
    suspend fun requestVerificationCode(
        mail: String = "",
        phone: String = ""
    ): Result<VerificationResponseBean> {
        // Both fields are always sent; a caller supplying only one of them leaves the other as the
        // empty default.
        val requestBean = VerificationCodeRequestBean(mobilePhone = phone, email = mail)
        return safeCall {
            apiService.getVerificationCode(requestBean)
        }
    }

    /**
     * 用户退出登录
     *
     * @return 操作结果
     */
    suspend fun logout(): Result<String> {
        return safeCall {
            // The token is read at call time, so the logout applies to whatever session is current
            // then.
            apiService.logout(token = UserSession.userToken)
        }
    }

    /**
     * 更新手机号或邮箱地址
     *
     * @param mail 邮箱
     * @param phone 手机号
     * @param verificationCode 验证码
     * @return 更新结果
     */
    suspend fun updateUser(
        mail: String,
        phone: String,
        verificationCode: String
    ): Result<String> {
        // Email, phone and code are sent together in one request, so the caller must pass values
        // for all three.
        val requestBean = UpdatePhoneMailRequestBean(
            email = mail,
            mobilePhone = phone,
            verification = verificationCode
        )
        return safeCall {
            apiService.updatePhoneEmail(token = UserSession.userToken, bean = requestBean)
        }
    }
}
