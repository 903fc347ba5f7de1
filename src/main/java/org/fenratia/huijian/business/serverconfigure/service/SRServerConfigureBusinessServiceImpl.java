/*
 * Works out which server this client talks to, asks it for the REST API version, and loads global
 * settings into static configuration objects. loadRestfulVersion splits the entered address into a
 * local part and a proxy part and stores both. getServerVersion then posts to the local domain,
 * retries once through the proxy if the host cannot be reached, and ends in setRestfulVersion,
 * onErrors or onPostError, each of which reports to the caller's RouterCallBack.
 * loadHuiJianProperties asks the server for a settings-file URL, downloads that file, and falls
 * back to a bundled asset whenever a step fails. The asynchronous callbacks share the mContext,
 * DAO and proxy fields, so init must run before any other call.
 */
package org.fenratia.huijian.business.serverconfigure.service;

import android.content.Context;
import android.text.TextUtils;

import com.fenratia.drouter.annotation.Route;
import com.fenratia.srpaas.base.util.log.SRLog;
import com.fenratia.srpaas.common.http.okhttp.OkHttpUtils;
import com.fenratia.srpaas.common.http.okhttp.callback.GenericsCallback;
import com.fenratia.srpaas.common.http.okhttp.callback.JsonGenericsSerializator;
import com.yanzhenjie.permission.AndPermission;

import java.io.IOException;
import java.io.InputStream;
import java.net.NoRouteToHostException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Properties;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

import org.fenratia.huijian.business.serverconfigure.ServerBusinessConfigure;
import org.fenratia.huijian.business.serverconfigure.dao.ISRServerConfigureDao;
import org.fenratia.huijian.business.serverconfigure.dao.impl.SRServerConfigureDaoimpl;
import org.fenratia.huijian.business.util.SRBusinessUtils;
import org.fenratia.huijian.business.util.ShareUtil;
import org.fenratia.huijian.hd.basemodule.callback.RouterCallBack;
import org.fenratia.huijian.hd.basemodule.callback.RouterError;
import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.configure.BaseConfiguration;
import org.fenratia.huijian.hd.basemodule.entry.serverconfigure.CertcodeBean;
import org.fenratia.huijian.hd.basemodule.entry.serverconfigure.ConfProPertiesBean;
import org.fenratia.huijian.hd.basemodule.entry.serverconfigure.RestfulVersioSuccess;
import org.fenratia.huijian.hd.basemodule.entry.serverconfigure.RestfulVersionBean;
import org.fenratia.huijian.hd.basemodule.entry.serverconfigure.ServerConfigureEntry;
import org.fenratia.huijian.hd.basemodule.handler.EventBusHander;
import org.fenratia.huijian.hd.basemodule.modules.srbusiness.serverconfigurebusiness.ISRServerConfigureBusinessService;
import org.fenratia.huijian.hd.basemodule.plug.VideoPlugManage;
import org.fenratia.huijian.hd.basemodule.util.GsonUtil;
import org.fenratia.huijian.hd.basemodule.util.PlatFormTypeUtil;
import org.fenratia.huijian.hd.basemodule.util.StringUtil;
import org.fenratia.pub.PubLogUtil;
import org.fenratia.pub.PubShareConfigure;

/**
 * Most methods read mContext or serverConfigureDao without setting them, so callers must run init
 * first; only some methods check the DAO for null, and getLoginCompanyID and onErrors do not.
 */
@Route(path = "/srbusiness/server/configure/service")
public class SRServerConfigureBusinessServiceImpl implements ISRServerConfigureBusinessService {
    private static final String defaultServer = "v3";
    private Context mContext;
    /**
     * The flag is set to true only while getServerVersion is retrying through proxyDomain. It is
     * cleared by a successful version response, by a failed proxy attempt and at the end of every
     * onErrors call. This field is separate from the isProxy() method, which works from stored
     * preferences instead.
     */
    private boolean isProxy = false;
    /**
     * This holds the company id given to the last loadRestfulVersion call. Only the proxy retry in
     * getServerVersion sends it, because the first request always gets an empty company id.
     */
    private String companyID = "";
    /**
     * loadRestfulVersion derives this from the entered address. If it is empty, a connection
     * failure is reported straight away, with no proxy retry.
     */
    private String proxyDomain = "";
    private ISRServerConfigureDao serverConfigureDao;
    String TAG = SRServerConfigureBusinessServiceImpl.class.getName();
    SRLog log=new SRLog(SRServerConfigureBusinessServiceImpl.class.getName(), BaseAppConfigure.LOG_LEVE);
    /**
     * This counter is logged with each version-request result and set back to 0 when one arrives.
     */
    int getServerVersion = 0;

    /**
     * The DAO singleton is fetched only once. A later init call replaces the context but keeps the
     * same DAO.
     */
    @Override
    public void init(Context context) {
        this.mContext = context;
        if (serverConfigureDao == null) {
            serverConfigureDao = SRServerConfigureDaoimpl.getInstance();
        }
    }

    @Override
    public void handerMessage(String type, String response) {

    }


    /**
     * This returns true only when the stored working domain equals the stored proxy domain, and
     * the local domain is null or different. For example, with domain "P", proxy "P" and local "L"
     * the result is true; with local "P" it is false. It returns false when either stored value is
     * null or the DAO is missing.
     */
    @Override
    public boolean isProxy() {
        if (serverConfigureDao != null) {
            String doMain = serverConfigureDao.getSharePreferDoMain(mContext);
            String proxyDomain = ShareUtil.getInstance().getProxyDomain(mContext);
            String localDomain = ShareUtil.getInstance().getLocalDomain(mContext);
            log.E(".....isProxy...isProxyDoMain....真正成功的doMain:" + doMain + " 代理的doMain:" + proxyDomain + " localDoMain: " + localDomain);
            if (doMain == null || proxyDomain == null) {
                return false;
            }
            if (doMain.equals(proxyDomain)) {
                if (localDomain == null) {
                    return true;
                } else {
                    if (localDomain.equals(proxyDomain)) {
                        return false;
                    } else {
                        return true;
                    }
                }

            } else {
                return false;
            }
        }
        return false;
    }

    @Override
    public String getSharePreferDoMain() {
        // Returns an empty string rather than null when init has not run, so callers can compare
        // the result without a null check.
        if (serverConfigureDao == null)
            return "";
        return serverConfigureDao.getSharePreferDoMain(mContext);
    }

    @Override
    public String getLoginCompanyID(Context context) {
        return serverConfigureDao.getLoginCompanyID(context);
    }

    @Override
    public ServerConfigureEntry getLocalServerDoMain() {
        if (serverConfigureDao != null)
            return serverConfigureDao.getLocalServerDoMain(mContext);
        return null;
    }

    /**
     * 如果是代理，拼接企业对应的companyId
     */
    private String getConfServerAdress(Context context) {
        String companyId = getLoginCompanyID(context);
        String confServerAdress = "/huijian4/v1/clientconf/path";
        if (isProxy() && !StringUtil.isEmptyOrNull(companyId)) {
            confServerAdress = "/" + companyId + confServerAdress;
        }
        return confServerAdress;
    }

    /**
     * 设置conf文件的全局配置
     */

    private void getProperties(Properties properties, boolean isVideo) {
            if(properties!=null){
                if(isVideo){
                    BaseConfiguration.isSupportIM = SRBusinessUtils.getBoolean(properties.getProperty("isSupportIM"), BaseConfiguration.isSupportIM);
                    BaseConfiguration.isNativeFile = SRBusinessUtils.getBoolean(properties.getProperty("isNativeFile"), BaseConfiguration.isNativeFile);
                    BaseConfiguration.isLogFile = SRBusinessUtils.getBoolean(properties.getProperty("isLogFile"), BaseConfiguration.isLogFile);
                    BaseAppConfigure.LOG_LEVE = SRBusinessUtils.getInt(properties.getProperty("LOG_LEVE"), BaseAppConfigure.LOG_LEVE);
                    BaseConfiguration.isCheckBack = SRBusinessUtils.getBoolean(properties.getProperty("isCheckBack"), BaseConfiguration.isCheckBack);
                    BaseConfiguration.isStreamInfo = SRBusinessUtils.getBoolean(properties.getProperty("isStreamInfo"), BaseConfiguration.isStreamInfo);
                    BaseConfiguration.isOpenImChat = SRBusinessUtils.getBoolean(properties.getProperty("isOpenImChat"), BaseConfiguration.isOpenImChat);
                    BaseConfiguration.isSDKFile = SRBusinessUtils.getBoolean(properties.getProperty("isSDKFile"), BaseConfiguration.isSDKFile);
                    BaseConfiguration.isRecord = SRBusinessUtils.getBoolean(properties.getProperty("isRecord"), BaseConfiguration.isRecord);
                    BaseConfiguration.isOnlive = SRBusinessUtils.getBoolean(properties.getProperty("isOnlive"), BaseConfiguration.isOnlive);
                    BaseConfiguration.isChat = SRBusinessUtils.getBoolean(properties.getProperty("isChat"), BaseConfiguration.isChat);
                    BaseConfiguration.isGalleryPort = SRBusinessUtils.getBoolean(properties.getProperty("isGalleryPort"), BaseConfiguration.isGalleryPort);
                    BaseConfiguration.reconnectTime = SRBusinessUtils.getInt(properties.getProperty("reconnectTime"), BaseConfiguration.reconnectTime);
                    BaseConfiguration.reconnectNum = SRBusinessUtils.getInt(properties.getProperty("reconnectNum"), BaseConfiguration.reconnectNum);
                    BaseConfiguration.ScreenLabelRemoveAllTimer = SRBusinessUtils.getInt(properties.getProperty("ScreenLabelRemoveAllTimer"), BaseConfiguration.ScreenLabelRemoveAllTimer);
                    BaseConfiguration.isDeveloperOptions = SRBusinessUtils.getBoolean(properties.getProperty("isDeveloperOptions"), BaseConfiguration.isDeveloperOptions);
                    BaseConfiguration.isJoinOrLeaveMeetingMsg = SRBusinessUtils.getBoolean(properties.getProperty("isJoinOrLeaveMeetingMsg"), BaseConfiguration.isJoinOrLeaveMeetingMsg);

                    log.E("SRServerConfigureBusinessServiceImpl..com.fenratia.VideoProperties...isSupportIM:" + BaseConfiguration.isSupportIM +
                            "  LOG_LEVE: " + BaseAppConfigure.LOG_LEVE + "  isOpenImChat: " + BaseConfiguration.isOpenImChat + "  isCheckBack: " + BaseConfiguration.isCheckBack + "   isLogFile:" + BaseConfiguration.isLogFile+
                            " isNativeFile:" + BaseConfiguration.isNativeFile + " isSDKFile:" + BaseConfiguration.isSDKFile + " isStreamInfo:" + BaseConfiguration.isStreamInfo + " isRecord:" + BaseConfiguration.isRecord + "  isOnlive:" + BaseConfiguration.isOnlive + "   isChat:" + BaseConfiguration.isChat + "   isGalleryPort:" + BaseConfiguration.isGalleryPort +
                        "   reconnectTime:" + BaseConfiguration.reconnectTime + "   reconnectNum:" + BaseConfiguration.reconnectNum +"   ScreenLabelRemoveAllTimer:" + BaseConfiguration.ScreenLabelRemoveAllTimer +
                            "    isDeveloperOptions:" + BaseConfiguration.isDeveloperOptions + "   isJoinOrLeaveMeetingMsg:" + BaseConfiguration.isJoinOrLeaveMeetingMsg);
                                if (BaseAppConfigure.LOG_LEVE == 5)  //==5表示不记录
                                    SRLog.DebugType.setSRLog(false);
                                else
                                    SRLog.DebugType.setSRLog(true);
                                // Logging to a file starts only when isLogFile is on and both
                                // external-storage read and write permissions have already been
                                // granted. No permission is requested here.
                                if (BaseConfiguration.isLogFile&&AndPermission.hasPermission(mContext, "android.permission.WRITE_EXTERNAL_STORAGE") && AndPermission.hasPermission(mContext, "android.permission.READ_EXTERNAL_STORAGE"))
                                    PubLogUtil.initWriteToFile(BaseConfiguration.isLogFile, true, "/logs/ui");
                    }else {
                        BaseConfiguration.VERSION_UPDATE = SRBusinessUtils.getBoolean(properties.getProperty("VERSION_UPDATE"), BaseConfiguration.VERSION_UPDATE);
                        BaseConfiguration.appId = properties.getProperty("appId");
                        BaseConfiguration.secretKey = properties.getProperty("secretKey");
                        // Unlike the video branch, the fallback argument here is 0 rather than the
                        // current LOG_LEVE, so the general file decides the log level by itself.
                        BaseAppConfigure.LOG_LEVE = SRBusinessUtils.getInt(properties.getProperty("LOG_LEVE"), 0);
                        BaseConfiguration.isVpnModule = SRBusinessUtils.getBoolean(properties.getProperty("isVpnModule"), false);
                        BaseConfiguration.pushServer_WSPort = SRBusinessUtils.getString(properties.getProperty("WS_PORT"), BaseConfiguration.pushServer_WSPort);
                        BaseAppConfigure.isDebug = SRBusinessUtils.getBoolean(properties.getProperty("isDebug"), false);
                        BaseAppConfigure.LayoutMode.setVideoLayoutNum = SRBusinessUtils.getBoolean(properties.getProperty("setVideoLayoutNum"), false);
                        BaseAppConfigure.LayoutMode.canSetMaxLayout_3C = SRBusinessUtils.getInt(properties.getProperty("canSetMaxLayout_3C"), 7);
                        BaseAppConfigure.LayoutMode.canSetMaxLayout_3288 = SRBusinessUtils.getInt(properties.getProperty("canSetMaxLayout_3288"), 5);
                        BaseAppConfigure.Render.isBlankScreen = SRBusinessUtils.getBoolean(properties.getProperty("isBlankScreen"), true);

                        BaseAppConfigure.TestData.isTestChangeLayout = SRBusinessUtils.getBoolean(properties.getProperty("isTestChangeLayout"), false);
                        BaseAppConfigure.TestData.changeLayoutTime = SRBusinessUtils.getInt(properties.getProperty("changeLayoutTime"), 0);
                        // WS_PORT is read a second time. The port is overwritten here only with a
                        // non-empty value, so a blank entry keeps whatever the earlier assignment
                        // left.
                        String pushServer_WSPort = properties.getProperty("WS_PORT");
                        if (!StringUtil.isEmptyOrNull(pushServer_WSPort)) {
                            BaseConfiguration.pushServer_WSPort = pushServer_WSPort;
                        }
                        BaseConfiguration.pushServer_ssl = SRBusinessUtils.getBoolean(properties.getProperty("WS_SSL"), false);
                        // 按平台设置最大布局数
                        if (PlatFormTypeUtil.is3c())
                            VideoPlugManage.getManager().setMaxLayout(BaseAppConfigure.LayoutMode.canSetMaxLayout_3C);
                        else if (PlatFormTypeUtil.is3288())
                            VideoPlugManage.getManager().setMaxLayout(BaseAppConfigure.LayoutMode.canSetMaxLayout_3288);
                        else if(PlatFormTypeUtil.isAM10()){
                            // The AM10 platform always gets a maximum of 5 layouts, whatever the
                            // file says. Any platform that matches none of the checks uses the
                            // 3288 limit.
                            VideoPlugManage.getManager().setMaxLayout(5);
                        } else {
                            VideoPlugManage.getManager().setMaxLayout(BaseAppConfigure.LayoutMode.canSetMaxLayout_3288);
                        }

                        // When the server configuration is not in use, these four values are
                        // forced after loading, whatever the file contained. This sets file
                        // logging off, debug on, the layout-change test off and its time to 500.
                        if (!BaseAppConfigure.isUseServerConfig) {

                            BaseConfiguration.isLogFile = false;
                            BaseAppConfigure.isDebug = true;
                            BaseAppConfigure.TestData.isTestChangeLayout = false;
                            BaseAppConfigure.TestData.changeLayoutTime = 500;
                        }
                        log.E("SRServerConfigureBusinessServiceImpl...setupWebSocket...getProperties appId: " + BaseConfiguration.appId + " secretKey: ***"
                                + "    VERSION_UPDATE:" + BaseConfiguration.VERSION_UPDATE + "   LOG_LEVE:" + BaseAppConfigure.LOG_LEVE +
                                "   isVpnModule:" + BaseConfiguration.isVpnModule + "    pushServer_WSPort:" + BaseConfiguration.pushServer_WSPort + "   pushServer_WSType:" + BaseConfiguration.pushServer_WSType +
                                "    canSetMaxLayout_3C:" + BaseAppConfigure.LayoutMode.canSetMaxLayout_3C + "  canSetMaxLayout_3288:" + BaseAppConfigure.LayoutMode.canSetMaxLayout_3288 + " isBlankScreen:"+ BaseAppConfigure.Render.isBlankScreen + " isTestChangeLayout: "+
                                BaseAppConfigure.TestData.isTestChangeLayout);
                        if (BaseAppConfigure.LOG_LEVE == 5)  //==5表示不记录
                            SRLog.DebugType.setSRLog(false);
                        else
                            SRLog.DebugType.setSRLog(true);

                    }

                // The DAO persists the result after either branch, but only when properties is not
                // null.
                if(serverConfigureDao!=null)
                    serverConfigureDao.updateLocalProperties(mContext);

                }else {
                    log.E("SRServerConfigureBusinessServiceImpl........properties  is null");
                }
    }

    /**
     * 获取本地全局配置
     */
    private void getLocalSRhuiJianProperties(Properties properties, boolean isVideo) {

                try{
                    log.E("SRServerConfigureBusinessServiceImpl.......读取本地配置文件......"+isVideo);
                    if(isVideo){
                        try (InputStream in = SRServerConfigureBusinessServiceImpl.class.getResourceAsStream("/assets/videoSetting.properties")) {
                            properties.load(in);
                        }
                    }else{
                        try (InputStream in = SRServerConfigureBusinessServiceImpl.class.getResourceAsStream("/assets/srhuijian_properties.properties")) {
                            properties.load(in);
                        }
                    }
                    // This applies the asset values straight away. Unlike the server path, no
                    // check for a required key is made here.
                    getProperties(properties, isVideo);
                }catch(Exception e){
                    log.E("SRServerConfigureBusinessServiceImpl.......读取本地配置文件......ex:"+e.getMessage());
                    e.printStackTrace();
                }
    }

    /**
     *  下载全局配置文件，失败时读取本地配置
     */
    private void getServerConf(final String doMain, String confServerAdress, final Properties properties, final boolean isVideo) {
        try
        {
            String domain = doMain + confServerAdress;
            HashMap<String, String> params = new HashMap<String, String>();
            // The server chooses the file by client version, client type and model. Video clients
            // send "video" and all other clients send "all".
            params.put("clientversion", PubShareConfigure.versionNum);
            params.put("clienttype","android");
            if (isVideo)
                params.put("clientmodel", "video");
            else
                params.put("clientmodel", "all");

            final String adressIpUrl = SRBusinessUtils.getServerConfigUrl(doMain);
            // The check runs on the full request URL, not on the bare domain. If it fails, no
            // request is sent and the bundled file is used.
            if (!StringUtil.isIP(domain)){
                log.E("......loadProperties......getServerConf......ip地址错误，走本地配置文件.....");
                getLocalSRhuiJianProperties(properties, isVideo);
                return;
            }
            log.E("......loadProperties......getServerConf..wwwwwww....confServerAdress: " + domain + "   adressIpUrl:" + adressIpUrl);
            OkHttpUtils.post().url(domain).params(params)
                    .build().execute(new GenericsCallback<ConfProPertiesBean>(new JsonGenericsSerializator()) {

                @Override
                public void onError(Call call, Exception e, int id) {
                    log.E("......loadProperties......getServerConf.....onError.....getMessage:" + e.getMessage());
                    getLocalSRhuiJianProperties(properties, isVideo);
                }

                @Override
                public void onResponse(final ConfProPertiesBean jsonBean, int id) {
                    log.E("......loadProperties......getServerConf......onResponse...jsonBean:" + GsonUtil.gsonString(jsonBean));
                    try {
                        if (jsonBean == null || jsonBean.url == null || jsonBean.url.equals("")) {
                            getLocalSRhuiJianProperties(properties, isVideo);
                        } else {
                            // The file URL from the bean is combined with the address derived from
                            // doMain by SRBusinessUtils.getServerConfigUrl before it is requested.
                            String downLoadUrl = SRBusinessUtils.downLoadUrl(mContext, jsonBean.url, adressIpUrl);
                            log.E("......loadProperties......getServerConf....end..onResponse.......downLoadUrl: " + downLoadUrl);
                            Request request = new Request.Builder().url(downLoadUrl).build();//传入url

                            OkHttpUtils.getInstance()
                                    .getOkHttpClient()
                                    .newCall(request).enqueue(new Callback() {
                                // This runs on an OkHttp background thread, so the fallback also
                                // applies its settings on that thread.
                                @Override
                                public void onFailure(Call call, IOException e) {
                                    getLocalSRhuiJianProperties(properties, isVideo);
                                    log.E("......loadProperties......getServerConf.....onFailure...e:" + e.getMessage());
                                }

                                @Override
                                public void onResponse(Call call, Response response) throws IOException {
                                    try {
                                        // The finally block below closes the response, so the body
                                        // stream is released whether parsing works or throws.
                                        InputStream inputStream = response.body().byteStream();
                                        properties.load(inputStream);
                                        // A downloaded file counts as valid only if it has a
                                        // non-empty marker key: isSupportIM for the video file and
                                        // appId for the general one. Otherwise the bundled file is
                                        // loaded into the same Properties object instead.
                                        if (isVideo) {
                                            String app_id = properties.getProperty("isSupportIM");
                                            log.E("......loadProperties......getServerConf...onResponse00...serverAdress:" + app_id);
                                            if (app_id == null || app_id.equals("")) {
                                                getLocalSRhuiJianProperties(properties, isVideo);
                                            } else
                                                getProperties(properties, isVideo);
                                        } else {
                                            String app_id = properties.getProperty("appId");
                                            log.E("......loadProperties......getServerConf...onResponse11...app_id:" + app_id);
                                            if (app_id == null || app_id.equals("")) {
                                                getLocalSRhuiJianProperties(properties, isVideo);
                                            } else
                                                getProperties(properties, isVideo);
                                        }
                                    } catch (Exception e) {
                                        log.E("......loadProperties......getServerConf...Exception00...e:" + e.getMessage());
                                        getLocalSRhuiJianProperties(properties, isVideo);
                                        e.printStackTrace();
                                    } finally {
                                        response.close();
                                    }
                                }
                            });
                        }
                    }catch (Exception e){
                        log.E("......loadProperties......getServerConf..Exception11...e:" + e.getMessage());
                        getLocalSRhuiJianProperties(properties, isVideo);
                        e.printStackTrace();
                    }
                }
            });
        }catch (Exception e){
            log.E("......loadProperties......getServerConf..Exception22...e:" + e.getMessage());
            getLocalSRhuiJianProperties(properties, isVideo);
            e.printStackTrace();
        }
    }

    /**
     * A new Properties object is made for each call, so settings from one load never carry into
     * the next. The conf path is built from mContext, not from the context argument.
     */
    @Override
    public void loadHuiJianProperties(String doMain, Context context, boolean isVideo) {
        Properties properties=new Properties();
        if(StringUtil.isEmptyOrNull(doMain)){
            log.E(".....SRServerConfigureBusinessServiceImpl.........获取本地的配置文件......video:"+isVideo);
            getLocalSRhuiJianProperties(properties, isVideo);
        }else{
            String confServerAdress = getConfServerAdress(mContext);
            getServerConf(doMain,confServerAdress,properties,isVideo);
        }
    }

    /**
     * This validates the secret key and domain, then posts the secret key plus either the company
     * id or the token, with a 10-second connect timeout. Results reach the callback through
     * setRestfulVersion, onErrors or onPostError. When the host cannot be reached it may call
     * itself once with proxyDomain, using isProxy to stop a second retry.
     */
    private void getServerVersion( final String doMain, final String secretKey, final String token, final String companyId, final String positionUrl, final RouterCallBack callback) {
        // The secret key and token are replaced by "***" so the file log never holds them.
        final String parm = "SRServerConfigureBusinessServiceImpl domain:" + (StringUtil.isEmptyOrNull(doMain) ? "" : doMain) +
                " secretKey:" + (StringUtil.isEmptyOrNull(secretKey) ? "" : "***") +
                " token:" + (StringUtil.isEmptyOrNull(token) ? "" : "***") +
                " companyId:" + (StringUtil.isEmptyOrNull(companyId) ? "" : companyId) +
                " urlPath:" + (StringUtil.isEmptyOrNull(secretKey) ? "" : positionUrl);
        PubLogUtil.writeToFile(TAG, "getServerVersion():获取V2v3:parm:" + parm);
        try {
            if (secretKey == null || secretKey.equals("")) {
                onErrors(15798273, 107, "", mContext, doMain, companyId, callback);
                return;
            }
            if (doMain == null || doMain.equals("")) {
                onErrors(15798274, 107, "", mContext, doMain, companyId, callback);
                return;
            }
            String url = doMain + positionUrl;
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("secretKey", secretKey);
            // A non-empty company id takes the place of the token. The first call from
            // loadRestfulVersion passes an empty company id, so it sends the token, and only the
            // proxy retry may send a company id.
            if (!TextUtils.isEmpty(companyId)) {
                params.put("companyID", companyId);
                log.E("....loadRestfulVersion..1010...setVersion....URL: " + url + "?secretKey=***&companyID=" + companyId);
            } else {
                params.put("token", token);
                log.E("....loadRestfulVersion.11111...setVersion....URL: " + url + "?secretKey=***&token=***");
            }
            if (!StringUtil.isIP(url)) {
                log.E("....loadRestfulVersion...121212.....ip地址是否包含特殊字符...");
                onPostError(null, 16090402, 107, "", callback);
                // When the address check fails on non-box platforms, the default "v3" version and
                // the entered domain are stored and the company id is cleared, even though an
                // error has already been posted.
                if (!PlatFormTypeUtil.isBox()) {
                    ShareUtil.getInstance().setRestfulVersion(mContext, "v3");
                    ShareUtil.getInstance().setDoMain(mContext, doMain);
                    ShareUtil.getInstance().setLoginCompanyID(mContext, "");
                }
                return;
            }
            // 拼接完整请求地址，仅用于日志
            String urls = "";
            int _size = 0;
            // HashMap order decides the order of the logged query. For example, {secretKey,
            // companyID=7} may log as "url?companyID=7&secretKey=***".
            for (String key : params.keySet()) {
                String value = params.get(key).toString();
                if (key.equals("secretKey") || key.equals("token")) {
                    value = "***";
                }
                if (_size == 0) {
                    urls = url + "?" + key + "=" + value;
                } else {
                    urls += "&" + key + "=" + value;
                }
                _size++;
            }
            log.E("loadRestfulVersion...测试log url:::" + urls);
            PubLogUtil.writeToFile(TAG, "getServerVersion():获取V2v3:url:" + urls);
            OkHttpUtils.post().url(url).params(params).build().connTimeOut(10 * 1000).execute(new GenericsCallback<RestfulVersionBean>(new JsonGenericsSerializator()) {
                @Override
                public void onError(Call call, Exception e, int id) {
                    String errMsg = e.getMessage();
                    boolean isNotConnect;//服务器记录是否为无法连接，否则为404
                    // Any message without "404", including a null message, counts as an
                    // unreachable server. For example, "HTTP 404 Not Found" gives isNotConnect
                    // false and leads to the HTTP-error branch below.
                    if (errMsg == null || errMsg.indexOf("404") <= -1) {
                        // sdk 服务器无法访问
                        isNotConnect = true;
                    } else   // 404
                    {
                        isNotConnect = false;
                    }
                    log.E("....loadRestfulVersion..131313.onError...setVersion.错误...111..code:" + id + ",errMsg:" + errMsg + "  isNotConnect: " + isNotConnect
                            + " getServerVersion:" + getServerVersion);
                    PubLogUtil.writeToFile(TAG, "getServerVersion():获取V2v3:onError():" + errMsg + "  isNotConnect: " + isNotConnect
                            + " getServerVersion:" + getServerVersion);
                    if (e instanceof SocketTimeoutException) {
                        //链接服务器超时、读取服务器超时
                        PubLogUtil.writeToFile(TAG, "getServerVersion():获取V2v3:onError(): 超时:");
                    }
                    if (e instanceof UnknownHostException) {
                        //无法解析主机地址
                        PubLogUtil.writeToFile(TAG, "getServerVersion():获取V2v3:onError(): 无法解析主机地址:");
                    }
                    if (e instanceof SocketException) {
                        //服务访问中断
                        PubLogUtil.writeToFile(TAG, "getServerVersion():获取V2v3:onError(): 服务访问中断:");
                    }
                    if (e instanceof NoRouteToHostException) {
                        //主机无法访问
                        PubLogUtil.writeToFile(TAG, "getServerVersion():获取V2v3:onError(): 由于防火墙介入，主机无法访问，或 如果中间路由器坏了");
                    }

                    getServerVersion = 0;
                    if (isNotConnect) {
                        log.E("....loadRestfulVersion..141414.onError....服务器连接失败");
                        // On the first attempt, a stored proxy domain switches isProxy on and
                        // repeats the request against proxyDomain with the saved companyID field.
                        // Without a proxy domain the error is posted, and non-box platforms store
                        // the defaults.
                        if (!isProxy) {//调用正常trans 呼叫失败
                            if (StringUtil.isEmptyOrNull(proxyDomain)) {
                                onPostError(e, 16090402, 107, errMsg, callback);
                                if (!PlatFormTypeUtil.isBox()) {
                                    ShareUtil.getInstance().setRestfulVersion(mContext, "v3");
                                    ShareUtil.getInstance().setDoMain(mContext, doMain);
                                    ShareUtil.getInstance().setLoginCompanyID(mContext, "");
                                }
                            } else {
                                isProxy = true;
                                log.E("....loadRestfulVersion......161616....开始走代理.....proxyDomain:" + proxyDomain);
                                getServerVersion(proxyDomain, secretKey, token, companyID, positionUrl, callback);
                            }

                        } else {  //代理呼叫失败
                            // The proxy attempt failed as well, so the flag is cleared for the
                            // next load and the connection error is posted.
                            isProxy = false;
                            onPostError(e, 16090402, 107, errMsg, callback);
                        }
                    } else {// http error
                        // onErrors treats this code as the 404 case, which stores "v3" and still
                        // reports success through setRestfulVersion.
                        onErrors(15798277, 107, errMsg, mContext, doMain, companyId, callback);
                    }
                }

                @Override
                public void onResponse(RestfulVersionBean jsonBean, int response) {

                    log.E("....loadRestfulVersion...onResponse.191919..jsonBean:" + jsonBean);
                    PubLogUtil.writeToFile(TAG, "getServerVersion():获取V2v3:onResponse():jsonBean:" + jsonBean);
                    getServerVersion = 0;
                    if (jsonBean != null) {
                        try {
                            String code = jsonBean.code;
                            if (!StringUtil.isEmptyOrNull(code)) {
                                // For code "200", a non-empty version is stored at once.
                                // setRestfulVersion then saves the domain and notifies the caller.
                                if (code.equals("200")) {
                                    String version = "";
                                    if (jsonBean.data != null) {
                                        version = jsonBean.data.version;
                                        if (!StringUtil.isEmptyOrNull(version))
                                            serverConfigureDao.setRestfulVersion(mContext, version);
                                    }

                                    setRestfulVersion(mContext, version, doMain, companyId, callback);
                                    isProxy = false;
                                } else {
                                    // version值错误
                                    if (jsonBean.errorCode == null) {
                                        onErrors(16090392, 10000, "", mContext, doMain, companyId, callback);
                                    } else {
                                        // A non-numeric errorCode throws NumberFormatException
                                        // here, and the catch below reports it under a fixed code
                                        // instead.
                                        onErrors(Integer.parseInt(jsonBean.errorCode), 100, "", mContext, doMain, companyId, callback);
                                    }
                                }
                            }
                        } catch (NumberFormatException e) {
                            onErrors(16090391, 10000, "", mContext, doMain, companyId, callback);
                            e.printStackTrace();
                        }
                    }
                }
            });
        } catch (Exception e) {
            onErrors(16090392, 10000, "", mContext, doMain, companyId, callback);
            e.printStackTrace();
        }

    }

    /**
     * Every code except the one onError uses for HTTP errors resets the stored version to "v3" and
     * posts an error. During a proxy attempt, the domain and company id are saved and the given
     * code is posted; otherwise a fixed code is posted. The HTTP-error code instead goes through
     * setRestfulVersion with "v3", so the domain is saved and success is reported. isProxy is
     * cleared in every case.
     */
    private void onErrors(int code, int errorCode, String message, Context context, String doMain, String companyId, RouterCallBack callback) {
        if (code != 15798277) {
            serverConfigureDao.setRestfulVersion(context, "v3");

            if (isProxy) {
                log.E("....onErrors....292929.....代理也失败了......doMain:"+doMain+" companyId:"+companyId);
                ShareUtil.getInstance().setDoMain(context, doMain);
                ShareUtil.getInstance().setLoginCompanyID(context, companyId);
                onPostError(null, code, errorCode, message, callback);
            } else {
                onPostError(null, 16090402, 107, message, callback);
            }
        } else { // error_404
            log.E("....onErrors...282828..request....." + " failed..... 404");
            setRestfulVersion(context, "v3", doMain, companyId, callback);
        }
        isProxy = false;
    }

    /**
     * All three arguments must be non-empty. When SRBusinessUtils reports a proxy domain, a stored
     * company id is also required; without a proxy, an empty company id is sent. Both the success
     * and error callbacks store the entered corporation code, whatever the result.
     */
    @Override
    public void checkEnterpriseCode(final String domain, final String appId, final String companyCode, final RouterCallBack callBack) {
        if (StringUtil.isEmptyOrNull(domain) || StringUtil.isEmptyOrNull(appId) || StringUtil.isEmptyOrNull(companyCode)) {
            callBack.onRouterCallBackError(new RouterError(100, ""));
            return;
        }
        String companyId = "";
        if (SRBusinessUtils.isProxyDoMain(mContext)) {
            companyId = serverConfigureDao.getLoginCompanyID(mContext);
            if (StringUtil.isEmptyOrNull(companyId)) {// 没有私有化配置
                callBack.onRouterCallBackError(new RouterError(100, ""));
                return;
            }
        }
        try {
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("appId", appId);
            params.put("companyID", companyId);
            params.put("corporationCode", companyCode);
            log.E("...checkEnterpriseCode.............appId:" + appId + "  companyId：" + companyId + "  companyCode:" + companyCode);
            OkHttpUtils.post().url(domain + "/user/checkCertcode").params(params)
                    .build().connTimeOut(10 * 1000).execute(new GenericsCallback<CertcodeBean>(new JsonGenericsSerializator()) {
                @Override
                public void onError(Call call, Exception e, int id) {
                    log.E("......checkEnterpriseCode.....onError.....getMessage:" + e.getMessage());
                    if (serverConfigureDao != null) {
                        serverConfigureDao.setCorporationCode(mContext, companyCode);
                    }
                    callBack.onRouterCallBackError(new RouterError(100, ""));
                }

                @Override
                public void onResponse(CertcodeBean jsonBean, int id) {
                    log.E("..checkEnterpriseCode..........onResponse..." + jsonBean);
                    if (serverConfigureDao != null) {
                        serverConfigureDao.setCorporationCode(mContext, companyCode);
                    }
                    if (jsonBean == null) {
                        callBack.onRouterCallBackError(new RouterError(100, ""));
                    } else {
                        String code = jsonBean.code;
                        // Only the code ServerBusinessConfigure defines as success reports 200
                        // with the bean. Otherwise errorCode is used if present, else code.
                        if (code != null && code.equals(ServerBusinessConfigure.Certcode.HTTP_SUCCESS_CODE)) {
                            callBack.onRouterCallBackResult(mContext, 200, jsonBean);
                        } else {
                            try {
                                if (jsonBean.errorCode == null) {
                                    callBack.onRouterCallBackError(new RouterError(Integer.valueOf(code), ""));
                                } else {
                                    callBack.onRouterCallBackError(new RouterError(Integer.valueOf(jsonBean.errorCode), ""));
                                }
                            } catch (NumberFormatException e) {
                                callBack.onRouterCallBackError(new RouterError(100, ""));
                                e.printStackTrace();
                            }
                        }
                    }
                }
            });
        } catch (Exception e) {
            callBack.onRouterCallBackError(new RouterError(100, ""));
            e.printStackTrace();
        }
    }


    /**
     * This is the entry point for choosing a server. It splits doMain into local and proxy parts
     * with SRBusinessUtils, and the local part must pass isUrlPort before it is stored. A
     * non-empty proxy that fails the same check is rejected, while an empty one clears the stored
     * proxy. The request then goes to the local domain with an empty company id. The isSetServer
     * flag records whether any domain was given.
     */
    @Override
    public void loadRestfulVersion(final String doMain, final String secretKey, final String token, final String companyID, final String urlPath, final RouterCallBack callback) {
        if (serverConfigureDao == null)
            return;
        if (StringUtil.isEmptyOrNull(doMain)) {
            ServerBusinessConfigure.isSetServer = false;
            onPostError(null, 16090393, 10000, "", callback);
            return;
        }
        ServerBusinessConfigure.isSetServer = true;
        this.companyID = companyID;
        // This is stored in the field, not a local, because the asynchronous onError in
        // getServerVersion reads it later to decide whether to retry.
        proxyDomain = SRBusinessUtils.getProxyDomain(doMain);
        String localDomain = SRBusinessUtils.getLocalDomain(doMain);
        log.E("....loadRestfulVersion...11..localDomain: " + localDomain + " proxyDomain: " + proxyDomain + " companyId: " + companyID);
        //获取localDomain判断是否合法
        if (!SRBusinessUtils.isUrlPort(localDomain)) {//不保存
            log.E("....loadRestfulVersion.22...loadRestfulVersion....localDomain: 不保存, 返回错误");
            onPostError(null, 15794180, 107, "服务器格式错误", callback);
            return;
        } else {
            log.E("....loadRestfulVersion..33..loadRestfulVersion....localDomain:保存....." + "localDomain:" + localDomain);
            serverConfigureDao.updateLocalDomain(mContext, localDomain);
        }
        //获取proxyDomain判断是否合法或者为空
        if (!SRBusinessUtils.isUrlPort(proxyDomain)) {// 代理不符合规则，不保存
            log.E("....loadRestfulVersion.44...loadRestfulVersion....proxyDomain: " + "代理不符合规则，不保存" + "...1");
            if (!StringUtil.isEmptyOrNull(proxyDomain)) {
                log.E("....loadRestfulVersion..55..loadRestfulVersion....proxyDomain: " + "不保存, 返回错误" + "...2");
                onPostError(null, 15794182, 107, "代理服务器格式错误", callback);
                return;
            } else {
                log.E("....loadRestfulVersion..66...loadRestfulVersion....proxyDomain:" + "保存, 代理保存为空");
                serverConfigureDao.updateProxyDomain(mContext, "", "");
            }

        } else {
            log.E("....loadRestfulVersion.77...loadRestfulVersion....proxyDomain: " + "符合规则保存proxyDomain,companyId" + proxyDomain + "..............." + companyID);
            // The proxy domain and company id are stored together, and isProxy() later compares
            // against that stored proxy domain.
            serverConfigureDao.updateProxyDomain(mContext, proxyDomain, companyID);
        }
        getServerVersion(localDomain, secretKey, token, "", urlPath, callback);
    }

    /**
     * isDisConnectWS runs before the new domain and company id are saved, so it compares the
     * stored old values with the new ones. An empty version still stores "v3" but saves no domain
     * and posts no callback. A non-empty version saves the domain and company id, then reports
     * success.
     */
    private void setRestfulVersion(final Context context, final String version, final String doMain, final String companyId, final RouterCallBack callback) {
        isDisConnectWS(context, doMain, companyId);
        if (TextUtils.isEmpty(version)) {
            serverConfigureDao.setRestfulVersion(context, "v3");
        } else {
            // 根据 version 来请求相应接口
            serverConfigureDao.setRestfulVersion(context, version);
        }
        if (!TextUtils.isEmpty(version)) {
            serverConfigureDao.setDoMain(context, doMain);
            serverConfigureDao.setLoginCompanyID(context, companyId);
            PubLogUtil.writeToFile("", "保存真正的....SRServerConfigureBusinessServiceImpl...242424.....onVersion.....保存companyId：" + companyId + " getCompanyID: " + serverConfigureDao.getLocalServerDoMain(context).getProxyCompanyId()
                    + " getLoginCompanyID:" + serverConfigureDao.getLoginCompanyID(context) + " doMain:" + doMain);
            onPostVersion(version, doMain, companyId, callback);
        } else {
            // version值错误
            log.E("setRestfulVersion...setVersion..错误..26262626.version为空.");
        }
    }

    /**
     * Success carries the version and domain inside a RestfulVersioSuccess. A null callback is
     * skipped silently.
     */
    private void onPostVersion(String version, String doMain, String companyId, RouterCallBack callback) {
        if (callback != null)
            callback.onRouterCallBackResult(mContext, 200, new RestfulVersioSuccess(version, doMain, ""));
    }

    /**
     * RouterError receives both the error code and the detailed code, plus the message and
     * exception; the exception may be null.
     */
    private void onPostError(Exception e, int code, int errorCode, String message, RouterCallBack callback) {
        if (callback != null)
            callback.onRouterCallBackError(new RouterError(errorCode, code, message, e));
    }

    /**
     * The WebSocket disconnect message is sent only when the target changes. Without a stored
     * proxy domain, a different domain is enough; with one, a different domain or company id
     * triggers it. For example, old "A" with company "1" and new "A" with company "2" disconnects
     * only when a proxy domain is stored.
     */
    private void isDisConnectWS(Context context, String doMain, String companyId) {
        if (serverConfigureDao == null)
            return;
        // 之前保存的doMain（代理时还有companyId）与当前不一致时，断开WebSocket连接
        String oldDoMain = serverConfigureDao.getSharePreferDoMain(context);
        String proxyDoMain = ShareUtil.getInstance().getProxyDomain(context);
        log.E("setupWebSocket........doMain:" + doMain + "   oldDoMain:" + oldDoMain + "   proxyDoMain:" + proxyDoMain);
        if (!StringUtil.isEmptyOrNull(proxyDoMain)) {
            String oldCompanyId = serverConfigureDao.getLoginCompanyID(context);
            log.E("setupWebSocket.......companyId:" + companyId + "  oldCompanyId:" + oldCompanyId);
            if (!oldDoMain.equals(doMain) || !oldCompanyId.equals(companyId)) {
                EventBusHander.getInstance().handMessageEvent("disconnect_ws", "");
            }
        } else // 不是代理的时候，如果oldDoMain不等于doMain
        {
            if (!oldDoMain.equals(doMain)) {
                EventBusHander.getInstance().handMessageEvent("disconnect_ws", "");
            }
        }
    }

}
