/*
 * Implements ISRServerConfigureDao as a thin layer over ShareUtil, which stores and returns the
 * server domains, company IDs, corporation code and REST version. Most methods pass their
 * arguments straight through. getLocalServerDoMain gathers several stored values into one
 * ServerConfigureEntry, and updateLocalProperties copies the current BaseConfiguration settings
 * into the SPDATA preference file itself. Callers reach it through the lazily created shared
 * instance.
 */
package org.fenratia.huijian.business.serverconfigure.dao.impl;

import android.content.Context;
import android.content.SharedPreferences;

import com.fenratia.srpaas.base.util.log.SRLog;

import org.fenratia.huijian.business.serverconfigure.ServerBusinessConfigure;
import org.fenratia.huijian.business.serverconfigure.dao.ISRServerConfigureDao;
import org.fenratia.huijian.business.srvideo.video.dao.impl.SRVideoDaoimpl;
import org.fenratia.huijian.business.util.SRBusinessUtils;
import org.fenratia.huijian.business.util.ShareUtil;
import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.configure.BaseConfiguration;
import org.fenratia.huijian.hd.basemodule.entry.serverconfigure.ServerConfigureEntry;

public class SRServerConfigureDaoimpl implements ISRServerConfigureDao {
    /**
     * volatile, so a thread that sees a non-null value in the double-checked getInstance also sees
     * the fully built object.
     */
    private static volatile SRServerConfigureDaoimpl instance;
    SRLog log = new SRLog(SRServerConfigureDaoimpl.class.getName(), BaseAppConfigure.LOG_LEVE);

    public static SRServerConfigureDaoimpl getInstance() {
        if (instance == null) {
            // The lock is taken on SRVideoDaoimpl.class rather than on this class, so creation
            // here contends with any other code holding that monitor.
            synchronized (SRVideoDaoimpl.class) {
                if (instance == null) {
                    instance = new SRServerConfigureDaoimpl();
                }
            }
        }
        return instance;
    }

    @Override
    public ServerConfigureEntry getLocalServerDoMain(Context context) {
        ServerConfigureEntry serverConfigureEntry = new ServerConfigureEntry();
        String corporationCode = ShareUtil.getInstance().getCorporationCode(context);
        String localDoman = ShareUtil.getInstance().getLocalDomain(context);
        String proxyServer = ShareUtil.getInstance().getProxyDomain(context);
        String companyUUID = ShareUtil.getInstance().getCompanyID(context);
        serverConfigureEntry.setProxyServerAdderss(proxyServer);
        serverConfigureEntry.setProxyServerHttp(SRBusinessUtils.getSplitHttp(proxyServer));
        serverConfigureEntry.setServerAdderss(localDoman);
        serverConfigureEntry.setServerHttp(SRBusinessUtils.getSplitHttp(localDoman));
        serverConfigureEntry.setProxyCompanyId(companyUUID);
        serverConfigureEntry.setCorporationCode(corporationCode);
        return serverConfigureEntry;
    }

    /**
     * This and the following overrides each forward to a single ShareUtil call with the same
     * context and value, so reads and writes go to whatever storage ShareUtil uses.
     */
    @Override
    public String getLoginCompanyID(Context context) {
        return ShareUtil.getInstance().getLoginCompanyID(context);
    }

    @Override
    public String getProxyServerAdderss(Context context) {
        return ShareUtil.getInstance().getProxyDomain(context);
    }

    @Override
    public String getRestfulVersion(Context context) {
        return ShareUtil.getInstance().getRestfulVersion(context);
    }

    @Override
    public String getSharePreferDoMain(Context context) {
        return ShareUtil.getInstance().getSharePreferDoMain(context);
    }

    @Override
    public void setCorporationCode(Context context, String s) {
        ShareUtil.getInstance().setCorporationCode(context, s);
    }

    @Override
    public void setDoMain(Context applicationContext, String ipPort) {
        ShareUtil.getInstance().setDoMain(applicationContext, ipPort);
    }

    @Override
    public void setLoginCompanyID(Context context, String companyID) {
        ShareUtil.getInstance().setLoginCompanyID(context, companyID);
    }

    @Override
    public void setRestfulVersion(Context context, String s) {
        ShareUtil.getInstance().setRestfulVersion(context, s);
    }

    @Override
    public void updateLocalDomain(Context context, String s) {
        ShareUtil.getInstance().updateLocalDomain(context, s);
    }

    @Override
    public void updateLocalProperties(Context context) {
        // A null context skips the write entirely and leaves the stored values as they were.
        if (context != null) {
            // MODE_MULTI_PROCESS asks Android to reload the file when other processes have changed
            // it; this mode is deprecated in newer API levels.
            SharedPreferences ref = context.getSharedPreferences(ServerBusinessConfigure.SPData.SPDATA,
                    Context.MODE_MULTI_PROCESS);
            SharedPreferences.Editor edit = ref.edit();
            edit.putString(ServerBusinessConfigure.SPData.APP_ID, BaseConfiguration.appId);
            edit.putString(ServerBusinessConfigure.SPData.SECRET_KEY, BaseConfiguration.secretKey);
            edit.putString(ServerBusinessConfigure.SPData.WsPort, BaseConfiguration.pushServer_WSPort);
            // The port and the flags below are copied from BaseConfiguration's static fields as
            // they stand now, so later changes there are not saved until this method runs again.
            edit.putBoolean(ServerBusinessConfigure.SPData.WsSsl, BaseConfiguration.pushServer_ssl);
            edit.putBoolean(ServerBusinessConfigure.SPData.isOnlive, BaseConfiguration.isOnlive);
            edit.putBoolean(ServerBusinessConfigure.SPData.isRecord, BaseConfiguration.isRecord);
            edit.putBoolean(ServerBusinessConfigure.SPData.isChat, BaseConfiguration.isChat);
            edit.putBoolean(ServerBusinessConfigure.SPData.isStreamInfo, BaseConfiguration.isStreamInfo);
            edit.putBoolean(ServerBusinessConfigure.SPData.HAS_LICENCE_AUTHORIZE, BaseConfiguration.hasLicenceAuthorize);
            // commit writes to disk synchronously on the calling thread, and its boolean success
            // result is discarded.
            edit.commit();
        }
    }

    @Override
    public void updateProxyDomain(Context context, String s, String appId) {
        // Passes appId along with the new proxy domain to ShareUtil.updateProDdomain.
        ShareUtil.getInstance().updateProDdomain(context, s, appId);
    }
}
