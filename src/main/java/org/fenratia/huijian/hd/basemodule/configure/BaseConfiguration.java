/*
 * Static settings for the app: server path roots, log file locations, feature switches, project
 * and camera codes, and video size choices taken from the SDK's VideoType enum. Most fields are
 * mutable statics shared by the whole process. Some values are computed from external storage and
 * the clock when the class first loads. Static initializers run in declaration order, so a field
 * that depends on others must stay below them.
 */
package org.fenratia.huijian.hd.basemodule.configure;

import android.os.Environment;

import com.fenratia.srpaas.base.util.BaseUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.fenratia.srpaas.sdk.SRPaas;

/**
 * 配置文件
 *
 */
public class BaseConfiguration {

    public static final int FRAME_FORMAT_MJPEG = 1;
    public static final int FRAME_FORMAT_YUYV = 0;
    public static final int PIXEL_FORMAT_YUV = 1;
    public static final int PIXEL_FORMAT_YUV420SP = 4;

    /**
     * Evaluated once at class load. A later change does not alter crashLogFilePath, which is final
     * and already built from this value.
     */
    public static String sdCardPath = Environment.getExternalStorageDirectory().getPath(); // 获取SDcard 目录

    /**
     * Must stay above nativeFile, because static fields initialize top to bottom; moved below, it
     * would still be null when nativeFile calls format.
     */
    public static SimpleDateFormat dateFormat = new SimpleDateFormat(
            "yyyy-MM-dd_HH-mm-ss", Locale.US);

    public static final String sr_pass_url_root = "/api";

    /**
     * Both API roots share the /api prefix, and the no-login root adds /v1.
     */
    public static final String pass_url_root_NoLogin = "/api/v1";

    public static final String serverVersionAdress = "/api/version/get";

    public static final String confServerAdress = "/huijian4/v1/clientconf/path";

    /**
     * Built once at class load, so one process run uses one name: the SD path from BaseUtil, then
     * /logs/jni/jni_, the yyyy-MM-dd_HH-mm-ss time and .log.
     */
    public static String nativeFile = BaseUtil.getSDPath() + "/logs/jni" + "/jni_" + dateFormat.format(new Date()) + ".log"; //jni 日志

    /**
     * Unlike crashLogFilePath, this holds no storage root.
     */
    public static final String logFilePath = "/logs/ui"; //ui 日志

    /**
     * Depends on sdCardPath being set first; if that field were declared below this one, the path
     * would begin with null.
     */
    public static final String crashLogFilePath = sdCardPath + "/logs/crash"; //崩溃日志

    public static String CONNECT_JOIN_URL = "/SRhuijian.html?id="; // 加入连接的参数,其他的以/开头

    public static String appId = "YOUR_APP_ID"; // APPid

    public static String secretKey = "YOUR_SECRET_KEY";

    public static int platformType = 2; // 平台类型:1表示测试平台；2表示正式平台；3表示高可用；4表示外网

    public static int projectType = 0; //项目类型，取值见SRProjectType

    public static final String SPRITR = "://"; //用来区分地址中是http 还是https

    public static boolean isTouchEdition = false; //是否触摸屏版本

    public static boolean isNativePreview = true; //是否原生版本

    public static boolean isUsbCamera = false;//default done,false表示内置摄像头，true表示USB摄像头

    public static boolean isUsb = false;//是否RTK(即:3288平台且usb860/861视频配置,使用coti配置表的 all_wg_0621_rk_usb.ini)

    public static boolean isRecord = false;//是否支持录制，true支持录制功能，false不支持录制功能

    public static boolean isOnlive = false;//是否支持网络直播，true支持网络功能，false不支持直播功能

    public static boolean isChat = true;//是否进入会议时能直接点击聊天icon

    public static boolean isMoreInvite = true;//是否 默认显示多方(ture),还是单房(false)

    public static boolean isGalleryPort = true;//default done, true表示图库页是竖屏，false表示图库页是横屏

    public static int deviceType = 0;//设备类型: 0表示手机;1表示安卓盒子;2表示机顶盒;3表示视频云终端; 4表示一体机盒子;

    public static boolean isH264 = false;   // jni 软编码

    public static boolean isStreamInfo = true;

    public static boolean isOpenImChat = false;

    public static boolean isSDKFile = true;

    public static boolean isNativeFile = false; //jni 日志文件

    public static boolean isLogFile = false; //交互接口日志文件

    public static boolean isSupportIM = false; //是否支持IM

    public static boolean VERSION_UPDATE = true;  //是否需要更新版本

    public static boolean isLoginUI = true;  //默认走TV 登录界面，false 走多方登录界面

    public static int ScreenLabelRemoveAllTimer = 0; //多久之前删除标签(单位是秒)

    public static int reconnectTime = 2 * 1000;

    public static int reconnectNum = 2;   //指定的连接次数算作失败

    public static boolean isCheckBack = true;//标签达到一定时间如果没有更新，在#page视图删除

    public static boolean isAudioMeet = false;//是否为音频会议

    public static boolean isVpnModule = false;//是否内网PaaS

    public static boolean isHtml = true; //是否广东内网采用html

    public static String pushServer_WSPort = "8088";//端口

    public static boolean isSetServer = false;//监听卡顿和网络丢包串

    public static boolean isDeveloperOptions = true;//是否开发人员选项

    public static boolean isAllowLabel = true;//是否支持标签和电子章

    public static String pushServer_WSType = "http";//输错地址生成连接URL用http https

    public static boolean pushServer_ssl = false;//:true  false :http ws  true: https wss

    public static boolean isJoinOrLeaveMeetingMsg = false;//是否显示会议或退出会房消息

    public static boolean isCrashLogFile = false;//是否生成崩溃日志信息

    public static boolean isShareSet = true;//是否使用新布局：共享和与会者比局

    public static boolean isOpenVoiceScene = true;//是否支持语音情景选项

    public static boolean isParticipantsInvite = true;//多方界面是否支持邀请功能

    public static boolean hasLicenceAuthorize = false;//是否有License

    public static boolean isTempLicenseAuthorize = true;//是否临时激活license权限

    public static boolean isLicenseRenewal = true;//是否License过期提醒权限

    /**
     * Codes run consecutively from 0 to 15 and are all distinct; 0 matches projectType's starting
     * value.
     */
    public static class SRProjectType {
        public static final int SR_PROJECT_TYPE_HuiJian = 0;
        public static final int SR_PROJECT_TYPE_GANSU = 1;
        public static final int SR_PROJECT_TYPE_WeiShiTong = 2;
        public static final int SR_PROJECT_TYPE_AoLian = 3;
        public static final int SR_PROJECT_TYPE_XinAn1 = 4;
        public static final int SR_PROJECT_TYPE_XinAn2 = 5;
        public static final int SR_PROJECT_TYPE_QINZHOU = 6;
        public static final int SR_PROJECT_TYPE_LIANGDU = 7;
        public static final int SR_PROJECT_TYPE_XIREKANG = 8;
        public static final int SR_PROJECT_TYPE_VOICE = 9;
        public static final int SR_PROJECT_TYPE_HBRCB = 10;
        public static final int SR_PROJECT_TYPE_SHANXI = 11;
        public static final int SR_PROJECT_TYPE_MOBILE_POLICE = 12;
        public static final int SR_PROJECT_TYPE_IT_INNOVATION = 13;
        public static final int SR_PROJECT_TYPE_GUANGZHOU = 14;
        public static final int SR_PROJECT_TYPE_HaiKang = 15;
    }

    public static class SRVideoType {
        public static final int srvideo_flag_share = 4;
    }

    /**
     * default_default_cameraId is -1, and the other three ids are 0, 1500 and 2002, all distinct.
     */
    public static class defalutCamera {
        public static final int default_local_usb_camerID = 1500;
        public static final int default_default_cameraId = -1;
        public static final int default_inlay_cameraId = 0;
        public static final int default_inlay_usb_cameraId_3288 = 2002;

    }

    /**
     * 摄像头参数信息
     */
    public static class camera {
        /**
         * Key strings only. CurCameraMode's value starts with a lower-case c, unlike the other
         * three, and string comparisons are case-sensitive.
         */
        public static final String CurCameraDeviceId = "CurCameraDeviceId";
        public static final String CurCameraType = "CurCameraType";
        public static final String CurCameraUniqueId = "CurCameraUniqueId";
        public static final String CurCameraMode = "curCameraMode";


    }

    public static class CaptrueRenderCode {
        public static boolean isCode = true;
        public static boolean isRender = true;
    }

    /**
     * 编解码相关
     */
    public static class CaptureParam {
        /**
         * Mutable capture frame rate, starting at 15.
         */
        public static int mFps = 15;
    }

    public static class selectVideoType {
        /**
         * Each value is read from the SDK enum once, at class load. The fields are mutable, so
         * reassigning one changes the choice for every reader in the process.
         */
        public static int videoBigType = SRPaas.VideoType.SR_CFG_VIDEO_SIZE_360P.getValue();
        public static int videoSmallType = SRPaas.VideoType.SR_CFG_VIDEO_SIZE_90P.getValue();
        public static int shareOrVideoSmallType = SRPaas.VideoType.SR_CFG_VIDEO_SIZE_180P.getValue();
        public static int closeType = SRPaas.VideoType.SR_CFG_VIDEO_CLOSE.getValue();
        public static int selectShareVideoType = SRPaas.VideoType.SR_CFG_DESKTOP_OPEN.getValue();
        public static int closeShareVideoType = SRPaas.VideoType.SR_CFG_DESKTOP_CLOSE.getValue();
    }

    public static class CaptureSize {
        /**
         * 640 by 360 is a 16:9 frame.
         */
        public static int height = 360;
        public static int width = 640;
    }

}
