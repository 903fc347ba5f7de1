package com.fenratia.srpaas.video.ui.activity;

import android.annotation.SuppressLint;
import android.content.pm.ActivityInfo;
import android.os.Handler;
import android.os.Message;
import android.view.Surface;

import androidx.annotation.NonNull;
import com.fenratia.srpaas.base.util.CommonUtils;
import com.fenratia.srpaas.base.util.log.SRLog;
import com.fenratia.srpaas.common.permission.AndPermission;
import com.fenratia.srpaas.video.R;
import com.fenratia.srpaas.video.decoder.DecoderCallback;
import com.fenratia.srpaas.video.event.CameraEvent;
import com.fenratia.srpaas.video.event.ChatEvent;
import com.fenratia.srpaas.video.event.ConfStateEvent;
import com.fenratia.srpaas.video.event.ControlEvent;
import com.fenratia.srpaas.video.event.LabelEvent;
import com.fenratia.srpaas.video.event.ScreenShareEvent;
import com.fenratia.srpaas.video.event.ShareEvent;
import com.fenratia.srpaas.video.floatview.FloatingView;
import com.fenratia.srpaas.video.listener.MyOrientationDetector;
import com.fenratia.srpaas.video.model.entry.TerSubtitleBean;
import com.fenratia.srpaas.video.model.impl.ConfigureModelImpl;
import com.fenratia.srpaas.video.prestener.IMeetControlPrestener;
import com.fenratia.srpaas.video.prestener.IMeetVideoPrestener;
import com.fenratia.srpaas.video.prestener.ISharePicPrestener;
import com.fenratia.srpaas.video.prestener.IVideoSceneMgrPrestener;
import com.fenratia.srpaas.video.screencap.ShareTimeFloatView;
import com.fenratia.srpaas.video.util.LiuhaiUtil;
import com.fenratia.srpaas.video.util.ModuleServiceUtil;
import com.fenratia.srpaas.video.util.RequestPermissionsUtil;
import com.fenratia.srpaas.video.util.SRCommonUtil;
import com.fenratia.srpaas.video.util.ScreenManage;
import com.fenratia.srpaas.video.view.IVideoView;
import com.usbcamera.event.UsbCameraEvent;

import app.camera.focus.CameraManager;
import java.util.Observer;

import org.fenratia.eventbus.EventBus;
import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.configure.BaseConfiguration;
import org.fenratia.huijian.hd.basemodule.configure.VideoSizeType;
import org.fenratia.huijian.hd.basemodule.entry.srmeeting.MemberInfo;
import org.fenratia.huijian.hd.basemodule.event.MessageEvent;
import org.fenratia.huijian.hd.basemodule.listener.onHdmiScreenListener;
import org.fenratia.huijian.hd.basemodule.modules.srbusiness.srmeetingbusiness.service.ISRMeetingVideoBusinessService;
import org.fenratia.huijian.hd.basemodule.modules.srbusiness.srvideobusiness.listener.ISRLayoutBusinessListener;
import org.fenratia.huijian.hd.basemodule.modules.srbusiness.srvideobusiness.listener.ISRVideoRenderListener;
import org.fenratia.huijian.hd.basemodule.modules.srlayout.view.ScrollLayout;
import org.fenratia.huijian.hd.basemodule.util.GsonUtil;
import org.fenratia.huijian.hd.basemodule.util.ModuleUtil;
import org.fenratia.huijian.hd.basemodule.util.PlatFormTypeUtil;
import org.fenratia.huijian.hd.basemodule.util.StringUtil;
import org.fenratia.pub.PubLogUtil;
import org.fenratia.srpaas.entry.ConfInfoStatus;
import org.fenratia.srpaas.entry.SRError;
import org.fenratia.srpaas.sdk.inter.OnDeviceChangeListener;

/**
 * The activity takes meeting, render, layout, device and permission callbacks and passes them to
 * presenters or to numbered mHandler messages.
 */
public class SRVideoActivity extends BaseActivity implements IVideoView, Observer, MyOrientationDetector.onOrientationChanged, RequestPermissionsUtil.PermissionsListener, ISRLayoutBusinessListener, ISRVideoRenderListener, onHdmiScreenListener, OnDeviceChangeListener,DecoderCallback {
    private static final String TAG = SRVideoActivity.class.getName();
    private boolean isStartObserver;

    IVideoSceneMgrPrestener videoSceneMgrPrestener;

    ISharePicPrestener sharePicPrestener;

    IMeetVideoPrestener meetVideoPrestener;
    IMeetControlPrestener meetControlPrestener;
    String confId;

    private ISRMeetingVideoBusinessService isrMeetingVideoBusinessService;
    private ScrollLayout mScrollLayout;

    private SRLog log;
    private boolean isRecordTips;
    private boolean isEndOrLeave;

    private MessageEvent mSpeakingDelayMsg;

    private Handler mHandler;
    private ShareTimeFloatView shareTimeFloatView;

    @Override
    public void onRenderCallBackCallBack(int termId, int videoId, int videoType, int width, byte[] dataY, byte[] dataU, byte[] dataV, int linesizeY, int linesizeU, int linesizeV) {
        if (isEndOrLeave) {
            return;
        }
        if (!BaseConfiguration.isCheckBack && !PlatFormTypeUtil.isBox()) {
            log.E("newlayout...putRenderCallBack....后台不渲染....start");
            return;
        }
        if (BaseAppConfigure.isNewLayout) {
            //做延时处理，Speaking事件延时到render后处理
            if (mSpeakingDelayMsg != null) {
                MemberInfo info = (MemberInfo) mSpeakingDelayMsg.getObject();
                int cameraId = mSpeakingDelayMsg.getMessageInt();
                int qulity = 1;
                if (mSpeakingDelayMsg.isMessageBoolean() == true)
                    qulity = 2;
                if (info != null) {
                    int infoTermId = info.getTermid();
                    int infoVideoId = info.getCameraVideoId();
                    int eventQualiy = VideoSizeType.getTypeByHeight(qulity, linesizeU);
                    if (infoTermId == termId && infoVideoId == videoId && eventQualiy == cameraId) {
                        if (isrMeetingVideoBusinessService == null)
                            isrMeetingVideoBusinessService = ModuleUtil.getInstance().getSrMeetingVideoBusinessService(this);
                        isrMeetingVideoBusinessService.updateSpeakingDelay();
                    }
                }
            }
            // The same frame goes to the main layout service and then to the auxiliary screen when
            // one exists. The old layout path is used only when isNewLayout is false.
            if (ModuleServiceUtil.getIsrVideoUILayoutService() != null)
                ModuleServiceUtil.getIsrVideoUILayoutService().onLayoutRenderCallBack(mScrollLayout, ModuleServiceUtil.getIsrLayoutBusinessService(), 10001, termId, videoId, videoType, width, dataY, dataU, dataV, linesizeY, linesizeU, linesizeV);
            if (ScreenManage.getInstance().getAuxiliaryScreenDisplay() != null) {
                ScreenManage.getInstance().getAuxiliaryScreenDisplay().onLayoutAuxillaryRenderCallBack(termId, videoId, videoType, width, dataY, dataU, dataV, linesizeY, linesizeU, linesizeV);
            }

        } else if (videoSceneMgrPrestener != null)
            videoSceneMgrPrestener.onRenderCallBack(termId, videoId, videoType, width, dataY, dataU, dataV, linesizeY, linesizeU, linesizeV);
    }

    @Override
    public void onReqDualVideoProxyCallBack(MemberInfo memberInfo) {
        // memberInfo, sharePicPrestener and mHandler must be non-null. Labelling is turned off
        // during our own screen share before the app comes to the front. Message 154 carries the
        // requester's name, a newline and the prompt text.
        writeToFile("-------申请共享弹框-------onReqDualVideoProxyCallBack..termid:" + memberInfo.getTermid());
        if (sharePicPrestener.isBeingShare() && sharePicPrestener.isScreenShare())
            ScreenShareEvent.getInstance().isEnableLabel(false);
        requestBackFront();
        String message = (memberInfo.getTername() + "\n") + getResources().getString(R.string.sr_request_project_is_agree);
        Message mes1 = mHandler.obtainMessage();
        mes1.obj = message;
        mes1.what = 154;
        mHandler.sendMessage(mes1);
    }

    @Override
    public void onRequestPermissionsResult(int requstCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        log.E("RequestPermissionsUtil....onRequestPermissionsResult...requestCode:" + requstCode);
        // AndPermission and RequestPermissionsUtil must both see the result before the read/write
        // check below, which reads the state they update. User commands go to the engine only when
        // both storage permissions are granted.
        AndPermission.onRequestPermissionsResult(this, requstCode, permissions, grantResults);
        RequestPermissionsUtil.getInstance().onRequestPermissionsResult(requstCode, permissions, grantResults);
        super.onRequestPermissionsResult(requstCode, permissions, grantResults);
        if (RequestPermissionsUtil.getInstance().isReadPermission() && RequestPermissionsUtil.getInstance().isWritePermission()) {
            //表示获取到存储读写权限
            SRCommonUtil.setSdkUserCmdToEngine(getApplicationContext(), meetControlPrestener);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        writeToFile("SRVideoActivity.....生命周期..onRestart...");
        // On phones, the share timer float view is hidden when the activity returns during our own
        // screen share.
        if (!PlatFormTypeUtil.isBox() && null != sharePicPrestener && sharePicPrestener.isBeingShare() && sharePicPrestener.isScreenShare() && null != shareTimeFloatView) {
            shareTimeFloatView.hide();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        writeToFile("SRVideoActivity..生命周期..onResume()...confId:" + confId + "  isFinishing:" + isFinishing() + "..." + this);
    }

    @Override
    public void onRollCallTerView() {
        //显示点名框
        try {
            MemberInfo memberInfo = meetVideoPrestener.getMemberInfo(meetVideoPrestener.getCurrentTermId());
            int preterid = meetVideoPrestener.getRollCallMainTermId();
            MemberInfo preMemberInfo = meetVideoPrestener.getMemberInfo(meetVideoPrestener.getSrRollCallTerInfo().getTerm().getTermid());
            boolean openRollCall = meetVideoPrestener.getRollCallBroadCast();
            MemberInfo mainMemberInfo = meetVideoPrestener.getMemberInfo(preterid);

            writeToFile("点名onRollCallTerView..onRollSelectVideoTerm..主会场Ter："+ preterid+ "\n...本人TerId:" + meetVideoPrestener.getCurrentTermId() + "\n...被点名人beRollCallInfo:" + GsonUtil.gsonString(preMemberInfo) + "\n...点名的广播是否开启" + openRollCall + "\n...getRollCall：" + meetVideoPrestener.getRollCall());
            if (memberInfo != null) {
                log.E("点名onRollCallTerView...onRollSelectVideoTerm....本人getTermid:" + memberInfo.getTermid() + "   getTername:" + memberInfo.getTername());
            }
            // There are three roles. The caller shows the called member. The called member is
            // matched by suid, not term id, and shows the caller. Anyone else shows the called
            // member when broadcast is on, and the caller otherwise.
            if (preterid == meetVideoPrestener.getCurrentTermId()) {
                //自己是点名方,显示被点名人
                if (preMemberInfo != null) {
                    if (BaseAppConfigure.isNewLayout) {
                        log.E("点名onRollCallTerView...我是点名方,显示被点名人...在线");
                        TVRollCallLayout(preMemberInfo);
                    } else {
                        writeToFile("点名onRollCallTerView...onRollSelectVideoTerm....我是点名方,显示被点名人...getTermid:" + preMemberInfo.getTermid() + "   getTername;" + preMemberInfo.getTername());
                        viewBeRollCall(preMemberInfo);
                    }
                }
            } else if (memberInfo != null && memberInfo.getSuid() == meetVideoPrestener.getSrRollCallTerInfo().getTerm().getSuid()) {
                //自己是被点名方,显示点名方
                if (BaseAppConfigure.isNewLayout) {
                    TVRollCallLayout(mainMemberInfo);
                } else {
                    writeToFile("点名onRollCallTerView...onRollSelectVideoTerm...我是被点名方,显示点名方");
                    viewRollCall(preterid);
                }
            } else if (openRollCall) {
                //广播开启，显示被点名人
                if (preMemberInfo != null) {
                    if (BaseAppConfigure.isNewLayout) {
                        log.E("点名onRollCallTerView...我是待点名方,显示被点名人...在线");
                        TVRollCallLayout(preMemberInfo);
                    } else {
                        writeToFile("点名onRollCallTerView...onRollSelectVideoTerm...我是待点名方...有广播，显示被点名方....getTermid:" + preMemberInfo.getTermid() + "   getTername;" + preMemberInfo.getTername());
                        viewBeRollCall(preMemberInfo);
                    }
                }
            } else {
                //显示点名方
                writeToFile("点名onRollCallTerView...onRollSelectVideoTerm...我是待点名方...无广播，显示点名方");
                if (BaseAppConfigure.isNewLayout) {
                    TVRollCallLayout(mainMemberInfo);
                } else {
                    viewRollCall(preterid);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRspSendDualVideoCallBack() {
        try {
            // A share that arrives during a roll call is stopped at once. Both branches cancel a
            // pending 104 before posting 105. Only the success path also cancels 120.
            if (meetVideoPrestener.getRollCall()) {
                writeToFile("SRVideoActivity-------当前正在点名中,需要关闭共享.....testtesttest......");
                requestStopSendShare(true, false, false);
                mHandler.removeMessages(104);
                mHandler.sendEmptyMessage(105);
            } else {
                writeToFile("SRVideoActivity-------可以共享了.......testtesttest....");
                mHandler.sendEmptyMessage(171);
                mHandler.removeMessages(104);
                mHandler.sendEmptyMessage(105);
                mHandler.removeMessages(120);
                mHandler.sendEmptyMessage(153);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRspSendDualVideoFailerCallBack(SRError srError) {
        mHandler.removeMessages(120);
        mHandler.removeMessages(104);
        mHandler.sendEmptyMessage(105);
        mHandler.sendEmptyMessage(155);
        String msg = getResources().getString(R.string.sr_fail_reason);
        // msg keeps the generic reason unless srError is present, in which case it is replaced
        // with the mapped error text.
        if (null != srError) {
            writeToFile("SRVideoActivity...您的共享请求被拒绝...getCur_error:" + srError.getCur_error() + "     getBrief_reason:" + srError.getBrief_reason() + "      getDetail_reason:" + srError.getDetail_reason());
            msg = getErrorMsg(srError.getCur_error(), 1);
        } else {
            writeToFile("SRVideoActivity...您的共享请求被拒绝...");
        }
        // This literal server text is mapped to a localized message. An empty or null message
        // falls back to the generic failure reason.
        if (msg.equals("only chariman sendassistvideo")) {
            msg = getResources().getString(R.string.sr_forbid_par_share);
        }
        ToastCommomShow(StringUtil.isEmptyOrNull(msg)? getResources().getString(R.string.sr_fail_reason):msg);
    }

    /**
     * Box devices ignore rotation here. A 180° flip (90↔270 or 0↔180) keeps the screen in the same
     * portrait or landscape class, so updateOnConfigurationChanged is called directly for these
     * four pairs. Every other change is only logged in this first block.
     */
    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    public void onScreenChange(int oldRotation, int rotation) {
        if (PlatFormTypeUtil.isBox()) {
            return;
        }
        try {
            writeToFile("onScreenChange...onConfigurationChanged....oldRotation:" + oldRotation + "  rotation:" + rotation);
            if (oldRotation == Surface.ROTATION_270 && rotation == Surface.ROTATION_90) {
                writeToFile("onConfigurationChanged...onScreenChange....从反向的横屏直接切换成横屏...oldRotation:" + oldRotation + "  rotation:" + rotation);
                CameraManager.getInstance().setRotation(Surface.ROTATION_90);
                updateOnConfigurationChanged();
            } else if (oldRotation == Surface.ROTATION_90 && rotation == Surface.ROTATION_270) {
                writeToFile("onConfigurationChanged...onScreenChange....从横屏直接切换成反向的横屏...oldRotation:" + oldRotation + "  rotation:" + rotation);
                CameraManager.getInstance().setRotation(Surface.ROTATION_270);
                updateOnConfigurationChanged();
            } else if (oldRotation == Surface.ROTATION_0 && rotation == Surface.ROTATION_180) {
                writeToFile("onConfigurationChanged...onScreenChange....从竖屏直接切换成反向的竖屏...oldRotation:" + oldRotation + "  rotation:" + rotation);
                CameraManager.getInstance().setRotation(Surface.ROTATION_180);
                updateOnConfigurationChanged();
            } else if (oldRotation == Surface.ROTATION_180 && rotation == Surface.ROTATION_0) {
                writeToFile("onConfigurationChanged...onScreenChange....从反向的竖屏直接切换成竖屏...oldRotation:" + oldRotation + "  rotation:" + rotation);
                CameraManager.getInstance().setRotation(Surface.ROTATION_0);
                updateOnConfigurationChanged();
            } else {
                writeToFile("onConfigurationChanged...onScreenChange....不直接切换.........");
            }
            // This runs for every rotation, including the flips above. It sets the camera rotation
            // again and locks the requested orientation to match. Any value other than the four
            // Surface constants is only logged.
            if (rotation == Surface.ROTATION_0) {
                writeToFile("VideoCapture.......onScreenChange........onConfigurationChanged...竖屏");
                CameraManager.getInstance().setRotation(Surface.ROTATION_0);
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else if (rotation == Surface.ROTATION_90) {
                writeToFile("VideoCapture......onScreenChange.........onConfigurationChanged...横屏");
                CameraManager.getInstance().setRotation(Surface.ROTATION_90);
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            } else if (rotation == Surface.ROTATION_180) {
                writeToFile("VideoCapture.......onScreenChange........onConfigurationChanged...反向的竖屏");
                CameraManager.getInstance().setRotation(Surface.ROTATION_180);
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT);
            } else if (rotation == Surface.ROTATION_270) {
                writeToFile("VideoCapture.....onScreenChange..........onConfigurationChanged...反向的横屏");
                CameraManager.getInstance().setRotation(Surface.ROTATION_270);
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
            } else {
                writeToFile("VideoCapture..onScreenChange..当前屏幕的方向异常了.........");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onSensorEventChange(boolean isonSensorChanged) {
        log.E("onSensorEventChange....isonSensorChanged:" + isonSensorChanged);
        // The sensor change is forwarded only when the control presenter exists.
        if (meetControlPrestener!=null)meetControlPrestener.setSensorEventChange(isonSensorChanged);
    }

    @Override
    public void onServerError(int code) {
        PubLogUtil.writeToFile(TAG, "服务器返回错误码....SRSdkJni...onServerError:" + code);
        // Server errors are skipped when the handler is gone. Otherwise the code is carried in
        // arg1 of message 167.
        if (mHandler != null) {
            Message msg = mHandler.obtainMessage();
            msg.what = 167;
            msg.arg1 = code;
            mHandler.sendMessage(msg);
        }
    }

    @Override
    public void onStart() {
        writeToFile("SRVideoActivity....onStart..." + isStartObserver + "  getMeetingState: " + meetVideoPrestener.getMeetingState());
        initOrientationListener();//初始化重力感应
        // isStartObserver makes sure the observers and the EventBus are registered only once per
        // instance, even if onStart runs again. meetVideoPrestener, sharePicPrestener and
        // meetControlPrestener must be non-null here, because they are dereferenced before any
        // check.
        if (!isStartObserver) {
            sharePicPrestener.start();
            ControlEvent.getInstance().addObserver(this);
            CameraEvent.getInstance().addObserver(this);
            ShareEvent.getInstance().addObserver(this);
            LabelEvent.getInstance().addObserver(this);
            ConfStateEvent.getInstance().addObserver(this);
            ChatEvent.getInstance().addObserver(this);
            UsbCameraEvent.getInstance().addObserver(this);
            EventBus.getDefault().register(this);
            enableDClickReturn();
            isStartObserver = true;
        } else {
            writeToFile("--------------onStart...不正常:");
        }
        writeToFile("--------------onStart...end...getMicState:" + meetControlPrestener.getMicState());
        super.onStart();
        // The notch check runs only on phones; boxes and pads keep the stored value.
        if (!PlatFormTypeUtil.isBox() && !CommonUtils.isPad(getApplicationContext()))
            ConfigureModelImpl.isHasNotchScreen=LiuhaiUtil.hasNotchScreen(this);
        // This attach is paired with the detach in onStop.
        FloatingView.get().attach(this);

    }

    @Override
    public void onStop() {
        super.onStop();
        FloatingView.get().detach(this);
        writeToFile("SRVideoActivity..生命周期..onStop()...isFinishing:" + isFinishing() + "..." + this);
    }

    @Override
    public void onStopRecordTips() {
        try {
            // A tip is sent only to the current presider, only when the meeting state is 1, and
            // only if isRecordTips is false. A null presenter or handler is caught and printed.
            if (SRCommonUtil.getCurrentPreside(meetVideoPrestener) && meetVideoPrestener.getMeetingState() == 1 && !isRecordTips) {
                mHandler.sendEmptyMessage(146);
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSubtitleInfo(final ConfInfoStatus confInfoStatus) {
        // The work is posted to the UI thread, and confInfoStatus is null-checked inside the
        // runnable. A subtitle is only started here; a stop status does nothing.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (confInfoStatus != null && confInfoStatus.getSubtitle() != null) {
                    TerSubtitleBean bean = new TerSubtitleBean();
                    String msg = confInfoStatus.getSubtitlemsg();
                    bean.setSubtitleInfo(confInfoStatus.getSubtitle());
                    bean.setSubtitle(msg);
                    log.E("onSubtitleInfo:" + msg);
                    if (confInfoStatus.issubtitlestart()) {
                        startTerSubtitle(bean);
                    }
                }
            }
        });
    }

    @Override
    public void onTermListRefresh() {
        mHandler.sendEmptyMessage(116);
    }
}
