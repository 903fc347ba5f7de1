/*
 * Declares the login-business service: URL configuration setup with a setter and getter, login,
 * registration, user and conference updates, terminal license authorization, and a
 * fingerprint-login check. The request methods return nothing and report results through a
 * RouterCallBack, while initUrlConf reports through an IntentCallbackListener.
 */
package org.fenratia.huijian.hd.basemodule.modules.srbusiness.srloginbusiness.service;

import android.content.Context;
import android.content.Intent;

import org.fenratia.huijian.hd.basemodule.callback.RouterCallBack;
import org.fenratia.huijian.hd.basemodule.entry.srlogin.AuthInfo;
import org.fenratia.huijian.hd.basemodule.entry.srlogin.LicenseRequestBean;
import org.fenratia.huijian.hd.basemodule.entry.srlogin.UrlConfInfo;
import org.fenratia.huijian.hd.basemodule.modules.base.BaseProviderService;
import org.fenratia.huijian.hd.basemodule.modules.srbusiness.srloginbusiness.listener.IntentCallbackListener;

public interface ISRLoginBusinessService extends BaseProviderService {

    void initUrlConf(String userType, Intent currentIntent, boolean first, IntentCallbackListener intentCallback);

    void setUrlCofInfo(UrlConfInfo urlConfInfo);

    UrlConfInfo getUrlCofInfo();

    void reqLogin(String loginType, AuthInfo authInfo, RouterCallBack callBack);

    void register(String loginType, AuthInfo authInfo, RouterCallBack callBack);

    void updateUser(String http_root, AuthInfo authInfo, RouterCallBack callBack);

    void updateConference(String http_root, UrlConfInfo urlConfInfo, RouterCallBack callBack);

    void terminalLicenceAuthorize(String http_root, LicenseRequestBean licenseRequestBean, RouterCallBack callBack);

    /**
     * Takes a Context despite the parameter name and answers synchronously, unlike the
     * callback-based methods above.
     */
    boolean isFingerLogin(Context activity);


}
