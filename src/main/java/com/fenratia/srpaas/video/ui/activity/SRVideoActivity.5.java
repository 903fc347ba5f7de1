package com.fenratia.srpaas.video.ui.activity;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import com.fenratia.srpaas.base.util.CommonUtils;
import com.fenratia.srpaas.base.util.log.SRLog;
import com.fenratia.srpaas.video.R;
import com.fenratia.srpaas.video.contant.Configure;
import com.fenratia.srpaas.video.decoder.DecoderCallback;
import com.fenratia.srpaas.video.event.ScreenShareEvent;
import com.fenratia.srpaas.video.floatview.FloatingView;
import com.fenratia.srpaas.video.listener.MyOrientationDetector;
import com.fenratia.srpaas.video.listener.onRequestAudioListener;
import com.fenratia.srpaas.video.prestener.IMeetControlPrestener;
import com.fenratia.srpaas.video.prestener.IMeetVideoPrestener;
import com.fenratia.srpaas.video.prestener.ISharePicPrestener;
import com.fenratia.srpaas.video.prestener.IVideoSceneMgrPrestener;
import com.fenratia.srpaas.video.prestener.impl.VideoSceneMgrPrestenerImpl;
import com.fenratia.srpaas.video.ui.dialog.CameraPopupWindowUtil;
import com.fenratia.srpaas.video.ui.dialog.EndOrLeaveMeetingDialogUtil;
import com.fenratia.srpaas.video.util.CameraVideoUtil;
import com.fenratia.srpaas.video.util.LayoutXmlUtil;
import com.fenratia.srpaas.video.util.RequestPermissionsUtil;
import com.fenratia.srpaas.video.util.SRCommonUtil;
import com.fenratia.srpaas.video.view.IVideoView;
import com.fenratia.srpaas.video.widget.dialog.JoinUrlConfirmDialog;
import com.fenratia.srpaas.video.widget.dialog.MoreSetupPopupWindow;
import com.fenratia.srpaas.video.widget.dialog.ShareMeetingPopupWindow;
import com.fenratia.srpaas.video.widget.dialog.ToastCommom;
import com.fenratia.srpaas.video.widget.dialog.chat.ChatSetUtil;
import com.fenratia.srpaas.video.widget.dialog.onlive.LiveSetUtil;
import com.fenratia.srpaas.video.widget.dialog.participant.ParticipantListViewUtil;
import com.fenratia.srpaas.video.widget.dialog.stream.StreamInfoViewUtil;
import com.fenratia.srpaas.video.widget.view.ScenceControl;
import com.fenratia.srpaas.video.widget.view.VideoControlScene;
import java.nio.BufferOverflowException;
import java.nio.ByteBuffer;
import java.util.Observer;
import java.util.concurrent.BlockingQueue;
import org.fenratia.huijian.hd.basemodule.callback.OnLayoutCallBack;
import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.layout.RLayouts;
import org.fenratia.huijian.hd.basemodule.handler.EventBusHander;
import org.fenratia.huijian.hd.basemodule.listener.onHdmiScreenListener;
import org.fenratia.huijian.hd.basemodule.modules.srbusiness.srmeetingbusiness.service.ISRMeetingVideoBusinessService;
import org.fenratia.huijian.hd.basemodule.modules.srbusiness.srvideobusiness.listener.ISRLayoutBusinessListener;
import org.fenratia.huijian.hd.basemodule.modules.srbusiness.srvideobusiness.listener.ISRVideoRenderListener;
import org.fenratia.huijian.hd.basemodule.modules.srlayout.view.ScrollLayout;
import org.fenratia.huijian.hd.basemodule.util.PlatFormTypeUtil;
import org.fenratia.huijian.hd.basemodule.util.StringUtil;
import org.fenratia.pub.PubLogUtil;
import org.fenratia.srpaas.entry.SRConfigureDualVideo;
import org.fenratia.srpaas.sdk.inter.OnDeviceChangeListener;

public class SRVideoActivity extends BaseActivity implements IVideoView,
        Observer, MyOrientationDetector.onOrientationChanged, RequestPermissionsUtil.PermissionsListener,
        ISRLayoutBusinessListener, ISRVideoRenderListener, onHdmiScreenListener,
        OnDeviceChangeListener, DecoderCallback {

    ISharePicPrestener sharePicPrestener;
    IMeetVideoPrestener meetVideoPrestener;
    IVideoSceneMgrPrestener videoSceneMgrPrestener;

    private boolean isStartWait;
    private ISRMeetingVideoBusinessService isrMeetingVideoBusinessService;

    private JoinUrlConfirmDialog joinUrlConfirmDialog;
    private String leaveJoinUrl;
    private int currentSenceMode;
    private Runnable runnable;
    private Handler mHandler;
    private int m_OutFramerate;
    private long m_OutFpsBaseTimeMs;
    private long m_OutFpsTimeCounter;
    private long m_StartTimeMillis;

    private LinearLayout meetStateLayout;

    VideoControlScene mControlVideoScene;
    IMeetControlPrestener meetControlPrestener;
    private boolean isInitCamera;//是否打开相机
    private FrameLayout headLayout;
    private ScrollLayout mScrollLayout;
    private ShareMeetingPopupWindow shareDialog;
    private MoreSetupPopupWindow moreSetupDialog;
    private MyOrientationDetector myOrientationDetector;
    private int mScreenW;
    private int mScreenH;
    long onKeyDownTime_forPage;
    private BlockingQueue<Object> mFrameList;
    Object[] previewObj;
    private SRLog log;
    private SRConfigureDualVideo dualVideo;

    /**
     * 初始化进入会议视图
     *
     * @param initCamera
     */
    private void initMeetView(boolean initCamera) {
        try {
            // These Configure values are static and are rewritten on every call. An audio meeting
            // uses one other mode with pages 0, and a video meeting uses two other modes with
            // pages 1.
            if (meetVideoPrestener.isAudioMeet()) {
                log.E("SRVideoActivity...initMeetView....音频会议..isBluetoothState:" + meetControlPrestener.getBluetoothStatus() + " isBeingShare:" + sharePicPrestener.isBeingShare());
                Configure.OTHER_MODE_NUM = 1;
                Configure.SencePage.SHARE_MODE_page = 0;
                Configure.SencePage.LARGE_MODE_page = 0;
                mControlVideoScene.updateView(initCamera, sharePicPrestener.isBeingShare());
            } else {
                log.E("SRVideoActivity...initMeetView....视频会议..isBluetoothState:" + meetControlPrestener.getBluetoothStatus());
                Configure.OTHER_MODE_NUM = 2;
                Configure.SencePage.SHARE_MODE_page = 1;
                Configure.SencePage.LARGE_MODE_page = 1;
                log.E("SRVideoActivity...initMeetView....视频会议..VideoControlScene:" + mControlVideoScene + "  :" + sharePicPrestener);
                mControlVideoScene.updateView(initCamera,
                        sharePicPrestener.isBeingShare());
            }
            log.E("SRVideoActivity...initMeetView......getSpeakState:" + meetControlPrestener.getSpeakState());
            mControlVideoScene.updateImgSpeak(StringUtil.IntToBoolean(meetControlPrestener.getSpeakState()), false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void initOrientationListener() {
        try {
            // Pads are skipped unless the device is a box. The detector is created once and
            // enabled only if it can detect orientation.
            if (!PlatFormTypeUtil.isBox() && CommonUtils.isPad(getApplicationContext())) {
                return;
            }
            if (myOrientationDetector == null) {
                myOrientationDetector = new MyOrientationDetector(getApplicationContext());
            }
            MyOrientationDetector.addOnOrientationChanged(this);
            if (myOrientationDetector.canDetectOrientation()) {
                myOrientationDetector.enable();
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }


    }

    private void initSendDataParms() {
        if (PlatFormTypeUtil.is3c()) {
            m_OutFramerate = 18;
        }
        // m_OutFramerate must be non-zero when this runs, or the integer division throws. On 3c it
        // is 18, which gives 1000/18 = 55 ms per outgoing frame because the remainder is dropped.
        m_OutFpsBaseTimeMs = 1000 / m_OutFramerate;
        m_OutFpsTimeCounter = 0;
        m_StartTimeMillis = 0;
    }

    private void initStartMeeting(boolean initCamera) {
        try {
            log.E("startLoadingAnimation..SRVideoActivity...initStartMeeting..isInitCamera:" + isInitCamera + "  initCamera:" + initCamera);
            // The scene manager is created only on the first call. Camera and audio initialisation
            // run on every call.
            if (!isInitCamera) {
                isInitCamera = true;
                videoSceneMgrPrestener = new VideoSceneMgrPrestenerImpl(this, mScrollLayout, ScenceControl.getInstance(), mScreenW, mScreenH, this);
            }
            CameraVideoUtil.getInstance().initCamerastartMeeting(this, initCamera, mScreenW, mScreenH, meetVideoPrestener);

            meetControlPrestener.initAudio(this, new onRequestAudioListener() {

                @Override
                public void onAudioFocus() {
                    SRVideoActivity.this.registerReceiver();
                }
            });
            mHandler.sendEmptyMessage(162);
            mHandler.sendEmptyMessage(115);
            // The runnable is posted only on devices that are not boxes.
            if (!PlatFormTypeUtil.isBox()) {
                mHandler.post(runnable);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * isAgree true turns marking off and false turns it on. One SRConfigureDualVideo is reused,
     * and its avtype, shared audio and pause flag are reset to 0/false on every call. The toast is
     * shown only when is is true.
     */
    private void isAgreeShare(boolean isAgree, boolean is) {
        if (dualVideo == null) {
            dualVideo = new SRConfigureDualVideo();
        }
        dualVideo.setAvtype(0);
        dualVideo.setSharedaudio(0);
        dualVideo.setPauseSendDualVideo(false);
        if (isAgree) {
            log.E("SRVideoActivity..........isAgreeShare.......禁止标注");
            meetControlPrestener.setAllowLabel(false);
            dualVideo.setAllowMark(false);
            meetControlPrestener.changeSendDualVideoStatus(dualVideo);
            if (is)
                ToastCommom.getInstance().showCenterText(SRVideoActivity.this, getResources().getString(R.string.sr_forbid_share_label));
        } else {
            log.E("SRVideoActivity..........isAgreeShare.......允许标注");
            meetControlPrestener.setAllowLabel(true);
            dualVideo.setAllowMark(true);
            meetControlPrestener.changeSendDualVideoStatus(dualVideo);
            if (is)
                ToastCommom.getInstance().showCenterText(SRVideoActivity.this, getResources().getString(R.string.sr_allow_share_label));
        }
    }

    /**
     * Box devices, the current presider and a missing share state always allow sharing. Only
     * allow_share_actor == 1 blocks it.
     */
    private boolean isAllowShare() {
        if (PlatFormTypeUtil.isBox()) {
            return true;
        }
        if (SRCommonUtil.getCurrentPreside(meetVideoPrestener)) {
            return true;
        }

        SRConfigureDualVideo srConfigureDualVideo = meetVideoPrestener.getCurShareState();
        if (srConfigureDualVideo == null) {
            return true;
        }
        if (srConfigureDualVideo.getAllow_share_actor() == 1) {
            return false;
        } else {
            return true;
        }
    }

    private boolean isHaveDialog() {
        return ParticipantListViewUtil.getInstance().isPadParticipantDialogState() || StreamInfoViewUtil.getInstance().isShowPadStreamDialog() || LiveSetUtil.getInstance().isShowPadOnliveDialog() || ChatSetUtil.getInstance().isShowPadChatDialog();
    }

    private boolean isHaveFootDialog() {
        // A dialog counts as open whenever its field is non-null, whether or not it is currently
        // showing.
        return EndOrLeaveMeetingDialogUtil.getInstance().isShowEndOrLeaveDialog()
                || shareDialog != null
                || moreSetupDialog != null;
    }

    private boolean isShowMoreSetList() {
        // An empty or null option list also closes any open "more" dialog as a side effect.
        String[] moreList = SRCommonUtil.getMoreSetList(getApplicationContext(), meetVideoPrestener, sharePicPrestener);
        if (moreList == null || moreList.length <= 0) {
            closeMoreDialog();
            return false;
        }
        return true;
    }

    private void isVisibileControlLayout(FrameLayout layout, boolean visibility) {
        try {
            // Hiding the controls shows the page control, and showing them hides it.
            if (visibility == false) {
                writeToFile("isVisibileControlLayout.....visibility.GONE...layout：" + layout);
                if (layout != null && layout.getVisibility() != View.GONE) {
                    layout.setVisibility(View.GONE);
                    if (mControlVideoScene != null) {
                        mControlVideoScene.setHideFocus();
                    }

                }

                if (layout == headLayout && videoSceneMgrPrestener != null) {

                    writeToFile("isVisibileControlLayout.....visibility.GONE.......headLayout......");
                    // Only scene modes 1 and 4 have a small video that follows the head layout. It
                    // moves to offset 0 when the layout is hidden and down by the head height when
                    // it is shown.
                    if (currentSenceMode == 1) {
                        videoSceneMgrPrestener.moveSmallVideo(0);
                    } else if (currentSenceMode == 4) {
                        videoSceneMgrPrestener.moveWacthSmallVideo(0);
                    }
                }
                // The main tag position is reset only in portrait, where the width is less than
                // the height.
                if (layout == headLayout && layout.getVisibility() == View.GONE
                        && mScreenW < mScreenH) {
                    resetMainTagViewPosition(true);
                }
                setPageControlVisibility(View.VISIBLE);
            } else {
                writeToFile("isVisibileControlLayout.....visibility.VISIBLE...layout：" + layout);
                if (layout != null && layout.getVisibility() != View.VISIBLE) {
                    // In scene mode 3, a request to show the layout still leaves it hidden, but
                    // focus is set as usual.
                    if (currentSenceMode == 3) {
                        layout.setVisibility(View.GONE);
                    } else {
                        layout.setVisibility(View.VISIBLE);
                    }
                    if (mControlVideoScene != null) {
                        mControlVideoScene.setFocus();
                    }

                }
                if (layout == headLayout && videoSceneMgrPrestener != null) {

                    writeToFile("isVisibileControlLayout.....visibility.VISIBLE.......headLayout....11..");
                    if (currentSenceMode == 1) {
                        videoSceneMgrPrestener.moveSmallVideo(getHeadHeight());
                    } else if (currentSenceMode == 4) {
                        videoSceneMgrPrestener.moveWacthSmallVideo(getHeadHeight());
                    }

                }
                if (!BaseAppConfigure.isNewLayout) {
                    writeToFile("newlayout...updateLargeNameLayout.333.GONE");
                    setPageControlVisibility(View.GONE);
                }
                if (layout == headLayout && layout.getVisibility() == View.VISIBLE
                        && mScreenW < mScreenH) {
                    resetMainTagViewPosition(false);
                }

                setPageControlVisibility(View.GONE);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void isVisibleLeftLayout(boolean visibility) {
        try {
            if (visibility == false) {
                // Visibility is set only when it changes. A NullPointerException before the layout
                // is bound is caught and ignored.
                if (meetStateLayout.getVisibility() != View.GONE) {
                    log.E("SRVideoActivity.........isVisibleLeftLayout.....隐藏左边......");
                    meetStateLayout.setVisibility(View.GONE);
                }
            } else {
                if (meetStateLayout.getVisibility() != View.VISIBLE) {
                    log.E("SRVideoActivity.........isVisibleLeftLayout.....显示左边......");
                    meetStateLayout.setVisibility(View.VISIBLE);
                }
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    private void joinPromDailog() {
        final String tipMsg = getResources().getString(R.string.sr_join_url_propt_msg);
        final String leave = getResources().getString(R.string.sr_leaveMeeting);
        try {
            // Any existing dialog is closed first, so the field holds at most one instance.
            joinUrlConfirmCloseDialog();
            joinUrlConfirmDialog = new JoinUrlConfirmDialog(
                    SRVideoActivity.this, R.style.sr_custom_dialog,
                    tipMsg, leave);
            joinUrlConfirmDialog.setWindowType();
            joinUrlConfirmDialog.show();
            joinUrlConfirmDialog
                    .setClicklistener(new JoinUrlConfirmDialog.ClickListenerInterface() {
                        @Override
                        public void doCancel() {

                            writeToFile("------取消连接入会-------");
                            // Cancelling clears the pending URL-join state both here and in the
                            // presenter, so a later join does not start a wait.
                            leaveJoinUrl = "";
                            isStartWait = false;
                            meetVideoPrestener.setUrlJoinConfWaitConfId("");

                            meetVideoPrestener.setStartConfWait(false);
                            joinUrlConfirmCloseDialog();
                        }

                        @Override
                        public void doSubmit() {

                            writeToFile("------加入会议离开-------");
                            mHandler.sendEmptyMessage(108);
                            joinUrlConfirmCloseDialog();
                        }

                        @Override
                        public void onDismiss() {
                            log.E("SRVideoActivity....JoinUrlConfirmDialog.......关闭弹框.");
                            joinUrlConfirmCloseDialog();

                        }
                    });
            if (CommonUtils.isPad(getApplicationContext())) {
                // On pads, this sends the same message that noActionHideFootView schedules after 5
                // seconds, but sends it immediately.
                mHandler.sendEmptyMessage(141);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Calling this with no dialog does nothing. Otherwise it dismisses the dialog and clears the
     * field, so it can be called again from the dialog's own callbacks.
     */
    private void joinUrlConfirmCloseDialog() {
        try {
            if (joinUrlConfirmDialog == null) {
                return;
            } else if (joinUrlConfirmDialog != null || joinUrlConfirmDialog.isShowing()) {
                joinUrlConfirmDialog.dismiss();
                joinUrlConfirmDialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Judging by the log text, totalType is the current page, page is the page count and nowPage
     * is the requested page. Only "autoMode" requests with nowPage no greater than page are sent
     * to the business service.
     */
    private void newChangeScreenPage(final int totalType, int page, final int nowPage, String isAutomode) {
        PubLogUtil.writeToFile("", "分页处理===curPage:" + totalType + " totalPage:" + page + " 翻页：" + nowPage + " mode: " + isAutomode);
        long pageTime = System.currentTimeMillis();
        PubLogUtil.writeToFile("", "pageTime: onKeyDownTime_forPage====:" + ((pageTime - onKeyDownTime_forPage) > 800));
        // Ignore page changes that arrive within 800 ms of the previous one
        if ((pageTime - onKeyDownTime_forPage) > 800) {
            // The timestamp is updated only for accepted changes, so the 800 ms window is measured
            // from the last accepted change and not from the last key press.
            onKeyDownTime_forPage = pageTime;
            if (StringUtil.isSameString(isAutomode, "autoMode")) {
                if (nowPage <= page) {
                    if (isrMeetingVideoBusinessService != null) {
                        isrMeetingVideoBusinessService.changeVideoSence(SRVideoActivity.this,
                                "autoMode", 0, nowPage, new OnLayoutCallBack() {
                                    @Override
                                    public void onLayoutCallBackResult(Context context, Object... objects) {
                                        // The callback's first argument is expected to be an
                                        // RLayouts. It is mapped through the XML layout helper
                                        // before being bound.
                                        RLayouts rLayouts = (RLayouts) objects[0];
                                        RLayouts xmlrLayouts = LayoutXmlUtil.getInstance()
                                                .getXmlRlayouts(SRVideoActivity.this, rLayouts);
                                        isrMeetingVideoBusinessService.bindAndUpdateRLayout(xmlrLayouts);
                                    }
                                });
                    }
                }
            }
        } else {
            PubLogUtil.writeToFile("", "pageTime: onKeyDownTime_for稍后处理=====curPage:" + totalType + " page:" + nowPage);
            // When a change is throttled, the scroll layout is moved back to the current page so
            // that the view does not stay on a page that was never loaded.
            if (totalType != nowPage) {
                mScrollLayout.setToScreen(totalType);
            }
        }
    }

    /**
     * Runs only on box. Removing the pending message before posting restarts the 5 second timer on
     * every call, so only one hide is ever queued.
     */
    private void noActionHideFootView() {
        if (!PlatFormTypeUtil.isBox()) {
            return;
        }
        if (mHandler.hasMessages(141)) {
            mHandler.removeMessages(141);
        }
        mHandler.sendEmptyMessageDelayed(141, 5000L);
    }


    /**
     * Every dialog and floating view is closed before the "leave_meeting" event is posted, so
     * listeners of that event see no dialogs still open.
     */
    private void onDestroyDialog() {
        closeLoadingDialog();
        FloatingView.get().remove(null);
        ScreenShareEvent.getInstance().destroyShareFloat();
        dismissDialog();
        StreamInfoViewUtil.getInstance().closePadStreamInfoDialog();
        closeShareDialog();
        closeMoreDialog();
        closeTVShareDialog();
        closeTVSelectLayoutDialog();
        tvStreamCloseDialog();
        writeToFile("onDestroyDialog...closeAllDialog..离开会议");
        EndOrLeaveMeetingDialogUtil.getInstance().closeAllDialog();
        closeOtherSharingDialog();
        joinUrlConfirmCloseDialog();
        CameraPopupWindowUtil.getInstance().closeCameraPopupWindow();
        ChatSetUtil.getInstance().closePadChatDialog();
        closeCameraErrorDialog();
        writeToFile("onDestroyDialog.....关闭直播");
        LiveSetUtil.getInstance().closeLiveDialog();
        EventBusHander.getInstance().handMessageEvent("leave_meeting", "");
    }


    /**
     * Takes at most one queued frame per call and does nothing when the queue is empty. Each entry
     * is an Object array of the frame bytes, the width as an Integer and the height as an Integer.
     * The first width*height bytes are the luma plane, followed by interleaved chroma pairs.
     */
    private void onPreview() {
        try {
            previewObj = (Object[]) mFrameList.poll();
            if (previewObj != null) {
                byte[] frame = (byte[]) previewObj[0];
                if (frame == null) return;
                int m_ContentWidth = (Integer) previewObj[1];
                int m_ContentHeight = (Integer) previewObj[2];
                int frameLen = frame.length;
                // kickLen is the luma size and the start of the chroma bytes. For example, 640x480
                // gives 307200, and a full frame is 307200*3/2 = 460800 bytes. If the frame is
                // shorter than that, the luma size is taken as two thirds of the frame length
                // instead.
                int kickLen = m_ContentWidth * m_ContentHeight;
                if (frameLen < kickLen * 3 / 2) {
                    kickLen = frameLen * 2 / 3;
                }
                ByteBuffer.wrap(frame, 0, kickLen);
                // Each chroma buffer holds kickLen/4 bytes, which is 76800 for 640x480. A frame
                // with more than kickLen/2 bytes after the luma plane overflows these buffers. The
                // BufferOverflowException is caught below, so that frame is logged and dropped
                // without rendering.
                ByteBuffer bufferV = ByteBuffer.allocate(kickLen / 4);
                ByteBuffer bufferU = ByteBuffer.allocate(kickLen / 4);
                // Split the interleaved chroma bytes after the luma plane into two buffers
                for (int j = kickLen; j < frame.length; j = j + 2) {
                    bufferU.put(frame[j]);
                    bufferV.put(frame[j + 1]);
                }
                onRendLocalCallBackNewLayout(bufferU, bufferV, bufferU,
                        m_ContentWidth, m_ContentHeight);
            }
        } catch (BufferOverflowException e) {
            writeToFile("本地预览....onPreview...." + e.getMessage());
            e.printStackTrace();
        }
    }

}
