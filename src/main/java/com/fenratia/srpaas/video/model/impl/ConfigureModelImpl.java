/*
 * Holds process-wide configuration flags in a lazily created singleton and groups many string and
 * integer values in nested static classes. Instance fields are plain setter and getter pairs,
 * except the pull-view size. That size is computed from display metrics by setRealPullViewSize,
 * and getRealPullViewSize returns null until that call succeeds. The public static non-final
 * fields, such as the speaker, camera and mute flags, are shared by every caller in the process,
 * so an assignment anywhere changes them for all readers. The nested classes hold only static
 * fields and have no methods.
 */
package com.fenratia.srpaas.video.model.impl;

import android.app.Activity;
import android.graphics.Point;
import android.util.DisplayMetrics;

import com.fenratia.srpaas.base.util.CommonUtils;
import com.fenratia.srpaas.base.util.log.SRLog;
import com.fenratia.srpaas.video.model.IConfigureModel;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.util.SystemUtils;

/**
 * Description:配置接口实现类
 */
public class ConfigureModelImpl implements IConfigureModel {
    /**
     * ONE_PAGE and ON_PAGE are 1 and 0, and STATR and STOP are also 1 and 0, so a bare value does
     * not show which pair it belongs to.
     */
    public static final int ONE_PAGE = 1;
    public static final int ON_PAGE = 0;
    /**
     * Holds the text "://", the separator between a scheme and the rest of an address.
     */
    public static final String SPRITR = "://";
    public static final int STATR = 1;
    public static final int STOP = 0;
    SRLog log = new SRLog(ConfigureModelImpl.class.getName(), BaseAppConfigure.LOG_LEVE);
    /*-------------配置相关的参数--------------*/
    private static ConfigureModelImpl instance = null;
    private boolean isSupportIM = false;
    private boolean isSDKFile = false;
    private boolean isNativeFile = false;
    /**
     * Public and also reachable through setLoginUIState and getLoginUIState, so it can be written
     * without the setter.
     */
    public boolean isLoginUI = false;
    /**
     * A static final compile-time constant, so its value 4 is inlined into code that reads it.
     */
    public static final int pageRows = 4;
    /**
     * Null until setRealPullViewSize succeeds; after that, the same Point object is reused and
     * changed on each call.
     */
    private Point point = null;
    /**
     * Refreshed on each successful setRealPullViewSize call, in both orientations.
     */
    private int virtualBarHeight = 0;
    /**
     * Refreshed only in portrait, so after a landscape call it still holds the last portrait
     * value.
     */
    private int barHeight = 0;
    /**
     * Static and not final, and stored as a string, so comparing it with a number needs a textual
     * or parsed comparison.
     */
    public static String thirdAudioVersion = "26";
    public static boolean mSetting = false;
    /**
     * Stored as given, including zero or negative values.
     */
    private int smallWidth = 0;
    //静音使用的常量
    public static boolean isHeadsetSpeakerOn = true;
    public static boolean isSpeakerOn = true;
    public static boolean isCameraOn = true;
    public static boolean isMute = false;
    //判断手机头部是否为刘海屏
    public static boolean isHasNotchScreen = false;

    /*---------------构造函数及获取单例的方法-----------------*/
    private ConfigureModelImpl() {

    }

    /**
     * synchronized, so concurrent first calls still create only one instance. Unlike
     * CameraModelImpl.clear(), nothing here resets the reference.
     */
    public static synchronized ConfigureModelImpl getInstance() {
        if (instance == null)
            instance = new ConfigureModelImpl();
        return instance;
    }



    /*--------------以下是相关接口方法-----------------*/
    @Override
    public boolean isSDKFile() {
        return this.isSDKFile;
    }

    @Override
    public void setSDKFile(boolean isSDKFile) {
        this.isSDKFile = isSDKFile;
    }

    @Override
    public boolean isSupportIM() {
        return this.isSupportIM;
    }

    @Override
    public void setSupportIM(boolean isSupportIM) {
        this.isSupportIM = isSupportIM;
    }

    @Override
    public boolean isNativeFile() {
        return this.isNativeFile;
    }

    @Override
    public void setNativeFile(boolean isNativeFile) {
        this.isNativeFile = isNativeFile;
    }

    @Override
    public void setLoginUIState(boolean state) {
        this.isLoginUI = state;
    }

    @Override
    public boolean getLoginUIState() {
        return this.isLoginUI;
    }

    @Override
    public Point getRealPullViewSize() {
        // Returns the stored Point itself, so a caller that edits it changes the stored size. A
        // later setRealPullViewSize also changes the object earlier callers hold.
        return point;
    }

    @Override
    public void setRealPullViewSize(Activity activity) {
        // A null activity or null metrics leaves the previous size and bar heights unchanged.
        if (activity == null) return;
        DisplayMetrics dm = CommonUtils.getDM(activity);
        if (dm == null) return;
        if (point == null) point = new Point();
        int realW = dm.widthPixels;
        int realH = dm.heightPixels;
        // For example, 2340x1080 counts as landscape and is kept as it is. 1080x2340 with an 80 px
        // status bar becomes 1080x2260. A square screen takes the portrait branch because the
        // comparison is strict.
        if (realW > realH) {//横屏，直接使用屏幕尺寸
            point.set(realW, realH);
        } else {//竖屏，减去状态栏高度
            barHeight = SystemUtils.getStatusBarHeight(activity);
            realH = dm.heightPixels - barHeight;
            point.set(realW, realH);
        }

        // The virtual bar height is recorded but not subtracted from the stored size.
        virtualBarHeight = SystemUtils.getVirtualBarHeight(activity);
        log.E("setRealPullViewSize.................width:" + point.x + "  height:" + point.y + "   widthPixels:" + dm.widthPixels + "  heightPixels:" + dm.heightPixels + "   virtualBarHeight:" + virtualBarHeight + "  barHeight:" + barHeight);
    }

    @Override
    public int getVirtualBarHeight() {
        return virtualBarHeight;
    }

    @Override
    public void setShareSmallWidth(int smallW) {
        smallWidth = smallW;
    }

    @Override
    public int getShareSmallWidth() {
        return smallWidth;
    }


    /**
     * 获取配置相关参数信息。
     */
    public static class SPData {

        //账号数据SP
        public static final String WsType_Preferences = "WsType";
        /**
         * Some string values differ in spelling from their field names; for example, DO_MAIN holds
         * "do_main" and COMPANY_ID holds "companyID". Code that matches on the text depends on the
         * value, not the field name.
         */
        public static final String WsPort_Preferences = "WsPort";
        //账号相关数据
        public static final String SPDATA = "sharedPreferences";
        /**
         * Two distinct strings, one general and one for audio.
         */
        public static final String SPDATA_AUDIO = "audioPreferences";
        public static final String APP_ID = "appId";
        public static final String SECRET_KEY = "secretKey";
        public static final String DO_MAIN = "do_main";
        public static final String PROXY_DO_MAIN = "proxy_do_main";
        public static final String LOCAL_DO_MAIN = "local_do_main";
        /**
         * The strings "token" and "join_type" also appear as ConfParam.TOKEN and
         * ConfParam.JOIN_TYPE.
         */
        public static final String TOKEN = "token";
        public static final String SUID = "suid";
        public static final String VERSION_NAME = "version_name";
        public static final String VERSION_CODE = "version_code";
        public static final String COMPANY_ID = "companyID";
        public static final String INVITE_URL = "invite_url";
        public static final String NICKNAME = "nickname";
        public static final String JOIN_TYPE = "join_type";
        public static final String RESFUL_VERSION = "restfulVersion";
        public static final String PASS_URL_ROOT = "pass_url_root";
        public static final String THIRD_APP_ID = "third_app_id";
        public static final String THIRD_SECRET_KEY = "third_secretKey";
        public static final String THIRD_DOMAIN = "third_domain";
        public static final String THIRD_USERNAME = "third_username";
        public static final String THIRD_COMPANY_ID = "third_company_id";
        public static final String THIRD_UID = "third_uid";
        public static final String THIRD_TOKEN = "third_token";
        public static final String THIRD_PASS_URL_ROOT = "third_pass_url_root";

    }

    /**
     * 会议控制相关信息
     */
    public static class MeetControl {
        /**
         * Action names are strings here, while Invite below uses integers for similar invite
         * kinds, so values from the two groups cannot be mixed.
         */
        public static final String CANCEL = "cancel";
        public static final String INVITE = "invite";
        public static final String EMAIL_INVITE = "email_invite";
        public static final String SMS_INVITE = "sms_invite";
        public static final String HAND_UP = "meet_control_hand_up";
        public static final String MUTE_CONTROL = "mute_control";
        public static final String VIDEO_CONTROL = "video_control";
        public static final String UPDATE_NAME = "update_name";
        public static final String KICK_OUT = "kick_out";
        /**
         * The stored text is "set_prestener", and SET_LOCKVIDEO below holds "set_locak_video";
         * what matters is the value, not the field name.
         */
        public static final String SET_PRESTER = "set_prestener";
        public static final String SET_LOCKVIDEO = "set_locak_video";
        public static final String SET_LOCKCONF = "set_lock_conf";
        public static final String PUTALLHANDDOWN = "putAllHandDown";
        public static final String APPLY_SPEAK = "apply_speak";

    }

    /**
     * 退出登录，清空账号参数
     */
    public static class clearParam {
        /**
         * Each field holds a string equal to its lower-case name, except REMEMBER_PWD and the
         * LOGIN_ fields, whose text follows the same pattern with mixed case in LOGIN_COMPANYID.
         */
        public static final String ACCOUNT = "account";
        public static final String PWD = "pwd";
        public static final String REMEMBER_PWD = "remember_pwd";
        public static final String APPID = "appid";

        public static final String LOGIN_ACCOUNT = "login_account";
        public static final String LOGIN_COMPANYID = "login_companyID";

        public static final String HJ_LOGIN_STATE = "hj_login_state";
        public static final String OPEN_FINGER_LOGIN_STATE = "open_finger_login_state";
    }

    /**
     * 会议方式
     */
    public static class JoinType {
        /**
         * Defines values 2 to 4 and 10 to 14; 0, 1 and 5 to 9 have no name here.
         */
        public static final int JOIN_CONF = 2;//加入会议
        public static final int START_CONF = 3;//开始视频会议
        public static final int START_AUDIO_CONF = 4;//开始音频会议
        //第三方相关
        public static final int TH_START_TYPE = 10;//第三方：开始会议（预约会议主持人开始会议）
        public static final int TH_JOIN_TYPE = 11;//第三方：普通会议加入会议
        public static final int TH_END_TYPE = 12;//第三方：结束会议
        public static final int TH_JM_TYPE = 13;//第三方：建立JM会议
        public static final int TH_INVITE_TYPE = 14;//第三方：邀请加入会议
    }

    /**
     * 会议状态
     */
    public static class MeetState {
        /**
         * Values 3 and 4 have no name in this group, so code that checks ranges instead of exact
         * values would also accept them.
         */
        public static final int MEETING_LOAD = 0;  //再登录
        public static final int MEETING_ING = 1;  //会议中
        public static final int MEETING_FAILER = 2;  //会议建立失败
        public static final int MEETING_LEAVE_ING = 5;  //主动离开或者断网重连
        public static final int MEETING_LEAVE_OR_END_SUCCESS = 6;  //主动离开或者结束会议
        public static final int MEETING_WAITING = 7;  //会场等待进入会议
        public static final int MEETING_LEAVE_WAITING_ING = 8;  //在会场等待中离开或者断网重连
        public static final int MEETING_RECONNECT_ING = 9;  //再会议中断网重连

    }

    /**
     * 会议模式
     */
    public static class Meet {
        /**
         * Mixes string keys with integer meeting types. Its "confid" string equals Set.CONF_ID and
         * ConfParam.CONF_ID.
         */
        public static final String message = "message";//SDK回调值

        public static final String suid = "suid";//服务器suid
        public static final String confid = "confid";//会议id号
        public static final String termId = "termId";//个人id号

        /**
         * AUDIO_MEET and VIDEO_MEET are 1 and 2, unrelated to the JoinType numbers.
         */
        public static final int AUDIO_MEET = 1;//音频会议
        public static final int VIDEO_MEET = 2;//视频会议
    }

    /**
     * 摄像头控制（摄像头动画）
     */
    public static class MP {
        public static final String screenid = "screenid";
        public static final String channelid = "channelid";
        public static final String addordel = "addordel";
        public static final String screentype = "screentype";//0：本地电影源 1：数字电视源 2：高清一体机源
    }

    /**
     * 其它
     */
    public static class Special {
        /**
         * These fields are static but not final, so they can be reassigned anywhere and the
         * compiler does not inline them.
         */
        public static String nspcltype = "nspcltype";
        public static int SPECIALTYPE = 1;//做假数据使用
        public static String nspclterid = "nspclterid";
    }

    /**
     * 麦克风和全员
     */
    public static class Set {
        /**
         * String keys; CONF_ID repeats the text "confid" used in Meet and ConfParam.
         */
        public static final String TERM_ID = "term_id";
        public static final String CONF_ID = "confid";
        public static final String LOCK_OR_UNLOCK_ID = "lock_unlock_Id";
        public static final String IS_LOCK = "islock";
        public static final String GMEETING_ROOMINFO = "GroupMeetingRoomInfo";
        public static final String Video_Mirror = "video_mirror";
    }

    /**
     * 多媒体配置值
     */
    public static class AudioStreamModel {
        /**
         * Static non-final integers, defaulting to 2, 3, 0 and 0, which can be changed at run time
         * for every reader.
         */
        public static int AUDIO_MODEL_0 = 2;//WebRTC输入 WebRTC输出
        public static int AUDIO_MODEL = 3;
        public static int AUDIO_NORMAL = 0;//强制用
        public static int STREAM_Model = 0;
    }

    /**
     * 会议控制
     */
    public static class Invite {
        /**
         * Contiguous values 0 to 4, one per invite kind.
         */
        public static final int INVITE = 0;
        public static final int SMS_INVITE = 1;
        public static final int EMAIL_INVITE = 2;
        public static final int COPY_ADDRESS = 3;
        public static final int MEETSYS_INVITE = 4;
    }

    /**
     * 语音激励区
     */
    public static class isShotScreen {
        /**
         * Each value equals the digit at the end of its name.
         */
        public static final int isShotScreen_0 = 0;
        public static final int isShotScreen_1 = 1;
        public static final int isShotScreen_2 = 2;
    }

    /**
     * 语音消息的flag
     */
    public static class MsgFlag {
        /**
         * MsgFlag uses 1 to 6 and Force uses 0 to 4, so the same number means different things in
         * each group; for example, 1 is MUTE here and CHAIR_FORCE_MUTE in Force.
         */
        public static final int MUTE = 1;//静音申请
        public static final int UNMUTE = 2;//取消静音
        public static final int SETMASTER = 3;//设置主持人
        public static final int ALL_MUTE = 4;//一键静音
        public static final int ALL_UN_MUTE = 5;//一键取消静音
        public static final int HAND_UP = 6;//举手
    }

    /**
     * 强制静音类型
     */
    public static class Force {
        public static final int FORCE_MUTE_APPLY = 0;//普通静音申请
        public static final int CHAIR_FORCE_MUTE = 1;// 主席强制静音
        public static final int CHAIR_CANCEL_FORCE_MUTE = 2;// 主席取消强制静音
        public static final int FORCE_MUTE_AGREE_APPLY = 3;//同意申请
        public static final int FORCE_MUTE_REFUSE_APPLY = 4;//拒绝申请
    }

    /**
     * 扬声器模式
     */
    public static class SpeakMode {
        /**
         * Values 0 to 3, one per output mode.
         */
        public static final int closeSpeakMode = 0;// 静音模式--没用
        public static final int openSpeakMode = 1;// 扬声器模式-音量调节无效
        public static final int headSpeakMode = 2;// 听筒模式
        public static final int bluetoothSpeakMode = 3;// 蓝牙模式
    }

    /**
     * 会议默认参数（扬声器，麦克风，摄像头，全员静音）
     */
    public static class Default {
        public static final boolean micState = false;// 保存默认静音值
        public static final boolean cameraState = true;// 保存默认摄像头
        public static final boolean allMuteState = false;// 保存全员静音
        /**
         * Equals SpeakMode.openSpeakMode, which is 1. Because both are static final constants, the
         * value is inlined, so a change to SpeakMode only reaches callers when they are
         * recompiled.
         */
        public static final int speakState = SpeakMode.openSpeakMode;// 扬声器模式
        public static final boolean isHead = false;// 观察是否插入耳机
        public static final boolean isBluetoothEnable = false;// 观察是否打开蓝牙
    }

    /**
     * 会议类型(人数限制)
     */
    public static class UserType {
        /**
         * Values 4 and 5 have no name in this group, and MOBILE_TV is 6.
         */
        public static final int TEMP_USER = 0;//0表示临时用户
        public static final int MOBILE = 1;//1表示公有云用户
        public static final int UBOX = 2;//2表示ubox用户
        public static final int STANDARD = 3;//3表示私有云用户(无人数限制)
        public static final int MOBILE_TV = 6;
    }

    /**
     * 打开相机，相册，麦克风 请求码
     */
    public static class permission {
        /**
         * Distinct codes from 100 to 104, so a result callback can tell the requests apart.
         */
        public static final int GET_CAMERA_RERMISSION = 100;
        public static final int OPEN_ALBUM_RERMISSION = 101;
        public static final int GET_MEET_RERMISSION = 102;
        public static final int GET_AUDIO_RERMISSION = 103;
        public static final int OPEN_OR_CLOSE_CAMERA = 104;
    }

    /**
     * 直播相关
     */
    public static class Live {
        /**
         * Two string keys, one for the play address and one for the live state.
         */
        public static final String LIVEPALYURL = "liveplayurl";
        public static final String LIVESTATE = "livestate";
    }

    /**
     * 非登录情况下加入会议
     */
    public static class ConfParam {
        /**
         * CONF_ID, TOKEN and JOIN_TYPE repeat strings from Set, Meet and SPData, so the same text
         * serves as the key in each place.
         */
        public static final String CONF_ID = "confid";
        public static final String CONF_PWD = "conf_pwd";
        public static final String NICK_NAME = "nickName";
        public static final String TOKEN = "token";
        public static final String JOIN_TYPE = "join_type";
        public static final String CONF_PRO = "SRConfProperty";
        public static final String CONF_INFO = "SRConfInfo";

    }
}
