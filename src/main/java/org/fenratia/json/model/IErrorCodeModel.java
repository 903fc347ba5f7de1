package org.fenratia.json.model;

import java.util.List;

import org.fenratia.huijian.hd.basemodule.entry.errorcode.ErrCodeInfo;

/**
 * The error codes read from assets/errorCode.xml, kept once read.
 */
public interface IErrorCodeModel {

    List<ErrCodeInfo> getErrorCodeData();

    void setErrorCodeData(List<ErrCodeInfo> errorCodeData);

    void clearModelData();
}
