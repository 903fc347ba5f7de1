package com.fenratia.srpaas.base.error;

/**
 * Builds the AppError the meeting screen shows for a locally decided result, e.g.
 * onError(200, 107) for an invitation that went through.
 */
public class ErrConfigure {

    public static AppError onError(int errCode, int platformType) {
        return new AppError(platformType, 0, errCode, "");
    }
}
