package com.fenratia.srpaas.video.ui.activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import com.fenratia.srpaas.base.util.CommonUtils;
import com.fenratia.srpaas.base.util.log.SRLog;
import com.fenratia.srpaas.video.R;
import com.fenratia.srpaas.video.decoder.DecoderCallback;
import com.fenratia.srpaas.video.event.CameraEvent;
import com.fenratia.srpaas.video.event.ChatEvent;
import com.fenratia.srpaas.video.event.ConfStateEvent;
import com.fenratia.srpaas.video.event.ControlEvent;
import com.fenratia.srpaas.video.event.LabelEvent;
import com.fenratia.srpaas.video.event.ShareEvent;
import com.fenratia.srpaas.video.listener.MyOrientationDetector;
import com.fenratia.srpaas.video.prestener.ILabelPrestener;
import com.fenratia.srpaas.video.prestener.IMeetControlPrestener;
import com.fenratia.srpaas.video.prestener.IMeetVideoPrestener;
import com.fenratia.srpaas.video.prestener.ISharePicPrestener;
import com.fenratia.srpaas.video.third.ThirdApi;
import com.fenratia.srpaas.video.util.CameraVideoUtil;
import com.fenratia.srpaas.video.util.LayoutXmlUtil;
import com.fenratia.srpaas.video.util.RequestPermissionsUtil;
import com.fenratia.srpaas.video.view.IVideoView;
import com.fenratia.srpaas.video.widget.dialog.ConfirmDialog;
import com.fenratia.srpaas.video.widget.dialog.JoinUrlConfirmDialog;
import com.fenratia.srpaas.video.widget.dialog.MoreSetupPopupWindow;
import com.fenratia.srpaas.video.widget.dialog.OtherSharingDialog;
import com.fenratia.srpaas.video.widget.dialog.ShareMeetingPopupWindow;
import com.fenratia.srpaas.video.widget.dialog.ToastCommom;
import com.fenratia.srpaas.video.widget.view.VideoControlScene;
import com.usbcamera.event.UsbCameraEvent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Observer;

import org.fenratia.eventbus.EventBus;
import org.fenratia.huijian.business.util.SRBusinessUtils;
import org.fenratia.huijian.hd.basemodule.callback.OnLayoutCallBack;
import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.dialog.MyLoadingDialog;
import org.fenratia.huijian.hd.basemodule.entry.srmeeting.MemberInfo;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.layout.RLayouts;
import org.fenratia.huijian.hd.basemodule.listener.onHdmiScreenListener;
import org.fenratia.huijian.hd.basemodule.modules.srbusiness.srmeetingbusiness.service.ISRMeetingVideoBusinessService;
import org.fenratia.huijian.hd.basemodule.modules.srbusiness.srvideobusiness.listener.ISRLayoutBusinessListener;
import org.fenratia.huijian.hd.basemodule.modules.srbusiness.srvideobusiness.listener.ISRVideoRenderListener;
import org.fenratia.huijian.hd.basemodule.modules.srlayout.view.ScrollLayout;
import org.fenratia.huijian.hd.basemodule.util.PlatFormTypeUtil;
import org.fenratia.huijian.hd.basemodule.util.StringUtil;
import org.fenratia.pub.PubLogUtil;
import org.fenratia.srpaas.entry.MeetingInfo;
import org.fenratia.srpaas.sdk.inter.OnDeviceChangeListener;

public class SRVideoActivity extends BaseActivity implements IVideoView, Observer
        , MyOrientationDetector.onOrientationChanged, RequestPermissionsUtil.PermissionsListener, ISRLayoutBusinessListener, ISRVideoRenderListener, onHdmiScreenListener, OnDeviceChangeListener, DecoderCallback {
    private final static String TAG = SRVideoActivity.class.getName();
    private ConfirmDialog cameraFailDialog;
    private JoinUrlConfirmDialog joinUrlConfirmDialog;
    VideoControlScene mControlVideoScene;
    private FrameLayout footLayout;
    private FrameLayout headLayout;
    private MyLoadingDialog loadingDialog;
    private ScrollLayout mScrollLayout;
    private int mfootH;
    private int mheadH;
    private OtherSharingDialog otherSharingDialog;

    ISharePicPrestener sharePicPrestener;
    IMeetVideoPrestener meetVideoPrestener;
    IMeetControlPrestener meetControlPrestener;
    ILabelPrestener labelPrestener;
    private ISRMeetingVideoBusinessService isrMeetingVideoBusinessService;

    private MeetingInfo currentMeetInfo;
    private SRLog log;
    private int currentSenceMode;
    /**
     * leaveJoinUrl and isStartWait are never both set. The leave paths reset both to empty and
     * false when the server is stopped.
     */
    private String leaveJoinUrl;
    private boolean isStartWait;
    private boolean isEndOrLeave;
    private Handler mHandler;

    /**
     * Chooses between leaving, ending or closing the screen, based on the meeting state. In state
     * 1 it only calls endOrLeave, with isEnd picking end or leave, and does not finish here. In
     * any other state, when not finishing and not in state 0, it only leaves. All remaining cases
     * clear the data and close the screen. Any exception still calls finish(), so the screen never
     * stays open on an error.
     */
    private void EndOrLeaveMeetingClearData(boolean isEnd, boolean isFinish,
                                            final String exitReason) {
        try {
            writeToFile("EndOrLeaveMeetingClearData...当前会议状态:"
                    + meetVideoPrestener.getMeetingState() + "   exitReason: "
                            + exitReason + "    isEnd:" + isEnd + " isSDKBack:"
                            + isFinish);
            if (meetVideoPrestener.getMeetingState() != 1) {
                if (!isFinish && meetVideoPrestener.getMeetingState() != 0) {
                    endOrLeave(false, exitReason);
                } else {
                    writeToFile("SRVideoActivity...EndOrLeaveMeetingClearData...离开会议....关闭界面....getUrlJoinConfWaitConfId:"
                            + meetVideoPrestener.getUrlJoinConfWaitConfId());
                    // The server is stopped only when there is neither a URL-join wait id nor a
                    // start wait. Otherwise exactly one of them is kept: the wait id wins, with
                    // isStartWait false. A start wait alone sets isStartWait with an empty
                    // leaveJoinUrl.
                    if (StringUtil.isEmptyOrNull(meetVideoPrestener.getUrlJoinConfWaitConfId())
                            && !meetVideoPrestener.isStartConfWait()) {
                        leaveJoinUrl = "";
                        isStartWait = false;
                        writeToFile("SRVideoActivity.....EndOrLeaveMeetingClearData...stopServer..");
                        ThirdApi.getIntance(this)
                                .stopServer(SRVideoActivity.this);
                    } else {
                        if (!StringUtil.isEmptyOrNull(meetVideoPrestener.getUrlJoinConfWaitConfId())) {
                            leaveJoinUrl = meetVideoPrestener.getUrlJoinConfWaitConfId();
                            isStartWait = false;
                        } else {
                            if (meetVideoPrestener.isStartConfWait()) {
                                isStartWait = true;
                                leaveJoinUrl = "";
                            }
                        }
                    }
                    writeToFile("SRVideoActivity...EndOrLeaveMeetingClearData...........clear..exitReason:"
                            + exitReason);
                    // A null exitReason throws NullPointerException here. The catch below then
                    // finishes the screen without clear().
                    if (exitReason.equals("app ConfServer is destroy")) {
                        endOrLeave(false, exitReason);
                    }
                    clear();
                    // On a box in state 2, the exit is deferred by posting message 187 after 2000
                    // ms. clear() has already run by then.
                    if (PlatFormTypeUtil.isBox() && meetVideoPrestener.getMeetingState() == 2) {
                        PubLogUtil.writeToFile(TAG, " 2s 后 退出 会议界面 =======");
                        mHandler.sendEmptyMessageDelayed(187, 2 * 1000);
                    } else {
                        PubLogUtil.writeToFile(TAG, " d直接退出 会议界面=======");
                        // Only a box calls destroy_2() before finish(), on the immediate path.
                        if (PlatFormTypeUtil.isBox()) {
                            destroy_2();
                        }
                        finish();
                    }
                    writeToFile("SRVideoActivity...EndOrLeaveMeetingClearData...finish");
                }
            } else if (isEnd) {
                endOrLeave(true, exitReason);
            } else {
                endOrLeave(false, exitReason);
            }
        } catch (NullPointerException e) {
            PubLogUtil.writeToFile("", "EndOrLeaveMeetingClearData==" + e.toString());
            finish();
            e.printStackTrace();
        } catch (Exception e) {
            PubLogUtil.writeToFile("", "EndOrLeaveMeetingClearData22==" + e.toString());
            finish();
            e.printStackTrace();
        }
    }

    /**
     * Removes this activity from every observable it watches and destroys the scroll layout.
     * Unregistering from EventBus happens only if it is registered, so calling this twice is
     * harmless.
     */
    private void EventStop() {
        CameraEvent.getInstance().deleteObserver(this);
        ControlEvent.getInstance().deleteObserver(this);
        ShareEvent.getInstance().deleteObserver(this);
        LabelEvent.getInstance().deleteObserver(this);
        ConfStateEvent.getInstance().deleteObserver(this);
        ChatEvent.getInstance().deleteObserver(this);
        UsbCameraEvent.getInstance().deleteObserver(this);
        if (mScrollLayout != null) {
            mScrollLayout.destroyScrollLayout();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Any open loading dialog is closed first, so at most one is ever shown. A false argument only
     * closes it.
     */
    private void LoadmediumDialog(boolean isshow) {
        try {
            if (!isshow) {
                closeLoadingDialog();
            } else {
                closeLoadingDialog();
                String mLoad = getResources().getString(
                        R.string.sr_wait_for_share_term_is_agree);
                int anim = R.drawable.chat_chang_type_anim;
                loadingDialog = new MyLoadingDialog(SRVideoActivity.this,
                        R.style.sr_custom_dialog, R.layout.sr_load_dialog,
                        mLoad, "dialog_prompt", "dialog_load_img", true,
                        anim);
                loadingDialog.show();
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    /**
     * TV 多分屏点名时，更新并绑定点名布局
     */
    private void TVRollCallLayout(final MemberInfo memberInfo) {
        if (isrMeetingVideoBusinessService != null) {
            log.E("tv多分屏点名:.........memberInfo:" + (memberInfo == null ? " is null !!!" : memberInfo.toString()));
            isrMeetingVideoBusinessService.updateRollCallMode(SRVideoActivity.this, new OnLayoutCallBack() {
                @Override
                public void onLayoutCallBackResult(Context context, Object... obj) {
                    RLayouts rLayouts = (RLayouts) obj[0];
                    final RLayouts layouts = LayoutXmlUtil.getInstance().getXmlRlayouts(SRVideoActivity.this, rLayouts);
                    isrMeetingVideoBusinessService.bindRollCallRLayout(memberInfo, layouts);
                }
            });
        }
    }

    /**
     * Shows a toast and stops when proxy invite is not allowed for the conference company. The
     * same resource string serves as both action and class name; if it is empty, nothing starts.
     * Exceptions are swallowed, so a failed start gives no feedback.
     */
    private void ThirdInviteActivity() {
        try {
            if (!SRBusinessUtils.isProxyInivte(getApplicationContext(), meetVideoPrestener.getConfCompanyID())) {
                ToastCommom.getInstance().ToastShowCenter(this,
                        (ViewGroup) findViewById(R.id.success_tips_layout),
                        getResources().getString(R.string.sr_not_invite), 5);
                return;
            }
            String ns = getResources().getString(R.string.com_fenratia_huijian_meeting_invitnt);
            if (!StringUtil.isEmptyOrNull(ns)) {
                ComponentName comp = new ComponentName(getPackageName(), ns);
                Intent intent = new Intent(ns);
                intent.setComponent(comp);
                Bundle bundle = new Bundle();
                currentMeetInfo = meetVideoPrestener.getCurrentMeetInfo();
                String subJect = currentMeetInfo.getConfName();
                // If the conference name is empty, the subject falls back to the user name plus a
                // fixed suffix.
                if (StringUtil.isEmptyOrNull(subJect)) {
                    bundle.putString("extra_subject", currentMeetInfo.getUserName() + getResources().getString(R.string.sr_other_meeting));
                } else {
                    bundle.putString("extra_subject", subJect);
                }
                bundle.putString("extra_meeting_id", meetVideoPrestener.getProxyConfId());
                bundle.putString("extra_meeting_psw", meetVideoPrestener.getConfPwd());
                bundle.putSerializable("extra_participant_list", (Serializable) ThirdApi.getIntance(this).getJoinParticipantList(meetVideoPrestener.getMemberInfoList()));
                bundle.putString("extra_confid", currentMeetInfo.getM_confId());
                bundle.putInt("extra_termid", meetVideoPrestener.getCurrentTermId());
                bundle.putString("extra_username", meetVideoPrestener.getCurrentNickName());
                bundle.putString("extra_invite_url", SRBusinessUtils.getInviteURL(getApplicationContext()));
                bundle.putString("extra_proxy_invite_url", SRBusinessUtils.getProxyInviteURL(getApplicationContext()));
                intent.putExtras(bundle);
                startActivity(intent);
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * On a box the text is shown directly. Elsewhere it is posted as message 152 with the text in
     * obj, so it is shown when the handler processes it.
     */
    private void ToastCommomShow(String string) {
        log.E("ToastCommomShow======msg===" + string + " isBox: " + PlatFormTypeUtil.isBox());
        if (PlatFormTypeUtil.isBox()) {
            showMsg(string);
        } else {
            Message msg = mHandler.obtainMessage();
            msg.obj = string;
            msg.what = 152;
            mHandler.sendMessage(msg);
        }
    }

    /**
     * Scene mode 3 hides head and foot whatever the meeting state. Outside mode 3, only state 1
     * changes the layouts; other states leave them as they are.
     */
    private void Visibility() {
        try {
            if (currentSenceMode == 3) {
                isVisibileControlLayout(headLayout, false);
                isVisibileControlLayout(footLayout, false);
                writeToFile("驾驶模式下，都不显示...");
                return;
            } else if (meetVideoPrestener.getMeetingState() == 1) {
                if (sharePicPrestener.isScreenShare()) {
                    writeToFile("本人屏幕共享..显示head和foot...");
                    isVisibileControlLayout(headLayout, true);
                    isVisibileControlLayout(footLayout, true);
                } else if (sharePicPrestener.isBeingShare() && sharePicPrestener.isOwnSendShare()) {
                    if (labelPrestener.isLabeling()) {
                        writeToFile("本人共享模式下...有标注都不显示.");
                        isVisibileControlLayout(headLayout, false);
                        isVisibileControlLayout(footLayout, false);
                    } else {
                        writeToFile("本人共享模式下...没有标注显示foot.");
                        isVisibileControlLayout(headLayout, true);
                        isVisibileControlLayout(footLayout, true);
                    }
                } else {
                    writeToFile("..显示head和foot...11111111");
                    isVisibileControlLayout(headLayout, true);
                    isVisibileControlLayout(footLayout, true);
                }
                updateLargeNameLayout();
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * When measureY is greater than rawHeight, the window bar status is set to false and
     * updateHeadAndFootView gets true; otherwise the opposite. The scene is created once and
     * reused.
     */
    private void addControlView(int measureY,
                                int rawHeight) {
        try {


            if (mControlVideoScene == null) {
                mControlVideoScene = VideoControlScene.getInstance(this);
            }

            if (measureY > rawHeight) {
                setWindowBarStatus(false);
                mControlVideoScene.updateHeadAndFootView(true);
            } else {
                setWindowBarStatus(true);
                mControlVideoScene.updateHeadAndFootView(false);

            }

            // Each container is emptied before the scene view is added. A repeated call therefore
            // replaces the view instead of stacking it.
            if (headLayout != null) {
                headLayout.removeAllViews();
                headLayout.addView(mControlVideoScene.getHeadView());
            }
            if (footLayout != null) {
                footLayout.removeAllViews();
                footLayout.addView(mControlVideoScene.getFootView());
            }
            // Heights are read only after the views are rebuilt, so they match the current
            // orientation.
            mfootH = mControlVideoScene.getFootHeight();
            mheadH = mControlVideoScene.getHeadHeight();
            log.E("addControlView...当前蓝牙的状态:"
                    + meetControlPrestener.getBluetoothStatus());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Null or empty text is ignored. The list is created on first use, and getToastTxt() runs
     * after every add.
     */
    private void addTipList(String string) {
        if (!StringUtil.isEmptyOrNull(string)) {
            if (tipList == null) {
                tipList = new ArrayList<String>();
            }
            tipList.add(string);
            log.E("addTipList。。。。。000。。。。。size："
                    + tipList.size());
            getToastTxt();
        }
    }

    private ArrayList<String> tipList;

    /**
     * Marks the cached camera state, turns the local camera off and updates the local video view
     * before the dialog is shown.
     */
    private void cameraFailer() {
        try {
            log.E("SRVideoActivity...相机打开失败....."
                    + "openCameraFailer.......");
            CameraVideoUtil.getInstance().getCameraPrestener().setCacheCameraState(true);
            openOrCloseCamera(CameraVideoUtil.getInstance().getCameraPrestener().getLocalCamera(0, false));
            meetVideoPrestener.setMeetCameraOn(false);
            openOrCloseLocalCamera(false);
            if (mControlVideoScene != null)
                mControlVideoScene.updateLoacalVideo(true);

            int cameraCountList = CameraVideoUtil.getInstance().getCameraPrestener().getCameraCountList();
            log.E("NO_CAMERA_LIST===cameraCount:" + cameraCountList);
            String msg = getResources().getString(R.string.sr_camera_fail);
            // A camera count of zero or less switches to the no-camera message.
            if (cameraCountList <= 0) {
                msg = getResources().getString(R.string.sr_camera_fail_nocamera);
            }
            String yes = getResources().getString(R.string.sr_imknow);
            // The dialog is built once. Later calls reuse it with the message chosen on the first
            // call.
            if (cameraFailDialog == null) {
                cameraFailDialog = new ConfirmDialog(
                        SRVideoActivity.this, R.style.sr_custom_dialog, msg,
                        yes, false);
            }
            if (!cameraFailDialog.isShowing() && !PlatFormTypeUtil.isHuaWeiTV()) {
                cameraFailDialog.show();
            }

            // 关闭相机失败提示框
            cameraFailDialog.setClicklistener(new ConfirmDialog.ClickListenerInterface() {
                @Override
                public void doSubmit() {
                    closeCameraErrorDialog();
                }

                @Override
                public void doCancel() {
                    closeCameraErrorDialog();
                }
            });
            // On a pad, message 100 is posted as well.
            if (CommonUtils.isPad(getApplicationContext())) {
                mHandler.sendEmptyMessage(100);
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void cameraHideView(boolean isShow) {
        if (isShow) {
            mHandler.sendEmptyMessage(176);
        } else {
            mHandler.sendEmptyMessage(177);
        }
    }

    /**
     * Pending message 101 is removed first, so it cannot fire after clear() and finish().
     */
    private void cancelReconnect() {
        log.E("SRVideoActivity....取消重连.....getMeetingState:" + meetVideoPrestener.getMeetingState()
                + " .SRSdkJni... isEndOrLeave:" + isEndOrLeave);
        mHandler.removeMessages(101);
        // With the new layout, leaving is skipped only in state 6. Otherwise it happens only in
        // states 1 or 7, and only if isEndOrLeave is still false. Either way, the wait
        // bookkeeping, clear() and finish() always run.
        if (BaseAppConfigure.isNewLayout) {
            if (meetVideoPrestener.getMeetingState() != 6) {
                endOrLeave(false, "正常退出");
            }
        } else {
            if ((meetVideoPrestener.getMeetingState() == 1 || meetVideoPrestener.getMeetingState() == 7)
                    && !isEndOrLeave) {
                endOrLeave(false, "正常退出");
            }
        }
        log.E("SRVideoActivity...取消重连...离开会议....关闭界面.."
                + meetVideoPrestener.getUrlJoinConfWaitConfId());
        if (StringUtil.isEmptyOrNull(meetVideoPrestener.getUrlJoinConfWaitConfId())
                && !meetVideoPrestener.isStartConfWait()) {
            leaveJoinUrl = "";
            isStartWait = false;
            writeToFile("SRVideoActivity.....reconnectExitClickListener...stopServer..");
            ThirdApi.getIntance(this)
                    .stopServer(SRVideoActivity.this);
        } else {
            if (!StringUtil.isEmptyOrNull(meetVideoPrestener.getUrlJoinConfWaitConfId())) {
                leaveJoinUrl = meetVideoPrestener.getUrlJoinConfWaitConfId();
                isStartWait = false;
            } else {
                if (meetVideoPrestener.isStartConfWait()) {
                    isStartWait = true;
                    leaveJoinUrl = "";
                }
            }
        }
        writeToFile("SRVideoActivity...取消重连...clear");
        clear();
        finish();
        writeToFile("SRVideoActivity...取消重连...finish");
    }

    private void changeJoinUrlDialog() {
        if (joinUrlConfirmDialog != null) {
            joinUrlConfirmDialog.onConfigurationChanged();
        }
    }

    private MoreSetupPopupWindow moreSetupDialog;

    /**
     * The popup is closed and opened again so it is rebuilt for the new configuration.
     */
    private void changeMoreSetupPopupWindow() {
        if (moreSetupDialog != null) {
            closeMoreDialog();
            openMoreSetupDialog();
            moreSetupDialog.onConfigurationChanged();
        }
    }

    private void changeOtherShareDialog() {
        if (otherSharingDialog != null) {
            otherSharingDialog.onConfigurationChanged();
        }
    }

    private ShareMeetingPopupWindow shareDialog;

    /**
     * The share popup is rebuilt by closing and reopening it. This happens only if it was created
     * before.
     */
    private void changeSharePicPopupWindow() {
        if (shareDialog != null) {
            closeShareDialog();
            sharePicPopupWindow();
        }
    }
}
