package com.fenratia.srpaas.video.ui.activity;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.srpaas.capture.constant.CameraEntry;
import com.fenratia.srpaas.base.util.CommonUtils;
import com.fenratia.srpaas.base.util.log.SRLog;
import com.fenratia.srpaas.video.R;
import com.fenratia.srpaas.video.decoder.DecoderCallback;
import com.fenratia.srpaas.video.event.CameraEvent;
import com.fenratia.srpaas.video.event.ChatEvent;
import com.fenratia.srpaas.video.event.ConfStateEvent;
import com.fenratia.srpaas.video.event.ControlEvent;
import com.fenratia.srpaas.video.event.LabelEvent;
import com.fenratia.srpaas.video.event.SceneModeEvent;
import com.fenratia.srpaas.video.event.ScreenShareEvent;
import com.fenratia.srpaas.video.event.ShareEvent;
import com.fenratia.srpaas.video.event.ViewEvent;
import com.fenratia.srpaas.video.listener.GetSRAvtivityListener;
import com.fenratia.srpaas.video.listener.MyOrientationDetector;
import com.fenratia.srpaas.video.model.entry.CamerasEntry;
import com.fenratia.srpaas.video.model.entry.ChatModel;
import com.fenratia.srpaas.video.model.entry.TerSubtitleBean;
import com.fenratia.srpaas.video.model.entry.TermLeave;
import com.fenratia.srpaas.video.model.impl.ConfigureModelImpl;
import com.fenratia.srpaas.video.prestener.ILabelPrestener;
import com.fenratia.srpaas.video.prestener.IMeetControlPrestener;
import com.fenratia.srpaas.video.prestener.IMeetVideoPrestener;
import com.fenratia.srpaas.video.prestener.ISharePicPrestener;
import com.fenratia.srpaas.video.prestener.IVideoSceneMgrPrestener;
import com.fenratia.srpaas.video.ui.dialog.CameraPopupWindowUtil;
import com.fenratia.srpaas.video.ui.dialog.UvcPtzPopWindowUtil;
import com.fenratia.srpaas.video.util.CameraVideoUtil;
import com.fenratia.srpaas.video.util.LayoutXmlUtil;
import com.fenratia.srpaas.video.util.RequestPermissionsUtil;
import com.fenratia.srpaas.video.util.SRCommonUtil;
import com.fenratia.srpaas.video.view.IVideoView;
import com.fenratia.srpaas.video.widget.dialog.MoreSetupPopupWindow;
import com.fenratia.srpaas.video.widget.dialog.OtherSharingDialog;
import com.fenratia.srpaas.video.widget.dialog.ToastCommom;
import com.fenratia.srpaas.video.widget.dialog.ToastDialog;
import com.fenratia.srpaas.video.widget.dialog.participant.ParticipantListViewUtil;
import com.fenratia.srpaas.video.widget.dialog.stream.TVStreamInfosPopupWindow;
import com.fenratia.srpaas.video.widget.view.VideoControlScene;
import com.usbcamera.event.UsbCameraEvent;
import java.util.List;
import java.util.Observable;
import java.util.Observer;
import org.fenratia.huijian.hd.basemodule.callback.OnLayoutCallBack;
import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.entry.capture.PtzEntry;
import org.fenratia.huijian.hd.basemodule.entry.capture.UsbCameraConfiger;
import org.fenratia.huijian.hd.basemodule.entry.srmeeting.MemberInfo;
import org.fenratia.huijian.hd.basemodule.entry.srmeeting.SrcidMemeber;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.layout.RLayouts;
import org.fenratia.huijian.hd.basemodule.handler.EventBusHander;
import org.fenratia.huijian.hd.basemodule.listener.onHdmiScreenListener;
import org.fenratia.huijian.hd.basemodule.modules.srbusiness.srmeetingbusiness.service.ISRMeetingVideoBusinessService;
import org.fenratia.huijian.hd.basemodule.modules.srbusiness.srvideobusiness.listener.ISRLayoutBusinessListener;
import org.fenratia.huijian.hd.basemodule.modules.srbusiness.srvideobusiness.listener.ISRVideoRenderListener;
import org.fenratia.huijian.hd.basemodule.util.PlatFormTypeUtil;
import org.fenratia.pub.PubLogUtil;
import org.fenratia.srpaas.entry.LiveSetting;
import org.fenratia.srpaas.entry.MeetingInfo;
import org.fenratia.srpaas.entry.SRConfigureDualVideo;
import org.fenratia.srpaas.entry.SRError;
import org.fenratia.srpaas.entry.ScreenLableAttr;
import org.fenratia.srpaas.sdk.inter.OnDeviceChangeListener;

/**
 * Meeting video screen. It observes the camera, control, share, chat, label, conference-state and
 * USB camera events and also implements several layout, render, device and decoder listeners. Much
 * of the UI work is handed to mHandler as numbered messages, so it runs on the handler's thread
 * after the current notification returns.
 */
public class SRVideoActivity extends BaseActivity implements IVideoView, Observer,
        MyOrientationDetector.onOrientationChanged, RequestPermissionsUtil.PermissionsListener, ISRLayoutBusinessListener, ISRVideoRenderListener, onHdmiScreenListener, OnDeviceChangeListener, DecoderCallback {

    private final static String TAG = SRVideoActivity.class.getName();
    private ImageButton btnApplySpeak;
    private ImageButton btnMeetNetwork;
    private ImageButton btnMeetOnlive;
    private ImageButton btnMeetRecord;
    private ImageButton btnUnLockConf;
    private FrameLayout footLayout;
    private FrameLayout headLayout;
    private ISRMeetingVideoBusinessService isrMeetingVideoBusinessService;
    VideoControlScene mControlVideoScene;
    private int mScreenH;
    private int mScreenW;
    private MoreSetupPopupWindow moreSetupDialog;
    private OtherSharingDialog otherSharingDialog;
    private LinearLayout share_time_layout;
    private TextView toast_share_time;
    private TVStreamInfosPopupWindow tvStreamInfosPopupWindow;
    IVideoSceneMgrPrestener videoSceneMgrPrestener;
    /**
     * Never read in this class. The share-stop case in update() uses the ShareEvent enum constant
     * of the same name, not this field.
     */
    private final int MASTER_STOP_SHARE;
    ISharePicPrestener sharePicPrestener;
    IMeetVideoPrestener meetVideoPrestener;
    IMeetControlPrestener meetControlPrestener;
    ILabelPrestener labelPrestener;
    /**
     * Set by START_SHOT and read by STOP_SHOT. They record which bars and icons were showing
     * before a screenshot, so only those are shown again afterwards.
     */
    private boolean isVisibleShotScreen;
    private boolean isVisibleShotHeadScreen;
    private MeetingInfo currentMeetInfo;
    private SRLog log;
    /**
     * Compared against 1 in RESET_CONFENCE_STATUS and against 3 in STOP_LABEL_SENCE. Those values
     * choose whether the bars come back after labeling.
     */
    private int currentSenceMode;
    private boolean isShow;
    private boolean isVisibleLockConfIcon;
    private boolean isVisibleRecordMeetIcon;
    private boolean isVisibleLiveMeetIcon;
    private boolean isVisibleNetWorkIcon;
    private boolean isVisibleApplySpeakIcon;
    /**
     * Takes the numbered messages sent from update(). Message order matters where two are sent in
     * a row.
     */
    private Handler mHandler;


    /**
     * Observer callback. It works out which event object notified, casts data to that event's
     * NotifyCmd and switches on its type. A wrong data type or a null payload throws, and the
     * catch at the end turns that into a printed stack trace. A "return" inside any case ends the
     * whole callback, not just that case.
     */
    @Override
    public void update(Observable observable, Object data) {
        try {
            if (observable instanceof CameraEvent) {
                final CameraEvent.NotifyCmd cmd = (CameraEvent.NotifyCmd) data;
                writeToFile("SRVideoActivity...CameraEvent.....cmd.type:" + cmd.type);
                switch (cmd.type) {
                    case CAMERA_CHANGE:
                        // This inner try only covers the cast, the logging and the posting of the
                        // Runnable. An exception thrown later inside run() is not caught here.
                        try {
                            final CamerasEntry camerasEntry = (CamerasEntry) cmd.data;
                            log.E("usbCamera==" + "...切换相机...切换为：getCameraMode: " + camerasEntry.getCameraMode() + " getCameraType: " + camerasEntry.getCameraType() + " getCameraName: " + camerasEntry.getCameraName());
                            if (null == CameraVideoUtil.getInstance().getCameraPrestener()) {
                                log.E("usbCamera==" + "切换相机.....空指针异常了...请注意啦....");
                            }
                            // changeCamera is moved onto the UI thread. camerasEntry is final so
                            // the Runnable can capture it.
                            runOnUiThread(new Runnable() {
                                public void run() {
                                    log.E("usbCamera==" + "切换相机");
                                    CameraVideoUtil.getInstance().getCameraPrestener().changeCamera(SRVideoActivity.this, camerasEntry);
                                }
                            });
                            break;
                        } catch (final Exception e) {
                            e.printStackTrace();
                            log.E("切换相机出错了");
                            break;
                        }

                    case LOCAL_CAMERA_CLOSE:
                        // The payload is unboxed from Boolean, so a null payload throws before
                        // either branch runs.
                        boolean isCloseCamera = (Boolean) cmd.data;
                        writeToFile("关闭本地视频...isCloseCamera:" + isCloseCamera);
                        // The two outcomes take different paths. A requested close goes through
                        // the handler as message 121, while a false flag calls closeCameraSuccess
                        // directly on this thread.
                        if (isCloseCamera) {
                            mHandler.sendEmptyMessage(121);
                        } else {
                            closeCameraSuccess();
                        }
                        break;
                    case LOCAL_CAMERA_OPEN:
                        boolean isOpen = (Boolean) cmd.data;
                        writeToFile("SRVideoActivity.....打开本地视频....isOpen:" + isOpen + "  cameraPrestener:" + CameraVideoUtil.getInstance().getCameraPrestener());
                        // Capture only starts when opening was requested and a camera presenter
                        // exists. The meeting's camera flag is set first, and the capture size is
                        // the stored screen width and height.
                        if (isOpen && CameraVideoUtil.getInstance().getCameraPrestener() != null) {
                            log.E("updateLoacalVideoTest==usbCamera==SRVideoActivity..打开本地视频.LOCAL_CAMERA_OPEN..." + CameraVideoUtil.getInstance().getCameraPrestener().getCameraDeviceType());
                            meetVideoPrestener.setMeetCameraOn(true);
                            CameraVideoUtil.getInstance().getCameraPrestener().startCapture(SRVideoActivity.this, CameraVideoUtil.getInstance().getCameraPrestener().getCameraDeviceType(), mScreenW, mScreenH);
                            // Only on a box is success reported right after startCapture. Other
                            // platforms get no openCameraSuccess call from this branch.
                            if (PlatFormTypeUtil.isBox()) {
                                log.E("updateLoacalVideoTest..usbcamera打开相机成功==openCameraSuccess==1");
                                openCameraSuccess();
                            }
                        } else {
                            log.E("updateLoacalVideoTest==usbcamera打开相机成功==openCameraSuccess===22");
                            openCameraSuccess();
                        }
                        break;
                    case PAUSE_CAMERA:
                        log.E("openOrCloseLocalCamera.........PAUSE_CAMERA...");
                        // Pausing always closes the local camera, whatever the meeting's camera
                        // flag says. Resuming below restores it from isMeetCameraOn().
                        openOrCloseLocalCamera(false);
                        CameraVideoUtil.getInstance().getCameraPrestener().resetCameraRender(false);
                        writeToFile("SRVideoActivity....关闭本地视频...isCode:" + CameraEntry.b.b + "    isRender:" + CameraEntry.b.a);
                        break;
                    case RESUME_CAMERA:
                        log.E("openOrCloseLocalCamera.........RESUME_CAMERA...");
                        openOrCloseLocalCamera(meetVideoPrestener.isMeetCameraOn());
                        CameraVideoUtil.getInstance().getCameraPrestener().resetCameraRender(true);
                        writeToFile("SRVideoActivity....打开本地视频...isCode:" + CameraEntry.b.b + "    isRender:" + CameraEntry.b.a);
                        break;
                    case CAMERA_UVC_CONTROL:
                        if (CameraVideoUtil.getInstance().getCameraPrestener() == null) {
                            return;
                        }
                        PtzEntry ptzEntry = (PtzEntry) cmd.data;
                        if (ptzEntry != null) {
                            log.E("UvcPtzPopWindowUtil==" + "ptzEntry===开始控制..." + ptzEntry.toString());
                            // Type 0 only closes the PTZ popup, and the callback ends there. Any
                            // other type is passed to the camera only when the capture SDK is in
                            // use.
                            if (ptzEntry.getType() == 0) {//关闭弹框
                                UvcPtzPopWindowUtil.getInstance().dismissPtzControl(meetVideoPrestener);
                                return;
                            }
                            if (BaseAppConfigure.cameraCaptureSdk) {
                                CameraVideoUtil.getInstance().getCameraPrestener().ctrlUsbCameraPTZ(ptzEntry);
                            }
                        }
                        break;
                    case UPDATE_LOCAL_CAMERA_STATE:
                        boolean isCamera = (Boolean) cmd.data;
                        log.E("updateLoacalVideoTest==" + "主持人操作了我的相机.....isCamera:" + isCamera);
                        // Both the cached state and the current open/close state are set to the
                        // opposite of the payload. For example, a payload of true stores false in
                        // both.
                        CameraVideoUtil.getInstance().getCameraPrestener().setCacheCameraState(isCamera ? false : true);
                        CameraVideoUtil.getInstance().getCameraPrestener().setOpenOrCloseCamera(isCamera ? false : true);
                        break;
                    default:
                        break;
                }
            } else if (observable instanceof ControlEvent) {
                final ControlEvent.NotifyCmd cmd = (ControlEvent.NotifyCmd) data;
                writeToFile("SRVideoActivity...ControlEvent.....cmd.type:" + cmd.type);
                switch (cmd.type) {
                    case CHANGE_CAMERA_EVENT:
                        CameraPopupWindowUtil.getInstance().openCameraPopupWindow(SRVideoActivity.this, footLayout, headLayout, mControlVideoScene);
                        break;
                    case PARTICIPANT_LIST:
                        //参会者列表
                        ParticipantListViewUtil.getInstance().showParticipantListDialog(SRVideoActivity.this);
                        // On a pad, message 100 is sent as well after the participant list opens.
                        if (CommonUtils.isPad(this.getApplicationContext())) {
                            mHandler.sendEmptyMessage(100);
                        }
                        break;
                    case END_OR_LEAVEMEETING:
                        writeToFile("SRVideoActivity...主动离开或结束会议.END_OR_LEAVEMEETING...");
                        mHandler.sendEmptyMessage(112);
                        break;
                    case REMOVE_TERM:
                        writeToFile("REMOVE_TERM------退会的人是自己-------");
                        // The toast dialog is hidden whenever it is showing, even when the leaving
                        // terminal turns out not to be this one.
                        if (isShow) {
                            ToastDialog.handleHide();
                        }
                        final TermLeave termLeave = (TermLeave) cmd.data;
                        if (termLeave == null) {
                            return;
                        }
                        // Only handled when the leaving terminal is this one. An id of 0 never
                        // matches.
                        if (termLeave.getLeaveterid() != 0 && termLeave.getLeaveterid() == meetVideoPrestener.getCurrentTermId()) {
                            SRError error = termLeave.getSrError();
                            if (error != null) {
                                writeToFile("REMOVE_TERM------自己退会的原因-------getBrief_reason:" + error.getBrief_reason() + "    getDetail_reason:" + error.getDetail_reason());
                            }

                            // The reasons are matched by exact, case-sensitive string. A heartbeat
                            // stop does not leave the meeting. It only reconnects through message
                            // 118, and only while the meeting state is 1.
                            if (error != null && error.getBrief_reason() != null && error.getBrief_reason().equals("Ter HeartBeat Stopped")) {
                                try {
                                    writeToFile("REMOVE_TERM....自己退会的原因...提示心跳超时，重新连接....getMeetingState:" + meetVideoPrestener.getMeetingState());
                                    if (meetVideoPrestener.getMeetingState() == 1) {
                                        mHandler.sendEmptyMessage(118);
                                    }
                                } catch (final Exception e) {
                                    writeToFile("REMOVE_TERM-----Exception--------getMessage:" + e.getMessage());
                                    e.printStackTrace();
                                }
                            } else if (error != null && error.getBrief_reason() != null && error.getBrief_reason().equals("ter Join Conf twice")) {
                                writeToFile("REMOVE_TERM....自己被踢.....退出会议....reason:ter Join Conf twice");
                                EndOrLeaveMeetingClearData(false, false, error.getBrief_reason());
                            } else if (error != null && error.getBrief_reason() != null && error.getBrief_reason().equals("exit main room then to waiting room")) {
                                writeToFile("REMOVE_TERM....加入等候区....exit main room then to waiting room");
                                EndOrLeaveMeetingClearData(false, false, error.getBrief_reason());
                            } else if (error != null && error.getBrief_reason() != null) {
                                writeToFile("REMOVE_TERM.....自己被退出会议了....getBrief_reason:" + error.getBrief_reason());
                                EndOrLeaveMeetingClearData(false, false, error.getBrief_reason());
                            } else {
                                writeToFile("REMOVE_TERM.....自己被退出会议了....正常退出");
                                EndOrLeaveMeetingClearData(false, false, "正常退出");
                            }
                        }
                        break;
                    case GET_SEND_STREAM_INFO:
                        // On a box the stream list goes to the TV popup and is dropped when the
                        // popup is not open. Other platforms publish it on the event bus under the
                        // key "sendStreamInfo".
                        if (PlatFormTypeUtil.isBox()) {
                            //tv view 显示
                            if (tvStreamInfosPopupWindow != null) {
                                tvStreamInfosPopupWindow.updateSRSendStreamInfo((List) cmd.data);
                            }
                        } else {
                            EventBusHander.getInstance().handMessageEvent("sendStreamInfo", (List) cmd.data);
                        }
                        break;
                    case GET_RECV_STREAM_INFO:
                        // Same routing as the send list, but the event bus key here is
                        // "recvStreamInfo".
                        if (PlatFormTypeUtil.isBox()) {
                            //tv view 显示
                            if (tvStreamInfosPopupWindow != null) {
                                tvStreamInfosPopupWindow.updateSRRecvStreamInfo((List) cmd.data);
                            }
                        } else {
                            EventBusHander.getInstance().handMessageEvent("recvStreamInfo", (List) cmd.data);
                        }
                        break;
                    case ACTIVE_VOICE:
                        // isNewLayout picks which layout path gets the active speaker. The new
                        // path also needs the full member list.
                        if (BaseAppConfigure.isNewLayout) {
                            if (isrMeetingVideoBusinessService != null) {
                                isrMeetingVideoBusinessService.setActiveVoice(SRVideoActivity.this, (MemberInfo) cmd.data, meetVideoPrestener.getMemberInfoList());
                            }
                        } else {
                            if (videoSceneMgrPrestener != null) {
                                videoSceneMgrPrestener.setActiveVoice((MemberInfo) cmd.data);
                            }
                        }
                        break;
                    case UPDATE_MEMBERINFO:
                        // Only the old layout path updates the large view, and only for a
                        // MemberInfo payload.
                        if (!BaseAppConfigure.isNewLayout && cmd.data instanceof MemberInfo && videoSceneMgrPrestener != null) {
                            videoSceneMgrPrestener.updateLargeVideoView((MemberInfo) cmd.data);
                        }
                        break;
                    case UPDATE_MEMBER_MIC_STATE:
                        if (videoSceneMgrPrestener != null) {
                            videoSceneMgrPrestener.updateMemberMicState();
                        }
                        break;
                    case THIRD_INVITE:
                        ThirdInviteActivity();
                        break;
                    case CHANGE_LARGE_SAMLL:
                        if (videoSceneMgrPrestener != null) {
                            videoSceneMgrPrestener.changeLarageSmall();
                        }
                        break;
                    case SET_POP_VIEW:
                        openTestPopWindow();
                        break;
                    case OPEN_MORE_SETUP:
                        // When the more-setup list is not allowed, the callback ends with no
                        // change.
                        if (!isShowMoreSetList()) {
                            return;
                        }
                        // The red dot is cleared before message 158 refreshes it. The foot bar is
                        // hidden before the dialog opens so the two do not overlap.
                        meetVideoPrestener.setMoreRedIcon(false);
                        mHandler.sendEmptyMessage(158);
                        log.E("isVisibileControlLayout...更多....隐藏footLayout");
                        isVisibileControlLayout(footLayout, false);
                        openMoreSetupDialog();
                        break;
                    case UPDATE_LOCK_CONF_STATE:
                        // The payload is cast to a primitive boolean, so a null payload throws
                        // here.
                        boolean isLock = (boolean) cmd.data;
                        onLockConfIcon(isLock);
                        if (isLock) {
                            ToastCommomShow(getResources().getString(R.string.sr_lock_meeting_tips));
                        } else {
                            ToastCommomShow(getResources().getString(R.string.sr_unlock_meeting_tips));
                        }
                        break;
                    case START_OR_STOP_RECORDING:
                        log.E("SRVideoActivity....点击录制");
                        meetControlPrestener.setStartOrStopRecordingMeet(meetVideoPrestener.getChannelid(), meetVideoPrestener.getSrMediaPScreenInfoList());
                        break;
                    case UPDATE_MASTER:
                        log.E("UPDATE_MASTER....更新主持人...getMasterId:" + meetVideoPrestener.getMasterId() + "  getCurrentTermId:" + meetVideoPrestener.getCurrentTermId() + "  isHandUp:" + meetVideoPrestener.isHandUp());
                        // When someone else is master, this terminal drops its lock state and
                        // refreshes the record icon. When this terminal is master, it reloads the
                        // conference info and lowers its own raised hand.
                        if (meetVideoPrestener.getMasterId() != meetVideoPrestener.getCurrentTermId()) {
                            meetControlPrestener.setLockConfState(false);
                            onLockConfIcon(false);
                            onMeetRecordIcon(meetControlPrestener.getMeetingRecord());
                        } else {
                            meetVideoPrestener.getConfInfoSates(false);
                            if (meetVideoPrestener.isHandUp()) {
                                meetControlPrestener.handUp(false);
                            }
                        }
                        log.E("updateParticipantHandUpCount.........更新主持人...00....");
                        // Message 170 is sent before 107. showMsg(3) then runs directly on this
                        // thread.
                        mHandler.sendEmptyMessage(170);
                        mHandler.sendEmptyMessage(107);
                        showMsg(3);
                        if (null != videoSceneMgrPrestener) {
                            videoSceneMgrPrestener.setMaster();
                        }
                        break;
                    case INVITE_JOIN_MEETING:
                        final GetSRAvtivityListener getSRAvtivityListener = (GetSRAvtivityListener) cmd.data;
                        if (getSRAvtivityListener != null) {
                            getSRAvtivityListener.onActivity(this);
                        }
                        break;
                    case UPDATE_SUBTITLE_SHOW:
                        // cmd is final and captured, so the type check and the subtitle start both
                        // happen later on the UI thread.
                        runOnUiThread(new Runnable() {
                            public void run() {
                                if (cmd.data instanceof TerSubtitleBean) {
                                    final TerSubtitleBean terSubtitleBean = (TerSubtitleBean) cmd.data;
                                    startTerSubtitle(terSubtitleBean);
                                }
                            }
                        });
                        break;
                    case UPDATE_SUBTITLE_HIDE:
                        runOnUiThread(new Runnable() {
                            public void run() {
                                stopTerSubtitle();
                            }
                        });
                        break;
                    case CHANGE_SCENCE:
                        log.E("切换模式...CHANGE_SCENCE.");
                        mHandler.sendEmptyMessage(195);
                        break;
                    case UPDATE_CUR_SHARE_STATUS:
                        SRConfigureDualVideo srConfigureDualVideo = meetVideoPrestener.getCurShareState();
                        if (null != srConfigureDualVideo) {
                            // Labeling is switched off when marking is not allowed or when sending
                            // dual video is paused.
                            if (!srConfigureDualVideo.isAllowMark() || srConfigureDualVideo.isPauseSendDualVideo()) {//关闭标注按钮
                                labelPrestener.setLabeling(false);
                            }
                            if (srConfigureDualVideo.getAllow_share_actor() == 1) {
                                PubLogUtil.writeToFile(TAG, "UPDATE_CUR_SHARE_STATUS....getMasterId:" +meetVideoPrestener.getMasterId()+"  getCurrentTermId:"+meetVideoPrestener.getCurrentTermId());
                                // When participant sharing is restricted, only a non-master
                                // terminal stops its share, and only while a master id is set. A
                                // master id of 0 skips the stop, message 181 and finishing the
                                // share setup screen.
                                if (meetVideoPrestener.getMasterId() != 0 && meetVideoPrestener.getMasterId() != meetVideoPrestener.getCurrentTermId()) {
                                    ToastCommomShow(mContext.getResources().getString(R.string.sr_forbid_par_share));
                                    mHandler.sendEmptyMessage(181);
                                    ViewEvent.getInstance().finishShareSetActivity();
                                }
                            }
                        }
                        // The scene presenter gets the new share state in every case, including
                        // when the presenter returned no state.
                        if (null != videoSceneMgrPrestener) {
                            videoSceneMgrPrestener.updateCurShareState();
                        }
                        break;
                    default:
                        break;
                }
            } else if (observable instanceof ShareEvent) {
                final ShareEvent.NotifyCmd cmd = (ShareEvent.NotifyCmd) data;
                writeToFile("SRVideoActivity...ShareEvent.....cmd.type:" + cmd.type);
                switch (cmd.type) {
                    case AGREE_REQUEST_SHARE:
                        if (meetVideoPrestener != null) {
                            meetVideoPrestener.resposeSendDualVideoProxy(true);
                        }
                        break;
                    case SURE_REQUEST_SHARE:
                        log.E("SRVideoActivity...申请共享");
                        otherSharingDialog(1);
                        break;
                    case MASTER_STOP_SHARE:
                        ToastCommomShow(getResources().getString(R.string.sr_master_stop_share));
                        mHandler.sendEmptyMessage(190);
                        break;
                    case RESET_CONFENCE_STATUS:
                        log.E("SRVideoActivity..............RESET_CONFENCE_STATUS.....currentSenceMode=" + currentSenceMode);
                        labelPrestener.setLabeling(false);
                        isVisibleLeftLayout(true);
                        // Scene mode 1 brings the bars back after a share reset, but not on a box.
                        if (currentSenceMode == 1) {
                            if (!PlatFormTypeUtil.isBox()) {
                                Visibility();
                            }
                        }
                        break;
                    case UPDATE_SHARE_LIMIT_TIME:
                        // Any running timer is stopped first, so two limits never count down
                        // together. A non-Integer payload therefore just stops the timer.
                        stopTimer(false);
                        if (cmd.data instanceof Integer) {
                            int limitTime = (int) cmd.data;
                            // A limit of 0 means unlimited. The countdown is hidden and cleared,
                            // and no timer is started.
                            if (limitTime == 0) {
                                log.E("SRVideoActivity...UPDATE_SHARE_LIMIT_TIME...不限制共享时长");
                                if (null != share_time_layout) {
                                    share_time_layout.setVisibility(View.GONE);
                                }
                                toast_share_time.setText("");
                                return;
                            }
                            startTimer(limitTime);
                        }
                        break;
                    case SET_CHAIRMAN_MODE:
                        final List chairVideo = (List) cmd.data;
                        if (BaseAppConfigure.isNewLayout && isrMeetingVideoBusinessService != null) {
                            // The layout callback expects objects[0] to be an RLayouts. The layout
                            // is passed through the XML layout util before it is bound, and it is
                            // used only on the new layout path when the service exists.
                            isrMeetingVideoBusinessService.setChairmanVideoSence(SRVideoActivity.this, chairVideo, new OnLayoutCallBack() {
                                @Override
                                public void onLayoutCallBackResult(Context context, Object... objects) {
                                    RLayouts rLayouts = (RLayouts) objects[0];
                                    rLayouts = LayoutXmlUtil.getInstance().getXmlRlayouts(SRVideoActivity.this, rLayouts);
                                    isrMeetingVideoBusinessService.bindAndUpdateRLayout(rLayouts);
                                }
                            });
                        }
                        break;
                    case UPDATE_FOCUS:
                        final SrcidMemeber srcidMemeber = (SrcidMemeber) cmd.data;
                        if (BaseAppConfigure.isNewLayout && isrMeetingVideoBusinessService != null) {
                            log.E("获取到当前没有焦点.........SRVideoActivity..............UPDATE_FOCUS");
                            // Same callback contract as the chairman layout: objects[0] must be an
                            // RLayouts and is run through the XML util before binding.
                            isrMeetingVideoBusinessService.updateFocusVideoSence(SRVideoActivity.this, srcidMemeber, new OnLayoutCallBack() {
                                @Override
                                public void onLayoutCallBackResult(Context context, Object... objects) {
                                    RLayouts rLayouts = (RLayouts) objects[0];
                                    rLayouts = LayoutXmlUtil.getInstance().getXmlRlayouts(SRVideoActivity.this, rLayouts);
                                    isrMeetingVideoBusinessService.bindAndUpdateRLayout(rLayouts);
                                }
                            });
                        }
                        break;
                    case SHARE_PICTURE:
                        log.E("SRVideoActivity...共享图片弹框..isVisibileControlLayout...");
                        // A roll call in progress blocks picture sharing before the permission
                        // check runs.
                        if (meetVideoPrestener.getRollCall()) {
                            log.E("rollCall......如果是点名中，不可以共享");
                            ToastCommomShow(getResources().getString(R.string.sr_roll_calling_please_waiting));
                            return;
                        }
                        if (isAllowShare()) {
                            //直接关闭会控，显示图片列表框子
                            isVisibileControlLayout(footLayout, false);
                            sharePicPopupWindow();
                        } else {
                            ToastCommomShow(getResources().getString(R.string.sr_forbid_par_share));
                        }
                        break;
                    case START_SHARE:
                        requestStartSendShare(false);
                        break;
                    case STOP_SHARE:
                        log.E("SRVideoActivity...停止共享");
                        requestStopSendShare(true, false, true);
                        // The left layout is restored after the stop request.
                        isVisibleLeftLayout(true);
                        break;
                    case REQUEST_ADD_WATCH_LABEL:
                        // Incoming labels go to the screen-share path when a screen share is
                        // active. Otherwise they go to the picture-share scene.
                        if (sharePicPrestener.isScreenShare()) {
                            log.E("SRVideoActivity.....OnScreenDrawLabelCallBack....屏幕共享收到标注.......");
                            ScreenShareEvent.getInstance().acceptAddWatchLabel((ScreenLableAttr) cmd.data);
                        } else {
                            log.E("SRVideoActivity....OnScreenDrawLabelCallBack.....图片共享收到标注.......");
                            videoSceneMgrPrestener.acceptAddWatchLabel((ScreenLableAttr) cmd.data);
                        }
                        break;
                    case STOP_SHOT:
                        // Each item is shown again only if START_SHOT recorded it as showing and
                        // it is not already visible. On a box the icons are switched through the
                        // control scene instead of the button itself.
                        if (headLayout != null && headLayout.getVisibility() != View.VISIBLE && isVisibleShotHeadScreen) {
                            headLayout.setVisibility(View.VISIBLE);
                        }
                        if (footLayout != null && footLayout.getVisibility() != View.VISIBLE && isVisibleShotScreen) {
                            footLayout.setVisibility(View.VISIBLE);
                        }
                        if (btnUnLockConf != null && btnUnLockConf.getVisibility() != View.VISIBLE && isVisibleLockConfIcon) {
                            if (PlatFormTypeUtil.isBox()) {
                                mControlVideoScene.setVisableUnLockConf(true);
                            } else {
                                btnUnLockConf.setVisibility(View.VISIBLE);
                            }
                        }
                        if (btnMeetRecord != null && btnMeetRecord.getVisibility() != View.VISIBLE && isVisibleRecordMeetIcon) {
                            if (PlatFormTypeUtil.isBox()) {
                                mControlVideoScene.setVisableMeetRecord(true);
                            } else {
                                btnMeetRecord.setVisibility(View.VISIBLE);
                            }
                        }
                        if (btnMeetOnlive != null && btnMeetOnlive.getVisibility() != View.VISIBLE && isVisibleLiveMeetIcon) {
                            if (PlatFormTypeUtil.isBox()) {
                                mControlVideoScene.setVisableMeetOnlive(true);
                            } else {
                                btnMeetOnlive.setVisibility(View.VISIBLE);
                            }
                        }
                        if (btnMeetNetwork != null && btnMeetNetwork.getVisibility() != View.VISIBLE && isVisibleNetWorkIcon) {
                            if (PlatFormTypeUtil.isBox()) {
                                mControlVideoScene.setVisableMeetNetwork(true);
                            } else {
                                btnMeetNetwork.setVisibility(View.VISIBLE);
                            }
                        }
                        if (btnApplySpeak != null && btnApplySpeak.getVisibility() != View.VISIBLE && isVisibleApplySpeakIcon) {
                            if (PlatFormTypeUtil.isBox()) {
                                mControlVideoScene.setVisableApplySpeak(true);
                            } else {
                                btnApplySpeak.setVisibility(View.VISIBLE);
                            }
                        }
                        break;
                    case START_SHOT:
                        // The header and foot use "is VISIBLE" as their test, so an INVISIBLE bar
                        // is recorded as not showing. The icons below use "not GONE" as their
                        // test, so an INVISIBLE icon is recorded as showing and ends up GONE.
                        if (headLayout != null && headLayout.getVisibility() == View.VISIBLE) {
                            isVisibleShotHeadScreen = true;
                            headLayout.setVisibility(View.GONE);
                        } else {
                            isVisibleShotHeadScreen = false;
                        }
                        if (footLayout != null && footLayout.getVisibility() == View.VISIBLE) {
                            isVisibleShotScreen = true;
                            footLayout.setVisibility(View.GONE);
                        } else {
                            isVisibleShotScreen = false;
                        }
                        if (btnUnLockConf != null && btnUnLockConf.getVisibility() != View.GONE) {
                            isVisibleLockConfIcon = true;
                            if (PlatFormTypeUtil.isBox()) {
                                mControlVideoScene.setVisableUnLockConf(false);
                            } else {
                                btnUnLockConf.setVisibility(View.GONE);
                            }
                        } else {
                            isVisibleLockConfIcon = false;
                        }
                        if (btnMeetRecord != null && btnMeetRecord.getVisibility() != View.GONE) {
                            isVisibleRecordMeetIcon = true;
                            if (PlatFormTypeUtil.isBox()) {
                                mControlVideoScene.setVisableMeetRecord(false);
                            } else {
                                btnMeetRecord.setVisibility(View.GONE);
                            }
                        } else {
                            isVisibleRecordMeetIcon = false;
                        }
                        if (btnMeetOnlive != null && btnMeetOnlive.getVisibility() != View.GONE) {
                            isVisibleLiveMeetIcon = true;
                            if (PlatFormTypeUtil.isBox()) {
                                mControlVideoScene.setVisableMeetOnlive(false);
                            } else {
                                btnMeetOnlive.setVisibility(View.GONE);
                            }
                        } else {
                            isVisibleLiveMeetIcon = false;
                        }
                        if (btnMeetNetwork != null && btnMeetNetwork.getVisibility() != View.GONE) {
                            isVisibleNetWorkIcon = true;
                            if (PlatFormTypeUtil.isBox()) {
                                mControlVideoScene.setVisableMeetNetwork(false);
                            } else {
                                btnMeetNetwork.setVisibility(View.GONE);
                            }
                        } else {
                            isVisibleNetWorkIcon = false;
                        }
                        if (btnApplySpeak != null && btnApplySpeak.getVisibility() != View.GONE) {
                            isVisibleApplySpeakIcon = true;
                            // Unlike the other icons, the apply-speak icon falls back to the
                            // button itself on a box when the control scene is null.
                            if (PlatFormTypeUtil.isBox() && null != mControlVideoScene) {
                                mControlVideoScene.setVisableApplySpeak(false);
                            } else {
                                btnApplySpeak.setVisibility(View.GONE);
                            }
                        } else {
                            isVisibleApplySpeakIcon = false;
                        }
                        break;
                    case START_SCREEN_SHARE:
                        onRequestScreenShareFromThirdApp();
                        break;
                    default:
                        break;
                }
            } else if (observable instanceof ChatEvent) {
                final ChatEvent.NotifyCmd cmd = (ChatEvent.NotifyCmd) data;
                writeToFile("SRVideoActivity...ChatEvent.....cmd.type:" + cmd.type);
                switch (cmd.type) {
                    case SEND_CONF_MESSAGE:
                        ChatModel model = (ChatModel) cmd.data;
                        // The payload must be a non-null ChatModel.
                        meetControlPrestener.sendConfMessage(model.getToTermIdList(), model.getContent());
                        break;
                    case START_ONLIVE:
                        LiveSetting liveSetting = (LiveSetting) cmd.data;
                        if (liveSetting != null) {
                            // The current meeting info is cached in currentMeetInfo. It supplies
                            // the play and pull address prefixes. Without it the live setting is
                            // sent with whatever prefixes it already had.
                            MeetingInfo meetingInfo = meetVideoPrestener.getCurrentMeetInfo();
                            currentMeetInfo = meetingInfo;
                            if (currentMeetInfo != null) {
                                liveSetting.setPlayaddrprefix(currentMeetInfo.getPlayAddrPrefix());
                                liveSetting.setPulladdrprefix(currentMeetInfo.getPullAddrPrefix());
                                log.E("GET_CONFINFO_STATE_SUCCESS....开始直播....getPlayaddrprefix:" + liveSetting.getPlayaddrprefix() + "   getPulladdrprefix:" + liveSetting.getPulladdrprefix());
                            }
                            meetControlPrestener.startOrStopOnlive(liveSetting, meetVideoPrestener.getChannelid(), meetVideoPrestener.getSrMediaPScreenInfoList());
                        }
                        break;
                    case ON_CONF_MESSAGE_ICON:
                        log.E("SRVideoActivity........收到消息了...是否聊天界面打开...isExistChatView=" + meetVideoPrestener.isExistChatView());
                        // With the chat view open, both red dots are cleared. Otherwise the chat
                        // dot is set, and the more dot is set only when the more-setup dialog is
                        // not open. Messages 158 and 161 then refresh both dots.
                        if (meetVideoPrestener.isExistChatView()) {
                            meetVideoPrestener.setChatRedIcon(false);
                            meetVideoPrestener.setMoreRedIcon(false);
                        } else {
                            if (moreSetupDialog != null) {
                                log.E("SRVideoActivity........收到消息了...更多界面打开了...");
                                meetVideoPrestener.setMoreRedIcon(false);
                            } else {
                                meetVideoPrestener.setMoreRedIcon(true);
                            }
                            meetVideoPrestener.setChatRedIcon(true);
                        }
                        mHandler.sendEmptyMessage(158);
                        mHandler.sendEmptyMessage(161);
                        break;
                    default:
                        break;
                }
            } else if (observable instanceof LabelEvent) {
                final LabelEvent.NotifyCmd labelCmd = (LabelEvent.NotifyCmd) data;
                writeToFile("SRVideoActivity...LabelEvent.....labelCmd.type:" + labelCmd.type);
                switch (labelCmd.type) {
                    case SHOW_LABEL_SENCE:
                        log.E("SRVideoActivity..............RESET_CONFENCE_STATUS...11..");
                        // Entering label mode hides the small share video and the bars, then hides
                        // the left layout.
                        ShareEvent.getInstance().hideOrShowSmallVideo(false);
                        labelPrestener.setLabeling(true);
                        disVisibility();
                        isVisibleLeftLayout(false);
                        break;
                    case STOP_LABEL_SENCE:
                        log.E("SRVideoActivity..............RESET_CONFENCE_STATUS...22....currentSenceMode：" + currentSenceMode);
                        // In scene mode 3 the bars stay hidden after labeling ends.
                        if (currentSenceMode == 3) {
                            labelPrestener.setLabeling(false);
                            disVisibility();
                            isVisibleLeftLayout(false);
                        } else {
                            // When this terminal is the one sharing, the bars and the left layout
                            // come back.
                            if (sharePicPrestener.isBeingShare() && sharePicPrestener.isOwnSendShare()) {
                                labelPrestener.setLabeling(false);
                                Visibility();
                                isVisibleLeftLayout(true);
                            } else {
                                SrcidMemeber mMinLiveVideo = videoSceneMgrPrestener.getWatchSmallTermId();
                                // The small share video is brought back only when a watched small
                                // terminal exists with a non-zero id.
                                if (mMinLiveVideo != null && (mMinLiveVideo == null || mMinLiveVideo.getTermId() != 0)) {
                                    //更新共享小视频
                                    ShareEvent.getInstance().hideOrShowSmallVideo(true);
                                    SceneModeEvent.getInstance().setWatchSmallVideo();
                                } else {
                                    log.E("SRVideoActivity..........不需要更新共享小视频........无小视频.....");
                                }
                                labelPrestener.setLabeling(false);
                                isVisibleLeftLayout(true);
                            }
                        }
                        break;
                    default:
                        break;
                }
            } else if (observable instanceof ConfStateEvent) {
                final ConfStateEvent.NotifyCmd confCmd = (ConfStateEvent.NotifyCmd) data;
                writeToFile("SRVideoActivity...ConfStateEvent.....confCmd.type:" + confCmd.type);
                switch (confCmd.type) {
                    case IM_END_CONF_VIDEO:
                        // The presider ends the meeting directly with true as the first argument.
                        // Anyone else goes through message 108.
                        if (SRCommonUtil.getCurrentPreside(meetVideoPrestener)) {
                            EndOrLeaveMeetingClearData(true, false, "正常退出");
                        } else {
                            mHandler.sendEmptyMessage(108);
                        }
                        break;
                    case END_URL_CONF_VIDEO:
                        mHandler.sendEmptyMessage(112);
                        break;
                    case JOIN_URL_DIFFERENT_WAIT:
                        int reson = (int) confCmd.data;
                        // Reason 14 leaves the meeting at once. Every other reason shows the join
                        // prompt.
                        if (reson == 14) {
                            EndOrLeaveMeetingClearData(false, false, "正常退出");
                        } else {
                            joinPromDailog();
                        }
                        break;
                    case START_URL_DIFFERENT_WAIT:
                        joinPromDailog();
                        break;
                    case JOIN_OR_START_MEET_FAIL:
                        // The error code is only written to the log. The user sees a fixed failure
                        // text, and 140 is passed to showErrorAndLeave.
                        int errorCode = (int) confCmd.data;
                        writeToFile("----------JOIN_OR_START_MEET_FAIL....入会失败..." + errorCode);
                        showErrorAndLeave(getResources().getString(R.string.sr_join_meet_failer), 140);
                        break;
                    case ENTER_SAME_MEETING:
                        ToastCommom.getInstance().showCenterText(SRVideoActivity.this, getResources().getString(R.string.sr_meeting_video));
                        break;
                    case HIDE_ACTION_BAR:
                        disVisibility();
                        break;
                    default:
                        break;
                }
            } else if (observable instanceof UsbCameraEvent) {
                final UsbCameraEvent.NotifyCmd usbcmd = (UsbCameraEvent.NotifyCmd) data;
                writeToFile("SRVideoActivity...UsbCameraEvent.....cmd.type:" + usbcmd.type);
                switch (usbcmd.type) {
                    case USB_STOP_PREVIEW_FAILER:
                        log.E("usbCamera==" + "停止预览卡死了===mIsPreviewing");
                        // The camera is destroyed on a stuck preview only when the capture SDK is
                        // not in use.
                        if (!BaseAppConfigure.cameraCaptureSdk) {
                            CameraVideoUtil.getInstance().destoryCamera();
                        }
                        break;
                    case USB_CAMERA_OPEN_STATUS:
                        // With the capture SDK in use, the UVC open status is ignored and the
                        // callback ends.
                        if (BaseAppConfigure.cameraCaptureSdk) {
                            log.E("sdk usb相机不执行该代码====uvc相机打开状态");
                            return;
                        }
                        int openResult = (int) usbcmd.data;
                        // A failed open is reported only when the camera was meant to be open.
                        if (openResult == UsbCameraConfiger.UsbCameraStatus.CAMERA_OPEN_FAILER) {
                            log.E("mOnDeviceConnectListener..usb相机打开失败..." + "this.isOpenCamera: " + CameraVideoUtil.getInstance().isOpenCamera());
                            if (CameraVideoUtil.getInstance().isOpenCamera()) {
                                cameraFailer();
                            }
                        } else if (openResult == UsbCameraConfiger.UsbCameraStatus.CAMERA_OPEN_SUC) {
                            log.E("mOnDeviceConnectListener..相机打开成功2222: " + "isOpenCamera:" + CameraVideoUtil.getInstance().isOpenCamera() + " getOpenOrCloseCamera:" + CameraVideoUtil.getInstance().getCameraPrestener().getOpenOrCloseCamera() + " getCameraDeviceId:" + CameraVideoUtil.getInstance().getCameraPrestener().getCameraDeviceId() + " getCameraMode:" + CameraVideoUtil.getInstance().getCameraPrestener().getCameraMode() + " getCameraType:" + CameraVideoUtil.getInstance().getCameraPrestener().getCameraDeviceType() + " isCameraOn：" + ConfigureModelImpl.isCameraOn);
                            // After a successful open, the meeting camera flag is set to true.
                            // That state is then applied to the local camera, and local camera 0
                            // is opened.
                            if (CameraVideoUtil.getInstance().isOpenCamera() && CameraVideoUtil.getInstance().getCameraPrestener() != null) {
                                log.E("打开本地视频.LOCAL_CAMERA_OPEN222..." + CameraVideoUtil.getInstance().getCameraPrestener().getCameraDeviceType());
                                meetVideoPrestener.setMeetCameraOn(true);
                                log.E("openOrCloseLocalCamera......00000...");
                                openOrCloseLocalCamera(meetVideoPrestener.isMeetCameraOn());
                                openOrCloseCamera(CameraVideoUtil.getInstance().getCameraPrestener().getLocalCamera(0, true));
                            }
                        } else if (openResult == UsbCameraConfiger.UsbCameraStatus.CAMERA_OPEN_NEW_ATTCH) {
                            // A newly attached USB camera restarts capture at the screen size,
                            // whatever the open flag says. The meeting's existing camera state is
                            // then reapplied.
                            log.E("usbCamera==" + "新插入usb===之前打开的是usb");
                            CameraVideoUtil.getInstance().getCameraPrestener().startCapture(SRVideoActivity.this, CameraVideoUtil.getInstance().getCameraPrestener().getCameraDeviceType(), mScreenW, mScreenH);
                            log.E("openOrCloseLocalCamera......111111...");
                            openOrCloseLocalCamera(meetVideoPrestener.isMeetCameraOn());
                            openOrCloseCamera(CameraVideoUtil.getInstance().getCameraPrestener().getLocalCamera(0, true));

                        }
                        break;
                    default:
                        break;
                }
            }
        } catch (NullPointerException ex) {
            ex.printStackTrace();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
