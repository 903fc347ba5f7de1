/*
 * Reply fields are public with no accessors, and data is a nested class that holds the version
 * string.
 */
package org.fenratia.huijian.hd.basemodule.entry.serverconfigure;

/**
 * Reply of /api/version/get: the server's REST version is data.version.
 */
public class RestfulVersionBean {
    public String code;
    public String errorCode;
    public boolean isSuccess;
    public data data;

    @Override
    public String toString() {
        // The null check keeps logging from throwing when a reply has no data; in that case it
        // prints version=null.
        return "RestfulVersionBean{" + "code='" + code + '\'' + ", errorCode='" + errorCode + '\''
                + ", version=" + (data == null ? null : data.version) + '}';
    }

    public static class data {
        public String version;
    }
}
