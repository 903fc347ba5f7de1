/*
 * Holds string keys, URL paths and fixed values for server configuration and app feature switches.
 * The outer keys name configuration entries. SPData names SharedPreferences files and the keys
 * written into them, as SRServerConfigureDaoimpl.updateLocalProperties does with SPDATA. Certcode
 * and TimeOut group the values for one request and for a timeout.
 */
package org.fenratia.huijian.business.serverconfigure;

public class ServerBusinessConfigure {
    /**
     * Mutable and process-wide, unlike the constants below, so any code may change it.
     */
    public static boolean isSetServer = false;

    /**
     * 软件版本更新
     */
    public static final String VERSION_UPDATE = "VERSION_UPDATE";
    public static final String LOG_LEVE = "LOG_LEVE";
    public static final String changeLayoutTime = "changeLayoutTime";
    public static final String reconnectTime = "reconnectTime";
    public static final String ScreenLabelRemoveAllTimer = "ScreenLabelRemoveAllTimer";

    /**
     * 演示配置参数
     */
    public static final String appId = "appId";
    public static final String secretKey = "secretKey";
    /**
     * The value is WS_PORT, while the preference key SPData.WsPort is WsPort, so the two do not
     * refer to the same entry.
     */
    public static final String wSPort = "WS_PORT";
    public static final String wS_SSL = "WS_SSL";
    public static final String isDebug = "isDebug";
    public static final String reconnectNum = "reconnectNum";
    public static final String isLoginUI = "isLoginUI";
    public static final String isShowRootUI = "isShowRootUI";
    public static final String isLogFile = "isLogFile";
    public static final String isOpenImChat = "isOpenImChat";
    public static final String isSupportIM = "isSupportIM";
    public static final String isDeveloperOptions = "isDeveloperOptions";
    public static final String isTestChangeLayout = "isTestChangeLayout";
    public static final String isSDKFile = "isSDKFile";
    public static final String isOnlive = "isOnlive";
    public static final String isRecord = "isRecord";
    public static final String isAudioMeet = "isAudioMeet";
    public static final String isChat = "isChat";
    public static final String isGalleryPort = "isGalleryPort";
    public static final String isBlankScreen = "isBlankScreen";
    public static final String isStreamInfo = "isStreamInfo";
    public static final String setVideoLayoutNum = "setVideoLayoutNum";
    public static final String isCheckBack = "isCheckBack";
    public static final String isNativeFile = "isNativeFile";
    /*vpn公网会议模块是否显示*/
    public static final String isVpnModule = "isVpnModule";
    //是否强制切换pushServer
    public static final String forceChangePushServer = "forceChangePushServer";
    //3c最大支持切换分辨率
    public static final String canSetMaxLayout_3C = "canSetMaxLayout_3C";
    //3288最大支持切换分辨率
    public static final String canSetMaxLayout_3288 = "canSetMaxLayout_3288";

    /**
     * 发送验证码URL
     */
    public static class Certcode {
        /**
         * This is an int, whereas HTTP_SUCCESS_CODE is the string 200, so comparing one with the
         * other needs a conversion.
         */
        public static final int errorCode = 100;
        /**
         * Not final, so unlike its neighbours it can be reassigned at run time.
         */
        public static String HTTP_SUCCESS_CODE = "200";
        /**
         * A path with no host, so it has to be joined to a server address before use.
         */
        public static final String URL = "/user/checkCertcode";
    }

    /**
     * 超时时间
     */
    public static class TimeOut {
        /**
         * A long value of 10000; the unit is left to the code that reads it.
         */
        public static final long DEFAULT_TIMEOUT = 10000;
    }

    public static final String SR_CLIENT_MODEL_VIDEO = "video";
    public static final String SR_CLIENT_MODEL_ALL = "all";

    /**
     * Both paths begin with /assets/ and point at properties files, one for video settings and one
     * for the app.
     */
    public static final String videopropertiesPath = "/assets/videoSetting.properties";
    public static final String propertiesPath = "/assets/srhuijian_properties.properties";

    /**
     * Names for SharedPreferences: SPDATA and PREFERENCE_NAME are file names, and the rest are
     * keys inside a file.
     */
    public static class SPData {
        public static final String SPDATA = "sharedPreferences";
        /**
         * APP_ID and SECRET_KEY use the same strings as the outer appId and secretKey, so either
         * constant reaches the same entry.
         */
        public static final String APP_ID = "appId";
        public static final String COMPANY_ID = "companyID";
        /**
         * DO_MAIN, LOCAL_DO_MAIN and PROXY_DO_MAIN are three distinct keys, so a domain saved
         * under one is not seen under another.
         */
        public static final String DO_MAIN = "do_main";
        public static final String LOGIN_COMPANY_ID = "Login_success_companyID";
        public static final String SECRET_KEY = "secretKey";
        public static final String WsPort = "WsPort";
        public static final String WsSsl = "WsSsl";
        public static final String isOnlive = "isOnlive";
        public static final String isRecord = "isRecord";
        public static final String isChat = "isChat";
        public static final String isStreamInfo = "isStreamInfo";
        public static final String RESFUL_VERSION = "restfulVersion";
        public static final String CORPORATIONCODE = "corporationCode";
        public static final String LOCAL_DO_MAIN = "local_do_main";
        public static final String PROXY_DO_MAIN = "proxy_do_main";
        public static final String PREFERENCE_NAME = "share_preferences_TV_data";
        /**
         * Same string as the outer hasLicenceAuthorize constant; updateLocalProperties writes
         * BaseConfiguration.hasLicenceAuthorize under this key as a boolean.
         */
        public static final String HAS_LICENCE_AUTHORIZE = "hasLicenceAuthorize";
    }

    /**
     * 是否有授权Authorize
     */
    public static final String hasLicenceAuthorize = "hasLicenceAuthorize";
}
