/*
 * A lazily created singleton that passes meeting operations from a host app on to ThirdApi.
 * Starting and joining a meeting first make sure the native SDK is initialised, then store the
 * token. They then ask the server-configure service to load the server's REST version from the
 * given domain, and only in that request's success callback do they call ThirdApi with the server
 * URL from SRUtil. Login and the meeting list go through the same version gate without
 * initialising the SDK, and the other calls forward to ThirdApi directly. Failures are reported
 * through HuiJianSDKEvent.onMeetingState with code 10023 for the server and 10024 for SDK
 * initialisation.
 */
package com.fenratia.srpaas.video.third;

import android.content.Context;

import com.fenratia.srpaas.video.model.bean.SRConfBean;
import com.fenratia.srpaas.video.model.bean.SRConfProperty;
import com.fenratia.srpaas.video.model.impl.ConfigureModelImpl;
import com.fenratia.srpaas.video.passsdk.manages.HuiJianSDKEvent;
import com.fenratia.srpaas.video.passsdk.manages.OnGetMeetingInfoListener;
import com.fenratia.srpaas.video.passsdk.manages.OnGetParticipantInfoListener;
import com.fenratia.srpaas.video.util.SRUtil;
import com.fenratia.srpaas.video.util.TokenUtil;
import com.fenratia.srpaas.video.util.ToolsVideoUtil;

import org.fenratia.huijian.hd.basemodule.callback.RouterCallBack;
import org.fenratia.huijian.hd.basemodule.callback.RouterError;
import org.fenratia.huijian.hd.basemodule.configure.BaseConfiguration;
import org.fenratia.huijian.hd.basemodule.modules.srbusiness.serverconfigurebusiness.ISRServerConfigureBusinessService;
import org.fenratia.huijian.hd.basemodule.util.ModuleUtil;
import org.fenratia.huijian.hd.basemodule.util.StringUtil;
import org.fenratia.srpaas.http.callback.OnMeetingListCallBack;
import org.fenratia.srpaas.sdk.SRPaasSDK;
import org.fenratia.srpaas.util.SoFileUtils;

/**
 * 开启会议统一管理类：服务器列表、会议列表、加入会议、开启会议
 */
public class HuiJianSdk implements IHuiJianSdk {
    /**
     * Created once by getInstance and kept for the life of the process.
     */
    private static HuiJianSdk meetingManage;

    /**
     * 获取会议管理单例
     * @return
     */
    public static HuiJianSdk getInstance() {
        // The outer check skips locking once the instance exists; the inner check stops two
        // threads that both saw null from each creating an instance.
        if (meetingManage == null) {
            synchronized (HuiJianSdk.class) {
                if (meetingManage == null) {
                    meetingManage = new HuiJianSdk();
                }
            }
        }
        return meetingManage;
    }

    /**
     * Private, so getInstance is the only way to get an instance.
     */
    private HuiJianSdk() {
    }

    private void initSDK(final Context context) {
        // Does nothing when SRPaasSDK already reports initialised, so repeated calls from the
        // start, join and end paths are cheap.
        if (!SRPaasSDK.getInstance().isInitialized()) {
            // Without hardware encoding, asset files are written out first, and loadInitSdk runs
            // only when that finishes. Initialisation can therefore complete after initSDK has
            // returned.
            if (!ToolsVideoUtil.isUseHardEncode()) {
                SoFileUtils.getInstance(context).initAssetsFile(new SoFileUtils.WriteFileListener() {
                    @Override
                    public void onComplete() {
                        loadInitSdk();
                    }

                    @Override
                    public void onError() {
                        // A failure to write the files is reported with an empty conference id and
                        // code 10024.
                        HuiJianSDKEvent.getInstance().onMeetingState("", 10024, "sdk初始化失败");
                    }
                });

            } else {
                loadInitSdk();
            }
        }
    }

    private void loadInitSdk() {
        // The encoding choice, stream format and platform type come from static configuration read
        // at call time.
        SRPaasSDK.getInstance().initialize(ConfigureModelImpl.getInstance().isSDKFile(), BaseConfiguration.isH264, BaseConfiguration.platformType, ToolsVideoUtil.isUseHardEncode());
        // initialize returns nothing, so success is read back from isInitialized. A failure is
        // reported through the event listener, not thrown.
        if (!SRPaasSDK.getInstance().isInitialized()) {
            HuiJianSDKEvent.getInstance().onMeetingState("", 10024, "sdk初始化失败");
        }
    }


    @Override
    public void endMeeting(Context context) {
        // Initialises the SDK before asking ThirdApi to end the meeting.
        initSDK(context);
        ThirdApi.getIntance(context).endMeeting();
    }

    @Override
    public void getMeetingInfo(Context context, OnGetMeetingInfoListener onGetMeetingInfoListener) {
        // Forwards straight to ThirdApi without initialising the SDK.
        ThirdApi.getIntance(context).getMeetingInfo(onGetMeetingInfoListener);
    }

    @Override
    public void getMeetingList(Context context, final String appId,
                               final String secretKey, final String doMain, final String token,
                               final String timestamp, final int start, final int count,
                               final OnMeetingListCallBack onMeetingListCallBack) {
        // The token is stored only when it is not empty. The start and join paths store it
        // unconditionally.
        if (!StringUtil.isEmptyOrNull(token)) {
            TokenUtil.getIntance().setToken(context, token);
        }
        ISRServerConfigureBusinessService srServerConfigureBusinessService = ModuleUtil.getInstance().getSRServerConfigureBusinessService(context);
        // If the configure service is not available, the request is dropped silently, and neither
        // the callback nor a failure event is fired.
        if (srServerConfigureBusinessService != null) {
            srServerConfigureBusinessService.loadRestfulVersion(doMain, secretKey, token,
                    "", "/api/version/get", new RouterCallBack() {
                        @Override
                        public void onRouterCallBackError(RouterError routerError) {
                            // The list request has no conference, so the failure carries an empty
                            // id with code 10023.
                            HuiJianSDKEvent.getInstance().onMeetingState("",
                                    10023, "服务器连接失败");
                        }

                        @Override
                        public void onRouterCallBackResult(final Context context, int i, Object... objects) {
                            // Uses the Context delivered to the callback. The list request goes to
                            // the domain with SRUtil's server URL appended.
                            ThirdApi.getIntance(context).getMeetingList(appId, secretKey,
                                    doMain + SRUtil.getServerUrl(context), token,
                                    timestamp, start, count, onMeetingListCallBack);
                        }
                    });
        }
    }

    @Override
    public void getParticipantInfoList(Context context, OnGetParticipantInfoListener onGetParticipantInfoListener) {
        ThirdApi.getIntance(context).getParticipantInfoList(onGetParticipantInfoListener);
    }

    @Override
    public void joinMeeting(final Context context, final String appId, final String secretKey,
                            final String doMain, final String username, final String token,
                            final String nickname, final String conId, final String conPwd) {
        initSDK(context);
        // The token is stored before the version request, so it is already set when ThirdApi joins
        // in the callback.
        TokenUtil.getIntance().setToken(context, token);
        ISRServerConfigureBusinessService srServerConfigureBusinessService = ModuleUtil.getInstance().getSRServerConfigureBusinessService(context);
        if (srServerConfigureBusinessService != null) {
            srServerConfigureBusinessService.loadRestfulVersion(doMain, secretKey, token, SRUtil.getConfCompanyID(conId),
                    "/api/version/get", new RouterCallBack() {
                        @Override
                        public void onRouterCallBackResult(Context context, int i, Object... objects) {
                            // Passes the server URL resolved after the version load, together with
                            // the fixed invite URL from BaseConfiguration.
                            ThirdApi.getIntance(context).joinMeeting(context, SRUtil.getServerUrl(context), appId, secretKey,
                                    doMain, BaseConfiguration.CONNECT_JOIN_URL, username,
                                    nickname, conId, conPwd);
                        }

                        @Override
                        public void onRouterCallBackError(RouterError routerError) {
                            // The failure carries the conference id, so a listener can tell which
                            // join failed.
                            HuiJianSDKEvent.getInstance().onMeetingState(conId,
                                    10023, "服务器连接失败");
                        }
                    });
        }
    }

    @Override
    public boolean onBackMeeting(Context context) {
        initSDK(context);
        // Returns whatever ThirdApi reports for going back to the meeting.
        return ThirdApi.getIntance(context).onBackMeeting();
    }

    @Override
    public void onLogin(final Context context, final String account, final String psw, final String appid, final String secretkey, final String doMainName, final String orgCode) {
        ISRServerConfigureBusinessService srServerConfigureBusinessService = ModuleUtil.getInstance().getSRServerConfigureBusinessService(context);
        if (srServerConfigureBusinessService != null) {
            // No token exists before login, so an empty one is sent, and the organisation code
            // takes the company-id slot.
            srServerConfigureBusinessService.loadRestfulVersion(doMainName, secretkey, "", orgCode,
                    "/api/version/get", new RouterCallBack() {
                        @Override
                        public void onRouterCallBackError(RouterError routerError) {
                            HuiJianSDKEvent.getInstance().onMeetingState("",
                                    10023, "服务器连接失败");
                        }

                        @Override
                        public void onRouterCallBackResult(final Context context, int i, Object... objects) {
                            // Both the server URL and the fixed join URL are passed on to ThirdApi
                            // for login.
                            ThirdApi.getIntance(context).onLogin(context, account, psw, appid, secretkey, doMainName, SRUtil.getServerUrl(context), BaseConfiguration.CONNECT_JOIN_URL);
                        }
                    });
        }
    }

    @Override
    public void setTerminalName(Context context, String terminalName) {
        ThirdApi.getIntance(context).setTerminalName(terminalName);
    }

    @Override
    public void startMeeting(final Context context, final String appId,
                             final String secretKey, final String doMain,
                             final String username, final String token,
                             final String nickname, final String confNumber,
                             final String confPwd, final boolean isVideo) {
        initSDK(context);
        TokenUtil.getIntance().setToken(context, token);
        ISRServerConfigureBusinessService srServerConfigureBusinessService = ModuleUtil.getInstance().getSRServerConfigureBusinessService(context);
        if (srServerConfigureBusinessService != null) {
            srServerConfigureBusinessService.loadRestfulVersion(doMain, secretKey, token,
                    SRUtil.getConfCompanyID(confNumber), "/api/version/get", new RouterCallBack() {
                        @Override
                        public void onRouterCallBackError(RouterError routerError) {
                            HuiJianSDKEvent.getInstance().onMeetingState(confNumber,
                                    10023, "服务器连接失败");
                        }

                        @Override
                        public void onRouterCallBackResult(Context context, int i, Object... objects) {
                            // isVideo picks a video meeting; false starts an audio-only meeting
                            // with the same arguments.
                            if (isVideo) {
                                ThirdApi.getIntance(context).startMeeting(context, SRUtil.getServerUrl(context), appId, secretKey, doMain, BaseConfiguration.CONNECT_JOIN_URL, username, nickname, confNumber, confPwd);
                            } else {
                                //音频会议
                                ThirdApi.getIntance(context).startAudioMeeting(context, SRUtil.getServerUrl(context), appId, secretKey, doMain, BaseConfiguration.CONNECT_JOIN_URL, username, nickname, confNumber, confPwd);
                            }
                        }
                    });
        }
    }

    @Override
    public void startOrStopSharing(Context context, boolean isStop) {
        // Forwards to ThirdApi without initialising the SDK; the same holds for the terminal name
        // and watermark calls.
        ThirdApi.getIntance(context).startOrStopSharing(isStop);
    }

    @Override
    public void waterMark(Context context, String markName) {
        ThirdApi.getIntance(context).setWaterMarkContent(markName);
    }

    @Override
    public void joinMeeting(final Context context, final String appId, final String secretKey,
                            final String doMain, final String username, final String token,
                            final String nickname, final String confNumber, final String confPwd,
                            final boolean isCameraOpen, final boolean isMicroPhoneOn) {
        initSDK(context);
        TokenUtil.getIntance().setToken(context, token);
        ISRServerConfigureBusinessService srServerConfigureBusinessService = ModuleUtil.getInstance().getSRServerConfigureBusinessService(context);
        if (srServerConfigureBusinessService != null) {
            srServerConfigureBusinessService.loadRestfulVersion(doMain, secretKey, token,
                    SRUtil.getConfCompanyID(confNumber), "/api/version/get", new RouterCallBack() {
                        @Override
                        public void onRouterCallBackError(RouterError routerError) {
                            HuiJianSDKEvent.getInstance().onMeetingState(confNumber,
                                    10023, "服务器连接失败");
                        }

                        @Override
                        public void onRouterCallBackResult(Context context, int i, Object... objects) {
                            // Unlike the other join, this one packs everything into an SRConfBean,
                            // so the camera and microphone states can be carried.
                            SRConfBean srConfBean = new SRConfBean();
                            srConfBean.setPass_url_root(SRUtil.getServerUrl(context));
                            srConfBean.setAppId(appId);
                            srConfBean.setSecretKey(secretKey);
                            srConfBean.setDoMain(doMain);
                            srConfBean.setInvite_url(BaseConfiguration.CONNECT_JOIN_URL);
                            srConfBean.setUid(username);
                            srConfBean.setNickName(nickname);
                            srConfBean.setConfid(confNumber);
                            srConfBean.setPwd(confPwd);
                            // Join type is fixed at 2 for this path.
                            srConfBean.setJoinType(2);
                            SRConfProperty m_SRConfProperty = new SRConfProperty();
                            m_SRConfProperty.setCameraOn(isCameraOpen);
                            m_SRConfProperty.setMicOn(isMicroPhoneOn);
                            // The speaker value follows the microphone: microphone on gives 0 and
                            // microphone off gives 1. For example, isMicroPhoneOn = false leads to
                            // setSpeakerOn(1).
                            if (isMicroPhoneOn) {
                                m_SRConfProperty.setSpeakerOn(0);
                            } else {
                                m_SRConfProperty.setSpeakerOn(1);
                            }
                            srConfBean.setProperty(m_SRConfProperty);
                            ThirdApi.getIntance(context).joinMeeting(context, srConfBean);
                        }
                    });
        }
    }
}
