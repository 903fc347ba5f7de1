package com.fenratia.srpaas.video.ui.activity;
import android.bluetooth.BluetoothAdapter;
import android.os.Build;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.fenratia.srpaas.base.util.CommonUtils;
import com.fenratia.srpaas.base.util.log.SRLog;
import com.fenratia.srpaas.video.R;
import com.fenratia.srpaas.video.decoder.DecoderCallback;
import com.fenratia.srpaas.video.event.CameraEvent;
import com.fenratia.srpaas.video.listener.MyOrientationDetector;
import com.fenratia.srpaas.video.prestener.IMeetControlPrestener;
import com.fenratia.srpaas.video.prestener.IMeetVideoPrestener;
import com.fenratia.srpaas.video.prestener.ISharePicPrestener;
import com.fenratia.srpaas.video.prestener.IVideoSceneMgrPrestener;
import com.fenratia.srpaas.video.screencap.ShareTimeFloatView;
import com.fenratia.srpaas.video.ui.dialog.UvcPtzPopWindowUtil;
import com.fenratia.srpaas.video.util.CameraVideoUtil;
import com.fenratia.srpaas.video.util.ModuleServiceUtil;
import com.fenratia.srpaas.video.util.ParamUtil;
import com.fenratia.srpaas.video.util.RequestPermissionsUtil;
import com.fenratia.srpaas.video.util.SRCommonUtil;
import com.fenratia.srpaas.video.util.ScreenManage;
import com.fenratia.srpaas.video.util.rom.FloatWindowManager;
import com.fenratia.srpaas.video.util.rom.MiuiUtils;
import com.fenratia.srpaas.video.util.rom.RomUtils;
import com.fenratia.srpaas.video.view.IVideoView;
import com.fenratia.srpaas.video.widget.dialog.MoreSetupPopupWindow;
import com.fenratia.srpaas.video.widget.dialog.OtherSharingDialog;
import com.fenratia.srpaas.video.widget.dialog.SDKTestDialog;
import com.fenratia.srpaas.video.widget.dialog.chat.ChatSetUtil;
import com.fenratia.srpaas.video.widget.dialog.onlive.LiveSetUtil;
import com.fenratia.srpaas.video.widget.view.VideoControlScene;
import java.nio.ByteBuffer;
import java.util.Observer;
import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.listener.onHdmiScreenListener;
import org.fenratia.huijian.hd.basemodule.modules.srbusiness.srvideobusiness.listener.ISRLayoutBusinessListener;
import org.fenratia.huijian.hd.basemodule.modules.srbusiness.srvideobusiness.listener.ISRVideoRenderListener;
import org.fenratia.huijian.hd.basemodule.modules.srlayout.view.ScrollLayout;
import org.fenratia.huijian.hd.basemodule.util.PlatFormTypeUtil;
import org.fenratia.pub.PubLogUtil;
import org.fenratia.srpaas.entry.SRConfigureDualVideo;
import org.fenratia.srpaas.sdk.inter.OnDeviceChangeListener;

public class SRVideoActivity extends BaseActivity implements IVideoView, Observer,
        MyOrientationDetector.onOrientationChanged, RequestPermissionsUtil.PermissionsListener
        , ISRLayoutBusinessListener, ISRVideoRenderListener, onHdmiScreenListener, OnDeviceChangeListener, DecoderCallback {

    private SRLog log;

    private TextView toast_txt;/*toast显示*/
    private TextView toast_share_time;/*共享时间显示*/
    private TextView m_toast_share;
    private ShareTimeFloatView shareTimeFloatView;
    private FrameLayout footLayout;
    private ScrollLayout mScrollLayout;
    private RelativeLayout meet_loading;

    private OtherSharingDialog otherSharingDialog;
    IMeetVideoPrestener meetVideoPrestener;
    IMeetControlPrestener meetControlPrestener;
    ISharePicPrestener sharePicPrestener;
    VideoControlScene mControlVideoScene;
    IVideoSceneMgrPrestener videoSceneMgrPrestener;
    private int currentSenceMode = 0;
    private int currentVolume = 0;
    private MoreSetupPopupWindow moreSetupDialog;
    SDKTestDialog dialog;
    private Handler mHandler;

    /**
     * Runs when the activity goes to the background. An active screen share with a nonzero time
     * limit keeps its countdown visible in a floating view. The local camera is closed unless this
     * is an audio meeting. Any exception is swallowed and skips the remaining steps.
     */
    private void onPuseCloseSelecet() {
        try {
            if (!PlatFormTypeUtil.isBox()) {
                if (sharePicPrestener != null && sharePicPrestener.isBeingShare() && sharePicPrestener.isScreenShare()) {
                    SRConfigureDualVideo srConfigureDualVideo = meetVideoPrestener.getCurShareState();
                    if (srConfigureDualVideo != null && srConfigureDualVideo.getShareLimitTimes() != 0) {
                        if (shareTimeFloatView == null) {
                            shareTimeFloatView = new ShareTimeFloatView(this);
                        }
                        // The floating view copies the label text, the time text and the time
                        // colour from the in-activity toasts, so both show the same state.
                        shareTimeFloatView.updateShareTime(m_toast_share.getText().toString(), toast_share_time.getText().toString(), toast_share_time.getCurrentTextColor());
                        shareTimeFloatView.show();
                    }
                }
            }
            writeToFile("SRVideoActivity...后台..onConfigurationChanged..meet_loading=" + meet_loading.getVisibility());
            // The share float view above is still shown for audio meetings. Only the camera
            // handling is skipped, since there is no local video.
            if (meetVideoPrestener != null && meetVideoPrestener.isAudioMeet()) {
                return;
            }
            boolean isCameraState = CameraVideoUtil.getInstance().getCameraPrestener().getOpenOrCloseCamera();
            // getOpenOrCloseCamera() returning false means the camera is on. That is why false
            // leads to closing it here, and why openPtzUvc only opens PTZ control on false.
            if (!isCameraState) {
                writeToFile("SRVideoActivity...后台.onConfigurationChanged...关闭本地视频:");
                CameraEvent.getInstance().colseLocalCamera(true);
            } else {
                writeToFile("SRVideoActivity...后台..onConfigurationChanged..已经关闭本地视频:");
            }
            // This removal only happens on Huawei ROMs running API level 18 or lower.
            if (RomUtils.checkIsHuaweiRom() && Build.VERSION.SDK_INT <= 18) {
                videoSceneMgrPrestener.removeLargeSenceSamllView();
            }

        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //本地预览画面的渲染回调
    private void onRendLocalCallBackNewLayout(ByteBuffer yBuf, ByteBuffer uBuf, ByteBuffer vBuf, int width, int height) {
        if (BaseAppConfigure.isNewLayout) {
            log.E("deadTest===setBingChildView==本地预览====");
            if (ModuleServiceUtil.getIsrVideoUILayoutService() != null) {
                ModuleServiceUtil.getIsrVideoUILayoutService().onLayoutLocalPreviewRendeer(mScrollLayout, ModuleServiceUtil.getIsrLayoutBusinessService(), 10001, yBuf, uBuf, vBuf, width, height);
            }
            if (ScreenManage.getInstance().getAuxiliaryScreenDisplay() != null)
                ScreenManage.getInstance().getAuxiliaryScreenDisplay().onLayoutLocalPreviewRendeer(yBuf, uBuf, vBuf, width, height);
        } else {
            if (videoSceneMgrPrestener == null) return;
            videoSceneMgrPrestener.onRenderLocalCallBack(yBuf, uBuf, vBuf, width, height);
        }
    }

    /**
     * Permissions are checked in this order. First the MIUI background-start permission, and if it
     * is missing the method returns so the user can grant it. Then the float-window permission,
     * and only when that call returns true does the capture step proceed.
     */
    private void onRequestScreenShareFromThirdApp() {
        boolean hasBackgroundStartPermissionInMIUI = MiuiUtils.hasBackgroundStartPermissionInMIUI(this);
        // 1.检测是否是小米设备，是否开启后台显示界面权限，申请小米特殊权限
        if (RomUtils.checkIsMiuiRom() && !hasBackgroundStartPermissionInMIUI) {
            FloatWindowManager.getInstance().applyOrShowBackgroundStartPermission(this);
            return;
        }

        //2.申请悬浮窗权限
        if (FloatWindowManager.getInstance().applyOrShowFloatWindow(SRVideoActivity.this)) {
            //3.申请录屏权限
            if (sharePicPrestener.isBeingShare() && sharePicPrestener.isOtherSendShare()) {
                log.E("SRVideoActivity....申请共享屏幕");
                otherSharingDialog(2);
            } else {
                requestScreenShare();
            }
        }
    }


    /**
     * Runs on return to the foreground. It restores the camera from the cached pre-background
     * state, re-checks the Bluetooth route and refreshes share state. Exceptions are swallowed.
     */
    private void onResumeOpenRemoteSelect() {
        try {
            writeToFile("SRVideoActivity...前台onConfigurationChanged...需要更新下屏幕的方向，防止变形....");
            // Screen orientation is refreshed before the layout update, so views are measured with
            // the current orientation and don't stretch.
            ParamUtil.getScreenOrientation(SRVideoActivity.this);
            updateOnConfigurationChanged();
            writeToFile("SRVideoActivity...前台onConfigurationChanged...meet_loading=" + meet_loading.getVisibility() + "   getMeetingState:" + meetVideoPrestener.getMeetingState());
            boolean isCameraState, isbeforeCameraState;
            // Camera restore only runs for video meetings in state 1, which means in a meeting.
            if (!meetVideoPrestener.isAudioMeet() && meetVideoPrestener.getMeetingState() == 1) {//在会议中
                isbeforeCameraState = CameraVideoUtil.getInstance().getCameraPrestener().getCacheCameraState();
                isCameraState = CameraVideoUtil.getInstance().getCameraPrestener().getOpenOrCloseCamera();
                // In driving mode the camera is never reopened on return. It is closed, with the
                // cache marked, whatever its state before backgrounding.
                if (currentSenceMode == 3) {

                    if (!isCameraState) {
                        writeToFile("SRVideoActivity...前台onConfigurationChanged(驾驶模式)....关闭本地视频:");
                        CameraVideoUtil.getInstance().getCameraPrestener().setCacheCameraState(true);
                        CameraEvent.getInstance().colseLocalCamera(true);
                    }
                } else {
                    writeToFile("SRVideoActivity...前台onConfigurationChanged(非驾驶模式)....isbeforeCameraState:" + isbeforeCameraState + " isCameraState:" + isCameraState);
                    // The cache flag is set to true before a close and to false before an open. So
                    // false here means the camera was on before going to the background, and a
                    // true current state means it is still off and must be reopened.
                    if (!isbeforeCameraState) {//关闭后台之前，摄像头是开的
                        if (isCameraState) {//状态是开
                            writeToFile("SRVideoActivity...前台onConfigurationChanged(非驾驶模式)....打开本地视频:");
                            CameraVideoUtil.getInstance().getCameraPrestener().setCacheCameraState(false);
                            CameraEvent.getInstance().openLocalCamera(true);
                        }
                    } else {//关闭后台之前，摄像头是关的
                        // The camera was off before backgrounding but reads as on now, so it is
                        // closed again and the cache stays true.
                        if (!isCameraState) {//状态是关闭
                            writeToFile("SRVideoActivity...前台onConfigurationChanged(非驾驶模式)....关闭本地视频:");
                            CameraVideoUtil.getInstance().getCameraPrestener().setCacheCameraState(true);
                            CameraEvent.getInstance().colseLocalCamera(true);
                        } else {//状态是打开
                            // Camera already off: only refresh the current view, and only when the
                            // scroll layout is on screen index 1.
                            if (mScrollLayout != null) {
                                int curPage = mScrollLayout.getCurScreen();
                                writeToFile("SRVideoActivity...前台onConfigurationChanged(非驾驶模式)....已经关闭本地视频了..curPage：" + curPage);
                                if (curPage == 1) {
                                    if (videoSceneMgrPrestener != null)
                                        videoSceneMgrPrestener.updateCurrentView(true);
                                }
                            }
                        }
                    }
                }
            }
            boolean isBluetoothEnable = meetControlPrestener.getBluetoothStatus();
            BluetoothAdapter adapter = meetControlPrestener.getBluetoothAdapter();
            boolean isBluetooth = meetControlPrestener.getSpeakerQueue(3);
            int speakerState = meetControlPrestener.getSpeakState();//获取当前音频输出设备
            int callState = meetControlPrestener.getCallPhone();
            writeToFile("SRVideoActivity.....返回前台时...onConfigurationChanged..蓝牙的状态..BluetoothStatusReceiver.....isBluetoothEnable:" + isBluetoothEnable + "  isBluetooth:" + isBluetooth + "   speakerState:" + speakerState + "   callState:" + callState);
            // Bluetooth is reset only when no phone call is active. During a call the audio route
            // is left alone.
            if (callState == TelephonyManager.CALL_STATE_IDLE) {
                // All three must hold: output is not in state 1, Bluetooth is enabled in the
                // presenter, and queue 3 reports true. The adapter must also exist and be switched
                // on.
                if (speakerState != 1 && isBluetoothEnable && isBluetooth) {
                    if (adapter != null && adapter.isEnabled()) {
                        log.E("SRVideoActivity...BluetoothStatusReceiver.onConfigurationChanged..返回前台...重置蓝牙....");
                        meetControlPrestener.resetBluetooth(true, true);//重置蓝牙状态和功能状态
                    }
                }
            } else {
                log.E("SRVideoActivity...BluetoothStatusReceiver..onConfigurationChanged.返回前台...此时正在通话中，不处理....");
            }
            // In scene mode 4 the share state is refreshed after returning.
            if (currentSenceMode == 4) {
                if (videoSceneMgrPrestener != null) {
                    videoSceneMgrPrestener.updateCurShareState();
                }
            }

        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onToastTxt() {
        try {
            // Only driving mode hides the toast. Other modes leave its visibility unchanged.
            if (currentSenceMode == 3) {//驾驶模式
                toast_txt.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds the more-setup popup each time, so only one exists. A null or empty option list
     * closes any open popup and shows nothing. Only NullPointerException is caught.
     */
    private void openMoreSetupDialog() {
        try {
            String[] moreList = SRCommonUtil.getMoreSetList(getApplicationContext(), meetVideoPrestener, sharePicPrestener);
            if (moreList == null || moreList.length <= 0) {
                closeMoreDialog();
                return;
            }
            closeMoreDialog();
            boolean isCanChange = false;
            // Camera switching is offered only when the scene allows it and a camera view exists.
            // It is false when there is no control scene.
            if (mControlVideoScene != null) {
                isCanChange = mControlVideoScene.getIsCanChangeCamera();
                if (isCanChange)
                    isCanChange = CameraVideoUtil.getInstance().isViewCamera();
            }

            log.E("MoreSetupPopupWindow......isCanChangeCamera:" + isCanChange +" isLive:"+meetControlPrestener.getOnliveConfState());
            moreSetupDialog = new MoreSetupPopupWindow(SRVideoActivity.this, moreList, meetControlPrestener.isLockConfState(),
                    meetControlPrestener.getMeetingRecord(), meetControlPrestener.getOnliveConfState(), SRCommonUtil.getCurrentPreside(meetVideoPrestener), isCanChange, meetControlPrestener.isAllowLabel());
            moreSetupDialog.showPopupWindow(footLayout);
            moreSetupDialog.updateChatIcon(meetVideoPrestener.isChatRedIcon());
            // This listener and the one below both have onCancel and stopMeetLive. The one below
            // also refreshes the large name layout on cancel, and it stops the live broadcast
            // through LiveSetUtil.
            moreSetupDialog.setTVClicklistener(new MoreSetupPopupWindow.TVClickListenerInterface() {

                @Override
                public void onCancel() {
                    closeMoreDialog();
                }

                //停止会议直播
                @Override
                public void stopMeetLive() {
                    if (meetControlPrestener != null  && meetVideoPrestener != null){
                        // A null first argument to startOrStopOnlive is used here for stopping.
                        meetControlPrestener.startOrStopOnlive(null, meetVideoPrestener.getChannelid(),meetVideoPrestener.getSrMediaPScreenInfoList());
                    }else {
                        PubLogUtil.writeToFile("","LiveSetUtil...stopMeetLive==meetControlPrestener/meetVideoPrestener==null");
                    }
                }
            });
            moreSetupDialog.setClicklistener(new MoreSetupPopupWindow.ClickListenerInterface() {
                @Override
                public void onInvite() {
                    ThirdInviteActivity();
                }

                @Override
                public void openStreamInfos() {
                    log.E("显示统计信息的列表");
                    showStreamInfos();
                }

                @Override
                public void onChat() {
                    if (!PlatFormTypeUtil.isBox() && CommonUtils.isPad(getApplicationContext())) {
                        ChatSetUtil.getInstance().padOpenChat(SRVideoActivity.this);
                        if (CommonUtils.isPad(getApplicationContext())) {
                            mHandler.sendEmptyMessage(100);
                        }
                    } else {
                        ChatSetUtil.getInstance().mobileOpenChat(SRVideoActivity.this);
                    }
                    // The red chat icon is cleared only while the popup exists, then redrawn from
                    // the presenter's flag.
                    if (moreSetupDialog!= null){
                        meetVideoPrestener.setChatRedIcon(false);
                        moreSetupDialog.updateChatIcon(meetVideoPrestener.isChatRedIcon());
                    }
                }

                @Override
                public void openPtzUvc() {

                    if (!CameraVideoUtil.getInstance().getCameraPrestener().getOpenOrCloseCamera()) {
                        UvcPtzPopWindowUtil.getInstance().openPtzControl(SRVideoActivity.this, footLayout, meetVideoPrestener);
                    } else {
                        ToastCommomShow(getResources().getString(R.string.sr_tv_camera_no_open));
                    }

                }

                @Override
                public void onCancel() {
                    closeMoreDialog();
                    updateLargeNameLayout();
                }

                @Override
                public void onLockOrUnlockConf(boolean isLock) {
                    meetControlPrestener.setlockOrUnLockConf(isLock);
                }

                //开启会议直播
                @Override
                public void startMeetLive() {
                    if (!PlatFormTypeUtil.isBox() && CommonUtils.isPad(getApplicationContext())) {
                        LiveSetUtil.getInstance().padStartMeetLive(SRVideoActivity.this, meetControlPrestener, meetVideoPrestener);
                        if (CommonUtils.isPad(getApplicationContext())) {
                            mHandler.sendEmptyMessage(100);
                        }
                    } else {
                        LiveSetUtil.getInstance().startMeetLive(SRVideoActivity.this, meetControlPrestener, meetVideoPrestener);
                    }
                }

                //停止会议直播
                @Override
                public void stopMeetLive() {
                    LiveSetUtil.getInstance().stopMeetLive(SRVideoActivity.this, meetControlPrestener, meetVideoPrestener, (ViewGroup) findViewById(R.id.success_tips_layout));
                    if (CommonUtils.isPad(getApplicationContext())) {
                        mHandler.sendEmptyMessage(100);
                    }
                }

                @Override
                public void onAllowLabel() {
                    boolean isWork = meetControlPrestener.isAllowLabel();
                    isAgreeShare(isWork, true);
                }

                @Override
                public void toChangeCamera() {
                    mControlVideoScene.changeCamera();
                }
            });
            if (CommonUtils.isPad(getApplicationContext())) {
                mHandler.sendEmptyMessage(141);
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests outside meeting state 1 are ignored without feedback.
     */
    private void openOrCloseLocalCamera(final boolean isOpenOrClose) {
        try {
            if (meetVideoPrestener.getMeetingState() == 1) {
                log.E("SRVideoActivity....openOrCloseLocalCamera.....sdk的接口....isOpenOrClose： " + isOpenOrClose + " getCurrentTermId： " + meetVideoPrestener.getCurrentTermId() + " meetControlPrestener: " + meetControlPrestener);
                meetControlPrestener.openOrCloseLocalCamera(isOpenOrClose, meetVideoPrestener.getCurrentTermId(), CameraVideoUtil.getInstance().getCameraPrestener().getLocalCameraList());
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * The test dialog is created once and reused. Its listener is reassigned on every open.
     */
    private void openTestPopWindow() {
        try {
            if (dialog == null) {
                dialog = new SDKTestDialog(SRVideoActivity.this);
            }
            dialog.showPopupWindow();
            dialog.setClicklistener(new SDKTestDialog.ClickListenerInterface() {
                @Override
                public void onSdkTest(String[] cmdStringArray) {
                    meetControlPrestener.SetUserCmdToEngine(cmdStringArray);
                }

                @Override
                public void onVolume() {
                    // Toggles output volume. From 0 it goes to 180, and any nonzero value goes
                    // back to 0. So presses alternate 0 → 180 → 0.
                    if (currentVolume != 0) {
                        currentVolume = 0;
                        log.E("关闭音频流");
                    } else {
                        currentVolume = 180;
                        log.E("打开音频流");
                    }
                    meetControlPrestener.setOutputDeviceVolume(currentVolume);
                }
            });
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Type 1 starts sending the selected pictures and marks the share as not a screen share. Type
     * 2 requests screen capture. Any other type only closes the dialog.
     */
    private void otherSharingDialog(final int type) {
        // The text is read outside the try, so a resource lookup failure is not caught here.
        String text = getResources().getString(R.string.sr_is_sure_share_projector);
        try {
            // Any earlier dialog is closed first so confirmations never stack.
            closeOtherSharingDialog();
            otherSharingDialog = new OtherSharingDialog(SRVideoActivity.this, R.style.sr_custom_dialog, text);
            otherSharingDialog.show();
            otherSharingDialog.setClicklistener(new OtherSharingDialog.ClickListenerInterface() {
                @Override
                public void onCancel() {
                    // Cancelling drops the picture selection along with the dialog.
                    sharePicPrestener.clearSelectPhoto();
                    closeOtherSharingDialog();
                }

                @Override
                public void onSure() {
                    // Message 104 is posted before either share request starts.
                    mHandler.sendEmptyMessage(104);
                    if (type == 1) {
                        requestStartSendShare(true);
                        sharePicPrestener.setScreenShare(false);
                    } else if (type == 2) {
                        requestScreenShare();
                    }
                    closeOtherSharingDialog();
                }

            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
