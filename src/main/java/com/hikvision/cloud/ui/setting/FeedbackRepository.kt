/*
 * Builds a multipart feedback upload from a file path and user fields, then sends it through
 * ApiService with the current user token. An existing file over 20 MB is rejected with a
 * Result.Error before any request is made. Otherwise the file part and text parts taken from an
 * UploadBean go to uploadDeviceLog inside safeCall.
 */
package com.hikvision.cloud.ui.setting

import com.hikvision.core.HIKException
import com.hikvision.core.Repository
import com.hikvision.core.Result
import com.hikvision.core.entity.UploadBean
import com.hikvision.core.network.ApiService
import com.hikvision.core.utils.AccountUserType
import com.hikvision.cloud.repository.UserSession
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File
import javax.inject.Inject

class FeedbackRepository @Inject constructor(
    private val apiService: ApiService
) : Repository() {
    companion object {
        // 表单内容类型
        const val MULTIPART_FORM_DATA = "multipart/form-data"
    }

    /**
     * 反馈
     *  processId  用户Id
     *  loginName 登录名
     *  context 反馈内容
     *  path  日志文件
     */
    suspend fun uploadFeedback(
        processId: String,
        loginName: String,
        context: String,
        path: String
    ): Result<String> {
        val file = File(path)
        // The size limit applies only when the path names an existing regular file; any other path
        // goes on to build the request body.
        if (file.exists() && file.isFile) {
            //对上传的文件进行大小限制
            val size = 20L * 1024 * 1024
            if (file.length() > size)
                return Result.Error(
                    HIKException(
                        "300",
                        "上传文件不能超过20M"
                    )
                )
        }
        val requestBody = file.asRequestBody(MULTIPART_FORM_DATA.toMediaType())

        //create form
        val par = MultipartBody.Part.createFormData("file", file.name, requestBody)
        // The time field is epoch seconds, from milliseconds divided by 1000. The terminal type is
        // fixed to ANDROID_PHONE.
        val upbean = UploadBean(
            processId,
            loginName,
            AccountUserType.ANDROID_PHONE.userType,
            System.currentTimeMillis() / 1000,
            context
        )
        //参数
        val name = MultipartBody.Part.createFormData("name", upbean.name)
        val account = MultipartBody.Part.createFormData("account", upbean.account)
        val terminalType = MultipartBody.Part.createFormData("terminalType", upbean.terminalType)
        val time = MultipartBody.Part.createFormData("time", upbean.time.toString())
        val content =
            MultipartBody.Part.createFormData("content", upbean.content)
        // The Result built by the Repository's safeCall is returned as is.
        return safeCall {
            apiService.uploadDeviceLog(
                UserSession.userToken,
                name,
                account,
                time,
                terminalType,
                content,
                par
            )
        }
    }

}
