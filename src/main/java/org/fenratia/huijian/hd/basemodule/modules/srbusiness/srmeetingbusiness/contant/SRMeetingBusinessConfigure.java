/*
 * Constants for the meeting module: numeric error codes, relative REST paths for meeting queries,
 * fixed failure messages, request result codes, preference file and key names, and background
 * option numbers. The nested classes hold only static constants and are read through their class
 * names, so none of them needs an instance.
 */
package org.fenratia.huijian.hd.basemodule.modules.srbusiness.srmeetingbusiness.contant;

/**
 * 会议业务模块的配置类
 */

public class SRMeetingBusinessConfigure {

    /**
     * Error 错误码
     */
    public class Error {

        /**
         * Codes 0 to 5 run in sequence; registration failure is set apart at 100, the same number
         * as HttpCode.PARAM_ERROR, so each code is read only within its own class.
         */
        public static final int eParameter = 0;//参数错误
        public static final int eLogin = 1;
        public static final int eHttp = 2;
        public static final int eImLoginError = 3;     //IM 登录错误
        public static final int eUpdateUserError = 4;   //更新用户信息错误
        public static final int eUpdateUserSuccess = 5; //更新用户信息成功
        public static final int s_Register_Fail = 100;  //注册失败
    }


    /**
     * paasHttp对应请求URL地址
     */
    public class PaasHttpURL {

       /**
        * The paths have no scheme or host, so a base address must be put in front of them before a
        * request.
        */
       public final static String url_meeting_list = "/conference/list";//查询会议列表
       public final static String url_meeting_haspwd = "/conference/haspwd";//加入会议判断会议是否有密码
        public final static String url_meeting_detail = "/conference/get";//获取会议信息
    }


    public static class HttpError {
        /**
         * Fixed Chinese messages for a bad server field, a failed list query and a failed detail
         * query.
         */
        public static final String http_server_field_error = "服务器字段错误";
        public static final String http_meeting_list_error = "获取会议列表失败";
        public static final String http_meeting_detail_error = "获取会议信息失败";
    }

    public static class HttpCode {
        /**
         * Success is held as the string "200", not an int, and unlike the codes below it is not
         * final.
         */
        public static String HTTP_SUCCESS_CODE = "200";
        public final static int PARAM_ERROR = 100;  // 请求参数错误
        public final static int RESTFUL_FAILED = 101;// 请求RESTFUL失败
        public final static int RESTFUL_EXCEPTION = 102; // 请求RESTFUL异常
        public final static int RESTFUL_EXCEPTION_CALL = 103;
    }

    public class SPData {

        /**
         * Equal to the file name that LoginSpUtil opens.
         */
        public static final String SRIMDATA = "sharedPreferences";
        public static final String appId = "appId";
        public static final String secretKey = "secretKey";

        //设置配置信息
        public static final String SETTING_CENTER="setting_center";
        public static final String SETTING_CENTER_BACKGROUND="setting_center_background";//背景色
        public static final String SETTING_CENTER_VIDEO_LAYOUT_NUM ="setting_center_video_layout_num";//视频平铺数
        public static final String SETTING_CENTER_VIEW_NICKNAME ="setting_center_view_nickname";

        //快速加入会议
        public static final String QUICK_JOIN ="quick_join";
        /**
         * Keys for a domain plus an id and name pair for each of two quick join entries.
         */
        public static final String QUICK_JOIN_DOMAIN="quick_join_domain";//快速加入会议域
        public static final String QUICK_JOIN_FIRST_ID="quick_join_first_id";//快速加入第一
        public static final String QUICK_JOIN_FIRST_NAME="quick_join_first_name";//快速加入第一
        public static final String QUICK_JOIN_SECOND_ID="quick_join_second_id";//快速加入第二
        public static final String QUICK_JOIN_SECOND_NAME="quick_join_second_name";//快速加入第二

    }

    /**
     * 背景选项
     */
    public class SettingBackGound {
        /**
         * Background options numbered 0 to 3, named with the same prefix as the
         * SETTING_CENTER_BACKGROUND key.
         */
        public static final int SETTING_CENTER_BACKGROUND_00 = 0;
        public static final int SETTING_CENTER_BACKGROUND_01 = 1;
        public static final int SETTING_CENTER_BACKGROUND_02 = 2;
        public static final int SETTING_CENTER_BACKGROUND_03 = 3;
    }
}
