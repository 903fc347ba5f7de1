/*
 * Process-wide settings and protocol constants, kept as static fields of nested classes. The final
 * fields are compile-time constants: endpoint namespaces and names, header action codes, timings
 * and layout limits. The non-final static fields are shared switches, and any code in the process
 * may read or change them.
 */
package org.fenratia.huijian.hd.basemodule.configure;

import java.util.List;

public class BaseAppConfigure {
    /**
     * An ExceptionHandler reads this once when it is created, so a later change affects only
     * handlers built after it.
     */
    public static int LOG_LEVE = 0;
    public static boolean isDebug = false;
    public static boolean isUseServerConfig = false;
    public static boolean isTestLayoutData = false;
    /**
     * Final and null, so every reader must handle null.
     */
    public static final List<Integer> defaultLocalRects = null;
    public static final int defaultBindId = 100;
    /**
     * defaultTermId and defaultVideoId are both -1.
     */
    public static final int defaultTermId = -1;
    public static final boolean isInitMaxCodec = true;
    public static final boolean isAutoUpdateVersion = false;
    public static final boolean isDefaultMirror = false; //是否本地默认镜像
    public static final boolean isMainAuxSelect = true;
    public static final boolean isAcceptChairModeLayout = true;
    public static boolean isSpeakMode = false;
    public static final int defaultVideoId = -1;
    /**
     * These three products evaluate to 15000, 5000 and 60000, so the push-server heartbeat is
     * twelve times the regular one.
     */
    public static final int wsConnectTimeout = 1000 * 15;
    public static final int WS_HEART_TIME = 1000 * 5;
    public static final int WS_HEART_TIME_PUSHSERVER = 1000*60;
    public static boolean isOtherLog = false;               // 写手写文件标识
    public static boolean isVideoLog = false;

    public static final String  Camera_usb_Presiom = "Camera_Presiom";

    public static boolean cameraCaptureSdk = false; // true,sdk采集,false应用层采集
    public static final boolean srVideoOptisize = false; //  true,操作VideoView大小
    public static final boolean isCameraH264Decoder = false; //   是否开启h264解码。

    public static boolean isControlPtz = true;
    public static boolean isVideoViewFocus = false;
    public static final boolean isStartEndVideoTest = false; //播收流测试数字
    public static final int startEndCount = 0;
    public static boolean isNewLayout = false;  // true : 程序代码实现布局 false ：布局文件实现布局
    public static final boolean isWriteH264 = false;//true 是编码存h264文件
    public static final boolean isNeedSystemUpdate = true;//是原生版更新（webservice）

    /**
     * The first two strings are final. The other four are mutable statics and can be reassigned at
     * run time.
     */
    public static final class clientType {
        public static final String CLIETN_TYPE_mobile = "android";
        public static final String CLIETN_TYPE_4k = "android_4k";
        public static String CLIETN_TYPE_TV = "android_tv";
        public static String CLIETN_TYPE_3288_SYSTEM = "tv_system";
        public static String CLIETN_TYPE_4c_SYSTEM = "tv_4c";
        public static String CLIETN_TYPE_3c_SYSTEM = "tv_3c";

    }

    /**
     * The four action codes are distinct values from 0 to 3. from and to are fixed strings, and to
     * has the same value as extend.to.
     */
    public static class HeaderParam {
        public static final int action_get = 0;
        public static final int action_update = 1;
        public static final int action_delete = 2;
        public static final int action_response = 3;
        public static final String from = "client:android";
        public static final String to = "client:7A";

    }

    /**
     * Test switches: isTestChangeLayout starts off, and changeLayoutTime evaluates to 5000.
     */
    public static class TestData {
        public static boolean isTestChangeLayout = false;
        public static int changeLayoutTime = 1000 * 5;
    }

    /**
     * Endpoint names are grouped by feature, each group with its own namespace string. Every
     * namespace string in these groups ends with a colon.
     */
    public static class endpoint {
        public static final String default_endpoint = "default_endpoint";
        //对应动作
        public static final int app_action = 1;
        public static final String LOGIN = "Login";

        public static class srinit {
            //namespace
            public static final String srinit_namespace = "sr:rmessage:endpoint:rtcvideo:extender:";
            //初始化
            public static final String EXTENDER_INIT = "init";
            //心跳包
            public static final String HeartBeat = "heartbeat";
            //推服器的心跳包
            public static final String Push_HeartBeat = "terstate";
            //同步id
            public static final String EXTENDER_FINISHED = "id:finished";
            //更改模式
            public static final String CHNAGE_MODEID = "changemodeid";
            //获取模式信息
            public static final String GET_INFO = "getinfo";

        }

        public static class srwebsocket {
            //namespace
            public static final String srwebsocket_namespace = "sr:rmessage:endpoint:srwebsocket:";
            //初次连接默认发送的endpoint
            public static final String wsDefault_endpoint = "wsdefaultpoint";
            //重新请求连接的endpoint
            public static final String wsReConnect_endpoint = "reconnect";
            //连接endpoint
            public static final String wsConnect_endpoint = "wsconnect";
            //断开连接的endpoint
            public static final String wsDisConnect_endpoint = "disconnect";
            //连接成功，更新ui状态
            public static final String wsConnect_connect_status_success = "wsConnect_Status_success";
            //发送心跳包
            public static final String ws_send_hearheart = "request:heartbeat";


        }

        public static class conference {
            //namespace
            public static final String conference_namespace = "conferences:";
            //namespace
            public static final String action_conference_namespace = "action:conference:";


            public static final String conference_state_change_endpoint = "state:change"; //状态改变

            public static final String conference_leave_endpoint = "id"; //退出会议
            //进入会议
            public static final String conference_enter_endpoint = "enter";
            //会议等待
            public static final String conference_enterwait_endpoint = "enterwait";


        }

        public static class srapp {
            /**
             * Unlike the other namespaces this one is capitalised, and Java string equality is
             * case-sensitive, so it does not equal a lower-case spelling.
             */
            public static final String srapp_namespace = "Sr:RMessage:EndPoint:srapp:";
            //关闭app
            public static final String exit_app = "exitApp";

        }

        public static class srlayout {
            //namespace
            public static final String Layout_namespace = "sr:rmessage:endpoint:rtcvideo:layout:";
            /**
             * new_layouts_rects differs from layouts_rects only by a leading new: segment.
             */
            public static final String layouts_layouts = "layouts";
            public static final String layouts_rects = "layouts:rects";
            public static final String new_layouts_rects = "new:layouts:rects";
            public static final String layouts_id_rects = "layouts:id:rects";
            public static final String conference_iframe = "layouts:iframe";
            public static final String layouts_bingdings = "layouts:bingdings";
            public static final String layouts_id_bingding = "layouts:id:bingding";
            public static final String layout_bind_selects = "layouts:id:layoutbindselects";
            /**
             * The ack name is the selectvideos name with :ack appended.
             */
            public static final String layout_selectvideos_ack = "layouts:id:selectvideos:ack";
            public static final String layout_selectvideos = "layouts:id:selectvideos";
        }

        public static class srDevice {
            //namespace
            public static final String srdevice_namespace = "action:device:";
            public static final String CAMERA_MIRROR = "cameras:id:mirror";
        }
    }

    public static class Polling {
        public static final int POLLING_TIME = 1000 * 15; // 15s
    }

    public static class netStatus {
        /**
         * Two distinct codes, 1 and 2; 0 matches neither.
         */
        public static final int net_status_connect = 1;  //在线
        public static final int net_status_dis_connect = 2;   //离线
    }

    public static class LayoutMode {
        public static final String mode_auto = "autoMode";
        public static final String mode_fix = "fixedScreen";
        public static final String mode_leture = "lectureMode";
        public static final int leture_style = 0x68;
        public static final int PageControlCount = 5;
        public static final int isAutoPageRectId = 0;
        public static final int default4cMaxLayout = 5;
        public static final int default3cMaxLcayout = 7;
        public static final int default3288MaxLayout = 5;
        public static final boolean isPageDown = true;
        public static boolean setVideoLayoutNum = true;    //是否设置布局数量
        public static boolean rollCallFixOne = true;
        /**
         * MaxLayout starts at the 3c default of 7, and the two canSet values start at 7 and 5. All
         * three are mutable, while the defaults they copy stay fixed.
         */
        public static int MaxLayout = default3cMaxLcayout;
        public static int canSetMaxLayout_3C = default3cMaxLcayout;
        public static int canSetMaxLayout_3288 = default3288MaxLayout;
    }

    public static class shareParam {
        public static final int shareSrcId = 31;
        public static final int SCREEN_SHARE_DELAY_TIME = 500;
    }

    public static class permission {
        public static final int READ_WRITE_STORAGE = 105;
        public static final String PRIVATE_PERMISSION = "org.fenratia.huijian.custom.permission";

    }

    public static class wsParam {

        public static final String OP = "op";
        public static final String HEADER = "header";
        public static final String ENDPOINT = "endpoint";
        public static final String CONTENT = "content";
        public static final String TYEP = "type";
        public static final String DATA = "data";
        public static final String IS_MEETING = "isinmeeting";
        public static final String VERSION_NUM = "version";

    }

    public static class MeetingStatus {
        /**
         * Four states numbered 0 to 3, with 0 as the default.
         */
        public static final int meeting_status_default = 0;
        public static final int meeting_status_ing = 1;
        public static final int meeting_status_wait = 2;
        public static final int meeting_status_rejoin = 3;

    }

    public static class extend {

        /**
         * to equals HeaderParam.to, and from and fromheart are two different sender strings.
         */
        public static final String to = "client:7A";
        public static final String from = "rinvalidto";
        public static final String fromheart = "extender4k";

    }

    public static class Devices {

        public static final String device_811 = "XBHV811";
        public static final String device_rk3399 = "rk3399_mid_norco";

    }

    /**
     * There are two separate success codes, 200 and 100, and they are different values in
     * comparisons.
     */
    public final static int CODE_SUCCESS = 200;
    public final static int RESULT_CODE_SUCCESS = 100;
    public final static String CODE_SUCCESS_DESC = "success";

    /**
     * 渲染相关控制层
     */
    public static class Render {
        public static final boolean defaultIsBlankScreen = true;
        /**
         * Starts from defaultIsBlankScreen, which stays fixed, so the mutable flag can be reset to
         * its starting value.
         */
        public static boolean isBlankScreen = defaultIsBlankScreen;
    }

    public static class hideLayout {
        /**
         * Both ratios are 0.001 and both offsets are -5.
         */
        public static final double  hideHeight = 0.001; // 隐藏宽高比
        public static final double hideWith = 0.001;  // 隐藏高宽比
        public static final int xsize = -5;
        public static final int ysize = -5;
    }

}
