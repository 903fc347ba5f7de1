/*
 * Stores the registered user's suid through LoginSpUtil, using a lazily created singleton.
 */
package org.fenratia.huijian.business.srRegister.dao.impl;

import android.content.Context;

import com.fenratia.srpaas.base.util.log.SRLog;

import org.fenratia.huijian.business.srRegister.dao.ISRRegisterDao;
import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.entry.srlogin.UserInfo;
import org.fenratia.huijian.hd.basemodule.modules.srbusiness.srloginbusiness.util.LoginSpUtil;

public class SRRegisterDaoimpl implements ISRRegisterDao {
    private static volatile SRRegisterDaoimpl instance;
    SRLog log = new SRLog(SRRegisterDaoimpl.class.getName(), BaseAppConfigure.LOG_LEVE);

    /**
     * Private, so getInstance is the only way to obtain an object.
     */
    private SRRegisterDaoimpl() {
    }

    /**
     * Double-checked locking on this class; the volatile instance lets other threads see a fully
     * constructed object.
     */
    public static SRRegisterDaoimpl getInstance() {
        if (instance == null) {
            synchronized (SRRegisterDaoimpl.class) {
                if (instance == null) {
                    instance = new SRRegisterDaoimpl();
                }
            }
        }
        return instance;
    }

    @Override
    public void setRegisterInfo(Context context, UserInfo userInfo) {
        // If context or userInfo is null the call does nothing; only getSuid is saved from the
        // UserInfo.
        if (context != null && userInfo != null) {
            LoginSpUtil.getInstance().setLoginSuid(context, userInfo.getSuid());
        }
    }
}
