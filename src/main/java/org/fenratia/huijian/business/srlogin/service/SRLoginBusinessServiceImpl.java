/*
 * Registers users and terminals, logs in, updates a user or a conference, requests a device
 * licence, and reads launch URIs to decide which screen to open. Each network call posts a form
 * built by HttpServiceImplFactory through OkHttpUtils. Each answers asynchronously through a
 * RouterCallBack, turning the server's code or errorCode into a RouterError. Shared state lives in
 * the ISRLoginDao obtained in init(), which has to run first. reqLogin hands that DAO 1 with the
 * request info, 2 with a successful result, and 0 or 3 on failure; resetLogin and initUrlConf read
 * status 2 as logged in. initUrlConf sets TH_TYPE, lets getUriParams copy URI query values into
 * fields and the DAO, then either reports a jump code or falls into resetLogin, which may log in
 * again with stored credentials through reqLogin.
 */
package org.fenratia.huijian.business.srlogin.service;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.fenratia.drouter.annotation.Route;
import com.fenratia.srpaas.base.util.log.SRLog;
import com.fenratia.srpaas.common.http.okhttp.OkHttpUtils;
import com.fenratia.srpaas.common.http.okhttp.callback.GenericsCallback;
import com.fenratia.srpaas.common.http.okhttp.callback.JsonGenericsSerializator;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import okhttp3.Call;

import org.fenratia.huijian.business.jni.CryptoWrapperNative;
import org.fenratia.huijian.business.srlogin.dao.ISRLoginDao;
import org.fenratia.huijian.business.srlogin.dao.impl.SRLoginDaoimpl;
import org.fenratia.huijian.business.srlogin.util.HttpServiceImplFactory;
import org.fenratia.huijian.business.util.ShareUtil;
import org.fenratia.huijian.hd.basemodule.callback.RouterCallBack;
import org.fenratia.huijian.hd.basemodule.callback.RouterError;
import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.configure.BaseConfiguration;
import org.fenratia.huijian.hd.basemodule.entry.srlogin.AuthInfo;
import org.fenratia.huijian.hd.basemodule.entry.srlogin.LicenseRequestBean;
import org.fenratia.huijian.hd.basemodule.entry.srlogin.LicenseResponseBean;
import org.fenratia.huijian.hd.basemodule.entry.srlogin.LoginBean;
import org.fenratia.huijian.hd.basemodule.entry.srlogin.RegisterBean;
import org.fenratia.huijian.hd.basemodule.entry.srlogin.UrlConfInfo;
import org.fenratia.huijian.hd.basemodule.entry.srlogin.UserInfo;
import org.fenratia.huijian.hd.basemodule.entry.srlogin.VPNInfo;
import org.fenratia.huijian.hd.basemodule.modules.srbusiness.srloginbusiness.contant.SRLoginBusinessConfigure;
import org.fenratia.huijian.hd.basemodule.modules.srbusiness.srloginbusiness.listener.IntentCallbackListener;
import org.fenratia.huijian.hd.basemodule.modules.srbusiness.srloginbusiness.service.ISRLoginBusinessService;
import org.fenratia.huijian.hd.basemodule.modules.srbusiness.srloginbusiness.util.LoginSpUtil;
import org.fenratia.huijian.hd.basemodule.util.GsonUtil;
import org.fenratia.huijian.hd.basemodule.util.MD5;
import org.fenratia.huijian.hd.basemodule.util.StringUtil;
import org.fenratia.pub.PubLogUtil;

/**
 * Registers this implementation with the router under this path, so callers obtain the service by
 * the path rather than by class.
 */
@Route(path = "/srbusiness/srlogin/service")
public class SRLoginBusinessServiceImpl implements ISRLoginBusinessService {

    // AES key used to encrypt the licence authorisation parameters
    private static final String LICENSE_AES_KEY = "LICENSE_AES_KEY_PLACEHOLDER";

    /**
     * Tagged with the class name; the level comes from BaseAppConfigure.LOG_LEVE.
     */
    SRLog log = new SRLog(SRLoginBusinessServiceImpl.class.getName(), BaseAppConfigure.LOG_LEVE);
    /**
     * Launch kind chosen by initUrlConf from the URI path: 0 for app start or an unmatched path,
     * 10 start meeting, 11 join meeting, 12 end meeting, 13 connect join. getUriParams switches on
     * it, so it has to be assigned before that call.
     */
    private int TH_TYPE = 0;
    /**
     * This field and those up to token hold query values of the last parsed launch URI and persist
     * across calls, so a later URI of another kind, for example an end-meeting URI that replaces
     * only MeetingNumber, leaves the other values in place.
     */
    private String MeetingNumber = "";
    private String pwd = "";
    private String appid = "";
    private String NickName = "";
    private String uid = "";
    private String Domain = "";
    /**
     * Falls back to appid when the URI carries no secretKey.
     */
    private String secretKeyTh = "";
    /**
     * Read by initUrlConf right after getUriParams for start and join; an empty value sends the
     * flow to resetLogin instead of a direct jump.
     */
    private String token = "";
    /**
     * Set once in init(). Most methods skip DAO work while it is null, but the start and join
     * branches of initUrlConf and the licence success path call it directly and so need init()
     * first.
     */
    ISRLoginDao isrLoginDao;
    /**
     * Application context, kept for the DAO calls and callbacks that run after a request finishes.
     */
    private Context mContext;

    /**
     * Must run before the other methods; repeated calls refresh the context but keep the first DAO
     * instance.
     */
    @Override
    public void init(Context context) {
        mContext = context.getApplicationContext();
        if (isrLoginDao == null) {
            isrLoginDao = SRLoginDaoimpl.getInstance();
        }

    }

    /**
     * Null until init() has supplied the DAO; otherwise the conference info last stored, for
     * example by getUriParams.
     */
    @Override
    public UrlConfInfo getUrlCofInfo() {
        if (isrLoginDao == null) {
            return null;
        }
        return isrLoginDao.getUrlCofInfo();
    }

    /**
     * Ignored without effect before init().
     */
    @Override
    public void setUrlCofInfo(UrlConfInfo urlCofInfo) {
        if (isrLoginDao == null) {
            return;
        }
        isrLoginDao.setUrlCofInfo(urlCofInfo);
    }

    /**
     * Registers a phone user or, for terminal type "6", a TV terminal. The result reaches callback
     * either as status 200 with the UserInfo built by HttpServiceImplFactory.getRegisterInfo, or
     * as a RouterError.
     */
    @Override
    public void register(String domain, AuthInfo authInfo, final RouterCallBack callback) {
        // A missing authInfo or domain fails at once with code 100, before any request is built.
        if (authInfo == null || StringUtil.isEmptyOrNull(domain)) {
            callback.onRouterCallBackError(new RouterError(100, "注册失败"));
            return;
        }
        final String phone = authInfo.getPhone();
        final String appid = authInfo.getAppid();
        final String secretKey = authInfo.getSecretKey();
        final String nikename = authInfo.getNickname();
        // The password is hashed with MD5 here, and only the phone branch sends it; the TV branch
        // does not use it.
        final String pwd = MD5.getMD5Str(authInfo.getPwd());
        final int isUseIM = authInfo.getUseIM();
        String terminalType = authInfo.getType();
        String uuid = authInfo.getUuid();
        String mac_address = authInfo.getMacAddr();
        String cpu_num = authInfo.getCpuNo();
        String disk_id = authInfo.getDiskNo();
        final String companyId = authInfo.getCompanyID();
        String corporation_code = authInfo.getCorporationCode();
        final String tag = "Register";
        log.E(tag + "....phone:" + phone + "    pwd:***" + "  appid:" + appid + "  nikename:" + nikename + "  useIM:" + isUseIM + " companyId: " + companyId);
        String location = "/user/register";
        HashMap<String, String> params = new HashMap<>();
        // Base parameters (app id, secret key, company id, domain) go in first; the branch below
        // adds the registration-specific entries to the same map.
        HttpServiceImplFactory.getBaseParam(params, appid, secretKey, companyId, domain);
        // Type "6" selects the terminal endpoint and device fields; any other type, including an
        // empty one, uses the phone endpoint and fields.
        if (!StringUtil.isEmptyOrNull(terminalType) && StringUtil.isSameString(terminalType, "6")) {//TV注册
            HttpServiceImplFactory.getUboxRegisterParam(params, cpu_num, disk_id, mac_address, uuid, nikename, corporation_code, domain);
            location = "/terminal/register";
        } else {//手机注册
            HttpServiceImplFactory.getMobileRegisterParam(params, phone, nikename, pwd, String.valueOf(isUseIM));
        }

        try {
            // Builds a query-string form of the parameters for the log only; the request below
            // sends the map as a form body to the URL without a query. i starts at the map size,
            // so only the first key written gets no '&': with entries a=1 and b=2 the log shows
            // domain/user/register?a=1&b=2, in HashMap iteration order.
            String url = domain + location + "?";
            int i = params.size();
            for (String key : params.keySet()) {
                log.E("开始注册 count:" + i + " key= " + key + " and value= " + params.get(key));
                if (i == params.size()) {
                    url = url + key + "=" + params.get(key);
                } else {
                    url = url + "&" + key + "=" + params.get(key);
                }
                i--;
            }
            log.E("开始注册：utl:::" + url);
            // Asynchronous post; the JSON body is deserialized into a RegisterBean before
            // onResponse runs.
            OkHttpUtils
                    .post()
                    .url(domain + location)
                    .params(params)
                    .build()
                    .execute(new GenericsCallback<RegisterBean>(new JsonGenericsSerializator()) {

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // Transport failures, and bodies the serializer cannot turn into a
                            // RegisterBean, report code 2 with the exception message.
                            callback.onRouterCallBackError(new RouterError(2, e.getMessage()));
                        }

                        @Override
                        public void onResponse(RegisterBean response, int id) {
                            log.E("HttpServiceImpl.....Register=" + response);
                            if (response == null) {
                                callback.onRouterCallBackError(new RouterError(100, "注册失败"));
                                return;
                            }
                            String errorcode = response.code;
                            // A present code other than the success code is an error. The numeric
                            // errorCode is preferred over code, and a value that is not an integer
                            // yields 102. A null code is not treated as an error and falls through
                            // to the data check.
                            if (errorcode != null && !errorcode.equals(SRLoginBusinessConfigure.HttpCode.HTTP_SUCCESS_CODE)) {
                                try {
                                    if (response.errorCode == null) {
                                        callback.onRouterCallBackError(new RouterError(Integer.valueOf(errorcode), "注册账号非法"));
                                    } else {
                                        callback.onRouterCallBackError(new RouterError(Integer.valueOf(response.errorCode), "注册账号非法"));
                                    }
                                } catch (NumberFormatException e) {
                                    callback.onRouterCallBackError(new RouterError(102, "服务器字段错误"));
                                    e.printStackTrace();
                                }
                                return;
                            }
                            // Success still needs a data payload; without one the call reports
                            // 100.
                            if (response.data == null) {
                                callback.onRouterCallBackError(new RouterError(100, "注册失败"));
                                return;
                            }
                            // Only reached with a success or null code and non-null data.
                            UserInfo userInfo = HttpServiceImplFactory.getRegisterInfo(response);
                            callback.onRouterCallBackResult(mContext, 200, userInfo);
                        }
                    });

        } catch (Exception e) {
            // Covers exceptions thrown while building or dispatching the request; failures inside
            // the asynchronous callbacks arrive through onError or onResponse instead.
            callback.onRouterCallBackError(new RouterError(102, e.getMessage()));
            e.printStackTrace();
        }
    }

    /**
     * Logs in and records progress in the DAO: 0 for rejected input, 1 passed with the request
     * info, 2 with the UserInfo on success, and 3 for each failure once a request has been
     * attempted. resetLogin also calls this with stored credentials.
     */
    @Override
    public void reqLogin(String domain, AuthInfo authInfo, final RouterCallBack callback) {
        if (authInfo == null || StringUtil.isEmptyOrNull(domain)) {
            // Rejected input still resets the stored status to 0, so an earlier 2 does not survive
            // a failed call.
            if (isrLoginDao != null) {
                isrLoginDao.setLoginStatus(mContext, 0);
            }
            callback.onRouterCallBackError(new RouterError(100, "登录失败"));
            return;
        }
        if (isrLoginDao != null) {
            // Saved before the request, so the attempt is recorded even when the request later
            // fails.
            isrLoginDao.setReqLoginInfo(mContext, authInfo, 1);
        }
        final String appid = authInfo.getAppid();
        final String secretKey = authInfo.getSecretKey();
        final String terminalType = authInfo.getType();
        final String companyId = authInfo.getCompanyID();
        final String tag = "SRLoginBusinessServiceImpl....reqLogin";
        log.E(tag + "....companyId:" + companyId + "  domain:" + domain);
        HashMap<String, String> params = new HashMap<>();
        HttpServiceImplFactory.getBaseParam(params, appid, secretKey, companyId, domain);
        // TV terminals log in with device identifiers taken from authInfo; other types send
        // account, password, login type and AD domain.
        if (!StringUtil.isEmptyOrNull(terminalType) && StringUtil.isSameString(terminalType, "6")) {//TV登录
            HttpServiceImplFactory.getUboxLoginParam(params, authInfo);
            log.E("SRLoginBusinessServiceImpl...ANDROID_TV....url=" + domain + "/user/login?" + "appId=" + params.get("appId") + "&secretKey=" + params.get("secretKey")
                    + "&type=" + params.get("type") + "&option.cpuNo=" + params.get("option.cpuNo") + "&option.diskNo=" + params.get("option.diskNo")
                    + "&option.macAddr=" + params.get("option.macAddr") + "&option.uuid=" + params.get("option.uuid") + "&companyID=" + params.get("companyID") + "&corporationCode=" + params.get("corporationCode"));
        } else {//HUIJIAN 手机登录
            // The password goes to the factory as stored in authInfo; unlike register, no MD5 is
            // applied here.
            HttpServiceImplFactory.getMobileLoginParam(params, authInfo.getAccount(), authInfo.getPwd(), terminalType, authInfo.getLoginType(), authInfo.getAdDomain());
            log.E("SRLoginBusinessServiceImpl..HUIJIAN.....url=" + domain + "/user/login?" + "appId=" + params.get("appId") + "&account=" + params.get("account")
                    + "&pwd=***" + "&type=" + params.get("type") + "&corporationCode=" + params.get("corporationCode")
                    + "&companyID=" + params.get("companyID")+ "&loginType=" + params.get("loginType")+ "&adDomain=" + params.get("adDomain"));
        }
        try {
            String url = domain + "/user/login";
            // When StringUtil.isIP rejects the login URL no request is made: the status becomes 3
            // and the error carries code 2 with an empty message.
            if (!StringUtil.isIP(url)) {
                if (isrLoginDao != null) {
                    isrLoginDao.setLoginStatus(mContext, 3);
                }
                callback.onRouterCallBackError(new RouterError(2, ""));
                return;
            }
            OkHttpUtils
                    .post()
                    .url(url)
                    .params(params)
                    .build()
                    .execute(new GenericsCallback<LoginBean>(new JsonGenericsSerializator()) {

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // Network errors are also written to the "login" log file before the
                            // status becomes 3.
                            PubLogUtil.writeToFile("login", "登录失败.....errorCode:" + id + "， errMsg:" + e.getMessage());
                            if (isrLoginDao != null) {
                                isrLoginDao.setLoginStatus(mContext, 3);
                            }
                            // The four-argument RouterError also carries the exception itself.
                            callback.onRouterCallBackError(new RouterError(-1, 2, e.getMessage(), e));
                        }

                        @Override
                        public void onResponse(LoginBean response, int id) {
                            if (response == null) {
                                if (isrLoginDao != null) {
                                    isrLoginDao.setLoginStatus(mContext, 3);
                                }
                                callback.onRouterCallBackError(new RouterError(100, "登录失败"));
                                return;
                            }
                            String errorcode = response.code;
                            if (errorcode == null) {
                                return;
                            }
                            if (errorcode.equals(SRLoginBusinessConfigure.HttpCode.HTTP_SUCCESS_CODE)) {
                                if (response.data != null) {
                                    // getLoginInfo also receives the domain used for the request;
                                    // setLoginInfo with 2 then marks the user logged in, which
                                    // resetLogin and initUrlConf test for.
                                    UserInfo userInfo = HttpServiceImplFactory.getLoginInfo(response, domain);
                                    if (isrLoginDao != null) {
                                        isrLoginDao.setLoginInfo(mContext, userInfo, 2);
                                    }
                                    callback.onRouterCallBackResult(mContext, 200, userInfo);
                                } else {
                                    // A success code without data counts as a failed login, status
                                    // 3.
                                    if (isrLoginDao != null) {
                                        isrLoginDao.setLoginStatus(mContext, 3);
                                    }
                                    callback.onRouterCallBackError(new RouterError(100, "登录失败"));

                                }

                            } else {
                                // Server-side rejection: status 3 first, then the numeric
                                // errorCode or, without one, code; a value that is not an integer
                                // gives 102.
                                if (isrLoginDao != null) {
                                    isrLoginDao.setLoginStatus(mContext, 3);
                                }
                                try {
                                    if (response.errorCode == null) {
                                        callback.onRouterCallBackError(new RouterError(Integer.valueOf(errorcode), ""));
                                    } else {
                                        callback.onRouterCallBackError(new RouterError(Integer.valueOf(response.errorCode), ""));
                                    }
                                } catch (NumberFormatException e) {
                                    callback.onRouterCallBackError(new RouterError(102, "服务器字段错误"));
                                    e.printStackTrace();
                                }
                            }


                        }
                    });

        } catch (Exception e) {
            // Failures thrown while building or dispatching the request also leave status 3.
            if (isrLoginDao != null) {
                isrLoginDao.setLoginStatus(mContext, 3);
            }
            callback.onRouterCallBackError(new RouterError(102, e.getMessage()));
            e.printStackTrace();
        }
    }

    /**
     * Updates a TV terminal's nickname by token; on success the returned nickname is stored in the
     * DAO and the UserInfo is passed on with status 200.
     */
    @Override
    public void updateUser(String domain, AuthInfo authInfo, final RouterCallBack callback) {
        if (authInfo == null || StringUtil.isEmptyOrNull(domain)) {
            callback.onRouterCallBackError(new RouterError(100, "登录失败"));
            return;
        }
        final String appid = authInfo.getAppid();
        final String secretKey = authInfo.getSecretKey();
        final String nikename = authInfo.getNickname();
        final String token = authInfo.getToken();
        final String terminalType = authInfo.getType();
        final String tag = "HttpServiceImpl...updateUser";
        HashMap<String, String> params = new HashMap<>();
        // Uses the two-argument base parameters: app id and secret key only, with no company id or
        // domain.
        HttpServiceImplFactory.getBaseParam(params, appid, secretKey);
        String url = "";
        // Only type "6" sets a path and adds token and nickname; for other types url stays empty,
        // so the post goes to domain itself with only the base parameters.
        if (!StringUtil.isEmptyOrNull(terminalType) && StringUtil.isSameString(terminalType, "6")) {//TV
            url = "/user/update";
            log.E(tag + "...domain:" + domain + url + "  getAuthInfoString:" + authInfo.getAuthInfoString());
            HttpServiceImplFactory.getUboxUpdateUserParam(params, token, nikename);
        }
        try {
            OkHttpUtils
                    .post()
                    .url(domain + url)
                    .params(params)
                    .build()
                    .execute(new GenericsCallback<LoginBean>(new JsonGenericsSerializator()) {

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            callback.onRouterCallBackError(new RouterError(-1, 2, e.getMessage(), e));
                        }

                        @Override
                        public void onResponse(LoginBean response, int id) {
                            log.E("HttpServiceImpl.....updateUser=" + response);
                            if (response == null) {
                                callback.onRouterCallBackError(new RouterError(100, "登录失败"));
                                return;
                            }
                            String errorcode = response.code;
                            if (errorcode == null) {
                                return;
                            }
                            if (errorcode.equals(SRLoginBusinessConfigure.HttpCode.HTTP_SUCCESS_CODE)) {
                                if (response.data != null) {
                                    UserInfo userInfo = HttpServiceImplFactory.getLoginInfo(response, domain);
                                    // The nickname is stored only when the DAO exists and
                                    // getLoginInfo returned a UserInfo.
                                    if (isrLoginDao != null && userInfo != null) {
                                        isrLoginDao.setNikeName(mContext, userInfo.getNickname());
                                    }
                                    callback.onRouterCallBackResult(mContext, 200, userInfo);
                                } else {
                                    callback.onRouterCallBackError(new RouterError(100, "登录失败"));
                                }
                            } else {
                                try {
                                    if (response.errorCode == null) {
                                        callback.onRouterCallBackError(new RouterError(Integer.valueOf(errorcode), ""));
                                    } else {
                                        callback.onRouterCallBackError(new RouterError(Integer.valueOf(response.errorCode), ""));
                                    }
                                } catch (NumberFormatException e) {
                                    callback.onRouterCallBackError(new RouterError(102, "服务器字段错误"));
                                    e.printStackTrace();
                                }

                            }
                        }
                    });

        } catch (Exception e) {
            callback.onRouterCallBackError(new RouterError(102, e.getMessage()));
            e.printStackTrace();
        }
    }

    /**
     * Changes a conference's category and title by its third-party id, using the token and app id
     * held in urlConfInfo; the success result is the UserInfo parsed from a LoginBean response.
     */
    @Override
    public void updateConference(String domain, UrlConfInfo urlConfInfo, final RouterCallBack callback) {
        if (urlConfInfo == null || StringUtil.isEmptyOrNull(domain)) {
            callback.onRouterCallBackError(new RouterError(100, "登录失败"));
            return;
        }
        final String appid = urlConfInfo.getAppId();
        final String token = urlConfInfo.getToken();
        final String thirdconferencenumber = urlConfInfo.getThirdConfId();
        final String category = urlConfInfo.getConfCategory();
        final String title = urlConfInfo.getConfName();
        HashMap<String, String> params = new HashMap<>();
        HttpServiceImplFactory.getUpdateConferenceParam(params, token, appid, thirdconferencenumber, category, title);
        try {
            // Same log-only query string as in register; the post itself targets
            // /conference/update with the map as form body.
            String url = domain + "/conference/update?";
            int i = params.size();
            for (String key : params.keySet()) {
                log.E("修改会议属性 count:" + i + " key= " + key + " and value= " + params.get(key));
                if (i == params.size()) {
                    url = url + key + "=" + params.get(key);
                } else {
                    url = url + "&" + key + "=" + params.get(key);
                }
                i--;
            }
            log.E("修改会议属性：utl:::" + url);
            OkHttpUtils
                    .post()
                    .url(domain + "/conference/update")
                    .params(params)
                    .build()
                    .execute(new GenericsCallback<LoginBean>(new JsonGenericsSerializator()) {

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // Unlike reqLogin and updateUser, transport errors here use the
                            // two-argument RouterError with code 2.
                            callback.onRouterCallBackError(new RouterError(2, e.getMessage()));
                        }

                        @Override
                        public void onResponse(LoginBean response, int id) {
                            log.E("HttpServiceImpl.....updateUser=" + response);
                            if (response == null) {
                                callback.onRouterCallBackError(new RouterError(100, "修改失败"));
                                return;
                            }
                            String errorcode = response.code;
                            if (errorcode == null) {
                                return;
                            }
                            // Same code handling as updateUser, without any DAO update.
                            if (errorcode.equals(SRLoginBusinessConfigure.HttpCode.HTTP_SUCCESS_CODE)) {
                                if (response.data != null) {
                                    UserInfo userInfo = HttpServiceImplFactory.getLoginInfo(response, domain);
                                    callback.onRouterCallBackResult(mContext, 200, userInfo);
                                } else {
                                    callback.onRouterCallBackError(new RouterError(100, "修改失败"));
                                }
                            } else {
                                try {
                                    if (response.errorCode == null) {
                                        callback.onRouterCallBackError(new RouterError(Integer.valueOf(errorcode), ""));
                                    } else {
                                        callback.onRouterCallBackError(new RouterError(Integer.valueOf(response.errorCode), ""));
                                    }
                                } catch (NumberFormatException e) {
                                    callback.onRouterCallBackError(new RouterError(102, "服务器字段错误"));
                                    e.printStackTrace();
                                }
                            }
                        }
                    });

        } catch (Exception e) {
            callback.onRouterCallBackError(new RouterError(102, e.getMessage()));
            e.printStackTrace();
        }
    }

    /**
     * Requests a device licence. Building and encrypting the parameters happen synchronously in
     * requestLicenseAuthorize, so any local failure is reported through back with code 619.
     */
    @Override
    public void terminalLicenceAuthorize(String url, LicenseRequestBean bean, final RouterCallBack back) {
        if (bean == null) {
            // A null bean fails with 619 before any encryption.
            back.onRouterCallBackError(new RouterError(619, "请求无效"));
            return;
        }
        try {
            requestLicenseAuthorize(bean, back);
        } catch (Exception | UnsatisfiedLinkError e) {
            back.onRouterCallBackError(new RouterError(619, e.getMessage()));
            e.printStackTrace();
        }
    }

    /**
     * Decides the next screen from a launch Intent. The path of its data URI picks TH_TYPE by
     * substring, checked in order startApp or startapp, start, join, end, jm, so /startApp never
     * reaches the start branch and a path such as /joinstart matches start first. Start and join
     * with a token jump directly: code 2 with isForceJump, else 1 when the DAO status is 2, else
     * 0, each with true. Other outcomes go through resetLogin, and any exception ends in
     * onJumpActivity(0, false).
     */
    @Override
    public void initUrlConf(String isOnlyToken, Intent intent, boolean isForceJump, IntentCallbackListener intentCallbackListener) {
        try {
            // No intent, no data URI or an empty path each fall back to resetLogin without
            // touching the stored conference info.
            if (intent == null) {
                log.E("SRLoginBusinessServiceImpl.....00....");
                resetLogin(isOnlyToken, isForceJump, intentCallbackListener);
                return;
            }
            Uri uri = intent.getData();
            if (uri == null) {
                log.E("SRLoginBusinessServiceImpl.....11....");
                resetLogin(isOnlyToken, isForceJump, intentCallbackListener);
                return;
            }
            String path = uri.getPath();
            if (StringUtil.isEmptyOrNull(path)) {
                log.E("SRLoginBusinessServiceImpl.....22....");
                resetLogin(isOnlyToken, isForceJump, intentCallbackListener);
                return;
            }
            log.E("SRLoginBusinessServiceImpl.....33....path:" + path + "    uri:" + uri);
            // App start still runs getUriParams with TH_TYPE 0, which clears the stored conference
            // info before resetLogin.
            if (path.contains("startApp") || path.contains("startapp")) {
                TH_TYPE = 0;
                getUriParams(uri);
                resetLogin(isOnlyToken,isForceJump, intentCallbackListener);

            } else if (path.contains("start")) {//开始会议
                // TH_TYPE has to be set before getUriParams, which switches on it.
                TH_TYPE = 10;
                getUriParams(uri);
                if (StringUtil.isEmptyOrNull(token)) {
                    resetLogin(isOnlyToken, isForceJump, intentCallbackListener);
                    return;
                }
                // A forced jump wins over the login status and skips any automatic login.
                if (isForceJump) {
                    if (intentCallbackListener != null) {
                        log.E("SRLoginBusinessServiceImpl.....00.....onJumpActivity");
                        intentCallbackListener.onJumpActivity(2, true);
                    }
                    return;
                }
                // Calls the DAO without a null check, so this branch depends on init() having run.
                if (isrLoginDao.getLoginStatus(mContext) == 2) {
                    if (intentCallbackListener != null) {
                        log.E("SRLoginBusinessServiceImpl.....11.....onJumpActivity");
                        intentCallbackListener.onJumpActivity(1, true);

                    }
                    return;
                }
                if (intentCallbackListener != null) {
                    log.E("SRLoginBusinessServiceImpl.....22.....onJumpActivity");
                    intentCallbackListener.onJumpActivity(0, true);
                }
            } else if (path.contains("join")) {//加入会议
                // Same decision chain as start, with TH_TYPE 11 stored in the conference info.
                TH_TYPE = 11;
                getUriParams(uri);
                if (StringUtil.isEmptyOrNull(token)) {
                    resetLogin(isOnlyToken,isForceJump, intentCallbackListener);
                    return;
                }
                if (isForceJump) {
                    if (intentCallbackListener != null) {
                        log.E("SRLoginBusinessServiceImpl.....1212.....onJumpActivity");
                        intentCallbackListener.onJumpActivity(2, true);
                    }
                    return;
                }
                if (isrLoginDao.getLoginStatus(mContext) == 2) {
                    if (intentCallbackListener != null) {
                        log.E("SRLoginBusinessServiceImpl.....1313.....onJumpActivity");
                        intentCallbackListener.onJumpActivity(1, true);
                    }
                    return;
                }
                if (intentCallbackListener != null) {
                    log.E("SRLoginBusinessServiceImpl.....1414.....onJumpActivity");
                    intentCallbackListener.onJumpActivity(0, true);
                }
            } else if (path.contains("end")) {//结束会议
                // End and connect join only record conference info; navigation is then left to
                // resetLogin.
                TH_TYPE = 12;
                getUriParams(uri);
                resetLogin(isOnlyToken,isForceJump, intentCallbackListener);

            } else if (path.contains("jm")) {//连接入会
                TH_TYPE = 13;
                getUriParams(uri);
                resetLogin(isOnlyToken,isForceJump, intentCallbackListener);
            } else {
                // An unmatched path resets TH_TYPE but skips getUriParams, so conference info
                // stored earlier is kept.
                TH_TYPE = 0;
                resetLogin(isOnlyToken,isForceJump, intentCallbackListener);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure while parsing or choosing a screen sends code 0 with false.
            if (intentCallbackListener != null) {
                intentCallbackListener.onJumpActivity(0, false);
            }
        }

    }

    /**
     * False before init(); otherwise the DAO's answer for the given context.
     */
    @Override
    public boolean isFingerLogin(Context context) {
        if (isrLoginDao == null) {
            return false;
        }
        return isrLoginDao.isFingerLogin(context);
    }

    /**
     * Reacts to VPN events by key and ignores other keys; a null key throws NullPointerException,
     * since a switch on a String calls its hashCode.
     */
    @Override
    public void handerMessage(String key, String jsonStr) {
        switch (key) {
            case "vpn_connect_fail"://VPN连接失败
                if (isrLoginDao != null) {
                    isrLoginDao.setVPN_Status(mContext, false);
                }
                break;
            case "vpn_connect_success"://VPN连接成功
                if (isrLoginDao != null) {
                    // A success without JSON only sets the flag; with JSON the parsed VPNInfo is
                    // stored together with the true flag.
                    if (StringUtil.isEmptyOrNull(jsonStr)) {
                        isrLoginDao.setVPN_Status(mContext, true);
                    } else {
                        VPNInfo vpnInfo = GsonUtil.gsonToBean(jsonStr, VPNInfo.class);
                        isrLoginDao.setVpnInfo(mContext, vpnInfo, true);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Copies the query values needed for the current TH_TYPE into the fields and stores a matching
     * UrlConfInfo in the DAO. With a null uri or DAO it returns without changes, so the caller's
     * token check then sees the previous token.
     */
    private void getUriParams(Uri uri) {
        if (uri == null || isrLoginDao == null) {
            return;
        }
        switch (TH_TYPE) {
            case 10: //开始会议
            case 11: //加入会议
                log.E("SRLoginBusinessServiceImpl......开始会议/加入会议...");
                // Uri.getQueryParameter returns null for a missing key, and that null is stored as
                // it is.
                appid = uri.getQueryParameter("appid");
                MeetingNumber = uri.getQueryParameter("meetingnumber");
                NickName = uri.getQueryParameter("nickname");
                pwd = uri.getQueryParameter("pwd");
                uid = uri.getQueryParameter("uid");
                Domain = uri.getQueryParameter("domain");
                secretKeyTh = uri.getQueryParameter("secretKey");
                token = uri.getQueryParameter("token");
                StringUtil.getSplitStr(MeetingNumber, "@");
                // An absent secretKey falls back to the app id.
                if (StringUtil.isEmptyOrNull(secretKeyTh)) {
                    secretKeyTh = appid;
                }
                // The full constructor records everything needed to start or join; the TH_TYPE
                // passed in tells a reader of the conference info which of the two applies.
                UrlConfInfo urlConf = new UrlConfInfo(MeetingNumber, pwd, appid, NickName, uid, Domain, secretKeyTh, token, TH_TYPE);
                if (isrLoginDao != null) {
                    isrLoginDao.setUrlCofInfo(urlConf);
                }
                break;
            case 12://结束会议
                log.E("SRLoginBusinessServiceImpl......结束会议...");
                // Ending needs only the meeting number.
                MeetingNumber = uri.getQueryParameter("meetingnumber");
                UrlConfInfo urlConfNew = new UrlConfInfo(MeetingNumber, TH_TYPE);
                if (isrLoginDao != null) {
                    isrLoginDao.setUrlCofInfo(urlConfNew);
                }
                break;
            case 13://连接入会
                try {
                    log.E("SRLoginBusinessServiceImpl......连接入会...");
                    // getQueryParameter has already decoded the value once, so this decodes a
                    // second time: an id of %2540 arrives as %40 and is stored as @. A missing id
                    // makes decode throw NullPointerException, which the catch in initUrlConf
                    // turns into onJumpActivity(0, false).
                    MeetingNumber = URLDecoder.decode(uri.getQueryParameter("id"), "UTF-8");
                    pwd = uri.getQueryParameter("pwd");
                    UrlConfInfo urlConfInfo = new UrlConfInfo(MeetingNumber, pwd, TH_TYPE);
                    if (isrLoginDao != null) {
                        isrLoginDao.setUrlCofInfo(urlConfInfo);
                    }
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                break;
            // TH_TYPE 0 and any unlisted value clear the stored conference info.
            case 0:
            default:
                log.E("SRLoginBusinessServiceImpl.....沒有会议....");
                if (isrLoginDao != null) {
                    isrLoginDao.setUrlCofInfo(null);
                }
                break;
        }
    }

    /**
     * Picks the jump when no direct start or join jump applies, checking in order: no listener
     * does nothing; isForceJump gives 2 with true; no DAO, a status other than 2, fingerprint
     * login, or a missing stored account, password or BaseConfiguration.appId gives 0 with false;
     * otherwise an automatic login whose outcome gives 1 with true or 0 with false. isOnlyToken is
     * passed to reqLogin as its domain.
     */
    private void resetLogin(String isOnlyToken, boolean isForceJump, IntentCallbackListener intentCallbackListener) {
        if (intentCallbackListener == null) {
            return;
        }
        if (isForceJump) {
            log.E("SRLoginBusinessServiceImpl.....44....onJumpActivity");
            intentCallbackListener.onJumpActivity(2, true);
            return;
        }

        // The short-circuit keeps getLoginStatus from being called on a null DAO.
        if (isrLoginDao == null || isrLoginDao.getLoginStatus(mContext) != 2) {
            //未登录，需要手工登录
            log.E("SRLoginBusinessServiceImpl.....66....onJumpActivity");
            intentCallbackListener.onJumpActivity(0, false);
            return;
        }
        //指纹登录
        if (isrLoginDao.isFingerLogin(mContext)) {
            // A fingerprint login is never repeated automatically; the listener receives code 0.
            intentCallbackListener.onJumpActivity(0, false);

            return;
        }
        //普通登录需要自动登录
        String account = LoginSpUtil.getInstance().getLoginAccount(mContext);
        String pwd = LoginSpUtil.getInstance().getLoginPassword(mContext);
        String companyId= ShareUtil.getInstance().getLoginCompanyID(mContext);
        int loginType=LoginSpUtil.getInstance().getLoginType(mContext);
        // The company id is not checked here and may be empty when passed on.
        if (StringUtil.isEmptyOrNull(account) || StringUtil.isEmptyOrNull(pwd) || StringUtil.isEmptyOrNull(BaseConfiguration.appId)) {
            log.E("SRLoginBusinessServiceImpl.....4040....参数有空值...onJumpActivity");
            intentCallbackListener.onJumpActivity(0, false);
            return;
        }

        AuthInfo authInfo = new AuthInfo();
        authInfo.setAccount(account);
        authInfo.setPwd(pwd);
        authInfo.setAppid(BaseConfiguration.appId);
        // Automatic login always uses terminal type "1", so reqLogin takes the non-TV branch.
        authInfo.setType("1");
        authInfo.setCompanyID(companyId);
        // A stored login type of 1 is sent as login type "0" together with the stored AD domain;
        // other stored types leave login type and AD domain unset on authInfo.
        if(loginType==1){//AD域登录
            authInfo.setLoginType("0");
            String ad_domain= LoginSpUtil.getInstance().getLoginADDomain(mContext);
            authInfo.setAdDomain(ad_domain);
            log.E("SRLoginBusinessServiceImpl.....自动AD域登录....account:"+account);
        }else{//正常登录
            log.E("SRLoginBusinessServiceImpl.....自动登录....account:"+account);
        }


        // reqLogin writes status 2 or 3 to the DAO before calling these methods, so a later
        // resetLogin sees the new state.
        reqLogin(isOnlyToken, authInfo, new RouterCallBack() {
            @Override
            public void onRouterCallBackResult(Context context, int status, Object... objects) {
                log.E("SRLoginBusinessServiceImpl.....77....onJumpActivity");
                intentCallbackListener.onJumpActivity(1, true);
            }

            @Override
            public void onRouterCallBackError(RouterError routerError) {
                log.E("SRLoginBusinessServiceImpl.....88....onJumpActivity");
                intentCallbackListener.onJumpActivity(0, false);
            }
        });
    }

    /**
     * Encrypts each device field with the class's AES key through CryptoWrapperNative, appends a
     * timestamp to the sign and encrypts that too, then posts the encrypted values as a form. On
     * success the encrypted content of the response is saved through the DAO before the callback
     * receives 200 and the whole response.
     */
    private void requestLicenseAuthorize(LicenseRequestBean bean, final RouterCallBack callback) {
        // A null factory number becomes an empty string before encryption; fac_type is turned into
        // text by string concatenation.
        String fac_number = CryptoWrapperNative.encryptAES(LICENSE_AES_KEY, bean.getFac_number() == null ? "" : bean.getFac_number());
        String fac_type = CryptoWrapperNative.encryptAES(LICENSE_AES_KEY, bean.getFac_type() + "");
        String cpuId = CryptoWrapperNative.encryptAES(LICENSE_AES_KEY, bean.getCpu_id());
        String diskId = CryptoWrapperNative.encryptAES(LICENSE_AES_KEY, bean.getDisk_id());
        String uuId = CryptoWrapperNative.encryptAES(LICENSE_AES_KEY, bean.getUu_id());
        String sign = bean.getSign();
        // The pattern yields 14 digits from year to second in the device's default time zone; with
        // a leading dash they form the suffix, so finalSign is the sign, a dash and those 14
        // digits.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
        long timestamp = System.currentTimeMillis();
        String mData = sdf.format(new Date(timestamp));
        final String timeStamp = "-" + mData;
        final String finalSign = sign + timeStamp;
        // the sign value also serves as the activation URL
        String actUrl = sign;
        log.E("terminalLicenceAuthorize...未加密:" + bean.toString() + "...\nfinalSign:" + finalSign);
        PubLogUtil.writeToFile("","terminalLicenceAuthorize...未加密:" + bean.toString() + "...\nfinalSign:" + finalSign);
        //加密
        String enSign = CryptoWrapperNative.encryptAES(LICENSE_AES_KEY, finalSign);
        String encryptStr = "terminalLicenceAuthorize...加密后....\nfac_number:" + fac_number + "\nfac_type:" + fac_type + "\ncpu_id:" + cpuId + "\ndisk_id:" + diskId + "\nuu_id:" + uuId + "\nsign:" + enSign;
        log.E(encryptStr);
        PubLogUtil.writeToFile("",encryptStr);
        HashMap<String, String> params = new HashMap<>();
        // The factory places the six encrypted values into the form map under its own field names.
        HttpServiceImplFactory.getLicenseAuthorizeParam(params, fac_number, fac_type, cpuId, diskId, uuId, enSign);
        log.E("terminalLicenceAuthorize...开始授权请求：activateUrl:::" + actUrl);
        PubLogUtil.writeToFile("","terminalLicenceAuthorize...开始授权请求：activateUrl:::" + actUrl);
        OkHttpUtils
                .post()
                .url(actUrl)
                .params(params)
                .build()
                .execute(new GenericsCallback<LicenseResponseBean>(new JsonGenericsSerializator()) {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Transport failures map to 619 with the exception message.
                        callback.onRouterCallBackError(new RouterError(619, e.getMessage()));
                        log.E("terminalLicenceAuthorize...onError...请求无效：" + e.getMessage());
                        PubLogUtil.writeToFile("","terminalLicenceAuthorize...onError...请求无效：" + e.getMessage());
                    }

                    @Override
                    public void onResponse(LicenseResponseBean response, int id) {
                        log.E("HttpServiceImpl.....terminalLicenceAuthorize:" + response);
                        PubLogUtil.writeToFile("","HttpServiceImpl.....terminalLicenceAuthorize:" + response);
                        if (response == null) {
                            callback.onRouterCallBackError(new RouterError(619, "请求无效"));
                            return;
                        }
                        String errorcode = response.code;
                        Integer errorInt = Integer.valueOf(errorcode);
                        // For a non-success code: without errorCode the code itself is reported
                        // with the request-invalid message; otherwise the code, not errorCode, is
                        // matched against 610 to 621, 625 and 303, each with its own message.
                        if (errorcode != null && !errorcode.equals(SRLoginBusinessConfigure.HttpCode.HTTP_SUCCESS_CODE)) {
                            try {
                                if (response.errorCode == null) {
                                    callback.onRouterCallBackError(new RouterError(Integer.valueOf(errorcode), "请求无效"));
                                    return;
                                } else if (errorInt == 610) {
                                    callback.onRouterCallBackError(new RouterError(errorInt, "厂商编码为空"));
                                    return;
                                } else if (errorInt == 611) {
                                    callback.onRouterCallBackError(new RouterError(errorInt, "设备类型为空"));
                                    return;
                                } else if (errorInt == 612) {
                                    callback.onRouterCallBackError(new RouterError(errorInt, "CPU序列号为空"));
                                    return;
                                } else if (errorInt == 613) {
                                    callback.onRouterCallBackError(new RouterError(errorInt, "硬盘序列号为空"));
                                    return;
                                } else if (errorInt == 614) {
                                    callback.onRouterCallBackError(new RouterError(errorInt, "设备UUID为空"));
                                    return;
                                } else if (errorInt == 615) {
                                    callback.onRouterCallBackError(new RouterError(errorInt, "参数sign为空"));
                                    return;
                                } else if (errorInt == 616) {
                                    callback.onRouterCallBackError(new RouterError(errorInt, "厂商编码不存在"));
                                    return;
                                } else if (errorInt == 617) {
                                    callback.onRouterCallBackError(new RouterError(errorInt, "厂商设备类型不存在"));
                                    return;
                                } else if (errorInt == 618) {
                                    callback.onRouterCallBackError(new RouterError(errorInt, "厂商无剩余点数激活"));
                                    return;
                                } else if (errorInt == 619) {
                                    callback.onRouterCallBackError(new RouterError(errorInt, "请求无效"));
                                    return;
                                } else if (errorInt == 620) {
                                    callback.onRouterCallBackError(new RouterError(errorInt, "授权时间未到"));
                                    return;
                                } else if (errorInt == 303) {
                                    callback.onRouterCallBackError(new RouterError(errorInt, "服务器错误"));
                                    return;
                                } else if (errorInt == 621) {
                                    callback.onRouterCallBackError(new RouterError(errorInt, "延期设备不存在"));
                                    return;
                                } else if (errorInt == 625) {
                                    callback.onRouterCallBackError(new RouterError(errorInt, "授权时间已过期"));
                                    return;
                                }
                            } catch (NumberFormatException e) {
                                // A value that is not an integer inside this block is reported as
                                // 619.
                                callback.onRouterCallBackError(new RouterError(619, "请求无效"));
                                e.printStackTrace();
                            }
                            return;
                        }
                        // Success needs a data object; a missing one is reported as 619.
                        LicenseResponseBean.data data = response.data;
                        if (data == null) {
                            callback.onRouterCallBackError(new RouterError(619, "请求无效"));
                            return;
                        } else {
                            String enCryptStr = data.content;
                            // Stores the encrypted licence content through the DAO, which requires
                            // init() to have set it, before the caller is told of success.
                            isrLoginDao.saveLicenseContent(mContext, enCryptStr);
                            if (callback != null) {

                                callback.onRouterCallBackResult(mContext, 200, response);
                                PubLogUtil.writeToFile("","terminalLicenceAuthorize...存储license返回的加密数据到本地license文件");
                            }
                        }
                    }
                });
    }

}
