package com.fenratia.srpaas.video.ui.activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import com.fenratia.srpaas.base.error.AppError;
import com.fenratia.srpaas.base.util.log.SRLog;
import com.fenratia.srpaas.video.R;
import com.fenratia.srpaas.video.decoder.DecoderCallback;
import com.fenratia.srpaas.video.event.ControlEvent;
import com.fenratia.srpaas.video.listener.MyOrientationDetector;
import com.fenratia.srpaas.video.listener.onTouchEventListener;
import com.fenratia.srpaas.video.prestener.IMeetControlPrestener;
import com.fenratia.srpaas.video.prestener.IMeetVideoPrestener;
import com.fenratia.srpaas.video.prestener.ISharePicPrestener;
import com.fenratia.srpaas.video.prestener.IVideoSceneMgrPrestener;
import com.fenratia.srpaas.video.screencap.ScreenCaptureService;
import com.fenratia.srpaas.video.util.CameraVideoUtil;
import com.fenratia.srpaas.video.util.RequestPermissionsUtil;
import com.fenratia.srpaas.video.util.SRUtil;
import com.fenratia.srpaas.video.view.IVideoView;
import com.fenratia.srpaas.video.widget.view.VideoControlScene;
import java.util.List;
import java.util.Observer;
import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.configure.BaseConfiguration;
import org.fenratia.huijian.hd.basemodule.entry.srmeeting.MemberInfo;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.layout.RLayout;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.layout.RLayoutScreenData;
import org.fenratia.huijian.hd.basemodule.handler.EventBusHander;
import org.fenratia.huijian.hd.basemodule.listener.onHdmiScreenListener;
import org.fenratia.huijian.hd.basemodule.modules.srbusiness.srmeetingbusiness.service.ISRMeetingVideoBusinessService;
import org.fenratia.huijian.hd.basemodule.modules.srbusiness.srvideobusiness.listener.ISRLayoutBusinessListener;
import org.fenratia.huijian.hd.basemodule.modules.srbusiness.srvideobusiness.listener.ISRVideoRenderListener;
import org.fenratia.huijian.hd.basemodule.util.ModuleUtil;
import org.fenratia.huijian.hd.basemodule.util.PlatFormTypeUtil;
import org.fenratia.huijian.hd.basemodule.util.StringUtil;
import org.fenratia.pub.PubShareConfigure;
import org.fenratia.srpaas.entry.SRDeviceInfo;
import org.fenratia.srpaas.entry.SRError;
import org.fenratia.srpaas.entry.SRSourceInfo;
import org.fenratia.srpaas.sdk.inter.OnDeviceChangeListener;

public class SRVideoActivity extends BaseActivity implements IVideoView, Observer, MyOrientationDetector.onOrientationChanged,
        RequestPermissionsUtil.PermissionsListener, ISRLayoutBusinessListener, ISRVideoRenderListener,
        onHdmiScreenListener, OnDeviceChangeListener, DecoderCallback {

    /**
     * 底部布局
     **/
    private FrameLayout footLayout;

    VideoControlScene mControlVideoScene;

    IMeetVideoPrestener meetVideoPrestener;
    ISharePicPrestener sharePicPrestener;
    IMeetControlPrestener meetControlPrestener;
    IVideoSceneMgrPrestener videoSceneMgrPrestener;

    onTouchEventListener doubleClick;
    private SRLog log;

    private int mfootH;


    private RelativeLayout reconnect_layout;
    private FrameLayout headLayout;

    private int currentSenceMode;
    private boolean isOpenAlbum;
    private boolean isEndOrLeave;
    private boolean isToastNetWork;
    private Handler mHandler;
    private ISRMeetingVideoBusinessService isrMeetingVideoBusinessService;

    @Override
    public View getFootView() {
        if (mControlVideoScene != null) {
            return mControlVideoScene.getFootView();
        }
        return null;
    }

    @Override
    public int getFootHeight() {
        if (mControlVideoScene != null) {
            return mControlVideoScene.getFootHeight();
        }
        return 0;
    }

    private ImageButton btnBackSpeaker;
    @Override
    public void changeSenceMode(int mode, boolean isleave) {
        // Everything runs inside one try. If any step throws, the later handler messages and icon
        // refreshes are skipped silently.
        try {
            currentSenceMode = mode;
            log.E("SRVideoActivity...currentSenceMode:" + currentSenceMode);
            mControlVideoScene.changeSenceMode(mode);
            writeToFile("SRVideoActivity...currentSenceMode:" + currentSenceMode + "   mode:" + mode + "  isleave:" + isleave);
            mHandler.sendEmptyMessage(171);
            onToastTxt();
            // 100 is posted only off the box platform and only when the mode change is not part of
            // leaving.
            if (!PlatFormTypeUtil.isBox()) {
                if (!isleave) {
                    mHandler.sendEmptyMessage(100);
                }
            }

            mHandler.sendEmptyMessage(143);
            mHandler.sendEmptyMessage(170);
            // Lock, record and live icons are refreshed only when the control presenter exists.
            if(meetControlPrestener!=null){
                onLockConfIcon(meetControlPrestener.isLockConfState());
                onMeetRecordIcon(meetControlPrestener.getMeetingRecord());
                onMeetOnliveIcon(meetControlPrestener.getOnliveConfState());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void changeToScence(int scence) {
        if (mControlVideoScene != null) {
            mControlVideoScene.changeToScence(scence);
        }
    }

    @Override
    public void changedPage(int page, boolean isAll) {
        // Under the new layout this only logs the page number; otherwise it does nothing.
        try {
            if(BaseAppConfigure.isNewLayout){
                log.E("SRVideoActivity.......changedPage()分页==tv多分屏业务....page"+page);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void hideFoodHeadView(boolean isLand) {
        // isLand is not used; the same message 100 is posted either way.
        if (mHandler != null) {
            mHandler.sendEmptyMessage(100);
        }
    }

    @Override
    public void hideLoading() {
        try {
            isToastNetWork = false;
            // The business service is fetched lazily, only under the new layout, and only while it
            // is still null.
            if (BaseAppConfigure.isNewLayout && isrMeetingVideoBusinessService == null) {
                isrMeetingVideoBusinessService = ModuleUtil.getInstance().getSrMeetingVideoBusinessService(this);
            }
            saveCurrentMeetHistory(true, meetVideoPrestener.getCurrentMeetInfo());
            writeToFile("hideLoading.....关闭正在加入会议界面加载圈....");
            updateCurrentNetWork();
            // Clearing isEndOrLeave here marks the meeting as joined again after any earlier end
            // or leave.
            isEndOrLeave = false;
            mHandler.sendEmptyMessage(144);
            mHandler.sendEmptyMessage(107);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void hideLoadingToWaiting() {
        try {
            writeToFile("呼叫等待....hideLoadingToWaiting........");
            isEndOrLeave = false;
            requestBackFront();
            mHandler.sendEmptyMessage(105);
            mHandler.sendEmptyMessage(175);
            mHandler.sendEmptyMessage(172);
            mHandler.sendEmptyMessage(174);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getFootViewH() {
        // The height is returned as a magnitude, so a negative stored mfootH still reads as a
        // positive height.
        return Math.abs(mfootH);
    }

    @Override
    public int getHeadHeight() {
        // The head counts only while it is visible; a hidden head reports 0.
        if (headLayout != null && headLayout.getVisibility() == View.VISIBLE) {
            return mControlVideoScene != null ? mControlVideoScene.getHeadHeight() : 0;
        }
        return 0;
    }

    @Override
    public void hideOrShowPageNum(int size) {
        try {
            // Count 0 shows the page controls. In modes 1 and 4 the back-to-speaker button is then
            // hidden, and it is shown otherwise. Visibility is set only when it actually changes.
            if(SRUtil.isShowBrowseScene()){
                if(size==0) {
                    setPageControlVisibility(View.VISIBLE);
                    if(currentSenceMode==1||currentSenceMode==4) if(btnBackSpeaker.getVisibility()!=View.GONE) btnBackSpeaker.setVisibility(View.GONE);
                }else{
                    setPageControlVisibility(View.GONE);
                    if(currentSenceMode==1||currentSenceMode==4) if(btnBackSpeaker.getVisibility()!=View.VISIBLE) btnBackSpeaker.setVisibility(View.VISIBLE);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    public int getFootLayoutVisibile() {
        // Before footLayout is bound, this reports GONE.
        return footLayout == null ? View.GONE : footLayout.getVisibility();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (PlatFormTypeUtil.isBox()) {
            switch (event.getAction()) {
                case KeyEvent.ACTION_DOWN://按下事件
                    mHandler.removeMessages(141);
                    break;
                case KeyEvent.ACTION_UP://释放事件
                    noActionHideFootView();
                    break;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        try {
            // The double-click listener sees every touch before the view hierarchy does.
            if (doubleClick != null) {
                doubleClick.dispatchTouchEvent(event);
            }
            return super.dispatchTouchEvent(event);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void exitConfCallBack(String reasonDesc) {
        // The early returns below matter. While the meeting is still loading, or while a reconnect
        // retry is pending, reasonDesc is ignored and the activity does not leave.
        try {
            if(meetVideoPrestener.getMeetingState()==0){
                writeToFile("SRVideoActivity........会议正在加载中，收到退出会议后，开始入会.....");
                mHandler.sendEmptyMessage(101);
                return;
            }
            // Retries happen only while reconnectTryNum is below BaseConfiguration.reconnectNum
            // and the reconnect layout is on screen. After 178, the next 101 is delayed 5000 ms
            // under the new layout, otherwise by BaseConfiguration.reconnectTime.
            if (reconnect_layout.getVisibility() == View.VISIBLE) {
                writeToFile("SRVideoActivity.....断线重连入会==.a.....reconnectTime:" + BaseConfiguration.reconnectTime + "   reconnectTryNum:" + reconnectTryNum);
                if (reconnectTryNum < BaseConfiguration.reconnectNum) {
                    mHandler.sendEmptyMessage(178);
                    if (BaseAppConfigure.isNewLayout) {
                        mHandler.sendEmptyMessageDelayed(101, 5000);
                    } else {
                        mHandler.sendEmptyMessageDelayed(101, BaseConfiguration.reconnectTime);
                    }
                    return;
                }
            }
            writeToFile("--------------exitConfCallBack....退出会议回调...reason:" + reasonDesc);
            // A null reasonDesc makes the string switch throw, and the catch below swallows it, so
            // no exit message is sent. Unknown reasons show the mapped error text before sending
            // 140.
            switch (reasonDesc) {
                case "exit main room then to waiting room":
                    log.E("SRVideoActivity.....离开主会场，加入等候区会议.....");
                    // Our own share is stopped before the mic is reopened and the waiting state is
                    // entered. 173 is sent on every branch.
                    if (sharePicPrestener.isBeingShare() && sharePicPrestener.isOwnSendShare()) {//共享
                        meetVideoPrestener.requestStopSendDualVideo();
                        if (sharePicPrestener.isScreenShare()) {
                            log.E("SRVideoActivity...STOP_SHARE....本人停止桌面共享了....");
                            sharePicPrestener.setScreenShare(false);
                            stopService(new Intent(this, ScreenCaptureService.class));
                            mHandler.sendEmptyMessage(173);
                        } else {
                            log.E("SRVideoActivity...STOP_SHARE....本人停止图片共享了....");
                            sharePicPrestener.stopShareCallBack();
                            mHandler.sendEmptyMessage(173);
                        }
                    } else {
                        mHandler.sendEmptyMessage(173);
                    }
                    meetControlPrestener.openOrCloseLocalMicAudio(true);
                    hideLoadingToWaiting();
                    break;
                case "You really worried!":
                    isEndOrLeave = true;
                    log.E("isEndOrLeave..SRSdkJni.....exitConfCallBack.......888..");
                    mHandler.sendEmptyMessage(140);
                    break;
                case "正常退出":
                    mHandler.sendEmptyMessage(140);
                    break;
                default:
                    showMsg(getErrorMsg(reasonDesc));
                    mHandler.sendEmptyMessage(140);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    public void finish() {
        // The meeting-activity flag is cleared only after super.finish() has run.
        super.finish();
        writeToFile("SRVideoActivity..生命周期..finish()...PubShareConfigure.isMeetingActivity===isFinishing:" + isFinishing() + "..." + PubShareConfigure.isMeetingActivity + "  false");
        PubShareConfigure.isMeetingActivity = false;
    }


    @Override
    public void isOpenAlbum(boolean isAlbum) {
        try {
            // The isOpenAlbum field gates this callback. The isAlbum argument is the permission
            // result that decides between loading pictures and showing the failure toast.
            if (isOpenAlbum) {
                log.E("RequestPermissionsUtil...相册是否要打开...isRead:" + isAlbum);
                if (isAlbum) {
                    sharePicPrestener.achieveAllPicList(this);
                } else {
                    ToastCommomShow(getResources().getString(R.string.sr_open_album_fail));
                }
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void isRollCallTips(boolean isRollCall, SRError err) {
        // On mobile, toasts appear only when BaseConfiguration.isCheckBack is set. Other platforms
        // also update the layout service and the roll-call layout.
        if (PlatFormTypeUtil.isMobile()) {
            if (BaseConfiguration.isCheckBack) {
                if (isRollCall) {
                    ToastCommomShow(getResources().getString(R.string.sr_rollcall_is_begin));
                } else {
                    String showStr = getResources().getString(R.string.sr_rollcall_is_over);
                    if (err != null) {
                        // If no error is given, or the mapped text is empty, the default "roll
                        // call over" text is shown instead.
                        showStr = getErrorMsg(err.getCur_error(), 1);
                    }
                    showStr = StringUtil.isEmptyOrNull(showStr) ? getResources().getString(R.string.sr_rollcall_is_over) : showStr;
                    ToastCommomShow(showStr);
                }
            }
        } else {
            if (isRollCall) {//点名开始了
                ToastCommomShow(getResources().getString(R.string.sr_rollcall_is_begin));
                // Under the new layout, the service is switched into roll-call mode and 191 is
                // posted when roll call starts.
                if (BaseAppConfigure.isNewLayout){
                    if(isrMeetingVideoBusinessService!=null) isrMeetingVideoBusinessService.isRollCallMode(this,true);
                    log.E("..............点名开始关闭切换布局弹框");
                    mHandler.sendEmptyMessage(191);
                }

                TVRollCallLayout(meetVideoPrestener.getMemberInfo(meetVideoPrestener.getRollCallMainTermId()));
            } else {
                String showStr = getResources().getString(R.string.sr_rollcall_is_over);
                if (err != null) {
                    showStr = getErrorMsg(err.getCur_error(), 1);
                }
                showStr = StringUtil.isEmptyOrNull(showStr) ? getResources().getString(R.string.sr_rollcall_is_over) : showStr;
                ToastCommomShow(showStr);
                if (BaseAppConfigure.isNewLayout) {
                    if(isrMeetingVideoBusinessService!=null) isrMeetingVideoBusinessService.isRollCallMode(this,false);
                }

                log.E("点名结束.......是否有举手：" + meetControlPrestener.isHandUp());
                if (meetControlPrestener != null) {
                    meetControlPrestener.putAllHandDown();
                }
            }
        }
    }

    @Override
    public void createOrUpdateScreenLayoutListener(RLayout oldLayoutParam, RLayout newLayoutParam) {
        // The layout pair is handed over through the handler rather than applied inline, so it is
        // processed in message order with the other UI updates.
        Message message = Message.obtain();
        message.what = 202001;
        message.obj = new RLayoutScreenData(oldLayoutParam, newLayoutParam);
        mHandler.sendMessage(message);
        // In layout test mode, only the call that finds isTestLayout false schedules 2020011, ten
        // seconds later.
        if(BaseAppConfigure.TestData.isTestChangeLayout){
            if (!isTestLayout){
                isTestLayout = true;
                mHandler.sendEmptyMessageDelayed(2020011,10000);
            }

        }
    }

    @Override
    public void inviteTips(AppError err) {
        try {
            // Only error code 200 counts as success. For a null error or code 0, the default
            // failure text is kept.
            if (err != null && err.getErrCode() == 200) {
                showMsg(getResources().getString(R.string.sr_invite_success));
            } else {
                String inviteTips = getResources().getString(R.string.sr_invite_fail);
                if (err != null && err.getErrCode() != 0) {
                    inviteTips = getErrorMsg(err.getErrCode(), err.getPlatformType());
                }
                // If the mapped error text is empty, the default failure text is used instead.
                inviteTips = StringUtil.isEmptyOrNull(inviteTips) ? getResources().getString(R.string.sr_invite_fail) : inviteTips;
                showMsg(inviteTips);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void liveError(SRError err) {
        String liveErrTips = getResources().getString(R.string.start_live_fail);
        if (err != null) {
            // A non-null error replaces the default text; if the mapping comes back empty, the
            // default is restored below.
            liveErrTips = getErrorMsg(err.getCur_error(), 1);
        }
        liveErrTips = StringUtil.isEmptyOrNull(liveErrTips) ? getResources().getString(R.string.start_live_fail) : liveErrTips;
        showMsg(liveErrTips);
    }

    @Override
    public void changeDeviceInfo(MemberInfo termBean) {
        // A null member is ignored. Null device entries are skipped, and only devices of type 1
        // pass their sources to changeCamera.
        if (termBean == null) return;
        log.E("SRVideoActivity........changeDeviceInfo(同名终端入会)....getTermid:" + termBean.getTermid());
        List<SRDeviceInfo> devinfos = termBean.getDevinfos();
        if (devinfos != null && devinfos.size() > 0) {
            int num = devinfos.size();
            for (int i = 0; i < num; i++) {
                SRDeviceInfo deviceInfo = devinfos.get(i);
                if (deviceInfo == null) continue;
                if (deviceInfo.getType() == 1 && deviceInfo.getSrSourceInfos() != null) {
                    List<SRSourceInfo> srSourceInfos = deviceInfo.getSrSourceInfos();
                    if (srSourceInfos != null) {
                        for (int j = 0; j < srSourceInfos.size(); j++) {
                            SRSourceInfo sourceInfo = srSourceInfos.get(j);
                            if (videoSceneMgrPrestener != null) {
                                videoSceneMgrPrestener.changeCamera(termBean.getTermid(), sourceInfo);
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void newJoinOrLeaveCameraSrcid(boolean isJoin, MemberInfo memberInfo) {
        if (memberInfo == null) return;
        try {
            writeToFile("newJoinOrLeaveCameraSrcid...增加或者删除某个相机源.....isJoin:" + isJoin+"    getTermid:"+memberInfo.getTermid());
            // The new layout passes the current member list (null when there is no presenter) to
            // the business service. The old layout updates the scene manager directly. Both paths
            // post update_more_camera.
            if (BaseAppConfigure.isNewLayout) {
                if(isrMeetingVideoBusinessService!=null)
                    isrMeetingVideoBusinessService.addOrRemoveCameraDevices(isJoin, memberInfo, meetVideoPrestener==null?null:meetVideoPrestener.getMemberInfoList());
            } else {
                videoSceneMgrPrestener.updateVideoModeSence(this,isJoin, memberInfo.getTermid(),memberInfo.getCameraVideoId(), meetVideoPrestener.getDuoTermId(),false);
            }
            EventBusHander.getInstance().handMessageEvent("update_more_camera", memberInfo);
        } catch (NullPointerException e) {
            writeToFile("**********newJoinOrLeaveCameraSrcid...:NullPointerException");
            e.printStackTrace();
        }
    }

    @Override
    public void closeCameraSuccess() {
        try {
            log.E("updateLoacalVideoTest==SRVideoActivity...openOrCloseLocalCamera..关闭本地视频成功....."+"getOpenOrCloseCamera:"+CameraVideoUtil.getInstance().getCameraPrestener().getOpenOrCloseCamera());
            // Local camera state is cleared first, then the camera view is rebuilt, and only then
            // is the local video refresh requested.
            openOrCloseLocalCamera(false);
            openOrCloseCamera(CameraVideoUtil.getInstance().getCameraPrestener().getLocalCamera(meetVideoPrestener.getCurrentTermId(),false));
            ControlEvent.getInstance().refreshLoalVideo(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * 本地摄像头关闭失败
     */
    @Override
    public void closeCameraFailer() {
        writeToFile("SRVideoActivity.....相机关闭失败了或已经关闭相机了.....");
    }

    @Override
    public void getTermListError(SRError err) {
        String getTermListTips = getResources().getString(R.string.sr_get_par_error);
        if (null != err) {
            getTermListTips = getErrorMsg(err.getCur_error(), 1);
        }
        getTermListTips = StringUtil.isEmptyOrNull(getTermListTips) ? getResources().getString(R.string.sr_get_par_error) : getTermListTips;
        showMsg(getTermListTips);
    }

    //=============================重连代码==========================================
    /**
     * 重连几次
     **/
    private int reconnectTryNum;
    boolean isTestLayout;
}
