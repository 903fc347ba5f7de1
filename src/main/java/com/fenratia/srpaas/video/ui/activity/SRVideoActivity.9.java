package com.fenratia.srpaas.video.ui.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.fenratia.srpaas.base.NetBean;
import com.fenratia.srpaas.base.util.CommonUtils;
import com.fenratia.srpaas.base.util.log.SRLog;
import com.fenratia.srpaas.base.util.receiver.BluetoothStatusReceiver;
import com.fenratia.srpaas.base.util.receiver.HeadStatusReceiver;
import com.fenratia.srpaas.base.util.receiver.NetStateReceiver;
import com.fenratia.srpaas.base.util.receiver.NetUtils;
import com.fenratia.srpaas.video.R;
import com.fenratia.srpaas.video.decoder.DecoderCallback;
import com.fenratia.srpaas.video.event.ScreenShareEvent;
import com.fenratia.srpaas.video.event.ViewEvent;
import com.fenratia.srpaas.video.listener.MyOrientationDetector;
import com.fenratia.srpaas.video.listener.onTimeListener;
import com.fenratia.srpaas.video.model.impl.ConfigureModelImpl;
import com.fenratia.srpaas.video.prestener.IMeetControlPrestener;
import com.fenratia.srpaas.video.prestener.IMeetVideoPrestener;
import com.fenratia.srpaas.video.prestener.ISharePicPrestener;
import com.fenratia.srpaas.video.prestener.IVideoSceneMgrPrestener;
import com.fenratia.srpaas.video.screencap.ShareTimeFloatView;
import com.fenratia.srpaas.video.ui.dialog.CameraPopupWindowUtil;
import com.fenratia.srpaas.video.ui.dialog.EndOrLeaveMeetingDialogUtil;
import com.fenratia.srpaas.video.util.DownTimeUtils;
import com.fenratia.srpaas.video.util.RequestPermissionsUtil;
import com.fenratia.srpaas.video.util.SRCommonUtil;
import com.fenratia.srpaas.video.util.SRUtil;
import com.fenratia.srpaas.video.util.ScreenManage;
import com.fenratia.srpaas.video.view.IVideoView;
import com.fenratia.srpaas.video.widget.dialog.MoreSetupPopupWindow;
import com.fenratia.srpaas.video.widget.dialog.onlive.LiveSetUtil;
import com.fenratia.srpaas.video.widget.dialog.participant.ControlSecondSureDialogUtil;
import com.fenratia.srpaas.video.widget.dialog.stream.TVStreamInfosPopupWindow;
import com.fenratia.srpaas.video.widget.view.VideoControlScene;
import java.util.Observer;
import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.configure.BaseConfiguration;
import org.fenratia.huijian.hd.basemodule.entry.srmeeting.MemberInfo;
import org.fenratia.huijian.hd.basemodule.handler.EventBusHander;
import org.fenratia.huijian.hd.basemodule.listener.onHdmiScreenListener;
import org.fenratia.huijian.hd.basemodule.modules.srbusiness.srvideobusiness.listener.ISRLayoutBusinessListener;
import org.fenratia.huijian.hd.basemodule.modules.srbusiness.srvideobusiness.listener.ISRVideoRenderListener;
import org.fenratia.huijian.hd.basemodule.modules.srlayout.view.ScrollLayout;
import org.fenratia.huijian.hd.basemodule.util.DisplayUtil;
import org.fenratia.huijian.hd.basemodule.util.GsonUtil;
import org.fenratia.huijian.hd.basemodule.util.PlatFormTypeUtil;
import org.fenratia.pub.PubLogUtil;
import org.fenratia.srpaas.entry.SRSourceInfo;
import org.fenratia.srpaas.sdk.inter.OnDeviceChangeListener;

public class SRVideoActivity extends BaseActivity implements IVideoView, Observer, MyOrientationDetector.onOrientationChanged, RequestPermissionsUtil.PermissionsListener, ISRLayoutBusinessListener, ISRVideoRenderListener, onHdmiScreenListener, OnDeviceChangeListener, DecoderCallback {

    private static final String TAG = SRVideoActivity.class.getName();
    private SRLog log;

    private TVStreamInfosPopupWindow tvStreamInfosPopupWindow;


    /**
     * 分享倒计时
     */
    private DownTimeUtils downTimeUtils;
    private LinearLayout share_time_layout;
    private ImageButton btnApplySpeak;

    private ShareTimeFloatView shareTimeFloatView;
    private TextView m_toast_share;//分享标志:正在分享...
    private TextView toast_share_time;//分享倒计时:00:00:00

    private Handler mHandler;
    private boolean isReceiver;


    /**
     * Any exception while setting up is printed and swallowed, so the countdown may silently not
     * start.
     */
    private void startTimer(final int limitTime) {
        try {
            log.E("SRVideoActivity....UPDATE_SHARE_LIMIT_TIME....startTimer....limitTime:" + limitTime);
            if (m_toast_share != null) {
                m_toast_share.setText(getResources().getString(R.string.sr_share_count_down));
            }
            // The time text is reset to white because an earlier countdown may have left it in the
            // timeout color.
            if (toast_share_time != null) {
                toast_share_time.setTextColor(getResources().getColor(R.color.sr_white));
            }
            // The field holds only the latest timer. stopTimer stops and clears that one.
            downTimeUtils = new DownTimeUtils(limitTime);
            downTimeUtils.addTimeListener(new onTimeListener() {

                @Override
                public void onTick(String hhmmss, boolean isTimeOut) {
                    // The countdown layout is made visible on the first tick rather than when the
                    // timer starts.
                    if (share_time_layout != null && share_time_layout.getVisibility() != View.VISIBLE) {
                        share_time_layout.setVisibility(View.VISIBLE);
                    }
                    if (toast_share_time != null) {
                        toast_share_time.setText(hhmmss);
                    }
                    // Spaces are stripped before comparing, so padded forms such as "00 : 00 : 01"
                    // also match. At the last second, while not timed out, the label switches to
                    // the timeout text and the time turns red.
                    if (hhmmss.replaceAll(" ", "").equals("00:00:01") && !isTimeOut) {
                        if (m_toast_share != null) {
                            m_toast_share.setText(getResources().getString(R.string.sr_share_timeout));
                        }
                        if (toast_share_time != null) {
                            toast_share_time.setTextColor(getResources().getColor(R.color.sr_color_FF5D68));
                        }
                    }
                    // The floating view mirrors the current label, time text and color, so it
                    // matches the in-activity countdown.
                    if (shareTimeFloatView != null) {
                        shareTimeFloatView.updateShareTime(m_toast_share.getText().toString(), toast_share_time.getText().toString(), toast_share_time.getCurrentTextColor());
                    }
                }
            });
            downTimeUtils.startTimer();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }





    /**
     * A null image is ignored. On box platforms the loading animation is not stopped here.
     */
    private void stopLoadingAnimation(ImageView hintImage) {
        if (hintImage == null) {
            return;
        }
        if (!PlatFormTypeUtil.isBox()) {
            CommonUtils.stopLoadImage(hintImage);
        }
    }



    /**
     * The timer is always stopped and dropped. The floating share-time view is destroyed only when
     * isClosed is true; otherwise it is kept for the next countdown.
     */
    private void stopTimer(boolean isClosed) {
        if (downTimeUtils != null) {
            downTimeUtils.stopTimer();
            downTimeUtils = null;
        }
        if (isClosed) {
            if (shareTimeFloatView != null) {
                shareTimeFloatView.destroy();
            }
            shareTimeFloatView = null;
        }
    }





    /**
     * The reference is cleared after dismissing, so a later show has to create a new popup.
     * Exceptions are printed and swallowed.
     */
    private void tvStreamCloseDialog() {
        try {
            if (tvStreamInfosPopupWindow == null) {
                return;
            }
            if (tvStreamInfosPopupWindow != null || tvStreamInfosPopupWindow.isShowing()) {
                tvStreamInfosPopupWindow.dismiss();
                tvStreamInfosPopupWindow = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取当前网络，非WiFi时通知更新
     */
    private void updateCurrentNetWork() {
        try {
            NetBean netBean = NetStateReceiver.getNetType();
            // Message 180 is posted only when the network type is known, is not WiFi, and the
            // platform is not a box. A null NetBean sends nothing.
            if (netBean != null && netBean.getType() != NetUtils.NetType.WIFI && !PlatFormTypeUtil.isBox()) {
                mHandler.sendEmptyMessage(180);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private int mScreenW; //手机屏幕的宽
    private int mScreenH; //手机屏幕的高
    private int currentSenceMode;
    private RelativeLayout reconnect_layout;
    private RelativeLayout meet_waiting;
    private RelativeLayout meet_loading;
    private ScrollLayout mScrollLayout;


    private MoreSetupPopupWindow moreSetupDialog;
    private ImageButton btnMeetNetwork;//网络图标


    IVideoSceneMgrPrestener videoSceneMgrPrestener;
    ISharePicPrestener sharePicPrestener;
    IMeetVideoPrestener meetVideoPrestener;
    IMeetControlPrestener meetControlPrestener;

    private FrameLayout headLayout;
    private FrameLayout footLayout;
    private ImageView meet_loading_img;
    private ImageButton btnBackSpeaker;
    VideoControlScene mControlVideoScene;

    float density;




    /**
     * 更新会议加载界面
     */
    private void updateMeetLoadingView(boolean isEnd) {
        // Only NullPointerException is caught, so views that are not yet bound make the rest of
        // the update skip silently.
        try {

            // The reconnect overlay is hidden first. With the new layout on a box, the auxiliary
            // screen's reconnect layout is hidden as well.
            if (reconnect_layout.getVisibility() != View.GONE) {
                setCurrentReconnectState(View.GONE);
                if (BaseAppConfigure.isNewLayout) {
                    if (PlatFormTypeUtil.isBox()) {
                        if (ScreenManage.getInstance().getAuxiliaryScreenDisplay() != null) {
                            ScreenManage.getInstance().getAuxiliaryScreenDisplay().reconnectLayout(View.GONE);
                        }
                    }
                }
            }
            // isEnd true means loading is over: the waiting view and back-to-speaker button are
            // hidden and scrolling is disabled. false shows the waiting view and hides the meeting
            // icons instead.
            if (isEnd) {
                writeToFile("SRVideoActivity...0....隐藏‘正在进入会议’转圈界面.....加载圈");
                btnBackSpeaker.setVisibility(View.GONE);
                log.E("隐藏‘正在进入会议’转圈界面.....加载圈");
                meet_loading.setVisibility(View.GONE);
                stopLoadingAnimation(meet_loading_img);
                setCurrentWaitState(View.GONE);
                mScrollLayout.setOnScroll(false);
            } else {
                writeToFile("SRVideoActivity...1....隐藏‘正在进入会议’转圈界面.....");
                meet_loading.setVisibility(View.GONE);
                stopLoadingAnimation(meet_loading_img);
                setCurrentWaitState(View.VISIBLE);
                hideMeetIcon();
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * 更新onConfigurationChanged
     */
    private synchronized void updateOnConfigurationChanged() {
        if (reconnect_layout != null) {
            setCurrentReconnectState(reconnect_layout.getVisibility());
        }
        if (meet_waiting != null) {
            setCurrentWaitState(meet_waiting.getVisibility());
        }
        if (!PlatFormTypeUtil.isBox()) {
            ConfigureModelImpl.getInstance().setRealPullViewSize(this);
        }
        //更新投屏弹窗
        changeSharePicPopupWindow();
        changeMoreSetupPopupWindow();
        EndOrLeaveMeetingDialogUtil.getInstance().onConfigurationChanged();
        LiveSetUtil.getInstance().onConfigurationChangedToStopLive();
        changeOtherShareDialog();
        changeJoinUrlDialog();
        CameraPopupWindowUtil.getInstance().changeCameraPopupWindow(this, footLayout, headLayout, mControlVideoScene);
        // Screen size and density are read again because they change with rotation, and the
        // control view is rebuilt from them.
        try {
            // The share screen is refreshed only while this side is both in screen share and
            // actually being shared.
            if (sharePicPrestener.isScreenShare() && sharePicPrestener.isBeingShare()) {
                ScreenShareEvent.getInstance().updateScreen();
            }
            mScreenW = DisplayUtil.getScreenWidthPixels(SRVideoActivity.this);
            mScreenH = DisplayUtil.getScreenHeightPixels(SRVideoActivity.this);
            density = DisplayUtil.getdensity(SRVideoActivity.this);
            addControlView(mScreenW, mScreenH);
            log.E("VideoCapture....onConfigurationChanged.......mScreenW: " + mScreenW + " mScreenH:" + mScreenH);
            // Width greater than height counts as landscape, so a square screen takes the portrait
            // branch.
            if (mScreenW > mScreenH) {
                //横屏
                resetMainTagViewPosition(false);
                writeToFile("onConfigurationChanged...setRequestedOrientation..横屏..");
                if (videoSceneMgrPrestener != null) {
                    videoSceneMgrPrestener.onConfigurationChanged(true, mScreenW, mScreenH);
                }
                // The message is sent 100 ms after the scene manager has been told about the new
                // size.
                mHandler.sendEmptyMessageDelayed(156, 100);
            } else {
                //竖屏
                if (headLayout != null && headLayout.getVisibility() == View.VISIBLE) {
                    resetMainTagViewPosition(false);
                } else if (headLayout != null && headLayout.getVisibility() == View.GONE) {
                    resetMainTagViewPosition(true);
                }
                writeToFile("onConfigurationChanged..setRequestedOrientation...竖屏..");
                if (videoSceneMgrPrestener != null) {
                    videoSceneMgrPrestener.onConfigurationChanged(false, mScreenW, mScreenH);
                }
                mHandler.sendEmptyMessageDelayed(157, 100);

            }

        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * 更新大窗口标题栏
     */
    private void updateLargeNameLayout() {
        try {
            // The new layout does not use this title bar, so nothing is done.
            if (BaseAppConfigure.isNewLayout) {
                return;
            }
            // Only modes 1 and 4 are handled. A visible footer hides the page control, and a
            // hidden footer shows it.
            if (currentSenceMode == 1) {
                if (footLayout.getVisibility() != View.GONE) {
                    // On a box the large name layout stays shown even while the footer is visible.
                    if (PlatFormTypeUtil.isBox()) {
                        videoSceneMgrPrestener.updateLargeNameLayout(true);
                    } else {
                        videoSceneMgrPrestener.updateLargeNameLayout(false);
                    }

                    setPageControlVisibility(View.GONE);
                } else {
                    videoSceneMgrPrestener.updateLargeNameLayout(true);
                    setPageControlVisibility(View.VISIBLE);
                }
            } else if (currentSenceMode == 4) {
                if (footLayout.getVisibility() != View.GONE) {
                    videoSceneMgrPrestener.updateWathShareNameLayout(false);
                    setPageControlVisibility(View.GONE);
                } else {
                    videoSceneMgrPrestener.updateWathShareNameLayout(true);
                    setPageControlVisibility(View.VISIBLE);
                }
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }



    /**
     * 更新举手时的人数
     */
    private void updateParticipantHandUpCount() {
        try {
            log.E("SRVideoActivity....updateParticipantHandUpCount....getMasterId:" + meetVideoPrestener.getMasterId() + "   getCurrentTermId:" + meetVideoPrestener.getCurrentTermId() + "   currentSenceMode:" + currentSenceMode);
            // The hand-up control is shown only to the master, meaning the master id equals the
            // current term id, and never in mode 3. It appears only when the apply count is above
            // zero.
            if (currentSenceMode != 3 && meetVideoPrestener.getMasterId() == meetVideoPrestener.getCurrentTermId()) {
                int handCount = meetVideoPrestener.getCurrnetApplyCount(meetControlPrestener.isForceMute());
                if (handCount > 0) {
                    // Box platforms show the hand-up state on the control scene, others on
                    // btnApplySpeak.
                    if (PlatFormTypeUtil.isBox()) {
                        mControlVideoScene.setVisableApplySpeak(true);
                    } else {
                        btnApplySpeak.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (PlatFormTypeUtil.isBox() && mControlVideoScene != null) {
                        mControlVideoScene.setVisableApplySpeak(false);
                    } else {
                        btnApplySpeak.setVisibility(View.GONE);
                    }
                }

            } else {
                if (PlatFormTypeUtil.isBox() && mControlVideoScene != null) {
                    mControlVideoScene.setVisableApplySpeak(false);
                } else {
                    btnApplySpeak.setVisibility(View.GONE);
                }
            }
            log.E("updateParticipantHandUpCount....updateImgMuteStatus....getMicState:" + meetControlPrestener.getMicState() + "   isForceMute:" + meetControlPrestener.isForceMute());
            // The mute icon is refreshed whichever branch ran.
            mControlVideoScene.updateImgMuteStatus();

        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * 更新底部菜单
     *
     * @param isforceMute
     */
    private void updateParticipantListView(final boolean isforceMute) {
        // The mute icon is refreshed only when both objects exist. The force_mic_state event is
        // posted regardless so the participant list still updates.
        if (mControlVideoScene != null && meetControlPrestener != null) {
            log.E("底部菜单....updateImgMuteStatus....getMicState:" + meetControlPrestener.getMicState() + "   isforceMute:" + isforceMute);
            mControlVideoScene.updateImgMuteStatus();
        }
        //更新列表状态
        EventBusHander.getInstance().handMessageEvent("force_mic_state", isforceMute);
    }

    /**
     * 更新参会人列表UI
     *
     * @param showFlag
     */
    private void updateParticipantListViewUI(final boolean showFlag) {
        // The update goes through the handler as message 166, with showFlag boxed into obj, so it
        // runs on the handler's looper. It does nothing when the handler is null.
        if (mHandler != null) {
            Message msg = mHandler.obtainMessage();
            msg.what = 166;
            msg.obj = showFlag;
            mHandler.sendMessage(msg);
        }
    }

    /**
     * 更新主持人
     */
    private void updatePresient() {
        // Views are updated with the new presiding state. When this side does not preside, every
        // host-only window (live, invite, record, second confirm, share) is closed. The end/leave
        // dialog is updated last in either case.
        try {
            boolean isPresiding = SRCommonUtil.getCurrentPreside(meetVideoPrestener);
            writeToFile("SRVideoActivity...更新主持人....getMeetingState:" + meetVideoPrestener.getMeetingState() + " isPreside:" + isPresiding);
            videoSceneMgrPrestener.updateMeetingStatus(meetVideoPrestener.getMeetingState(), isPresiding);
            writeToFile("updateImgMuteStatus...更新主持人....isForceMute:" + meetControlPrestener.isForceMute());
            mControlVideoScene.showConfId(meetVideoPrestener.getMeetingState(), meetVideoPrestener.getConfId(), meetVideoPrestener.getCurrentmMemberInfo());
            if (moreSetupDialog != null) {
                String[] moresetList = SRCommonUtil.getMoreSetList(getApplicationContext(), meetVideoPrestener, sharePicPrestener);
                writeToFile("SRVideoActivity...更新主持人....moresetList:" + GsonUtil.gsonString(moresetList));
                moreSetupDialog.updateSetUpAdapter(moresetList, meetControlPrestener.isLockConfState(), meetControlPrestener.getMeetingRecord(), meetControlPrestener.getOnliveConfState(), isPresiding);
            }
            mHandler.sendEmptyMessage(188);
            if (!isPresiding) {
                //关闭直播框
                ViewEvent.getInstance().finishOnliveActivity();
                //关闭邀请界面
                ViewEvent.getInstance().finishInviteActivity();
                //关闭录制框
                ViewEvent.getInstance().finishRecordDialog();
                writeToFile("SRVideoActivity...更新主持人.....关闭直播界面...");
                LiveSetUtil.getInstance().closeLiveDialog();
                //关闭二次确认框
                ControlSecondSureDialogUtil.getInstance().sureCloseDialog();
                //关闭共享弹窗
                closeShareDialog();

                ViewEvent.getInstance().finishShareSetActivity();
            }
            EndOrLeaveMeetingDialogUtil.getInstance().updateEndOrLeaveMeetingDialog(SRVideoActivity.this, isPresiding);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * 更新点名视频
     *
     * @param tremId
     */
    private void viewRollCall(int tremId) {
        // A term id of 0 is ignored.
        if (tremId == 0) {
            return;
        }
        try {
            MemberInfo mainTerm = meetVideoPrestener.getMemberInfo(tremId);
            if (videoSceneMgrPrestener != null && mainTerm != null) {
                log.E("viewRollCall...点名人..........mainTerm:" + GsonUtil.gsonString(mainTerm));
                videoSceneMgrPrestener.onRollSelectVideoTerm(mainTerm.getTermid(), mainTerm.getCameraVideoId());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 更新被点名人视频
     *
     * @param beRollCallInfo
     */
    private void viewBeRollCall(MemberInfo beRollCallInfo) {
        if (beRollCallInfo == null) {
            return;
        }
        try {
            SRSourceInfo DevInfo = meetVideoPrestener.getMainCameraSource(beRollCallInfo.getDevinfos(), true);
            // cameraId stays 0 when the member has no main camera source.
            int cameraId = 0;
            if (DevInfo != null) {
                cameraId = DevInfo.getSrcid();
            }
            if (videoSceneMgrPrestener != null) {
                log.E("viewBeRollCall...被点名人..........beRollCallInfo:" + GsonUtil.gsonString(beRollCallInfo));
                videoSceneMgrPrestener.onRollSelectVideoTerm(beRollCallInfo.getTermid(), cameraId);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    private void unRegisterReceiver() {
        try {
            //注销广播
            if (!PlatFormTypeUtil.isBox() && SRUtil.isMeetConnecting() && isReceiver) {
                log.E("EndOrLeaveMeetingClearData.......注销广播...");
                isReceiver = false;
                HeadStatusReceiver.unRegisterHeadSetReceiver(this);
                BluetoothStatusReceiver.unRegisterBluetoothSetRReceiver(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 是否弹出网络
     */
    private boolean isToastNetWork;

    /**
     * 显示当前SDK网络变化
     *
     * @param netValue 对应的网络值
     */
    private void updateCurrentSDKNetWork(int netValue) {
        // netValue is used as a drawable resource id for the network icon. 0 removes the
        // background and resets the toast flag, and any other value sets it.
        if (!PlatFormTypeUtil.isBox()) {
            if (BaseConfiguration.isCheckBack) {
                btnMeetNetwork.setBackgroundResource(netValue);
                if (netValue == 0) {
                    isToastNetWork = false;
                } else {
                    if (!isToastNetWork) {
                        isToastNetWork = true;
                    }
                }
            }
        }
    }


    /**
     * Lines are written to the log file under this class's name as tag.
     */
    private void writeToFile(String str) {
        PubLogUtil.writeToFile(TAG, str);
    }


}
