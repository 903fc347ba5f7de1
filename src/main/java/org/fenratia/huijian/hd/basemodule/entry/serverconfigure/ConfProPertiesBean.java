package org.fenratia.huijian.hd.basemodule.entry.serverconfigure;

/**
 * Reply of /huijian4/v1/clientconf/path: url is where the properties file is downloaded from.
 */
public class ConfProPertiesBean {
    public String code;
    public String errorCode;
    public String url;
}
