/*
 * Holds the app's shared constants and a few mutable global flags, grouped into static nested
 * classes by area: meeting controls, sharing, labels, view modes, terminal types and network
 * status. Apart from Label's color parsing, which runs when that class initializes, nothing here
 * runs logic; other code reads these fields directly. Static final fields with literal values are
 * compile-time constants copied into every class that reads them. The non-final fields are
 * process-wide state that any caller can reassign at run time.
 */
package com.fenratia.srpaas.video.contant;

import android.graphics.Color;

/**
 * Every member is static, so the class acts as a namespace and keeps only the default public
 * constructor.
 */
public class Configure {

    public static final int GARRAY_MODE_SHARE_NUM_ONE = 1;// 分享模式只排列1个
    /**
     * SHARE_NUM and DEFAULT_NUM both hold 3, so choosing one over the other changes nothing unless
     * one is edited.
     */
    public static final int GARRAY_MODE_SHARE_NUM = 3;
    /**
     * Final booleans with literal values are constant expressions, so javac folds them into
     * readers and can drop the branches they rule out; flipping one means recompiling every class
     * that reads it.
     */
    public static final boolean newUI = true;
    public static final int GARRAY_MODE_DEFAULT_NUM = 3;
    /**
     * Neither final nor initialized, so it starts false until some caller sets it.
     */
    public static boolean isLogFilePermission;//权限
    public static final boolean isChangeVideo = true;//小视频切换 --画面动态变化
    public static final boolean isResolution = false;//数据回调的最大最小分辨率
    /**
     * Unlike the final flags above, isYuvReader and isBrowseScene can change at run time and both
     * start true.
     */
    public static boolean isYuvReader = true;//是否显示帧信息
    public static boolean isBrowseScene = true;//默认进入浏览模式
    /**
     * A plain int with no bounds check, so nothing here stops values other than 0 and 1 from being
     * stored.
     */
    public static int meetingState = 0;//会议进行中，0为未加入会议，1为加入会议后，用于操作记录
    public static final boolean isThirdUse = true;// 判断是否第三方应用集成

    public static boolean isTest = false;

    /**
     * Being non-final, this is not a constant expression and cannot be used as a switch case
     * label.
     */
    public static int RECORD_SCREEN_TYPE = 4;// 录屏分享
    public static boolean isShareMemory = false;

    /**
     * Held as the string "3" rather than as a number.
     */
    public static String StartMeetType = "3";// 会议类型

    /**
     * REQUESTCODE_ALBUM, ALBUM and CLEAR_ALBUM are all non-final, so readers fetch their current
     * values at run time instead of inlined copies.
     */
    public static int REQUESTCODE_ALBUM = 100;
    public static String ALBUM = "album";
    public static String CLEAR_ALBUM = "isClear";
    public static int history_size = 10;// 历史记录保持大小
    public static int OTHER_MODE_NUM = 2;//其他模式默认摆几块窗口

    public static String Rotation = "ScreenRotation";
    public static String StreamVolume = "StreamVolume";

    public static class MoreMeetControl {
        /**
         * Neither the field nor the array's elements are final, so both the array and its single
         * entry can be replaced.
         */
        public static String[] MORE_MEETCONTROL = {"putAllHandDown"};
    }

    public static class MoreSet {
        public static final String ALLOWLABEL = "allowlabel";
        public static final String RECORD = "record";
        public static final String LIVE = "live";
        public static final String COPY_LIVE_ADDRESS = "copy_live_address";
        public static final String LOCKMEET = "lockmeet";
        public static final String PTZ_CONTROL = "ptz_control";
        public static final String STATISTICSINFO = "statistics";
        public static final String INVITE = "invite";
        public static final String CHAT = "chat";
        public static final String CANCEL = "cancel";
    }

    public static class MeetType {
        public static final int Join = 0;// 单个用户加入会议
        public static final int Wait = 1;
    }

    public static class Device {
        public static final int MCU = 1;

    }

    /**
     * Consecutive from 0 to 3, one value per info page.
     */
    public static class Page {
        public static final int TERMINAL_INFO_PAGE = 0;
        public static final int VIDEO_INFO_PAGE = 1;
        public static final int AUDIO_INFO_PAGE = 2;
        public static final int DATA_INFO_PAGE = 3;
    }

    public static class Invite {
        public static final String INVITE_TERMID = "invite_termid";
        public static final String INVITE_TERMNAME = "invite_termname";
        public static final String INVITE_TYPE = "invite_type";
        public static final String INVITE_CONFID = "invite_confid";
        public static final String INVITE_CONPWD = "invite_conpwd";
    }

    public static class Meet {
        public static final String MEMBERINFO = "memberInfo";
        public static final String USERNAME = "userName";
        public static final String SUBJECT = "subject";
        public static final String MASTER_NAME = "masterName";
        public static final String RECORD_STATE = "recordState";
        public static final String CHAT_MESSAGE_LIST = "chat_message_list";
        public static final String PARTICIPANTS_LIST = "participants_list";// 参会人员列表
        public static final String CONFID_LIST = "confid_list";
        public static final String ONESELF_MEMBERINFO = "oneselfMemberInfo";

        public static final String TEMP_CONFID = "temp_confid";
        public static final String TEMP_SUID = "temp_suid";
    }

    public static class Chat {
        // sr_message
        public static final String type = "type";
        public static final String from_suid = "from_suid";
        public static final String to_suid = "to_suid";
        public static final String message = "message";
        // sr_type

        public static final int Single = 0;
        /**
         * Single (0) and Group (1) are the only two kinds defined.
         */
        public static final int Group = 1;
    }

    /***
     * 视频分享功能定义
     ***/
    public static class Share {
        // 本地控制
        public static final boolean REFUSE_REQUEST_SHARE = false;// 拒绝别人申请分享
        /**
         * The two flags are opposites, so passing either one supplies false or true under a
         * readable name.
         */
        public static final boolean AGREE_REQUEST_SHARE = true;// 同意别人申请分享

        public static final boolean isLabel = true;// 共享特效
        public static final boolean isShotScreen = true;// 截屏
        public static final boolean isWatchLabel = true;// 浏览模式标注

        /**
         * Share states run from 0 to 3 with no gaps; stop is 0, which is also the default of an
         * unset int field.
         */
        public static final int SHARE_STOP = 0;// 共享状态
        public static final int SHARE_COMPLETE = 1;
        public static final int SHARE_ACCEPTING = 2;
        public static final int SHARE_PAUSE = 3;

    }

    /**
     * Field names and values differ in spelling and case (update_Camera_UI holds
     * "updateCameraUI"), so only the values count when messages are matched.
     */
    public static class SRVIdeoMessage {
        public static final String update_Camera_UI = "updateCameraUI";
        public static final String open_Or_Close_Camera = "openOrCloseCamera";
        public static final String REFRESH_LIST_UI = "refresh_camera_list";// 刷新当前列表选择项状态
        public static final String NO_CAMERA_LIST = "no_camera_list";// 无摄像头可选
        public static final String Camera_persiom = "Camera_persiom";//打开
        public static final String DIS_CAMER_FAILER_DIALOG = "dis_camera_failer_dialog";//关闭打开失败提示
        public static final String CAMER_HIDE_VIEW = "camer_hide_view";
        public static final String set_mic_state = "setMicState";
        public static final String INIT_MEETING_VIEW = "initMeetView";
    }

    public static class ExitReason {
        /**
         * Exit reasons are free text mixing local-language and English strings, so any equality
         * test against them depends on the exact characters and case.
         */
        public static final String NormalExit = "正常退出";
        // 当前终端与另外一个终端同时加入主会议关闭当前终端
        public static final String KickedExit = "ter Join Conf twice";
        // 我在等候区之前， 再后来加入的， 先显示在等候区
        public static final String JOIN_WAITING = "exit main room then to waiting room";
        // 收不到心跳消息， 关闭终端
        public static final String HEART_TIOME_OUT_LEAVE = "Ter HeartBeat Stopped";
        /**
         * WaitGroupType is the only int in this otherwise string-valued group.
         */
        public static final int WaitGroupType = 1;
        public static final String WaitGroupName = "等候区";
        public static final String WaitExitReason = "取消等候";
        public static final String YOU_REALLY_WORRIED = "You really worried!";
    }

    public static class Label {
        public static final int NO_LINE = 0;
        public static final int line_al = 1;
        public static final int line = 2;
        public static final int rect = 3;

        /**
         * These colour ids 1 to 6 are small codes, not drawable colours; RED corresponds to
         * RedColor below by name only, and no mapping between them exists here.
         */
        public static final int RED = 1;
        public static final int BLUE = 2;
        public static final int GREEN = 3;
        public static final int YELLOW = 4;
        public static final int BLACK = 5;
        public static final int WHITE = 6;

        /**
         * The action codes skip 4, so only 1, 2, 3 and 5 are defined, and 7 and 8 follow without
         * overlap.
         */
        public static final int ADD_LABEL = 1; // 加
        public static final int UNDO_LABEL = 2;// 撤销
        public static final int CLEAR_LABEL = 3;// 清除
        public static final int REDO_LABEL = 5;// 重做

        public static final int ALPHA_YING_PAN = 7;
        public static final int NO_ALPHA_PANTYPE_PAN = 8;

        /**
         * parseColor turns "#RRGGBB" into an ARGB int with full alpha, so "#FF260A" becomes
         * 0xFFFF260A. These are method calls rather than constant expressions, so they run when
         * Label first initializes; reading only the literal int fields above does not trigger
         * that.
         */
        public static final int RedColor = Color.parseColor("#FF260A");// 红色
        public static final int BlueColor = Color.parseColor("#00AEFF");// 蓝色
        public static final int GreenColor = Color.parseColor("#0CCB58");// 绿色
        public static final int YellowColor = Color.parseColor("#FFDB00");// 黄色
        public static final int BlackColor = Color.parseColor("#000000");// 黑色
        /**
         * White is #F7F7F7, just short of pure white, and parses to 0xFFF7F7F7.
         */
        public static final int WhiteColor = Color.parseColor("#F7F7F7");// 白色
    }

    // 视频画面长*宽
    public static class VideoSize {
        /**
         * Each size doubles the previous one: 180, 360, 720.
         */
        public static final int video_size_180 = 180;
        public static final int video_size_360 = 360;
        public static final int video_size_720 = 720;
    }

    // 音频麦克风的状态
    public static class Volume {
        public static final int open = 180;
        public static final int close = 0;
    }

    public static class SenceView {
        /**
         * SHARE and LARGE are non-final and can change at run time, so only GALLERY_MODE_VIEW can
         * serve as a switch case label.
         */
        public static int SHARE_MODE_VIEW = 1;// 分享
        public static int LARGE_MODE_VIEW = 2;// 大
        public static final int GALLERY_MODE_VIEW = 3;// 画廊分页
    }

    public static class SencePage {
        /**
         * Drive is 0, other is 2 and gallery is 3, while share and large are both non-final and
         * both start at 1.
         */
        public static final int DRIVE_MODE_page = 0;// 全部模式
        public static int SHARE_MODE_page = 1;// 分享
        public static int LARGE_MODE_page = 1;// 大
        public static final int GALLARY_MODE_page = 3;// 画廊分页
        public static final int otherMode = 2;// 其他模式
    }

    // 视频显示模式
    public static class VideoSenceMode {
        /**
         * Values are not in declaration order: none 0, large 1, gallery 2, drive 3, share 4, own
         * share 5, browse 6, and all seven are distinct.
         */
        public static final int NO_SENCE_MODE = 0;// 无模式
        public static final int DRIVE_MODE = 3;// 全部模式
        public static final int LARGE_MODE = 1;// 大窗口模式
        public static final int GALLARY_MODE = 2;// 画廊模式
        public static final int BROWSE_MODE = 6;// 浏览模式
        public static final int SHARE_MODE = 4;// 分享模式
        public static final int OWN_SHARE_MODE = 5;// 用户自己开启分享
    }

    // 麦克风按钮模式
    public static class MicrophoneMode {
        /**
         * Five distinct button states numbered 0 to 4.
         */
        public static final int openMicMode = 0;// 点击开启麦克风
        public static final int closeMicMode = 1;// 点击关闭麦克风
        public static final int handUp = 2;// 点击举手
        public static final int downUp = 3;// 麦克风被占用
        public static final int pleaseApply = 4;
    }

    // 视频分享显示模式
    public static class ShareType {
        /**
         * Share types start at 1, so 0 is left unassigned.
         */
        public static final int BITMAP_SHARE = 1;
        public static final int SCREEN_SHARE = 2;
        public static final int WIHTE_BORAD = 3;
    }

    public static class MeetSet {
        public static final String BTN_MUTE = "mute";
        public static final String BTN_SPEAKER = "speaker";
    }

    // 会议内操作
    public static class MeetControl {
        /**
         * Each array lists the action keys offered for one kind of participant. final fixes only
         * the reference, so even the final arrays can have their elements overwritten, and the
         * non-final ones can be replaced outright.
         */
        public static String[] prestentSelfList = {"mute_control", "video_control",
                "set_locak_video", "update_name"};
        public static final String[] masterPrestenerList = {"mute_control", "set_prestener",
                "set_locak_video", "kick_out"};
        /**
         * Each _webRtc variant equals its base list minus "set_prestener"; for example,
         * masterPrestenerList has four entries and masterPrestenerList_webRtc has three.
         */
        public static final String[] masterPrestenerList_webRtc = {"mute_control",
                "set_locak_video", "kick_out"};
        public static String[] controlList = {"mute_control", "video_control", "update_name"};
        /**
         * notOnlineDevice and tv_notOnlineDevice are the only lists that include sms_invite and
         * email_invite.
         */
        public static String[] notOnlineDevice = {"invite", "sms_invite", "email_invite",
                "kick_out"};
        public static String[] notOnlineMeetDevice = {"invite", "kick_out"};
        public static String[] specialList = {"kick_out"};// 特殊的列表只能踢人
        public static String[] notOnlineStandard = {"invite", "kick_out"};// 第三方终端---未入会
        public static String[] OnlineStandard = {"kick_out", "set_locak_video"};// 第三方终端---入会
        public static String[] notOnlineMobile = {"invite", "kick_out"};// 手机端未上线
        public static String[] tempUserList = {"kick_out"};// 匿名用户
        public static String[] Invite_Integration = {"invite", "kick_out"};// 第三方集成
        public static String[] notInvite_Integration = {"kick_out"};// 第三方未集成

        /**
         * The tv_ arrays mirror the lists above, except that tv_controlList puts video_control
         * first and leaves out update_name.
         */
        public static String[] tv_prestentSelfList = {"mute_control", "video_control",
                "set_locak_video"};
        public static String[] tv_prestentSelfList_noVideo = {"mute_control", "video_control"};
        public static String[] tv_controlList = {"video_control", "mute_control"};
        public static final String[] tv_masterPrestenerList = {"mute_control", "set_prestener",
                "set_locak_video", "kick_out"};
        public static final String[] tv_masterPrestenerList_webRtc = {"mute_control",
                "set_locak_video", "kick_out"};
        public static String[] tv_notOnlineDevice = {"invite", "sms_invite", "email_invite",
                "kick_out"};
        public static String[] tv_notOnlineMeetDevice = {"invite", "kick_out"};
        public static String[] tv_specialList = {"kick_out"};// 特殊的列表只能踢人
        public static String[] tv_notOnlineStandard = {"invite", "kick_out"};// 第三方终端---未入会
        public static String[] tv_OnlineStandard = {"kick_out", "set_locak_video"};// 第三方终端---入会
        public static String[] tv_notOnlineMobile = {"invite", "kick_out"};// 手机端未上线
        public static String[] tv_tempUserList = {"kick_out"};// 匿名用户
        /**
         * tv_notOnlineHik has no counterpart without the tv_ prefix, and its content matches
         * notInvite_Integration.
         */
        public static String[] tv_notOnlineHik = {"kick_out"};// 第三方未集成 终端

        public static String[] tv_applySpeakList = {"mute_control", "apply_speak",
                "set_prestener",
                "set_locak_video", "kick_out"};
        public static String[] tv_applySpeakList_webRtc = {"mute_control", "apply_speak",
                "set_locak_video", "kick_out"};

        /**
         * Apply-speak lists insert apply_speak after mute_control, and their webRtc forms again
         * drop set_prestener.
         */
        public static String[] applySpeakList = {"mute_control", "apply_speak", "set_prestener",
                "set_locak_video", "kick_out"};
        public static String[] applySpeakList_webRtc = {"mute_control", "apply_speak",
                "set_locak_video", "kick_out"};

        // 语音会议列表弹框
        public static String[] audioPerstentList = {"mute_control", "set_locak_video",
                "update_name"};
        /**
         * Neither audio list contains video_control.
         */
        public static String[] audioControlList = {"mute_control", "update_name"};

        public static final int MASTER_SIZE = 2;
    }

    // Terminal创会类型
    public static class eTermType {
        /**
         * Terminal types run from 0 to 9 without gaps, with 0 meaning unknown.
         */
        public static final int eTermTypeUnknow = 0;/* 未知 */
        public static final int eTermTypePC = 1;
        public static final int eTermTypeUBox = 2;
        public static final int eTermTypeStandara = 3;
        public static final int eTermType3288 = 4;
        public static final int eTermTypeMonitor = 5;
        public static final int eTermTypeMonitorRecord = 6;
        public static final int eTermTypeMobile = 7;
        public static final int eTermTypeMac = 8;
        public static final int eTermTypeWebrtc = 9;
    }

    // 视频参数
    public static class flag {
        public static final int renderFlag = 4;
        public static final int SR_FORMAT_RAW_TYPE_YUV420 = 0;
        public static final int SR_FORMAT_RAW_TYPE_264 = 6;
    }

    // 视频比例
    public static class Ratio {
        /**
         * Width to height is 16:9, so a width of 1280 gives a height of 1280 * 9 / 16 = 720.
         */
        public static final int ratioW = 16;
        public static final int ratioH = 9;
    }

    // 通话状态
    public static class Call {
        /**
         * 0 means no call, which is also the default of an unset int field.
         */
        public static final int NoCall = 0;
        public static final int CallRing = 1;
        public static final int Calling = 2;
    }

    // 参会人筛选
    public static class Filtrate {
        public static final int allSelected = 0;
        public static final int onlineSelected = 1;
        public static final int handupSelected = 2;
    }

    // 申请分享的设置
    public static class ShareSet {
        public static final String share_per_set = "share_per_set";
        public static final String share_time_set = "share_time_set";
        public static final String share_time_type = "share_time_type";
    }

    // 摄像头类型
    public static class CameraMode {
        /**
         * Camera types start at 1, so 0 is not assigned.
         */
        public static final int CAMERA_INLAY = 1;
        public static final int CAMERA_USB = 2;
    }

    public static class TimeOut {
        /**
         * Declared as a long, so it can be passed where a long is expected without a cast.
         */
        public static final long DEFAULT_TIMEOUT = 3000;
    }

    public static class SREngineNetworkStatus {
        /**
         * Statuses rise from none (0) to good (3), so a higher value names a better rating. They
         * are non-final, so they are read at run time and can be reassigned.
         */
        public static int SR_NETWORK_STATUS_NONE = 0;
        public static int SR_NETWORK_STATUS_POOR = 1;
        public static int SR_NETWORK_STATUS_GENERAL = 2;
        public static int SR_NETWORK_STATUS_GOOD = 3;
    }

}
