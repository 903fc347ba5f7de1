package com.fenratia.srpaas.video.ui.activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import com.fenratia.srpaas.base.util.CommonUtils;
import com.fenratia.srpaas.base.util.log.SRLog;
import com.fenratia.srpaas.video.R;
import com.fenratia.srpaas.video.decoder.DecoderCallback;
import com.fenratia.srpaas.video.listener.MyOrientationDetector;
import com.fenratia.srpaas.video.prestener.ILabelPrestener;
import com.fenratia.srpaas.video.prestener.IMeetControlPrestener;
import com.fenratia.srpaas.video.prestener.IMeetVideoPrestener;
import com.fenratia.srpaas.video.prestener.ISharePicPrestener;
import com.fenratia.srpaas.video.prestener.IVideoSceneMgrPrestener;
import com.fenratia.srpaas.video.screencap.ScreenCaptureService;
import com.fenratia.srpaas.video.screencap.ShotScreenUtil;
import com.fenratia.srpaas.video.util.RequestPermissionsUtil;
import com.fenratia.srpaas.video.util.SRCommonUtil;
import com.fenratia.srpaas.video.util.SRUtil;
import com.fenratia.srpaas.video.view.IVideoView;
import com.fenratia.srpaas.video.widget.dialog.AudioDialogWholeForMeeting;
import com.fenratia.srpaas.video.widget.dialog.MoreSetupPopupWindow;
import com.fenratia.srpaas.video.widget.dialog.OtherSharingDialog;
import com.fenratia.srpaas.video.widget.dialog.ShareMeetingPopupWindow;
import com.fenratia.srpaas.video.widget.dialog.TVShareMeetingPopupWindow;
import com.fenratia.srpaas.video.widget.dialog.layout.TVSelectLayoutPopDialog;
import com.fenratia.srpaas.video.widget.dialog.stream.StreamInfoViewUtil;
import com.fenratia.srpaas.video.widget.dialog.stream.TVStreamInfosPopupWindow;
import com.fenratia.srpaas.video.widget.view.PageControlView;
import com.fenratia.srpaas.video.widget.view.VideoControlScene;
import java.util.List;
import java.util.Observer;
import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.configure.BaseConfiguration;
import org.fenratia.huijian.hd.basemodule.entry.srmeeting.MemberInfo;
import org.fenratia.huijian.hd.basemodule.listener.onHdmiScreenListener;
import org.fenratia.huijian.hd.basemodule.modules.srbusiness.srmeetingbusiness.service.ISRMeetingVideoBusinessService;
import org.fenratia.huijian.hd.basemodule.modules.srbusiness.srvideobusiness.listener.ISRLayoutBusinessListener;
import org.fenratia.huijian.hd.basemodule.modules.srbusiness.srvideobusiness.listener.ISRVideoRenderListener;
import org.fenratia.huijian.hd.basemodule.util.PlatFormTypeUtil;
import org.fenratia.pub.PubShareUtil;
import org.fenratia.srpaas.entry.SRConferenceCmdStopShareDualVideo;
import org.fenratia.srpaas.sdk.inter.OnDeviceChangeListener;

public class SRVideoActivity extends BaseActivity implements IVideoView, Observer,
        MyOrientationDetector.onOrientationChanged, RequestPermissionsUtil.PermissionsListener
        , ISRLayoutBusinessListener, ISRVideoRenderListener, onHdmiScreenListener, OnDeviceChangeListener, DecoderCallback {

    private int mScreenH, mScreenW;
    private int mfootH, mheadH;

    VideoControlScene mControlVideoScene;
    IVideoSceneMgrPrestener videoSceneMgrPrestener;
    ISharePicPrestener sharePicPrestener;
    IMeetVideoPrestener meetVideoPrestener;
    IMeetControlPrestener meetControlPrestener;
    ILabelPrestener labelPrestener;
    private RelativeLayout meet_loading, meet_waiting;

    private FrameLayout footLayout;
    private PageControlView pageControl;
    private AudioDialogWholeForMeeting mAudioDialog;
    private ShareMeetingPopupWindow shareDialog;
    private TVShareMeetingPopupWindow tvshareDialog;
    private OtherSharingDialog otherSharingDialog;
    private MoreSetupPopupWindow moreSetupDialog;
    private ISRMeetingVideoBusinessService isrMeetingVideoBusinessService;


    private boolean isWillDestory;

    private SRLog log;

    private boolean isOpenAlbum;
    private TVSelectLayoutPopDialog selectLayoutPopDialog;
    private TVStreamInfosPopupWindow tvStreamInfosPopupWindow;

    private Handler mHandler;

    private void setPageControlVisibility(int visibility) {
        try {
            // The new layout has no page control to manage, so nothing is done.
            if (BaseAppConfigure.isNewLayout) {
                return;
            }
            if (null == videoSceneMgrPrestener || null == pageControl) {
                return;
            }
            if (visibility == View.VISIBLE) {
                // 当前开启了浏览模式
                if (SRUtil.isShowBrowseScene()) {
                    if (videoSceneMgrPrestener.getBrowseCurrentPage() == 0) {
                        pageControl.setVisibility(visibility);
                    } else {
                        pageControl.setVisibility(View.GONE);
                    }
                } else {
                    pageControl.setVisibility(visibility);
                }
            } else {
                pageControl.setVisibility(visibility);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setTermMuteAudioState(List<MemberInfo> termMemberinfoList) {
        try {

            //如果自己是非主持人
            if (!SRCommonUtil.getCurrentPreside(meetVideoPrestener)) {
                log.E("setTermMuteAudioState...自己是参会人...");
                if (meetControlPrestener.isForceMute()) {
                    log.E("setTermMuteAudioState...主持人设置强制静音了...111111");
                    showToastMsgToTop(getResources().getString(R.string.sr_chair_force_mute));
                    meetControlPrestener.openOrCloseLocalMicAudio(true);//默认静音
                    return;
                }
            }

            //如果获取录音权限失败
            if (!RequestPermissionsUtil.getInstance().isAudioPermission()) {
                log.E("setTermMuteAudioState...获取音频权限失败时，麦克风设置为静音状态....");
                meetControlPrestener.openOrCloseLocalMicAudio(true);//默认静音
            } else {
                // Only the entry whose termid matches our own is used, and the loop stops at the
                // first match. The mic is only ever muted here, never reopened. A null or empty
                // list changes nothing.
                if (null != termMemberinfoList && termMemberinfoList.size() > 0) {
                    int size = termMemberinfoList.size();
                    for (int i = 0; i < size; i++) {
                        MemberInfo memberInfo = termMemberinfoList.get(i);
                        if (memberInfo != null) {
                            if (memberInfo.getTermid() == meetVideoPrestener.getCurrentTermId()) {
                                if (memberInfo.isIsmuted()) {
                                    log.E("setTermMuteAudioState...麦克风状态静音...");
                                    meetControlPrestener.openOrCloseLocalMicAudio(true);//默认静音
                                }
                                break;
                            }
                        }

                    }
                }
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    private void setTitleMarginTop(View view, int marginTop) {
        if (null != view) {
            // This is a translation, not a layout margin, so no relayout happens. A null view is
            // ignored.
            view.setTranslationY(marginTop);
        }
    }

    float tox;
    float toy;

    private void setTvControlVisibility(float x, float y) {
        try {
            //加载的时候不再显示
            if (null != meet_loading && meet_loading.getVisibility() == View.VISIBLE) {
                return;
            }

            if (null != meet_waiting && meet_waiting.getVisibility() == View.VISIBLE) {
                return;
            }
            if (meetVideoPrestener != null && meetVideoPrestener.getMeetingState() != 1) {
                return;
            }
            // The tap is kept in fields; the hit tests below read the fields, not the parameters.
            toy = y;
            tox = x;
            log.E("setTvControlVisibility...........videoSceneMgrPrestener：" + videoSceneMgrPrestener + "   getMeetingState:" + meetVideoPrestener.getMeetingState());
            if (null != videoSceneMgrPrestener) {
                int smallX = videoSceneMgrPrestener.getWidthSmallVideo();
                int smallY = videoSceneMgrPrestener.getHeightSmallVideo();
                int smallTop = videoSceneMgrPrestener.getSmallVideoTop();
                // 底部软键区域的高度
                int flymeRealBootom = getFlymeBottom();
                int footWidth = mControlVideoScene.getFootWidth();
                log.E("setTvControlVisibility...onKeyDown....." +
                        "x:" + tox +
                        " y:" + toy +
                        " smallX:" + smallX +
                        " smallY:" + smallY +
                        " ..smallTop:" + smallTop +
                        "   footWidth:" + footWidth);
                //落在小视频的范围内时不做处理
                if (this.tox > mScreenW - smallX && this.tox < mScreenW && this.toy > smallTop && this.toy < smallY + smallTop) {

                } else {
                    // While the footer is hidden, any tap on screen only decides whether to show
                    // it or close an open dialog. The return below keeps the footer-band test for
                    // when the footer is visible.
                    if (null != footLayout && footLayout.getVisibility() != View.VISIBLE) {
                        log.E("setTvControlVisibility.onKeyDown....footLayout...已经隐藏了...");
                        if (this.tox > 0 && this.tox <= mScreenW) {
                            if (this.toy > 0 && this.toy <= mScreenH) {
                                if (null != shareDialog && shareDialog.isShowing()) {
                                    log.E("setTvControlVisibility.onKeyDown..点击了共享，隐藏foot..0000");
                                    mHandler.sendEmptyMessage(141);
                                } else if (null != moreSetupDialog && moreSetupDialog.isShowing()) {
                                    log.E("setTvControlVisibility..onKeyDown.点击了更多，隐藏foot..0000");
                                    mHandler.sendEmptyMessage(141);
                                } else {
                                    // On browse page 0, an open label panel wins: the footer stays
                                    // hidden (100) instead of being shown (103).
                                    if (videoSceneMgrPrestener.getBrowseCurrentPage() == 0) {
                                        if (labelPrestener.isLabeling()) {
                                            log.E("setTvControlVisibility..onKeyDown...标注展开时不显示foot..");
                                            mHandler.sendEmptyMessage(100);
                                            return;
                                        }
                                    }
                                    log.E("setTvControlVisibility..onKeyDown.显示foot..");
                                    mHandler.sendEmptyMessage(103);
                                }
                            }
                        }
                        return;
                    }

                    // Footer band, measured up from the soft-key area. With mScreenH=1080,
                    // flymeRealBootom=0 and mfootH=120, y must be in (960, 1080]. A tap here only
                    // closes an open share or more dialog, and a tap outside it hides the footer.
                    if (this.tox > mheadH && this.tox <= mScreenW
                            && this.toy > mScreenH - flymeRealBootom - mfootH && this.toy <= mScreenH - flymeRealBootom) {
                        log.E("setTvControlVisibility..onKeyDown.点击了控件");
                        if (null != shareDialog && shareDialog.isShowing()) {
                            log.E("setTvControlVisibility..onKeyDown.点击了共享，隐藏foot..0000");
                            mHandler.sendEmptyMessage(141);
                        } else if (null != moreSetupDialog && moreSetupDialog.isShowing()) {
                            log.E("setTvControlVisibility..onKeyDown.点击了更多，隐藏foot..0000");
                            mHandler.sendEmptyMessage(141);
                        }
                    } else {
                        log.E("setTvControlVisibility.onKeyDown..隐藏");
                        mHandler.sendEmptyMessage(100);
                    }
                }
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    private void setWindowBarStatus(boolean hide) {
        if (hide) {
            // The window attributes are read, changed and written back so other flags are kept.
            // true clears FLAG_FULLSCREEN and false sets it.
            WindowManager.LayoutParams attrs = getWindow().getAttributes();
            attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().setAttributes(attrs);
        } else {
            WindowManager.LayoutParams attrs = getWindow().getAttributes();
            attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getWindow().setAttributes(attrs);
        }
    }


    private void sharePicPopupWindow() {
        try {
            if (PlatFormTypeUtil.isBox()) {
                tvshareDialog = new TVShareMeetingPopupWindow(this, meetVideoPrestener.getConfId());
                tvshareDialog.showPopupWindow(footLayout);
            } else {
                // The previous share dialog is closed before a new one replaces the field, so two
                // never stay open.
                closeShareDialog();
                shareDialog = new ShareMeetingPopupWindow(this, SRCommonUtil.getCurrentPreside(meetVideoPrestener)
                        , sharePicPrestener.isBeingShare() && sharePicPrestener.isOtherSendShare(), meetVideoPrestener.getCurShareState());
                shareDialog.showPopupWindow(footLayout);
                shareDialog.setRollCall(meetVideoPrestener.getRollCall());
                shareDialog.setClicklistener(new ShareMeetingPopupWindow.ClickListenerInterface() {

                    @Override
                    public void onCancel() {
                        closeShareDialog();
                        updateLargeNameLayout();
                    }

                    @Override
                    public void onDesktopSharing(int index) {

                        switch (index) {
                            case 1://打开相册
                                // Set before the permission request so later code can tell the
                                // album path was taken. Request code 101 identifies this
                                // read-permission request.
                                isOpenAlbum = true;
                                RequestPermissionsUtil.getInstance().initReadPermission(SRVideoActivity.this, 101, new RequestPermissionsUtil.ReadPermissionsListener() {
                                    @Override
                                    public void onRead() {
                                        sharePicPrestener.achieveAllPicList(SRVideoActivity.this);
                                    }
                                });
                                break;
                            case 2://申请共享屏幕
                                // If another terminal is already sending a share, the user is
                                // asked first instead of starting the capture at once.
                                if (sharePicPrestener.isBeingShare() && sharePicPrestener.isOtherSendShare()) {
                                    log.E("SRVideoActivity....申请共享屏幕");
                                    otherSharingDialog(2);
                                } else {
                                    requestScreenShare();
                                }


                                break;
                        }
                    }

                    @Override
                    public void onStopOtherShare() {
                        if (null != meetControlPrestener && null != meetVideoPrestener) {
                            SRConferenceCmdStopShareDualVideo info = new SRConferenceCmdStopShareDualVideo();
                            // Stops the other terminal's dual-video share, targeting the current
                            // dual-video term id.
                            info.setSponsortype(1);
                            info.setDuovideoterid(meetVideoPrestener.getDuoTermId());
                            meetControlPrestener.onCmdStopSendShareDualVideo(info);
                        }
                    }
                });

                // On pads the footer is also hidden (141) once the share dialog is open.
                if (CommonUtils.isPad(getApplicationContext())) {
                    mHandler.sendEmptyMessage(141);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void showAudioDialog() {
        mAudioDialog = new AudioDialogWholeForMeeting(this);
        mAudioDialog.show();
    }

    private void showCPUMessage() {
        // CPU message 186 is delivered one second later.
        Message message = Message.obtain();
        message.what = 186;
        mHandler.sendMessageDelayed(message, 1000);
    }

    private void showErrorAndLeave(String msg, boolean isShow) {
        // isWillDestory makes this run once: later calls neither show the message nor queue
        // another leave (108, after 1000 ms).
        if (!isWillDestory) {
            if (isShow) {
                showMsg(msg);
            }
            writeToFile("SRVideoActivity...收到主持人结束会议的回调.....退出会议....");
            mHandler.sendEmptyMessageDelayed(108, 1000);
            isWillDestory = true;
        }

    }

    private void showJoinAndLeave(String msg, boolean isShow) {
        if (isShow) {
            showToastMsgToTop(msg);
        }
    }

    private void showSelectLayout() {
        // Changing the layout is refused during roll call and when conference mode is 1.
        if (meetVideoPrestener.getRollCall()) {
            log.E("showSelectLayout():rollCall......如果是点名中，不可以切换布局");
            ToastCommomShow(getResources().getString(R.string.sr_roll_calling_please_waiting));
            return;
        }
        if (meetVideoPrestener.getConfMode() == 1) {
            ToastCommomShow(getResources().getString(R.string.sr_meeting_start_chairman_model));
            return;
        }
        if (BaseAppConfigure.isNewLayout) {
            // The layout dialog is created once and reused on later calls.
            if (null == selectLayoutPopDialog) {
                selectLayoutPopDialog = new TVSelectLayoutPopDialog(this, isrMeetingVideoBusinessService);
            }
            selectLayoutPopDialog.showPopupWindow(footLayout);
        } else {
            videoSceneMgrPrestener.changeScence();
        }
    }

    private void showStreamInfos() {
        try {
            if (PlatFormTypeUtil.isBox()) {
                //开启流信息显示
                meetControlPrestener.getSendStreamInfo(2000);
                meetControlPrestener.getRecvStreamInfo(2000);

                if (null != tvStreamInfosPopupWindow && tvStreamInfosPopupWindow.isShowing()) {
                    return;
                }
                tvStreamInfosPopupWindow = new TVStreamInfosPopupWindow(this);
                tvStreamInfosPopupWindow.setTerminalInfo(meetVideoPrestener.getMemberInfo(meetVideoPrestener.getCurrentTermId()), meetVideoPrestener.getDoMain());
                tvStreamInfosPopupWindow.showPopupWindow(footLayout);
                tvStreamInfosPopupWindow.setClicklistener(new TVStreamInfosPopupWindow.ClickListenerInterface() {
                    @Override
                    public void onCancel() {
                        // The requests are switched off with 0 only when
                        // BaseConfiguration.isStreamInfo is set; the popup is closed either way.
                        if (BaseConfiguration.isStreamInfo) {
                            log.E("SRVideoActivity......关闭统计信息");
                            meetControlPrestener.getSendStreamInfo(0);
                            meetControlPrestener.getRecvStreamInfo(0);
                        }
                        tvStreamCloseDialog();
                    }
                });

            } else {
                StreamInfoViewUtil.getInstance().showStreamInfoView(this);
                // On pads the footer is hidden (100) once the stream view is shown.
                if (CommonUtils.isPad(getApplicationContext())) {
                    mHandler.sendEmptyMessage(100);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showToastMsgToTop(String msg) {
        // The toast goes through mHandler as message 147 instead of being shown directly.
        Message message = mHandler.obtainMessage();
        message.obj = msg;

        message.what = 147;
        mHandler.sendMessage(message);
    }

    private void startLoadingAnimation(ImageView iv_loading) {
        if (null == iv_loading) {
            return;
        }
        // Box devices use the TV animation resource; other devices use the shared loader helper.
        if (PlatFormTypeUtil.isBox()) {
            Animation operatingAnim = AnimationUtils.loadAnimation(this, R.anim.tv_loading_animation);
            iv_loading.startAnimation(operatingAnim);
        } else {
            CommonUtils.startLoadImage(iv_loading);
        }
    }

    private void startMeetingPrestener() {
        try {
            boolean isLeaveMeetMethod = PubShareUtil.getMeetLeaveMethod(getApplicationContext());
            boolean isMeetExit = PubShareUtil.getMeetExit(getApplicationContext());
            writeToFile("startMeetingPrestener.........开始入会.......isLeaveMeetMethod:" + isLeaveMeetMethod + " isMeetExit:" + isMeetExit);
            //检查上一次退出会议的方式
            if (isLeaveMeetMethod) {
                if (!isMeetExit) {
                    // 还没有收到上一次退出会议的回调，延迟入会
                    writeToFile("startMeetingPrestener......没有收到上一次退出会议的sdk回调.....需要等待");
                    mHandler.sendEmptyMessageDelayed(101, 2000);
                } else {
                    mHandler.sendEmptyMessage(101);
                }
            } else {
                mHandler.sendEmptyMessage(101);
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    private void startScreenShare() {
        try {
            int shareTermId = meetVideoPrestener.getCurrentTermId();
            log.E("SRVideoActivity....开始屏幕共享了...ScreenCaptureService....currentTermId:" + shareTermId);
            // Our own term id is used both as the share id and as the current term id for the
            // capture helper.
            ShotScreenUtil.getInstance().setShareId(shareTermId);
            ShotScreenUtil.getInstance().setCurrentTermId(shareTermId);
            // In the old layout the small video is switched on before the capture service starts.
            if (!BaseAppConfigure.isNewLayout) {
                videoSceneMgrPrestener.isShowOrHideSmallVideo(true);
            }
            Intent service = new Intent(SRVideoActivity.this, ScreenCaptureService.class);
            // The service learns the current share state through the "dualVideo" extra.
            service.putExtra("dualVideo", meetVideoPrestener.getCurShareState());
            startService(service);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
