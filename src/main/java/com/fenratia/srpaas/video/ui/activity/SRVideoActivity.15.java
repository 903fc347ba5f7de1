package com.fenratia.srpaas.video.ui.activity;
import android.content.Intent;
import android.graphics.Color;
import android.hardware.usb.UsbDevice;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.srpaas.capture.constant.CameraEntry;
import com.fenratia.srpaas.base.util.log.SRLog;
import com.fenratia.srpaas.video.R;
import com.fenratia.srpaas.video.contant.Configure;
import com.fenratia.srpaas.video.decoder.DecoderCallback;
import com.fenratia.srpaas.video.event.ControlEvent;
import com.fenratia.srpaas.video.listener.MyOrientationDetector;
import com.fenratia.srpaas.video.model.bean.TermBean;
import com.fenratia.srpaas.video.model.entry.TerSubtitleBean;
import com.fenratia.srpaas.video.passsdk.manages.HuiJianSDKEvent;
import com.fenratia.srpaas.video.prestener.IMeetControlPrestener;
import com.fenratia.srpaas.video.prestener.IMeetVideoPrestener;
import com.fenratia.srpaas.video.prestener.ISharePicPrestener;
import com.fenratia.srpaas.video.prestener.IVideoSceneMgrPrestener;
import com.fenratia.srpaas.video.util.CameraVideoUtil;
import com.fenratia.srpaas.video.util.RequestPermissionsUtil;
import com.fenratia.srpaas.video.util.SRCommonUtil;
import com.fenratia.srpaas.video.util.SRUtil;
import com.fenratia.srpaas.video.view.IVideoView;
import com.fenratia.srpaas.video.widget.ScrollTextView;
import com.fenratia.srpaas.video.widget.dialog.AlbumPhotoListActivity;
import com.fenratia.srpaas.video.widget.view.PageControlView;
import com.fenratia.srpaas.video.widget.view.VideoControlScene;

import java.io.Serializable;
import java.util.List;
import java.util.Observer;
import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.configure.BaseConfiguration;
import org.fenratia.huijian.hd.basemodule.entry.srmeeting.MemberInfo;
import org.fenratia.huijian.hd.basemodule.entry.srmeeting.SrcidMemeber;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.bind.RLayoutOptions;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.layout.SRBindLayoutSelect;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.stream.RSelectStreamOptionVideo;
import org.fenratia.huijian.hd.basemodule.listener.onHdmiScreenListener;
import org.fenratia.huijian.hd.basemodule.modules.srbusiness.srmeetingbusiness.service.ISRMeetingVideoBusinessService;
import org.fenratia.huijian.hd.basemodule.modules.srbusiness.srvideobusiness.listener.ISRLayoutBusinessListener;
import org.fenratia.huijian.hd.basemodule.modules.srbusiness.srvideobusiness.listener.ISRVideoRenderListener;
import org.fenratia.huijian.hd.basemodule.plug.VideoPlugManage;
import org.fenratia.huijian.hd.basemodule.util.PlatFormTypeUtil;
import org.fenratia.huijian.hd.basemodule.util.StringUtil;
import org.fenratia.srpaas.entry.SRError;
import org.fenratia.srpaas.sdk.inter.OnDeviceChangeListener;

/**
 * The meeting video screen. It receives meeting, layout, render, HDMI, USB device and decoder
 * callbacks and passes them to the presenters and the video business service.
 */
public class SRVideoActivity extends BaseActivity implements IVideoView, Observer, MyOrientationDetector.onOrientationChanged, RequestPermissionsUtil.PermissionsListener
        , ISRLayoutBusinessListener, ISRVideoRenderListener, onHdmiScreenListener, OnDeviceChangeListener, DecoderCallback {
    /**
     * 字幕
     */
    private ScrollTextView tvSubtitle;
    /**
     * 主动分享内容时回退前一个控件
     */
    private ImageButton btnBackSpeaker;
    private PageControlView pageControl;
    private ISRMeetingVideoBusinessService isrMeetingVideoBusinessService;
    /**
     * Set to true once a join error leads to leaving the meeting.
     */
    private boolean isEndOrLeave = false;
    /**
     * Counts join retries made while the reconnect layout is showing. It is checked against
     * BaseConfiguration.reconnectNum.
     */
    private int reconnectTryNum = 0;
    private RelativeLayout reconnect_layout;


    IVideoSceneMgrPrestener videoSceneMgrPrestener;
    ISharePicPrestener sharePicPrestener;
    IMeetVideoPrestener meetVideoPrestener;
    IMeetControlPrestener meetControlPrestener;
    VideoControlScene mControlVideoScene;

    private SRLog log;
    private Handler mHandler;

    @Override
    public void onThirdCameraRotation() {
        log.E("SRVideoActivity....切换相机了....更新相机角度......");
        HuiJianSDKEvent.getInstance().onUpdateCameraRotation(1);
    }

    @Override
    public void onUpdateBindLayoutForAllTermMute(boolean isMute, int flag) {
        // Both the service and the presenter must be set, or the update is dropped.
        if (isrMeetingVideoBusinessService != null && meetVideoPrestener != null) {
            isrMeetingVideoBusinessService.updateAllTermMute(SRVideoActivity.this, isMute, flag, meetVideoPrestener.getMemberInfoList());
        }
    }

    @Override
    public void onUpdateBindLayoutForTermChangeName(MemberInfo memberInfo) {
        if (isrMeetingVideoBusinessService != null && meetVideoPrestener != null) {
            isrMeetingVideoBusinessService.updateTermName(SRVideoActivity.this, memberInfo, meetVideoPrestener.getMemberInfoList());
        }
    }

    @Override
    public void onUpdateTermAudioDevicesStatus(MemberInfo memberInfo) {
        if (isrMeetingVideoBusinessService != null && meetVideoPrestener != null) {
            isrMeetingVideoBusinessService.updateTermAudioDevicesStatus(memberInfo, meetVideoPrestener.getMemberInfoList());
        }
    }

    @Override
    public void onUsbAttach(UsbDevice device) {
        CameraVideoUtil.getInstance().onUsbAttach(device);
    }

    @Override
    public void onUsbCameraCaptureListener(boolean success, int errCode) {
        showToastMsgToTop("onUsbCameraCaptureFailListener..." + success + "  : " + errCode);
    }

    @Override
    public void onUsbDettach(UsbDevice device) {
        log.E("usbCamera==相机拔出");
        CameraVideoUtil.getInstance().onUsbDettach(device);
    }

    @Override
    public void openCameraFailer() {
        writeToFile("updateLoacalVideoTest==SRVideoActivity......openCameraFailer....isCode:" + CameraEntry.b.b + "    isRender:" + CameraEntry.b.a);

        cameraFailer();
    }

    @Override
    public void openCameraSuccess() {
        try {
            log.E("updateLoacalVideoTest....openCameraSuccess......相机打开成功............." + "isMeetCameraOn:" + meetVideoPrestener.isMeetCameraOn() + "    isCode:" + CameraEntry.b.b + "    isRender:" + CameraEntry.b.a);
            // The success callback can still come while the camera presenter reports failure; in
            // that case only a log is written.
            if (CameraVideoUtil.getInstance().getCameraPrestener().isCameraFail()) {
                log.E("updateLoacalVideoTest==openCameraSuccess===failer");
            } else {
                log.E("updateLoacalVideoTest==openCameraSuccess===success");
                // The local camera follows the meeting's camera flag, and the layout is then
                // refreshed from getLocalCamera(currentTermId, true).
                openOrCloseLocalCamera(meetVideoPrestener.isMeetCameraOn());
                TermBean termBean = CameraVideoUtil.getInstance().getCameraPrestener().getLocalCamera(meetVideoPrestener.getCurrentTermId(), true);
                openOrCloseCamera(termBean);
                ControlEvent.getInstance().refreshLoalVideo(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void openImagesBucket() {
        try {
            // Earlier selections are cleared before the album opens. The bucket list is sent as a
            // Serializable extra; if it is not Serializable, the cast throws and the exception is
            // caught below.
            sharePicPrestener.clearSelectPhoto();
            Intent i = new Intent(SRVideoActivity.this, AlbumPhotoListActivity.class);
            i.putExtra(Configure.ALBUM, (Serializable) sharePicPrestener.getImagesBucketList());
            // The result comes back under Configure.REQUESTCODE_ALBUM.
            startActivityForResult(i, Configure.REQUESTCODE_ALBUM);
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    @Override
    public void openOrCloseCamera(TermBean termBean) {
        if (termBean == null)
            return;
        try {
            int termId = termBean.getTermId();
            boolean isOpen = termBean.isStatus();
            log.E("updateLoacalVideoTest....termId: " + termId + " isOpen: " + isOpen + " meetVideoPrestener.getMeetingState():" + meetVideoPrestener.getMeetingState() + " meetVideoPrestener.isAudioMeet(): " + meetVideoPrestener.isAudioMeet());
            // Cameras are changed only while getMeetingState() is 1, and never in an audio
            // meeting; any other state ignores the request.
            if (meetVideoPrestener.getMeetingState() == 1) {
                if (meetVideoPrestener.isAudioMeet())
                    return;
                // termId 0 and the current term id both count as the local camera. Its status is
                // forced to false when the camera has failed or the meeting camera is off, so a
                // request to open can come out closed.
                if (termId == 0 || termId == meetVideoPrestener.getCurrentTermId()) {
                    if (isOpen) {
                        log.E("updateLoacalVideoTest...openOrCloseCamera..............isCameraFail:" + CameraVideoUtil.getInstance().getCameraPrestener().isCameraFail() + " isMeetCameraOn:" + meetVideoPrestener.isMeetCameraOn() + "  isOpen:" + isOpen);
                        if (CameraVideoUtil.getInstance().getCameraPrestener().isCameraFail() || !meetVideoPrestener.isMeetCameraOn()) {
                            termBean.setStatus(false);
                        } else {
                            termBean.setStatus(true);
                        }
                    } else {
                        termBean.setStatus(false);
                    }
                }
                if (BaseAppConfigure.isNewLayout) {
                    if (isrMeetingVideoBusinessService != null) {//按照类型来控制
                        // meetType comes from isOpen as read before the adjustment above: 2 to
                        // open, 1 to close. termBean, with its adjusted status, goes only to the
                        // old-layout path.
                        int meetType = isOpen ? 2 : 1;
                        isrMeetingVideoBusinessService.openOrCloseCamera(this, termId, meetType, termBean.getSrcids(), meetVideoPrestener.getMemberInfoList());
                    }
                } else
                    videoSceneMgrPrestener.openOrCloseCamera(termBean);
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void openOrCloseMute(int termId, boolean isMute) {
        try {
            log.E("openOrCloseMute..通知更新 变更MIC状态..termId: " + termId + " isMute: " + isMute);
            if (BaseAppConfigure.isNewLayout) {
                if (isrMeetingVideoBusinessService != null) {//按照类型来控制
                    // The mapping runs opposite to openOrCloseCamera: muting sends 1 and unmuting
                    // sends 2. With the old layout nothing is updated.
                    int meetType = isMute ? 1 : 2;
                    isrMeetingVideoBusinessService.openOrCloseMute(this, termId, meetType, meetVideoPrestener.getMemberInfoList());
                }
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void recordError(String msg, SRError srError) {
        // A non-null srError takes priority over msg. An empty result falls back to
        // sr_not_have_record.
        String errorMsg = srError == null ? getErrorMsg(msg) : getErrorMsg(srError.getCur_error(), 1);
        showMsg(StringUtil.isEmptyOrNull(errorMsg) ? getResources().getString(R.string.sr_not_have_record) : errorMsg);
    }

    @Override
    public void resetAudioDevice(boolean isUseDefaultAudioMgr) {
        try {
            log.E("RequestPermissionsUtil...重置音频...isMicState:" + meetVideoPrestener.isMeetMicState() + "    isReset:" + isUseDefaultAudioMgr);
            // The device is always reset. The mic is reopened only when the meeting mic state is
            // off, the default audio manager is not used, the local mic is on, the meeting is not
            // audio-only and there is no forced mute.
            meetControlPrestener.resetAudioDevice();
            if (!meetVideoPrestener.isMeetMicState() && !isUseDefaultAudioMgr) {
                log.E("RequestPermissionsUtil...重置音频...getMicState:" + meetControlPrestener.getMicState() + " isAudioMeet:" + meetVideoPrestener.isAudioMeet() + "  isForceMute:" + meetControlPrestener.isForceMute());
                if (meetControlPrestener.getMicState() && !meetVideoPrestener.isAudioMeet() && !meetControlPrestener.isForceMute()) {//麦开启
                    meetControlPrestener.localMicAudio(this, 0);
                }
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void selectByScreenStreamList(int flag, List<RLayoutOptions> layoutBeanList, List<RSelectStreamOptionVideo> streamOptionVideos) {
        // The layout selection is sent to mHandler as message 2020009 rather than applied inside
        // this callback.
        Message msg = Message.obtain();
        msg.what = 2020009;
        msg.obj = new SRBindLayoutSelect(flag, layoutBeanList, streamOptionVideos, true);
        mHandler.sendMessage(msg);
    }

    @Override
    public void sendDataStreamRGB(int index, int num, int texwidth, int[] argb) {
        // Frames are dropped while meetVideoPrestener is null.
        if (meetVideoPrestener != null) {
            meetVideoPrestener.sendDataStreamRGB(index, num, texwidth, argb);
        }
    }

    @Override
    public void setLockMember(SrcidMemeber srcidMemeber) {
        // A null member or presenter means no lock is set.
        if (srcidMemeber != null && meetControlPrestener != null) {
            log.E("SRVideoActivity.......setLockMember....getTermId:" + srcidMemeber.getTermId() + "    getSrcid:" + srcidMemeber.getSrcid());
            meetControlPrestener.setLockVideo(srcidMemeber.getTermId(), srcidMemeber.getSrcid());
        }
    }

    @Override
    public void setPageControl(int total, int cur) {
        if (pageControl != null) {
            pageControl.setPageControl(total, cur);
        }
        // total 0 and cur 0 together mean no pages. While this device is sending its own share,
        // the back-to-speaker button is then hidden.
        if (total == 0 && cur == 0) {
            if (sharePicPrestener != null && sharePicPrestener.isBeingShare() && sharePicPrestener.isOwnSendShare()) {
                if (btnBackSpeaker != null) {
                    btnBackSpeaker.setVisibility(View.GONE);//当要返回到  当前活跃窗口
                }

            }
        }
    }

    @Override
    public void showJoinMeetError(String error) {
        if (reconnect_layout.getVisibility() == View.VISIBLE) {
            writeToFile("SRVideoActivity....showJoinMeetError....重连会议，入会失败....reconnectTryNum=" + reconnectTryNum);
            // Retries only while the reconnect layout is showing, at most
            // BaseConfiguration.reconnectNum times. With reconnectNum 3, failures one to three
            // post message 178 at once and message 101 after reconnectTime. The fourth failure
            // falls through and leaves. The counter is not reset here.
            if (reconnectTryNum < BaseConfiguration.reconnectNum) {
                reconnectTryNum++;
                mHandler.sendEmptyMessage(178);
                mHandler.sendEmptyMessageDelayed(101, BaseConfiguration.reconnectTime);
                return;
            }
        }

        writeToFile("SRVideoActivity----------showJoinMeetError....msg:" + error);
        // Set before showErrorAndLeave so the rest of the activity can tell this exit apart from a
        // normal one.
        isEndOrLeave = true;
        log.E("isEndOrLeave....SRSdkJni...showJoinMeetError.......222..");
        // error must be non-null here. Only the exact text "nickName is null" is swapped for the
        // localized string and passed true; any other text is shown as it is.
        if (error.equals("nickName is null")) {
            showErrorAndLeave(getResources().getString(R.string.sr_nickName_is_null), true);
        } else {
            showErrorAndLeave(error, false);
        }

    }

    @Override
    public void showJoinTips(MemberInfo memberInfo) {
        // Tips show only when both flags are on. Box platforms skip message 100.
        if (BaseConfiguration.isCheckBack && BaseConfiguration.isJoinOrLeaveMeetingMsg) {
            if (!PlatFormTypeUtil.isBox()) {
                mHandler.sendEmptyMessage(100);
            }
            // When filtering changed the name, "..." is put after it to show it is not the full
            // name. memberInfo must be non-null.
            String name = SRUtil.getCurrentFilterStr(memberInfo.getTername());
            String msg;
            if (name.equals(memberInfo.getTername())) {
                msg = name + getResources().getString(R.string.sr_joinMeeting);
            } else {
                msg = name + "..." + getResources().getString(R.string.sr_joinMeeting);
            }
            writeToFile("showJoinTips.......加入会议...........msg:" + msg);

            showJoinAndLeave(msg, VideoPlugManage.getManager().isOpenMessage);
        }
    }

    @Override
    public void showLeaveTips(MemberInfo memberInfo) {
        if (BaseConfiguration.isCheckBack && BaseConfiguration.isJoinOrLeaveMeetingMsg) {
            if (!PlatFormTypeUtil.isBox()) {
                mHandler.sendEmptyMessage(100);
            }
            String name = SRUtil.getCurrentFilterStr(memberInfo.getTername());
            String msg;
            if (name.equals(memberInfo.getTername())) {
                msg = name + getResources().getString(R.string.sr_leaveMeeting);
            } else {
                msg = name + "..." + getResources().getString(R.string.sr_leaveMeeting);
            }
            writeToFile("showLeaveTips.......离开会议...........msg:" + msg);
            showJoinAndLeave(msg, VideoPlugManage.getManager().isOpenMessage);
        }
    }

    @Override
    public void showLoading() {
        try {
            writeToFile("showLoading....正在进入会议界面...");
            if (!BaseAppConfigure.isNewLayout && videoSceneMgrPrestener != null)
                videoSceneMgrPrestener.updateMeetingStatus(meetVideoPrestener.getMeetingState(), false);
            mControlVideoScene.showConfId(meetVideoPrestener.getMeetingState(), meetVideoPrestener.getConfId(), meetVideoPrestener.getCurrentmMemberInfo());
            mHandler.sendEmptyMessage(100);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showMsg(int type) {
        String msg = "";
        try {
            // Types other than 1 to 5 leave msg empty, so nothing is shown. Type 3 says "you" when
            // the current user presides; otherwise it names the master.
            switch (type) {
                case 1:
                    msg = getResources().getString(R.string.sr_prestener_mute);
                    break;
                case 2:
                    msg = getResources().getString(R.string.sr_prestener_un_mute);
                    break;
                case 3:
                    if (SRCommonUtil.getCurrentPreside(meetVideoPrestener)) {
                        msg = getResources().getString(R.string.sr_you) + getResources().getString(R.string.sr_prestener_set_master);
                    } else {
                        msg = meetVideoPrestener.getMasterName() + getResources().getString(R.string.sr_prestener_set_master);
                    }
                    break;
                case 4:
                    msg = getResources().getString(R.string.sr_prestener_all_mute);
                    break;
                case 5:
                    msg = getResources().getString(R.string.sr_prestener_all_un_mute);
                    break;
            }
            log.E("SRVideoActivity....showView......msgFlag:" + type + "  msg:" + msg);
            if (!StringUtil.isEmptyOrNull(msg) && BaseConfiguration.isCheckBack) {
                showToastMsgToTop(msg);
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void showNetStatus(boolean isNet) {
        log.E("网络状态...status:" + isNet);
    }

    public void startTerSubtitle(TerSubtitleBean subtitle) {
        if (tvSubtitle == null || subtitle == null || subtitle.getSubtitleInfo() == null) {
            return;
        }
        tvSubtitle.setVisibility(View.VISIBLE);
        if (subtitle == null) {
            return;
        }
        if (subtitle != null && subtitle.getSubtitleInfo() != null) {
            try {
                // Color.parseColor throws on a malformed color. The exception is caught below, but
                // the view has already been made visible by then.
                int colorid = Color.parseColor(subtitle.getSubtitleInfo().getMsgcolor());
                int bgColorId = Color.parseColor(subtitle.getSubtitleInfo().getMsgbgcolor());
                int msgfontsize = subtitle.getSubtitleInfo().getMsgfontsize();
                int time = subtitle.getSubtitleInfo().getDisplaytime();
                int speed = subtitle.getSubtitleInfo().getRollspeed();
                int msgpos = subtitle.getSubtitleInfo().getMsgpos();

                subtitle.getSubtitleInfo().isEnableMsgBg();
                boolean isEnableMsgRoll = subtitle.getSubtitleInfo().isEnablemsgroll();
                log.E("startTerSubtitle......启动弹幕控件：" + subtitle.getSubtitle() + " getMsgbgcolor:" + bgColorId + " getMsgcolor:" + colorid + " getDisplaytime:" + time + " getMsgfontsize:" + msgfontsize + " getRollspeed:" + speed + " getMsgpos:" + msgpos + " isEnableMsgRoll:" + isEnableMsgRoll);
                tvSubtitle.setTextColor(colorid);
                tvSubtitle.setBackgroundColor(bgColorId);
                // 1 gives 48, 2 gives 36, and any other value gives 24.
                if (msgfontsize == 1) {//大
                    tvSubtitle.setTextSize(48);
                } else if (msgfontsize == 2) {//中
                    tvSubtitle.setTextSize(36);
                } else {
                    tvSubtitle.setTextSize(24);
                }
                tvSubtitle.setContent(subtitle.getSubtitle());
                DisplayMetrics outMetrics = new DisplayMetrics();
                // getRealMetrics gives the full display size, including system bars.
                getWindowManager().getDefaultDisplay().getRealMetrics(outMetrics);
                final int widthPixel = outMetrics.widthPixels;
                int heightPixel = outMetrics.heightPixels;
                log.E("startTerSubtitle......widthPixel = " + widthPixel + ", heightPixel = " + heightPixel);
                // 1 puts it at y 50, 2 at half the height, and anything else at 200 above the
                // bottom. On a 1080 pixel high screen that is 540 or 880.
                if (msgpos == 1) {
                    tvSubtitle.setY(50);
                } else if (msgpos == 2) {
                    tvSubtitle.setY(heightPixel / 2);
                } else {
                    tvSubtitle.setY(heightPixel - 200);
                }
                //滚动或暂停滚动
                if (isEnableMsgRoll) {
                    tvSubtitle.continueRoll();
                    log.E("startTerSubtitle......继续");
                } else {
                    // The pause is delayed 100 ms so the new content is set first. It uses the
                    // width read above.
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            tvSubtitle.pauseRoll(widthPixel);
                            log.E("startTerSubtitle......暂停");
                        }
                    }, 100);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void stopTerSubtitle() {
        if (tvSubtitle == null)
            return;
        tvSubtitle.setVisibility(View.GONE);
        log.E("startTerSubtitle....隐藏弹幕控件");
    }
}
