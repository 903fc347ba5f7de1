package com.fenratia.srpaas.video.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.Toast;
import app.camera.focus.CameraManager;
import com.fenratia.srpaas.base.util.log.SRLog;
import com.fenratia.srpaas.video.R;
import com.fenratia.srpaas.video.contant.Configure;
import com.fenratia.srpaas.video.decoder.DecoderCallback;
import com.fenratia.srpaas.video.event.ConfStateEvent;
import com.fenratia.srpaas.video.listener.MyOrientationDetector;
import com.fenratia.srpaas.video.model.bean.SRConfProperty;
import com.fenratia.srpaas.video.model.impl.ConfigureModelImpl;
import com.fenratia.srpaas.video.prestener.IMeetControlPrestener;
import com.fenratia.srpaas.video.prestener.IMeetVideoPrestener;
import com.fenratia.srpaas.video.prestener.ISharePicPrestener;
import com.fenratia.srpaas.video.prestener.IVideoSceneMgrPrestener;
import com.fenratia.srpaas.video.screencap.ShotScreenUtil;
import com.fenratia.srpaas.video.third.ThirdEvent;
import com.fenratia.srpaas.video.util.CameraVideoUtil;
import com.fenratia.srpaas.video.util.LayoutXmlUtil;
import com.fenratia.srpaas.video.util.ModuleServiceUtil;
import com.fenratia.srpaas.video.util.ParamUtil;
import com.fenratia.srpaas.video.util.RequestPermissionsUtil;
import com.fenratia.srpaas.video.util.SRCommonUtil;
import com.fenratia.srpaas.video.util.ScreenManage;
import com.fenratia.srpaas.video.view.IVideoView;
import com.fenratia.srpaas.video.widget.dialog.TvErrorMsgDialog;

import java.nio.ByteBuffer;
import java.util.Observer;
import org.fenratia.huijian.hd.basemodule.callback.OnLayoutCallBack;
import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.configure.BaseConfiguration;
import org.fenratia.huijian.hd.basemodule.entry.srmeeting.MemberInfo;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.layout.RLayouts;
import org.fenratia.huijian.hd.basemodule.listener.onHdmiScreenListener;
import org.fenratia.huijian.hd.basemodule.modules.srbusiness.srmeetingbusiness.service.ISRMeetingVideoBusinessService;
import org.fenratia.huijian.hd.basemodule.modules.srbusiness.srvideobusiness.listener.ISRLayoutBusinessListener;
import org.fenratia.huijian.hd.basemodule.modules.srbusiness.srvideobusiness.listener.ISRVideoRenderListener;
import org.fenratia.huijian.hd.basemodule.modules.srerrorcode.service.ISRErrorCodeService;
import org.fenratia.huijian.hd.basemodule.modules.srlayout.view.ScrollLayout;
import org.fenratia.huijian.hd.basemodule.plug.VideoPlugManage;
import org.fenratia.huijian.hd.basemodule.util.DisplayUtil;
import org.fenratia.huijian.hd.basemodule.util.MeetingSpUtil;
import org.fenratia.huijian.hd.basemodule.util.ModuleUtil;
import org.fenratia.huijian.hd.basemodule.util.PlatFormTypeUtil;
import org.fenratia.huijian.hd.basemodule.util.StringUtil;
import org.fenratia.pub.PubLogUtil;
import org.fenratia.pub.PubShareConfigure;
import org.fenratia.srpaas.sdk.MeetingService;
import org.fenratia.srpaas.sdk.SRPaasSDK;
import org.fenratia.srpaas.sdk.inter.OnDeviceChangeListener;

/**
 * Meeting screen that joins the conference from intent extras, drives layout and rendering on box
 * and mobile, and handles screen share, HDMI, headset and bluetooth events.
 */
public class SRVideoActivity extends BaseActivity implements IVideoView,Observer, MyOrientationDetector.onOrientationChanged,
        RequestPermissionsUtil.PermissionsListener,ISRLayoutBusinessListener,
        ISRVideoRenderListener,onHdmiScreenListener,OnDeviceChangeListener,DecoderCallback {
    private static final String TAG = SRVideoActivity.class.getName();

    @Override
    public void newTermJoin(MemberInfo termInfo) {
        try {
            writeToFile("**********新终端入会...getTername:" + termInfo.getTername() + " getTermid:" + termInfo.getTermid() + "   getCameraVideoId:" + termInfo.getCameraVideoId() + " isIscamera_on: " + termInfo.isIscamera_on() + " isIsmuted:" + termInfo.isIsmuted() + "*************");
            // In the new layout path the business service builds layouts and this callback
            // converts them to XML layouts, binds them with 1, then reports the join; the old path
            // updates the scene directly.
            if(BaseAppConfigure.isNewLayout){
                if(isrMeetingVideoBusinessService!=null) {
                    isrMeetingVideoBusinessService.updateMemberVideoSence(SRVideoActivity.this, true, termInfo, meetVideoPrestener.getMemberInfoList(), new OnLayoutCallBack() {
                        @Override
                        public void onLayoutCallBackResult(Context context, Object... objects) {
                            RLayouts rLayouts = (RLayouts) objects[0];
                            RLayouts xmlRLayouts = LayoutXmlUtil.getInstance().getXmlRlayouts(SRVideoActivity.this, rLayouts);
                            isrMeetingVideoBusinessService.bindAndUpdateRLayout(1, xmlRLayouts);
                            isrMeetingVideoBusinessService.termJoinOrLeave(xmlRLayouts, true, termInfo);
                        }
                    });
                }
            }else {
                videoSceneMgrPrestener.updateVideoModeSence(SRVideoActivity.this,true,termInfo.getTermid(),-1,meetVideoPrestener.getDuoTermId(),false);
            }
            // Message 170 is sent on both layout paths.
            mHandler.sendEmptyMessage(170);
        }catch (NullPointerException e){
            writeToFile("**********新终端入会异常...getTername:NullPointerException");
            e.printStackTrace();
        }


    }
    private TvErrorMsgDialog tvErrorMsgDialog;
    IVideoSceneMgrPrestener videoSceneMgrPrestener;
    ISharePicPrestener sharePicPrestener;
    IMeetVideoPrestener meetVideoPrestener;
    IMeetControlPrestener meetControlPrestener;
    String confId;
    String confPwd;
    String nickName;
    float density;
    private int mScreenH;
    private int mScreenW;
    private int joinType;
    private SRLog log;
    private String leaveJoinUrl;
    private boolean isStartWait;
    private String token;
    private ScrollLayout mScrollLayout;
    private boolean isDestroy;
    private ISRErrorCodeService isrErrorCodeService;
    private SRConfProperty property;


    private ISRMeetingVideoBusinessService isrMeetingVideoBusinessService;

    private Handler mHandler;

    private RelativeLayout reconnect_layout;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        log.E("SRVideoActivity..屏幕共享..onActivityResult....requestCode:" + requestCode + " ..resultCode:" + resultCode + " data:" + data);
        try {
            if (requestCode == 1) {
                if (data != null && resultCode == RESULT_OK) {
                    // A granted capture is still dropped if sharing is not allowed or a roll call
                    // is running; in both cases the share flag and dual video request are left
                    // untouched.
                    if (!isAllowShare()) {
                        ToastCommomShow(getResources().getString(R.string.sr_forbid_par_share));
                        return;
                    }
                    if (meetVideoPrestener.getRollCall()) {
                        ToastCommomShow(getResources().getString(R.string.sr_roll_calling_please_waiting));
                        return;
                    }

                    sharePicPrestener.setScreenShare(true);
                    meetVideoPrestener.requestStartSendDualVideo();
                    // After a granted capture, message 120 is queued to run 10000 ms (10 s) later,
                    // and the capture result code and intent are handed to ShotScreenUtil for the
                    // capture to use.
                    mHandler.sendEmptyMessageDelayed(120, 10000);
                    ShotScreenUtil.getInstance().setResult(resultCode);
                    ShotScreenUtil.getInstance().setIntent(data);
                    ShotScreenUtil.getInstance().setVideoView(this);
                    log.E("SRVideoActivity....start service ScreenCaptureService...开始屏幕共享...");
                } else {
                    log.E("SRVideoActivity....获取权限失败...不能屏幕共享");
                    sharePicPrestener.setScreenShare(false);
                    // On a denied or empty result, any pending message 104 is cancelled before 105
                    // is sent, so the two are never both handled for this result.
                    mHandler.removeMessages(104);
                    mHandler.sendEmptyMessage(105);
                    Toast.makeText(this, getResources().getString(R.string.sr_screen_share_error), Toast.LENGTH_SHORT)
                            .show();
                }
            } else if (requestCode == Configure.REQUESTCODE_ALBUM) {
                // If data is null this throws a NullPointerException, which is caught below, so no
                // album selection is cleared.
                boolean isClear = data.getBooleanExtra(Configure.CLEAR_ALBUM, false);
                log.E("SRVideoActivity....清除相册的选择...isClear:" + isClear);
                if (isClear)
                    sharePicPrestener.clearSelectPhoto();
            }

        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // Back does nothing unless the plugin dialog flag is set, and super is never called, so
        // the system back action never finishes this activity by itself.
        if (VideoPlugManage.getManager().isOpenDialog) {
            // On box builds, back is ignored while the reconnect layout is showing.
            if (PlatFormTypeUtil.isBox() && reconnect_layout.getVisibility() == View.VISIBLE) {
                return;
            }
            mHandler.sendEmptyMessage(112);
        }
    }

    /**
     * 蓝牙广播监听
     **/
    @Override
    protected void onBluetooth(int status) {
        log.E("SRVideoActivity......onBluetooth.......BluetoothStatusReceiver...蓝牙广播..status:" + status);
        // The bluetooth status is forwarded only once the control presenter exists; earlier
        // broadcasts are only logged.
        if (meetControlPrestener != null)
            meetControlPrestener.onBluetoothStatus(status);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        writeToFile("SRVideoActivity.....系统旋转消息.0000..onConfigurationChanged...orientation:" + newConfig.orientation);
        // super runs first; the screen orientation is then read again before
        // updateOnConfigurationChanged uses it.
        super.onConfigurationChanged(newConfig);
        writeToFile("SRVideoActivity.....系统旋转消息..1111.onConfigurationChanged...orientation:" + newConfig.orientation);
        ParamUtil.getScreenOrientation(this);
        writeToFile("SRVideoActivity.....系统旋转消息..22222.onConfigurationChanged...getRotation:" + CameraManager.getInstance().getRotation());

        updateOnConfigurationChanged();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        writeToFile("SRVideoActivity..生命周期..onCreate()...PubShareConfigure.isMeetingActivity：" + this);
        PubShareConfigure.isMeetingActivity = true;
        final MeetingService meetingService = SRPaasSDK.getInstance().getMeetingService();
        writeToFile("SRVideoActivity....onCreate()....meetingService:" + getApplicationContext().getApplicationInfo().nativeLibraryDir);
        // Without a meeting service the activity clears and finishes before any view, permission
        // or presenter setup, and returns so nothing below runs.
        if (meetingService == null) {
            writeToFile("SRVideoActivity...onCreate....入会失败....");
            clear();
            finish();
            return;
        }
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        RequestPermissionsUtil.getInstance().addPermissions(this);
        RequestPermissionsUtil.getInstance().initConfPermissions(this, 102);
        // File logging and the SDK user command are set up only when both read and write
        // permissions are already granted.
        boolean isRead = RequestPermissionsUtil.getInstance().isReadPermission();
        boolean isWrite = RequestPermissionsUtil.getInstance().isWritePermission();
        if (isRead && isWrite) {
            PubLogUtil.initWriteToFile(BaseConfiguration.isLogFile, true, "/logs/ui");
            SRCommonUtil.setSdkUserCmdToEngine(getApplicationContext(), meetControlPrestener);
        }
        setContentView(PlatFormTypeUtil.isBox() ?
                LayoutInflater.from(this).inflate(R.layout.tv_sr_video_main_layout, null) :
                LayoutInflater.from(this).inflate(R.layout.sr_video_main_layout, null));
        if(BaseAppConfigure.isNewLayout){
            // MaxLayout is replaced by the stored per-meeting value only when setVideoLayoutNum is
            // on; otherwise it keeps its current value.
            if(BaseAppConfigure.LayoutMode.setVideoLayoutNum){
                BaseAppConfigure.LayoutMode.MaxLayout = MeetingSpUtil.getInstance().getMeetingLayoutNum(this);
            }
            log.E("tv多分屏业务....MaxLayout："+BaseAppConfigure.LayoutMode.MaxLayout);
            // The 10001 passed here is the same value passed to the render callback in
            // onFrameYuvCallBack; the two must stay equal.
            ModuleServiceUtil.initModuleService(this,SRVideoActivity.this, SRVideoActivity.this,10001);
            ScreenManage.getInstance().onHdmiScreen(SRVideoActivity.this, SRVideoActivity.this);
        }

        Intent intent = getIntent();
        if (intent != null) {
            confId = intent.getStringExtra("confid");
            confPwd = intent.getStringExtra("conf_pwd");
            nickName = intent.getStringExtra("nickName");
            joinType = intent.getIntExtra("join_type", 0);
            token = intent.getStringExtra("token");
            property = (SRConfProperty) intent.getSerializableExtra("SRConfProperty");
            // The serialized property read from the intent is immediately overwritten by
            // getBeforeReconnectState.
            property = getBeforeReconnectState();
            // The headset speaker flag starts out equal to the speaker flag.
            ConfigureModelImpl.isHeadsetSpeakerOn = ConfigureModelImpl.isSpeakerOn;
        }
        initSendDataParms();
        writeToFile("--------------onCreate()。。。。confId：" + confId + " nickName:  " + nickName + " joinType:" + joinType + "  token:" + token);

        findview();
        if (PlatFormTypeUtil.isBox()) {
            findTvWaitView();
            findTvReconnectView();
        } else {
            findMobileWaitView();
            findMobileReconnectView();
        }
        if (!PlatFormTypeUtil.isBox())
            ConfigureModelImpl.getInstance().setRealPullViewSize(this);

        // Screen width and height are measured before addControlView, which takes them as its
        // size.
        mScreenW = DisplayUtil.getScreenWidthPixels(this);
        mScreenH = DisplayUtil.getScreenHeightPixels(this);
        density = DisplayUtil.getdensity(this);
        int densityDpi = DisplayUtil.getdensityDpi(this);
        log.E("mScreenWidth=====" + mScreenW + " this.mScreenH:" + mScreenH);

        addControlView(mScreenW, mScreenH);
        CameraVideoUtil.getInstance().initCameraPrestener(this, mContext, this);

        CameraVideoUtil.getInstance().registerHdmi(this);
        startMeetingPrestener();
        writeToFile("SRVideoActivity...onCreate().....mScreenW:" + mScreenW + "  mScreenH:" + mScreenH + " density: " + density + "  densityDpi:" + densityDpi + "  is3c: " + PlatFormTypeUtil.is3c() + "  versionNum:" + PubShareConfigure.versionNum);
        isrErrorCodeService = ModuleUtil.getInstance().getISRErrorCodeService(this);

        // Only box builds hide the footer when there is no user action.
        if (PlatFormTypeUtil.isBox())
            noActionHideFootView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        log.E("SRUvcNative 关闭close..closeUvc.");
        PubLogUtil.writeToFile(TAG, "SRVideoActivity------EndOrLeaveMeetingClearData-------onDestroy()...leaveJoinUrl:" + leaveJoinUrl + "   isStartWait:" + isStartWait + "  isDestroy:" + isDestroy);
        writeToFile("20201108===SRVideoActivity..生命周期..onDestroy()..." + this + "------EndOrLeaveMeetingClearData-------onDestroy()...leaveJoinUrl:" + leaveJoinUrl + "   isStartWait:" + isStartWait + "  isDestroy:" + isDestroy);
        ThirdEvent.getInstance().isReconnectMeeting();
        // A non-empty leaveJoinUrl takes priority and is opened once this activity is being
        // destroyed; the isStartWait branch runs only when no such URL is set.
        if (!StringUtil.isEmptyOrNull(leaveJoinUrl)) {
            log.E("SRVideoActivity..EndOrLeaveMeetingClearData...setUrlJoinConfWaitConfId...已经关闭之前的会议，连接入会新的会议...");
            ConfStateEvent.getInstance().openJoinUrlConf(leaveJoinUrl);
        } else {
            if (isStartWait) {
                log.E("SRVideoActivity..EndOrLeaveMeetingClearData..setUrlJoinConfWaitConfId...开始新的会议...");
                ConfStateEvent.getInstance().openJoinUrlConf("");
            }
        }
        CameraVideoUtil.getInstance().unRegisterHdmi(this);
        if(BaseAppConfigure.isNewLayout)
            ScreenManage.getInstance().unRegisterHdmi(this);
        // destroy_2 runs only on non-box platforms; box builds skip it.
        if (!PlatFormTypeUtil.isBox()) {
            destroy_2();
        }

        writeToFile("SRVideoActivity..EndOrLeaveMeetingClearData...生命周期..onDestroy()......end");
        // The dialog is dismissed here so it does not stay attached to a window that is being
        // destroyed.
        if (tvErrorMsgDialog != null)
            tvErrorMsgDialog.dismiss();

    }


    @Override
    public void onForceMuteTips(int obj) {
        // Only codes 1 to 4 show a tip; other values are ignored. Codes 1 and 2 also refresh the
        // participant list.
        switch (obj) {
            case 1:
                log.E("onForceMuteTips...主持人已强制静音...2222");
                showToastMsgToTop(getResources().getString(R.string.sr_chair_force_mute));
                updateParticipantListViewUI(true);
                break;
            case 2:
                showToastMsgToTop(getResources().getString(R.string.sr_chair_cancel_force_mute));
                updateParticipantListViewUI(false);
                break;
            case 3:
                showToastMsgToTop(getResources().getString(R.string.sr_master_agree_apply_speak));
                break;
            case 4:
                showToastMsgToTop(getResources().getString(R.string.sr_master_refuse_apply_speak));
                break;
        }
    }

    @Override
    public void onFrameYuvCallBack(int format, int width, int height, ByteBuffer y, ByteBuffer u, ByteBuffer v, int ypitch, int upitch, int vpitch) {
        try {
            // Each decoded frame is rendered to the main layout, then to the auxiliary display
            // when one exists; any exception is printed and the frame is dropped.
            ModuleServiceUtil.getIsrVideoUILayoutService().onLayoutRenderCallBack(mScrollLayout, ModuleServiceUtil.getIsrLayoutBusinessService(), 10001, format, width, height, 0, y, u, v, ypitch, upitch, vpitch);
            if (ScreenManage.getInstance().getAuxiliaryScreenDisplay() != null) {
                ScreenManage.getInstance().getAuxiliaryScreenDisplay().onLayoutAuxillaryRenderCallBack(format, width, height, 0, y, u, v, ypitch, upitch, vpitch);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onHdmiScreenChange() {
        PubLogUtil.writeToFile("", "SRVideoActivity..onHdmiScreenChange()....屏幕插拔....");
        int screenNum = ScreenManage.getInstance().getDisplayScreen();

        // One screen or fewer means the HDMI screen was unplugged; the auxiliary decoder is
        // cleared before the second activity is started or destroyed.
        if (screenNum <= 1) {//拔出
            log.E("清除辅屏的解码器===========");
            if (ScreenManage.getInstance().getAuxiliaryScreenDisplay() != null)
                ScreenManage.getInstance().getAuxiliaryScreenDisplay().exitConfClearDataAuxillary(false);
        }
        ScreenManage.getInstance().startorDestorySecondActivity(SRVideoActivity.this);
        PubLogUtil.writeToFile("", "SRVideoActivity..onHdmiScreenChange()....屏幕插拔....屏幕个数......screenNum:" + screenNum);
        if(isrMeetingVideoBusinessService!=null) {
            // The display count is read again here instead of reusing screenNum; the resulting
            // layouts are bound with 2.
            isrMeetingVideoBusinessService.updateDisplayCount(SRVideoActivity.this, ScreenManage.getInstance().getDisplayScreen(), new OnLayoutCallBack() {
                @Override
                public void onLayoutCallBackResult(Context context, Object... objects) {
                    RLayouts rLayouts = (RLayouts) objects[0];
                    RLayouts xmlRLayouts = LayoutXmlUtil.getInstance().getXmlRlayouts(SRVideoActivity.this, rLayouts);
                    isrMeetingVideoBusinessService.bindAndUpdateRLayout(2,xmlRLayouts);
                }
            });
        }
    }


    /**
     * 广播监听 耳机状态
     **/
    @Override
    protected void onHeadsetStatus(boolean isHead) {
        log.E("SRVideoActivity....onHeadsetStatus...openOrCloseSpeaker...耳机广播..isHead:" + isHead + "    isHeadsetSpeakerOn:" + ConfigureModelImpl.isHeadsetSpeakerOn);
        // Both branches leave isHeadsetSpeakerOn true. The presenter is told the headset state
        // unless the headset is absent and the flag was false.
        if (isHead == false && ConfigureModelImpl.isHeadsetSpeakerOn == false)
            ConfigureModelImpl.isHeadsetSpeakerOn = true;
        else {
            ConfigureModelImpl.isHeadsetSpeakerOn = true;
            if (meetControlPrestener != null)
                meetControlPrestener.setHeadset(isHead);
        }
    }
}
