/*
 * Presenter behind the meeting control screens. Most methods pass straight through to a local
 * control model. The constructor also fetches meeting-video and camera models, and all three are
 * singletons. The logic this class adds covers microphone toggling under force mute, roll call and
 * hand raising; speaker routing for Bluetooth and headsets; member-menu actions chosen by a string
 * key; and toggling the focus (locked) video. Results from the model that equal 0 are treated as
 * success before any cached state changes. Two pieces of state are shared across calls: the
 * tipMicState flag, set by permission callbacks, and the bluetoothTime timestamp, written by
 * onBluetoothStatus and read and cleared by setHeadset.
 */
package com.fenratia.srpaas.video.prestener.impl;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.text.TextUtils;

import com.fenratia.srpaas.base.util.CommonUtils;
import com.fenratia.srpaas.base.util.log.SRLog;
import com.fenratia.srpaas.video.event.CameraEvent;
import com.fenratia.srpaas.video.event.ControlEvent;
import com.fenratia.srpaas.video.listener.onRequestAudioListener;
import com.fenratia.srpaas.video.model.ICameraModel;
import com.fenratia.srpaas.video.model.ILocalControlModel;
import com.fenratia.srpaas.video.model.IMeetVideoModel;
import com.fenratia.srpaas.video.model.bean.Term;
import com.fenratia.srpaas.video.model.impl.CameraModelImpl;
import com.fenratia.srpaas.video.model.impl.ConfigureModelImpl;
import com.fenratia.srpaas.video.model.impl.LocalControlModelImpl;
import com.fenratia.srpaas.video.model.impl.MeetVideoModelImpl;
import com.fenratia.srpaas.video.prestener.IMeetControlPrestener;
import com.fenratia.srpaas.video.util.RequestPermissionsUtil;
import com.fenratia.srpaas.video.util.SRUtil;

import java.util.List;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.configure.BaseConfiguration;
import org.fenratia.huijian.hd.basemodule.entry.SpinnerEntry;
import org.fenratia.huijian.hd.basemodule.entry.srmeeting.MemberInfo;
import org.fenratia.huijian.hd.basemodule.entry.srmeeting.SrcidMemeber;
import org.fenratia.huijian.hd.basemodule.plug.VideoPlugManage;
import org.fenratia.srpaas.entry.LiveSetting;
import org.fenratia.srpaas.entry.MeetingInfo;
import org.fenratia.srpaas.entry.PermissionHandUp;
import org.fenratia.srpaas.entry.SRConferenceCmdStopShareDualVideo;
import org.fenratia.srpaas.entry.SRConfigureDualVideo;
import org.fenratia.srpaas.entry.SRMediaPScreenInfo;
import org.fenratia.srpaas.entry.SendMessageTerm;

public class MeetControlPrestenerImpl implements IMeetControlPrestener {
     /**
      * Set to true only inside the audio-permission callbacks of localMicAudio, and read there to
      * choose between 0 and -1. Nothing in this class sets it back to false, so once set it stays
      * true for the life of the presenter.
      */
     boolean tipMicState=false;
    private String TAG = MeetControlPrestenerImpl.class.getName();
    /**
     * Logger tagged with this class's name, filtered by the app-wide log level.
     */
    SRLog log = new SRLog(TAG, BaseAppConfigure.LOG_LEVE);
    /**
     * The model fields are filled once in the constructor and never reassigned. Only some methods
     * check them for null before use.
     */
    ILocalControlModel meetControlModel = null;
    IMeetVideoModel meetVideoModel = null;
    private ICameraModel cameraModel = null;
    /**
     * Wall-clock milliseconds of the last Bluetooth status change, or 0 when none is pending.
     * setHeadset uses it to drop a headset broadcast that arrives right after a Bluetooth one, and
     * then resets it to 0.
     */
    private long bluetoothTime = 0;

    /**
     * Fetches the three singleton models. Every method here reaches shared state through them, so
     * several presenter instances see the same state.
     */
    public MeetControlPrestenerImpl() {
        meetControlModel = LocalControlModelImpl.getInstance();
        meetVideoModel = MeetVideoModelImpl.getInstance();
        cameraModel = CameraModelImpl.getInstance();
    }

    @Override
    public void SetUserCmdToEngine(String[] nickname) {
        meetControlModel.SetUserCmdToEngine(nickname);
    }

    /**
     * Applies mute or unmute to everyone through the model. The local mic state is only touched
     * after a successful unmute-all.
     */
    @Override
    public void allMuteOrUnAllMute(boolean isMute) {
        // A result of 0 means the model accepted the request. Only then, and only for unmute
        // (isMute false), is the local mic state cleared to false. A failed call, or a mute-all,
        // leaves the local mic state as it was.
        int statUnMute = meetControlModel.allMuteOrUnMute(isMute);
        if (statUnMute == 0 && !isMute) {//取消全体静音
            meetControlModel.setMicState(isMute);
        }
    }

    @Override
    public int allMuteOrUnForceMute(boolean isForceMute) {
        // Returns -1 when the model is missing; otherwise returns the model's own result code
        // unchanged.
        if(meetControlModel==null){
            return -1;
        }
      return   meetControlModel.allMuteOrUnForceMute(isForceMute);
    }

    @Override
    public void changeName(String newName, int termId) {
        // TextUtils.isEmpty is true for both null and "", so neither reaches the model.
        if (!TextUtils.isEmpty(newName)) {
            int stateName = meetControlModel.changeName(newName);
            log.E("changeName ...修改名称：" + stateName + "  newName..." + newName);
            // The rename is only broadcast once the model reports 0. The event carries a fresh
            // Term holding the new name and the caller-supplied termId, not an id read back from
            // the model.
            if (stateName == 0) {
                Term term = new Term();
                term.setTermName(newName);
                term.setTermId(termId);
                ControlEvent.getInstance().refreshChangeName(term);
            }
        }
    }

    @Override
    public void changeSendDualVideoStatus(SRConfigureDualVideo shareDualVideo) {
        meetControlModel.changeSendDualVideoStatus(shareDualVideo);
    }

    @Override
    public void clearData() {
        // Clears the control, meeting-video and camera models in turn, so state cached in any of
        // them is dropped together when a meeting's data is reset.
        meetControlModel.clear();
        meetVideoModel.clearMeetVideoModeClear();
       cameraModel.clear();
    }

    @Override
    public BluetoothAdapter getBluetoothAdapter() {
        return meetControlModel.getBluetoothAdapter();
    }

    @Override
    public boolean getBluetoothStatus() {
        return meetControlModel.getBluetoothStatus();
    }

    /**
     * The cache getters and setters here only read and write values kept by the control model;
     * this class holds none of them itself.
     */
    @Override
    public boolean getCacheBluetooth() {
        return meetControlModel.getCacheBluetooth();
    }

    @Override
    public boolean getCacheLocalMic() {
        return meetControlModel.getCacheLocalMic();
    }

    @Override
    public int getCacheLocalSpeak() {
        return meetControlModel.getCacheLocalSpeak();
    }

    @Override
    public int getCallPhone() {
        return meetControlModel.getCallPhone();
    }

    @Override
    public int getFocusChange() {
        return meetControlModel.getFocusChange();
    }

    @Override
    public boolean getHeadState() {
        return meetControlModel.getHeadState();
    }

    @Override
    public String getLivePalyUrl() {
        return meetControlModel.getLivePalyUrl();
    }

    @Override
    public int getMeetingRecord() {

        return meetControlModel.getMeetingRecord();
    }

    @Override
    public boolean getMicState() {
        return meetControlModel.getMicState();
    }

    @Override
    public int getOnliveConfState() {
        return meetControlModel.getOnliveConfState();
    }

    @Override
    public void getRecvStreamInfo(int streamInfo) {
        meetControlModel.getRecvStreamInfo(streamInfo);
    }

    @Override
    public void getSendStreamInfo(int streamInfo) {
        meetControlModel.getSendStreamInfo(streamInfo);
    }

    @Override
    public String getSharePerParam() {
        return meetControlModel.getSharePerParam();
    }

    @Override
    public SpinnerEntry getShareTimeParam() {
        return meetControlModel.getShareTimeParam();
    }

    @Override
    public int getSpeakState() {
        return meetControlModel.getSpeakerState();
    }

    @Override
    public boolean getSpeakerQueue(int num) {
        return meetControlModel.getSpeakerQueue(num);
    }

    @Override
    public int handUp(boolean isHandUp) {
        return meetControlModel.handUp(isHandUp);
    }

    /**
     * Initialises audio, then settles the first speaker route. The true passed to
     * openOrCloseSpeaker here differs from the false used by the user-driven paths below.
     */
    @Override
    public void initAudio(Activity activity, onRequestAudioListener listener) {
        meetControlModel.initAudio(activity, listener);
        // A connected Bluetooth device or a wired headset takes priority: only a
        // localSpeakBack(true) event is fired and the speaker is not switched. Bluetooth is
        // checked before the headset.
        if (meetControlModel.getBluetoothStatus()) {
            log.E("BluetoothStatusReceiver.....initAudio....openOrCloseSpeaker....已经连上蓝牙了.");
            ControlEvent.getInstance().localSpeakBack(true);
        } else if (meetControlModel.getHeadState()) {
            log.E("BluetoothStatusReceiver.....initAudio....openOrCloseSpeaker....已经连上耳机了.");
            ControlEvent.getInstance().localSpeakBack(true);
        } else {
            int speakState = meetControlModel.getSpeakerState();
            log.E("BluetoothStatusReceiver....initAudio......openOrCloseSpeaker.....speakState：" + speakState + "   isSpeakerOn:" + ConfigureModelImpl.isSpeakerOn);
            // With no external device and speaker state 1, a pad turns the speaker on. A phone
            // follows ConfigureModelImpl.isSpeakerOn: for example, state 1, not a pad and
            // isSpeakerOn false ends in openOrCloseSpeaker(0, true). Any state other than 1 turns
            // the speaker off.
            if (speakState == 1) {
                if (CommonUtils.isPad(activity.getApplicationContext())) {
                    log.E("BluetoothStatusReceiver.....openOrCloseSpeaker..006");
                    meetControlModel.openOrCloseSpeaker(1, true);
                } else {
                    if (ConfigureModelImpl.isSpeakerOn) {
                        log.E("BluetoothStatusReceiver.....openOrCloseSpeaker..005");
                        meetControlModel.openOrCloseSpeaker(1, true);
                    } else {
                        log.E("BluetoothStatusReceiver.....openOrCloseSpeaker..004");
                        meetControlModel.openOrCloseSpeaker(0, true);
                    }
                }
            } else {
                log.E("BluetoothStatusReceiver.....openOrCloseSpeaker..003");
                meetControlModel.openOrCloseSpeaker(0, true);
            }
        }
    }

    @Override
    public boolean isAllowLabel() {
        return meetControlModel.isAllowLabel();
    }

    @Override
    public boolean isForceMute() {
        return meetControlModel.isForceMute();
    }

    @Override
    public boolean isHandUp() {
        return meetVideoModel.isHandUp();
    }

    @Override
    public boolean isLockConfState() {
        return meetControlModel.isLockConfState();
    }
/***
 * 打开或关闭本地麦克风
 */
    /**
     * return 1:开麦克风，2：举手，3：取消举手 4.你没有主持人权限（既没有举手权限，又没有点名权限）
     * @param context
     * @param type
     * @return
     */
    @Override
    public int localMicAudio(final Activity context, final int type) {
        // In this method, a true mic state leads to unmuting and a false one to muting. Possible
        // results are 0 or -1 after requesting the audio permission, 1 after muting, 2 or 3 after
        // raising or lowering the hand, and 4 on the back-key path when not roll-called. A
        // NullPointerException from any call also yields -1.
        try {
            boolean mMicState = meetControlModel.getMicState();
            log.I("localMicAudio.......当前mic状态：" + mMicState);
            if (mMicState) {//当前是开麦克风状态
                log.I("SRVideoActivity...localMicAudio......isForceMute:" + meetControlModel.isForceMute() + " getMasterId:" + meetVideoModel.getMasterId() + " getCurrentTermId:" + meetVideoModel.getCurrentTermId() + "   getRollCallMainTermId:" + meetVideoModel.getRollCallMainTermId());
                // Being force-muted only blocks a participant whose term id differs from the
                // host's. The host always falls through to the plain permission-and-unmute branch.
                if (meetControlModel.isForceMute() && meetVideoModel.getMasterId() != meetVideoModel.getCurrentTermId()) {//静音操作,并且不是主持人时
                    boolean roonCall=false;
                    // Type 3 never raises or lowers the hand; it either unmutes because the user
                    // is roll-called or returns 4. Example: force mute on, current term 5, host 7,
                    // roll call on term 9, type 3 → returns 4.
                    if (type==3){//处理返回键时的逻辑
                        if (meetVideoModel.getCurrentTermId() == meetVideoModel.getRollCallMainTermId()&&meetVideoModel.getRollCall()) {//等于一并且被点名时
                            roonCall=true;
                        }else{//弹出本地麦克风提示界面
                            return 4;
                        }

                    }else{
                        // The roll-call test needs both the roll call to be active and this
                        // terminal to be its main term. Otherwise the hand is toggled: already up
                        // gives handUp(false) and 3; down gives handUp(true) and 2.
                        if (meetVideoModel.getCurrentTermId() == meetVideoModel.getRollCallMainTermId()&&meetVideoModel.getRollCall()) {//等于一并且被点名时
                             roonCall=true;
                        }else{//自己没有被点名，切主持人也没有随便发言，则开始举手逻辑

                            if (meetVideoModel.isHandUp()) {
                                meetControlModel.handUp(false);//取消举手
                                return 3;
                            } else {
                                meetControlModel.handUp(true);//本地举手
                                return 2;
                            }
                        }
                    }
                    // roonCall can only be true here, so every path through the force-mute branch
                    // has already returned unless the user is roll-called.
                    if (roonCall){//被点名了。取消静音，去申请权限
                        RequestPermissionsUtil.getInstance().initAudioPermission(context, 103, new RequestPermissionsUtil.AudioPermissionsListener() {
                            @Override
                            public void onAudio() {
                                tipMicState=true;
                                meetControlModel.setMicState(false);
                                openOrCloseLocalMicAudio(false);
                            }
                        });

                        // The result reflects tipMicState as it stands when initAudioPermission
                        // returns. It is 0 only if this or an earlier permission callback has
                        // already run, and -1 otherwise; the unmute itself happens inside the
                        // callback.
                        return tipMicState?0:-1;
                    }
                } else {
                    // Reached when not force-muted or when this terminal is the host. The flow
                    // matches the roll-call case: permission first, then mic state false and an
                    // unmute through openOrCloseLocalMicAudio(false).
                    RequestPermissionsUtil.getInstance().initAudioPermission(context, 103, new RequestPermissionsUtil.AudioPermissionsListener() {
                        @Override
                        public void onAudio() {
                            tipMicState=true;
                            meetControlModel.setMicState(false);
                            openOrCloseLocalMicAudio(false);
                        }
                    });

                    return tipMicState?0:-1;
                }
            } else {//静音
                // The mute branch needs no permission and returns 1 straight away. It clears the
                // mic state, then mutes through openOrCloseLocalMicAudio(true).
                meetControlModel.setMicState(false);
                openOrCloseLocalMicAudio(true);
                return 1;
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

        return -1;
    }

    /**
     * 扬声器切换
     */
    @Override
    public void localSpeak() {
        // Toggles the speaker. State 1 turns it off, and any other value turns it on. The false
        // flag matches the other user-driven speaker calls.
        if (meetControlModel.getSpeakerState() == 1) {
            log.E("localSpeak....BluetoothStatusReceiver..openOrCloseSpeaker..关闭...");
            meetControlModel.openOrCloseSpeaker(0, false);
        } else {
            log.E("localSpeak..BluetoothStatusReceiver....openOrCloseSpeaker..打开...");
            meetControlModel.openOrCloseSpeaker(1, false);
        }
    }

    @Override
    public void meetControl(final Activity context, String key, final MemberInfo memberInfo, boolean isTip,String callOption) {
        log.E("MeetControlPrestenerImpl....meetControl : " + key + " getTername: " + memberInfo.getTername() + " getTermid: " + memberInfo.getTermid() + "  getSuid:" + memberInfo.getSuid()+" callOption:"+callOption);
        try {
            // A key that matches no case does nothing. A null key makes the String switch throw a
            // NullPointerException, which the catch below absorbs.
            switch (key) {
                case "mute_control":
                    // Whether the target is this terminal is decided by comparing the member's
                    // term id with the current term id. The local path goes through permissions
                    // and hand raising; the remote path sends host commands.
                    if (memberInfo.getTermid() == meetVideoModel.getCurrentTermId()) {//本地
                        log.E("MeetControlPrestenerImpl..meetControl....麦克风控制....isIsmuted= " + memberInfo.isIsmuted()+" isForceMute:"+meetControlModel.isForceMute());
                        // A muted local member is being unmuted. The same force-mute, host and
                        // roll-call gating as localMicAudio applies, but the model is called
                        // directly and no result code comes back.
                        if (memberInfo.isIsmuted()) {//本地静音，开麦克风
                            if (meetControlModel.isForceMute() && meetVideoModel.getMasterId() != meetVideoModel.getCurrentTermId()) {//静音操作,并且不是主持人时
                                if (meetVideoModel.getRollCall()&&meetVideoModel.getRollCallMainTermId() == meetVideoModel.getCurrentTermId()) {//等于一并且被点名时
                                    RequestPermissionsUtil.getInstance().initAudioPermission(context, 103, new RequestPermissionsUtil.AudioPermissionsListener() {
                                        @Override
                                        public void onAudio() {
                                            meetControlModel.localMicAudio(false, memberInfo.getTermid(), meetVideoModel);
                                        }
                                    });

                                } else {//自己没有被点名，切主持人也没有随便发言，则开始举手逻辑

                                    if (meetVideoModel.isHandUp()) {
                                        meetControlModel.handUp(false);//取消举手
                                    } else {
                                        meetControlModel.handUp(true);//本地举手
                                    }
                                }

                            } else {//没有被强制静音或是主持人，开麦克风
                                RequestPermissionsUtil.getInstance().initAudioPermission(context, 103, new RequestPermissionsUtil.AudioPermissionsListener() {
                                    @Override
                                    public void onAudio() {
                                        meetControlModel.localMicAudio(false, memberInfo.getTermid(), meetVideoModel);
                                    }
                                });

                            }

                        } else {//本地开着麦克风，被点名，主持人，点击静音
                            // An unmuted local member is muted at once, with no permission request
                            // and no force-mute check.
                            meetControlModel.localMicAudio(true, memberInfo.getTermid(), meetVideoModel);
                        }
                    } else {
                        log.E("MeetControlPrestenerImpl..meetControl ....静音操作...isIsmuted=" + memberInfo.isIsmuted() + " getTermid:" + memberInfo.getTermid()+" isIshandup:"+memberInfo.isIshandup()+"  isForceMute:"+meetControlModel.isForceMute());
                        // For a remote member who is muted, the answer depends on force mute. With
                        // force mute on and the member's hand raised, a hand-up response with true
                        // is sent instead of an unmute. Otherwise the member is unmuted through
                        // mute(false, …). An unmuted remote member is muted.
                        if (memberInfo.isIsmuted()) {
                            if (meetControlModel.isForceMute()&&memberInfo.isIshandup()) {//被强制静音，不能开麦克风  isForceMute:true:代表被强制静音
                                meetControlModel.rspWhoHandUp(new PermissionHandUp(memberInfo.getTermid(), true));
                            } else {
                                meetControlModel.mute(false, memberInfo.getTermid(), meetVideoModel);
                            }
                        } else {
                            meetControlModel.mute(true, memberInfo.getTermid(), meetVideoModel);
                        }
                    }
                    break;
                case "update_name"://修改名称
                    ControlEvent.getInstance().changeName(memberInfo);
                    break;
                case "meet_control_hand_up"://主动举手
                    log.E("MeetControlPrestenerImpl..meetControl..举手 : " + meetVideoModel.isHandUp());
                    if (meetVideoModel.isHandUp()) {
                        meetControlModel.handUp(false);//取消举手
                    } else {
                        meetControlModel.handUp(true);//本地举手
                    }
                    break;
                case "set_locak_video"://设置焦点视频
                    // Hands off to setLockVideo, which locks or unlocks depending on whether this
                    // exact term and camera pair is the current lock.
                    setLockVideo(memberInfo.getTermid(),memberInfo.getCameraVideoId());
                    break;
                case "set_lock_conf"://锁定当前会议
                    // Sends the inverse of the cached lock state, so each press of this item flips
                    // the conference lock.
                    meetControlModel.setlockOrUnLockConf(!meetControlModel.isLockConfState());
                    break;
                case "set_prestener"://设置主持人
                    log.E("MeetControlPrestenerImpl..meetControl...切换主持人......" + memberInfo.getTermid()+"  isIshandup:"+memberInfo.isIshandup());
                    meetControlModel.setMasterId(memberInfo.getTermid());
                    break;
                case "video_control"://视频控制
                    // Camera control only acts on the local member; the same key on a remote
                    // member does nothing. The action runs inside the camera-permission callback,
                    // and a callback with isOepn false changes nothing.
                    if (memberInfo.getTermid() == meetVideoModel.getCurrentTermId()) {
                        RequestPermissionsUtil.getInstance().initCameraPermission(context, 104, new RequestPermissionsUtil.CameraPermissionsListener() {
                            @Override

                            public void onOpenOrCloseCamera(boolean isOepn) {
                                if(isOepn){
                                    // Decides from the member's camera flag: on → cache true and
                                    // close the camera; off → cache false and open it. The cached
                                    // value is the state before the toggle.
                                    if (memberInfo.isIscamera_on()) {//当前是开启状态，关闭相机
                                        cameraModel.setCacheCameraState(true);
                                        CameraEvent.getInstance().colseLocalCamera(true);
                                    } else {//当前没有开摄像头
                                        cameraModel.setCacheCameraState(false);
                                        CameraEvent.getInstance().openLocalCamera(true);

                                    }
                                }

                            }
                        });
                    }

                    break;
                case "kick_out"://踢人
                    meetControlModel.delParticipants(memberInfo.getSuid());
                    break;
                case "apply_speak"://准许发言
                    // Speaking permission is only granted while force mute is active and the
                    // member is both muted and has a hand raised. The response uses false where
                    // the mute path above uses true.
                    if (meetControlModel.isForceMute() && memberInfo != null && memberInfo.isIsmuted() && memberInfo.isIshandup()) {
                        meetControlModel.rspWhoHandUp(new PermissionHandUp(memberInfo.getTermid(), false));
                    }
                    break;
                case "invite":
                    // The built-in invite flag wins. When it is off, the third-party invite event
                    // fires only if the plug manager allows it; otherwise nothing happens. The
                    // invite types are 0 for a plain invite, 1 for SMS and 2 for email.
                    if (BaseConfiguration.isParticipantsInvite) {
                        meetingInviteRequest(memberInfo, 0,callOption);
                    } else {
                        if (VideoPlugManage.getManager().isParticipantsInvite) {
                            //第三方自定义添加成员
                            ControlEvent.getInstance().ThirdInvite();
                        }
                    }
                    break;
                case "sms_invite"://短信
                    meetingInviteRequest(memberInfo, 1,callOption);
                    break;
                case "email_invite"://邮件
                    meetingInviteRequest(memberInfo, 2,callOption);
                    break;
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }


    }

    private void meetingInviteRequest(MemberInfo memberInfo,int type,String callOption){
        try{
            // Takes the conference id from the current meeting info when present, and falls back
            // to the video model's own id otherwise. A NullPointerException anywhere here is
            // caught, and no invite is sent.
            MeetingInfo meetinginfo = meetVideoModel.getCurrentMeetInfo();
            String conId = meetinginfo != null ? meetinginfo.getM_confId() : meetVideoModel.getConfId();
            log.E("setMeetingInvite----meetingInviteRequest===getMasterId:"+meetVideoModel.getMasterId()+" getCurrentTermId:"+meetVideoModel.getCurrentTermId());

                meetControlModel.setMeetingInvite(memberInfo, meetVideoModel.getToken(), meetVideoModel.getCurrentTermId(), meetVideoModel.getCurrentNickName(), conId, type,callOption, meetVideoModel.getConfCompanyID());
        }catch ( NullPointerException e){
            e.printStackTrace();
        }

    }

    @Override
    public void onBluetoothStatus(int status) {
        // The timestamp is recorded before the model is told. A headset event that arrives within
        // the next two seconds, while Bluetooth reports connected, is then ignored by setHeadset.
        bluetoothTime = System.currentTimeMillis();
        meetControlModel.onBluetoothStatus(status);
    }

    @Override
    public void onChangeConfShareProperties(int index, SRConfigureDualVideo configureDualVideo) {
        meetControlModel.onChangeConfShareProperties(index, configureDualVideo);
    }

    @Override
    public void onCmdStopSendShareDualVideo(SRConferenceCmdStopShareDualVideo dual_videoStop) {
        meetControlModel.onCmdStopSendShareDualVideo(dual_videoStop);
    }

    @Override
    public void openLocalSpeakMode(int speakerState, boolean isCancel) {
        try {
            // Blocks the calling thread for 500 ms before touching audio. If interrupted it logs
            // the trace and carries on; the thread's interrupt flag stays cleared.
            Thread.sleep(500);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        log.E("openLocalSpeakMode.....BluetoothStatusReceiver......挂断电话,重置音频模式......500...isReset:" + isCancel);
        // isCancel asks for the audio mode to be reset before the speaker route is applied. The
        // route itself still passes through the guards of openOrCloseLocalSpeak and may be
        // skipped.
        if (isCancel) {
            meetControlModel.resetAudioMode();
        }
        openOrCloseLocalSpeak(speakerState);
    }
    /***
     * 打开或关闭本地摄像
     */
    @Override
    public void openOrCloseLocalCamera(boolean isOepn, int width, List<Integer> termIds) {

        // The width parameter is logged under the label termId.
        log.E("openOrCloseLocalCamera....本地相机...isCamera:" + isOepn+" termId:"+width);
        meetControlModel.openOrCloseLocalCamera(isOepn, width, termIds);
        // Mirrors the new camera state into the meeting-video model for the given term ids. The
        // camera model then receives the inverse flag, so opening passes false and closing passes
        // true.
        if (isOepn) {
            meetVideoModel.updateLocalCameraState(true, termIds);
        } else {
            meetVideoModel.updateLocalCameraState(false, termIds);
        }
        //关闭摄像头
        cameraModel.setOpenOrCloseCamera(!isOepn);
    }

    /**************
     * 打开或关闭本地麦克风
     **********************/
    @Override
    public void openOrCloseLocalMicAudio(boolean isOpen) {
        // Here true means mute and false means unmute. Muting always goes through.
        if (isOpen) {//静音
            log.E("SRVideoActivity...localMicAudio...设置静音(sdk)");
            meetControlModel.localMicAudio(true, meetVideoModel.getCurrentTermId(), meetVideoModel);
        } else {//取消静音
            // When force-muted and not the host, unmuting only happens if this terminal is the
            // active roll call's main term. Otherwise the call returns without doing anything or
            // reporting why.
            if (meetControlModel.isForceMute() && meetVideoModel.getMasterId() != meetVideoModel.getCurrentTermId()) {
                log.E("被主持人强制静音了，不能取消静音.......openOrCloseLocalMicAudio.............");
                if (meetVideoModel.getCurrentTermId() == meetVideoModel.getRollCallMainTermId()&&meetVideoModel.getRollCall()) {//等于一并且被点名时
                    log.E("SRVideoActivity...localMicAudio...点名方可以取消静音(sdk).....");
                    meetControlModel.localMicAudio(false, meetVideoModel.getCurrentTermId(), meetVideoModel);//点名操作

                }
            } else {
                log.E("SRVideoActivity...localMicAudio...设置取消静音(sdk)");
                meetControlModel.localMicAudio(false, meetVideoModel.getCurrentTermId(), meetVideoModel);
            }
        }
    }

    @Override
    public void openOrCloseLocalSpeak(int speakerState) {
        // Does nothing without a model or when SRUtil reports no meeting connection. Only states 0
        // and 1 are acted on; any other value is ignored.
        if (null == meetControlModel)
            return;
        if (!SRUtil.isMeetConnecting()) {
            return;
        }
        if (speakerState == 1) {
            log.E("openOrCloseLocalSpeak......BluetoothStatusReceiver..21...");
            meetControlModel.openOrCloseSpeaker(1, false);
        } else if (speakerState == 0) {
            log.E("openOrCloseLocalSpeak....BluetoothStatusReceiver....22...");
            meetControlModel.openOrCloseSpeaker(0, false);
        }
    }

    @Override
    public int putAllHandDown() {
        return meetControlModel.putAllHandDown();
    }

    @Override
    public void resetAudioDevice() {
        meetControlModel.resetAudioDevice();
    }

    @Override
    public void resetBluetooth(boolean start, boolean hasBluetooth) {
        meetControlModel.resetBluetooth(start, hasBluetooth);
    }

    @Override
    public int rspWhoHandUp(PermissionHandUp permissionHandUp) {
        return meetControlModel.rspWhoHandUp(permissionHandUp);
    }

    @Override
    public void sendConfMessage(List<SendMessageTerm> termList, String message) {
        meetControlModel.sendConfMessage(termList, message);
    }

    @Override
    public void setAllowLabel(boolean isTip) {
        meetControlModel.setAllowLabel(isTip);
    }

    /**
     * 蓝牙是否正在连接
     *
     * @param isConnect
     */
    @Override
    public void setCacheBluetooth(boolean isConnect) {
        meetControlModel.setCacheBluetooth(isConnect);
    }

    @Override
    public void setCacheLocalMic(boolean isLocalMic) {
        meetControlModel.setCacheLocalMic(isLocalMic);
    }

    @Override
    public void setCacheLocalSpeak(int state) {
        meetControlModel.setCacheLocalSpeak(state);

    }

    @Override
    public void setCallPhone(int state) {
        meetControlModel.setCallPhone(state);
    }

    @Override
    public void setForceMute(boolean isTip) {
        meetControlModel.setForceMute(isTip);
    }

    @Override
    public void setHeadset(boolean isHeadset) {
        // The headset flag is recorded in speaker-queue slot 2 before the Bluetooth check, so the
        // queue is updated even when the rest of the method is skipped.
        meetControlModel.updateSpeakerQueue(2, isHeadset);
        //同时收到蓝牙和耳机消息时，忽略耳机广播
        if (bluetoothTime > 0 && meetControlModel.getBluetoothStatus() && ((System.currentTimeMillis() - bluetoothTime) / 1000) <= 2) {
            log.E("setHeadset...openOrCloseSpeaker...同时收到蓝牙和耳机消息时，忽略耳机广播.....");
            return;
        }
        // Cleared once an event is handled, so only the first headset broadcast after a Bluetooth
        // change can be suppressed.
        bluetoothTime = 0;
        // Slot 3 of the speaker queue selects whether Bluetooth is reset. On plug-in with slot 3
        // set, Bluetooth is reset with start false; on unplug with slot 3 set, it is reset with
        // start true.
        boolean IsTempSpeakerOn = meetControlModel.getSpeakerQueue(3);
        //耳机控制扬声器模式
        if (isHeadset) {
            if (IsTempSpeakerOn) {
                meetControlModel.resetBluetooth(false, false);
            }
            // getHeadState still holds the previous value here, because it is only updated at the
            // end. A first plug-in therefore turns the speaker off, while a repeated plug-in
            // leaves it alone.
            if (!meetControlModel.getHeadState()) {
                log.E("BluetoothStatusReceiver.....openOrCloseSpeaker..002");
                meetControlModel.openOrCloseSpeaker(0, false);
            } else {
                log.E("setHeadset...openOrCloseSpeaker...已经连上耳机了..0.....");
            }
            // 断开耳机恢复之前设置的状态
        } else {
            if (IsTempSpeakerOn) {
                meetControlModel.resetBluetooth(true, false);
            } else {
                log.E("setHeadset...openOrCloseSpeaker...是否打开扬声器.......getSpeakerState:" + meetControlModel.getSpeakerState());
                // On unplug with slot 3 clear, the speaker is switched on only if it is currently
                // off (state 0).
                if (meetControlModel.getSpeakerState() == 0) {
                    log.E("BluetoothStatusReceiver.....openOrCloseSpeaker..001");
                    meetControlModel.openOrCloseSpeaker(1, false);
                }
            }
        }
        // Stored last so that the plug-in check above compares against the state from before this
        // event.
        meetControlModel.setHeadState(isHeadset);
    }

    @Override
    public void setLockConfState(boolean lockConfState) {
        meetControlModel.setLockConfState(lockConfState);
    }

    @Override
    public void setLockVideo(int termId, int srcID) {
        log.E("MeetControlPrestenerImpl..setLockVideo......设置焦点视频......setLockId=" + termId + "      setLockSrcid:" + srcID);
        // A repeat request for the term and source that are already locked becomes an unlock; any
        // other pair is locked and replaces the old one. Example: lock held on (3, 1), request (3,
        // 1) → unlock; request (4, 1) → lock (4, 1).
        SrcidMemeber lockTerm = meetVideoModel.getLockTerm();
        boolean isLock = true;
        if (lockTerm != null) {
            log.E("MeetControlPrestenerImpl..setLockVideo......设置焦点视频......已经存在焦点视频....." + "getTermId=" + lockTerm.getTermId() + "    getSrcid:" + lockTerm.getSrcid());
            if (lockTerm.getTermId() == termId && lockTerm.getSrcid() == srcID) {
                isLock = false;
            }
        }
        int state = meetControlModel.lockOrUnLockVideo(termId, isLock, srcID);
        log.E("MeetControlPrestenerImpl..setLockVideo..焦点视频....setLockId:" + termId + "  isLock:" + isLock + "   setLockSrcid:" + srcID + "  lockStatus:" + state);
        // The cached lock is only changed when the model returns 0. An unlock is stored as (0, 0),
        // which the next call sees as no lock, because no real pair matches it.
        if (state == 0) {
            if (isLock) {
               meetVideoModel.setLockTerm(termId, srcID);
            } else {
                meetVideoModel.setLockTerm(0, 0);
            }
        }
    }

    @Override
    public void setMicState(boolean micState) {

        meetControlModel.setMicState(micState);
    }

    @Override
    public void setOutputDeviceVolume(int volume) {
        // Volume changes are dropped when there is no model or when SRUtil reports no meeting
        // connection.
        if (null == meetControlModel)
            return;
        if (!SRUtil.isMeetConnecting())
            return;
        meetControlModel.setOutputDeviceVolume(volume);
    }

    @Override
    public void setRunningStatusNotify(int type, int srMRStates, String result) {
        // The same guards as setOutputDeviceVolume apply, so running-status notices sent outside a
        // connected meeting go nowhere.
        if (null == meetControlModel)
            return;
        if (!SRUtil.isMeetConnecting())
            return;
        meetControlModel.setRunningStatusNotify(type, srMRStates, result);
    }

    @Override
    public void setSensorEventChange(boolean isSensorChange) {
        meetControlModel.setSensorEventStatus(isSensorChange);
    }

    @Override
    public void setSharePerParam(String SharePerParam) {
        meetControlModel.setSharePerParam(SharePerParam);
    }

    @Override
    public void setShareTimeParam(int editTime, String ResolutionRatio) {
        meetControlModel.setShareTimeParam(editTime, ResolutionRatio);
    }

    @Override
    public void setStartOrStopRecordingMeet(int cmd_type, List<SRMediaPScreenInfo> srMediaPScreen) {
        meetControlModel.setStartOrStopRecordingMeet(cmd_type, srMediaPScreen);
    }

    @Override
    public void setlockOrUnLockConf(boolean isLock) {
        meetControlModel.setlockOrUnLockConf(isLock);
    }

    @Override
    public void startOrStopOnlive(LiveSetting setting, int cmd_type, List<SRMediaPScreenInfo> srMediaPScreen) {
        // The live-stream command, its settings and the screen layout list are passed to the model
        // unchanged.
        meetControlModel.startOrStopOnlive(setting, cmd_type, srMediaPScreen);
    }


}
