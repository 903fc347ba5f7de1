/*
 * Single shared holder for the error-code list read from errorCode.xml. getInstance creates the
 * one instance lazily with a double check. The list is null until setErrorCodeData stores it, and
 * null again after clearModelData.
 */
package org.fenratia.json.model.impl;

import java.util.List;

import org.fenratia.huijian.hd.basemodule.entry.errorcode.ErrCodeInfo;
import org.fenratia.json.model.IErrorCodeModel;

public class ErrorCodeModelImpl implements IErrorCodeModel {
    /**
     * volatile lets the unlocked first check in getInstance see a fully built instance.
     */
    private static volatile ErrorCodeModelImpl instance;
    /**
     * The caller's list is kept and handed back as the same reference; access to it is not
     * synchronized.
     */
    private List<ErrCodeInfo> errorCodeData;

    public static ErrorCodeModelImpl getInstance() {
        if (instance == null) {
            synchronized (ErrorCodeModelImpl.class) {
                if (instance == null) {
                    instance = new ErrorCodeModelImpl();
                }
            }
        }
        return instance;
    }

    @Override
    public List<ErrCodeInfo> getErrorCodeData() {
        return errorCodeData;
    }

    @Override
    public void setErrorCodeData(List<ErrCodeInfo> errorCodeData) {
        this.errorCodeData = errorCodeData;
    }

    @Override
    public void clearModelData() {
        errorCodeData = null;
    }
}
