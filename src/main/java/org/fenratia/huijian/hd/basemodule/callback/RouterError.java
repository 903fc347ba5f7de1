/*
 * Mutable holder for a routing failure, made of an optional prefix, an error code, a message and
 * an optional exception. Fields a constructor does not set keep their defaults, 0 or null.
 */
package org.fenratia.huijian.hd.basemodule.callback;

public class RouterError {
    private int prefix;
    private int errorCode;
    private String errorMsg;
    private Exception exception;

    public RouterError() {
    }

    public RouterError(int errorCode, String msg) {
        this.errorCode = errorCode;
        this.errorMsg = msg;
    }

    /**
     * Leaves the prefix at 0 and the message null.
     */
    public RouterError(int errorCode, Exception e) {
        this.errorCode = errorCode;
        this.exception = e;
    }

    public RouterError(int prefix, int errorCode, String msg) {
        this.prefix = prefix;
        this.errorCode = errorCode;
        this.errorMsg = msg;
    }

    public RouterError(int prefix, int errorCode, String msg, Exception e) {
        this.prefix = prefix;
        this.errorCode = errorCode;
        this.errorMsg = msg;
        this.exception = e;
    }

    public int getErrorCode() {
        return this.errorCode;
    }

    public String getErrorMsg() {
        return this.errorMsg;
    }

    public Exception getException() {
        return this.exception;
    }

    public int getPrefix() {
        return this.prefix;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public void setException(Exception exception) {
        this.exception = exception;
    }

    public void setPrefix(int prefix) {
        this.prefix = prefix;
    }

    @Override
    public String toString() {
        // The exception is left out of this text, and a missing message prints as null.
        return "RouterError{" +
                "errorCode=" + errorCode +
                ", prefix=" + prefix +
                ", errorMsg='" + errorMsg + '\'' +
                '}';
    }
}
