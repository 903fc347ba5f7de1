package com.fenratia.srpaas.video.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.srpaas.capture.constant.CameraEntry;
import com.fenratia.srpaas.base.NetBean;
import com.fenratia.srpaas.base.util.CommonUtils;
import com.fenratia.srpaas.base.util.log.SRLog;
import com.fenratia.srpaas.video.R;
import com.fenratia.srpaas.video.decoder.DecoderCallback;
import com.fenratia.srpaas.video.entry.RLayoutData;
import com.fenratia.srpaas.video.event.ConfStateEvent;
import com.fenratia.srpaas.video.event.ControlEvent;
import com.fenratia.srpaas.video.event.ShareEvent;
import com.fenratia.srpaas.video.event.ViewEvent;
import com.fenratia.srpaas.video.listener.MyOrientationDetector;
import com.fenratia.srpaas.video.model.bean.SRConfProperty;
import com.fenratia.srpaas.video.model.entry.BufData;
import com.fenratia.srpaas.video.prestener.ICameraPrestener;
import com.fenratia.srpaas.video.prestener.IMeetControlPrestener;
import com.fenratia.srpaas.video.prestener.IMeetVideoPrestener;
import com.fenratia.srpaas.video.prestener.ISelectVideoMgrPrestener;
import com.fenratia.srpaas.video.prestener.ISharePicPrestener;
import com.fenratia.srpaas.video.prestener.IVideoSceneMgrPrestener;
import com.fenratia.srpaas.video.prestener.impl.SelectVideoMgrPrestenerImpl;
import com.fenratia.srpaas.video.third.ThirdApi;
import com.fenratia.srpaas.video.ui.dialog.CameraPopupWindowUtil;
import com.fenratia.srpaas.video.ui.dialog.EndOrLeaveMeetingDialogUtil;
import com.fenratia.srpaas.video.util.CameraVideoUtil;
import com.fenratia.srpaas.video.util.CpuUtils;
import com.fenratia.srpaas.video.util.FileWriteUtil;
import com.fenratia.srpaas.video.util.LayoutXmlUtil;
import com.fenratia.srpaas.video.util.ModuleServiceUtil;
import com.fenratia.srpaas.video.util.RequestPermissionsUtil;
import com.fenratia.srpaas.video.util.SRCommonUtil;
import com.fenratia.srpaas.video.util.ScreenManage;
import com.fenratia.srpaas.video.view.IVideoView;
import com.fenratia.srpaas.video.widget.dialog.MoreSetupPopupWindow;
import com.fenratia.srpaas.video.widget.dialog.ShareMeetingPopupWindow;
import com.fenratia.srpaas.video.widget.dialog.ToastCommom;
import com.fenratia.srpaas.video.widget.dialog.ToastDialog;
import com.fenratia.srpaas.video.widget.dialog.TvErrorMsgDialog;
import com.fenratia.srpaas.video.widget.dialog.chat.ChatSetUtil;
import com.fenratia.srpaas.video.widget.dialog.onlive.LiveSetUtil;
import com.fenratia.srpaas.video.widget.view.PageControlView;
import com.fenratia.srpaas.video.widget.view.VideoControlScene;
import java.lang.ref.WeakReference;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Observer;
import org.fenratia.huijian.business.srmeeting.util.BindLayoutUtil2;
import org.fenratia.huijian.hd.basemodule.callback.OnLayoutCallBack;
import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.configure.BaseConfiguration;
import org.fenratia.huijian.hd.basemodule.entry.srmeeting.MemberInfo;
import org.fenratia.huijian.hd.basemodule.entry.srmeeting.SrcidMemeber;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.RenderEntry;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.WaterMarkEntry;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.layout.RLayout;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.layout.RLayoutScreenData;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.layout.RLayouts;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.layout.SRBindLayoutSelect;
import org.fenratia.huijian.hd.basemodule.handler.EventBusHander;
import org.fenratia.huijian.hd.basemodule.listener.onHdmiScreenListener;
import org.fenratia.huijian.hd.basemodule.modules.srbusiness.srmeetingbusiness.service.ISRMeetingVideoBusinessService;
import org.fenratia.huijian.hd.basemodule.modules.srbusiness.srvideobusiness.listener.ISRLayoutBusinessListener;
import org.fenratia.huijian.hd.basemodule.modules.srbusiness.srvideobusiness.listener.ISRVideoRenderListener;
import org.fenratia.huijian.hd.basemodule.modules.srlayout.view.ScrollLayout;
import org.fenratia.huijian.hd.basemodule.plug.VideoPlugManage;
import org.fenratia.huijian.hd.basemodule.util.GsonUtil;
import org.fenratia.huijian.hd.basemodule.util.ModuleUtil;
import org.fenratia.huijian.hd.basemodule.util.PlatFormTypeUtil;
import org.fenratia.huijian.hd.basemodule.util.TestData;
import org.fenratia.huijian.video.srlayout.util.ReadLayoutXmlUtil;
import org.fenratia.pub.PubLogUtil;
import org.fenratia.srpaas.entry.MeetingInfo;
import org.fenratia.srpaas.entry.SRConfigureDualVideo;
import org.fenratia.srpaas.jni.JniNative;
import org.fenratia.srpaas.sdk.SRPaas;
import org.fenratia.srpaas.sdk.inter.OnDeviceChangeListener;

/**
 * 视频界面
 */

public class SRVideoActivity extends BaseActivity implements
        IVideoView, Observer,
        MyOrientationDetector.onOrientationChanged, RequestPermissionsUtil.PermissionsListener,
        ISRLayoutBusinessListener, ISRVideoRenderListener, onHdmiScreenListener, OnDeviceChangeListener,
        DecoderCallback {
    private final static String TAG = SRVideoActivity.class.getName();
    String confId, confPwd, nickName;
    private String token;
    private SRLog log;

    private boolean isEndOrLeave;
    private int joinType;

    private ScrollLayout mScrollLayout;
    private PageControlView pageControl;
    private FrameLayout footLayout;
    VideoControlScene mControlVideoScene;
    private TextView land_confNameTv, confNameTv;
    private TextView land_confIdTv, confIdTv;
    private ImageButton btnBackSpeaker, btnMeetNetwork;

    private WaterMarkEntry waterMarkEntry;
    private RelativeLayout meet_loading;
    private RelativeLayout reconnect_layout;
    private TextView load_txt, land_load_txt;

    IMeetControlPrestener meetControlPrestener;
    IMeetVideoPrestener meetVideoPrestener;

    ISharePicPrestener sharePicPrestener;
    IVideoSceneMgrPrestener videoSceneMgrPrestener;
    private ShareMeetingPopupWindow shareDialog;
    private MoreSetupPopupWindow moreSetupDialog;
    private TvErrorMsgDialog tvErrorMsgDialog;
    BufData sendBufData;
    private int currentSenceMode;

    private LinearLayout share_time_layout;
    private TextView tv_cpu_msg;

    private boolean isShow;

    private SRConfProperty property;
    private int modId;

    private MeetingInfo currentMeetInfo;

    private int reconnectTryNum;
    private ISelectVideoMgrPrestener iSelectVideoMgrPrestener;

    private Handler mHandler;

    RLayout mainLayout, auxiliaryLayout;
    boolean isTestLayout;
    boolean isUpdateLayouting;
    private RLayoutData layoutData;
    private ISRMeetingVideoBusinessService isrMeetingVideoBusinessService;


    /**
     * Handles the meeting UI messages; does nothing once the activity is gone.
     */
    @SuppressLint("HandlerLeak")
    private class VideoHandler extends android.os.Handler {
        /**
         * Held weakly so that queued or delayed messages do not keep a finished activity alive. If
         * this reference is never set, the handler drops every message.
         */
        private WeakReference<SRVideoActivity> activityWeakReference;

        /**
         * Every case runs on the handler's thread, and the cases send each other follow-up
         * messages. A sent message runs only after the current case has returned, never inside it.
         */
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // With no reference set, every message is dropped without being logged.
            if (null == activityWeakReference) {
                return;
            }
            SRVideoActivity activity = activityWeakReference.get();
            mContext = activity;
            if (activity == null) {
                return;
            }
            // Any exception thrown by a case is caught at the bottom and only printed. A failing
            // case therefore drops that one message and does not stop the looper.
            try {
                PubLogUtil.writeToFile("SRVideoActivity", "SRVideoActivity..mHandler=====handleMessage---===" + msg.what);
                switch (msg.what) {
                    case 100:
                        disVisibility();
                        break;
                    case 101://start or join the meeting according to joinType
                        if (meetVideoPrestener != null) {
                            // The periodic test layout change (2020011) is cancelled before
                            // joining, so it cannot change layouts while the join is in progress.
                            if (BaseAppConfigure.TestData.isTestChangeLayout) {
                                isTestLayout = false;
                                mHandler.removeMessages(2020011);
                            }
                            meetVideoPrestener.start();
                            // reconnect_layout is read here, so it must already be bound when this
                            // message arrives.
                            log.E("SRVideoActivity....准备入会....confId:" + confId + "    nickName:" + nickName + "  joinType:" + joinType + "    reconnect_layout:" + reconnect_layout.getVisibility());
                            // The meeting is joined with the mic and camera state saved before a
                            // reconnect, so a rejoin after a network error restores that state.
                            property = getBeforeReconnectState();
                            meetVideoPrestener.setToken(token);
                            // joinType 3 starts a video meeting, 2 joins one, and 4 starts an
                            // audio meeting. Any other value starts the presenter but makes no
                            // start or join call.
                            if (joinType == 3) {
                                writeToFile("开始视频会议....confId:" + confId + "    nickName:" + nickName);
                                isEndOrLeave = false;
                                meetVideoPrestener.startMeeting(nickName, confId, confPwd, property);
                            } else if (joinType == 2) {
                                writeToFile("加入会议....confId:" + confId + "    nickName:" + nickName + "  property:" + GsonUtil.gsonString(property));
                                isEndOrLeave = false;
                                meetVideoPrestener.joinMeeting(confId, confPwd, nickName, property);
                            } else if (joinType == 4) {
                                writeToFile("开始音频会议....confId:" + confId + "    nickName:" + nickName);
                                isEndOrLeave = false;
                                // An audio meeting always starts with the mic on and the camera
                                // off, whatever the saved state was.
                                property.setMicOn(true);
                                property.setCameraOn(false);
                                meetVideoPrestener.startAudioMeeting(nickName, confId, confPwd, property);
                            }
                        }
                        break;
                    case 103:
                        // While the camera selection dialog is open, the controls stay hidden so
                        // they do not appear over it.
                        if (CameraPopupWindowUtil.getInstance().isMoreCameraDialog()) {
                            log.E("camera..dialog显示中");
                            break;
                        }
                        Visibility();
                        break;
                    case 104:
                        LoadmediumDialog(true);
                        break;
                    case 105:
                        LoadmediumDialog(false);
                        break;
                    case 107:
                        updatePresient();
                        break;
                    case 108:
                        if (isShow) {
                            ToastDialog.handleHide();
                        }
                        // The history entry is written before the meeting data is cleared. It uses
                        // the presenter's current meeting info, or null when there is no
                        // presenter.
                        saveCurrentMeetHistory(false, meetVideoPrestener != null ? meetVideoPrestener.getCurrentMeetInfo() : null);
                        EndOrLeaveMeetingClearData(false, false, "正常退出");
                        break;
                    case 109://show a message, as a dialog on box while loading
                        // On box, a message that arrives during loading is shown as a dialog,
                        // because a toast could be hidden behind the loading view. A previous
                        // dialog is closed first, so only one is ever open.
                        try {
                            if (PlatFormTypeUtil.isBox()) {
                                if (meet_loading.getVisibility() == View.VISIBLE) {
                                    closeTvErrorMsgDialog();
                                    tvErrorMsgDialog = new TvErrorMsgDialog(SRVideoActivity.this, (String) msg.obj);
                                    tvErrorMsgDialog.show();
                                } else {
                                    ToastCommom.getInstance().showCenterText(SRVideoActivity.this, (String) msg.obj);
                                }
                            } else {
                                ToastCommom.getInstance().showCenterText(SRVideoActivity.this, (String) msg.obj);
                            }
                        } catch (Exception e) {
                            String showMessagg = (String) msg.obj;
                            log.E("SRVideoActivity.....SHOW_MESSAGG: " + showMessagg);
                            if (PlatFormTypeUtil.isBox() && meet_loading.getVisibility() == View.VISIBLE) {
                                closeTvErrorMsgDialog();
                                tvErrorMsgDialog = new TvErrorMsgDialog(SRVideoActivity.this, showMessagg);
                                tvErrorMsgDialog.show();
                            } else {
                                log.E("Toast...崩溃跟踪........SHOW_MESSAGG");
                                ToastCommom.getInstance().showCenterText(SRVideoActivity.this, showMessagg);
                            }
                        }
                        break;
                    case 112://back pressed: end or leave the meeting
                        // meetVideoPrestener is used here without a null check. If it is null, the
                        // outer catch drops the back press.
                        writeToFile("结束或离开会议......" + "isOpenDialog:" + VideoPlugManage.getManager().isOpenDialog + "   getMeetingState:" + meetVideoPrestener.getMeetingState());
                        if (VideoPlugManage.getManager().isOpenDialog) {
                            // When dialogs are enabled, meeting state 7 gets the separate
                            // waiting-area leave dialog. All other states get the end-or-leave
                            // dialog.
                            if (meetVideoPrestener.getMeetingState() == 7) {
                                writeToFile("ON_BACK_PRESS....离开等候区....");
                                EndOrLeaveMeetingDialogUtil.getInstance().leaveMeetingWaitingDialog(SRVideoActivity.this, meetVideoPrestener);
                            } else {
                                writeToFile("ON_BACK_PRESS....离开会议....showEndOrLeaveMeetingDialog.....");
                                EndOrLeaveMeetingDialogUtil.getInstance().showEndOrLeaveMeetingDialog(SRVideoActivity.this, SRCommonUtil.getCurrentPreside(meetVideoPrestener));

                                // On a pad the controls are hidden (100) once the dialog is shown.
                                if (CommonUtils.isPad(getApplicationContext())) {
                                    mHandler.sendEmptyMessage(100);
                                }
                            }
                        } else {
                            // Without a dialog, the presider ends the meeting directly. Everyone
                            // else goes through 108, which also saves the meeting history.
                            if (SRCommonUtil.getCurrentPreside(meetVideoPrestener)) {
                                EndOrLeaveMeetingClearData(true, false, "正常退出");

                            } else {
                                mHandler.sendEmptyMessage(108);
                            }
                        }
                        break;
                    case 115://meeting started, request the member list
                        if (BaseAppConfigure.isNewLayout) {
                            // The business service is fetched the first time it is needed and then
                            // reused.
                            if (isrMeetingVideoBusinessService == null) {
                                isrMeetingVideoBusinessService = ModuleUtil.getInstance().getSrMeetingVideoBusinessService(SRVideoActivity.this);
                            }
                            isrMeetingVideoBusinessService.joinMeetingStatus(true);
                        }
                        // confId is replaced with the presenter's value once the meeting has
                        // started. All later logging and scene setup use this value.
                        confId = meetVideoPrestener.getConfId();
                        writeToFile("--------------会议启动成功...获取参会人列表...confId:" + confId);
                        NetBean netType = getNetType();
                        // The network type is reported to the native layer only when it is known.
                        if (netType != null) {
                            JniNative.SRSetUsrNotify(netType.getNetType());
                        }
                        meetVideoPrestener.getConfInfoSates(true);
                        meetVideoPrestener.requestTermList();
                        break;
                    case 116://member list refreshed
                        List<MemberInfo> list = meetVideoPrestener.getMemberInfoList();
                        // size counts the list plus one for the special-type member. For example,
                        // 5 members and a special member give 6. When the list is null, size stays
                        // 0 and the refresh event is still sent with 0.
                        int size = 0;
                        if (list != null) {
                            size = list.size();
                            MemberInfo specialMemberInfo = meetVideoPrestener.getSpecialTypeMemberInfo();
                            if (specialMemberInfo != null) {
                                size += 1;
                            }
                            PubLogUtil.writeToFile("", "刷新参会人列表...onTermListRefresh...memberInfoList:" + size + "  isCode:" + ((CameraEntry.b) null).b + "    isRender:" + ((CameraEntry.b) null).a + "   currentSenceMode:" + currentSenceMode);
                        }
                        if (mControlVideoScene != null && meetVideoPrestener != null) {
                            log.E("刷新参会人列表。。。。。updateImgMuteStatus。。。。isForceMute:" + meetControlPrestener.isForceMute());
                            mControlVideoScene.showConfId(meetVideoPrestener.getMeetingState(), meetVideoPrestener.getConfId(), meetVideoPrestener.getCurrentmMemberInfo());
                        }

                        // In scene mode 3 the local mic icon is refreshed with each member list
                        // refresh.
                        if (currentSenceMode == 3) {
                            ControlEvent.getInstance().updateLocalMicState();
                        }

                        updateLargeNameLayout();
                        SrcidMemeber srcidMemeber = meetVideoPrestener.getLockId();
                        // Without a lock id, the list is sorted with 0 in place of the locked
                        // terminal id.
                        if (srcidMemeber != null) {
                            meetVideoPrestener.listSort(meetVideoPrestener.getMemberInfoList(), meetVideoPrestener.getMasterId(), srcidMemeber.getTermId(), meetVideoPrestener.getCurrentTermId());
                        } else {
                            meetVideoPrestener.listSort(meetVideoPrestener.getMemberInfoList(), meetVideoPrestener.getMasterId(), 0, meetVideoPrestener.getCurrentTermId());
                        }
                        EventBusHander.getInstance().handMessageEvent("refresh_par_list", size);
                        log.E("刷新参会人列表......onTermListRefresh...end.....handMessageEvent..size:" + size);
                        break;
                    case 118://network error: leave and show the reconnect layout
                        if (BaseAppConfigure.TestData.isTestChangeLayout) {
                            isTestLayout = false;
                            mHandler.removeMessages(2020011);
                        }
                        requestBackFront();
                        if (mControlVideoScene != null && !PlatFormTypeUtil.isBox()) {
                            mControlVideoScene.updateBtnMoreIcon(false);
                        }
                        writeToFile("20201125===SRVideoActivity............网络异常，自动连接入会......" + BaseConfiguration.reconnectNum);
                        // A reconnectNum below 1 turns off automatic reconnect, so the meeting is
                        // left at once.
                        if (BaseConfiguration.reconnectNum < 1) {
                            log.E("20201125===SRVideoActivity......网络异常，不尝试自动重连.....直接退出会议");
                            EndOrLeaveMeetingClearData(false, false, "正常退出");
                            break;
                        }
                        // The reconnect sequence starts only when the reconnect layout is not
                        // already showing. Further network errors during a reconnect therefore do
                        // not restart it.
                        if (reconnect_layout.getVisibility() != View.VISIBLE) {
                            int call = meetControlPrestener.getCallPhone();
                            int currentSpeaker = meetControlPrestener.getSpeakState();
                            writeToFile("20201121===SRVideoActivity.....蓝牙广播.......网络异常，自动连接入会....UI..currentSpeaker:" + currentSpeaker + "  call:" + call);
                            // The current speaker state is cached before leaving so that it can be
                            // restored after the rejoin.
                            meetControlPrestener.setCacheLocalSpeak(currentSpeaker);
                            setCurrentReconnectState(0);

                            if (PlatFormTypeUtil.isBox() && ScreenManage.getInstance().getAuxiliaryScreenDisplay() != null) {
                                ScreenManage.getInstance().getAuxiliaryScreenDisplay().reconnectLayout(0);
                            }
                            hideMeetIcon();
                            if (!PlatFormTypeUtil.isBox() && CommonUtils.isPad(getApplicationContext())) {
                                writeToFile("SRVideoActivity............网络异常，自动连接入会.....关闭直播，聊天界面....");
                                ChatSetUtil.getInstance().closePadChatDialog();
                                LiveSetUtil.getInstance().closeLiveDialog();
                            } else {
                                ViewEvent.getInstance().finishActivity();
                            }
                            // 121, 175 and 178 are only queued here. They run after this case
                            // returns, which is after EndOrLeaveMeetingClearData below.
                            mHandler.sendEmptyMessage(121);
                            mHandler.sendEmptyMessage(175);

                            // The try counter is reset to 1 before 178 shows it. With reconnectNum
                            // 3 the first label reads "(1/3)".
                            reconnectTryNum = 1;
                            mHandler.sendEmptyMessage(178);
                            EndOrLeaveMeetingClearData(false, false, "正常退出");
                            if (videoSceneMgrPrestener != null && !PlatFormTypeUtil.isBox()) {
                                videoSceneMgrPrestener.removeAllModeData();
                            }
                            if (BaseAppConfigure.isNewLayout) {
                                log.E("20201125===退会了-======清除CLEAR_BIND_LAYOUT");
                                clearBindLayout(true);
                            }
                        }
                        break;
                    case 120://share timed out
                        log.E("NO_onRspSendDualVideoCallBack...共享超时了");
                        // A pending 104 is removed so that the loading dialog cannot appear after
                        // the failure. 105 then hides it if it is already showing.
                        mHandler.removeMessages(104);
                        mHandler.sendEmptyMessage(105);
                        ToastCommomShow(getResources().getString(R.string.sr_share_failer));
                        mScrollLayout.setOnScroll(false);
                        sharePicPrestener.clearShareData();
                        break;
                    case 121://clear capture data and stop the camera
                        try {
                            clearDataCapture();

                            // The capture stop runs on its own thread, off the handler's thread.
                            // An exception thrown there is not caught by the catch around it.
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    ICameraPrestener cameraPrestener = CameraVideoUtil.getInstance().getCameraPrestener();
                                    if (cameraPrestener != null) {
                                        log.E("===离开会议时==cameraStatus: 关闭相机");
                                        cameraPrestener.stopCapture();
                                    }
                                }
                            }).start();

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case 140:
                        if (isShow) {
                            ToastDialog.handleHide();
                        }
                        EndOrLeaveMeetingClearData(false, true, "正常退出");
                        break;
                    case 141:
                        writeToFile("SRVideoActivity.....foot被隐藏了隐藏.....");
                        isVisibileControlLayout(footLayout, false);
                        break;
                    case 143:
                        if (btnMeetNetwork != null) {
                            // Scene mode 3 hides the network button. On box this goes through the
                            // control scene instead of the button.
                            if (currentSenceMode == 3) {
                                if (PlatFormTypeUtil.isBox()) {
                                    mControlVideoScene.setVisableMeetNetwork(false);
                                } else {
                                    btnMeetNetwork.setVisibility(View.GONE);
                                }
                            } else {
                                if (PlatFormTypeUtil.isBox()) {
                                    mControlVideoScene.setVisableMeetNetwork(true);
                                } else {
                                    btnMeetNetwork.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                        break;
                    case 144:
                        writeToFile("SRVideoActivity....会议启动成功了..isAudioMeet:" + meetVideoPrestener.isAudioMeet());
                        updateMeetLoadingView(true);
                        // initStartMeeting receives true only for a video meeting.
                        initStartMeeting(meetVideoPrestener.isAudioMeet() ? false : true);
                        break;
                    case 146:
                        ToastCommom.getInstance().showCenterText(SRVideoActivity.this,
                                getResources().getString(R.string.sr_stop_recording_tips));
                        break;
                    case 147:
                        addTipList((String) msg.obj);
                        break;
                    case 150://arg1: on/off state, arg2: 1 lock, 2 record, 3 live
                        // msg.obj must be the ImageButton to update. A null obj leaves everything
                        // unchanged, including the lock state.
                        ImageButton stateButton = (ImageButton) msg.obj;
                        if (stateButton == null) {
                            break;
                        }
                        int state = msg.arg1;
                        int stateType = msg.arg2;
                        // The lock state is stored before the scene-mode check, so it is also
                        // recorded in mode 3.
                        if (stateType == 1) {
                            boolean isLock = state == 1;
                            meetControlPrestener.setLockConfState(isLock);
                            if (moreSetupDialog != null) {
                                moreSetupDialog.updateLockConfStatus(isLock);
                            }
                        }
                        if (currentSenceMode == 3) {
                            stateButton.setVisibility(View.GONE);
                            break;
                        }
                        // arg1 1 means on and 0 means off. Any other value changes only the lock
                        // state above. On box, "on" always hides the small button and shows the
                        // matching item in the control scene instead. On box, "off" leaves the
                        // small button as it is.
                        if (state == 1) {
                            if (PlatFormTypeUtil.isBox()) {
                                stateButton.setVisibility(View.GONE);
                                if (stateType == 1) {
                                    mControlVideoScene.setVisableUnLockConf(true);
                                } else if (stateType == 2) {
                                    mControlVideoScene.setVisableMeetRecord(true);
                                } else if (stateType == 3) {
                                    mControlVideoScene.setVisableMeetOnlive(true);
                                }
                            } else {
                                stateButton.setVisibility(View.VISIBLE);
                            }
                        } else if (state == 0) {
                            if (PlatFormTypeUtil.isBox()) {
                                if (stateType == 1) {
                                    mControlVideoScene.setVisableUnLockConf(false);
                                } else if (stateType == 2) {
                                    mControlVideoScene.setVisableMeetRecord(false);
                                } else if (stateType == 3) {
                                    mControlVideoScene.setVisableMeetOnlive(false);
                                }
                            } else {
                                stateButton.setVisibility(View.GONE);
                            }
                        }
                        break;
                    case 151:
                        String showhandupMessagg = (String) msg.obj;
                        log.E("SHOW_HANDUP_MSG====");
                        ToastDialog.showToTop(SRVideoActivity.this, showhandupMessagg, 1000, false);
                        break;
                    case 152:
                        ToastCommom.getInstance().showCenterText(SRVideoActivity.this, (String) msg.obj);
                        break;
                    case 153://own share started
                        // No share can start while a roll call is running. A picture share also
                        // closes every selected stream and reports the send to the share
                        // presenter. A screen share takes its own path.
                        if (!meetVideoPrestener.getRollCall()) {
                            if (!sharePicPrestener.isScreenShare()) {
                                writeToFile("SRVideoActivity...开始图片共享........testtesttest....");
                                videoSceneMgrPrestener.addShareOwnSence(SRVideoActivity.this);
                                videoSceneMgrPrestener.closeSelectAll();
                                sharePicPrestener.onRspSendDualVideoCallBack();
                            } else {
                                writeToFile("SRVideoActivity...开始屏幕共享........testtesttest....");
                                startScreenShare();
                            }
                            mControlVideoScene.updateShareIcons(true);
                            Visibility();
                        } else {
                            writeToFile("SRVideoActivity...点名中，不能共享........testtesttest....");
                        }
                        break;
                    case 154:
                        String otherMsg = (String) msg.obj;
                        ConfStateEvent.getInstance().reqApplyShare(otherMsg);
                        break;
                    case 155:
                        if (mControlVideoScene != null) {
                            mControlVideoScene.updateShareIcons(false);
                        }
                        break;
                    // 156 and 157 are handled the same way.
                    case 156:
                    case 157:
                        if (sharePicPrestener != null) {
                            sharePicPrestener.onConfigurationChanged();
                        }
                        break;
                    case 158:
                        if (mControlVideoScene != null && meetVideoPrestener != null) {
                            mControlVideoScene.updateBtnMoreIcon(meetVideoPrestener.isMoreRedIcon());
                        }
                        break;
                    case 159:
                        if (videoSceneMgrPrestener != null) {
                            log.E("selectModeRemoteVideo....termList...参会人列表回来后，选流...............");
                            videoSceneMgrPrestener.selectModeRemoteVideo();
                        }
                        break;
                    case 160:
                        String exitReason = (String) msg.obj;
                        log.E("SRVideoActivity....EndOrLeaveMeetingClearData....主持人直接离开会议..exitReason=" + exitReason);
                        meetVideoPrestener.endMeeting(false, exitReason);
                        break;
                    case 161:
                        if (moreSetupDialog != null && meetVideoPrestener != null) {
                            moreSetupDialog.updateChatIcon(meetVideoPrestener.isChatRedIcon());
                        }
                        break;
                    case 162://init the video scene
                        if (BaseAppConfigure.isNewLayout) {
                            // The auxiliary display is destroyed before the second-screen activity
                            // is started or destroyed. Only after that is the display count passed
                            // to the service.
                            ScreenManage.getInstance().destoryAuxiliaryScreenDisplay(false);
                            ScreenManage.getInstance().startorDestorySecondActivity(mContext);
                            if (isrMeetingVideoBusinessService != null) {
                                int displayScreen = ScreenManage.getInstance().getDisplayScreen();
                                PubLogUtil.writeToFile("", "SRVideoActivity.....INIT_VIDEO_SENCE.屏幕个数......screenNum:" + displayScreen);
                                isrMeetingVideoBusinessService.updateDisplayCount(SRVideoActivity.this, displayScreen, null);
                                // The scene starts with only the local member, marked as self, in
                                // it.
                                List<MemberInfo> memberInfos = new ArrayList<>();
                                MemberInfo memberInfo = new MemberInfo();
                                memberInfo.setTermid(meetVideoPrestener.getCurrentTermId());
                                memberInfo.setTername(nickName);
                                memberInfo.setSelf(true);
                                memberInfos.add(memberInfo);
                                log.E("tv多分屏初始化:........." + "nickName:" + nickName + ".......termId:" + meetVideoPrestener.getCurrentTermId());
                                isrMeetingVideoBusinessService.initVideoSence(SRVideoActivity.this, memberInfos, new OnLayoutCallBack() {
                                    @Override
                                    public void onLayoutCallBackResult(Context context, Object... obj) {
                                        // The callback expects an RLayouts as its first argument.
                                        // Any other type fails the cast inside the callback.
                                        RLayouts result = (RLayouts) obj[0];
                                        RLayouts rLayouts = LayoutXmlUtil.getInstance().getXmlRlayouts(SRVideoActivity.this, result);
                                        isrMeetingVideoBusinessService.bindAndUpdateRLayout(rLayouts);
                                    }
                                });
                            }
                        } else {
                            if (videoSceneMgrPrestener != null)
                                videoSceneMgrPrestener.initVideoSence(activity, confId, nickName);
                        }

                        break;
                    case 164://send local preview data while in the meeting
                        // Preview frames are sent only in meeting state 1 and are dropped in every
                        // other state. The length comes from the data array, so getData() must not
                        // be null.
                        if (meetVideoPrestener != null && meetVideoPrestener.getMeetingState() == 1) {
                            if (msg.obj != null) {
                                sendBufData = (BufData) msg.obj;
                                meetVideoPrestener.sendDataStreamData(SRPaas.SRVideoStreamType.kSRVideoStream.getValue(),
                                        sendBufData.getData(), sendBufData.getWidth(), sendBufData.getHeight(),
                                        sendBufData.getRotation(), sendBufData.isMirror(), sendBufData.getData().length);
                            }
                        } else {
                            PubLogUtil.writeToFile(TAG, "onPreviewCallback===本地预览=不返送");
                        }
                        break;
                    case 166:
                        // msg.obj must be a Boolean. A null obj fails the unboxing, and the outer
                        // catch drops the message.
                        boolean isRequsetIframe = (Boolean) msg.obj;

                        updateParticipantListView(isRequsetIframe);
                        break;
                    case 167://server error
                        int errorCode = msg.arg1;
                        writeToFile("ON_SEVER_ERROR..................errorCode:" + errorCode);
                        // Codes 51 and 102 start the reconnect path (118), but only in meeting
                        // state 1. Code 52 refreshes the member list. Code 50 is ignored. Any
                        // other code shows an error and leaves the meeting; code 60, for example,
                        // shows "服务器错误,错误码:60".
                        if (errorCode == 51 || errorCode == 102) {
                            try {
                                writeToFile("ON_SEVER_ERROR......当前会议状态.....errorCode:" + errorCode + "   getMeetingState:" + meetVideoPrestener.getMeetingState());
                                if (meetVideoPrestener.getMeetingState() == 1) {
                                    mHandler.sendEmptyMessage(118);
                                }
                            } catch (Exception e) {
                                writeToFile("ON_SEVER_ERROR....Exception...getMessage:" + e.getMessage());
                                e.printStackTrace();
                            }
                        } else if (errorCode == 52) {
                            if (meetVideoPrestener != null && meetVideoPrestener.getMeetingState() == 1) {
                                meetVideoPrestener.requestTermList();
                            }
                        } else if (errorCode != 50) {
                            String errorMsg = "服务器错误,错误码:" + errorCode;
                            showErrorAndLeave(errorMsg, false);
                        }
                        break;
                    case 168://another terminal started sharing
                        if (!meetVideoPrestener.getRollCall()) {
                            // msg.obj must be an Integer terminal id.
                            int duoTermId = (Integer) msg.obj;
                            writeToFile("START_OPEN_SHARE---testtesttest----其他终端开启共享了-------OnRecvDualVideoOpenCallBack..termid:" + duoTermId);
                            meetVideoPrestener.setDuoTermId(duoTermId);
                            videoSceneMgrPrestener.updateVideoModeSence(SRVideoActivity.this, true, duoTermId, -1, meetVideoPrestener.getDuoTermId(), true);
                            // In scene mode 4 the controls are shown again once another terminal
                            // starts sharing.
                            if (currentSenceMode == 4) {
                                Visibility();
                            }
                        } else {
                            writeToFile("START_OPEN_SHARE---testtesttest----其他终端开启共享了,点名中，不能共享-------");
                        }
                        break;
                    case 170:
                        updateParticipantHandUpCount();
                        break;
                    case 171://update the back button by the current page
                        if (!PlatFormTypeUtil.isBox()) {
                            if (currentSenceMode == 2) {
                                // While this terminal is sending its own share, the back button is
                                // always hidden in gallery mode.
                                if (sharePicPrestener.isBeingShare() && sharePicPrestener.isOwnSendShare()) {
                                    btnBackSpeaker.setVisibility(View.GONE);
                                    break;
                                }
                                int currentPage = mScrollLayout.getCurScreen();
                                // In gallery mode, page index 4 or higher shows the back button
                                // and pages 0 to 3 hide it.
                                if (currentPage >= 4) {
                                    btnBackSpeaker.setVisibility(View.VISIBLE);
                                } else {
                                    btnBackSpeaker.setVisibility(View.GONE);
                                }
                                writeToFile("CHANGE_BACK_SECOND_PAGE...当前画廊模式...." + "currentPage:" + currentPage + "   getVisibility:" + btnBackSpeaker.getVisibility());
                            } else if (currentSenceMode == 1 || currentSenceMode == 4) {
                                int browsePage = videoSceneMgrPrestener.getBrowseCurrentPage();
                                // In scene modes 1 and 4 the back button is shown on every browse
                                // page except the first.
                                if (browsePage == 0) {
                                    btnBackSpeaker.setVisibility(View.GONE);
                                } else {
                                    btnBackSpeaker.setVisibility(View.VISIBLE);
                                }
                                writeToFile("CHANGE_BACK_SECOND_PAGE...非画廊模式...." + "browsePage:" + browsePage + "   getVisibility:" + btnBackSpeaker.getVisibility());
                            } else {
                                btnBackSpeaker.setVisibility(View.GONE);
                            }
                        }

                        break;
                    case 172:
                        updateMeetLoadingView(false);
                        break;
                    case 173:
                        if (videoSceneMgrPrestener != null) {
                            videoSceneMgrPrestener.removeAllModeData();
                        }
                        break;
                    case 174://show the conference name and id
                        if (meetVideoPrestener != null) {
                            currentMeetInfo = meetVideoPrestener.getCurrentMeetInfo();
                            if (currentMeetInfo != null) {
                                confNameTv.setText(currentMeetInfo.getConfName());
                                confIdTv.setText(getResources().getString(R.string.sr_current_confid) + currentMeetInfo.getM_subject());
                                if (land_confNameTv != null) {
                                    land_confNameTv.setText(currentMeetInfo.getConfName());
                                }

                                if (land_confIdTv != null) {
                                    land_confIdTv.setText(getResources().getString(R.string.sr_current_confid) + currentMeetInfo.getM_subject());
                                }
                            }
                        }
                        break;
                    case 175:
                        if (isShow) {
                            ToastDialog.handleHide();
                        }
                        onDestroyDialog();
                        ViewEvent.getInstance().finishActivity();
                        break;
                    case 176:
                        disVisibility();
                        isVisibleLeftLayout(false);
                        break;
                    case 177:
                        Visibility();
                        isVisibleLeftLayout(true);
                        break;
                    case 178://update the reconnect try count
                        if (load_txt != null) {
                            // The label shows tries as current/maximum, for example "(2/3)". The
                            // same count goes to the auxiliary screen on box.
                            load_txt.setText(getResources().getString(R.string.sr_trying_meet) + "(" + reconnectTryNum + "/" + BaseConfiguration.reconnectNum + ")");
                        }
                        if (land_load_txt != null) {
                            land_load_txt.setText(getResources().getString(R.string.sr_trying_meet) + "(" + reconnectTryNum + "/" + BaseConfiguration.reconnectNum + ")");
                        }
                        if (PlatFormTypeUtil.isBox() && ScreenManage.getInstance().getAuxiliaryScreenDisplay() != null) {
                            ScreenManage.getInstance().getAuxiliaryScreenDisplay().updateReconnectLayoutNum(reconnectTryNum);
                        }
                        break;
                    case 180:
                        if (!PlatFormTypeUtil.isBox()) {
                            addTipList(getResources().getString(R.string.sr_using_mobile));
                        }
                        break;
                    case 181:
                        closeShareDialog();
                        break;
                    case 182://previous page
                        if (BaseAppConfigure.isNewLayout && mainLayout != null) {
                            int currentPage = mainLayout.getCurrentPage();
                            int totalPage = mainLayout.getPage();
                            // Going back from page 0 gives -1 and is ignored, so the first page
                            // has no previous page.
                            int newPage = currentPage - 1;
                            String layoutMode = mainLayout.getLayoutMode();
                            log.E("分页处理===curPage:" + currentPage + " totalPage:" + totalPage + " 翻页：" + newPage);
                            if (newPage >= 0) {
                                newChangeScreenPage(currentPage, totalPage, newPage, layoutMode);
                            }
                        }
                        break;
                    case 183://next page
                        if (BaseAppConfigure.isNewLayout && mainLayout != null) {
                            int currentPage = mainLayout.getCurrentPage();
                            int totalPage = mainLayout.getPage();
                            String layoutMode = mainLayout.getLayoutMode();
                            // Nothing here checks currentPage + 1 against totalPage before it is
                            // passed on.
                            newChangeScreenPage(currentPage, totalPage, currentPage + 1, layoutMode);
                        }
                        break;
                    case 184:
                        ToastCommom.getInstance().showCenterText(SRVideoActivity.this,
                                getResources().getString(R.string.sr_close_mic));
                        break;
                    case 185:
                        hideToastTxt();
                        break;
                    case 186://refresh cpu info every 2 seconds
                        if (tv_cpu_msg != null) {
                            String cpuMsg = PlatFormTypeUtil.isBox()
                                    ? CpuUtils.getInstance().getCpuTemp() + CpuUtils.getInstance().getNumberOfCPUCores()
                                    + CpuUtils.getInstance().getSystemBattery(SRVideoActivity.this)
                                    : CpuUtils.getInstance().getCpuTemp() + CpuUtils.getInstance().getNumberOfCPUCores()
                                    + CpuUtils.getInstance().getTtemperature(SRVideoActivity.this)
                                    + CpuUtils.getInstance().getSystemBattery(SRVideoActivity.this);
                            tv_cpu_msg.setText(cpuMsg);
                        }
                        // Each 186 queues the next one 2000 ms later, so the refresh runs until
                        // 186 is removed from the queue. Sending 186 while a loop is already
                        // running starts a second loop.
                        Message cpuMessage = Message.obtain();
                        cpuMessage.what = 186;
                        mHandler.sendMessageDelayed(cpuMessage, 2000L);
                        break;
                    case 187:
                        // On box, the second screen is torn down before the activity finishes.
                        if (PlatFormTypeUtil.isBox()) {
                            destroy_2();
                        }
                        finish();
                        break;
                    case 188://update the share button state
                        // Without the share dialog, the other-share state is sent as an event
                        // instead, so that whichever view is showing can update itself.
                        if (shareDialog != null) {
                            shareDialog.updateShareDialog(SRCommonUtil.getCurrentPreside(meetVideoPrestener),
                                    sharePicPrestener.isBeingShare() && sharePicPrestener.isOtherSendShare());
                        } else {
                            EventBusHander.getInstance().handMessageEvent("other_share_status", sharePicPrestener.isBeingShare() && sharePicPrestener.isOtherSendShare());
                        }
                        break;
                    case 189:
                        closeTVShareDialog();
                        break;
                    case 190:
                        log.E("MASTER_STOP_SHARE...收到停止共享");
                        ShareEvent.getInstance().stopShare();
                        break;
                    case 191:
                        log.E("CLOSE_SELECT_VIDEO_LAYOUT_DIALOG...点名中关闭切换布局弹框");
                        closeTVSelectLayoutDialog();
                        break;
                    case 192:
                        RenderEntry entry = (RenderEntry) msg.obj;
                        FileWriteUtil.getInstance().writeFile(entry, entry.getTermId(), entry.getY(), entry.getLength());
                        break;
                    case 193://request an I frame
                        // I-frame requests that arrive after leaving the meeting are dropped.
                        if (isEndOrLeave) {
                            PubLogUtil.writeToFile(TAG, "退会了SEND_IFRAME====");
                            break;
                        }
                        // The select-video presenter is created the first time an I-frame is
                        // requested, if it does not exist yet. It is then reused for later
                        // requests and bindings.
                        if (iSelectVideoMgrPrestener == null) {
                            iSelectVideoMgrPrestener = new SelectVideoMgrPrestenerImpl();
                        }
                        log.E("20201028===....___sterm_id发送I帧：" + msg.arg1);
                        iSelectVideoMgrPrestener.requestIframe(msg.arg1, msg.arg2);
                        break;
                    case 194:
                        if (share_time_layout != null) {
                            share_time_layout.setVisibility(View.GONE);
                        }
                        break;
                    case 195:
                        showSelectLayout();
                        break;
                    case 202001://update the screen layout
                        // Layout updates are dropped after leaving and outside meeting state 1.
                        // mainLayout and auxiliaryLayout keep the last applied layout, which 182
                        // and 183 page through.
                        if (isEndOrLeave) {
                            PubLogUtil.writeToFile(TAG, "退会了不处理布局====");
                            break;
                        }
                        if (meetVideoPrestener != null && meetVideoPrestener.getMeetingState() == 1) {
                            if (msg.obj != null) {
                                isUpdateLayouting = true;
                                RLayoutScreenData rLayoutScreenData = (RLayoutScreenData) msg.obj;
                                mainLayout = rLayoutScreenData.getMainLayout();
                                auxiliaryLayout = rLayoutScreenData.getAuxiliaryLayout();
                                ModuleServiceUtil.updateScreenLayout(SRVideoActivity.this, mScrollLayout, pageControl, modId, mainLayout, auxiliaryLayout);
                                isUpdateLayouting = false;
                            }
                        } else {
                            PubLogUtil.writeToFile(TAG, "20201105===当前不在会，不处理布局");
                        }
                        break;
                    case 202004://test layout with random values
                        log.E("ScrollLayout==newlayout....测试布局...TEST_LAYOUT");
                        int showMode = TestData.random(1, 9);
                        int totalPage = TestData.random(1, 9);
                        int currentPage = TestData.random(1, 9);
                        log.E("ScrollLayout==newlayout....测试布局...TEST_LAYOUT===分屏：" + showMode + " 总页数：" + totalPage + " 当前页:" + currentPage);
                        RLayout layoutFileXml = ReadLayoutXmlUtil.getLayoutFileXml(SRVideoActivity.this, 10001, "autoMode", showMode, totalPage, currentPage);
                        BindLayoutUtil2.getInstance().sendSRLayoutsToExtender(TestData.getRLayouts(layoutFileXml, null));
                        BindLayoutUtil2.getInstance().sendBindLayoutToExtender(TestData.getRLayoutOptionList(1, showMode, showMode, false));
                        mHandler.sendEmptyMessageDelayed(10000, 202004L);
                        break;
                    case 2020009://bind the selected streams to the layout
                        log.E("20201125=====绑定开始===start");
                        try {
                            // Returning here ends handleMessage, so the end log below is not
                            // written.
                            if (isEndOrLeave) {
                                PubLogUtil.writeToFile(TAG, "退会了不处理绑定====");
                                return;
                            }
                            if (meetVideoPrestener != null && meetVideoPrestener.getMeetingState() == 1) {
                                if (msg.obj != null) {
                                    PubLogUtil.deadTestLog("20201121===UPFATE_SELECT_STREAM_BIND===");
                                    SRBindLayoutSelect bindLayoutSelect = (SRBindLayoutSelect) msg.obj;
                                    if (bindLayoutSelect == null) {
                                        return;
                                    }
                                    // The watermark entry is built once, from the content and the
                                    // PaaS nickname, and then reused. Only its share-watermark
                                    // flag is refreshed on each bind.
                                    if (waterMarkEntry == null) {
                                        String waterMarkContent = ThirdApi.getIntance(mContext).getWaterMarkContent();
                                        String paasNickname = meetVideoPrestener.getCurrentMeetInfo().getPaasNickname();
                                        waterMarkEntry = new WaterMarkEntry(waterMarkContent, paasNickname);
                                    }
                                    SRConfigureDualVideo curShareState = meetVideoPrestener.getCurShareState();
                                    if (curShareState != null) {
                                        log.E("waterMarkEntry==dualVideo===isWaterMark：" + curShareState.isWaterMark);
                                        waterMarkEntry.setWaterMark(curShareState.isWaterMark);
                                    }
                                    log.E("waterMarkEntry===" + waterMarkEntry.toString());
                                    ModuleServiceUtil.updateBindSlelectLayouts(SRVideoActivity.this, waterMarkEntry,
                                            iSelectVideoMgrPrestener, bindLayoutSelect.getRSelectStreamOptionVideoList(),
                                            bindLayoutSelect.getTag(), mScrollLayout, bindLayoutSelect.getrLayoutOptions(),
                                            meetVideoPrestener, meetVideoPrestener.getCurrentTermId());
                                }
                            } else {
                                PubLogUtil.writeToFile(TAG, "20201121===当前不在会，不处理绑定");
                            }
                        } catch (Exception e) {
                            PubLogUtil.writeToFile(TAG, "绑定处理异常了===" + e.toString());
                            e.printStackTrace();
                        }
                        log.E("20201125=====绑定开始===end");
                        break;
                    case 2020011://test: change to a random layout periodically
                        // layoutIndex runs from 0 to 9. 0 selects autoMode, an index above
                        // MaxLayout selects lectureMode, and anything else selects fixedScreen
                        // with the index as its style. If MaxLayout were 6, 7 would give
                        // lectureMode and 3 would give fixedScreen with style 3.
                        int layoutIndex = new SecureRandom().nextInt(10);
                        if (layoutData == null) {
                            layoutData = new RLayoutData();
                        }
                        if (layoutIndex <= 0) {
                            layoutData.setLayoutMode("autoMode");
                            layoutData.setLayoutstyle(0);
                        } else if (layoutIndex > BaseAppConfigure.LayoutMode.MaxLayout) {
                            layoutData.setLayoutMode("lectureMode");
                            layoutData.setLayoutstyle(0);
                        } else {
                            layoutData.setLayoutMode("fixedScreen");
                            layoutData.setLayoutstyle(layoutIndex);
                        }
                        // isrMeetingVideoBusinessService must already be set (115 or 162). If it
                        // is not, the outer catch drops this run and no further run is scheduled.
                        isrMeetingVideoBusinessService.changeVideoSence(mContext, layoutData.getLayoutMode(),
                                layoutData.getLayoutstyle(), 0, new OnLayoutCallBack() {
                                    @Override
                                    public void onLayoutCallBackResult(Context context, Object... obj) {
                                        RLayouts result = (RLayouts) obj[0];
                                        RLayouts rLayouts = LayoutXmlUtil.getInstance().getXmlRlayouts(mContext, result);
                                        isrMeetingVideoBusinessService.bindAndUpdateRLayout(rLayouts);
                                    }
                                });
                        // The change repeats every changeLayoutTime until 101 or 118 removes
                        // 2020011 from the queue.
                        mHandler.sendEmptyMessageDelayed(2020011, BaseAppConfigure.TestData.changeLayoutTime);
                        break;
                    default:
                        break;
                }
            } catch (NullPointerException e1) {
                e1.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
