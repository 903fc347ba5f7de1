/*
 * A holder with private fields and accessors, whose toString prints code, errorCode and hasPwd.
 */
package org.fenratia.huijian.hd.basemodule.entry.srmeeting;

/**
 * Reply of /conference/haspwd: hasPwd 1 when the meeting has a password.
 */
public class MeetingHasPwdBean {
    private String code;
    private String errorCode;
    /**
     * hasPwd is an int flag where 1 means there is a password. An unset value reads as 0, the same
     * as a meeting without a password.
     */
    private int hasPwd;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public int getHasPwd() {
        return hasPwd;
    }

    public void setHasPwd(int hasPwd) {
        this.hasPwd = hasPwd;
    }

    @Override
    public String toString() {
        return "MeetingHasPwdBean{" + "code='" + code + '\'' + ", errorCode='" + errorCode + '\'' + ", hasPwd=" + hasPwd + '}';
    }
}
