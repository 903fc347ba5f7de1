package org.fenratia.huijian.business.srlogin.dao;

import android.content.Context;

import org.fenratia.huijian.hd.basemodule.entry.srlogin.AuthInfo;
import org.fenratia.huijian.hd.basemodule.entry.srlogin.UrlConfInfo;
import org.fenratia.huijian.hd.basemodule.entry.srlogin.UserInfo;
import org.fenratia.huijian.hd.basemodule.entry.srlogin.VPNInfo;

public interface ISRLoginDao {
    /**
     * 设置登录状态
     *
     * @param context 上下文环境
     * @param status  登录状态
     */
    void setLoginStatus(Context context, int status);

    /**
     * 获取登录状态
     *
     * @param context 上下文环境
     * @return 登录状态
     */
    int getLoginStatus(Context context);

    /**
     * 是否指纹登录
     */
    boolean isFingerLogin(Context context);

    /**
     * 设置登录的用户信息
     *
     * @param context   上下文环境
     * @param loginInfo 登录用户信息
     */
    void setLoginInfo(Context context, UserInfo loginInfo, int login);

    /**
     * 保存登录请求的用户信息
     *
     * @param context     上下文环境
     * @param reqLoginnfo 请求的用户信息
     */
    void setReqLoginInfo(Context context, AuthInfo reqLoginnfo, int login);

    /**
     * 设置VPN信息
     *
     * @param vpnStatus vpn的开关状态
     */
    void setVpnInfo(Context context, VPNInfo info, boolean vpnStatus);

    /**
     * 设置VPN开关状态
     */
    void setVPN_Status(Context context, boolean vpnStatus);

    /**
     * 保存nikeName
     */
    void setNikeName(Context context, String nikeName);

    /**
     * 设置登录业务域名信息
     *
     * @param urlConfInfo 登录业务域名信息
     */
    void setUrlCofInfo(UrlConfInfo urlConfInfo);

    /**
     * 获取登录业务域名信息
     *
     * @return UrlConfInfo 登录业务域名信息
     */
    UrlConfInfo getUrlCofInfo();

    /**
     * 保存认证信息
     */
    void saveLicenseContent(Context context, String result);
}
