/*
 * Constant holder for the login business: preference key names, VPN and scan-scheme keys,
 * user-facing error messages, numeric status and error codes, REST path suffixes, and license
 * messages, codes and system types. The nested classes only group values; none has state or
 * behaviour. Every member except HttpCode.HTTP_SUCCESS_CODE is a static final compile-time
 * constant, so its value is inlined into callers, and changing it means recompiling the code that
 * reads it. The inner classes not declared static still allow access such as
 * SRLoginBusinessConfigure.SPData.TOKEN without any instance, because their fields are constant
 * variables.
 */
package org.fenratia.huijian.hd.basemodule.modules.srbusiness.srloginbusiness.contant;

public class SRLoginBusinessConfigure {

    /**
     * Top-level type codes kept apart from the nested groups. Login.s_Login_load, Login.ad_login
     * and HttpLicenseAuthorizeErrorCode.SUCCESS also equal 1, so an int alone does not tell which
     * group it came from.
     */
    public static final int HUIJIAN = 1;
    public static final int ANDROID_TV = 6;

    /**
     * SP内部保存的Tag的名字
     */
    public class SPData {
        /**
         * These are key names, not stored values. Lookups match the exact string, so renaming a
         * value here leaves entries saved under the old text unreachable through the new key.
         */
        public static final String COMPANY_ID = "companyID";
        public static final String SRIMDATA = "sharedPreferences";
        public static final String ACCOUNT = "account";
        public static final String PWD = "PWD";
        public static final String LOGIN_ACCOUNT = "login_account";
        public static final String TOKEN = "token";
        public static final String UID = "uid";
        public static final String NICKNAME = "nickname";
        public static final String DO_MAIN = "do_main";
        public static final String LOGIN_COMPANYID = "Login_success_companyID";
        public static final String loginType = "loginType";
        public static final String HJ_LOGIN_STATE = "hj_login_state";
        public static final String secretKey = "secretKey";
        public static final String appId = "appId";
        public static final String WsType_Preferences = "WsType";
        public static final String LOGIN_CHECK = "login_check";
        public static final String SUID = "suid";
        public static final String USER_TYPE = "userType";
        public static final String PHONE = "phone";
        public static final String EMAIL = "email";
        public static final String CONFID = "confId";
        public static final String THIRDCONFID = "thirdConfId";
        public static final String CONFNAME = "confName";
        public static final String CONFCATEGORY = "confCategory";
        public static final String EXCLUSIVECONF = "exclusiveConf";
        public static final String TH_TYPE = "th_type";
        public static final String INVITE_URL = "invite_url";

        public static final String VERSION_CODE = "version_code";
        public static final String PASS_URL_ROOT = "pass_url_root";
        public static final String adDomain = "adDomain";

        /**
         * Holds the same string as COMPANY_ID, so both constants address one and the same stored
         * entry. Writing through one and reading through the other sees the same value.
         */
        public static final String companyID = "companyID";
    }

    /**
     * vpn登陆状态
     */
    public class VPN {
        /**
         * Key names for VPN host, user, password, port and login status. None of them equals any
         * SPData key, so the two groups cannot overwrite each other's entries.
         */
        public static final String VPN_IP = "vpn_ip";
        public static final String VPN_USER = "vpn_user";
        public static final String VPN_PWD = "vpn_pwd";
        public static final String VPN_PORT = "vpn_port";
        public static final String VPN_LOGIN_STATUS = "vpn_login_status";
    }

    /**
     * 会议号扫码后跳转逻辑标志参数
     */
    public class Scheme {
        /**
         * START_APP and start_app are distinct strings, startApp versus startapp. A case-sensitive
         * match treats them as two different values.
         */
        public static final String JOIN = "join";
        public static final String JM = "jm";
        public static final String START_APP = "startApp";
        public static final String START = "start";
        public static final String END = "end";
        public static final String start_app = "startapp";
    }

    public static class HttpError {
        /**
         * User-facing failure messages, such as login failed, account does not exist and
         * registration failed. java.lang.String and String are the same type here.
         */
        public static final java.lang.String http_login_error = "登录失败";
        public static final java.lang.String http_no_login_error = "账号不存在";
        public static final String http_register_error = "注册失败";
        public static final String http_no_register_error = "注册账号非法";
        public static final java.lang.String http_get_meetinglist_error = "获取会议列表失败";
        public static final java.lang.String http_get_Livinglist_error = "获取直播列表失败";
        public static final java.lang.String http_meet_error = "入会失败";
        public static final java.lang.String http_modify_error = "修改失败";
        public static final java.lang.String http_invite_error = "邀请失败";
        public static final java.lang.String http_no_meet_error = "会议不存在";
        public static final java.lang.String http_server_field_error = "服务器字段错误";
        public static final java.lang.String http_server_error = "连接服务器失败";

    }

    public static class HttpCode {
        /**
         * Unlike its neighbours this field is not final, so it is not a compile-time constant. Any
         * code may reassign it, and readers see the current value at run time. It is the string
         * "200", compared with equals, while HttpLicenseAuthorizeErrorCode.HTTP_LICENSE_SUCCESS is
         * the int 200.
         */
        public static String HTTP_SUCCESS_CODE = "200";
        public static final int PARAM_ERROR = 100;  //restful URL 端口错误
        public static final int RESTFUL_FAILED = 101;//restful 端口返回错误
        public static final int RESTFUL_EXCEPTION = 102;
        public static final int RESTFUL_EXCEPTION_CALL = 103;
    }

    /**
     * 错误类型
     */
    public class Error {
        /**
         * Kinds 0 to 5 form a dense run, then registration failure jumps to 100.
         * eUpdateUserSuccess sits among these codes, so a value from this group does not by itself
         * mean failure.
         */
        public static final int eParameter = 0;
        public static final int eLogin = 1;
        public static final int eHttp = 2;
        public static final int eImLoginError = 3;
        public static final int eUpdateUserError = 4;
        public static final int eUpdateUserSuccess = 5;
        public static final int s_Register_Fail = 100;
    }

    /**
     * 登录状态标志参数
     */
    public class Login {
        /**
         * Two sets share one int range: s_no_Login and default_login are both 0, and s_Login_load
         * and ad_login are both 1. A stored 1 therefore reads as loading or AD login depending on
         * which set the reader uses. hj_Login_success 2 and hj_Login_fail 3 are unique.
         */
        public static final int s_no_Login = 0;
        public static final int s_Login_load = 1;
        public static final int ad_login = 1;
        public static final int default_login = 0;
        public static final int hj_Login_success = 2;
        public static final int hj_Login_fail = 3;
    }

    /**
     * Param扫码后参数
     */
    public static class Param {
        /**
         * uid, token, secretKey and companyID hold exactly the same strings as the matching SPData
         * keys.
         */
        public static final String T = "t";

        public static final String MeetingNumber = "meetingnumber";// 会议号
        public static final String Domain = "domain";//会议域名
        public static final String token = "token";
        public static final String secretKey = "secretKey";
        public static final String pwd = "pwd";
        public static final String uid = "uid";
        public static final String companyID = "companyID";
        /**
         * appid is all lower case while SPData.appId is appId, so the two do not match as strings.
         */
        public static final String appid = "appid";

        public static final String ID = "id";
        public static final String NickName = "nickname";
    }

    /**
     * UI type
     * 0login ，1main，2meeting
     */
    public static class UI {
        /**
         * Screen codes 0, 1 and 2 run in step order: login, main, meeting.
         */
        public static final int LOGIN_AT = 0;
        public static final int MAIN_AT = 1;
        public static final int MEET_AT = 2;
    }

    /**
     * 会议号扫码后跳转逻辑标志参数
     */
    public static class JoinType {
        /**
         * 3 and 4 are declared out of numeric order, and no constant uses 1. The TH_ group
         * occupies 10 to 14, so among these constants any value of 10 or more belongs to that
         * group.
         */
        public static final int NO_TYPE = 0;
        public static final int JOIN_CONF = 2;
        public static final int START_AUDIO_CONF = 4;
        public static final int START_CONF = 3;
        public static final int TH_START_TYPE = 10;
        public static final int TH_JOIN_TYPE = 11;
        public static final int TH_END_TYPE = 12;
        public static final int TH_JM_TYPE = 13;
        public static final int TH_INVITE_TYPE = 14;
    }

    /**
     * 指纹登录参数
     */
    public class Finger {
        /**
         * LOGIN 0 and REGISTER 1 select the fingerprint flow. The two string fields below are
         * storage key names, not modes.
         */
        public static final int LOGIN = 0;
        public static final int REGISTER = 1;
        public static final String LAST_PROCESSID = "lase_processID";
        public static final String OPEN_FINGER_LOGIN_STATE = "open_finger_login_state";

    }

    public class PaasHttpURL {
        /**
         * 用末尾的url 拼接基本的url
         */
        public static final String url_user_register = "/user/register";
        /**
         * Each suffix starts with a slash and is appended to a root. A root with no trailing slash
         * plus url_user_login gives root/user/login; a root that ends in a slash produces a double
         * slash.
         */
        public static final String url_user_update = "/user/update";
        public static final String url_terminal_register = "/terminal/register";
        public static final String url_user_login = "/user/login";
        public static final String url_user_conference_update = "/conference/update";
        /**
         * License activation sits under its own terlicense/api prefix rather than beside the user
         * and terminal paths.
         */
        public static final String url_terminal_license_authorize = "/terlicense/api/active";
    }

    /**
     * Messages for license failures, pairing by topic with HttpLicenseAuthorizeErrorCode. For
     * example, the CPU serial message goes with 612 and the expired-authorization message with
     * 625.
     */
    public static class HttpLicenseAuthorizeError {
        //服务器错误
        public static final String HTTP_LICENSE_SERVER_ERROR = "服务器错误";
        //CPU序列号为空
        public static final String HTTP_LICENSE_CPU_SERIAL_ERROR = "CPU序列号为空";
        //设备类型为空
        public static final String HTTP_LICENSE_DEVICE_TYPE_ERROR = "设备类型为空";
        //硬盘序列号为空
        public static final String HTTP_LICENSE_DISK_SERIAL_ERROR = "硬盘序列号为空";
        //设备UUID为空
        public static final String HTTP_LICENSE_DEVICE_UUID_ERROR = "设备UUID为空";
        //参数sign为空
        public static final String HTTP_LICENSE_SIGN_ERROR = "参数sign为空";
        //厂商编码不存在
        public static final String HTTP_LICENSE_FACTORY_NUMBER_ERROR = "厂商编码不存在";


        //厂商编码为空
        public static final String HTTP_LICENSE_NO_FACTORY_NUMBER_ERROR = "厂商编码为空";
        //厂商设备类型不存在
        public static final String HTTP_LICENSE_NO_DEVICE_TYPE = "厂商设备类型不存在";
        //厂商无剩余点数激活
        public static final String HTTP_LICENSE_NO_ACTIVE_POINT_ERROR = "厂商无剩余点数激活";
        //请求无效
        public static final String HTTP_LICENSE_INVALID_ERROR = "请求无效";
        //授权时间未到
        public static final String HTTP_LICENSE_AUTHORIZATION_EXPIRES = "授权时间未到";
        //延期设备不存在
        public static final String HTTP_LICENSE_AUTHORIZATION_EXPIRES_DEVICE_NOT_EXISTS = "延期设备不存在";
        //授权时间已过期
        public static final String HTTP_LICENSE_AUTHORIZATION_TIME_EXPIRES = "授权时间已过期";
    }

    public static class HttpLicenseAuthorizeErrorCode {
        /**
         * Server error 303 stands apart, and the license failures run 611 to 621, then skip to
         * 625. Device type is 611 and CPU serial 612, though they are declared in the opposite
         * order.
         */
        public static final int HTTP_LICENSE_SERVER_ERROR_CODE = 303;
        //CPU序列号为空
        public static final int HTTP_LICENSE_CPU_SERIAL_ERROR_CODE = 612;
        //设备类型为空
        public static final int HTTP_LICENSE_DEVICE_TYPE_ERROR_CODE = 611;
        //硬盘序列号为空
        public static final int HTTP_LICENSE_DISK_SERIAL_ERROR_CODE = 613;
        //UUID错误
        public static final int HTTP_LICENSE_DEVICE_UUID_ERROR_CODE = 614;
        //sign错误
        public static final int HTTP_LICENSE_SIGN_ERROR_CODE = 615;
        //厂商编码不存在
        public static final int HTTP_LICENSE_FACTORY_NUMBER_ERROR_CODE = 616;
        //厂商设备类型不存在
        public static final int HTTP_LICENSE_NO_DEVICE_TYPE_CODE = 617;
        //厂商无剩余点数激活
        public static final int HTTP_LICENSE_NO_ACTIVE_POINT_ERROR_CODE = 618;
        //请求无效
        public static final int HTTP_LICENSE_INVALID_ERROR_CODE = 619;
        //授权未到时间
        public static final int HTTP_LICENSE_AUTHORIZATION_EXPIRES_CODE = 620;
        //延期设备不存在
        public static final int HTTP_LICENSE_AUTHORIZATION_EXPIRES_DEVICE_NOT_EXISTS_CODE = 621;
        //授权时间已过期
        public static final int HTTP_LICENSE_AUTHORIZATION_TIME_EXPIRES_CODE = 625;
        /**
         * SUCCESS 1 and FAILED 0 are a flag pair separate from HTTP_LICENSE_SUCCESS, the
         * HTTP-style 200. A check against one does not cover the other.
         */
        public static final int SUCCESS = 1;
        public static final int FAILED = 0;
        public static final int HTTP_LICENSE_SUCCESS = 200;
    }

    /**
     * license加密密钥
     */
    public static class LicenseAuthorizePrivateKey {

        /**
         * 保存本地key
         */
        public static final String LICENSE_KEY_LOCAL_FILE = "<LICENSE_KEY_LOCAL_FILE>";
        /**
         * 传输restul接口，加密key
         */
        public static final String LICENSE_KEY_RESTFUL_INFO = "<LICENSE_KEY_RESTFUL_INFO>";
        /**
         * 传输工厂 加密key
         */
        public static final String LICENSE_KEY_FACTORY_INFO = "<LICENSE_KEY_FACTORY_INFO>";

    }

    /**
     * license加密类型
     */
    public static class LicenseSystemType {

        /**
         * Platform ids 1 to 3 for license requests; no system is assigned 0.
         */
        public static final int LICENSE_DEVICE_ANDROID = 1;
        public static final int LICENSE_DEVICE_UBUNTU = 2;
        public static final int LICENSE_DEVICE_KYLIN = 3;
    }

}
