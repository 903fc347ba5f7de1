/*
 * A plain holder for one error entry: setters fill the fields and getters return them unchanged,
 * with no checks on the values. toString shows only prefix, errorCode, code and message, so
 * reason, description and accept never appear in that log text.
 */
package org.fenratia.huijian.hd.basemodule.entry.errorcode;

/**
 * One errCode entry of assets/errorCode.xml: found by code, or by prefix (the module) and errorCode.
 */
public class ErrCodeInfo {
    /**
     * prefix and errorCode together form the second way to find an entry, and as ints an unset
     * value reads as 0.
     */
    private int prefix;
    private int errorCode;
    /**
     * Unlike prefix and errorCode, code is a String and stays null when unset.
     */
    private String code;
    private String reason;
    private String message;
    private String description;
    private String accept;

    public int getPrefix() {
        return prefix;
    }

    public void setPrefix(int prefix) {
        this.prefix = prefix;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getAccept() {
        return accept;
    }

    public void setAccept(String accept) {
        this.accept = accept;
    }

    @Override
    public String toString() {
        return "ErrCodeInfo{" + "prefix=" + prefix + ", errorCode=" + errorCode + ", code='" + code + '\''
                + ", message='" + message + '\'' + '}';
    }
}
