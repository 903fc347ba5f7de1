package org.fenratia.huijian.hd.basemodule.modules.srbusiness.serverconfigurebusiness;

import android.content.Context;

import org.fenratia.huijian.hd.basemodule.callback.RouterCallBack;
import org.fenratia.huijian.hd.basemodule.entry.serverconfigure.ServerConfigureEntry;
import org.fenratia.huijian.hd.basemodule.modules.base.BaseProviderService;

/**
 * The server settings: which server (local or proxy) and REST version to use, the client
 * configuration file and the enterprise code.
 */
public interface ISRServerConfigureBusinessService extends BaseProviderService {

    boolean isProxy();

    String getSharePreferDoMain();

    String getLoginCompanyID(Context context);

    ServerConfigureEntry getLocalServerDoMain();

    void loadHuiJianProperties(String doMain, Context context, boolean isVideo);

    void checkEnterpriseCode(String domain, String appId, String companyCode, RouterCallBack callBack);

    void loadRestfulVersion(String doMain, String secretKey, String token, String companyID, String urlPath, RouterCallBack callback);
}
