/*
 * Reads and writes the server settings, kept as strings in one shared preferences file, through a
 * single lazily created instance. Each getter goes through getString, which answers "" for a null
 * context or a missing key. Each setter goes through putString, which does nothing for a null
 * context and commits at once. updateProDdomain writes the proxy domain and the company id in one
 * edit, and getVideoProperties copies four saved flags into static BaseConfiguration fields.
 */
package org.fenratia.huijian.business.util;

import android.content.Context;
import android.content.SharedPreferences;

import org.fenratia.huijian.business.serverconfigure.ServerBusinessConfigure;
import org.fenratia.huijian.hd.basemodule.configure.BaseConfiguration;

/**
 * The server settings kept in the "sharedPreferences" file: the domain in use, the local and proxy
 * domains, the company ids, the REST version and the corporation code.
 */
public class ShareUtil {
    private static volatile ShareUtil instance;

    /**
     * Double-checked locking with a volatile field gives one instance even when the first calls
     * are concurrent.
     */
    public static ShareUtil getInstance() {
        if (instance == null) {
            synchronized (ShareUtil.class) {
                if (instance == null) {
                    instance = new ShareUtil();
                }
            }
        }
        return instance;
    }

    private SharedPreferences getSp(Context context) {
        // The file is looked up on every access; MODE_MULTI_PROCESS asks Android to reload it when
        // another process has changed it.
        return context.getSharedPreferences(ServerBusinessConfigure.SPData.SPDATA, Context.MODE_MULTI_PROCESS);
    }

    private String getString(Context context, String key) {
        // A null context gives "" instead of an exception, the same value as a key that was never
        // stored.
        if (context == null) {
            return "";
        }
        return getSp(context).getString(key, "");
    }

    private void putString(Context context, String key, String value) {
        if (context == null) {
            return;
        }
        // commit blocks until the value is written, so a read right after sees it; a null value
        // removes the key, and later reads give "".
        getSp(context).edit().putString(key, value).commit();
    }

    /**
     * The domain the last successful version check was made on.
     */
    public String getSharePreferDoMain(Context context) {
        return getString(context, ServerBusinessConfigure.SPData.DO_MAIN);
    }

    public void setDoMain(Context context, String doMain) {
        putString(context, ServerBusinessConfigure.SPData.DO_MAIN, doMain);
    }

    public String getLoginCompanyID(Context context) {
        return getString(context, ServerBusinessConfigure.SPData.LOGIN_COMPANY_ID);
    }

    public void setLoginCompanyID(Context context, String companyID) {
        putString(context, ServerBusinessConfigure.SPData.LOGIN_COMPANY_ID, companyID);
    }

    public String getRestfulVersion(Context context) {
        return getString(context, ServerBusinessConfigure.SPData.RESFUL_VERSION);
    }

    public void setRestfulVersion(Context context, String version) {
        putString(context, ServerBusinessConfigure.SPData.RESFUL_VERSION, version);
    }

    public String getCorporationCode(Context context) {
        return getString(context, ServerBusinessConfigure.SPData.CORPORATIONCODE);
    }

    public void setCorporationCode(Context context, String corporationCode) {
        putString(context, ServerBusinessConfigure.SPData.CORPORATIONCODE, corporationCode);
    }

    public String getLocalDomain(Context context) {
        return getString(context, ServerBusinessConfigure.SPData.LOCAL_DO_MAIN);
    }

    public void updateLocalDomain(Context context, String localDomain) {
        putString(context, ServerBusinessConfigure.SPData.LOCAL_DO_MAIN, localDomain);
    }

    /**
     * Set only by updateProDdomain, together with the company id.
     */
    public String getProxyDomain(Context context) {
        return getString(context, ServerBusinessConfigure.SPData.PROXY_DO_MAIN);
    }

    /**
     * The company id that goes with the proxy domain.
     */
    public String getCompanyID(Context context) {
        return getString(context, ServerBusinessConfigure.SPData.COMPANY_ID);
    }

    /**
     * Stores the proxy domain and its company id together.
     */
    public void updateProDdomain(Context context, String proxyDomain, String companyId) {
        if (context == null) {
            return;
        }
        // Both keys go in one edit and one commit, so the proxy domain and its company id are
        // written together.
        getSp(context).edit().putString(ServerBusinessConfigure.SPData.PROXY_DO_MAIN, proxyDomain)
                .putString(ServerBusinessConfigure.SPData.COMPANY_ID, companyId).commit();
    }

    /**
     * Reads back the meeting features that SRServerConfigureDaoimpl.updateLocalProperties saved.
     */
    public void getVideoProperties(Context context) {
        // Without a context, the static flags stay as they are.
        if (context == null) {
            return;
        }
        SharedPreferences sp = getSp(context);
        // Each flag keeps its current value when no saved value exists, since the default passed
        // in is the field itself.
        BaseConfiguration.isOnlive = sp.getBoolean(ServerBusinessConfigure.SPData.isOnlive, BaseConfiguration.isOnlive);
        BaseConfiguration.isRecord = sp.getBoolean(ServerBusinessConfigure.SPData.isRecord, BaseConfiguration.isRecord);
        BaseConfiguration.isChat = sp.getBoolean(ServerBusinessConfigure.SPData.isChat, BaseConfiguration.isChat);
        BaseConfiguration.isStreamInfo = sp.getBoolean(ServerBusinessConfigure.SPData.isStreamInfo, BaseConfiguration.isStreamInfo);
    }
}
