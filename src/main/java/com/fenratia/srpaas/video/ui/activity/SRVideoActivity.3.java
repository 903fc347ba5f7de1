package com.fenratia.srpaas.video.ui.activity;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import com.fenratia.srpaas.base.util.CommonUtils;
import com.fenratia.srpaas.base.util.log.SRLog;
import com.fenratia.srpaas.video.contant.Configure;
import com.fenratia.srpaas.video.decoder.DecoderCallback;
import com.fenratia.srpaas.video.event.DataEvent;
import com.fenratia.srpaas.video.event.SDKBackEvent;
import com.fenratia.srpaas.video.event.ViewEvent;
import com.fenratia.srpaas.video.listener.MyOrientationDetector;
import com.fenratia.srpaas.video.listener.onTouchEventListener;
import com.fenratia.srpaas.video.model.impl.ConfigureModelImpl;
import com.fenratia.srpaas.video.prestener.ILabelPrestener;
import com.fenratia.srpaas.video.prestener.IMeetControlPrestener;
import com.fenratia.srpaas.video.prestener.IMeetVideoPrestener;
import com.fenratia.srpaas.video.prestener.ISelectVideoMgrPrestener;
import com.fenratia.srpaas.video.prestener.ISharePicPrestener;
import com.fenratia.srpaas.video.prestener.IVideoSceneMgrPrestener;
import com.fenratia.srpaas.video.prestener.impl.SelectVideoMgrPrestenerImpl;
import com.fenratia.srpaas.video.util.CameraVideoUtil;
import com.fenratia.srpaas.video.util.ModuleServiceUtil;
import com.fenratia.srpaas.video.util.RequestPermissionsUtil;
import com.fenratia.srpaas.video.util.ScreenManage;
import com.fenratia.srpaas.video.view.IVideoView;
import com.fenratia.srpaas.video.widget.dialog.ConfirmDialog;
import com.fenratia.srpaas.video.widget.dialog.MoreSetupPopupWindow;
import com.fenratia.srpaas.video.widget.dialog.OtherSharingDialog;
import com.fenratia.srpaas.video.widget.dialog.SDKTestDialog;
import com.fenratia.srpaas.video.widget.dialog.ShareMeetingPopupWindow;
import com.fenratia.srpaas.video.widget.dialog.TVShareMeetingPopupWindow;
import com.fenratia.srpaas.video.widget.dialog.TvErrorMsgDialog;
import com.fenratia.srpaas.video.widget.dialog.layout.TVSelectLayoutPopDialog;
import com.fenratia.srpaas.video.widget.view.VideoControlScene;
import java.util.Observer;
import java.util.concurrent.BlockingQueue;
import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.dialog.MyLoadingDialog;
import org.fenratia.huijian.hd.basemodule.handler.EventBusHander;
import org.fenratia.huijian.hd.basemodule.listener.onHdmiScreenListener;
import org.fenratia.huijian.hd.basemodule.modules.srbusiness.srmeetingbusiness.service.ISRMeetingVideoBusinessService;
import org.fenratia.huijian.hd.basemodule.modules.srbusiness.srvideobusiness.listener.ISRLayoutBusinessListener;
import org.fenratia.huijian.hd.basemodule.modules.srbusiness.srvideobusiness.listener.ISRVideoRenderListener;
import org.fenratia.huijian.hd.basemodule.modules.srlayout.view.ScrollLayout;
import org.fenratia.huijian.hd.basemodule.util.GsonUtil;
import org.fenratia.huijian.hd.basemodule.util.PlatFormTypeUtil;
import org.fenratia.huijian.hd.basemodule.util.StringUtil;
import org.fenratia.huijian.video.srlayout.util.SRWatermarkUtil;
import org.fenratia.pub.PubLogUtil;
import org.fenratia.srpaas.entry.MeetingInfo;
import org.fenratia.srpaas.sdk.inter.OnDeviceChangeListener;

/**
 * Meeting screen that owns the presenters, dialogs and layout bindings for one conference, and
 * tears them down through clear(), clearBindLayout() and destroy_2().
 */
public class SRVideoActivity extends BaseActivity implements IVideoView, Observer, MyOrientationDetector.onOrientationChanged, RequestPermissionsUtil.PermissionsListener, ISRLayoutBusinessListener, ISRVideoRenderListener, onHdmiScreenListener, OnDeviceChangeListener, DecoderCallback {
    private static final String TAG = SRVideoActivity.class.getName();
    private SRLog log;
    IVideoSceneMgrPrestener videoSceneMgrPrestener;
    ISharePicPrestener sharePicPrestener;
    IMeetVideoPrestener meetVideoPrestener;
    IMeetControlPrestener meetControlPrestener;
    ILabelPrestener labelPrestener;
    onTouchEventListener doubleClick;
    SDKTestDialog dialog;
    private ConfirmDialog cameraFailDialog;

    /**
     * Static, so the capture flag and frame thread are shared by every instance of this activity,
     * not just the current one.
     */
    private static boolean isCameraCapture = false;
    private static Thread mFrameThread = null;
    private BlockingQueue<Object> mFrameList;
    private boolean isStartObserver;
    private MyOrientationDetector myOrientationDetector;
    private boolean isOpenAlbum;

    private ScrollLayout mScrollLayout;
    VideoControlScene mControlVideoScene;
    private FrameLayout headLayout;
    private FrameLayout footLayout;

    private OtherSharingDialog otherSharingDialog;
    private ShareMeetingPopupWindow shareDialog;
    private ISelectVideoMgrPrestener iSelectVideoMgrPrestener;
    private MoreSetupPopupWindow moreSetupDialog;
    private MyLoadingDialog loadingDialog;
    private TvErrorMsgDialog tvErrorMsgDialog;
    private TVSelectLayoutPopDialog selectLayoutPopDialog;
    private TVShareMeetingPopupWindow tvshareDialog;

    private Handler mHandler;

    private ISRMeetingVideoBusinessService isrMeetingVideoBusinessService;
    private int currentSenceMode;//当前场景模式

    /**
     * Set by endOrLeave() before it calls the SDK, so destroy_2() does not repeat the leave
     * sequence afterwards.
     */
    private boolean isEndOrLeave;
    private boolean renderFrameCallback;

    /**
     * Once true, later destroy_2() calls only clear SDKBackEvent and return.
     */
    private boolean isDestroy;
    private MeetingInfo currentMeetInfo;

    /**
     * Only NullPointerException is caught, so a null dependency at any step skips every step after
     * it.
     */
    private void clear() {
        try {
            writeToFile("SRVideoActivity------EndOrLeaveMeetingClearData--------clear清除数据...start==退会了");
            // Layout bindings are cleared while the business service and presenters are still
            // present, before clearPrestenerDate() nulls them.
            if (BaseAppConfigure.isNewLayout) {
                log.E("CLEAR_BIND_LAYOUT====清除绑定选流数据==退会了====1111");
                clearBindLayout(false);
            }
            mHandler.sendEmptyMessage(121);
            SDKBackEvent.getInstance().stopJoinMeeting();
            // Read here so the meeting info is captured before the presenters are stopped.
            currentMeetInfo = meetVideoPrestener.getCurrentMeetInfo();
            // The two platform checks are exclusive: non-box builds publish the meeting info as
            // JSON, and box builds drop the temporary conference id instead.
            if (!PlatFormTypeUtil.isBox()) {
                EventBusHander.getInstance().handMessageEvent("update_conf", GsonUtil.gsonString(currentMeetInfo));
            }
            if (PlatFormTypeUtil.isBox()) {
                DataEvent.getInstance().clearTempJoinConfid();
            }
            ViewEvent.getInstance().finishActivity();
            destroyOrientationListener();
            EventStop();
            unRegisterReceiver();
            RequestPermissionsUtil.getInstance().clearDate();
            isStartObserver = false;
            isOpenAlbum = false;
            writeToFile("SRVideoActivity-----EndOrLeaveMeetingClearData---clear清除数据...end");
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates the select presenter on demand, so selection can still be cleared after teardown has
     * nulled it or before it was first set.
     */
    private void clearAllSelect() {
        PubLogUtil.writeToFile("", "===clearAllSelect=====退会==清除选流==");
        if (iSelectVideoMgrPrestener == null) {
            iSelectVideoMgrPrestener = new SelectVideoMgrPrestenerImpl();
        }
        iSelectVideoMgrPrestener.closeExtendClearSelectStream();
    }

    /**
     * The flag only reaches the auxiliary screen and the log; every other step runs the same way
     * for both values.
     */
    private void clearBindLayout(boolean z) {
        if (isrMeetingVideoBusinessService != null) {
            isrMeetingVideoBusinessService.clearLayoutUIData();
            // Nulled here so clearPrestenerDate() does not clear the layout UI data a second time.
            isrMeetingVideoBusinessService = null;
        }
        PubLogUtil.writeToFile("", "===exitClearLayoutUIData=====退会了或断线重连==清除选流==" + z);
        clearAllSelect();
        // Each module service is fetched again and null-checked, because any of them may be
        // absent.
        if (ModuleServiceUtil.getIsrVideoUILayoutService() != null) {
            PubLogUtil.writeToFile("", "20201130==退会了===清除绑定====11");
            ModuleServiceUtil.getIsrVideoUILayoutService().clearUILayoutData(mScrollLayout, ModuleServiceUtil.getIsrLayoutBusinessService(), 10001, true);
        }
        if (ScreenManage.getInstance().getAuxiliaryScreenDisplay() != null) {
            ScreenManage.getInstance().getAuxiliaryScreenDisplay().exitConfClearDataAuxillary(z);
        }
        SRWatermarkUtil.getInstance().dismissShareWaterMark(null);
        if (ModuleServiceUtil.getIsrLayoutBusinessService() != null) {
            PubLogUtil.writeToFile("", "20201119=== 清除布局=====退会了");
            ModuleServiceUtil.getIsrLayoutBusinessService().exitClearLayoutAllData();
        }
        if (meetVideoPrestener != null) {
            meetVideoPrestener.clearRollCallData();
        }
    }

    /**
     * The thread reference is only dropped, not interrupted or joined.
     */
    private void clearDataCapture() {
        isCameraCapture = false;
        if (mFrameList != null) {
            mFrameList.clear();
        }
        mFrameThread = null;
        log.E("frameRunnable.. mFrameThread=nullnull...");
    }

    /**
     * Each presenter is stopped, then nulled, so a repeat call does nothing and later callers must
     * null-check.
     */
    private void clearPrestenerDate() {
        if (meetVideoPrestener != null) {
            log.E("SRVideoActivity......stop....注意啦===退会了");
            meetVideoPrestener.stop();
            meetVideoPrestener = null;
        }
        if (sharePicPrestener != null) {
            sharePicPrestener.stop();
            sharePicPrestener = null;
        }
        if (meetControlPrestener != null) {
            meetControlPrestener.clearData();
            meetControlPrestener = null;
        }
        // The camera presenter lives in a singleton, so it is also detached there; otherwise it
        // would outlive this activity.
        if (CameraVideoUtil.getInstance().getCameraPrestener() != null) {
            CameraVideoUtil.getInstance().getCameraPrestener().clearCameraData();
            CameraVideoUtil.getInstance().setCameraPrestener(null);
        }
        if (mControlVideoScene != null) {
            mControlVideoScene.clearData();
            mControlVideoScene = null;
        }
        if (videoSceneMgrPrestener != null) {
            videoSceneMgrPrestener.clearData();
            videoSceneMgrPrestener = null;
        }
        if (labelPrestener != null) {
            labelPrestener.clear();
            labelPrestener = null;
        }
        if (isrMeetingVideoBusinessService != null) {
            log.E("退会了====clearLayoutUIData====222");
            isrMeetingVideoBusinessService.clearLayoutUIData();
            isrMeetingVideoBusinessService = null;
        }
    }

    /**
     * Skipped on non-box tablets, which leave the detector running past this call.
     */
    private void destroyOrientationListener() {
        if (!PlatFormTypeUtil.isBox() && CommonUtils.isPad(getApplicationContext())) {
            return;
        }
        if (myOrientationDetector == null) {
            return;
        }
        // disable() is called only when detection was possible; the static listener is removed in
        // either case.
        if (myOrientationDetector.canDetectOrientation()) {
            myOrientationDetector.disable();
        }
        MyOrientationDetector.removeOnOrientationChanged();
        myOrientationDetector = null;
    }

    /**
     * Each close method returns early on null, then dismisses and nulls its dialog so the next
     * open builds a new one; any exception from dismiss is swallowed.
     */
    private void closeMoreDialog() {
        try {
            if (moreSetupDialog == null) {
                return;
            }
            if (moreSetupDialog != null || moreSetupDialog.isShowing()) {
                moreSetupDialog.dismiss();
                moreSetupDialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike the other close methods, this one dismisses without checking isShowing().
     */
    private void closeLoadingDialog() {
        try {
            if (loadingDialog == null) {
                return;
            }
            loadingDialog.dismiss();
            loadingDialog = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void closeTVSelectLayoutDialog() {
        try {
            if (selectLayoutPopDialog == null) {
                return;
            }
            if (selectLayoutPopDialog != null || selectLayoutPopDialog.isShowing()) {
                selectLayoutPopDialog.dismiss();
                selectLayoutPopDialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void closeTVShareDialog() {
        try {
            if (tvshareDialog == null) {
                return;
            }
            if (tvshareDialog != null || tvshareDialog.isShowing()) {
                tvshareDialog.dismiss();
                tvshareDialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void closeTvErrorMsgDialog() {
        try {
            if (tvErrorMsgDialog == null) {
                return;
            }
            if (tvErrorMsgDialog != null || tvErrorMsgDialog.isShowing()) {
                tvErrorMsgDialog.dismiss();
                tvErrorMsgDialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void closeCameraErrorDialog() {
        try {
            if (cameraFailDialog == null) {
                return;
            }
            cameraFailDialog.dismiss();
            cameraFailDialog = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void closeShareDialog() {
        try {
            if (shareDialog == null) {
                return;
            }
            if (shareDialog != null || shareDialog.isShowing()) {
                shareDialog.dismiss();
                shareDialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void dismissDialog() {
        try {
            if (dialog == null) {
                return;
            }
            if (dialog != null || dialog.isShowing()) {
                dialog.dismiss();
                dialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void closeOtherSharingDialog() {
        try {
            if (otherSharingDialog == null) {
                return;
            }
            if (otherSharingDialog != null || otherSharingDialog.isShowing()) {
                otherSharingDialog.dismiss();
                otherSharingDialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Exceptions are caught for the whole body, so a failure midway skips the remaining teardown
     * while the end log is still written.
     */
    private void destroy_2() {
        try {
            PubLogUtil.writeToFile(TAG, "20201105====this.isDestroy====" + isDestroy);
            // teardown runs only once
            if (isDestroy) {
                writeToFile("SRVideoActivity...EndOrLeaveMeetingClearData........已经destroy了,return");
                SDKBackEvent.getInstance().clear();
                return;
            }
            isDestroy = true;
            writeToFile("SRVideoActivity---EndOrLeaveMeetingClearData---生命周期..destroy().SRSdkJni..isEndOrLeave:" + isEndOrLeave + "    getMeetingState:" + meetVideoPrestener.getMeetingState() + "   meetingState:" + Configure.meetingState);
            // Rendering callbacks are turned off before anything is released.
            setCurrentReconnectState(8);
            renderFrameCallback = false;
            // When the activity is destroyed without an explicit end or leave, the meeting is left
            // here with a normal-exit reason.
            if (!isEndOrLeave) {
                writeToFile("SRVideoActivity--EndOrLeaveMeetingClearData--生命周期..destroy()....没有主动掉退会接口....");
                mHandler.sendEmptyMessage(121);
                EndOrLeaveMeetingClearData(false, false, "正常退出");
            }
            onDestroyDialog();
            // Reset after dialogs close, so a later endOrLeave() starts with a fresh flag.
            isEndOrLeave = false;
            // Presenters are released only after the leave path above has used them.
            clearPrestenerDate();
            SDKBackEvent.getInstance().clear();
            // Clears every queued message, including the delayed one endOrLeave() posts for an
            // ended meeting.
            mHandler.removeCallbacksAndMessages(null);
            if (doubleClick != null) {
                doubleClick.clearTimer();
            }
            doubleClick = null;
            ConfigureModelImpl.isHeadsetSpeakerOn = false;
            mControlVideoScene = null;
            stopTimer(true);
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        writeToFile("SRVideoActivity--------EndOrLeaveMeetingClearData-----destroy....end");
    }

    private void enableDClickReturn() {
        doubleClick = new onTouchEventListener(new onTouchEventListener.OnDoubleClickListener() {
            @Override
            public void onDoubleClick(MotionEvent ev) {
                // In scene mode 4 a double click does nothing, while a single click still toggles
                // the controls.
                if (currentSenceMode == 4) {
                    return;
                }
                writeToFile("SRVideoActivity....onTouchEvent....onDoubleClick");
                setMobileControlVisibility(ev);
            }

            @Override
            public void onSingleClick(MotionEvent event) {
                writeToFile("SRVideoActivity....onTouchEvent....onSingleClick");
                setMobileControlVisibility(event);
            }

            @Override
            public void onMoveClick(MotionEvent event) {
                mHandler.sendEmptyMessage(100);
            }
        });
    }

    /**
     * Scene mode 3 hides both bars. Otherwise the bars change only when the meeting state is 1,
     * and in other states they stay as they are.
     */
    private void disVisibility() {
        try {
            if (currentSenceMode == 3) {
                writeToFile("驾驶模式下，都不显示...");
                isVisibileControlLayout(headLayout, false);
                isVisibileControlLayout(footLayout, false);
            } else {
                if (meetVideoPrestener.getMeetingState() == 1) {
                    // Screen sharing hides both bars. Sharing your own content shows them unless a
                    // label is active, and every other case hides them.
                    if (sharePicPrestener.isScreenShare()) {
                        writeToFile("手机屏幕共享可以显示隐藏foot");
                        isVisibileControlLayout(headLayout, false);
                        isVisibileControlLayout(footLayout, false);
                    } else {
                        if (sharePicPrestener.isBeingShare() && sharePicPrestener.isOwnSendShare()) {
                            if (labelPrestener.isLabeling()) {
                                writeToFile("本人共享模式下，有标注时隐藏foot...");
                                isVisibileControlLayout(headLayout, false);
                                isVisibileControlLayout(footLayout, false);
                            } else {
                                writeToFile("本人共享模式下，没有标注时显示foot...");
                                isVisibileControlLayout(headLayout, true);
                                isVisibileControlLayout(footLayout, true);
                            }
                        } else {
                            isVisibileControlLayout(headLayout, false);
                            isVisibileControlLayout(footLayout, false);
                        }
                    }
                    // Page controls are hidden only while this device is sending its own share. In
                    // both branches the large-name layout is refreshed afterwards.
                    if (sharePicPrestener.isBeingShare() && sharePicPrestener.isOwnSendShare()) {
                        log.E("newlayout...updateLargeNameLayout.22.GONE");
                        setPageControlVisibility(View.GONE);
                        updateLargeNameLayout();
                    } else {
                        setPageControlVisibility(View.VISIBLE);
                        updateLargeNameLayout();
                    }
                }
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * The flag is true to end the meeting and false to leave it; the reason string is passed
     * through to the SDK.
     */
    private void endOrLeave(boolean z, String s) {
        log.E("SRVideoActivity.掉sdk退出接口..EndOrLeaveMeetingClearData..退会了isEnd:" + z);
        renderFrameCallback = false;
        // Set before the SDK call, so a destroy_2() that follows does not leave the meeting again.
        isEndOrLeave = true;
        try {
            mHandler.sendEmptyMessage(121);
            meetControlPrestener.handUp(false);
            if (!BaseAppConfigure.isNewLayout && videoSceneMgrPrestener != null) {
                videoSceneMgrPrestener.closeSelectAll();
            }
            // Our own share is stopped only when a reason is given and the exit is not a move to
            // the waiting room, where the share is kept.
            if (!StringUtil.isEmptyOrNull(s) && !s.equals("exit main room then to waiting room")) {
                log.E("SRVideoActivity.掉sdk退出接口..EndOrLeaveMeetingClearData..isBeingShare:" + sharePicPrestener.isBeingShare() + " isOwnSendShare:" + sharePicPrestener.isOwnSendShare());
                if (sharePicPrestener.isBeingShare() && sharePicPrestener.isOwnSendShare()) {
                    requestStopSendShare(false, false, true);
                }
            }
            if (z) {
                if (meetVideoPrestener != null) {
                    writeToFile("endOrLeave...结束会议(sdk)...exitReason:" + s);
                    // With the new layout, stream selection is cleared before the end request is
                    // sent.
                    if (BaseAppConfigure.isNewLayout) {
                        clearAllSelect();
                    }
                    meetVideoPrestener.endMeeting(true, s);
                    // 80 ms after the end request, message 160 is posted with the exit reason as
                    // its object.
                    mHandler.sendMessageDelayed(mHandler.obtainMessage(160, s), 80L);
                }
            } else if (meetVideoPrestener != null) {
                writeToFile("endOrLeave...离开会议(sdk)...exitReason:" + s);
                if (BaseAppConfigure.isNewLayout) {
                    clearAllSelect();
                }
                meetVideoPrestener.endMeeting(false, s);
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }
}
