/*
 * Groups the registration module's constants into nested holders: HTTP result codes, Chinese error
 * messages shown to users, error categories, SharedPreferences file and key names, REST paths, and
 * password-rule codes. None of it runs. The values are read by callers, so changing a value
 * changes what those callers send, store or compare.
 */
package org.fenratia.huijian.hd.basemodule.modules.srbusiness.srregisterbusiness.contant;

public class SRRegisterBusinessConfigure {

    /**
     * The success code is a String ("200"), while the failure codes are ints from 100 to 103, so
     * the two cannot be compared directly.
     */
    public static class HttpCode {
        public static String HTTP_SUCCESS_CODE = "200";
        public  static final int PARAM_ERROR = 100;
        public  static final int RESTFUL_FAILED =  101;
        public  static final int RESTFUL_EXCEPTION  = 102;
        public  static final int RESTFUL_EXCEPTION_CALL  = 103;
    }


    public static class HttpError {
        public final static String http_server_error = "连接服务器失败";
        public final static String http_register_error = "注册失败";
        public final static String http_pwdcheck_error = "获取密码校验规则失败";
        public final static String http_no_register_error = "注册账号非法";
        public final static String http_server_field_error = "服务器字段错误";
    }

    /**
     * Error, SPData, PaasHttpURL and the password classes are non-static inner classes. Their
     * static final compile-time constants are still read without an outer instance, as
     * SRRegisterBusinessConfigure.Error.eLogin.
     */
    public class Error {
        public static final int eParameter = 0;
        public static final int eLogin = 1;
        public static final int eHttp = 2;
    }

    /**
     * SRIMDATA and corporationCode match the file name and key that RegisterSpUtil uses.
     * RegisterSpUtil writes those as literals, so editing the values here does not change what it
     * reads or writes.
     */
    public class SPData {
        public static final String SRIMDATA = "sharedPreferences";
        public static final String account = "account";
        public static final String corporationCode = "corporationCode";
        public static final String nickname = "nickname";
        public static final String phone = "phone";
        public static final String type = "type";
        public static final String pwd = "pwd";
        public static final String vc = "vc";
        public static final String isResetPwd = "isResetPwd";
        public static final String verifyType = "verifyType";
        public static final String verifyCode = "verifyCode";
        public static final String appId ="appId";
        public static final String messageType = "messageType";
        public static final String email = "email";
        public static final String companyID = "companyID";
        public static final String secretKey = "secretKey";

    }

    /**
     * Paths start with a slash and carry no host, so they only form a request URL once joined to a
     * server base.
     */
    public class PaasHttpURL
    {
        public static final String url_user_checkcertcode = "/user/checkCertcode";
        public static final String url_user_register = "/user/register";
        public static final String url_pwd_check = "/system/config";
        public static final String url_reset_pwd = "/user/resetpwd";
        public static final String url_verifyCode_get = "/verifyCode/get";
        public static final String url_verifyCode_check = "/verifyCode/check";
    }

    /**
     * Codes run 1 to 6; 0 is not used.
     */
    public class ePwdCheckError{
        public static final int SYSTEM_CONFIG_PASSWORD_LENGTH_ERROR = 1; //系统配置：密码长度错误
        public static final int SYSTEM_CONFIG_PASSWORD_FORMAT_ERROR = 2;  //系统配置：输入密码的格式错误
        public static final int SYSTEM_CONFIG_PASSWORD_CONTAIN_ERROR = 3;  //系统配置：输入密码不合法
        public static final int SYSTEM_CONFIG_PASSWORD_INPUT_ERROR = 4;  //输入密码错误
        public static final int SYSTEM_CONFIG_PASSWORD_SENSITIVE_ERROR = 5;  //系统配置：不能是敏感词
        public static final int SYSTEM_CONFIG_PASSWORD_REPEAT_ERROR = 6;  //系统配置：新密码和原密码不能相同
    }

    /**
     * Values run 0 to 7 with no gaps.
     */
    public class ePwdCheckMsg{
        public static final int capital_letters = 0; //是否必须包含大写字母
        public static final int lowercase_letters = 1;  //是否必须包含小写字母
        public static final int digital = 2;  //是否必须包含数字
        public static final int special_characters = 3;  //是否必须包含特殊字符
        public static final int account = 4;  //是否可以包含用户名
        public static final int email = 5;  //是否可以包含电子邮箱
        public static final int phone = 6;  //是否可以包含手机号
        public static final int nike_name = 7;  //是否可以包含昵称
    }

}
