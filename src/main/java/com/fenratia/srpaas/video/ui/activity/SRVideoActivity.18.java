package com.fenratia.srpaas.video.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import com.fenratia.srpaas.base.util.log.SRLog;
import com.fenratia.srpaas.video.R;
import com.fenratia.srpaas.video.contant.SRState;
import com.fenratia.srpaas.video.decoder.DecoderCallback;
import com.fenratia.srpaas.video.entry.UsbCameraEntry;
import com.fenratia.srpaas.video.event.ViewEvent;
import com.fenratia.srpaas.video.listener.MyOrientationDetector;
import com.fenratia.srpaas.video.model.entry.LCameraEntry;
import com.fenratia.srpaas.video.prestener.IMeetVideoPrestener;
import com.fenratia.srpaas.video.prestener.ISharePicPrestener;
import com.fenratia.srpaas.video.prestener.IVideoSceneMgrPrestener;
import com.fenratia.srpaas.video.ui.dialog.EndOrLeaveMeetingDialogUtil;
import com.fenratia.srpaas.video.util.LayoutXmlUtil;
import com.fenratia.srpaas.video.util.RequestPermissionsUtil;
import com.fenratia.srpaas.video.view.IVideoView;
import com.fenratia.srpaas.video.widget.dialog.OtherSharingDialog;
import com.fenratia.srpaas.video.widget.dialog.ResponseShareDialog;
import com.fenratia.srpaas.video.widget.dialog.ShareMeetingPopupWindow;
import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.Observer;
import org.fenratia.huijian.hd.basemodule.callback.OnLayoutCallBack;
import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.entry.srmeeting.MemberInfo;
import org.fenratia.huijian.hd.basemodule.entry.srmeeting.SrcidMemeber;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.bind.RLayoutOptions;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.layout.RLayouts;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.stream.RSelectOptionsExtender;
import org.fenratia.huijian.hd.basemodule.handler.EventBusHander;
import org.fenratia.huijian.hd.basemodule.listener.onHdmiScreenListener;
import org.fenratia.huijian.hd.basemodule.modules.srbusiness.srloginbusiness.util.LoginSpUtil;
import org.fenratia.huijian.hd.basemodule.modules.srbusiness.srmeetingbusiness.service.ISRMeetingVideoBusinessService;
import org.fenratia.huijian.hd.basemodule.modules.srbusiness.srvideobusiness.listener.ISRLayoutBusinessListener;
import org.fenratia.huijian.hd.basemodule.modules.srbusiness.srvideobusiness.listener.ISRVideoRenderListener;
import org.fenratia.huijian.hd.basemodule.modules.srerrorcode.service.ISRErrorCodeService;
import org.fenratia.huijian.hd.basemodule.util.GsonUtil;
import org.fenratia.huijian.hd.basemodule.util.PlatFormTypeUtil;
import org.fenratia.pub.PubLogUtil;
import org.fenratia.srpaas.sdk.inter.OnDeviceChangeListener;

/**
 * 视频会议界面
 */
public class SRVideoActivity extends BaseActivity implements IVideoView, Observer, MyOrientationDetector.onOrientationChanged, RequestPermissionsUtil.PermissionsListener, ISRLayoutBusinessListener, ISRVideoRenderListener, onHdmiScreenListener, OnDeviceChangeListener, DecoderCallback {
    private final static String TAG = SRVideoActivity.class.getName();

    /**
     * The activity is held weakly so queued messages do not keep a finished activity reachable.
     */
    @SuppressLint("HandlerLeak")
    private class VideoHandler extends Handler {
        private WeakReference<SRVideoActivity> activityWeakReference;

        public VideoHandler(SRVideoActivity activity) {
            this.activityWeakReference = new WeakReference<>(activity);
        }

    }

    @Override
    public void updateCameraSrcid(MemberInfo memberInfo) {
        // A null member is ignored and no event is posted.
        if (memberInfo == null) {
            return;
        }
        // Only NullPointerException is caught here. The event below is skipped if the priority
        // update throws one.
        try {
            writeToFile("updateCameraSrcid.....更新某个相机源.....getTermid:" + memberInfo.getTermid());
            if (BaseAppConfigure.isNewLayout && isrMeetingVideoBusinessService != null) {
                // Without a presenter the service receives a null member list.
                isrMeetingVideoBusinessService.updateTermVideoSourcePriority(memberInfo, meetVideoPrestener == null ? null : meetVideoPrestener.getMemberInfoList());
            }
            EventBusHander.getInstance().handMessageEvent("update_more_camera", memberInfo);
        } catch (NullPointerException e) {
            writeToFile("**********updateCameraSrcid...:NullPointerException");
            e.printStackTrace();
        }
    }

    private ShareMeetingPopupWindow shareDialog;
    private OtherSharingDialog otherSharingDialog;
    private SRLog log;

    @Override
    public void updateConfMode(int confmode, boolean isUpdateView) {
        try {
            log.E("SRVideoActivity.......会议模式......confmode:" + confmode + "  isUpdateView:" + isUpdateView);
            // The scene presenter handles mode changes only under the old layout. The new layout
            // goes through the business service below.
            if (videoSceneMgrPrestener != null && !BaseAppConfigure.isNewLayout) {
                videoSceneMgrPrestener.updateConfMode(confmode, isUpdateView);
            }
            if (confmode == 1) {// 主席模式
                String chairmanModeText = getResources().getString(R.string.sr_start_chairman_model);
                // With isUpdateView the chairman toast shows at once, but only when the member
                // list is non-empty. Otherwise the text rides on message 152, posted 2500 ms
                // later.
                if (isUpdateView) {
                    List<MemberInfo> listSize = meetVideoPrestener.getMemberInfoList();
                    if (listSize != null && listSize.size() > 0) {
                        log.E("SRVideoActivity.......会议模式...updateConfMode...1111111" + chairmanModeText);
                        ToastCommomShow(chairmanModeText);
                    }
                } else {
                    log.E("SRVideoActivity.......会议模式...updateConfMode...22222222" + chairmanModeText);
                    // 延时，避免太快
                    mHandler.sendMessageDelayed(
                            mHandler.obtainMessage(152, chairmanModeText), 2500);
                }
                if (BaseAppConfigure.isNewLayout && isrMeetingVideoBusinessService != null) {
                    isrMeetingVideoBusinessService.updateConfMode(SRVideoActivity.this, true, new OnLayoutCallBack() {
                        @Override
                        public void onLayoutCallBackResult(Context context, Object... objs) {
                            // The first callback argument is cast to RLayouts and mapped through
                            // the XML layout helper before it is bound.
                            RLayouts layouts = (RLayouts) objs[0];
                            RLayouts bindRlayouts = LayoutXmlUtil.getInstance().getXmlRlayouts(SRVideoActivity.this, layouts);
                            isrMeetingVideoBusinessService.bindAndUpdateRLayout(bindRlayouts);
                        }
                    });
                }

            } else {// 画廊模式
                if (BaseAppConfigure.isNewLayout && isrMeetingVideoBusinessService != null) {
                    isrMeetingVideoBusinessService.updateConfMode(SRVideoActivity.this, false, new OnLayoutCallBack() {
                        @Override
                        public void onLayoutCallBackResult(Context context, Object... objs) {
                            RLayouts layouts = (RLayouts) objs[0];
                            RLayouts bindRlayouts = LayoutXmlUtil.getInstance().getXmlRlayouts(SRVideoActivity.this, layouts);
                            isrMeetingVideoBusinessService.bindAndUpdateRLayout(bindRlayouts);
                        }
                    });
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void updateExclusiveConfId(String mExclusiveConfId) {
        // The exclusive conference id is persisted through LoginSpUtil using the application
        // context.
        LoginSpUtil.getInstance().setExclusiveConf(getApplicationContext(), mExclusiveConfId);
    }

    @Override
    public void updateGalleryMasterBg(Object entry, MemberInfo memberInfo, SrcidMemeber mChairman) {
        try {

            // The chairman background is used only when both the terminal id and the source id
            // match the chairman. A member on another camera of the chairman's terminal gets the
            // normal background.
            if (entry instanceof com.fenratia.srpaas.video.model.entry.RenderEntry) {// 宫格视频
                if (memberInfo.getTermid() == mChairman.getTermId()
                        && memberInfo.getCameraVideoId() == mChairman.getSrcid()) {
                    ((com.fenratia.srpaas.video.model.entry.RenderEntry) entry).getMasterBg().setBackgroundResource(R.drawable.m_vedio_bk);
                } else {
                    ((com.fenratia.srpaas.video.model.entry.RenderEntry) entry).getMasterBg().setBackgroundResource(R.drawable.m_vedio_bg);
                }

                // An empty terminal name makes substring(0, 1) throw. The background has already
                // been set by then, and the catch below takes the exception.
                if (PlatFormTypeUtil.isBox()) {
                    ((com.fenratia.srpaas.video.model.entry.RenderEntry) entry).getNoImgName().setText("");
                } else {
                    ((com.fenratia.srpaas.video.model.entry.RenderEntry) entry).getNoImgName().setText(memberInfo.getTername().substring(0, 1));
                }

            } else if (entry instanceof LCameraEntry) {// 宫格多相机视频
                if (memberInfo.getTermid() == mChairman.getTermId()
                        && memberInfo.getCameraVideoId() == mChairman.getSrcid()) {
                    ((LCameraEntry) entry).getmLayout().setBackgroundResource(R.drawable.m_vedio_bk);
                } else {
                    ((LCameraEntry) entry).getmLayout().setBackgroundResource(R.drawable.m_vedio_bg);
                }
                if (PlatFormTypeUtil.isBox()) {
                    ((LCameraEntry) entry).getNoImgName().setText("");
                } else {
                    ((LCameraEntry) entry).getNoImgName().setText(memberInfo.getTername().substring(0, 1));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This method has no try block. The early null check and the name check are what keep it from
     * throwing on missing data.
     */
    @Override
    public void updateGalleryMicImg(Object entry, MemberInfo memberInfo) {
        if (entry == null || memberInfo == null) {
            return;
        }

        if (entry instanceof com.fenratia.srpaas.video.model.entry.RenderEntry) {// 宫格视频
            com.fenratia.srpaas.video.model.entry.RenderEntry mVideoImg = (com.fenratia.srpaas.video.model.entry.RenderEntry) entry;
            if (mVideoImg == null) {
                return;
            }
            // An absent audio device always shows the unmike icon. For the Exist state and any
            // other state, the mike icon is shown only while muted and hidden otherwise.
            if (memberInfo.getAudioDeviceState() == SRState.eSRSdkTerminalAudioDeviceState.eSRSdkTerminalAudioDevice_UnExist.getState()) {
                mVideoImg.getBtnMicAaudio().setVisibility(View.VISIBLE);
                mVideoImg.getBtnMicAaudio().setImageResource(R.drawable.m_name_unmike_icon);

            } else if (memberInfo.getAudioDeviceState() == SRState.eSRSdkTerminalAudioDeviceState.eSRSdkTerminalAudioDevice_Exist
                    .getState()) {
                if (memberInfo.isIsmuted()) {
                    mVideoImg.getBtnMicAaudio().setVisibility(View.VISIBLE);
                    mVideoImg.getBtnMicAaudio().setImageResource(R.drawable.m_name_mike_icon);

                } else {
                    mVideoImg.getBtnMicAaudio().setVisibility(View.GONE);
                }
            } else {
                if (memberInfo.isIsmuted()) {
                    mVideoImg.getBtnMicAaudio().setVisibility(View.VISIBLE);
                    mVideoImg.getBtnMicAaudio().setImageResource(R.drawable.m_name_mike_icon);
                } else {
                    mVideoImg.getBtnMicAaudio().setVisibility(View.GONE);
                }
            }
            // The name initial is set only for a non-empty name, so substring(0, 1) here cannot
            // throw.
            if (mVideoImg.getNoImgName() != null && !TextUtils.isEmpty(memberInfo.getTername())) {
                if (PlatFormTypeUtil.isBox()) {
                    mVideoImg.getNoImgName().setText("");
                } else {
                    mVideoImg.getNoImgName().setText(memberInfo.getTername().substring(0, 1));
                }
            }
        } else if (entry instanceof LCameraEntry) {// 宫格多相机视频
            LCameraEntry mCameraVideoImg = (LCameraEntry) entry;
            if (mCameraVideoImg == null) {
                return;
            }
            if (memberInfo.getAudioDeviceState() == SRState.eSRSdkTerminalAudioDeviceState.eSRSdkTerminalAudioDevice_UnExist.getState()) {
                mCameraVideoImg.getMicAudioBtn().setVisibility(View.VISIBLE);
                mCameraVideoImg.getMicAudioBtn().setImageResource(R.drawable.m_name_unmike_icon);

            } else if (memberInfo.getAudioDeviceState() == SRState.eSRSdkTerminalAudioDeviceState.eSRSdkTerminalAudioDevice_Exist
                    .getState()) {
                if (memberInfo.isIsmuted()) {
                    mCameraVideoImg.getMicAudioBtn().setVisibility(View.VISIBLE);
                    mCameraVideoImg.getMicAudioBtn().setImageResource(R.drawable.m_name_mike_icon);

                } else {
                    mCameraVideoImg.getMicAudioBtn().setVisibility(View.GONE);
                }
            } else {
                if (memberInfo.isIsmuted()) {
                    mCameraVideoImg.getMicAudioBtn().setVisibility(View.VISIBLE);
                    mCameraVideoImg.getMicAudioBtn().setImageResource(R.drawable.m_name_mike_icon);
                } else {
                    mCameraVideoImg.getMicAudioBtn().setVisibility(View.GONE);
                }
            }
            if (mCameraVideoImg.getNoImgName() != null && !TextUtils.isEmpty(memberInfo.getTername())) {
                if (PlatFormTypeUtil.isBox()) {
                    mCameraVideoImg.getNoImgName().setText("");
                } else {
                    mCameraVideoImg.getNoImgName().setText(memberInfo.getTername().substring(0, 1));
                }
            }
        } else if (entry instanceof UsbCameraEntry) {// USB相机
            UsbCameraEntry mUsbVideoImg = (UsbCameraEntry) entry;
            if (mUsbVideoImg == null) {
                return;
            }
            if (memberInfo.getAudioDeviceState() == SRState.eSRSdkTerminalAudioDeviceState.eSRSdkTerminalAudioDevice_UnExist.getState()) {
                mUsbVideoImg.getMicAudioBtn().setVisibility(View.VISIBLE);
                mUsbVideoImg.getMicAudioBtn().setImageResource(R.drawable.m_name_unmike_icon);

            } else if (memberInfo.getAudioDeviceState() == SRState.eSRSdkTerminalAudioDeviceState.eSRSdkTerminalAudioDevice_Exist
                    .getState()) {
                if (memberInfo.isIsmuted()) {
                    mUsbVideoImg.getMicAudioBtn().setVisibility(View.VISIBLE);
                    mUsbVideoImg.getMicAudioBtn().setImageResource(R.drawable.m_name_mike_icon);

                } else {
                    mUsbVideoImg.getMicAudioBtn().setVisibility(View.GONE);
                }
            } else {
                if (memberInfo.isIsmuted()) {
                    mUsbVideoImg.getMicAudioBtn().setVisibility(View.VISIBLE);
                    mUsbVideoImg.getMicAudioBtn().setImageResource(R.drawable.m_name_mike_icon);
                } else {
                    mUsbVideoImg.getMicAudioBtn().setVisibility(View.GONE);
                }
            }
            if (mUsbVideoImg.getNoImgName() != null && !TextUtils.isEmpty(memberInfo.getTername())) {
                if (PlatFormTypeUtil.isBox()) {
                    mUsbVideoImg.getNoImgName().setText("");
                } else {
                    mUsbVideoImg.getNoImgName().setText(memberInfo.getTername().substring(0, 1));
                }
            }
        }
    }



    @Override
    public void updateHandUpCount() {
        // Only message 170 is posted here.
        if (mHandler != null) {
            mHandler.sendEmptyMessage(170);
        }
    }

    private class waitExitClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Leaving from the waiting screen goes through the shared end-or-leave dialog helper
            // with the current presenter.
            EndOrLeaveMeetingDialogUtil.getInstance().exitMeetWaiting(SRVideoActivity.this, meetVideoPrestener);
        }
    }

    private class reconnectExitClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            // Exceptions from cancelReconnect are caught so the click cannot crash the activity.
            try {
                cancelReconnect();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void updateRollControl(boolean isRollCall) {
        try {
            writeToFile("SRVideoActivity.........updateRollControl....testtesttest...isRollCall:" + isRollCall);
            // On box platforms the whole roll-call update is skipped, including share handling,
            // event posting and mode restore.
            if (PlatFormTypeUtil.isBox()) {

                return;
            }
            // Any queued 104 is dropped before 105 is posted, so an earlier 104 cannot run after
            // it.
            if (mHandler != null) {
                mHandler.removeMessages(104);
                mHandler.sendEmptyMessage(105);
            }
            // Share dialog gets the roll-call flag so it can reflect the current state.
            if (shareDialog != null && shareDialog != null) {
                shareDialog.setRollCall(isRollCall);
            }
            // Any open dialog about another member's share is closed when the roll-call state
            // changes.
            if (otherSharingDialog != null) {

                closeOtherSharingDialog();
            }
            EventBusHander.getInstance().handMessageEvent("roll_call_state", isRollCall);

            if (isRollCall) {
                // 关闭共享
                if (sharePicPrestener != null && sharePicPrestener.isBeingShare() && sharePicPrestener.isOwnSendShare()) {
                    // If the response dialog is finished or there is no presenter, sharing stops
                    // at once. Otherwise the pending dual-video request is rejected first, and
                    // sharing stops only when that returns 0. On a non-zero return the share keeps
                    // running.
                    if (ResponseShareDialog.isFinish() || meetVideoPrestener == null) {
                        writeToFile("SRVideoActivity-------共享----开启点名了，停止共享......testtesttest.");
                        requestStopSendShare(true, false, true);
                    } else {
                        writeToFile("SRVideoActivity....testtesttest..开启点名了，需要关闭共享,需要拒绝申请共享.......");
                        int ret = meetVideoPrestener.resposeSendDualVideoProxy(false);
                        if (ret == 0) {
                            writeToFile("SRVideoActivity-------共享----开启点名了，拒绝成功，停止共享....testtesttest...");
                            requestStopSendShare(true, false, true);
                        }
                    }
                }
                ViewEvent.getInstance().changeRollCall(isRollCall);
                // -1 is not 1, so this takes the gallery branch. No chairman toast or 152 message
                // is scheduled while a roll call is active.
                updateConfMode(-1, true);

                viewRollCall(meetVideoPrestener.getRollCallMainTermId());
            } else {

                ViewEvent.getInstance().changeRollCall(isRollCall);
                // When the roll call ends, the mode stored in the presenter is reapplied. The
                // focus lock is then set again from getLockId, if there is one.
                int confmode = meetVideoPrestener.getConfMode();
                // 点名结束后，需要恢复之前的模式
                writeToFile("SRVideoActivity......点名结束了，需要恢复之前的模式...testtesttest....confmode:" + confmode);
                updateConfMode(confmode, true);

                // 恢复之前的焦点画面
                SrcidMemeber lockMember = meetVideoPrestener.getLockId();
                writeToFile("SRVideoActivity......点名结束了，之前的焦点视频...testtesttest....lockMember:" + GsonUtil.gsonString(lockMember));
                if (lockMember != null) {
                    meetVideoPrestener.setLockTerm(lockMember.getTermId(), lockMember.getSrcid());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            writeToFile("SRVideoActivity.........updateRollControl....发生异常了:" + e.getMessage());
        }
    }

    IVideoSceneMgrPrestener videoSceneMgrPrestener;
    ISharePicPrestener sharePicPrestener;
    IMeetVideoPrestener meetVideoPrestener;
    private Handler mHandler;
    private ISRMeetingVideoBusinessService isrMeetingVideoBusinessService;
    private ISRErrorCodeService isrErrorCodeService;
    private boolean isWillDestory;

    /**
     * Returns an empty string when the error-code service is absent, so callers always get
     * non-null text.
     */
    private String getErrorMsg(int moduleId, int errorCode) {
        String msg = "";
        if (isrErrorCodeService == null) {
            return msg;
        }

        msg = isrErrorCodeService.getErrorCodeMsg(this, true, moduleId, errorCode);
        return msg;
    }

    /**
     * Latch: only the first error shows its text and schedules message what after 1000 ms. Later
     * calls are ignored because isWillDestory stays true.
     */
    private void showErrorAndLeave(String msg, int what) {
        if (!isWillDestory) {
            // The message is shown before the delayed leave message is queued, so the text appears
            // first.
            showMsg(msg);
            mHandler.sendEmptyMessageDelayed(what, 1000);
            isWillDestory = true;
        }

    }

    @Override
    public void onPreviewCallback(byte[] data, int width, int height, boolean mirror, int orientation, boolean Isbargraph) {
        // The preview resolution is recorded before the audio-only check, so it stays current even
        // when no frames are sent.
        if (meetVideoPrestener != null) {
            meetVideoPrestener.setCameraClarity(width, height);
        }
        if (meetVideoPrestener == null) {
            PubLogUtil.writeToFile(TAG,"onPreviewCallback===本地预览=meetVideoPrestener=null");
            return;
        }
        // 是否是音频入会
        if (meetVideoPrestener.isAudioMeet()) {
            PubLogUtil.writeToFile(TAG,"onPreviewCallback===audio本地预览");
            return;
        }
        // Only box platforms pass the bargraph flag through. Every other platform sends false.
        if (PlatFormTypeUtil.isBox()) {
            sendLocalData(data, null, width, height, mirror, orientation, Isbargraph);
        } else {
            sendLocalData(data, null, width, height, mirror, orientation, false);
        }
    }

    @Override
    public void onPreviewCallback(ByteBuffer buffer, int width, int height, boolean mirror, int orientation, boolean Isbargraph) {
        // Resolution is recorded even if the frame is later dropped for an audio-only meeting.
        if (meetVideoPrestener != null) {
            meetVideoPrestener.setCameraClarity(width, height);
        }
        if (meetVideoPrestener == null) {
            return;
        }
        // 是否是音频入会
        if (meetVideoPrestener.isAudioMeet()) {
            return;
        }
        // buffer.get(byte[]) copies from the current position and needs remaining() to equal
        // capacity(), or it throws BufferUnderflowException. It also moves the position to the
        // end, so the buffer handed on below is no longer at position 0.
        byte[] data = new byte[buffer.capacity()];
        buffer.get(data);

        if (PlatFormTypeUtil.isBox()) {
            sendLocalData(data, buffer, width, height, mirror, orientation, Isbargraph);
        } else {
            sendLocalData(data, buffer, width, height, mirror, orientation, false);
        }
    }

    /**
     * Message 109 carries the text in obj. Nothing is sent when the handler is null.
     */
    private void showMsg(String msg) {
        if (mHandler != null) {
            Message msgTip = mHandler.obtainMessage();
            msgTip.what = 109;
            msgTip.obj = msg;
            mHandler.sendMessage(msgTip);
        }
    }

    @Override
    public void onPreviewCallback(ByteBuffer yuvBufferY, ByteBuffer yuvBufferV, ByteBuffer yuvBufferU, int width, int height) {
        log.E("setBingChildView===usbCamera==onPreviewCallback.....本地预览回调....22222");
        if (meetVideoPrestener != null) {
            meetVideoPrestener.setCameraClarity(width, height);
        }

        // This overload checks neither for a missing presenter nor for an audio-only meeting.
        // Frames always go to the new-layout local renderer.
        onRendLocalCallBackNewLayout(yuvBufferY, yuvBufferV, yuvBufferU, width, height);
    }

    @Override
    protected boolean isSupportActionBar() {
        return true;
    }

    @Override
    public void onServerOk(int royalEventId) {

    }

    @Override
    public void updateSelectStreams(String screenGuid) {

    }

    @Override
    public void updateScreenBind(List<RLayoutOptions> rLayoutOptions) {

    }

    @Override
    public void updateScreenBindSelects(int current, List<RLayoutOptions> rLayoutOptionsFull, List<RSelectOptionsExtender> rLayoutOptions) {

    }
}
