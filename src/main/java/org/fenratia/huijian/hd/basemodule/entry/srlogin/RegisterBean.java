/*
 * Public fields hold the reply directly. toString shows code, errorCode and isSuccess and omits
 * data, so suid and nickName never reach that log text.
 */
package org.fenratia.huijian.hd.basemodule.entry.srlogin;

/**
 * Reply of /user/register and /terminal/register.
 */
public class RegisterBean {
    public String code;
    public String errorCode;
    public boolean isSuccess;
    public data data;

    @Override
    public String toString() {
        return "RegisterBean{" + "code='" + code + '\'' + ", errorCode='" + errorCode + '\'' + ", isSuccess=" + isSuccess + '}';
    }

    public static class data {
        public String suid;
        public String nickName;
    }
}
