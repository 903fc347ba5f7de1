/*
 * Sends meeting requests to ApiService, each carrying UserSession.userToken and each result
 * wrapped in Repository's safeCall as a Result. Some calls first read stored values from
 * UserDataStore. Meeting lists come out as a paged Flow instead of a single Result. Joining first
 * makes a platform request and only then hands off to HIKCloud.
 */
package com.hikvision.cloud.ui.main.meeting

import android.content.Context

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData

import app.qualifier.ApplicationContext

import com.hikvision.cloud.data.local.datastore.UserDataStore
import com.hikvision.cloud.data.remote.MeetingPagingSource
import com.hikvision.cloud.repository.UserSession
import com.hikvision.cloud.util.ContextUtils
import com.hikvision.core.Repository
import com.hikvision.core.Result
import com.hikvision.core.conference.HIKCloud
import com.hikvision.core.entity.Accounts
import com.hikvision.core.entity.AddressListBean
import com.hikvision.core.entity.Conference
import com.hikvision.core.entity.ConferenceDetails
import com.hikvision.core.entity.CreateMeetingRequestBean
import com.hikvision.core.entity.DeleteMeeting
import com.hikvision.core.entity.DeleteMeetingResponse
import com.hikvision.core.entity.GetConferenceDetail
import com.hikvision.core.entity.JoinMeetingPlatformBean
import com.hikvision.core.entity.LiveRecordRequest
import com.hikvision.core.entity.LiveRecordResponse
import com.hikvision.core.entity.MeetingResponse
import com.hikvision.core.entity.UpdateMeetingResponse
import com.hikvision.core.network.ApiService
import com.hikvision.core.utils.AccountUserType

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ConferenceRepository @Inject constructor(
    @param:ApplicationContext private val context: Context,
    private val dataStore: UserDataStore
) : Repository() {

    /**
     * Field-injected after construction, so calling any method before injection throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var apiService: ApiService

    suspend fun addLiveRecord(
        meetingId: String?,
        liveUrl: String?,
        password: String?,
        email: String?,
        channelId: String?
    ): Result<LiveRecordResponse> {
        // The constructor arguments are positional and differ from this method's parameter order:
        // channelId comes before password and email.
        val liveRecordBean = LiveRecordRequest(
            AccountUserType.ANDROID_PHONE.userType,
            meetingId,
            liveUrl,
            channelId,
            password,
            email
        )
        return safeCall {
            apiService.addLiveRecord(UserSession.userToken, liveRecordBean)
        }
    }

    suspend fun createMeeting(createMeetingBean: CreateMeetingRequestBean): Result<MeetingResponse> {
        return safeCall {
            apiService.createMeeting(UserSession.userToken, createMeetingBean)
        }
    }

    suspend fun deleteMeeting(meetingId: String): Result<DeleteMeetingResponse> {
        return safeCall {
            val request = DeleteMeeting(meetingId)
            apiService.deleteMeeting(UserSession.userToken, request)
        }
    }

    suspend fun getAccountInfo(): Result<ArrayList<AddressListBean>> {
        // first() suspends until the store emits, then takes that single value. The account
        // becomes the only element of the request array.
        val account = dataStore.account.first()
        val requestBean = Accounts(arrayOf(account))
        return safeCall {
            apiService.requestAccountInfo(UserSession.userToken, requestBean)
        }
    }

    suspend fun getMeetingDetails(meetingId: String): Result<ConferenceDetails> {
        return safeCall {
            val request = GetConferenceDetail(meetingId)
            apiService.getConferenceDetails(UserSession.userToken, request)
        }
    }

    /**
     * The page size is 10. The factory builds a new MeetingPagingSource on every refresh, because
     * Paging cannot reuse a PagingSource once it is invalidated.
     */
    fun getMeetingLists(type: IntArray = intArrayOf(4)): Flow<PagingData<Conference>> {
        return Pager(
            config = PagingConfig(pageSize = 10),
            pagingSourceFactory = {
                MeetingPagingSource(type, apiService)
            }
        ).flow
    }

    suspend fun joinMeeting(
        meetingNumber: String,
        password: String?,
        userName: String,
        isMicOn: Boolean,
        isCameraOn: Boolean
    ) {
        // The name is chosen in order: userName if non-empty, else the nickname if not blank, else
        // the stored account. For example, userName "" with nickname " " picks the account.
        val realName = userName.ifEmpty {
            if (dataStore.nickName.first().isNotBlank())
                dataStore.nickName.first()
            else dataStore.account.first()
        }
        // The cloud URL and token are read before the platform call and are passed only to
        // HIKCloud.
        val cloudUrl = dataStore.cloudUrl.first()
        val cloudToken = dataStore.cloudToken.first()
        val requestBean = JoinMeetingPlatformBean(meetingNumber, realName, UserSession.currentAddressId)
        val joinMeetingFromPlatform = safeCall {
            val joinMeetingForPlatform =
                apiService.joinMeetingForPlatform(UserSession.userToken, requestBean)

            joinMeetingForPlatform
        }
        // Any other error toasts its message and returns without calling HIKCloud. A success, or
        // the listed code, goes on to join.
        if (joinMeetingFromPlatform is Result.Error){
            // This error code still lets the user join the meeting
            if (joinMeetingFromPlatform.exception.errorCode != "0xb5899001"){
                ContextUtils.toast(context.applicationContext, joinMeetingFromPlatform.exception.msg)
                return
            }
        }
        // Joining goes ahead only after the platform step above. It uses realName, the stored
        // cloud values, and the caller's password and device flags.
        HIKCloud.joinMeeting(
            context,
            null, null,
            cloudUrl,
            meetingNumber,
            realName,
            null,
            cloudToken,
            password,
            isMicOn,
            isCameraOn
        )
    }

    /**
     * Sends the same createMeeting request as createMeeting and returns the same response type.
     */
    suspend fun reverseMeeting(createMeeting: CreateMeetingRequestBean): Result<MeetingResponse> {
        return safeCall {
            apiService.createMeeting(UserSession.userToken, createMeeting)
        }
    }

    /**
     * The whole ConferenceDetails object is sent as the update body.
     */
    suspend fun updateMeeting(conferenceDetail: ConferenceDetails): Result<UpdateMeetingResponse> {
        return safeCall { apiService.updateMeeting(UserSession.userToken, conferenceDetail) }
    }
}
