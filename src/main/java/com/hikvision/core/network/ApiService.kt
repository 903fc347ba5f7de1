/*
 * Declares the client's HTTP endpoints as a Retrofit interface, so Retrofit generates the
 * implementation and each call is a suspend function that POSTs to a fixed path. Paths are grouped
 * by service prefix: /vcas for account, verification and room upload, /vcbook for address book,
 * account lookup and region tree, /vcms for conferences and live streams, and /vcosp for log
 * upload and upgrade. Request data goes as a @Body object serialised by the converter on the
 * Retrofit instance, and replies are parsed into HIKResponse with the named payload type. Methods
 * that need a session take the token as an explicit header argument, so callers pass it on every
 * call.
 */
package com.hikvision.core.network

import com.hikvision.core.HIKResponse
import com.hikvision.core.entity.Accounts
import com.hikvision.core.entity.AddressInfoRequestBean
import com.hikvision.core.entity.AddressInfoResponseBean
import com.hikvision.core.entity.AddressListBean
import com.hikvision.core.entity.Common
import com.hikvision.core.entity.ConferenceDetails
import com.hikvision.core.entity.ConferenceListRequestBean
import com.hikvision.core.entity.ConferenceResponse
import com.hikvision.core.entity.CreateMeetingRequestBean
import com.hikvision.core.entity.DeleteMeeting
import com.hikvision.core.entity.DeleteMeetingResponse
import com.hikvision.core.entity.GetConferenceDetail
import com.hikvision.core.entity.JoinMeetingPlatformBean
import com.hikvision.core.entity.LiveInfo
import com.hikvision.core.entity.LiveRecordRequest
import com.hikvision.core.entity.LiveRecordResponse
import com.hikvision.core.entity.LiveSubDataList
import com.hikvision.core.entity.LoginRequestBean
import com.hikvision.core.entity.LoginResponseBean
import com.hikvision.core.entity.MeetingResponse
import com.hikvision.core.entity.PublicKey
import com.hikvision.core.entity.RegionResponseBean
import com.hikvision.core.entity.RegisterRequestBean
import com.hikvision.core.entity.RoomsInfoRequestBean
import com.hikvision.core.entity.UpdateMeetingResponse
import com.hikvision.core.entity.UpdateNickNameRequestBean
import com.hikvision.core.entity.UpdatePasswordRequestBean
import com.hikvision.core.entity.UpdatePhoneMailRequestBean
import com.hikvision.core.entity.UpgradeBean
import com.hikvision.core.entity.ValidateVerificationRequestBean
import com.hikvision.core.entity.VerificationCodeRequestBean
import com.hikvision.core.entity.VerificationResponseBean
import com.hikvision.core.entity.Version
import com.hikvision.core.entity.VersionInfoResponseBean

import java.util.ArrayList

import okhttp3.MultipartBody
import okhttp3.ResponseBody

import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Streaming

interface ApiService {

    /**
     * 获取公钥
     */
    @POST("/vcas/token_api/account/v1/public_key/get")
    suspend fun publicKey(): HIKResponse<PublicKey>

    /**
     * 获取验证码
     */
    @POST("/vcas/token_api/account/v1/verification/get")
    suspend fun getVerificationCode(@Body getBean: VerificationCodeRequestBean): HIKResponse<VerificationResponseBean>

    /**
     * 校验验证码
     */
    @POST("/vcas/token_api/account/v1/verification/validate")
    suspend fun validateVerification(@Body bean: ValidateVerificationRequestBean): HIKResponse<String>

    /**
     * 注册账号
     */
    @POST("/vcas/token_api/account/v1/register")
    suspend fun registerAccount(@Body bean: RegisterRequestBean): HIKResponse<String>

    /**
     * 登录
     */
    @POST("/vcas/token_api/account/v1/login")
    suspend fun login(@Body bean: LoginRequestBean): HIKResponse<LoginResponseBean>

    /**
     * 登出
     */
    @POST("/vcas/token_api/account/v1/logout")
    suspend fun logout(@Header("token") token: String): HIKResponse<String>

    /**
     * 更新昵称
     */
    @POST("/vcas/token_api/account/v1/nickname/update")
    suspend fun updateNickname(
        @Header("token") token: String,
        @Body bean: UpdateNickNameRequestBean
    ): HIKResponse<String>

    /**
     * 更新密码
     */
    @POST("/vcas/token_api/account/v1/password/update")
    suspend fun updatePassword(
        @Header("token") token: String,
        @Body bean: UpdatePasswordRequestBean
    ): HIKResponse<String>

    /**
     * 更新手机或邮箱
     */
    @POST("/vcas/token_api/account/v1/email_phone/update")
    suspend fun updatePhoneEmail(
        @Header("token") token: String,
        @Body bean: UpdatePhoneMailRequestBean
    ): HIKResponse<String>

    /**
     * 上传Room信息
     */
    @POST("/vcas/token_api/account/v1/room_terminal_info/upload")
    suspend fun uploadRoomsInfo(
        @Header("token") token: String,
        @Body bean: RoomsInfoRequestBean
    ): HIKResponse<String>

    /**
     * 获取账号的地址簿信息
     */
    @POST("/vcbook/token_api/address/v1/account")
    suspend fun requestAccountInfo(
        @Header("token") token: String,
        @Body accounts: Accounts
    ): HIKResponse<ArrayList<AddressListBean>>

    /**
     * 获取地址簿信息
     */
    @POST("/vcbook/token_api/address_book/v1/page")
    suspend fun getAddressInfo(
        @Header("token") token: String,
        @Body bean: AddressInfoRequestBean
    ): HIKResponse<AddressInfoResponseBean>

    /**
     * 分页查询会议信息
     */
    @POST("/vcms/token_api/conference/v1/exclusive/page")
    suspend fun getMeetingList(
        @Header("token") token: String,
        @Body conferenceListRequestBean: ConferenceListRequestBean
    ): HIKResponse<ConferenceResponse>

    /**
     * 查询会议详情
     */
    @POST("/vcms/token_api/conference/v1/detail/get")
    suspend fun getConferenceDetails(
        @Header("token") token: String,
        @Body getDetails: GetConferenceDetail
    ): HIKResponse<ConferenceDetails>

    /**
     * 直播流信息
     */
    @POST("/vcms/token_api/conference/v1/live/list")
    suspend fun getLiveList(
        @Header("token") token: String,
        @Body liveInfo: LiveInfo
    ) : HIKResponse<LiveSubDataList>

    /**
     * 获取区域树
     */
    @POST("/vcbook/token_api/region/v1/tree")
    suspend fun getRegion(@Header("token") token: String): HIKResponse<RegionResponseBean>

    /**
     * 创建会议
     */
    @POST("/vcms/token_api/conference/v1/create")
    suspend fun createMeeting(
        @Header("token") token: String,
        @Body create: CreateMeetingRequestBean
    ): HIKResponse<MeetingResponse>

    /**
     * 删除会议
     */
    @POST("/vcms/token_api/conference/v1/delete")
    suspend fun deleteMeeting(
        @Header("token") token: String,
        @Body deleteMeeting: DeleteMeeting
    ): HIKResponse<DeleteMeetingResponse>

    /**
     * 添加直播记录
     */
    @POST("/vcms/token_api/conference/v1/live/record/add")
    suspend fun addLiveRecord(
        @Header("token") token: String,
        @Body bean: LiveRecordRequest
    ): HIKResponse<LiveRecordResponse>

    /**
     * 更新会议
     */
    @POST("/vcms/token_api/conference/v1/update")
    suspend fun updateMeeting(
        @Header("token") token: String,
        @Body conferenceDetails: ConferenceDetails
    ): HIKResponse<UpdateMeetingResponse>

    /**
     * 加入会议
     */
    @POST("/vcms/token_api/conference/v1/member/join")
    suspend fun joinMeetingForPlatform(
        @Header("token") token: String,
        @Body joinMeetingPlatformBean: JoinMeetingPlatformBean
    ): HIKResponse<Common>

    /**
     * 上传设备日志
     */
    @Multipart
    @POST("/vcosp/token_api/operation/v1/log/add")
    suspend fun uploadDeviceLog(
        @Header("token") token: String,
        @Part name: MultipartBody.Part,
        @Part account: MultipartBody.Part,
        @Part time: MultipartBody.Part,
        @Part terminalType: MultipartBody.Part,
        @Part content: MultipartBody.Part,
        @Part file: MultipartBody.Part
    ): HIKResponse<String>

    /**
     * OSP上报版本升级结果
     */
    @POST("/vcosp/token_api/operation/v1/upgrade/result/notify")
    suspend fun notifyUpgradeResult(@Body bean: UpgradeBean): HIKResponse<String>

    /**
     * 获取升级版本信息
     */
    @POST("/vcosp/token_api/operation/v1/upgrade/version/get")
    suspend fun getVersion(): HIKResponse<VersionInfoResponseBean>

    /**
     * 下载升级包
     */
    @Streaming
    @POST("/vcosp/token_api/operation/v1/upgrade/pack/download")
    suspend fun downloadVersionPack(@Body bean:Version): ResponseBody
}
