/*
 * Implements ISRLoginDao as a process-wide singleton. Most reads and writes go straight to
 * LoginSpUtil, the UrlConfInfo is kept only in memory, and license text is written to a file
 * through PubPropertiesUtil. isFingerLogin combines three stored values (the fingerprint switch,
 * the process id and the login state) to decide whether fingerprint login applies.
 */
package org.fenratia.huijian.business.srlogin.dao.impl;

import android.content.Context;

import com.fenratia.srpaas.base.util.log.SRLog;

import org.fenratia.huijian.business.srlogin.dao.ISRLoginDao;
import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.entry.srlogin.AuthInfo;
import org.fenratia.huijian.hd.basemodule.entry.srlogin.UrlConfInfo;
import org.fenratia.huijian.hd.basemodule.entry.srlogin.UserInfo;
import org.fenratia.huijian.hd.basemodule.entry.srlogin.VPNInfo;
import org.fenratia.huijian.hd.basemodule.modules.srbusiness.srloginbusiness.util.LoginSpUtil;
import org.fenratia.pub.PubPropertiesUtil;

public class SRLoginDaoimpl implements ISRLoginDao {
    SRLog log = new SRLog(SRLoginDaoimpl.class.getName(), BaseAppConfigure.LOG_LEVE);
    /**
     * volatile is needed for the double-checked locking in getInstance, so that a thread cannot
     * see a partially constructed instance.
     */
    private static volatile SRLoginDaoimpl instance = null;
    /**
     * Held only in this object's memory, not persisted: it is null until setUrlCofInfo runs and is
     * lost when the process ends.
     */
    private UrlConfInfo urlCofInfo;

    private SRLoginDaoimpl() {
    }

    public static SRLoginDaoimpl getInstance() {
        // The outer check avoids locking once the instance exists; the inner check stops two
        // threads that both passed the outer one from each creating an instance.
        if (instance == null) {
            synchronized (SRLoginDaoimpl.class) {
                if (instance == null) {
                    instance = new SRLoginDaoimpl();
                }
            }
        }
        return instance;
    }

    @Override
    public int getLoginStatus(Context context) {
        return LoginSpUtil.getInstance().getLoginState(context);
    }

    @Override
    public UrlConfInfo getUrlCofInfo() {
        return urlCofInfo;
    }

    @Override
    public boolean isFingerLogin(Context context) {
        // Returns true when the switch is on and either the stored process id differs from the
        // current pid, or the stored login state is anything other than 2. For example, with the
        // switch on, stored pid 1234 and current pid 1234, state 2 gives false, while current pid
        // 5678 gives true.
        if (LoginSpUtil.getInstance().getOpenFingerLoginState(context)) {
            int lastProcessID = LoginSpUtil.getInstance().getLastProcessID(context);
            int currentProcessID = android.os.Process.myPid();
            log.E("FingerprintUtil......00......lastProcessID:" + lastProcessID + "  currentProcessID:" + currentProcessID);
            if (lastProcessID != currentProcessID) {
                return true;
            } else {
                int loginState = LoginSpUtil.getInstance().getLoginState(context);
                log.E("FingerprintUtil.......4444.....loginState:" + loginState);
                if (loginState != 2) {
                    return true;
                }
            }
        }
        log.E("FingerprintUtil.......66666");
        return false;
    }

    @Override
    public void saveLicenseContent(Context context, String result) {
        // context is ignored; the text always goes to the fixed path
        // PubPropertiesUtil.licencePath.
        PubPropertiesUtil.writeLicenceContentToLocalFile(result, PubPropertiesUtil.licencePath);
    }

    @Override
    public void setLoginInfo(Context context, UserInfo loginInfo, int login) {
        LoginSpUtil.getInstance().setLoginInfo(context, loginInfo, login);
    }

    @Override
    public void setLoginStatus(Context context, int status) {
        LoginSpUtil.getInstance().setLoginState(context, status);
    }

    @Override
    public void setNikeName(Context context, String nikeName) {
        LoginSpUtil.getInstance().setLoginNikeName(context, nikeName);
    }

    @Override
    public void setReqLoginInfo(Context context, AuthInfo reqLoginnfo, int login) {
        log.E("SRLoginBusinessServiceImpl===setReqLoginInfo==");
        LoginSpUtil.getInstance().setReqLoginInfo(context, reqLoginnfo, login);
    }

    @Override
    public void setUrlCofInfo(UrlConfInfo urlCofInfo) {
        // Overwrites any earlier value; passing null clears it.
        this.urlCofInfo = urlCofInfo;
    }

    @Override
    public void setVPN_Status(Context context, boolean vpnStatus) {
        LoginSpUtil.getInstance().setVPN_Status(context, vpnStatus);
    }

    @Override
    public void setVpnInfo(Context context, VPNInfo info, boolean vpnStatus) {
        LoginSpUtil.getInstance().setVpnInfo(context, info, vpnStatus);
    }
}
