/*
 * Public fields hold the reply directly, with no accessors. toString logs only code and errorCode,
 * so isSuccess and the nested data never appear in that output.
 */
package org.fenratia.huijian.hd.basemodule.entry.serverconfigure;

/**
 * Reply of /user/checkCertcode.
 */
public class CertcodeBean {
    public String code;
    public String errorCode;
    public boolean isSuccess;
    public data data;

    @Override
    public String toString() {
        return "CertcodeBean{" + "code='" + code + '\'' + ", errorCode='" + errorCode + '\'' + '}';
    }

    public static class data {
        public String corporationCode;
        public String companyID;
    }
}
