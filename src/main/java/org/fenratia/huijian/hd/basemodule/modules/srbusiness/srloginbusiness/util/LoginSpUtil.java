/*
 * Reads and writes login session data (accounts, credentials, profile, company, VPN settings and
 * login flags) in the Android preferences file "sharedPreferences", through one lazily created
 * singleton. Every method first checks its Context: when it is null, getters return a default
 * (empty string, 0, false, true for the check state, null for getVpnInfo) and setters do nothing.
 * Most methods open the file once into the shared sp field and reuse it afterwards, whatever
 * Context later calls pass. Setters gather their keys in one Editor and commit synchronously, so a
 * getter called after a setter returns sees the new values.
 */
package org.fenratia.huijian.hd.basemodule.modules.srbusiness.srloginbusiness.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import org.fenratia.huijian.hd.basemodule.entry.srlogin.AuthInfo;
import org.fenratia.huijian.hd.basemodule.entry.srlogin.UserInfo;
import org.fenratia.huijian.hd.basemodule.entry.srlogin.VPNInfo;
import org.fenratia.huijian.hd.basemodule.util.PlatFormTypeUtil;
import org.fenratia.huijian.hd.basemodule.util.StringUtil;

/**
 * 配置文件存储的工具类
 */
public class LoginSpUtil {
    /**
     * Volatile so the double-checked locking in getInstance never hands another thread a reference
     * to a partly constructed object.
     */
    public static volatile LoginSpUtil instance = null;
    /**
     * Cached handle, filled by whichever method first gets a non-null Context; that first call
     * fixes the open mode (MULTI_PROCESS in most methods, PRIVATE in getLoginAccount and
     * setLoginState), and every later call reuses this same handle.
     */
    private SharedPreferences sp = null;

    /**
     * The unlocked first check skips synchronization once the instance exists; the second check
     * inside the lock stops two threads that both saw null from creating two objects.
     */
    public static LoginSpUtil getInstance() {
        if (instance == null) {
            synchronized (LoginSpUtil.class) {
                if (instance == null) {
                    instance = new LoginSpUtil();
                }
            }
        }
        return instance;
    }

    public String getLoginSuid(Context context) {
        // A null Context yields the same empty string as an unset key, so callers cannot tell the
        // two cases apart.
        if (null == context) {
            return "";
        }
        if (sp == null) {
            sp = context.getSharedPreferences("sharedPreferences", Context.MODE_MULTI_PROCESS);
        }
        return sp.getString("suid", "");
    }

    public String getLoginNikeName(Context context) {
        if (null == context) {
            return "";
        }
        if (sp == null) {
            sp = context.getSharedPreferences("sharedPreferences", Context.MODE_MULTI_PROCESS);
        }
        return sp.getString("nickname", "");
    }

    public void setLoginNikeName(Context context, String mNikeName) {
        if (null == context) {
            return;
        }
        if (sp == null) {
            sp = context.getSharedPreferences("sharedPreferences", Context.MODE_MULTI_PROCESS);
        }
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("nickname", mNikeName);
        // commit writes to disk synchronously; its boolean success result is ignored here and in
        // every other setter.
        editor.commit();
    }

    public boolean getCheckState(Context context) {
        if (null == context) {
            // True both for a null Context and for an unset key, so the check reads as enabled
            // until setCheckState stores false.
            return true;
        }
        if (sp == null) {
            sp = context.getSharedPreferences("sharedPreferences", Context.MODE_MULTI_PROCESS);
        }
        return sp.getBoolean("login_check", true);
    }

    public void setCheckState(Context context, boolean rememberPassword) {
        if (null == context) {
            return;
        }
        if (sp == null) {
            sp = context.getSharedPreferences("sharedPreferences", Context.MODE_MULTI_PROCESS);
        }
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean("login_check", rememberPassword);
        editor.commit();
    }

    public String getLoginPassword(Context context) {
        if (null == context) {
            return "";
        }
        if (sp == null) {
            sp = context.getSharedPreferences("sharedPreferences", Context.MODE_MULTI_PROCESS);
        }
        // Returns the password that setReqLoginInfo stores under PWD.
        return sp.getString("PWD", "");
    }

    public String getLoginAccount(Context context) {
        if (null == context) {
            return "";
        }
        if (sp == null) {
            // Reads login_account, which setReqLoginInfo writes; this key is separate from
            // account, which setLoginInfo writes.
            sp = context.getSharedPreferences("sharedPreferences", Context.MODE_PRIVATE);
        }
        return sp.getString("login_account", "");
    }

    /**
     * 登录聚合对应的用户名或邮箱或手机号
     *
     * @param context
     * @return
     */
    public String getAccount(Context context) {
        if (null == context) {
            return "";
        }
        if (sp == null) {
            sp = context.getSharedPreferences("sharedPreferences", Context.MODE_MULTI_PROCESS);
        }
        // On the box platform this may hold the suid, because setLoginInfo falls back to it when
        // the account is empty.
        return sp.getString("account", "");
    }

    public String getPhone(Context context) {
        if (null == context) {
            return "";
        }
        if (sp == null) {
            sp = context.getSharedPreferences("sharedPreferences", Context.MODE_MULTI_PROCESS);
        }
        return sp.getString("phone", "");
    }

    public String getEmail(Context context) {
        if (null == context) {
            return "";
        }
        if (sp == null) {
            sp = context.getSharedPreferences("sharedPreferences", Context.MODE_MULTI_PROCESS);
        }
        return sp.getString("email", "");
    }

    public int getLoginType(Context context) {
        if (null == context) {
            return 0;
        }
        if (sp == null) {
            sp = context.getSharedPreferences("sharedPreferences", Context.MODE_MULTI_PROCESS);
        }
        // Returns the 0 or 1 that setReqLoginInfo stores; it is also 0 when nothing has been
        // saved.
        return sp.getInt("loginType", 0);
    }

    public String getLoginADDomain(Context context) {
        if (null == context) {
            return "";
        }
        if (sp == null) {
            sp = context.getSharedPreferences("sharedPreferences", Context.MODE_MULTI_PROCESS);
        }
        return sp.getString("adDomain", "");
    }

    public String getLoginCompanyID(Context context) {
        if (null == context) {
            return "";
        }
        if (sp == null) {
            sp = context.getSharedPreferences("sharedPreferences", Context.MODE_MULTI_PROCESS);
        }
        // Written by setLoginCompanyID and setLoginInfo.
        return sp.getString("Login_success_companyID", "");
    }

    public void setLoginCompanyID(Context context, String companyId) {
        if (null == context) {
            return;
        }
        if (sp == null) {
            sp = context.getSharedPreferences("sharedPreferences", Context.MODE_MULTI_PROCESS);
        }
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("Login_success_companyID", companyId);
        editor.commit();
    }

    public int getUserType(Context context) {
        if (null == context) {
            return 0;
        }
        if (sp == null) {
            sp = context.getSharedPreferences("sharedPreferences", Context.MODE_MULTI_PROCESS);
        }
        // Holds the auth type that setReqLoginInfo parses into an int.
        return sp.getInt("userType", 0);
    }

    public int getLoginState(Context context) {
        if (null == context) {
            return 0;
        }
        if (sp == null) {
            sp = context.getSharedPreferences("sharedPreferences", Context.MODE_MULTI_PROCESS);
        }
        // Written by setLoginState, setLoginInfo and setReqLoginInfo; 0 when unset.
        return sp.getInt("hj_login_state", 0);
    }

    /***
     * 修改用户信息
     *
     * @param context
     * @param token
     * @param phone
     * @param nickName
     */
    public void updateUserInfo(Context context, String token, String phone, String suid, String nickName, String email) {
        if (null == context) {
            return;
        }
        if (sp == null) {
            sp = context.getSharedPreferences("sharedPreferences", Context.MODE_MULTI_PROCESS);
        }
        // All five keys go into one commit; a null argument removes its key, so the matching
        // getter falls back to the empty string.
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("suid", suid);
        editor.putString("token", token);
        editor.putString("nickname", nickName);
        editor.putString("phone", phone);
        editor.putString("email", email);
        editor.commit();
    }

    /**
     * 设置vpn登录状态
     *
     * @param context
     * @param vpnLoginStatus
     */
    public void setVPN_Status(Context context, boolean vpnLoginStatus) {
        if (null == context) {
            return;
        }
        if (sp == null) {
            sp = context.getSharedPreferences("sharedPreferences", Context.MODE_MULTI_PROCESS);
        }
        SharedPreferences.Editor editor = sp.edit();
        // Same key that setVpnInfo writes together with the VPN fields.
        editor.putBoolean("vpn_login_status", vpnLoginStatus);
        editor.commit();
    }

    /**
     * 获取vpn登录状态
     *
     * @param context
     * @return
     */
    public boolean getVPN_Status(Context context) {
        if (null == context) {
            return false;
        }
        if (sp == null) {
            sp = context.getSharedPreferences("sharedPreferences", Context.MODE_MULTI_PROCESS);
        }
        return sp.getBoolean("vpn_login_status", false);
    }

    /**
     * 设置专属会议号
     *
     * @param context
     * @param exclusiveConf
     */
    public void setExclusiveConf(Context context, String exclusiveConf) {
        if (null == context) {
            return;
        }
        if (sp == null) {
            sp = context.getSharedPreferences("sharedPreferences", Context.MODE_MULTI_PROCESS);
        }
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("exclusiveConf", exclusiveConf);
        editor.commit();
    }

    /**
     * 获取专属会议号
     *
     * @param context
     * @return
     */
    public String getExclusiveConf(Context context) {
        if (null == context) {
            return "";
        }
        if (sp == null) {
            sp = context.getSharedPreferences("sharedPreferences", Context.MODE_MULTI_PROCESS);
        }
        return sp.getString("exclusiveConf", "");
    }

    /**
     * 获取vpn信息
     *
     * @param context
     */
    public VPNInfo getVpnInfo(Context context) {
        if (null == context) {
            return null;
        }
        if (sp == null) {
            sp = context.getSharedPreferences("sharedPreferences", Context.MODE_MULTI_PROCESS);
        }
        // Always builds a new VPNInfo, even when nothing was saved: ip, user and pwd are then
        // empty and port is 0, so only a null Context produces null.
        String ip = sp.getString("vpn_ip", "");
        int port = sp.getInt("vpn_port", 0);
        String user = sp.getString("vpn_user", "");
        String pwd = sp.getString("vpn_pwd", "");
        return new VPNInfo(ip, port, user, pwd);
    }

    /**
     * 保存vpn信息及登录状态
     */
    public void setVpnInfo(Context context, VPNInfo vpnInfo, boolean vpnLoginStatus) {
        // A null vpnInfo makes the whole call do nothing, so the status flag is not written
        // either, unlike setVPN_Status.
        if (null == context || null == vpnInfo) {
            return;
        }
        if (sp == null) {
            sp = context.getSharedPreferences("sharedPreferences", Context.MODE_MULTI_PROCESS);
        }
        SharedPreferences.Editor editor = sp.edit();
        // The status and the four connection fields are committed together and read back by
        // getVpnInfo and getVPN_Status.
        editor.putBoolean("vpn_login_status", vpnLoginStatus);
        editor.putString("vpn_ip", vpnInfo.getIp());
        editor.putInt("vpn_port", vpnInfo.getPort());
        editor.putString("vpn_user", vpnInfo.getUser());
        editor.putString("vpn_pwd", vpnInfo.getPwd());
        editor.commit();
    }

    public String getCompanyID(Context context) {
        if (null == context) {
            return "";
        }
        // Uses a local handle instead of the cached field, so the file is opened on each call; it
        // reads companyID, a different key from Login_success_companyID.
        SharedPreferences sp = context.getSharedPreferences("sharedPreferences", Context.MODE_MULTI_PROCESS);
        if (sp != null) {
            return sp.getString("companyID", "");
        }
        return "";
    }

    public String getToken(Context context) {
        if (null == context) {
            return "";
        }
        if (sp == null) {
            sp = context.getSharedPreferences("sharedPreferences", Context.MODE_MULTI_PROCESS);
        }
        // Token written by updateUserInfo and setLoginInfo.
        return sp.getString("token", "");
    }

    public String getWsType(Context context) {
        if (null == context) {
            return "";
        }
        if (sp == null) {
            sp = context.getSharedPreferences("sharedPreferences", Context.MODE_MULTI_PROCESS);
        }
        return sp.getString("WsType", "");
    }

    public void setLoginSuid(Context context, String login_suid) {
        if (null == context) {
            return;
        }
        if (sp == null) {
            sp = context.getSharedPreferences("sharedPreferences", Context.MODE_MULTI_PROCESS);
        }
        SharedPreferences.Editor editor = sp.edit();
        // Same suid key that getLoginSuid, updateUserInfo and setLoginInfo use.
        editor.putString("suid", login_suid);
        editor.commit();
    }

    public boolean getOpenFingerLoginState(Context context) {
        if (null == context) {
            return false;
        }
        if (sp == null) {
            sp = context.getSharedPreferences("sharedPreferences", Context.MODE_MULTI_PROCESS);
        }
        return sp.getBoolean("open_finger_login_state", false);
    }

    public void setOpenFingerLoginState(Context context, boolean state) {
        if (null == context) {
            return;
        }
        if (sp == null) {
            sp = context.getSharedPreferences("sharedPreferences", Context.MODE_MULTI_PROCESS);
        }
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean("open_finger_login_state", state);
        // The process id is recorded only when the state is enabled; disabling leaves the
        // previously stored id, which getLastProcessID keeps returning.
        if (state) {
            editor.putInt("lase_processID", android.os.Process.myPid());
        }
        editor.commit();
    }

    public int getLastProcessID(Context context) {
        if (null == context) {
            return 0;
        }
        if (sp == null) {
            sp = context.getSharedPreferences("sharedPreferences", Context.MODE_MULTI_PROCESS);
        }
        // Returns 0 when no id was ever stored or the Context is null.
        return sp.getInt("lase_processID", 0);
    }

    public void setLoginState(Context context, int hj_login_state) {
        if (null == context) {
            return;
        }
        if (sp == null) {
            sp = context.getSharedPreferences("sharedPreferences", Context.MODE_PRIVATE);
        }
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt("hj_login_state", hj_login_state);
        editor.commit();
    }

    /**
     * 存储返回的用户信息
     *
     * @param context
     * @param mSRUserInfo
     */
    public void setLoginInfo(Context context, UserInfo mSRUserInfo, int hj_login_state) {
        if (null == context || null == mSRUserInfo) {
            return;
        }
        if (sp == null) {
            sp = context.getSharedPreferences("sharedPreferences", Context.MODE_MULTI_PROCESS);
        }
        // Logs at error level with an empty tag on every call.
        Log.e("", "SRLoginBusinessServiceImpl==setLoginInfo:loginStatus:" + hj_login_state);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("suid", mSRUserInfo.getSuid());
        // Example: on a box with account "" and suid "8001", account is stored as "8001"; on other
        // platforms the account is stored as given, and null removes the key.
        if (PlatFormTypeUtil.isBox()) {//盒子的登录用户名默认为号码
            if (StringUtil.isEmptyOrNull(mSRUserInfo.getAccount())) {
                editor.putString("account", mSRUserInfo.getSuid());
            } else {
                editor.putString("account", mSRUserInfo.getAccount());
            }
        } else {
            editor.putString("account", mSRUserInfo.getAccount());
        }
        // The profile fields and the login state are committed together, so a reader never sees
        // the new token with the old state.
        editor.putString("Login_success_companyID", mSRUserInfo.getCompanyID());
        editor.putString("exclusiveConf", mSRUserInfo.getExclusiveConf());
        editor.putString("token", mSRUserInfo.getToken());
        editor.putString("nickname", mSRUserInfo.getNickname());
        editor.putString("phone", mSRUserInfo.getPhone());
        editor.putString("email", mSRUserInfo.getEmail());
        editor.putInt("hj_login_state", hj_login_state);
        editor.commit();
    }

    public void setReqLoginInfo(Context context, AuthInfo authInfo, int hj_login_state) {
        if (null == context || null == authInfo) {
            return;
        }
        if (sp == null) {
            sp = context.getSharedPreferences("sharedPreferences", Context.MODE_MULTI_PROCESS);
        }
        Log.e("", "SRLoginBusinessServiceImpl==setReqLoginInfo");
        SharedPreferences.Editor editor = sp.edit();
        // Example: "0" stores loginType 1 and the AD domain; "1", "" or null store 0 and clear
        // adDomain to "". Checking for null before equals avoids a NullPointerException.
        String logintype = authInfo.getLoginType();
        if (!StringUtil.isEmptyOrNull(logintype) && logintype.equals("0")) {
            //0:默认登录、1:AD域登录
            editor.putInt("loginType", 1);
            editor.putString("adDomain", authInfo.getAdDomain());
        } else {
            editor.putInt("loginType", 0);
            editor.putString("adDomain", "");
        }
        editor.putString("login_account", authInfo.getAccount());
        editor.putString("PWD", authInfo.getPwd());
        // Integer.parseInt throws NumberFormatException when the type is null or not a decimal
        // integer; the exception leaves before commit, so none of this call's edits are saved.
        editor.putInt("userType", Integer.parseInt(authInfo.getType()));
        editor.putInt("hj_login_state", hj_login_state);
        editor.commit();
    }
}
