package com.fenratia.srpaas.video.prestener;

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
 * 会议控制逻辑
 */
public interface IMeetControlPrestener {

    /**
     * 全员静音或者解除全员静音
     *
     * @param isMuteAudio true:全员静音，false:全员解除静音
     */
    void allMuteOrUnAllMute(boolean isMuteAudio);

    /**
     * 全员强制静音或者解除全员强制静音
     *
     * @param isForceMute
     * @return
     */
    int allMuteOrUnForceMute(boolean isForceMute);

    /**
     * 设置终端昵称
     *
     * @param name
     * @param termId
     */
    void changeName(String name, int termId);

    /**
     * 锁定或解锁会议
     *
     * @param isLock
     */
    void setlockOrUnLockConf(boolean isLock);

    /**
     * 锁定 UI
     *
     * @param isLock
     */
    void setLockConfState(boolean isLock);

    /**
     * 获取锁定
     *
     * @return
     */
    boolean isLockConfState();

    /**
     * 解除静音
     */
    void setForceMute(boolean isForceMute);

    /**
     * 返回解除静音状态
     *
     * @return
     */
    boolean isForceMute();

    /**
     * 获取标注权
     *
     * @return
     */
    boolean isAllowLabel();

    /**
     * 获取扬声器输出状态
     *
     * @param type
     * @return
     */
    boolean getSpeakerQueue(int type);

    /**
     * 获取扬声器输出状态类型
     *
     * @return
     */
    int getSpeakState();

    /**
     * 获取扩展分享权限
     *
     * @return
     */
    String getSharePerParam();

    /**
     * 设置扩展分享权限
     *
     * @param param
     */
    void setSharePerParam(String param);

    /**
     * 用来展示分享的码率组合的对象
     *
     * @return
     */
    SpinnerEntry getShareTimeParam();

    /**
     * 设置分享的码率组合
     *
     * @param index
     * @param entry
     */
    void setShareTimeParam(int index, String entry);

    /**
     * 获取麦克风录音状相
     *
     * @return
     */
    boolean getMicState();

    /**
     * @param open
     */
    void setMicState(boolean open);

    /**
     * 获取本地麦克风状态
     *
     * @return
     */
    boolean getCacheLocalMic();

    /**
     * 设置本地麦克风状态
     *
     * @param cacheLocalMic
     */
    void setCacheLocalMic(boolean cacheLocalMic);

    /**
     * 获取本地麦克风的状态：0静音1手机麦2耳机麦3蓝牙麦
     *
     * @return
     */
    int getCacheLocalSpeak();

    /**
     * 设置本地麦克风状态
     *
     * @param cacheLocalSpeak
     */

    void setCacheLocalSpeak(int cacheLocalSpeak);

    /**
     * 获取缓存的蓝牙状态
     *
     * @return
     */
    boolean getCacheBluetooth();

    /**
     * 设置缓存的蓝牙状态
     *
     * @param cacheLocalMic
     */

    void setCacheBluetooth(boolean cacheLocalMic);

    /**
     * 申请标注权限
     *
     * @param isAllow
     */
    void setAllowLabel(boolean isAllow);

    /**
     * 是否举手
     *
     * @return
     */
    boolean isHandUp();

    /**
     * 所有的举手请求方法
     *
     * @return 1:该成员有举手权限，0:--主持人演讲模式下
     */
    int handUp(boolean isHandUpReq);

    /**
     * 一键清除所有的举手
     */
    int putAllHandDown();

    /**
     * Takes the hand-up entry being answered and returns an int, like handUp and putAllHandDown.
     */
    int rspWhoHandUp(PermissionHandUp speakName);

    /**
     * 获取直播播放地址
     *
     * @return
     */
    String getLivePalyUrl();

    /**
     * 开启或结束直播/录制
     *
     * @param type
     * @param mediaPScreenInfoList
     */
    void startOrStopOnlive(LiveSetting livePackage, int type, List<SRMediaPScreenInfo> mediaPScreenInfoList);

    /**
     * 获取直播状态
     *
     * @return 192 表示开启了直播
     */
    int getOnliveConfState();

    /**
     * 开启或结束会议录制
     *
     * @param type                 0开启录制 1结束录制
     * @param mediaPScreenInfoList
     */
    void setStartOrStopRecordingMeet(int type, List<SRMediaPScreenInfo> mediaPScreenInfoList);

    /**
     * 获取会议录制状态
     *
     * @return 193 表示开始了录制   194表示录制暂停
     */
    int getMeetingRecord();
    /**
     * getCallPhone and setCallPhone form an int-valued get/set pair.
     */
    int getCallPhone();
    void setCallPhone(int callPhone);

    int getFocusChange();

    /**
     * 发送会议消息
     */
    void sendConfMessage(List<SendMessageTerm> mTerms, String msg);

    void openOrCloseLocalCamera(boolean isRegister, int deviceType, List<Integer> addlist);

    void onChangeConfShareProperties(int action, SRConfigureDualVideo confInfo);

    void changeSendDualVideoStatus(SRConfigureDualVideo dualVideo);

    /**
     * Microphone open or close is a boolean here, while openOrCloseLocalSpeak below takes an int
     * device type.
     */
    void openOrCloseLocalMicAudio(boolean isOpen);

    void openOrCloseLocalSpeak(int deviceType);

    /**
     * 监听传感器事件
     */
    void setSensorEventChange(boolean isNear);

    /**
     * 设置本地扬声器模式
     *
     * @param type
     * @param isAdd
     */
    void openLocalSpeakMode(int type, boolean isAdd);

    /**
     * 返回本地MIC
     */
    int localMicAudio(Activity context, int action);

    void setRunningStatusNotify(int isPlay, int isRecoder, String str);

    void setOutputDeviceVolume(int status);

    /**
     * 本地扬声器
     */
    void localSpeak();

    void initAudio(Activity activity, onRequestAudioListener audioListener);

    void resetAudioDevice();

    /**
     * setHeadset writes a boolean that getHeadState reads back as a boolean.
     */
    void setHeadset(boolean access);

    boolean getHeadState();

    void onCmdStopSendShareDualVideo(SRConferenceCmdStopShareDualVideo status);

    BluetoothAdapter getBluetoothAdapter();

    void setLockVideo(int onLiveTermId, int callProxy);

    void clearData();

    /**
     * The name starts with an upper-case letter, unlike the other methods, so it must be spelled
     * exactly when implementing or calling it.
     */
    void SetUserCmdToEngine(String[] strings);

    /**
     * This returns a boolean, while onBluetoothStatus below takes an int, so the two are not a
     * plain get/set pair.
     */
    boolean getBluetoothStatus();

    void onBluetoothStatus(int bluetoothStatus);

    /**
     * Two independent flags: the Bluetooth status and whether to start SCO.
     */
    void resetBluetooth(boolean btStatus,boolean startSco);

    /**
     * Returns nothing despite the get prefix, so stream info does not come back to the caller from
     * this call.
     */
    void getSendStreamInfo(int position);

    /**
     * Also void, like getSendStreamInfo, so receive-stream info does not come back to the caller.
     */
    void getRecvStreamInfo(int position);

    /**
     * 会议控制
     *
     * @param activity
     * @param TermName
     * @param mMemberInfo
     * @param isMute
     * @param controltType
     */

    void meetControl(Activity activity, String TermName, MemberInfo mMemberInfo, boolean isMute, String controltType);
}
