/*
 * Storage of the server settings: the local, proxy and in-use domains, the login company id, the
 * REST version and the corporation code, each read and written through an Android Context.
 */
package org.fenratia.huijian.business.serverconfigure.dao;

import android.content.Context;

import org.fenratia.huijian.hd.basemodule.entry.serverconfigure.ServerConfigureEntry;

/**
 * Describe: 服务器配置的存储
 */
public interface ISRServerConfigureDao {

    ServerConfigureEntry getLocalServerDoMain(Context context);

    String getLoginCompanyID(Context context);

    String getProxyServerAdderss(Context context);

    String getRestfulVersion(Context context);

    String getSharePreferDoMain(Context context);

    void setCorporationCode(Context context, String s);

    void setDoMain(Context applicationContext, String ipPort);

    void setLoginCompanyID(Context context, String companyID);

    void setRestfulVersion(Context context, String s);

    void updateLocalDomain(Context context, String s);

    void updateLocalProperties(Context context);

    /**
     * The proxy domain is passed together with an app id.
     */
    void updateProxyDomain(Context context, String s, String appId);
}
