package com.fenratia.srpaas.video.ui.activity;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import com.fenratia.srpaas.base.NetBean;
import com.fenratia.srpaas.base.error.AppError;
import com.fenratia.srpaas.base.util.log.SRLog;
import com.fenratia.srpaas.video.R;
import com.fenratia.srpaas.video.decoder.DecoderCallback;
import com.fenratia.srpaas.video.event.CameraEvent;
import com.fenratia.srpaas.video.event.ControlEvent;
import com.fenratia.srpaas.video.listener.MyOrientationDetector;
import com.fenratia.srpaas.video.prestener.IMeetControlPrestener;
import com.fenratia.srpaas.video.prestener.IMeetVideoPrestener;
import com.fenratia.srpaas.video.prestener.ISharePicPrestener;
import com.fenratia.srpaas.video.ui.dialog.UvcPtzPopWindowUtil;
import com.fenratia.srpaas.video.util.CameraVideoUtil;
import com.fenratia.srpaas.video.util.MessageUtil;
import com.fenratia.srpaas.video.util.RequestPermissionsUtil;
import com.fenratia.srpaas.video.util.SRCommonUtil;
import com.fenratia.srpaas.video.util.ScreenManage;
import com.fenratia.srpaas.video.view.IVideoView;
import com.fenratia.srpaas.video.widget.dialog.MoreSetupPopupWindow;
import com.fenratia.srpaas.video.widget.view.VideoControlScene;
import java.util.Observer;
import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.configure.BaseConfiguration;
import org.fenratia.huijian.hd.basemodule.handler.EventBusHander;
import org.fenratia.huijian.hd.basemodule.listener.onHdmiScreenListener;
import org.fenratia.huijian.hd.basemodule.modules.srbusiness.srvideobusiness.listener.ISRLayoutBusinessListener;
import org.fenratia.huijian.hd.basemodule.modules.srbusiness.srvideobusiness.listener.ISRVideoRenderListener;
import org.fenratia.huijian.hd.basemodule.modules.srlayout.view.ScrollLayout;
import org.fenratia.huijian.hd.basemodule.util.GsonUtil;
import org.fenratia.huijian.hd.basemodule.util.PlatFormTypeUtil;
import org.fenratia.huijian.hd.basemodule.util.StringUtil;
import org.fenratia.pub.PubLogUtil;
import org.fenratia.srpaas.sdk.inter.OnDeviceChangeListener;

/**
 * Meeting video screen. It turns remote-control keys, SDK meeting callbacks, network changes and
 * camera results into handler messages and UI updates.
 */
public class SRVideoActivity extends BaseActivity implements IVideoView, Observer,
        MyOrientationDetector.onOrientationChanged, RequestPermissionsUtil.PermissionsListener, ISRLayoutBusinessListener
        , ISRVideoRenderListener, onHdmiScreenListener, OnDeviceChangeListener, DecoderCallback {
    private SRLog log;

    ISharePicPrestener sharePicPrestener;
    IMeetVideoPrestener meetVideoPrestener;
    IMeetControlPrestener meetControlPrestener;
    VideoControlScene mControlVideoScene;
    private ImageButton btnUnLockConf;
    private ImageButton btnMeetRecord;
    private ImageButton btnMeetOnlive;
    private FrameLayout footLayout;
    private ScrollLayout mScrollLayout;
    private Handler mHandler;

    /**
     * Set to true on every meeting error below that leads to leaving: the -100 code and the
     * platform types 1, 100, 107 and 10000.
     */
    private boolean isEndOrLeave;

    private int reconnectTryNum;// 重连会议尝试的次数
    private RelativeLayout reconnect_layout;


    /**
     * Keys handled here still reach super.onKeyDown. Only F6, and DPAD_LEFT while the mute button
     * has focus, are consumed by returning true.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Read once before the switch, so both DPAD_LEFT paging checks use the page that was
        // current when the key arrived.
        final int curScreen = mScrollLayout.getCurScreen();
        writeToFile("am10双屏...onKeyDown()...." + keyCode + " currentPage: " + curScreen + " getChildCount: " + mScrollLayout.getChildCount());
        switch (keyCode) {
            case KeyEvent.KEYCODE_ENDCALL:
                if (PlatFormTypeUtil.isHikTV()) {
                    // The leave request (message 112) is only sent while the reconnect layout is
                    // gone.
                    if (reconnect_layout.getVisibility() == View.GONE) {
                        mHandler.sendEmptyMessage(112);
                    }
                }
                break;
            case KeyEvent.KEYCODE_MENU: {
                if (PlatFormTypeUtil.isHikTV()) {
                    setTvControlVisibility(10, 10);
                }
                break;
            }
            case KeyEvent.KEYCODE_DEL: { // 视频
                log.E("按3c遥控器视频键.....");
                if (PlatFormTypeUtil.is3c()) {
                    mHandler.sendEmptyMessage(103);
                    if (VideoControlScene.getInstance(this).getIsCanClickBtnVideo()) {
                        VideoControlScene.getInstance(this).changeVideoState();
                    }
                }
                break;
            }
            // On am10 the audio dialog is shown, and the key still goes on to the base handler.
            case KeyEvent.KEYCODE_VOLUME_UP:
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                if (PlatFormTypeUtil.isAm10()) {
                    showAudioDialog();
                }
                break;
            case KeyEvent.KEYCODE_ALT_RIGHT:
                if (PlatFormTypeUtil.isAm10()) {
                    log.E("按am10遥控器共享.....");
                    mHandler.sendEmptyMessage(103);
                    VideoControlScene.getInstance(this).changeShareState();
                }
                break;
            case KeyEvent.KEYCODE_PASTE:
                if (PlatFormTypeUtil.isHikTV()) {
                    mHandler.sendEmptyMessage(195);
                }
                break;
            // F1 and F2 make the same call, so on am10 both refresh the screen through
            // ScreenManage.
            case KeyEvent.KEYCODE_F1: // 前翻页功能
                if (PlatFormTypeUtil.isAm10()) {
                    ScreenManage.getInstance().updateAm10Screen(this);
                }
                break;
            case KeyEvent.KEYCODE_F2: // 后翻页功能
                if (PlatFormTypeUtil.isAm10()) {
                    ScreenManage.getInstance().updateAm10Screen(this);
                }
                break;
            case KeyEvent.KEYCODE_F3: // 视频功能
                log.E("按am10遥控器视频键.....");
                if (PlatFormTypeUtil.isAm10()) {
                    mHandler.sendEmptyMessage(103);
                    if (VideoControlScene.getInstance(this).getIsCanClickBtnVideo()) {
                        VideoControlScene.getInstance(this).changeVideoState();
                    }
                }
                break;
            case KeyEvent.KEYCODE_F4:// 调节布局键
                if (PlatFormTypeUtil.isAm10()) {
                    log.E("按am10遥控器布局键.....");
                    mHandler.sendEmptyMessage(103);
                    ControlEvent.getInstance().changeScence();
                } else if (PlatFormTypeUtil.is3c()) {
                    mHandler.sendEmptyMessage(103);
                    log.E("按3c遥控器电脑键.....");
                    VideoControlScene.getInstance(this).changeShareState();
                }
                break;
            case KeyEvent.KEYCODE_F5:
                if (PlatFormTypeUtil.isAm10()) {
                    log.E("按am10遥控器静音键.....");
                    mHandler.sendEmptyMessage(103);
                    VideoControlScene.getInstance(this).changeMuteState();
                } else if (PlatFormTypeUtil.is3c()) {
                    mHandler.sendEmptyMessage(103);
                    log.E("按3c遥控器画中画键.....");
                    ControlEvent.getInstance().changeScence();
                }
                break;
            // Returns true even on other platforms, so F6 never reaches the base handler.
            case KeyEvent.KEYCODE_F6:
                if (PlatFormTypeUtil.isAm10()) {
                    showStreamInfos();
                }
                return true;
            case KeyEvent.KEYCODE_F7:// 红色按钮 离开或结束会议
                if (PlatFormTypeUtil.isAm10()) {
                    log.E("SRVideoActivity...按红色按钮..离开或结束会议....");
                    // Same rule as ENDCALL: no leave request while the reconnect layout is
                    // visible.
                    if (reconnect_layout.getVisibility() == View.GONE) {
                        mHandler.sendEmptyMessage(112);
                    }
                }
                break;
            case KeyEvent.KEYCODE_F10:
            case KeyEvent.KEYCODE_F11:
                // Inverse of the volume-key case: F10 and F11 open the audio dialog on every
                // platform except am10.
                if (!PlatFormTypeUtil.isAm10()) {
                    showAudioDialog();
                }
                break;
            case KeyEvent.KEYCODE_F12: // 静音功能
                if (PlatFormTypeUtil.is3c()) {
                    log.E("按3c遥控器静音键.....");
                    mHandler.sendEmptyMessage(103);
                    VideoControlScene.getInstance(this).changeMuteState();
                }
                break;
            case KeyEvent.KEYCODE_DPAD_LEFT:
                // With the menu bar hidden, left pages back or shows the TV controls. With it
                // visible, the key goes to menu focus.
                if (footLayout.getVisibility() != View.VISIBLE) {
                    if (BaseAppConfigure.isNewLayout) {
                        if (curScreen > 0) {
                            PubLogUtil.writeToFile("", "翻页翻页......ON_KEY_DOWN_LEFT::");
                            mHandler.sendEmptyMessage(182);
                        } else {
                            setTvControlVisibility(10, 10);
                        }
                    } else {
                        // The old layout only pages back when the current page index is above 2,
                        // and after a 500 ms delay. The new layout pages back from any page above
                        // 0, at once.
                        if (curScreen > 2) {
                            mHandler.sendEmptyMessageDelayed(182, 500);
                        } else {
                            setTvControlVisibility(10, 10);
                        }
                    }
                } else {//显示菜单栏
                    boolean focusId = mControlVideoScene.isMuteBtnFocus();
                    log.E("mControlVideoScene....focusId: " + focusId);
                    // Consuming the key keeps focus from moving off the mute button.
                    if (focusId) { //静音焦点时，左键 不做操作
                        return true;
                    }
                }
                break;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                if (footLayout.getVisibility() != View.VISIBLE) {
                    if (!BaseAppConfigure.isNewLayout) {
                        // The old layout pages forward after a 1000 ms delay. The new layout sends
                        // the same message at once.
                        mHandler.sendEmptyMessageDelayed(183, 1000);
                    } else {
                        PubLogUtil.writeToFile("", "翻页翻页......ON_KEY_DOWN_RIGHT::");
                        mHandler.sendEmptyMessage(183);
                    }
                }
                break;
            case KeyEvent.KEYCODE_DPAD_UP:
                setTvControlVisibility(10, 10);
                break;
            case KeyEvent.KEYCODE_DPAD_DOWN:
                setTvControlVisibility(10, 10);
                break;
            case KeyEvent.KEYCODE_ALT_LEFT:
            case KeyEvent.KEYCODE_COPY:
                // 云台控制面板
                if (BaseAppConfigure.isControlPtz) {
                    if (meetVideoPrestener != null) {
                        log.E(" meetVideoPrestener.getPtzControlStatus()===" + (meetVideoPrestener.getPtzControlStatus()) + " : " + CameraVideoUtil.getInstance().getCameraPrestener().getOpenOrCloseCamera());
                        if (!meetVideoPrestener.getPtzControlStatus()) {
                            mHandler.sendEmptyMessage(141);
                            log.E("本地相机状态...getOpenOrCloseCamera:" + CameraVideoUtil.getInstance().getCameraPrestener().getOpenOrCloseCamera());
                            // The panel opens only when getOpenOrCloseCamera returns false. A true
                            // value shows the sr_tv_camera_no_open toast instead.
                            if (!CameraVideoUtil.getInstance().getCameraPrestener().getOpenOrCloseCamera()) {
                                UvcPtzPopWindowUtil.getInstance().openPtzControl(SRVideoActivity.this, footLayout, meetVideoPrestener);
                            } else {
                                ToastCommomShow(getResources().getString(R.string.sr_tv_camera_no_open));
                            }
                        }
                    }
                }
                break;
            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onLiveTips(int status) {
        // Only status 0 counts as stopped. Any other value shows the start-success toast.
        if (status == 0) {
            ToastCommomShow(getResources().getString(R.string.sr_stop_onlive_success));
        } else {
            ToastCommomShow(getResources().getString(R.string.sr_start_onlive_success));
        }
        // 更新直播按钮
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (moreSetupDialog != null) {
                    String[] moresetList = SRCommonUtil.getMoreSetList(getApplicationContext(), meetVideoPrestener, sharePicPrestener);
                    writeToFile("SRVideoActivity...更新直播...moresetList:" + GsonUtil.gsonString(moresetList));
                    moreSetupDialog.updateSetUpAdapter(moresetList, meetControlPrestener.isLockConfState(),
                            meetControlPrestener.getMeetingRecord(), meetControlPrestener.getOnliveConfState(), SRCommonUtil
                                    .getCurrentPreside(meetVideoPrestener));
                }
            }
        });
    }

    /**
     * The three icon callbacks share message 150. arg1 carries the state, arg2 picks the button (1
     * lock, 2 record, 3 live) and obj is the button itself. With no handler yet, the update is
     * dropped.
     */
    @Override
    public void onLockConfIcon(boolean lockstate) {
        if (mHandler != null) {
            Message msg = mHandler.obtainMessage();
            msg.arg1 = StringUtil.BooleanToInt(lockstate);
            msg.arg2 = 1;
            msg.obj = btnUnLockConf;
            msg.what = 150;
            mHandler.sendMessage(msg);
        }
    }

    @Override
    public void onMeetOnliveIcon(int status) {
        if (mHandler != null) {
            Message msg = mHandler.obtainMessage();
            msg.arg1 = status;
            msg.arg2 = 3;
            msg.obj = btnMeetOnlive;
            msg.what = 150;
            mHandler.sendMessage(msg);
        }
    }

    @Override
    public void onMeetRecordIcon(int status) {
        if (mHandler != null) {
            Message msg = mHandler.obtainMessage();
            msg.arg1 = status;
            msg.arg2 = 2;
            msg.obj = btnMeetRecord;
            msg.what = 150;
            mHandler.sendMessage(msg);
        }
    }

    /**
     * Code -100 ends the meeting at once, whatever the error's platform type and even while
     * reconnecting.
     */
    @Override
    public void onMeetingError(AppError error) {
        if (error != null && error.getCode() == -100) {
            writeToFile("SRVideoActivity...onMeetingError....sdk提示，上次入会成功了，但是没有退会...");
            isEndOrLeave = true;
            log.E("isEndOrLeave..SRSdkJni.....onMeetingError.......333..");
            showMsg(getResources().getString(R.string.sr_join_meet_failer));
            endOrLeave(false, "正常退出");
            return;
        }
        // While reconnecting, each failure uses one retry: message 178 now and message 101 after
        // reconnectTime. With reconnectNum 3, failures one to three retry, and the fourth falls
        // through to the error-and-leave path.
        if (reconnect_layout.getVisibility() == View.VISIBLE) {// 此时是在重连会议，入会失败
            writeToFile("SRVideoActivity...onMeetingError....重连会议，入会失败....reconnectTryNum=" + (reconnectTryNum)
                    + "   reconnectNum:" + BaseConfiguration.reconnectNum + "     error:" + GsonUtil.gsonString(error));
            if (reconnectTryNum < BaseConfiguration.reconnectNum) {
                reconnectTryNum = reconnectTryNum + 1;
                mHandler.sendEmptyMessage(178);
                mHandler.sendEmptyMessageDelayed(101, BaseConfiguration.reconnectTime);
                return;
            }
        }

        // Fallback text, used when error is null or its platform type matches no case.
        String msg = getResources().getString(R.string.sr_join_meet_failer);
        if (error != null) {
            writeToFile("SRVideoActivity----------onMeetingError...:" + GsonUtil.gsonString(error));
            switch (error.getPlatformType()) {
                case 1:
                    msg = getErrorMsg(error.getErrCode(), error.getPlatformType());
                    // An empty code lookup falls back to the text built from the error reason.
                    if (StringUtil.isEmptyOrNull(msg)) {
                        msg = getErrorMsg(error.getErrReason());
                    }
                    isEndOrLeave = true;
                    log.E("isEndOrLeave....SRSdkJni...onMeetingError.......777..");
                    break;
                case 100:
                    // errCode 0 means the join message is chosen by getCode rather than by
                    // errCode.
                    if (error.getErrCode() == 0) {
                        msg = MessageUtil.getInstance().getJoinMeetMessage(getApplicationContext(), error.getCode());
                    } else {
                        msg = getErrorMsg(error.getErrCode(), error.getPlatformType());
                    }
                    isEndOrLeave = true;
                    log.E("isEndOrLeave....SRSdkJni...onMeetingError.......666..");
                    break;
                case 107:
                    msg = getErrorMsg(error.getErrCode(), error.getPlatformType());
                    isEndOrLeave = true;
                    log.E("isEndOrLeave.....SRSdkJni..onMeetingError.......555..");
                    break;
                // Uses the default join-failed text but still marks the meeting as ending.
                case 10000:
                    isEndOrLeave = true;
                    log.E("isEndOrLeave...SRSdkJni....onMeetingError.......444..");
                    break;
            }
        }
        writeToFile("SRVideoActivity...onMeetingError....离开会议...getVisibility:" +
                reconnect_layout.getVisibility() + "  reconnectTryNum:" + reconnectTryNum + "  reconnectNum:"
                + BaseConfiguration.reconnectNum + "   error:" + GsonUtil.gsonString(error));

        // Every error not handled above ends here, including platform types that leave
        // isEndOrLeave unchanged.
        showErrorAndLeave(msg, 140);
    }

    @Override
    public void onMultiWindowModeChanged(boolean isInMultiWindowMode, Configuration newConfig) {
        super.onMultiWindowModeChanged(isInMultiWindowMode, newConfig);
        log.E("SRVideoActivity.......onMultiWindowModeChanged....isInMultiWindowMode:" + isInMultiWindowMode + "   orientation:" + newConfig.orientation);
        if (isInMultiWindowMode) {
            log.E("SRVideoActivity.......onMultiWindowModeChanged....进入分屏了....");
        } else {
            log.E("SRVideoActivity.......onMultiWindowModeChanged....退出分屏了....");
        }
    }

    private MoreSetupPopupWindow moreSetupDialog;

    @Override
    protected void onNetworkConnected(NetBean type) {
        // A null type only skips logging. The network refresh and the connect_ws event still
        // happen.
        if (type != null) {
            writeToFile("onNetworkConnected.....网络连接成功....getType=" + type.getType() + "  getNetType:" + type.getNetType());
        }
        updateCurrentNetWork();
        EventBusHander.getInstance().handMessageEvent("connect_ws", "");
    }

    @Override
    protected void onNetworkDisConnected() {
        writeToFile("onNetworkDisConnected....网络断开....");
    }

    /**
     * The local camera opens only when the meeting camera is on and permission gave isOpen true.
     * The cached camera state is cleared first.
     */
    @Override
    public void onOpenCamera(boolean isOpen) {
        try {
            writeToFile("RequestPermissionsUtil....是否打开相机..isCamera:" + isOpen + " isMeetCameraOn:" + meetVideoPrestener.isMeetCameraOn());
            if (meetVideoPrestener.isMeetCameraOn()) {
                if (isOpen) {
                    CameraVideoUtil.getInstance().getCameraPrestener().setCacheCameraState(false);
                    CameraEvent.getInstance().openLocalCamera(true);
                }
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        writeToFile("SRVideoActivity..生命周期...onPause()....." + "isFinishing:" + isFinishing() + "..." + this);
        // On non-box platforms a finishing activity is torn down in onPause instead of waiting for
        // onDestroy.
        if (!PlatFormTypeUtil.isBox()) {
            if (isFinishing()) {
                destroy_2();
            }
        }
    }

    @Override
    public void onPreviewCallback(byte[] camdata, int width, int height, int ImageFormat) {
        if (meetVideoPrestener != null) {
            meetVideoPrestener.setCameraClarity(width, height);
        }
    }

}
