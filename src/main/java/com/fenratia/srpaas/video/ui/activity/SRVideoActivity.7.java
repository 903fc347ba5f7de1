package com.fenratia.srpaas.video.ui.activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.srpaas.capture.constant.CameraEntry;
import com.fenratia.srpaas.base.util.CommonUtils;
import com.fenratia.srpaas.base.util.log.SRLog;
import com.fenratia.srpaas.base.util.receiver.BluetoothStatusReceiver;
import com.fenratia.srpaas.base.util.receiver.HeadStatusReceiver;
import com.fenratia.srpaas.video.R;
import com.fenratia.srpaas.video.decoder.DecoderCallback;
import com.fenratia.srpaas.video.listener.MyOrientationDetector;
import com.fenratia.srpaas.video.model.entry.BufData;
import com.fenratia.srpaas.video.prestener.ILabelPrestener;
import com.fenratia.srpaas.video.prestener.IMeetControlPrestener;
import com.fenratia.srpaas.video.prestener.IMeetVideoPrestener;
import com.fenratia.srpaas.video.prestener.ISharePicPrestener;
import com.fenratia.srpaas.video.prestener.IVideoSceneMgrPrestener;
import com.fenratia.srpaas.video.screencap.ScreenCaptureService;
import com.fenratia.srpaas.video.screencap.ShotScreenUtil;
import com.fenratia.srpaas.video.ui.dialog.EndOrLeaveMeetingDialogUtil;
import com.fenratia.srpaas.video.util.RequestPermissionsUtil;
import com.fenratia.srpaas.video.view.IVideoView;
import com.fenratia.srpaas.video.widget.view.VideoControlScene;
import java.nio.ByteBuffer;
import java.util.Observer;
import java.util.concurrent.BlockingQueue;
import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.configure.BaseConfiguration;
import org.fenratia.huijian.hd.basemodule.listener.onHdmiScreenListener;
import org.fenratia.huijian.hd.basemodule.modules.srbusiness.srmeethistorybusiness.service.ISRMeetHistoryBusinessService;
import org.fenratia.huijian.hd.basemodule.modules.srbusiness.srvideobusiness.listener.ISRLayoutBusinessListener;
import org.fenratia.huijian.hd.basemodule.modules.srbusiness.srvideobusiness.listener.ISRVideoRenderListener;
import org.fenratia.huijian.hd.basemodule.modules.srlayout.view.ScrollLayout;
import org.fenratia.huijian.hd.basemodule.util.DisplayUtil;
import org.fenratia.huijian.hd.basemodule.util.ModuleUtil;
import org.fenratia.huijian.hd.basemodule.util.PlatFormTypeUtil;
import org.fenratia.huijian.hd.basemodule.util.StringUtil;
import org.fenratia.huijian.hd.basemodule.util.SystemUtils;
import org.fenratia.pub.PubShareConfigure;
import org.fenratia.srpaas.entry.MeetingInfo;
import org.fenratia.srpaas.sdk.SRPaas;
import org.fenratia.srpaas.sdk.inter.OnDeviceChangeListener;

/**
 * 视频会议Activity
 */
public class SRVideoActivity extends BaseActivity implements IVideoView,
        Observer, MyOrientationDetector.onOrientationChanged,
        RequestPermissionsUtil.PermissionsListener, ISRLayoutBusinessListener,
        ISRVideoRenderListener,
        onHdmiScreenListener, OnDeviceChangeListener,DecoderCallback {
    private static final String TAG = SRVideoActivity.class.getName();
    private SRLog log;

    private static Thread mFrameThread = null ;
    private static boolean isCameraCapture = false ;
    private Handler mHandler;
    private long m_OutFpsBaseTimeMs;       //控制外发帧率
    private long m_OutFpsTimeCounter = 0;
    private long m_StartTimeMillis = 0;
    private BlockingQueue<Object> mFrameList;
    Runnable frameRunnable;

    VideoControlScene mControlVideoScene;
    private ScrollLayout mScrollLayout;
    IVideoSceneMgrPrestener videoSceneMgrPrestener;
    ISharePicPrestener sharePicPrestener;
    IMeetVideoPrestener meetVideoPrestener;
    IMeetControlPrestener meetControlPrestener;
    ILabelPrestener labelPrestener;
    private int currentSenceMode;

    private RelativeLayout reconnect_layout, land_reconnect_layout, port_reconnect_layout;
    private RelativeLayout meet_loading;
    private RelativeLayout meet_waiting, land_meet_waiting, port_meet_waiting;
    private TextView toast_txt;
    private ImageButton btnBackSpeaker;
    private FrameLayout  footLayout, headLayout;
    private LinearLayout share_time_layout, meetStateLayout;

    /**
     * Readers of mFrameList must unpack the array as data, width, height in that order. offer does
     * not block, so on a full bounded queue the frame is dropped and nothing reports it.
     */
    private void putVideoFrame(byte[] bytFrame, int width, int height) {
        synchronized (mFrameList) {
            Object[] objs = new Object[3];
            objs[0] = bytFrame;
            objs[1] = width;
            objs[2] = height;
            mFrameList.offer(objs);
        }
    }

    private void sendDataNative(byte[] data ,int width ,int height){
        // Frames that arrive before meeting state 1 are dropped, not buffered. They always go out
        // with rotation 0 and no mirroring.
        if(meetVideoPrestener!=null&&meetVideoPrestener.getMeetingState()==1){
            meetVideoPrestener.sendDataStreamData(SRPaas.SRVideoStreamType.kSRVideoStream.getValue(),
                    data,width,height,
                    0,
                    false,data.length);
        }

    }

    private void sendLocalData(byte[] data, ByteBuffer dataBuffer, int width,
                               int height, boolean isEnableCw180, int nRotate, boolean isFrontMirror) {
        // Frames are queued before the rate check below, so the queue gets every frame, throttled
        // or not.
        if (!PlatFormTypeUtil.isNativePreview()) { //根据用哪个图像库来区分
            putVideoFrame(data, width, height);
            if (isCameraCapture == false) {
                isCameraCapture = true;
            }
            // The thread and the capture flag are static, so one frame thread serves every
            // instance of this Activity and is started only while none exists.
            if (mFrameThread == null) {
                log.E("deadTest===onPreviewCallback..frameRunnable.ByteBuffer....启动.线程.2222===" + PlatFormTypeUtil.isNativePreview());
                mFrameThread = new Thread(frameRunnable);
                mFrameThread.start();
            }
        }

        // On this device model the caller's rotation and 180-degree flag are always overridden.
        if (Build.MODEL.equals("ZW02")) {
            isEnableCw180 = true;
            nRotate = 1;
        }


        // The first frame only records the start time and is always sent. After that a frame is
        // sent only while the counter is at or below the elapsed time, and each sent frame moves
        // the counter on by one base interval. For example, with a 66 ms base, frames at 10, 40
        // and 70 ms elapsed are sent, dropped and sent, and the counter goes 0, 66, 132. After a
        // long gap, frames pass back to back until the counter catches up. With a zero base,
        // nothing is ever dropped.
        long nCurrTime = System.currentTimeMillis();
        if (m_StartTimeMillis == 0)
            m_StartTimeMillis = nCurrTime;
        else {
            long millis = m_StartTimeMillis;
            if (m_OutFpsTimeCounter <= (nCurrTime - millis)) {
                m_OutFpsTimeCounter += m_OutFpsBaseTimeMs;
            } else {
                return;
            }
        }

        // One BufData is reused for every frame, so it only ever holds the latest frame's fields.
        if (bufData == null) {
            bufData = new BufData();
        }
        bufData.setData(data);
        bufData.setHeight(height);
        bufData.setWidth(width);
        bufData.setMirror(isFrontMirror);
        bufData.setRotation(nRotate);
        bufData.setRotation(isEnableCw180);

        // Unlike sendDataNative, this path sends whatever the meeting state.
        if (meetVideoPrestener != null) {
            meetVideoPrestener.sendDataStreamData(SRPaas.SRVideoStreamType.kSRVideoStream.getValue(),
                    bufData.getData(),
                    bufData.getWidth(),
                    bufData.getHeight(),
                    bufData.getRotation(),
                    bufData.isMirror(),bufData.getData().length);
        }

    }
    private boolean isReceiver = false;
    private void registerReceiver() {
        // The flag makes repeated calls register the headset and Bluetooth receivers only once.
        // Box platforms never register them.
        if (!PlatFormTypeUtil.isBox() && !isReceiver) {
            isReceiver = true;
            log.E("SRVideoActivity........registerReceiver....蓝牙，耳机广播......");
            HeadStatusReceiver.registerHeadSetReceiver(this);
            BluetoothStatusReceiver.registerBluetoothSetReceiver(this);
        }
    }

    private void requestBackFront() {
        if (!BaseConfiguration.isCheckBack) {
            if (!PlatFormTypeUtil.is3288() || !PlatFormTypeUtil.is3c()) {
                log.E("SRVideoActivity..后台收到申请....返回前台....");
                Intent intent = new Intent(getApplicationContext(),
                        SRVideoActivity.class);
                intent.addCategory(Intent.CATEGORY_LAUNCHER);
                intent.setAction(Intent.ACTION_MAIN);
                // The application context is not an Activity, so NEW_TASK is required.
                // REORDER_TO_FRONT brings an existing instance forward instead of creating a
                // second one.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                getApplicationContext().startActivity(intent);
            }
        }
    }

    private void requestScreenShare(){
        int currentapiVersion = Build.VERSION.SDK_INT;
        if (currentapiVersion >= Build.VERSION_CODES.LOLLIPOP) {//API 5.0以上，支持录屏分享
            MediaProjectionManager mediaProjectionManager = (MediaProjectionManager)
                    getSystemService(Context.MEDIA_PROJECTION_SERVICE);
            log.E("SRVideoActivity....开始共享屏幕");
            try{
                // The result comes back with request code 1. The manager is handed to
                // ShotScreenUtil right after the request is made, before any result arrives.
                startActivityForResult(
                        mediaProjectionManager.createScreenCaptureIntent(),
                        1);
                ShotScreenUtil.getInstance().setMediaProjectionManager(mediaProjectionManager);
            }catch (ActivityNotFoundException ex) {
                // Pending message 104 is removed and 105 posted so the share UI is rolled back
                // when the system capture screen cannot start.
                mHandler.removeMessages(104);
                //如果系統界面不存在,则不允许发起共享
                mHandler.sendEmptyMessage(105);
                Toast.makeText(SRVideoActivity.this, getResources().getString(R.string.sr_no_support_share), Toast.LENGTH_SHORT).show();
            }
        }else {
            //API 5.0以下，暂不支持录屏分享
            mHandler.removeMessages(104);
            mHandler.sendEmptyMessage(105);
            Toast.makeText(SRVideoActivity.this, getResources().getString(R.string.sr_no_support_share), Toast.LENGTH_SHORT).show();
        }
    }
    private void requestStartSendShare(boolean isRequest) {
        try {
            if (isRequest) {
                writeToFile("requestStartSendShare.....申请共享........");
                meetVideoPrestener.requestStartSendDualVideo();
            } else {
                writeToFile("requestStartSendShare.....开始共享........");
                mScrollLayout.setOnScroll(true);
                meetVideoPrestener.requestStartSendDualVideo();
                // Only a started share, not a request, enables scrolling and posts message 120 ten
                // seconds later.
                mHandler.sendEmptyMessageDelayed(120,10000);
            }

        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }



    private void requestStopSendShare(boolean isUpdateView,
                                     boolean isRequestShare, boolean isRemoveView) {
        try {
            // Message 194 is posted and the timer stopped before the stop request, so both happen
            // even if a null presenter later ends the method.
            mHandler.sendEmptyMessage(194);
            stopTimer(true);
            writeToFile("requestStopSendShare....STOP_SHARE....本人停止共享了.testtesttest...isUpdateView:"+isUpdateView+"  isRequestShare:"+isRequestShare+"  isRemoveView:"+isRemoveView);
            //清除标注
           meetControlPrestener.setAllowLabel(false);
            meetVideoPrestener.requestStopSendDualVideo();
            if (sharePicPrestener.isScreenShare()) {
                // 本机停止共享
                writeToFile("requestStopSendShare....STOP_SHARE....本人停止桌面共享了..testtesttest..");
                if (!BaseAppConfigure.isNewLayout) {
                    videoSceneMgrPrestener.isShowOrHideSmallVideo(false);
                }
                // The capture service is stopped before the screen-share flag is cleared. Another
                // party's share is accepted only after our own share has stopped.
                stopService(new Intent(SRVideoActivity.this,
                        ScreenCaptureService.class));
                sharePicPrestener.setScreenShare(false);
                if (isRequestShare) {
                    writeToFile("requestStopSendShare...停止桌面共享后，同意别人的共享..testtesttest...end");
                    meetVideoPrestener.resposeSendDualVideoProxy(true);
                }
            } else {
                writeToFile("requestStopSendShare.....STOP_SHARE....本人停止图片共享了..testtesttest..");
                sharePicPrestener.stopShareCallBack();
                if (isRemoveView) {
                 videoSceneMgrPrestener.removeShareOwnSence(this,isRequestShare);
                }
            }
            // 103 and 100 are the show and hide requests for the head and foot bars, as the
            // toggles in setMobileControlVisibility use them.
            if (isUpdateView) {
                labelPrestener.setLabeling(false);
                mHandler.sendEmptyMessage(155);
                sharePicPrestener.clearShareData();
                mHandler.sendEmptyMessage(103);
                isVisibleLeftLayout(true);
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }


    private void resetMainTagViewPosition(boolean isShowStatusBar) {
        // With a status bar, each view is pushed down by its height. Without one, only the
        // dimension offsets apply.
        if (isShowStatusBar) {
            setTitleMarginTop(meetStateLayout, SystemUtils.getStatusBarHeight(this));
            setTitleMarginTop(btnBackSpeaker, SystemUtils.getStatusBarHeight(this) + mContext.getResources().getDimensionPixelOffset(R.dimen.sr_right_icon_space));
            setTitleMarginTop(share_time_layout, SystemUtils.getStatusBarHeight(this) + mContext.getResources().getDimensionPixelOffset(R.dimen.sr_share_toast_top));
            setTitleMarginTop(toast_txt, SystemUtils.getStatusBarHeight(this));

        } else {
            setTitleMarginTop(meetStateLayout, 0);
            setTitleMarginTop(btnBackSpeaker, mContext.getResources().getDimensionPixelOffset(R.dimen.sr_right_icon_space));
            setTitleMarginTop(share_time_layout,  mContext.getResources().getDimensionPixelOffset(R.dimen.sr_share_toast_top));
            setTitleMarginTop(toast_txt,0);
        }

    }

    private ISRMeetHistoryBusinessService isrMeetHistoryBusinessService;
    private void saveCurrentMeetHistory(boolean isReplace, MeetingInfo meetingInfo) {
        // Nothing is saved for a null meeting or one never joined. The service is looked up once
        // and then kept.
        if (meetingInfo == null) {
            return;
        }
        if (!meetingInfo.isJoinMeet()) {
            //未进行与会不存历史
            return;
        }
        if (isrMeetHistoryBusinessService == null) {
            isrMeetHistoryBusinessService = ModuleUtil.getInstance().getSrMeetHistoryBusinessService(this);
        }
        // Replace overwrites the stored record. Otherwise a new entry is saved, stamped with the
        // current formatted time.
        if (isReplace) {
            isrMeetHistoryBusinessService.setMeetHistory(meetingInfo);
        } else {
            isrMeetHistoryBusinessService.saveJoinMeetHistory(meetingInfo, CommonUtils.getFormatTime(System.currentTimeMillis()));
        }
    }

    BufData bufData;

    private void setCurrentReconnectState(int state) {
        try {
            if (reconnect_layout != null) {
                reconnect_layout.setVisibility(state);
            }
            // Width greater than height counts as landscape, so a square screen takes the portrait
            // layout. Both children are toggled even when hiding, and the parent's state decides
            // what is seen.
            if (DisplayUtil.getScreenWidthPixels(this) >
                    DisplayUtil.getScreenHeightPixels(this)) {
                if (land_reconnect_layout != null) {
                    land_reconnect_layout.setVisibility(View.VISIBLE);
                }
                if (port_reconnect_layout != null) {
                    port_reconnect_layout.setVisibility(View.GONE);
                }
                log.E("setCurrentReconnectState...............横屏");
            } else {
                if (port_reconnect_layout != null) {
                    port_reconnect_layout.setVisibility(View.VISIBLE);
                }
                if (land_reconnect_layout != null) {
                    land_reconnect_layout.setVisibility(View.GONE);
                }
                log.E("setCurrentReconnectState...............竖屏");
            }

            // Showing the reconnect view always hides the waiting view, so the two never show
            // together. The global reconnect flag follows the state given.
            if (state == View.GONE) {
                PubShareConfigure.isReconnecting = false;
            } else {
                PubShareConfigure.isReconnecting = true;
                setCurrentWaitState(View.GONE);
            }
        }  catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void setCurrentWaitState(int state) {
        try {

            // Hiding the wait state also closes the waiting dialog.
            if (state == View.GONE) {
                EndOrLeaveMeetingDialogUtil.getInstance().closeWaitingDialog(false);

                meet_waiting.setVisibility(View.GONE);
            } else {
                meet_waiting.setVisibility(View.VISIBLE);
                if (DisplayUtil.getScreenWidthPixels(this) >
                        DisplayUtil.getScreenHeightPixels(this)) {
                    if (land_meet_waiting != null) {
                        land_meet_waiting.setVisibility(View.VISIBLE);
                    }
                    if (port_meet_waiting != null) {
                        port_meet_waiting.setVisibility(View.GONE);
                    }
                    log.E("setCurrentWaitState...............横屏");
                } else {
                    if (port_meet_waiting != null) {
                        port_meet_waiting.setVisibility(View.VISIBLE);
                    }
                    if (land_meet_waiting != null) {
                        land_meet_waiting.setVisibility(View.GONE);
                    }
                    log.E("setCurrentReconnectState...............竖屏");
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setMobileControlVisibility(MotionEvent event) {
        try {
            writeToFile("setMobileControlVisibility....测试当前相机的状态....isCode:"+((CameraEntry.b) null).b+"    isRender:"+((CameraEntry.b) null).a
                    +"     当前模式:"+currentSenceMode+"    footLayout:"+footLayout.getVisibility()+"    headLayout:"+headLayout.getVisibility());

            // Touches are ignored while loading, while waiting, or when the meeting state is not
            // 1. With a null presenter the state check is skipped.
            if(event==null){
                writeToFile("setMobileControlVisibility........会议加载中....event is null !!!,return.");
                return;
            }
            if (meet_loading != null && meet_loading.getVisibility() == View.VISIBLE) {
                writeToFile("setMobileControlVisibility........会议加载中....");
                return;
            }
            if (meet_waiting != null && meet_waiting.getVisibility() == View.VISIBLE) {
                //等候中
                writeToFile("setMobileControlVisibility........会议等候中....");
                return;
            }
            if (meetVideoPrestener != null && meetVideoPrestener.getMeetingState() != 1) {
                //会议不成功
                writeToFile("setMobileControlVisibility......当前会议不成功......");
                return;
            }
            if (mControlVideoScene != null) {
                boolean isHeadFocusable = mControlVideoScene.getCurrentHeadFocusable(event);
                boolean isFootFocusable = mControlVideoScene.getCurrentFootFocusable(event);
                // A touch on the head or foot area on a pad with a foot dialog hides only the foot
                // (141). Other dialogs or labeling hide both bars (100). Otherwise both bars are
                // shown.
                if (isHeadFocusable || isFootFocusable) {
                    if (CommonUtils.isPad(getApplicationContext()) && isHaveFootDialog()) {
                        writeToFile("setMobileControlVisibility...onKeyDown.......pad弹框,隐藏foot...");
                        mHandler.sendEmptyMessage(141);
                    } else if (CommonUtils.isPad(getApplicationContext()) && isHaveDialog() && !PlatFormTypeUtil.isBox()) {
                        writeToFile("setMobileControlVisibility...onKeyDown......pad弹框,隐藏head和foot.......");
                        mHandler.sendEmptyMessage(100);
                    } else if (sharePicPrestener.isBeingShare() && labelPrestener.isLabeling()) {
                        writeToFile("setMobileControlVisibility...onKeyDown......正在标注,隐藏head和foot.......");
                        mHandler.sendEmptyMessage(100);
                    } else {
                        writeToFile("setMobileControlVisibility...onKeyDown..00....显示...isHaveFootDialog:" + isHaveFootDialog() + "   isHaveDialog:" + isHaveDialog());
                        mHandler.sendEmptyMessage(103);
                    }
                } else if (sharePicPrestener.isBeingShare() && sharePicPrestener.isOwnSendShare()) {

                    writeToFile("setMobileControlVisibility...正在共享.......isLabeling:" + labelPrestener.isLabeling() + "    isScreenShare:" + sharePicPrestener.isScreenShare());

                    // During our own share, labeling always hides the bars. Screen share toggles
                    // them, and picture share shows them.
                    if (sharePicPrestener.isScreenShare()) {
                        if (labelPrestener.isLabeling()) {
                            writeToFile("setMobileControlVisibility...onKeyDown..11....隐藏");
                            mHandler.sendEmptyMessage(100);
                        } else {
                            // This toggles the bars: if either one is hidden both are shown,
                            // otherwise both are hidden.
                            if ((footLayout!=null && footLayout.getVisibility() != View.VISIBLE)||(
                                    headLayout!=null&&headLayout.getVisibility() != View.VISIBLE)) {
                                writeToFile("setMobileControlVisibility...onKeyDown..111....显示");
                                mHandler.sendEmptyMessage(103);
                            } else {
                                writeToFile("setMobileControlVisibility...onKeyDown...1111...隐藏.....");
                                mHandler.sendEmptyMessage(100);
                            }
                        }
                    } else {
                        if (labelPrestener.isLabeling()) {
                            writeToFile("setMobileControlVisibility...onKeyDown..11....隐藏");
                            mHandler.sendEmptyMessage(100);
                        } else {
                            writeToFile("setMobileControlVisibility...onKeyDown..22....显示");
                            mHandler.sendEmptyMessage(103);
                        }
                    }
                } else if (sharePicPrestener.isBeingShare() && sharePicPrestener.isOtherSendShare()) {
                    // While another party shares, labeling hides the bars only in mode 4 on browse
                    // page 0.
                    if (currentSenceMode == 4 &&
                            videoSceneMgrPrestener.getBrowseCurrentPage() == 0 && labelPrestener.isLabeling()) {
                        writeToFile("setMobileControlVisibility...他人共享中,正在标注..33..隐藏....");
                        mHandler.sendEmptyMessage(100);
                    } else {
                        if ((footLayout!=null && footLayout.getVisibility() != View.VISIBLE)||(
                                headLayout!=null&&headLayout.getVisibility() != View.VISIBLE)) {
                            writeToFile("setMobileControlVisibility...onKeyDown..44....显示");
                            mHandler.sendEmptyMessage(103);
                        } else {
                            writeToFile("setMobileControlVisibility...onKeyDown...55...隐藏.....");
                            mHandler.sendEmptyMessage(100);
                        }
                    }
                } else {
                    if ((footLayout!=null && footLayout.getVisibility() != View.VISIBLE)||(
                            headLayout!=null&&headLayout.getVisibility() != View.VISIBLE)) {
                        writeToFile("setMobileControlVisibility...onKeyDown..66....显示");
                        mHandler.sendEmptyMessage(103);
                    } else {
                        writeToFile("setMobileControlVisibility...onKeyDown...77...隐藏.....");
                        mHandler.sendEmptyMessage(100);
                    }
                }
            }else{
                writeToFile("setMobileControlVisibility.....mControlVideoScene  is null!!!...");
            }
        } catch (Exception e) {
            StringUtil.Exceptionex(TAG,"....setMobileControlVisibility...Exception...",e);
        }
    }
}
