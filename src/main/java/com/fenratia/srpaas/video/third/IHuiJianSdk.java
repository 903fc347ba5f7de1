package com.fenratia.srpaas.video.third;

import android.content.Context;

import com.fenratia.srpaas.video.passsdk.manages.OnGetMeetingInfoListener;
import com.fenratia.srpaas.video.passsdk.manages.OnGetParticipantInfoListener;

import org.fenratia.srpaas.http.callback.OnMeetingListCallBack;

/**
 * 开启会议统一管理接口：服务器列表、会议列表、加入会议、开启会议
 */
public interface IHuiJianSdk {

    /**
     * 结束会议
     * @param context
     */
    void endMeeting(Context context);

    /**
     * 获取会议信息
     * @param context
     * @param onGetMeetingInfoListener
     */
    void getMeetingInfo(Context context, OnGetMeetingInfoListener onGetMeetingInfoListener);

    /**
     * 获取会议列表
     * @param context
     * @param appId
     * @param secretKey
     * @param doMain
     * @param token
     * @param timestamp
     * @param requestPageNum
     * @param requestPageSize
     * @param onMeetingListCallBack
     */
    void getMeetingList(Context context, String appId, String secretKey, String doMain, String token, String timestamp, int requestPageNum,
                        int requestPageSize, OnMeetingListCallBack onMeetingListCallBack);

    /**
     * 获取会议成员列表
     * @param context
     * @param listeners
     */
    void getParticipantInfoList(Context context, OnGetParticipantInfoListener listeners);

    /**
     * 加入会议
     * @param context
     * @param appId
     * @param secretKey
     * @param doMain
     * @param username
     * @param token
     * @param nickname
     * @param confNumber
     * @param confPwd
     */
    void joinMeeting(Context context, String appId, String secretKey, String doMain, String username, String token,
                     String nickname, String confNumber, String confPwd);

    /**
     * 返回会议
     * @param context
     * @return
     */
    boolean onBackMeeting(Context context);

    /**
     * 登录
     * @param context
     */
    void onLogin(Context context, String username, String pwd, String appId, String secretKey,
                 String doMain, String orgCode);

    /**
     * 设置终端名字
     * @param context
     */
    void setTerminalName(Context context, String terminalName);

    /**
     * 开启会议
     * @param context
     * @param appId
     * @param secretKey
     * @param doMain
     * @param username
     * @param token
     * @param nickname
     * @param confNumber
     * @param confPwd
     * @param isVideo
     */
    void startMeeting(Context context, String appId, String secretKey, String doMain, String username,
                      String token, String nickname, String confNumber, String confPwd, boolean isVideo);

    /**
     * 开始、停止共享
     * @param context
     * @param isSharing
     */
    void startOrStopSharing(Context context, boolean isSharing);

    /**
     * 设置水印
     * @param context
     * @param mark
     */
    void waterMark(Context context, String mark);

    /**
     * 加入会议
     * @param context
     * @param appId
     * @param secretKey
     * @param doMain
     * @param uid
     * @param token
     * @param nickname
     * @param confid
     * @param pwd
     * @param isCameraOn
     * @param isMicOn
     */
    void joinMeeting(Context context, String appId, String secretKey, String doMain, String uid, String token, String nickname, String confid, String pwd, boolean isCameraOn, boolean isMicOn);
}
