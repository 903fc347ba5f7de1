/*
 * Public fields hold the reply with no accessors. toString logs code, errorCode and isSuccess but
 * never data, so the token and account details stay out of that output.
 */
package org.fenratia.huijian.hd.basemodule.entry.srlogin;

/**
 * Reply of /user/login, /user/update and /conference/update.
 */
public class LoginBean {
    public String code;
    public String errorCode;
    public boolean isSuccess;
    public data data;

    @Override
    public String toString() {
        return "LoginBean{" + "code='" + code + '\'' + ", errorCode='" + errorCode + '\'' + ", isSuccess=" + isSuccess + '}';
    }

    public static class data {
        public String suid;
        public String account;
        public String nickname;
        public String email;
        public String phone;
        public String token;
        public String timestamp;
        public String companyID;
        public String exclusiveConf;
        /**
         * stServer is a String array here but a single String in UserInfo.
         */
        public String[] stServer;
    }
}
