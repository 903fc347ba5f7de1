package com.fenratia.srpaas.video.ui.activity;
import android.content.Context;
import android.hardware.usb.UsbDevice;
import android.os.Handler;
import com.fenratia.srpaas.base.util.log.SRLog;
import com.fenratia.srpaas.video.R;
import com.fenratia.srpaas.video.contant.Configure;
import com.fenratia.srpaas.video.contant.SRState;
import com.fenratia.srpaas.video.decoder.DecoderCallback;
import com.fenratia.srpaas.video.entry.CameraVideoEntry;
import com.fenratia.srpaas.video.listener.MyOrientationDetector;
import com.fenratia.srpaas.video.model.bean.TermBean;
import com.fenratia.srpaas.video.model.impl.ConfigureModelImpl;
import com.fenratia.srpaas.video.passsdk.manages.HuiJianSDKEvent;
import com.fenratia.srpaas.video.prestener.IMeetControlPrestener;
import com.fenratia.srpaas.video.prestener.IMeetVideoPrestener;
import com.fenratia.srpaas.video.prestener.ISelectVideoMgrPrestener;
import com.fenratia.srpaas.video.prestener.IVideoSceneMgrPrestener;
import com.fenratia.srpaas.video.prestener.impl.SelectVideoMgrPrestenerImpl;
import com.fenratia.srpaas.video.ui.dialog.CameraPopupWindowUtil;
import com.fenratia.srpaas.video.util.CameraVideoUtil;
import com.fenratia.srpaas.video.util.LayoutXmlUtil;
import com.fenratia.srpaas.video.util.ParamUtil;
import com.fenratia.srpaas.video.util.RequestPermissionsUtil;
import com.fenratia.srpaas.video.util.SRCommonUtil;
import com.fenratia.srpaas.video.view.IVideoView;
import com.fenratia.srpaas.video.widget.dialog.ConfirmDialog;
import java.util.List;
import java.util.Observer;
import org.fenratia.eventbus.Subscribe;
import org.fenratia.eventbus.ThreadMode;
import org.fenratia.huijian.hd.basemodule.callback.OnLayoutCallBack;
import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.entry.srmeeting.MemberInfo;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.Iframe;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.Iframes;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.layout.RLayout;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.layout.RLayouts;
import org.fenratia.huijian.hd.basemodule.event.MessageEvent;
import org.fenratia.huijian.hd.basemodule.listener.onHdmiScreenListener;
import org.fenratia.huijian.hd.basemodule.modules.srbusiness.srmeetingbusiness.service.ISRMeetingVideoBusinessService;
import org.fenratia.huijian.hd.basemodule.modules.srbusiness.srvideobusiness.listener.ISRLayoutBusinessListener;
import org.fenratia.huijian.hd.basemodule.modules.srbusiness.srvideobusiness.listener.ISRVideoRenderListener;
import org.fenratia.huijian.hd.basemodule.plug.VideoPlugManage;
import org.fenratia.huijian.hd.basemodule.util.GsonUtil;
import org.fenratia.huijian.hd.basemodule.util.StringUtil;
import org.fenratia.pub.PubLogUtil;
import org.fenratia.srpaas.entry.SRConfigureDualVideo;
import org.fenratia.srpaas.entry.SRError;
import org.fenratia.srpaas.entry.TermInfo;
import org.fenratia.srpaas.entry.uvc.SRCameraDevice;
import org.fenratia.srpaas.sdk.inter.OnDeviceChangeListener;

/**
 * @detail会议主界面
 */
public class SRVideoActivity extends BaseActivity implements IVideoView,
        Observer,
        MyOrientationDetector.onOrientationChanged,
        RequestPermissionsUtil.PermissionsListener,
        ISRLayoutBusinessListener,
        ISRVideoRenderListener,
        onHdmiScreenListener,
        OnDeviceChangeListener,
        DecoderCallback {
    private ConfirmDialog cameraFailDialog;
    private ISRMeetingVideoBusinessService isrMeetingVideoBusinessService;
    /**
     * Screen height and width, passed to startCapture whenever capture restarts.
     */
    private int mScreenH;
    private int mScreenW;
    IVideoSceneMgrPrestener videoSceneMgrPrestener;
    IMeetVideoPrestener meetVideoPrestener;
    IMeetControlPrestener meetControlPrestener;
    private SRLog log;
    private int currentSenceMode;
    /**
     * Holds the latest speaking-delay event; each new one replaces it.
     */
    private MessageEvent mSpeakingDelayMsg;
    /**
     * Created on first use by the select-close and I-frame handlers.
     */
    private ISelectVideoMgrPrestener iSelectVideoMgrPrestener;
    RLayout mainLayout;
    private Handler mHandler;

    /**
     * Runs on the main thread, so dialogs and views can be touched directly. A null message is
     * ignored, and only events with handle "sr:huijian:event:message" are acted on.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent message) {
        if (message == null) {
            return;
        }
        try {
            String handle = message.getHandle();
            String endpoint = message.getEndpoint();
            String msg = message.getMessage();
            boolean isCheck = message.isMessageBoolean();
            int i = message.getMessageInt();
            Object obj = message.getObject();
            PubLogUtil.deadTestLog("SRVideoActivity:Event===="
                    + "endpoint====" + endpoint + " handle: " + handle);
            // A null handle or endpoint makes the string switch throw. The catch at the end
            // swallows that, a null msg, or a failed cast of obj, so a malformed event is dropped
            // with only a stack trace.
            switch (handle) {
                case "sr:huijian:event:message":
                    switch (endpoint) {
                        case "end_or_leave_meeting":// 离开/结束会议
                            // EndMeeting is tested first, so a message containing both words
                            // counts as an end. In both branches the SDK meet state is set before
                            // the follow-up step runs.
                            if (msg.contains("EndMeeting")) {
                                writeToFile("-------结束会议-----..");
                                // 第一种情况：结束会议
                                HuiJianSDKEvent.getInstance()
                                        .setSRMeetState(SRState.eSRSdkMeetState.eSRSdkMeetState_end);
                                EndOrLeaveMeetingClearData(true, false, "正常退出");
                            } else if (msg.contains("LeaveMeeting")) {
                                writeToFile("-------离开会议-----..");
                                // 第二种情况：离开会议
                                HuiJianSDKEvent
                                        .getInstance().setSRMeetState(SRState.eSRSdkMeetState.eSRSdkMeetState_leave);
                                mHandler.sendEmptyMessage(108);
                            } else {
                                writeToFile("-------离开/结束会议-----..message："
                                        + msg);
                            }
                            break;
                        case "change_screen_page":// 界面消息处理分页
                            int orienNum = mainLayout.getCurrentPage();
                            int maxPage = mainLayout.getPage();
                            String mode = mainLayout.getLayoutMode();
                            // The target page comes from the message's int. The current page, page
                            // count and layout mode are read from mainLayout at the moment the
                            // event arrives.
                            int currentPage = message.getMessageInt();
                            PubLogUtil.writeToFile("", "ScrollLayout==界面消息处理分页====" + "page:"
                                    + currentPage);
                            newChangeScreenPage(orienNum, maxPage,
                                    currentPage, mode);
                            break;
                        case "request_select_video_close":// 关闭选流
                            if (!StringUtil.isEmptyOrNull(msg)) {
                                TermInfo termInfo = GsonUtil
                                        .gsonToBean(msg, TermInfo.class);
                                if (termInfo != null) {

                                    // The local terminal's own stream is never closed here. Only
                                    // other terminals' term ids reach requestSendSelectSdk.
                                    if (termInfo.getTermid() == meetVideoPrestener
                                            .getCurrentTermId()) {
                                        log.E("20201121====本人不删除===" + termInfo.getTermid());
                                    }else {
                                        PubLogUtil.writeToFile("",
                                                "20201121=====...remove解码器====关闭选流==termId:"
                                                        + termInfo
                                                        .getTermid()
                                                        + " scrid: "
                                                        + termInfo
                                                        .getCameraVideoId()
                                                        + " getVideoType: "
                                                        + termInfo
                                                        .getVideoType());

                                        // The presenter is created on first use and then reused.
                                        // The I-frame handler shares the same instance.
                                        if (iSelectVideoMgrPrestener == null) {
                                            iSelectVideoMgrPrestener = new SelectVideoMgrPrestenerImpl();
                                        }
                                        iSelectVideoMgrPrestener.requestSendSelectSdk(
                                                termInfo);
                                    }
                                }
                            }
                            break;

                        case "request_iframe":// 请求i帧
                            if (!StringUtil.isEmptyOrNull(msg)) {
                                Iframes iframes = GsonUtil.gsonToBean(msg, Iframes.class);
                                if (iframes != null && iframes.getTerms() != null) {
                                    List<Iframe> iframeList = iframes.getTerms();

                                    // Null entries are skipped. Every other entry sends its own
                                    // I-frame request with its term id and video id.
                                    for (Iframe iframe : iframeList) {
                                        if (iframe != null) {
                                            if (iSelectVideoMgrPrestener == null) {
                                                iSelectVideoMgrPrestener = new SelectVideoMgrPrestenerImpl();
                                            }
                                            log.E(" 共享流===setBindChildView==SRSdkJni不是I帧==发送.."
                                                    + "消息 : i帧请求...iframes.... : " + iframe.toString());
                                            iSelectVideoMgrPrestener.requestIframe(iframe.getTermid(), iframe.getVideoid());
                                        }
                                    }
                                }
                            }
                            break;
                        case "initMeetView":// 初始化页面
                            initMeetView(isCheck);
                            break;
                        case "openOrCloseCamera":
                            if (obj != null) {
                                openOrCloseCamera((TermBean) obj);
                            }
                            break;
                        case "setMicState":
                            // The mute flag from ConfigureModelImpl is applied first. When muted,
                            // a second message follows 1000 ms later.
                            meetControlPrestener.setMicState(ConfigureModelImpl.isMute);
                            log.E("openOrCloseSpeaker...入会成功...isMicState:" + meetControlPrestener.getMicState());
                            if (ConfigureModelImpl.isMute) {
                                // 默认关闭麦克风
                                mHandler.sendEmptyMessageDelayed(184, 1000L);
                            }
                            break;
                        case "dis_camera_failer_dialog":
                            // Dismisses only a dialog that exists and is showing; otherwise the
                            // event does nothing.
                            if (cameraFailDialog != null && cameraFailDialog.isShowing()) {
                                log.E("isHaveHdmiCamera（）onHdmiCameraAttach  关闭打开失败弹框");
                                cameraFailDialog.dismiss();
                            }
                            break;
                        case "no_camera_list":
                            log.E("NO_CAMERA_LIST=====");
                            CameraVideoUtil.getInstance().getCameraPrestener().noCamera();
                            break;

                        case "refresh_camera_list":// 刷新相机列表
                            if (obj != null) {
                                log.E("onDeviceChangeCallback==usbCamera==刷新相机列表");
                                CameraVideoEntry cameraVideoEntry = (CameraVideoEntry) obj;
                                CameraPopupWindowUtil.getInstance().updateCameraUI(SRVideoActivity.this, cameraVideoEntry.getCameraType(), cameraVideoEntry.getCameraDeviceId(), cameraVideoEntry.getSrCameraDevice());
                            }
                            break;
                        case "updateCameraUI":// 重新采集并刷新相机列表
                            if (obj != null) {
                                log.E("usbCamera==刷新相机列表");
                                CameraVideoEntry cameraVideoEntry = (CameraVideoEntry) obj;
                                // Capture restarts with the current device type and the stored
                                // screen size before the camera list UI is refreshed.
                                CameraVideoUtil.getInstance().getCameraPrestener().startCapture(this
                                        , CameraVideoUtil.getInstance().getCameraPrestener().getCameraDeviceType(), mScreenW, mScreenH);
                                CameraPopupWindowUtil.getInstance().updateCameraUI(SRVideoActivity.this, cameraVideoEntry.getCameraType(), cameraVideoEntry.getCameraDeviceId(), cameraVideoEntry.getSrCameraDevice());
                            }
                            break;
                        case "camer_hide_view":
                            cameraHideView(isCheck);
                            break;

                        case "Camera_Presiom":// USB 相机授权后重新采集
                            // Re-capture after USB permission runs only when capture is not done
                            // by the SDK. It also runs only if the permitted device id equals the
                            // selected camera's id, so permission for any other device changes
                            // nothing.
                            if(!BaseAppConfigure.cameraCaptureSdk) {
                                if (obj != null) {
                                    UsbDevice usbDevice = (UsbDevice) obj;
                                    if (usbDevice != null) {
                                        log.E("usbCamera== Camera_usb_Presiom： " + CameraVideoUtil.getInstance().getCameraPrestener().getCameraDeviceId() + " usbDevice.getDeviceId()： " + usbDevice.getDeviceId());
                                        if (CameraVideoUtil.getInstance().getCameraPrestener().getCameraDeviceId() == usbDevice.getDeviceId()) {
                                            CameraVideoUtil.getInstance().getCameraPrestener().startCapture(this, CameraVideoUtil.getInstance().getCameraPrestener().getCameraDeviceType(), mScreenW, mScreenH);
                                        }
                                    }
                                }
                            }
                            break;

                        case "reply_apply_sharing":// 申请共享回复
                            // "Agree" is tested before "Refused". Any other text is only logged,
                            // and a null msg throws and is caught below.
                            if (msg.contains("Agree")) {
                                writeToFile("-------同意其他终端共享了-----..");
                                requestStopSendShare(true, true, true);
                            } else if (msg.contains("Refused")) {
                                writeToFile("-------拒绝其他终端共享了-----..");
                                if (meetVideoPrestener != null) {
                                    meetVideoPrestener.resposeSendDualVideoProxy(false);
                                }
                            } else {
                                writeToFile("-------申请共享-----..message："
                                        + msg);
                            }
                            break;
                        case "onConfigurationChanged":// 实现界面横竖屏切换 重新布局
                            writeToFile("onConfigurationChanged-------其他界面横竖屏切换了...");
                            // The screen orientation is read before the layout is redone.
                            ParamUtil.getScreenOrientation(SRVideoActivity.this);
                            updateOnConfigurationChanged();
                            break;
                        case "isSpeakingDelay":// 语音激励延时
                            // The event is only stored and logged here, and a newer one replaces
                            // any earlier one. obj must be a MessageEvent whose object is a
                            // MemberInfo, or the cast fails and the catch drops the event.
                            mSpeakingDelayMsg = (MessageEvent) obj;
                            if(mSpeakingDelayMsg!=null){
                                MemberInfo memberInfo = (MemberInfo) mSpeakingDelayMsg.getObject();
                                if(memberInfo!=null){
                                    log.E("changedSpeakingTerm():语音激励 需要添加 delay:videoType:"+
                                            mSpeakingDelayMsg.getMessageInt()+"  "+memberInfo.toString());
                                }else {
                                    log.E("changedSpeakingTerm():语音激励 需要添加 delay:memberInfo is null:");
                                }
                            }else {
                                log.E("changedSpeakingTerm():语音激励 需要添加 delay:mSpeakingDelayMsg is null:");
                            }
                            break;
                        case "share_set_type":// 共享设置:1
                            if (meetVideoPrestener != null) {
                                SRConfigureDualVideo srConfigureDualVideo = meetVideoPrestener.getCurShareState();
                                // Only 1 maps to 1; any other value, including 0, maps to 2.
                                if (i == 1) {
                                    srConfigureDualVideo.setAllow_share_actor(1);
                                } else {
                                    srConfigureDualVideo.setAllow_share_actor(2);
                                }
                                if (meetControlPrestener != null) {
                                    // Each share setting sends its own flag (16, 32 or 64)
                                    // together with the whole share state object, which carries
                                    // the field just changed.
                                    meetControlPrestener.onChangeConfShareProperties(16, srConfigureDualVideo);
                                }
                            }
                            break;
                        case "share_set_time":// 共享设置:2
                            if (meetVideoPrestener != null) {
                                SRConfigureDualVideo srConfigureDualVideo = meetVideoPrestener.getCurShareState();
                                // An empty or null msg sets the limit to 0. Otherwise the text is
                                // converted by getSecondShareTime.
                                if (StringUtil.isEmptyOrNull(msg)) {
                                    srConfigureDualVideo.setShareLimitTimes(0);
                                } else {
                                    srConfigureDualVideo.setShareLimitTimes(SRCommonUtil.getSecondShareTime(SRVideoActivity.this.getApplicationContext(), msg));
                                }
                                if (meetControlPrestener != null) {
                                    meetControlPrestener.onChangeConfShareProperties(32, srConfigureDualVideo);
                                }
                            }
                            break;
                        case "share_set_watermark":// 是否显示水印
                            if (meetVideoPrestener != null) {
                                SRConfigureDualVideo srConfigureDualVideo = meetVideoPrestener.getCurShareState();
                                srConfigureDualVideo.setWaterMark(isCheck);
                                if (meetControlPrestener != null) {
                                    meetControlPrestener.onChangeConfShareProperties(64, srConfigureDualVideo);
                                }
                            }
                            break;
                        case "confserver_destroy"://会议服务器异常
                            writeToFile("EndOrLeaveMeetingClearData..........ConfServer异常onDestroy........");
                            // Data is cleared before finish(), with the first flag false. The
                            // end-meeting path passes true there.
                            EndOrLeaveMeetingClearData(false, false, "app ConfServer is destroy");
                            finish();
                            break;
                        case "AppForntOrBack"://前后台
                            writeToFile("SRVideoActivity....前后台操作了.......messageBoolean:" + isCheck);
                            if(isCheck){
                                onResumeOpenRemoteSelect();
                            }else {
                                onPuseCloseSelecet();
                            }
                            break;
                        default:
                            break;
                    }
                    break;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void OnCameraChangeCallBack(int camera_type, SRCameraDevice srCameraDevice) {
        log.E("OnCameraChangeCallBack===相机插拔===i:" + camera_type);
        // Camera plug and unplug changes are handled entirely by CameraVideoUtil; this activity
        // only logs the type.
        CameraVideoUtil.getInstance().OnCameraChangeCallBack(camera_type, srCameraDevice);
    }

    @Override
    public void OnRecvDualVideoCloseCallBack(int termid) {
        try {
            writeToFile("-------其他终端关闭共享了---updateVideoModeSence...isNewJoin...false----OnRecvDualVideoCloseCallBack..termid:"
                    + termid + "   getDuoTermId:" + meetVideoPrestener.getDuoTermId());
            if (BaseAppConfigure.isNewLayout) {
                // The duo term id is reset to 0 before the rebuild, so updateShareVideoSence reads
                // 0 back from getDuoTermId().
                meetVideoPrestener.setDuoTermId(0);
                if (isrMeetingVideoBusinessService != null) {
                    isrMeetingVideoBusinessService.updateShareVideoSence(SRVideoActivity.this,
                            meetVideoPrestener.getDuoTermId(),
                            meetVideoPrestener.getMemberInfoList(), new OnLayoutCallBack() {
                                @Override
                                public void onLayoutCallBackResult(Context context, Object... objs) {
                                    // The callback must deliver an RLayouts as its first argument.
                                    // It is converted through LayoutXmlUtil before being bound.
                                    RLayouts rLayoutsOld = (RLayouts) objs[0];
                                    RLayouts rLayouts = LayoutXmlUtil.getInstance().getXmlRlayouts(SRVideoActivity.this, rLayoutsOld);
                                    isrMeetingVideoBusinessService.bindAndUpdateRLayout(rLayouts);
                                }
                            });
                }
            } else {
                videoSceneMgrPrestener.updateVideoModeSence(SRVideoActivity.this, false, termid, -1,
                        meetVideoPrestener.getDuoTermId(), true);
                //底部view隐藏显示
                mHandler.sendEmptyMessage(188);
            }
        }catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void OnRecvDualVideoOpenCallBack(int termid) {
        try {
            // With no handler, nothing in this callback runs, not even the layout update.
            if (mHandler != null) {
                mHandler.sendEmptyMessage(181);
                mHandler.sendEmptyMessage(189);
                writeToFile("--SRVideoActivity----其他终端开启共享了----OnRecvDualVideoOpenCallBack----termid:" + termid);
                if (BaseAppConfigure.isNewLayout) {
                    // The new term id is stored first because setLayoutDuoTermId and
                    // updateShareVideoSence both read it back through getDuoTermId(). A value read
                    // earlier would still hold the previous sharer.
                    meetVideoPrestener.setDuoTermId(termid);
                    if (isrMeetingVideoBusinessService != null) {
                        List<MemberInfo> memberInfoList = meetVideoPrestener == null ? null : meetVideoPrestener.getMemberInfoList();
                        /*投屏终端*/
                        MemberInfo specialM = meetVideoPrestener == null ? null : meetVideoPrestener.getSpecialTypeMemberInfo();
                        int currDuoTermId = meetVideoPrestener == null ? 0 : meetVideoPrestener.getDuoTermId();
                        if (specialM != null) {
                            log.E("--SRVideoActivity----其他终端开启共享了----OnRecvDualVideoOpenCallBack: 投屏终端 specialM:" + specialM.toString());
                        }
                        isrMeetingVideoBusinessService.setLayoutDuoTermId(currDuoTermId, specialM);
                        isrMeetingVideoBusinessService.updateShareVideoSence(SRVideoActivity.this,
                                meetVideoPrestener.getDuoTermId(),
                                memberInfoList, new OnLayoutCallBack() {
                                    @Override
                                    public void onLayoutCallBackResult(Context context, Object... objs) {
                                        // Same contract as the close callback: objs[0] must be an
                                        // RLayouts, and it is converted before binding.
                                        RLayouts rLayoutsOld = (RLayouts) objs[0];
                                        RLayouts rLayouts = LayoutXmlUtil.getInstance().getXmlRlayouts(SRVideoActivity.this, rLayoutsOld);
                                        isrMeetingVideoBusinessService.bindAndUpdateRLayout(rLayouts);
                                    }
                                });
                    }
                } else {
                    // The legacy path posts the term id as the message object after a 60 ms delay
                    // instead of updating the scene here.
                    mHandler.sendMessageDelayed(mHandler.obtainMessage(168, Integer.valueOf(termid)), 60L);
                }
                //底部view隐藏显示
                mHandler.sendEmptyMessage(188);
                // Visibility() is called only when the current scene mode equals 4.
                if (currentSenceMode == 4) {
                    Visibility();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void chairEndConfCallBack(SRError srError) {
        writeToFile("-----主持人结束会议---------chairEndConfCallBack......meetingState:"+Configure.meetingState);
        String msg =getResources().getString(R.string.sr_chair_exit_msg);
        if(srError!=null) {
            writeToFile("-----主持人结束会议---------chairEndConfCallBack......getBrief_reason="+srError.getBrief_reason());
            // The default text is the chair-exit string. With an error it is replaced by
            // getErrorMsg for cur_error, and if that yields empty or null the default is used
            // again.
            msg = getErrorMsg(srError.getCur_error(),1);
        }
        showErrorAndLeave(StringUtil.isEmptyOrNull(msg) ? getResources().getString(R.string.sr_chair_exit_msg)
                : msg,VideoPlugManage.getManager().isOpenMessage);
    }

}
