/*
 * Singleton model that passes in-meeting control requests to the SDK's MeetingControlService and
 * MeetingService, and that owns the device's audio routing between speakerphone, earpiece and
 * Bluetooth SCO. These requests cover hand raising, muting, invites, conference lock, recording,
 * live streaming, chat, removal and host transfer. Each SDK wrapper treats a status of 0 as
 * success, and only then updates its cached flags or fires ControlEvent or SDKBackEvent; the
 * int-returning wrappers give -1 when the service is null. Audio work begins in initAudio, which
 * gets the AudioManager and requests focus. It runs through openOrCloseSpeaker, onBluetoothStatus
 * and the focus listener, which all share nowSpeakMode, isBluetoothEnable, speakerQueue and the
 * static currentColume. It ends in restAudio, which sets mode 0 and abandons focus. clear() drops
 * the singleton, so the next getInstance builds a fresh object, while the static volume and mode
 * fields keep their values.
 */
package com.fenratia.srpaas.video.model.impl;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.media.AudioManager;
import android.os.Build;
import android.text.TextUtils;

import com.fenratia.srpaas.base.util.log.SRLog;
import com.fenratia.srpaas.video.event.ControlEvent;
import com.fenratia.srpaas.video.event.SDKBackEvent;
import com.fenratia.srpaas.video.listener.onRequestAudioListener;
import com.fenratia.srpaas.video.model.ILocalControlModel;
import com.fenratia.srpaas.video.model.IMeetVideoModel;
import com.fenratia.srpaas.video.model.entry.ChatModel;

import java.util.ArrayList;
import java.util.List;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.entry.SpinnerEntry;
import org.fenratia.huijian.hd.basemodule.entry.srmeeting.MemberInfo;
import org.fenratia.huijian.hd.basemodule.util.GsonUtil;
import org.fenratia.huijian.hd.basemodule.util.PlatFormTypeUtil;
import org.fenratia.huijian.hd.basemodule.util.StringUtil;
import org.fenratia.pub.PubLogUtil;
import org.fenratia.srpaas.entry.DelParticipant;
import org.fenratia.srpaas.entry.InviteInfo;
import org.fenratia.srpaas.entry.LiveSetting;
import org.fenratia.srpaas.entry.PermissionHandUp;
import org.fenratia.srpaas.entry.SRConferenceCmdStopShareDualVideo;
import org.fenratia.srpaas.entry.SRConfigureDualVideo;
import org.fenratia.srpaas.entry.SRMediaPScreenInfo;
import org.fenratia.srpaas.entry.SendMessageTerm;
import org.fenratia.srpaas.sdk.MeetingControlService;
import org.fenratia.srpaas.sdk.MeetingService;
import org.fenratia.srpaas.sdk.SRPaasSDK;

public class LocalControlModelImpl implements ILocalControlModel {

    /**
     * Both services are taken from the SDK singleton once, in the constructor. If either is null
     * at that moment, every method that uses it stays inert for the life of this instance: the
     * wrappers return -1 or skip the call.
     */
    private MeetingControlService meetingControlService = null;
    private MeetingService meetingServer = null;
    /**
     * Last volume this class set on, or read from, STREAM_Model. It is static, so it survives
     * clear() and a new instance. requestAudioFoucs overwrites it, and openOrCloseSpeaker and
     * changeOpenBluetooth reapply it and read it back on each route change.
     */
    private static int currentColume = 3;
    /**
     * Volume saved when focus is lost for a while and restored on the next gain; a saved value of
     * 0 makes the gain branch fall back to 3.
     */
    private static int focusChangeColume = 3;
    /**
     * Audio mode read back after focus is granted and after each speaker switch; in this class it
     * is only read by log lines.
     */
    private static int currentMode;
    private String TAG = LocalControlModelImpl.class.getName();
    private SRLog log = new SRLog(TAG, BaseAppConfigure.LOG_LEVE);
    boolean allMuteState = false;
    /**
     * Non-zero while setCallPhone reports a phone call; the focus-gain branch then leaves the
     * audio route untouched.
     */
    private int SIM1_INCOMING = 0;
    /**
     * Plain cache for callers; onBluetoothStatus resets it to false whenever Bluetooth disconnects
     * or the adapter turns off.
     */
    private boolean cacheBluetooth = false;
    /**
     * Route keys kept without duplicates by updateSpeakerQueue. This class adds key 1 when the
     * speakerphone is chosen and removes it when it is left, and adds or removes key 3 as
     * Bluetooth connects or drops. It reads key 2 into isHasHeadPhone in openOrCloseBlue and
     * onBluetoothStatus but never adds it itself.
     */
    private List<Integer> speakerQueue = new ArrayList<>();
    private boolean isMuteLocal = false;
    /**
     * Whether audio should go over Bluetooth. It is set by setBluetoothStatus and resetBluetooth,
     * taken from the adapter's enabled state on connect, and set false on disconnect or adapter
     * off. openOrCloseSpeaker and the focus-gain branch choose SCO routing from it.
     */
    private boolean isBluetoothEnable = false;
    private boolean isHeadPhone = false;
    /**
     * Current output choice: 1, the default, means speakerphone on; 0 means speakerphone off, with
     * Bluetooth SCO when isBluetoothEnable is set. openOrCloseSpeaker copies its argument here,
     * and openOrCloseBlue writes 0 or 1 directly.
     */
    private int nowSpeakMode = 1;
    /**
     * Starts as 1 because nowSpeakMode is 1 at this point; clear() also puts it back to 1.
     */
    private int cacheLocalSpeak = nowSpeakMode;
    private boolean cacheLocalMic = false;
    private boolean isonSensorChanged = false;
    private boolean isForceMute = false;
    private boolean isLockConf = false;
    /**
     * 0 makes the next setStartOrStopRecordingMeet start recording, and any other value makes it
     * stop; only setMeetingRecord changes it.
     */
    private int isRecord = 0;
    /**
     * Same toggle rule for startOrStopOnlive: 0 means start next; it changes only through
     * setOnliveConfState.
     */
    private int isLive = 0;
    private String livePalyUrl = "";
    /**
     * Created on first use by lockOrUnLockVideo, then cleared and reused on each later call.
     */
    private ArrayList<Integer> lockSrcidList = null;
    /**
     * Last focusChange delivered to afChangeListener; it starts at 1, which is
     * AudioManager.AUDIOFOCUS_GAIN.
     */
    private int mFocusChange = 1;
    private boolean isAllowLabel = false;
    private String sharePerEntry = "";
    /**
     * Stays null until the first setShareTimeParam, so getShareTimeParam can return null before
     * that.
     */
    private SpinnerEntry shareTimeEntry = null;

    /**
     * Private, so the object is only created through getInstance.
     */
    private LocalControlModelImpl() {
        this.meetingControlService = SRPaasSDK.getInstance().getMeetingControlService();
        this.meetingServer = SRPaasSDK.getInstance().getMeetingService();
    }

    /**
     * clear() sets this back to null, so the next getInstance call builds a new object with fresh
     * instance fields.
     */
    private static LocalControlModelImpl instance = null;
    /**
     * Audio mode found when initAudio first obtains the AudioManager; it is written to the log.
     */
    private static int defaultMode = 0;

    /**
     * Creates the singleton lazily; because the method is synchronized, concurrent first calls
     * still create only one object.
     */
    public static synchronized LocalControlModelImpl getInstance() {
        if (instance == null) {
            instance = new LocalControlModelImpl();
        }
        return instance;
    }

    /**
     * Releases the audio route and focus through restAudio and resets the sensor flag. Record,
     * live, lock and mic caches are left as they are.
     */
    @Override
    public void clearModelData() {
        restAudio();
        isonSensorChanged = false;
        log.E("LocalControlModelImpl...openOrCloseSpeaker...clearModelData...........speakState:" + nowSpeakMode);
    }

    /**
     * Sends the raise or lower request. The local ControlEvent fires only on status 0, and -1
     * comes back when no service exists.
     */
    @Override
    public int handUp(boolean isHandup) {
        log.E("LocalControlModelImpl....isHandUp: " + isHandup);
        int status = -1;
        if (meetingControlService != null) {
            status = meetingControlService.handUp(isHandup);
            log.E("LocalControlModelImpl....isHandUp: " + isHandup + " handUp:" + status);
        }
        if (status == 0) {
            ControlEvent.getInstance().localHandUp(isHandup);
        }
        return status;
    }

    @Override
    public void setMeetingInvite(MemberInfo memberInfo, String confId, int selfid, String selfTermName, String selfconfId, int
            needAck, String callOption, String companyID) {
        // Any missing argument makes the invite a silent no-op: a null member, selfid 0, an empty
        // own name or own conference id, or an empty confId. confId is sent as the token, while
        // selfconfId becomes the invite's conference id.
        if (memberInfo == null) return;
        if (selfid == 0) return;
        if (TextUtils.isEmpty(selfTermName)) return;
        if (TextUtils.isEmpty(selfconfId)) return;
        if (StringUtil.isEmptyOrNull(confId)) return;
        try {
            InviteInfo inviteInfo = new InviteInfo();
            inviteInfo.setConfId(selfconfId);
            inviteInfo.setTermName(selfTermName);

            // A member with usertype 2 is invited through the rooms field, any other through
            // participants; either way the value is the member's suid as a string.
            if (memberInfo.getUsertype() == 2) {
                inviteInfo.setRooms(String.valueOf(memberInfo.getSuid()));
            } else {
                inviteInfo.setParticipants(String.valueOf(memberInfo.getSuid()));
            }
            // needAck 0 maps to an empty msgType; for example, needAck 1 is sent as "1".
            String ack = "";
            if (needAck != 0) {
                ack = String.valueOf(needAck);
            }
            inviteInfo.setMsgType(ack);
            inviteInfo.setTermId(selfid);
            inviteInfo.setToken(confId);
            inviteInfo.setCallOption(callOption);
            inviteInfo.setCompanyID(companyID);

            log.E("setMeetingInvite邀请: " + SRPaasSDK.getInstance().getPassUrl() + "/conference/inviteOnline?appId=YOUR_APP_ID"
                    + "&secretKey=YOUR_SECRET_KEY" + "&token=" + "***" + "&terName=" + selfTermName + "&terId=" + selfid + "&confId=" + selfconfId + "&companyID=" + companyID +
                    "&participant=" + inviteInfo.getParticipants() + "&rooms=" + inviteInfo.getRooms() + "&msgType=" + ack + "&callOption=" + callOption + "&companyID=" + companyID);
            // A NullPointerException raised while building or sending, for example from a null
            // meetingServer, is caught by the block below and printed, and the invite is dropped.
            meetingServer.meetingInvite(inviteInfo);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void SetUserCmdToEngine(String[] mFileNamewordTime) {
        if (meetingControlService != null) {
            meetingControlService.SetUserCmdToEngine(mFileNamewordTime);
        }
    }

    /**
     * Full teardown. restAudio runs here and again through clearModelData; on the second pass
     * audioManager is already null, so only the log line and the null assignment repeat. After the
     * flags are reset, instance is set to null so getInstance returns a new object, while statics
     * such as currentColume keep their values.
     */
    @Override
    public void clear() {
        restAudio();
        clearModelData();
        if (speakerQueue != null) {
            speakerQueue.clear();
        }
        // After clearing, the queue is set to null; updateSpeakerQueue recreates it and
        // getSpeakerQueue treats null as empty.
        speakerQueue = null;
        isHeadPhone = false;
        isBluetoothEnable = false;
        nowSpeakMode = 1;
        cacheLocalSpeak = 1;
        allMuteState = false;
        cacheLocalMic = false;
        isMuteLocal = false;
        SIM1_INCOMING = 0;
        instance = null;
        audioManager = null;
    }

    @Override
    public void initAudio(Activity activity, onRequestAudioListener listeread) {
        // A null activity is written to the file log and otherwise ignored.
        if (activity == null) {
            PubLogUtil.writeToFile(TAG, "initAudio.....activity is null");
            return;
        }
        // Runs only while audioManager is null, so repeated calls do nothing until restAudio or
        // clear drops the manager. On AM10 platforms focus is not requested, so setAudioMode, the
        // starting volume and the onAudioFocus callback are all skipped.
        if (audioManager == null) {
            audioManager = (AudioManager) activity.getSystemService(activity.AUDIO_SERVICE);
            defaultMode = audioManager.getMode();
            log.E("LocalControlModelImpl...会议前音频模式...BluetoothStatusReceiver....defaultMode:" + defaultMode);
            if (!PlatFormTypeUtil.isAM10()) requestAudioFoucs(activity, listeread); // 请求音频焦点
        }
    }

    /**
     * Only stores the flag; the route does not change until openOrCloseSpeaker, resetBluetooth or
     * a focus gain reads it.
     */
    @Override
    public void setBluetoothStatus(boolean enable) {
        isBluetoothEnable = enable;
    }

    /**
     * Mutes or unmutes the given local source. Only a 0 status updates isMuteLocal and notifies
     * the video model, so a failed call leaves the cached mic state as it was.
     */
    @Override
    public void localMicAudio(boolean mute, int localSrcid, IMeetVideoModel meetVideoModel) {
        if (meetingControlService == null) return;
        int status = -1;
        if (mute) {
            log.E("LocalControlModelImpl...updateImgMuteStatus..localMicAudio(SRSdkJni)。。静音");
            status = meetingControlService.muteAudio(localSrcid);
        } else {
            log.E("LocalControlModelImpl...updateImgMuteStatus..localMicAudio(SRSdkJni)。。取消静音");
            status = meetingControlService.unMuteAudio(localSrcid);
        }
        if (status == 0) {
            isMuteLocal = mute;
            log.E("LocalControlModelImpl.....设置本地麦克风的状态..updateImgMuteStatus...micStates:" + isMuteLocal);
            if (meetVideoModel != null) {
                meetVideoModel.updateLocalMicState(mute, localSrcid);
            }
        }
    }

    /**
     * Uses the same SDK calls as localMicAudio, but for another participant's id. isMuteLocal is
     * not touched, and a null meetVideoModel just skips the notification.
     */
    @Override
    public void mute(boolean mute, int mPartId, IMeetVideoModel meetVideoModel) {
        if (meetingControlService == null) return;
        int status = -1;
        if (mute) {
            log.E("主持人对参会人(sdk)....静音");
            status = meetingControlService.muteAudio(mPartId);
        } else {
            log.E("主持人对参会人(sdk)....取消静音");
            status = meetingControlService.unMuteAudio(mPartId);
        }
        log.E("主持人对参会人  status: " + status + " isMute: " + mute);
        if (status == 0) {
            if (meetVideoModel != null) {
                meetVideoModel.updateLocalMicState(mute, mPartId);
            }
        }
    }

    /**
     * allMuteState follows the request only when the SDK returns 0; allMuteOrUnForceMute below
     * applies the same rule to isForceMute.
     */
    @Override
    public int allMuteOrUnMute(boolean mute) {
        int status = -1;
        if (meetingControlService == null) return status;
        status = meetingControlService.muteAllAudio(mute);
        if (status == 0) {
            allMuteState = mute;
        }
        return status;
    }

    @Override
    public int allMuteOrUnForceMute(boolean mute) {
        int status = -1;
        if (meetingControlService == null) return status;
        log.E("主持人强制静音.....allMuteOrUnForceMute(sdk)....isforcemute:" + mute);
        status = meetingControlService.setForceMuteAudio(mute);
        if (status == 0) {
            isForceMute = mute;
        }
        return status;
    }

    @Override
    public int removeTerminal(int suid) {
        int status = -1;
        if (meetingControlService == null) return status;
        status = meetingControlService.removeTerminal(suid);
        return status;
    }

    @Override
    public int putAllHandDown() {
        int status = -1;
        if (meetingControlService == null) return status;
        status = meetingControlService.putAllHandDown();
        log.E("LocalControlModelImpl.....putAllHandDown:" + status);
        return status;
    }

    /**
     * On 0, the master-transfer callback is fired here with the new master's suid; on any other
     * status nothing is announced.
     */
    @Override
    public int setMasterId(int suid) {
        int status = -1;
        if (meetingControlService != null) {
            status = meetingControlService.setMasterId(suid);
        }
        log.E("LocalControlModelImpl.....setMasterId.....setMaster=" + status);
        if (status == 0) {
            SDKBackEvent.getInstance().onMasterTransferCallBack(suid);
        }
        return status;
    }

    @Override
    public int changeName(String name) {
        if (meetingControlService == null) return -1;
        return meetingControlService.changeName(name);
    }

    @Override
    public void delParticipants(int suid) {
        if (meetingControlService != null) {
            // Wraps the single suid in a one-element DelParticipant list; the SDK's return value
            // is not checked.
            List<DelParticipant> participants = new ArrayList<>();
            DelParticipant delParticipant = new DelParticipant();
            delParticipant.setSuid(suid);
            participants.add(delParticipant);
            log.E("锁定会议主持人移除参会人(sdk).....suid:" + suid);
            meetingControlService.delParticipants(participants);
        }
    }

    @Override
    public void changeSendDualVideoStatus(SRConfigureDualVideo SRConfigureDualVideo) {

        if (meetingControlService != null) {
            meetingControlService.ChangeSendDualVideoStatus(SRConfigureDualVideo);
        }
    }

    @Override
    public void onCmdStopSendShareDualVideo(SRConferenceCmdStopShareDualVideo srConferenceCmdStopShareDualVideo) {

        if (meetingControlService != null) {
            meetingControlService.CmdStopSendShareDualVideo(srConferenceCmdStopShareDualVideo);
        }
    }

    @Override
    public void onChangeConfShareProperties(int changeType, SRConfigureDualVideo srConfigureDualVideo) {
        if (meetingControlService != null) {
            meetingControlService.ChangeConfShareProperties(changeType, srConfigureDualVideo);
        }
    }

    @Override
    public int lockOrUnLockVideo(int lock_id, boolean bLock, int setLockSrcid) {
        int status = -1;
        if (meetingControlService == null) return status;
        // The list object is kept across calls but cleared first, so each request carries exactly
        // one source id, setLockSrcid.
        if (lockSrcidList == null) {
            lockSrcidList = new ArrayList<>();
        } else {
            lockSrcidList.clear();
        }
        lockSrcidList.add(setLockSrcid);
        log.E("lockOrUnLockVideo.....焦点视频（sdk）.........lock_id:" + lock_id + "    setLockSrcid:" + setLockSrcid + "    isLock:" + bLock);
        status = meetingControlService.lockOrUnLock(lock_id, lockSrcidList, bLock);
        return status;
    }

    @Override
    public int rspWhoHandUp(PermissionHandUp permissionHandUp) {
        int status = -1;
        if (meetingControlService != null) {
            status = meetingControlService.rspWhoHandUp(permissionHandUp);
            // permissionHandUp must be non-null when a service exists, because its permission flag
            // is read for the log after the call.
            log.E("LocalControlModelImpl....rspWhoHandUp: " + permissionHandUp.isIspermission() + " handUp:" + status);
        }
        return status;
    }

    @Override
    public void sendConfMessage(List<SendMessageTerm> termIdList, String message) {
        // termIdList must not be null: its size is logged before the service check.
        log.E("sendConfMessage...termIdList111:" + termIdList.size() + "...message:" + message);
        if (meetingControlService != null) {
            log.E("sendConfMessage...termIdList222:" + termIdList.size() + "...message:" + message);
            int status = meetingControlService.sendConfMessage(termIdList, message);
            // On 0, the message is written to the file log and handed to listeners as a ChatModel
            // holding the same termIdList and text.
            if (status == 0) {
                log.E("sendConfMessage...termIdList333:" + termIdList.size() + "...message:" + message + "...state:" + status);
                PubLogUtil.writeToFile(TAG, "发送聊天消息(sdk)...chatMessage.......发送成功..termIdList:" + GsonUtil.gsonString(termIdList) + "   message:" + message);
                ChatModel chatModel = new ChatModel();
                chatModel.setToTermIdList(termIdList);
                chatModel.setContent(message);
                ControlEvent.getInstance().updateSendMessage(chatModel);
            }
        }
    }

    @Override
    public void getSendStreamInfo(int currentUserId) {
        if (meetingControlService != null) {
            meetingControlService.getSendStreamInfo(currentUserId);
        }
    }

    @Override
    public void getRecvStreamInfo(int currentUserId) {
        if (meetingControlService != null) {
            meetingControlService.getRecvStreamInfo(currentUserId);
        }
    }

    /**
     * These setters and getters only cache state for other code; startOrStopOnlive and
     * setStartOrStopRecordingMeet read isLive and isRecord to choose start or stop.
     */
    @Override
    public void setOnliveConfState(int state) {
        isLive = state;
    }

    @Override
    public int getOnliveConfState() {
        return isLive;
    }

    @Override
    public void setLivePalyUrl(String url) {
        livePalyUrl = url;
    }

    @Override
    public String getLivePalyUrl() {
        return livePalyUrl;
    }

    @Override
    public void setLockConfState(boolean isLock) {
        isLockConf = isLock;
    }

    @Override
    public boolean isLockConfState() {
        return isLockConf;
    }

    @Override
    public void setAllowLabel(boolean isallow) {
        isAllowLabel = isallow;
    }

    @Override
    public boolean isAllowLabel() {
        return isAllowLabel;
    }

    @Override
    public void setMeetingRecord(int state) {
        isRecord = state;
    }

    @Override
    public int getMeetingRecord() {
        return isRecord;
    }

    /**
     * Asks the platform for the default adapter on every call; nothing is cached.
     */
    @Override
    public BluetoothAdapter getBluetoothAdapter() {
        return BluetoothAdapter.getDefaultAdapter();
    }

    @Override
    public boolean getBluetoothStatus() {
        return isBluetoothEnable;
    }

    @Override
    public void setCacheBluetooth(boolean b) {
        cacheBluetooth = b;
    }

    @Override
    public boolean getCacheBluetooth() {
        return cacheBluetooth;
    }

    /**
     * Any non-zero type stops the focus-gain handler from restoring the route until it is set back
     * to 0.
     */
    @Override
    public void setCallPhone(int type) {
        this.SIM1_INCOMING = type;
    }

    @Override
    public int getCallPhone() {
        return SIM1_INCOMING;
    }

    @Override
    public void setRunningStatusNotify(int runningType, int socStatus, String socCallTime) {
        if (meetingServer == null) return;
        meetingServer.setRunningStatusNotify(runningType, socStatus, socCallTime);
    }

    /**
     * Keeps speakerQueue as a set: adding an id already present does nothing, and removing takes
     * out the first match only. For example, [1,3] with (3,true) stays [1,3]; with (1,false) it
     * becomes [3]; an empty queue with (2,false) stays empty. Exceptions are printed and ignored.
     */
    @Override
    public void updateSpeakerQueue(int type, boolean isAdd) {
        try {
            if (speakerQueue == null) {
                speakerQueue = new ArrayList<>();
            }
            // An empty queue can only grow here, so a removal returns at once.
            if (speakerQueue.size() <= 0) {
                if (isAdd) {
                    speakerQueue.add(type);
                }
                return;
            }
            if (isAdd) {
                boolean isThere = false;
                for (int i = 0; i < speakerQueue.size(); i++) {
                    int key = speakerQueue.get(i);
                    if (key == type) {
                        isThere = true;
                        break;
                    }
                }
                if (!isThere) {
                    speakerQueue.add(type);
                }
            } else {
                for (int i = 0; i < speakerQueue.size(); i++) {
                    int key = speakerQueue.get(i);
                    if (key == type) {
                        // remove(i) is the index overload because i is an int, so the element at
                        // position i is removed, not the value i.
                        speakerQueue.remove(i);
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Linear membership test; a null or empty queue, or any exception, gives false.
     */
    @Override
    public boolean getSpeakerQueue(int type) {
        try {
            if (speakerQueue != null && speakerQueue.size() > 0) {
                for (int i = 0; i < speakerQueue.size(); i++) {
                    int key = speakerQueue.get(i);
                    if (key == type) {
                        return true;
                    }
                }
            }
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public void setMicState(boolean mutelocal) {
        this.isMuteLocal = mutelocal;
    }

    @Override
    public boolean getMicState() {
        return isMuteLocal;
    }

    @Override
    public void setHeadState(boolean hasHeadPhone) {
        isHeadPhone = hasHeadPhone;
        log.E("setHeadState。。。。耳机模式。。isHead：" + isHeadPhone);
    }

    @Override
    public boolean getHeadState() {
        return isHeadPhone;
    }

    @Override
    public int getSpeakerState() {
        return nowSpeakMode;
    }

    @Override
    public void setCacheLocalSpeak(int cacheLocalSpeak) {
        this.cacheLocalSpeak = cacheLocalSpeak;
    }

    @Override
    public int getCacheLocalSpeak() {
        return cacheLocalSpeak;
    }

    @Override
    public void setCacheLocalMic(boolean cacheLocalMic) {
        this.cacheLocalMic = cacheLocalMic;
    }

    @Override
    public boolean getCacheLocalMic() {
        return cacheLocalMic;
    }

    @Override
    public int getFocusChange() {
        return mFocusChange;
    }

    @Override
    public void setSensorEventStatus(boolean isonSensorChanged) {
        this.isonSensorChanged = isonSensorChanged;
    }

    @Override
    public boolean getSensorEventStatus() {
        return isonSensorChanged;
    }

    @Override
    public void setForceMute(boolean isforcemute) {
        this.isForceMute = isforcemute;
    }

    @Override
    public boolean isForceMute() {
        return isForceMute;
    }

    @Override
    public void setSharePerParam(String param) {
        sharePerEntry = param;
    }

    @Override
    public String getSharePerParam() {
        return sharePerEntry;
    }

    /**
     * The first call creates the entry; later calls update that same object, so a reference
     * obtained earlier from getShareTimeParam shows the new title and value.
     */
    @Override
    public void setShareTimeParam(int value, String title) {
        if (shareTimeEntry == null) {
            shareTimeEntry = new SpinnerEntry(title, value);
        } else {
            shareTimeEntry.setTitle(title);
            shareTimeEntry.setValue(value);
        }
    }


    @Override
    public SpinnerEntry getShareTimeParam() {
        return shareTimeEntry;
    }

    /**
     * localSrcidList must be non-null when opening, because its toString is logged before the SDK
     * call.
     */
    @Override
    public void openOrCloseLocalCamera(boolean openorclose, int localSrcid, List<Integer> localSrcidList) {
        if (meetingServer == null) return;
        if (openorclose) {
            log.E("openOrCloseLocalCamera...打开本地相机(sdk)..." + localSrcid + " cameraList： " + localSrcidList.toString());
            meetingServer.openCamera(localSrcid, localSrcidList);
        } else {
            log.E("openOrCloseLocalCamera....关闭本地相机(sdk)..");
            meetingServer.closeCamera(localSrcid, localSrcidList);
        }
    }

    /**
     * isRecord is not changed here, so a second call before setMeetingRecord updates it would call
     * startMeetingRecord again.
     */
    @Override
    public void setStartOrStopRecordingMeet(final int lockid, List<SRMediaPScreenInfo> pScreeninifo) {

        if (meetingControlService != null) {
            if (isRecord == 0) {
                log.E("开始会议录制(sdk).....");
                meetingControlService.startMeetingRecord(lockid, pScreeninifo);
            } else {
                log.E("结束会议录制(sdk).....");
                meetingControlService.stopMeetingRecord(lockid, pScreeninifo);
            }
        }
    }

    /**
     * Same toggle as recording, driven by isLive; liveSetting is used only when starting.
     */
    @Override
    public void startOrStopOnlive(final LiveSetting liveSetting, final int lockid, List<SRMediaPScreenInfo> pScreeninifo) {

        if (meetingControlService != null) {
            if (isLive == 0) {
                log.E("开始直播....(sdk)");
                meetingControlService.startMeetingLive(liveSetting, lockid, pScreeninifo);
            } else {
                log.E("停止直播....(sdk)");
                meetingControlService.stopMeetingLive(lockid, pScreeninifo);
            }
        }
    }

    /**
     * isLockConf and the lock ControlEvent follow the request only on status 0.
     */
    @Override
    public void setlockOrUnLockConf(boolean isLock) {
        if (meetingControlService != null) {
            log.E("主持人锁定会议(sdk).......islockconf:" + isLock);
            int state = meetingControlService.setLockOrUnLockConf(isLock);
            if (state == 0) {
                isLockConf = isLock;
                ControlEvent.getInstance().updateLockConfState(isLockConf);
                log.E("更新当前会议锁定的状态.......islockconf:" + isLockConf);
            }
        }
    }

    /**
     * Focus listener registered by requestAudioFoucs and released by restAudio, which must pass
     * this same object to abandon focus. Every change is stored in mFocusChange, but the listener
     * only acts while audioManager is set.
     */
    AudioManager.OnAudioFocusChangeListener afChangeListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            log.E("BluetoothStatusReceiver....onAudioFocusChange....focusChange:" + focusChange + "    call:" + SIM1_INCOMING);
            mFocusChange = focusChange;
            if (audioManager != null) {
                log.E("BluetoothStatusReceiver....onAudioFocusChange....focusChange:" + focusChange +
                        "    isBluetoothScoOn:" + audioManager.isBluetoothScoOn() + "   isBluetoothA2dpOn:" + audioManager.isBluetoothA2dpOn());
                // Temporary loss: the volume is saved and the stream silenced. Example: at volume
                // 8, focusChangeColume becomes 8 and the stream is set to 0, and currentColume
                // then reads 0. A second temporary loss before a gain would save 0, and the gain
                // branch would restore 3.
                if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
                    focusChangeColume = currentColume;
                    // Lower the volume
                    audioManager.setStreamVolume(ConfigureModelImpl.AudioStreamModel.STREAM_Model, 0, 0);
                    currentColume = audioManager.getStreamVolume(ConfigureModelImpl.AudioStreamModel.STREAM_Model);
                    log.E("BluetoothStatusReceiver....onAudioFocusChange..暂时失去音频焦点时取消音量end...currentColume：" + currentColume + "   getMode:" +
                            audioManager.getMode() + "    isBluetoothScoOn:" + audioManager.isBluetoothScoOn());
                } else if (focusChange == AudioManager.AUDIOFOCUS_GAIN) {
                    // Return the volume
                    log.E("BluetoothStatusReceiver....onAudioFocusChange..获取音频焦点end..getMode:" + audioManager.getMode() +
                            "  当前音量:" + currentColume);
                    // The saved volume is restored, or 3 when the saved value was 0.
                    if (focusChangeColume != 0) {
                        audioManager.setStreamVolume(ConfigureModelImpl.AudioStreamModel.STREAM_Model, focusChangeColume, AudioManager.FLAG_PLAY_SOUND);
                        log.E("BluetoothStatusReceiver....onAudioFocusChange....获取音频焦点恢复音量....00....getMode:" +
                                          audioManager.getMode());
                    } else {
                        audioManager.setStreamVolume(ConfigureModelImpl.AudioStreamModel.STREAM_Model, 3, AudioManager.FLAG_PLAY_SOUND);
                        log.E("BluetoothStatusReceiver....onAudioFocusChange....获取音频焦点恢复音量....11....getMode:" +
                                          audioManager.getMode());
                    }
                    PubLogUtil.writeToFile(TAG, "BluetoothStatusReceiver...获取音频焦点恢复音量...isBluetoothEnable:" + isBluetoothEnable + "    speakState:" + nowSpeakMode +
                            "  isSpeakerphoneOn:" + audioManager.isSpeakerphoneOn() + "    当前模式getMode:" + audioManager.getMode());
                    // With no phone call flagged, the route is restored. Bluetooth SCO is used if
                    // it is enabled and the speakerphone is off; otherwise the speakerphone is
                    // turned back on when nowSpeakMode is 1 and it is off.
                    if (SIM1_INCOMING == 0) {
                        if (isBluetoothEnable && !audioManager.isSpeakerphoneOn()) {
                            log.E("BluetoothStatusReceiver.....openOrCloseBlue...蓝牙连接着，并且是听筒模式...");
                            openOrCloseBlue(true);
                        } else if (nowSpeakMode == 1 && !audioManager.isSpeakerphoneOn()) {
                            log.E("BluetoothStatusReceiver....onAudioFocusChange..获取音频焦点恢复音量...恢复外放模式......");
                            audioManager.setSpeakerphoneOn(true);
                        }
                    } else {
                        log.E("BluetoothStatusReceiver....onAudioFocusChange...获取到音频焦点，此时正在通话中，不处理...........");
                    }
                } else if (focusChange == android.media.AudioManager.AUDIOFOCUS_LOSS) {
                    // Permanent loss: focus is abandoned, so this listener gets no further changes
                    // until requestAudioFoucs registers it again.
                    audioManager.abandonAudioFocus(afChangeListener);
                    log.E("BluetoothStatusReceiver....onAudioFocusChange..失去音频焦点end...currentColume：" + currentColume + "   getMode:" +
                            audioManager.getMode());
                } else if (focusChange == android.media.AudioManager.STREAM_MUSIC) {
                    log.E("BluetoothStatusReceiver....onAudioFocusChange..共用音频焦点了");
                } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK) {

                    // The duck case silences the stream but does not save the volume into
                    // focusChangeColume, so the next gain restores whatever was saved before.
                    audioManager.setStreamVolume(ConfigureModelImpl.AudioStreamModel.STREAM_Model, 0, 0);
                    currentColume = audioManager.getStreamVolume(ConfigureModelImpl.AudioStreamModel.STREAM_Model);

                    log.E("BluetoothStatusReceiver....onAudioFocusChange...允许后台播放音乐end。。。currentColume：" +
                            currentColume + "  getMode:" + audioManager.getMode());
                } else {
                    log.E("BluetoothStatusReceiver....onAudioFocusChange....else.");
                }
            }
        }
    };

    /**
     * Asks for temporary, duckable focus on STREAM_Model. Only when it is granted does it set the
     * audio mode, bind the activity's volume keys to that stream, set the starting volume,
     * reconnect Bluetooth in mode 0 and call onAudioFocus. A denied request or a null audioManager
     * does none of this, and exceptions are printed and swallowed.
     */
    public void requestAudioFoucs(Activity activity, onRequestAudioListener listeread) {
        try {
            if (audioManager != null) {
                int result = audioManager.requestAudioFocus(afChangeListener,
                        ConfigureModelImpl.AudioStreamModel.STREAM_Model,
                        AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK);
                log.E("LocalControlModelImpl....requestAudioFoucs....result:" + result);
                if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                    setAudioMode();
                    // The mode is read after setAudioMode, so this records the mode that was just
                    // applied.
                    currentMode = audioManager.getMode();
                    log.E("LocalControlModelImpl..requestAudioFoucs...获取音频焦点.....currentMode:" + currentMode);
                    if (activity != null) {
                        activity.setVolumeControlStream(ConfigureModelImpl.AudioStreamModel.STREAM_Model);
                    }
                    int maxVolume = audioManager.getStreamMaxVolume(ConfigureModelImpl.AudioStreamModel.STREAM_Model);
                    // Box platforms keep their present volume; other platforms start just above
                    // half, so maxVolume 15 gives 15/2+1 = 8.
                    if (PlatFormTypeUtil.isBox()) {
                        currentColume = audioManager.getStreamVolume(ConfigureModelImpl.AudioStreamModel.STREAM_Model);
                    } else {
                        currentColume = (maxVolume / 2) + 1;
                    }
                    log.E("LocalControlModelImpl...requestAudioFoucs...音频申请成功..BluetoothStatusReceiver...requestAudioFoucs....currentColume:" + currentColume + "...maxVolume:" +
                            maxVolume + " isBluetoothEnable : " + isBluetoothEnable + "    speakState:" + nowSpeakMode);
                    audioManager.setStreamVolume(ConfigureModelImpl.AudioStreamModel.STREAM_Model, currentColume, AudioManager.FLAG_PLAY_SOUND);

                    PubLogUtil.writeToFile(TAG, "LocalControlModelImpl...音频申请成功....isBluetoothEnable : " + isBluetoothEnable + "    speakState:" + nowSpeakMode);
                    // Bluetooth is reattached only when it is enabled and nowSpeakMode is 0; in
                    // mode 1 the route is left as it is.
                    if (isBluetoothEnable && nowSpeakMode == 0) {
                        log.E("requestAudioFoucs..openOrCloseBlue...BluetoothStatusReceiver...音频申请成功,重连蓝牙....");
                        openOrCloseBlue(true);
                    }
                    if (listeread != null)
                        listeread.onAudioFocus();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * With enable true, audio is routed to SCO without a reset, nowSpeakMode is set to 0 and
     * listeners are told; a queued key 2 clears isHeadPhone first. With enable false and key 2
     * queued but isHeadPhone unset, the headset is marked, SCO is dropped, isBluetoothEnable is
     * cleared and mode 0 is chosen. Without key 2, SCO is dropped, the speakerphone is turned on
     * if it is off, and nowSpeakMode becomes 1.
     */
    private void openOrCloseBlue(boolean enable) {
        if (audioManager == null) return;
        boolean isHasHeadPhone = getSpeakerQueue(2);
        if (enable) {
            if (isHasHeadPhone) {
                isHeadPhone = false;
            }
            if (audioManager != null) {
                log.E("LocalControlModelImpl..打开蓝牙start...BluetoothStatusReceiver...isBluetoothScoOn:" + audioManager.isBluetoothScoOn() + " isBluetoothA2dpOn:" +
                        audioManager.isBluetoothA2dpOn());
                changeOpenBluetooth(false);
                nowSpeakMode = 0;
                ControlEvent.getInstance().localSpeakBack(false);
                log.E("LocalControlModelImpl..打开蓝牙end...BluetoothStatusReceiver..isBluetoothScoOn:" + audioManager.isBluetoothScoOn() + " isBluetoothA2dpOn:" +
                        audioManager.isBluetoothA2dpOn());
            }
        } else {
            if (isHasHeadPhone) {
                if (!isHeadPhone) {
                    isHeadPhone = true;
                    if (audioManager != null) {
                        log.E("openOrCloseBlue....BluetoothStatusReceiver...关闭蓝牙.......");
                        changeCloseBluetooth(true);
                    }
                    isBluetoothEnable = false;
                    // This runs after isBluetoothEnable is cleared, so openOrCloseSpeaker takes
                    // its non-Bluetooth branch and only turns the speakerphone off.
                    openOrCloseSpeaker(0, false);
                } else {
                    log.E("openOrCloseBlue....BluetoothStatusReceiver...耳机已经连接了..");
                }
            } else {
                if (audioManager != null) {
                    log.E("LocalControlModelImpl...关闭蓝牙start...BluetoothStatusReceiver..isBluetoothScoOn:" + audioManager.isBluetoothScoOn() + " isBluetoothA2dpOn:" +
                            audioManager.isBluetoothA2dpOn());
                    changeCloseBluetooth(true);
                    if (!audioManager.isSpeakerphoneOn()) {
                        log.E("openOrCloseBlue....BluetoothStatusReceiver...打开扬声器...");
                        audioManager.setSpeakerphoneOn(true);
                        ControlEvent.getInstance().localSpeakBack(false);
                    } else {
                        log.E("openOrCloseBlue....BluetoothStatusReceiver...关闭蓝牙时扬声器已经打开了");
                    }
                    nowSpeakMode = 1;
                    log.E("openOrCloseBlue....BluetoothStatusReceiver...关闭蓝牙end.....isBluetoothScoOn:" + audioManager.isBluetoothScoOn() + " isBluetoothA2dpOn:" +
                            audioManager.isBluetoothA2dpOn());
                }
            }
        }
    }

    /**
     * Mode 0 turns the speakerphone off and, when isBluetoothEnable is set, reconnects SCO with a
     * reset. Any other value first drops SCO if Bluetooth is enabled, then turns the speakerphone
     * on. The SDK is told the mode before routing, and listeners get localSpeakBack at the end.
     * With Bluetooth involved the calling thread sleeps: one second here for the speaker, or one
     * to two seconds inside changeOpenBluetooth.
     */
    @Override
    public void openOrCloseSpeaker(int speakMode, boolean isToast) {
        if (audioManager == null) return;
        log.E("LocalControlModelImpl....openOrCloseSpeaker..BluetoothStatusReceiver..扬声器start..speakMode:" + speakMode + "  ..isBluetoothEnable=" + isBluetoothEnable +
                "     isSpeakerphoneOn:" + audioManager.isSpeakerphoneOn() + "     isBluetoothScoOn:" + audioManager.isBluetoothScoOn() +
                "   currentMode:" + currentMode + "     currentColume:" + currentColume);
        try {
            // nowSpeakMode changes before the route does, so it holds the requested mode even if a
            // later step throws into the catch.
            nowSpeakMode = speakMode;
            if (meetingServer != null) {
                meetingServer.setSpeakerMode(speakMode);
            }
            if (nowSpeakMode == 0) {
                // Key 1 in speakerQueue tracks that the speakerphone is chosen: it is removed for
                // mode 0 and added otherwise.
                updateSpeakerQueue(1, false);
                if (isBluetoothEnable) {
                    log.E("LocalControlModelImpl....openOrCloseSpeaker.BluetoothStatusReceiver...听筒模式,连接蓝牙...");
                    changeOpenBluetooth(true);
                    if (audioManager.isSpeakerphoneOn()) {
                        audioManager.setSpeakerphoneOn(false);
                    }
                } else {
                    currentMode = audioManager.getMode();
                    // The cached volume is applied and then read back, so currentColume ends as
                    // whatever the stream actually reports.
                    audioManager.setStreamVolume(ConfigureModelImpl.AudioStreamModel.STREAM_Model, currentColume, AudioManager.FLAG_PLAY_SOUND);
                    currentColume = audioManager.getStreamVolume(ConfigureModelImpl.AudioStreamModel.STREAM_Model);
                    audioManager.setSpeakerphoneOn(false);
                    log.E("LocalControlModelImpl....openOrCloseSpeaker..BluetoothStatusReceiver..听筒模式...currentColume:" + currentColume +
                            "   currentMode:" + currentMode);
                }
            } else {
                updateSpeakerQueue(1, true);
                if (isBluetoothEnable) {
                    changeCloseBluetooth(true);
                    try {
                        // Waits one second after SCO is dropped before the speakerphone is turned
                        // on.
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    audioManager.setSpeakerphoneOn(true);
                    currentMode = audioManager.getMode();
                    audioManager.setStreamVolume(ConfigureModelImpl.AudioStreamModel.STREAM_Model, currentColume, AudioManager.FLAG_PLAY_SOUND);
                    currentColume = audioManager.getStreamVolume(ConfigureModelImpl.AudioStreamModel.STREAM_Model);
                    log.E("LocalControlModelImpl....openOrCloseSpeaker..BluetoothStatusReceiver..外放模式,断开蓝牙...currentColume:" + currentColume +
                            "   currentMode:" + currentMode + "    isSpeakerphoneOn:" + audioManager.isSpeakerphoneOn() +
                            "   isBluetoothA2dpOn:" + audioManager.isBluetoothA2dpOn() + "   isBluetoothScoOn:" + audioManager.isBluetoothScoOn());
                } else {
                    audioManager.setSpeakerphoneOn(true);
                    currentMode = audioManager.getMode();
                    audioManager.setStreamVolume(ConfigureModelImpl.AudioStreamModel.STREAM_Model, currentColume, AudioManager.FLAG_PLAY_SOUND);
                    currentColume = audioManager.getStreamVolume(ConfigureModelImpl.AudioStreamModel.STREAM_Model);
                    log.E("LocalControlModelImpl....openOrCloseSpeaker..BluetoothStatusReceiver..外放模式...currentColume：" + currentColume +
                            "   currentMode:" + currentMode + "    isSpeakerphoneOn:" + audioManager.isSpeakerphoneOn());
                }
            }
            log.E("LocalControlModelImpl...openOrCloseSpeaker....扬声器..BluetoothStatusReceiver...... isBluetoothA2dpOn:" + audioManager.isBluetoothA2dpOn() +
                    "   isSpeakerphoneOn:" + audioManager.isSpeakerphoneOn() + " ....currentColume：" + currentColume + "   isToast:" + isToast +
                    "    getMode:" + audioManager.getMode() + "....isBluetoothScoOn:" + audioManager.isBluetoothScoOn());
            ControlEvent.getInstance().localSpeakBack(isToast);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Disconnect and adapter-off are handled the same way. Key 3 is removed; then, if Bluetooth
     * was enabled, openOrCloseBlue(false) leaves it, or with key 2 queued and nowSpeakMode 1, mode
     * 0 is chosen instead. isBluetoothEnable is cleared only after that choice, because the choice
     * reads it. Turning on, on and turning off are only logged.
     */
    @Override
    public void onBluetoothStatus(int status) {
        switch (status) {
            case BluetoothAdapter.STATE_DISCONNECTED: // 蓝牙已断开
                updateSpeakerQueue(3, false);
                log.E("LocalControlModelImpl..蓝牙已断开00..BluetoothStatusReceiver..openOrCloseSpeaker..isBluetoothEnable:" + isBluetoothEnable);
                if (isBluetoothEnable) {
                    log.E("BluetoothStatusReceiver.....openOrCloseBlue...false2222222...");
                    openOrCloseBlue(false);
                } else if (getSpeakerQueue(2) && nowSpeakMode == 1) {
                    openOrCloseSpeaker(0, false);
                } else {
                    log.E("BluetoothStatusReceiver..openOrCloseSpeaker..66666.");
                }
                isBluetoothEnable = false;
                log.E("LocalControlModelImpl..蓝牙已断开11..BluetoothStatusReceiver..openOrCloseSpeaker..isBluetoothEnable:" + isBluetoothEnable);
                cacheBluetooth = false;
                break;
            case BluetoothAdapter.STATE_CONNECTED: // 蓝牙已连接
                updateSpeakerQueue(3, true);
                // On connect, the flag follows whether the adapter is enabled, and only an enabled
                // adapter moves audio to SCO.
                isBluetoothEnable = BluetoothAdapter.getDefaultAdapter().isEnabled();
                log.E("LocalControlModelImpl..蓝牙已链接...openOrCloseSpeaker..BluetoothStatusReceiver.isBluetoothEnable:" + isBluetoothEnable);
                if (isBluetoothEnable) {
                    log.E("BluetoothStatusReceiver.....openOrCloseBlue...true111111...");
                    openOrCloseBlue(true);
                }
                break;
            case 100: // Sco已连接
                // Only forces SCO routing on; speakerQueue, nowSpeakMode and isBluetoothEnable are
                // left unchanged.
                if (audioManager != null) {
                    boolean bluetoothScoOn = audioManager.isBluetoothScoOn();
                    if (!bluetoothScoOn) {
                        audioManager.setBluetoothScoOn(true);
                        log.E("LocalControlModelImpl......BluetoothStatusReceiver...蓝牙Sco重新连接....isBluetoothScoOn:" + audioManager.isBluetoothScoOn());
                    } else {
                        log.E("LocalControlModelImpl......BluetoothStatusReceiver...蓝牙Sco连接成功....isBluetoothScoOn:" + bluetoothScoOn);
                    }
                }
                break;
            case 101: // Sco未连接
                if (audioManager != null) {
                    log.E("LocalControlModelImpl.......BluetoothStatusReceiver...蓝牙Sco未连接....isBluetoothScoOn:" + audioManager.isBluetoothScoOn());
                }
                break;
            case BluetoothAdapter.STATE_OFF: // 关闭状态
                log.E("LocalControlModelImpl.......蓝牙已经关闭..BluetoothStatusReceiver...status.." + status);
                updateSpeakerQueue(3, false);
                log.E("LocalControlModelImpl..蓝牙已经关闭00..BluetoothStatusReceiver..openOrCloseSpeaker..isBluetoothEnable:" + isBluetoothEnable);
                if (isBluetoothEnable) {
                    log.E("BluetoothStatusReceiver.....openOrCloseBlue...false000000...");
                    openOrCloseBlue(false);
                } else if (getSpeakerQueue(2) && nowSpeakMode == 1) {
                    openOrCloseSpeaker(0, false);
                } else {
                    log.E("BluetoothStatusReceiver..onBluetoothStatus..蓝牙已经关闭66666.");
                }
                isBluetoothEnable = false;
                log.E("LocalControlModelImpl..蓝牙已经关闭11..BluetoothStatusReceiver..openOrCloseSpeaker..isBluetoothEnable:" + isBluetoothEnable);
                cacheBluetooth = false;
                break;
            case BluetoothAdapter.STATE_TURNING_ON: // 正在开启状态
                log.E("LocalControlModelImpl.......蓝牙正在打开..BluetoothStatusReceiver...status.." + status);
                break;
            case BluetoothAdapter.STATE_ON: // 开启状态
                log.E("LocalControlModelImpl.......蓝牙已经打开...BluetoothStatusReceiver..status.." + status);
                break;
            case BluetoothAdapter.STATE_TURNING_OFF: // 正在关闭状态
                log.E("LocalControlModelImpl.......蓝牙正在关闭..BluetoothStatusReceiver...status.." + status);
                break;
            default:
                log.E("LocalControlModelImpl.......蓝牙default.....BluetoothStatusReceiver...status.." + status);
                break;
        }
    }

    /**
     * A null service raises a NullPointerException that is printed and ignored, so the volume
     * request is dropped.
     */
    @Override
    public void setOutputDeviceVolume(int volume) {

        try {
            meetingControlService.SetOutputDeviceVolume(volume);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Picks the in-meeting audio mode: AUDIO_MODEL_0 below API 21, for one specific device model
     * string, and on 3c platforms; AUDIO_MODEL otherwise. It is applied when focus is granted,
     * when SCO is dropped with a mode reset, and from resetAudioMode.
     */
    public void setAudioMode() {
        if (audioManager == null) return;
        log.E("BluetoothStatusReceiver..setAudioMode...SDK_INT:" + Build.VERSION.SDK_INT + " getMode： " + audioManager.getMode() + " ： " + PlatFormTypeUtil.isBox());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            String name = android.os.Build.MODEL;
            log.E("BluetoothStatusReceiver..当前手机的型号...model:" + name);
            if (!StringUtil.isEmptyOrNull(name.toString()) && name.toString().equals("SM-G5700")) {
                log.E("BluetoothStatusReceiver..............setAudioMode....00........AUDIO_MODEL_0:");
                audioManager.setMode(ConfigureModelImpl.AudioStreamModel.AUDIO_MODEL_0);
            } else {
                if (PlatFormTypeUtil.is3c()) {
                    log.E("BluetoothStatusReceiver..............setAudioMode....11........AUDIO_MODEL_0:");
                    audioManager.setMode(ConfigureModelImpl.AudioStreamModel.AUDIO_MODEL_0);
                } else {
                    log.E("BluetoothStatusReceiver..............setAudioMode....22........AUDIO_MODEL:");
                    audioManager.setMode(ConfigureModelImpl.AudioStreamModel.AUDIO_MODEL);
                }
            }
        } else {
            log.E("BluetoothStatusReceiver..............setAudioMode....33........AUDIO_MODEL_0:");
            audioManager.setMode(ConfigureModelImpl.AudioStreamModel.AUDIO_MODEL_0);
        }
        log.E("BluetoothStatusReceiver...setAudioMode....getMode:" + audioManager.getMode());
    }

    /**
     * Reapplies setAudioMode. With a null audioManager, the getMode call in the log throws and the
     * catch swallows it, so no mode is set.
     */
    @Override
    public void resetAudioMode() {
        try {
            log.E("BluetoothStatusReceiver.....resetAudioMode......挂断电话,重置音频模式.........." +
                    "getMode:" + audioManager.getMode());
            setAudioMode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * With eshowText false, SCO is dropped with a mode reset and isBluetoothEnable is cleared;
     * nothing happens if audioManager is null. With eshowText true, a disabled Bluetooth is
     * enabled and mode 0 is chosen, which reconnects SCO with a reset. If Bluetooth is already
     * enabled, speakerphone mode 1 switches to mode 0 the same way, and mode 0 reconnects SCO
     * using enableBluetooth as the reset flag.
     */
    @Override
    public void resetBluetooth(boolean eshowText, boolean enableBluetooth) {
        log.E("resetBluetooth....BluetoothStatusReceiver..........." + "isBluetooth：" + eshowText + "  isBluetoothEnable:" + isBluetoothEnable);
        if (!eshowText) {
            if (audioManager == null)
                return;
            log.E("resetBluetooth....BluetoothStatusReceiver....断开蓝牙.......");
            changeCloseBluetooth(true);
            isBluetoothEnable = false;
        } else {
            if (!isBluetoothEnable) {
                log.E("resetBluetooth....BluetoothStatusReceiver....听筒模式..00.....");
                // The flag is set before openOrCloseSpeaker runs, so that call takes its Bluetooth
                // branch.
                isBluetoothEnable = true;
                openOrCloseSpeaker(0, false);
            } else {
                if (nowSpeakMode == 1) {
                    log.E("resetBluetooth....BluetoothStatusReceiver....听筒模式...11....");
                    openOrCloseSpeaker(0, false);
                } else {
                    log.E("resetBluetooth........BluetoothStatusReceiver....连接蓝牙....isReset:" + enableBluetooth);
                    changeOpenBluetooth(enableBluetooth);
                }
            }
        }
    }

    /**
     * 连接蓝牙
     */
    private void changeOpenBluetooth(boolean isReset) {
        // Routes audio to Bluetooth SCO. When SCO is off, isReset first stops SCO and waits a
        // second; then the volume is saved, AUDIO_MODEL set, SCO started, the speakerphone turned
        // off and a zero volume raised to 5. When SCO is already on, isReset false only refreshes
        // currentColume, while isReset true repeats the full stop, wait and restart. All waits
        // block the calling thread.
        if (audioManager != null) {
            log.E("changeOpenBluetooth.....BluetoothStatusReceiver..........isSleep:" + isReset + "   isBluetoothScoOn:" + audioManager.isBluetoothScoOn()
                    + "   isBluetoothA2dpOn:" + audioManager.isBluetoothA2dpOn());
            if (!audioManager.isBluetoothScoOn()) {
                log.E("changeOpenBluetooth......BluetoothStatusReceiver...start连接蓝牙.......isSleep:" + isReset);
                if (isReset) {
                    audioManager.stopBluetoothSco();
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                currentColume = audioManager.getStreamVolume(ConfigureModelImpl.AudioStreamModel.STREAM_Model);
                audioManager.setMode(ConfigureModelImpl.AudioStreamModel.AUDIO_MODEL);
                audioManager.startBluetoothSco();
                audioManager.setBluetoothScoOn(true);
                audioManager.setSpeakerphoneOn(false);
                // A zero volume would leave the new route silent, so 0 is raised to 5 and
                // currentColume is then read back from the stream.
                if (currentColume == 0) {
                    audioManager.setStreamVolume(ConfigureModelImpl.AudioStreamModel.STREAM_Model, 5, AudioManager.FLAG_PLAY_SOUND);
                }
                currentColume = audioManager.getStreamVolume(ConfigureModelImpl.AudioStreamModel.STREAM_Model);
                log.E("changeOpenBluetooth........AudioManager..end连接蓝牙....BluetoothStatusReceiver...isBluetoothScoOn:" + audioManager.isBluetoothScoOn() +
                        "   currentColume:" + currentColume + "   isBluetoothA2dpOn:" + audioManager.isBluetoothA2dpOn());
            } else {
                if (!isReset) {
                    currentColume = audioManager.getStreamVolume(ConfigureModelImpl.AudioStreamModel.STREAM_Model);
                    log.E("changeOpenBluetooth.........BluetoothStatusReceiver.蓝牙已经连接成功了.......    " +
                            "isSpeakerphoneOn:" + audioManager.isSpeakerphoneOn() +
                            "    isBluetoothA2dpOn:" + audioManager.isBluetoothA2dpOn() +
                            "    isBluetoothScoOn:" + audioManager.isBluetoothScoOn() + "    currentColume:" + currentColume + "   getMode:" + audioManager.getMode());
                } else {
                    log.E("changeOpenBluetooth......BluetoothStatusReceiver...需要断开重新连接.......isSleep:" + isReset);
                    audioManager.stopBluetoothSco();
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    currentColume = audioManager.getStreamVolume(ConfigureModelImpl.AudioStreamModel.STREAM_Model);
                    audioManager.setMode(ConfigureModelImpl.AudioStreamModel.AUDIO_MODEL);
                    audioManager.startBluetoothSco();
                    audioManager.setBluetoothScoOn(true);
                    audioManager.setSpeakerphoneOn(false);
                    if (currentColume == 0) {
                        audioManager.setStreamVolume(ConfigureModelImpl.AudioStreamModel.STREAM_Model, 5, AudioManager.FLAG_PLAY_SOUND);
                    }
                    currentColume = audioManager.getStreamVolume(ConfigureModelImpl.AudioStreamModel.STREAM_Model);
                    log.E("changeOpenBluetooth.........BluetoothStatusReceiver.....end连接蓝牙1111111.......    " +
                            "isSpeakerphoneOn:" + audioManager.isSpeakerphoneOn() +
                            "    isBluetoothA2dpOn:" + audioManager.isBluetoothA2dpOn() +
                            "    isBluetoothScoOn:" + audioManager.isBluetoothScoOn() + "    currentColume:" + currentColume + "   getMode:" + audioManager.getMode());
                }
            }
            // The SCO link comes up asynchronously, so if it is still off the method waits one
            // more second and then calls startBluetoothSco a single extra time; no further retries
            // follow.
            if (!audioManager.isBluetoothScoOn()) {
                log.E("changeOpenBluetooth..........BluetoothStatusReceiver........蓝牙连接异常了！！！！！！！！！！！！！！！");
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                if (!audioManager.isBluetoothScoOn()) {
                    log.E("changeOpenBluetooth..........BluetoothStatusReceiver........蓝牙连接异常了！！！！！！！！！！！！！！！...1秒后重新连接蓝牙....");
                    audioManager.startBluetoothSco();
                    log.E("changeOpenBluetooth..........BluetoothStatusReceiver........蓝牙连接异常了！！！！！！！！！！！！！！！...1秒后重新连接蓝牙...." +
                            "isBluetoothScoOn:" + audioManager.isBluetoothScoOn());
                } else {
                    log.E("changeOpenBluetooth..........BluetoothStatusReceiver........蓝牙连接异常了！！！！！！！！！！！！！！！...1秒后蓝牙连接成功无需操作....");
                }
            }
        }
    }

    /**
     * 断开蓝牙
     */
    private void changeCloseBluetooth(boolean isSetMode) {
        // Leaves Bluetooth SCO. isSetMode true first reapplies setAudioMode; restAudio passes
        // false so that its mode 0 stays in place. stopBluetoothSco is called in both branches,
        // but SCO is switched off only when it was on, and currentColume is refreshed only when it
        // was already off.
        if (audioManager != null) {
            log.E("LocalControlModelImpl....changeCloseBluetooth..BluetoothStatusReceiver...断开蓝牙连接...0000....isSetMode:" + isSetMode);
            if (isSetMode) {
                setAudioMode();
            }
            if (audioManager.isBluetoothScoOn()) {
                log.E("LocalControlModelImpl....changeCloseBluetooth..BluetoothStatusReceiver...断开蓝牙....1111");
                audioManager.stopBluetoothSco();
                audioManager.setBluetoothScoOn(false);
                log.E("LocalControlModelImpl....changeCloseBluetooth...BluetoothStatusReceiver..断开蓝牙后的音頻....currentColume:" + currentColume + "    currentColume:" + currentColume);
            } else {
                audioManager.stopBluetoothSco();
                currentColume = audioManager.getStreamVolume(ConfigureModelImpl.AudioStreamModel.STREAM_Model);
                int mode = audioManager.getMode();
                log.E("LocalControlModelImpl....changeCloseBluetooth..BluetoothStatusReceiver..蓝牙已经断开了.......   isSpeakerphoneOn:" + audioManager.isSpeakerphoneOn() + "    currentColume:" + currentColume + "    mode:" + mode);
            }
        }
    }

    /**
     * Ends the meeting's audio session. It sets mode 0, which is AudioManager.MODE_NORMAL; drops
     * SCO without touching the mode when Bluetooth was enabled; and abandons focus with the same
     * listener used to request it. isBluetoothEnable itself is not cleared here.
     */
    @Override
    public void restAudio() {
        PubLogUtil.writeToFile(TAG, "LocalControlModelImpl...BluetoothStatusReceiver....restAudio.....audioManager:" + audioManager + "  isBluetoothEnable:" + isBluetoothEnable);
        if (audioManager != null) {
            // The mode is set before SCO is dropped, and changeCloseBluetooth is called with
            // false, so the normal mode is not overwritten.
            audioManager.setMode(0);
            if (isBluetoothEnable) {
                PubLogUtil.writeToFile(TAG, "LocalControlModelImpl.......restAudio......退出会议,断开蓝牙....BluetoothStatusReceiver....isBluetoothEnable:" +
                        isBluetoothEnable);
                changeCloseBluetooth(false);
            }
            if (afChangeListener != null) {
                audioManager.abandonAudioFocus(afChangeListener);
            }
            log.E("LocalControlModelImpl。。。restAudio。。BluetoothStatusReceiver。。currentColume:" + currentColume);
        }
        // Set to null even when it already was, so the next initAudio fetches the manager again
        // and requests focus again.
        audioManager = null;
    }

    /**
     * Shared static handle: set by initAudio and cleared by restAudio and clear(). While it is
     * null, the AudioManager calls in this class are skipped, or in resetAudioMode end in the
     * catch.
     */
    public static AudioManager audioManager = null;

    /**
     * Asks the SDK to reset its audio device; only a 0 status is logged, and failures pass
     * silently.
     */
    @Override
    public void resetAudioDevice() {
        if (meetingControlService != null) {
            int status = meetingControlService.resetAudioDevice();
            if (status == 0) {
                log.E("重新音频设备（sdk）.....成功");
            }
        }
    }

}
