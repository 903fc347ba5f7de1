package com.fenratia.srpaas.base.error;

/**
 * An error reported by the meeting engine. platformType says where it comes from (the meeting
 * screen reads 1 = conference stack with a reason text, 100 = join answer with a server code,
 * 107 = engine error code, 10000 = other); code is the server's answer code, errCode the error
 * number to look up, errReason the text given with it.
 */
public class AppError {
    private int platformType;
    private int code;
    private int errCode;
    private String errReason;

    public AppError(int platformType, int code, int errCode, String errReason) {
        this.platformType = platformType;
        this.code = code;
        this.errCode = errCode;
        this.errReason = errReason;
    }

    public int getPlatformType() {
        return platformType;
    }

    public int getCode() {
        return code;
    }

    public int getErrCode() {
        return errCode;
    }

    public String getErrReason() {
        return errReason;
    }
}
