/*
 * Sets out local meeting controls as one contract. It covers cached mic, speaker, headset and
 * Bluetooth state; audio setup and reset; local and meeting-wide muting; hand raising; recording
 * and live streaming; share parameters; host actions on terminals; and engine notifications. Some
 * calls take an IMeetVideoModel, so implementations work together with the meeting model rather
 * than on their own.
 */
package com.fenratia.srpaas.video.model;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;

import com.fenratia.srpaas.video.listener.onRequestAudioListener;

import java.util.List;

import org.fenratia.huijian.hd.basemodule.entry.SpinnerEntry;
import org.fenratia.huijian.hd.basemodule.entry.srmeeting.MemberInfo;
import org.fenratia.srpaas.entry.LiveSetting;
import org.fenratia.srpaas.entry.PermissionHandUp;
import org.fenratia.srpaas.entry.SRConferenceCmdStopShareDualVideo;
import org.fenratia.srpaas.entry.SRConfigureDualVideo;
import org.fenratia.srpaas.entry.SRMediaPScreenInfo;
import org.fenratia.srpaas.entry.SendMessageTerm;

/**
 * 本地控制数据方法
 */

public interface ILocalControlModel {

    void clear();

    boolean getCacheLocalMic();

    void setCacheLocalMic( boolean isMute);

    int getCacheLocalSpeak();

    void setCacheLocalSpeak(int  speaker);

    boolean getMicState();

    void setMicState(boolean micState);

    boolean getHeadState();

    void setHeadState(boolean headState);

    boolean getCacheBluetooth();

    void setCacheBluetooth(boolean bluetooth);

    /**
     * Takes the Activity and the listener that audio requests are reported to.
     */
    void initAudio(Activity activity, onRequestAudioListener sensorEventListener);

    void restAudio();

    /**
     * Mute calls take the meeting model as a parameter, next to the target terminal id.
     */
    void mute(boolean isMute, int callTerminalId, IMeetVideoModel model);

    void localMicAudio(boolean isMute, int sTermId, IMeetVideoModel model);

    /**
     * The speaker queue is keyed by terminal id, with a boolean state for each terminal.
     */
    boolean getSpeakerQueue(int term);

    void updateSpeakerQueue(int term, boolean state);

    void resetAudioMode();

    void setOutputDeviceVolume(int Volume);

    /**
     * Gets both the Bluetooth headset flag and the wired headset flag in one call.
     */
    void resetBluetooth(boolean isBluetoothHeadset,boolean isHeadsetPlug);

    int getSpeakerState();

    String getLivePalyUrl();

    void setLivePalyUrl(String livePalyUrl);

    boolean isLockConfState();

    void setLockConfState(boolean lockConfState);

    boolean isAllowLabel();

    void setAllowLabel(boolean allowLabel);

    boolean isForceMute();

    void setForceMute(boolean forceMute);

    int getMeetingRecord();

    void setMeetingRecord(int meetingRecord);

    int getOnliveConfState();

    void setOnliveConfState(int onliveConfState);

    int getCallPhone();

    void setCallPhone(int callPhone);

    int getFocusChange();
    /**
     * The sensor-event status is a boolean with a setter and a getter, kept beside the
     * focus-change getter.
     */
    void setSensorEventStatus(boolean sensorEventStatus);

    boolean getSensorEventStatus();

    BluetoothAdapter getBluetoothAdapter();

    boolean getBluetoothStatus();

    void setBluetoothStatus(boolean bluetoothStatus);

    void resetAudioDevice();

    void clearModelData();

    void sendConfMessage(List<SendMessageTerm> messageTermList,String message);

    int changeName(String name);

    /**
     * Passes an array of strings through to the engine.
     */
    void SetUserCmdToEngine(String[] str);

    /**
     * Invites one member. The contact, URL, mail and user data are all given as separate
     * parameters.
     */
    void setMeetingInvite(MemberInfo member,String NickName,int ctrl,String invite_url,String backup_url,int userdata,String txtdata,String send_mail);

    int handUp(boolean promoter);

    int putAllHandDown();

    /**
     * Answers a raised hand described by a PermissionHandUp.
     */
    int rspWhoHandUp(PermissionHandUp handUp);

    /**
     * Recording and live streaming both take the same List<SRMediaPScreenInfo> screen layout.
     */
    void setStartOrStopRecordingMeet(int type, List<SRMediaPScreenInfo> mediaPScreenInfoList);

    void startOrStopOnlive(LiveSetting liveSetting,int onlive,List<SRMediaPScreenInfo> mediaPScreenInfoList);

    String getSharePerParam();

    void setSharePerParam(String sharePerParam);

    /**
     * Set with a number and a time string, but read back by getShareTimeParam as a SpinnerEntry.
     */
    void setShareTimeParam(int num,String UppercaseTime);

    SpinnerEntry getShareTimeParam();

    int setMasterId(int termId);

    void delParticipants(int termId);

    /**
     * Two meeting-wide mute variants: this one and allMuteOrUnForceMute.
     */
    int allMuteOrUnMute(boolean mute);

    int allMuteOrUnForceMute(boolean mute);

    int removeTerminal(int termId);

    /**
     * Locks or unlocks one terminal's video inside the given session id.
     */
    int lockOrUnLockVideo(int termId,boolean lock,int sessionId);

    void getSendStreamInfo(int termId);

    void getRecvStreamInfo(int termId);

    void setlockOrUnLockConf(boolean lock);

    //对端请求发送双流权限
    void changeSendDualVideoStatus(SRConfigureDualVideo dualVideo);

    void setRunningStatusNotify(int id,  int testData,String description);

    void onBluetoothStatus(int bluetoothStatus);

    void onChangeConfShareProperties(int shareid,SRConfigureDualVideo dualVideo);

    void onCmdStopSendShareDualVideo(SRConferenceCmdStopShareDualVideo shareDualVideo);

   /**
    * The local camera ids are a List<Integer>, the same type as ICameraModel.getLocalCameraList
    * returns.
    */
   void openOrCloseLocalCamera(boolean status, int termId,  List<Integer> localCamera);

    void openOrCloseSpeaker(int termId, boolean speaker);
}
