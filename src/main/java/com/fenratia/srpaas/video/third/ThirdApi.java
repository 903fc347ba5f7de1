/*
 * Entry point behind the hosting app's calls: each join or start variant builds an SRConfBean, and
 * joinMeeting writes its settings to the meeting preferences, loads the client settings and starts
 * ConfServer with the bean. onLogin configures the SRPaasSDK singleton, registers this object as
 * auth listener and logs in; onLoginSuccess then fills uid and nickname. Meeting questions are
 * answered synchronously from MeetVideoModelImpl, and only while SRUtil reports a meeting
 * connection. The singleton keeps the application context of the first caller, which
 * getMeetingList uses to find the meeting business service.
 */
package com.fenratia.srpaas.video.third;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.fenratia.srpaas.video.event.ConfStateEvent;
import com.fenratia.srpaas.video.event.ShareEvent;
import com.fenratia.srpaas.video.model.bean.SRConfBean;
import com.fenratia.srpaas.video.model.impl.ConfigureModelImpl;
import com.fenratia.srpaas.video.model.impl.MeetVideoModelImpl;
import com.fenratia.srpaas.video.passsdk.manages.ConferenceInfo;
import com.fenratia.srpaas.video.passsdk.manages.HuiJianLoginEvent;
import com.fenratia.srpaas.video.passsdk.manages.OnGetMeetingInfoListener;
import com.fenratia.srpaas.video.passsdk.manages.OnGetParticipantInfoListener;
import com.fenratia.srpaas.video.passsdk.manages.Participant;
import com.fenratia.srpaas.video.server.ConfServer;
import com.fenratia.srpaas.video.util.SRUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.fenratia.huijian.hd.basemodule.callback.RouterCallBack;
import org.fenratia.huijian.hd.basemodule.callback.RouterError;
import org.fenratia.huijian.hd.basemodule.entry.srmeeting.MemberInfo;
import org.fenratia.huijian.hd.basemodule.modules.srbusiness.srmeetingbusiness.service.ISRMeetingBusinessService;
import org.fenratia.huijian.hd.basemodule.util.ModuleUtil;
import org.fenratia.srpaas.entry.MeetingInfo;
import org.fenratia.srpaas.entry.UserInfo;
import org.fenratia.srpaas.http.callback.OnMeetingListCallBack;
import org.fenratia.srpaas.sdk.AuthLoginListener;
import org.fenratia.srpaas.sdk.SRPaas;
import org.fenratia.srpaas.sdk.SRPaasSDK;

/**
 * What HuiJianSdk hands on: a meeting to join or start is written to the meeting preferences
 * ConfServer reads and ConfServer is started with it, which opens the meeting screen. It also
 * signs in through the engine, lists meetings and answers questions about the running meeting.
 */
public class ThirdApi implements AuthLoginListener {
    /**
     * Volatile so the double-checked locking in getIntance sees a fully built instance.
     */
    private static volatile ThirdApi instance;

    /**
     * Application context of the first getIntance call; later contexts passed to getIntance are
     * ignored.
     */
    private final Context context;
    /**
     * These four default to "" so their getters return no null before being set.
     */
    private String terminalName = "";
    private String waterMarkContent = "";
    private String uid = "";
    private String nickname = "";

    public static ThirdApi getIntance(Context context) {
        if (instance == null) {
            synchronized (ThirdApi.class) {
                if (instance == null) {
                    // The application context is kept so the singleton never holds an activity.
                    instance = new ThirdApi(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    private ThirdApi(Context context) {
        this.context = context;
    }

    /**
     * Join, start and audio start differ only in the join type put into the bean; all three end in
     * joinMeeting(Context, SRConfBean) with the context passed here, not the stored one.
     */
    public void joinMeeting(Context context, String serverUrl, String appId, String secretKey, String doMain,
                            String inviteUrl, String uid, String nickName, String confId, String pwd) {
        joinMeeting(context, confBean(serverUrl, appId, secretKey, doMain, inviteUrl, uid, nickName, confId, pwd,
                ConfigureModelImpl.JoinType.JOIN_CONF));
    }

    public void startMeeting(Context context, String serverUrl, String appId, String secretKey, String doMain,
                             String inviteUrl, String uid, String nickName, String confId, String pwd) {
        joinMeeting(context, confBean(serverUrl, appId, secretKey, doMain, inviteUrl, uid, nickName, confId, pwd,
                ConfigureModelImpl.JoinType.START_CONF));
    }

    public void startAudioMeeting(Context context, String serverUrl, String appId, String secretKey, String doMain,
                                  String inviteUrl, String uid, String nickName, String confId, String pwd) {
        joinMeeting(context, confBean(serverUrl, appId, secretKey, doMain, inviteUrl, uid, nickName, confId, pwd,
                ConfigureModelImpl.JoinType.START_AUDIO_CONF));
    }

    /**
     * Writes the server settings and user of the meeting for ConfServer, loads the meeting's client
     * settings, then starts ConfServer with the meeting.
     */
    public void joinMeeting(Context context, SRConfBean bean) {
        // commit writes synchronously, so the values are stored before ConfServer is started at
        // the end of this method.
        SharedPreferences.Editor editor = context.getSharedPreferences(ConfigureModelImpl.SPData.SPDATA, Context.MODE_PRIVATE).edit();
        editor.putString(ConfigureModelImpl.SPData.PASS_URL_ROOT, bean.getPass_url_root());
        editor.putString(ConfigureModelImpl.SPData.APP_ID, bean.getAppId());
        editor.putString(ConfigureModelImpl.SPData.SECRET_KEY, bean.getSecretKey());
        editor.putString(ConfigureModelImpl.SPData.DO_MAIN, bean.getDoMain());
        editor.putString(ConfigureModelImpl.SPData.INVITE_URL, bean.getInvite_url());
        editor.putString(ConfigureModelImpl.SPData.SUID, bean.getUid());
        editor.putString(ConfigureModelImpl.SPData.NICKNAME, bean.getNickName());
        // The company id is derived from the conference id by SRUtil, not passed in by the caller.
        editor.putString(ConfigureModelImpl.SPData.THIRD_COMPANY_ID, SRUtil.getConfCompanyID(bean.getConfid()));
        editor.commit();
        // The meeting screen's features (record, live, chat, statistics) from the server's client settings.
        ModuleUtil.getInstance().getSRServerConfigureBusinessService(context).loadHuiJianProperties(bean.getDoMain(), context, true);
        Intent intent = new Intent(context, ConfServer.class);
        // The bean travels as the "SRConfInfo" extra; putExtra with an object requires SRConfBean
        // to be Serializable or Parcelable.
        intent.putExtra("SRConfInfo", bean);
        context.startService(intent);
    }

    /**
     * Ends (as chair) or leaves the running meeting through the meeting screen.
     */
    public void endMeeting() {
        // Without a video connection nothing happens and no callback reports it.
        if (SRUtil.isVideoConnecting()) {
            ConfStateEvent.getInstance().imEndMeeting("");
        }
    }

    /**
     * Brings the running meeting's screen back; false when there is none.
     */
    public boolean onBackMeeting() {
        if (!SRUtil.isVideoConnecting()) {
            return false;
        }
        ConfStateEvent.getInstance().reTurnCurrentConf();
        return true;
    }

    /**
     * Stops ConfServer through the given activity, whatever meeting it holds.
     */
    public void stopServer(Activity activity) {
        activity.stopService(new Intent(activity, ConfServer.class));
    }

    /**
     * Signs in through the engine; HuiJianLoginEvent passes the answer to the app's LoginListener.
     */
    public void onLogin(Context context, String account, String pwd, String appId, String secretKey,
                        String doMain, String serverUrl, String inviteUrl) {
        // The SDK is configured before login so the request uses this domain, server and invite
        // URL.
        SRPaasSDK sdk = SRPaasSDK.getInstance();
        sdk.setDoMain(doMain);
        sdk.setPassUrl(serverUrl);
        sdk.setInviteUrl(inviteUrl);
        sdk.setAppKey(appId, secretKey, "", "", "", "", "", 1);
        // Only makes sure the HuiJianLoginEvent instance exists before the login starts; the
        // returned instance is not used.
        HuiJianLoginEvent.getInstance();
        // Registering this object is what lets onLoginSuccess fill uid and nickname.
        sdk.getAuthServer().addAuthLoginListener(this);
        sdk.getAuthServer().login(account, pwd);
    }

    public void getMeetingList(String appId, String secretKey, String url, String token, String timestamp,
                               int start, int count, final OnMeetingListCallBack callBack) {
        ISRMeetingBusinessService service = ModuleUtil.getInstance().getSrMeetingBusinessService(context);
        // Without the business service the callback gets error 10023 at once and no request is
        // sent.
        if (service == null) {
            callBack.onError(10023, "服务器连接失败");
            return;
        }
        // start and count go to the service as strings; note the service takes the URL first and
        // appId second.
        service.getMeetingList(url, appId, secretKey, token, String.valueOf(start), String.valueOf(count), new RouterCallBack() {
            @Override
            public void onRouterCallBackResult(Context context, int i, Object... objects) {
                // The first result object is cast unchecked to a list of the engine's
                // ConferenceInfo, a different type from the passsdk ConferenceInfo used by
                // getMeetingInfo.
                callBack.onSuccess((List<org.fenratia.srpaas.entry.ConferenceInfo>) objects[0]);
            }

            @Override
            public void onRouterCallBackError(RouterError routerError) {
                callBack.onError(routerError.getErrorCode(), routerError.getErrorMsg());
            }
        });
    }

    /**
     * The running meeting, or null outside a meeting.
     */
    public void getMeetingInfo(OnGetMeetingInfoListener listener) {
        ConferenceInfo info = null;
        // Outside a meeting connection the model is not asked at all, so the listener gets null.
        MeetingInfo meeting = SRUtil.isMeetConnecting() ? MeetVideoModelImpl.getInstance().getCurrentMeetInfo() : null;
        if (meeting != null) {
            info = new ConferenceInfo();
            info.setConfId(meeting.getM_confId());
            info.setConfPwd(meeting.getConfPwd());
            info.setConfSubject(meeting.getConfName());
            info.setNikeName(meeting.getPaasNickname());
        }
        // The listener is always called, synchronously on the caller's thread, even when info is
        // null.
        listener.onGetMeetingInfo(info);
    }

    public void getParticipantInfoList(OnGetParticipantInfoListener listener) {
        // Outside a meeting the null list becomes an empty list in getJoinParticipantList, so the
        // listener never receives null.
        List<MemberInfo> members = SRUtil.isMeetConnecting() ? MeetVideoModelImpl.getInstance().getMemberInfoList() : null;
        listener.onGetParticipantInfo(getJoinParticipantList(members));
    }

    /**
     * The online members as participants (user id and name).
     */
    public ArrayList<Participant> getJoinParticipantList(List<MemberInfo> members) {
        // Null entries and offline members are skipped; for example members [A online, null, B
        // offline] give one participant, A.
        ArrayList<Participant> participants = new ArrayList<>();
        if (members != null) {
            for (MemberInfo member : members) {
                if (member != null && member.isOnline()) {
                    Participant participant = new Participant();
                    participant.setUid(member.getSuid());
                    participant.setNikeName(member.getTername());
                    participants.add(participant);
                }
            }
        }
        return participants;
    }

    public String getTerminalName() {
        return terminalName;
    }

    public void setTerminalName(String terminalName) {
        // null is stored as "", keeping the getter free of null.
        this.terminalName = terminalName == null ? "" : terminalName;
    }

    public String getWaterMarkContent() {
        return waterMarkContent;
    }

    public void setWaterMarkContent(String waterMarkContent) {
        this.waterMarkContent = waterMarkContent == null ? "" : waterMarkContent;
    }

    /**
     * The user signed in with onLogin ("" before).
     */
    public String getNickname() {
        return nickname;
    }

    public String getUid() {
        return uid;
    }

    /**
     * true stops the current share; false starts a screen share through ShareEvent.
     */
    public void startOrStopSharing(boolean isStop) {
        if (isStop) {
            ShareEvent.getInstance().stopShare();
        } else {
            ShareEvent.getInstance().startScreenShare();
        }
    }

    @Override
    public void onLoginSuccess(UserInfo userInfo) {
        // A null user leaves uid and nickname as they were, "" before the first success.
        if (userInfo != null) {
            uid = userInfo.getSuid();
            nickname = userInfo.getNickname();
        }
    }

    /**
     * Auth, HTTP and login errors are ignored here, so uid and nickname keep their previous
     * values.
     */
    @Override
    public void onHttpAuthError(int code, String errReason) {
    }

    @Override
    public void onHttpError(Call call, Exception e, int id) {
    }

    @Override
    public void onLoginError(SRPaas.eLoginError error) {
    }

    /**
     * Copies the arguments one to one into a new bean; only the join type tells join, start and
     * audio start apart.
     */
    private static SRConfBean confBean(String serverUrl, String appId, String secretKey, String doMain, String inviteUrl,
                                       String uid, String nickName, String confId, String pwd, int joinType) {
        SRConfBean bean = new SRConfBean();
        bean.setPass_url_root(serverUrl);
        bean.setAppId(appId);
        bean.setSecretKey(secretKey);
        bean.setDoMain(doMain);
        bean.setInvite_url(inviteUrl);
        bean.setUid(uid);
        bean.setNickName(nickName);
        bean.setConfid(confId);
        bean.setPwd(pwd);
        bean.setJoinType(joinType);
        return bean;
    }
}
