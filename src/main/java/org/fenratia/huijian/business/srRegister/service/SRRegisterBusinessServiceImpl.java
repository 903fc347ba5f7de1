/*
 * Runs the registration-side account requests: checking an enterprise code, requesting and
 * checking a verify code for a mobile number, fetching system config rules as a PwdCheckInfo,
 * resetting a password and registering a user. Each public method first rejects blank required
 * arguments through RouterCallBack with error 100. It then builds a HashMap of form parameters,
 * mostly through HttpRegisterServiceImplFactory, posts them with OkHttpUtils, and maps the parsed
 * JSON bean back onto the same callback. Results come back as onRouterCallBackResult with 200, or
 * as onRouterCallBackError with 2 for transport failures, 102 for exceptions or non-numeric server
 * codes, or the server's own numeric code. init must run first, because the callbacks, the
 * proxy-domain check and the register DAO all use what it stores.
 */
package org.fenratia.huijian.business.srRegister.service;

import android.content.Context;

import com.fenratia.drouter.annotation.Route;
import com.fenratia.srpaas.base.util.log.SRLog;
import com.fenratia.srpaas.common.http.okhttp.OkHttpUtils;
import com.fenratia.srpaas.common.http.okhttp.callback.GenericsCallback;
import com.fenratia.srpaas.common.http.okhttp.callback.JsonGenericsSerializator;

import java.util.HashMap;

import okhttp3.Call;

import org.fenratia.huijian.business.srRegister.dao.ISRRegisterDao;
import org.fenratia.huijian.business.srRegister.dao.impl.SRRegisterDaoimpl;
import org.fenratia.huijian.business.srRegister.util.HttpRegisterServiceImplFactory;
import org.fenratia.huijian.business.util.SRBusinessUtils;
import org.fenratia.huijian.hd.basemodule.callback.RouterCallBack;
import org.fenratia.huijian.hd.basemodule.callback.RouterError;
import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.entry.srlogin.AuthInfo;
import org.fenratia.huijian.hd.basemodule.entry.srlogin.RegisterBean;
import org.fenratia.huijian.hd.basemodule.entry.srlogin.UserInfo;
import org.fenratia.huijian.hd.basemodule.entry.srregister.BaseBean;
import org.fenratia.huijian.hd.basemodule.entry.srregister.PwdCheckBean;
import org.fenratia.huijian.hd.basemodule.entry.srregister.PwdCheckInfo;
import org.fenratia.huijian.hd.basemodule.modules.srbusiness.srloginbusiness.util.LoginSpUtil;
import org.fenratia.huijian.hd.basemodule.modules.srbusiness.srregisterbusiness.contant.SRRegisterBusinessConfigure;
import org.fenratia.huijian.hd.basemodule.modules.srbusiness.srregisterbusiness.service.ISRRegisterBusinessService;
import org.fenratia.huijian.hd.basemodule.modules.srbusiness.srregisterbusiness.util.RegisterSpUtil;
import org.fenratia.huijian.hd.basemodule.util.GsonUtil;
import org.fenratia.huijian.hd.basemodule.util.MD5;
import org.fenratia.huijian.hd.basemodule.util.StringUtil;

/**
 * Exposes this implementation to the router under this path, so callers reach it through the
 * ISRRegisterBusinessService interface.
 */
@Route(path = "/srbusiness/srregister/service")
public class SRRegisterBusinessServiceImpl implements ISRRegisterBusinessService {

    /**
     * Logger tagged with this class's name, with its level taken from BaseAppConfigure.LOG_LEVE;
     * every step below logs at E.
     */
    SRLog log = new SRLog(SRRegisterBusinessServiceImpl.class.getName(), BaseAppConfigure.LOG_LEVE);
    /**
     * Application context kept from init. It is passed to the preference utilities and handed back
     * in every success callback, so it is null until init has run.
     */
    private Context mContext;

    /**
     * Register DAO set in init; register only persists a new user when this is non-null.
     */
    private ISRRegisterDao isrRegisterDao;

    @Override
    public void init(Context context) {
        // The application context is stored rather than the caller's context, because the
        // asynchronous callbacks below keep using it after the calling method has returned.
        this.mContext = context.getApplicationContext();
        isrRegisterDao = SRRegisterDaoimpl.getInstance();
    }

    @Override
    public void handerMessage(String name, String data) {
    }

    @Override
    public void checkEnterpriseCode(final String url, String appid, final String code, final RouterCallBack callBack) {
        if (StringUtil.isEmptyOrNull(url)) {
            callBack.onRouterCallBackError(new RouterError(100, "注册失败"));
            return;
        }
        if (StringUtil.isEmptyOrNull(appid)) {
            callBack.onRouterCallBackError(new RouterError(100, "注册失败"));
            return;
        }
        if (StringUtil.isEmptyOrNull(code)) {
            callBack.onRouterCallBackError(new RouterError(100, "注册失败"));
            return;
        }
        try {
            // Starts empty, so the companyID parameter is added only when the proxy-domain branch
            // finds a stored value.
            String companyID = "";
            // In proxy-domain mode a stored login company ID is required. A missing ID is treated
            // like a blank argument and aborts with 100 before any request.
            if (SRBusinessUtils.isProxyDoMain(mContext)) {
                companyID = LoginSpUtil.getInstance().getLoginCompanyID(mContext);
                if(StringUtil.isEmptyOrNull(companyID)){
                    callBack.onRouterCallBackError(new RouterError(100, "注册失败"));
                    return;
                }
            }
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("appId", appid);
            if (!StringUtil.isEmptyOrNull(companyID)) {
                params.put("companyID", companyID);
            }
            params.put("corporationCode", code);
            // utlStr is the endpoint actually posted to. The utl string built next is a
            // query-string copy used only for the log line, while the pairs themselves are sent
            // through params(params).
            String utlStr = url + "/user/checkCertcode";
            String utl = utlStr + "?";
            // size starts at the map's size, so only the first key iterated matches it and is
            // written without a leading '&'. With appId=a and corporationCode=c, for example, the
            // log shows url/user/checkCertcode?appId=a&corporationCode=c. Pair order follows
            // HashMap iteration, not insertion, and values are appended as they are, without URL
            // encoding.
            int size = params.size();
            for (String key : params.keySet()) {
                if (size == params.size()) {
                    utl += (key + "=" + params.get(key));
                } else {
                    utl += ("&" + key + "=" + params.get(key));
                }
                size--;
            }
            log.E("校验企业码....utl：" + utl);
            // The result arrives through this callback rather than a return value;
            // JsonGenericsSerializator turns the response body into a BaseBean.
            OkHttpUtils.post().url(utlStr).params(params).build().execute(new GenericsCallback<BaseBean>(new JsonGenericsSerializator()) {
                @Override
                public void onError(Call call, Exception e, int id) {
                    log.E("......checkEnterpriseCode.....onError.....getMessage:" + e.getMessage());
                    // The entered code is saved to RegisterSpUtil on a transport failure as well
                    // as on any response, before the result is examined, so it is kept whether or
                    // not the server accepted it.
                    RegisterSpUtil.getInstance().setCorporationCode(mContext, code);
                    // Failures reported by the HTTP layer become code 2 carrying the exception's
                    // message.
                    callBack.onRouterCallBackError(new RouterError(2, e.getMessage()));
                }

                @Override
                public void onResponse(BaseBean baseBean, int i) {
                    log.E("..checkEnterpriseCode..........onResponse..." + baseBean);
                    // This code is the method parameter. The local code declared further down is
                    // only in scope inside the else branch, so the saved value is the user's input
                    // and not the server's status.
                    RegisterSpUtil.getInstance().setCorporationCode(mContext, code);
                    if (baseBean == null) {
                        callBack.onRouterCallBackError(new RouterError(100, "注册失败"));
                    } else {
                        // This local shadows the captured parameter; from here on, code means the
                        // server's status string.
                        String code = baseBean.code;
                        if (code != null) {
                            // Only an exact match with HTTP_SUCCESS_CODE counts as success, and
                            // the whole bean is then returned with 200.
                            if (code.equals(SRRegisterBusinessConfigure.HttpCode.HTTP_SUCCESS_CODE)) {
                                callBack.onRouterCallBackResult(mContext, 200, baseBean);
                            } else {
                                try {
                                    // The server's errorCode, when present, overrides code as the
                                    // reported number. A non-success response with code "500" and
                                    // errorCode "1203" yields RouterError(1203, ...); with
                                    // errorCode null it yields RouterError(500, ...).
                                    if (baseBean.errorCode == null) {
                                        callBack.onRouterCallBackError(new RouterError(Integer.valueOf(code), "注册账号非法"));
                                    } else {
                                        callBack.onRouterCallBackError(new RouterError(Integer.valueOf(baseBean.errorCode), "注册账号非法"));
                                    }
                                } catch (NumberFormatException e) {
                                    // Integer.valueOf throws NumberFormatException for any
                                    // non-numeric value, including an empty string; such values
                                    // map to 102 with a fixed message.
                                    callBack.onRouterCallBackError(new RouterError(102, "服务器字段错误"));
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }
            });

        } catch (Exception e) {
            // Catches exceptions thrown synchronously while reading preferences, building the
            // request or starting it. They are reported as 102 with the exception message, which
            // may be null.
            callBack.onRouterCallBackError(new RouterError(102, e.getMessage()));
            e.printStackTrace();
        }
    }

    @Override
    public void getVerifyCode(String url, String appid, int vc, String mobile, final RouterCallBack callback) {
        if (StringUtil.isEmptyOrNull(url)) {
            callback.onRouterCallBackError(new RouterError(100, "获取密码校验规则失败"));
            return;
        }
        if (StringUtil.isEmptyOrNull(appid)) {
            callback.onRouterCallBackError(new RouterError(100, "获取密码校验规则失败"));
            return;
        }
        if (StringUtil.isEmptyOrNull(mobile)) {
            callback.onRouterCallBackError(new RouterError(100, "获取密码校验规则失败"));
            return;
        }
        HashMap<String, String> params = new HashMap<String, String>();
        // The parameters are filled before the try block, so an exception from the factory reaches
        // the caller instead of arriving at the callback as 102.
        HttpRegisterServiceImplFactory.getVerifyCodeParam(params, appid, vc, mobile);
        try {
            //判断url是否是ip地址
            String utlStr = url + "/verifyCode/get";
            // The check runs on the full endpoint string including its path. When StringUtil.isIP
            // rejects it, nothing is sent and error 2 is reported with an empty message, the same
            // code used for network failures.
            if (!StringUtil.isIP(utlStr)) {
                callback.onRouterCallBackError(new RouterError(2, ""));
                return;
            }
            // Log-only query string, built with the same first-key rule as in checkEnterpriseCode,
            // here over the pairs set by getVerifyCodeParam.
            String utl = utlStr + "?";
            int size = params.size();
            for (String key : params.keySet()) {
                if (size == params.size()) {
                    utl += (key + "=" + params.get(key));
                } else {
                    utl += ("&" + key + "=" + params.get(key));
                }
                size--;
            }
            log.E("SRRegisterBusinessServiceImpl.......getVerifyCode....utl:" + utl);
            OkHttpUtils.post().url(utlStr).params(params).build().execute(new GenericsCallback<BaseBean>(new JsonGenericsSerializator()) {
                @Override
                public void onError(Call call, Exception e, int id) {
                    // Network failures surface as code 2 with the exception message; unlike
                    // checkEnterpriseCode, no preferences are written.
                    callback.onRouterCallBackError(new RouterError(2, e.getMessage()));
                }

                @Override
                public void onResponse(BaseBean baseBean, int i) {
                    log.E("SRRegisterBusinessServiceImpl......getVerifyCode.....baseBean=" + baseBean);
                    if (baseBean == null) {
                        callback.onRouterCallBackError(new RouterError(100, "获取密码校验规则失败"));
                    } else {
                        String code = baseBean.code;
                        if (code != null) {
                            if (code.equals(SRRegisterBusinessConfigure.HttpCode.HTTP_SUCCESS_CODE)) {
                                // Success carries an empty string as its payload.
                                callback.onRouterCallBackResult(mContext, 200, "");
                            } else {
                                try {
                                    // Same mapping as in checkEnterpriseCode: errorCode overrides
                                    // code, and a non-numeric value becomes 102.
                                    if (baseBean.errorCode == null) {
                                        callback.onRouterCallBackError(new RouterError(Integer.valueOf(code), "注册账号非法"));
                                    } else {
                                        callback.onRouterCallBackError(new RouterError(Integer.valueOf(baseBean.errorCode), "注册账号非法"));
                                    }
                                } catch (NumberFormatException e) {
                                    callback.onRouterCallBackError(new RouterError(102, "服务器字段错误"));
                                    e.printStackTrace();
                                }
                            }
                        }
                    }

                }
            });
        } catch (Exception e) {
            callback.onRouterCallBackError(new RouterError(102, e.getMessage()));
            e.printStackTrace();
        }
    }

    @Override
    public void checkVerifyCode(String url, String appId, int vc, String mobile, String verifyCode, final RouterCallBack callback) {
        if (StringUtil.isEmptyOrNull(url)) {
            callback.onRouterCallBackError(new RouterError(100, "获取密码校验规则失败"));
            return;
        }
        if (StringUtil.isEmptyOrNull(appId)) {
            callback.onRouterCallBackError(new RouterError(100, "获取密码校验规则失败"));
            return;
        }
        if (StringUtil.isEmptyOrNull(mobile)) {
            callback.onRouterCallBackError(new RouterError(100, "获取密码校验规则失败"));
            return;
        }
        if (StringUtil.isEmptyOrNull(verifyCode)) {
            callback.onRouterCallBackError(new RouterError(100, "获取密码校验规则失败"));
            return;
        }
        HashMap<String, String> params = new HashMap<String, String>();
        HttpRegisterServiceImplFactory.getVerifyCodeParam(params, appId, vc, mobile);
        // Added after the factory call so it goes into the posted form; if the factory already set
        // a verifyCode key, HashMap.put replaces that value with this one.
        params.put("verifyCode", verifyCode);
        try {
            //判断url是否是ip地址
            String utlStr = url + "/verifyCode/check";
            // Same isIP gate as in getVerifyCode: a rejected endpoint reports 2 with an empty
            // message and sends nothing.
            if (!StringUtil.isIP(utlStr)) {
                callback.onRouterCallBackError(new RouterError(2, ""));
                return;
            }
            String utl = utlStr + "?";
            int size = params.size();
            for (String key : params.keySet()) {
                if (size == params.size()) {
                    utl += (key + "=" + params.get(key));
                } else {
                    utl += ("&" + key + "=" + params.get(key));
                }
                size--;
            }
            log.E("SRRegisterBusinessServiceImpl.......checkVerifyCode....utl:" + utl);
            OkHttpUtils.post().url(utlStr).params(params).build().execute(new GenericsCallback<BaseBean>(new JsonGenericsSerializator()) {
                @Override
                public void onError(Call call, Exception e, int id) {

                    callback.onRouterCallBackError(new RouterError(2, e.getMessage()));
                }

                @Override
                public void onResponse(BaseBean baseBean, int i) {
                    log.E("SRRegisterBusinessServiceImpl....checkVerifyCode.......baseBean=" + baseBean);
                    if (baseBean == null) {
                        callback.onRouterCallBackError(new RouterError(100, "获取密码校验规则失败"));
                    } else {
                        String code = baseBean.code;
                        if (code != null) {
                            if (code.equals(SRRegisterBusinessConfigure.HttpCode.HTTP_SUCCESS_CODE)) {
                                // An accepted code yields 200 with an empty string, and nothing is
                                // stored locally.
                                callback.onRouterCallBackResult(mContext, 200, "");
                            } else {
                                try {
                                    if (baseBean.errorCode == null) {
                                        callback.onRouterCallBackError(new RouterError(Integer.valueOf(code), "注册账号非法"));
                                    } else {
                                        callback.onRouterCallBackError(new RouterError(Integer.valueOf(baseBean.errorCode), "注册账号非法"));
                                    }
                                } catch (NumberFormatException e) {
                                    callback.onRouterCallBackError(new RouterError(102, "服务器字段错误"));
                                    e.printStackTrace();
                                }
                            }
                        }
                    }

                }
            });
        } catch (Exception e) {
            callback.onRouterCallBackError(new RouterError(102, e.getMessage()));
            e.printStackTrace();
        }
    }

    @Override
    public void getSystemConfigRules(String url, String appId, String secretKey, String type, final RouterCallBack callback) {
        if (StringUtil.isEmptyOrNull(url)) {
            callback.onRouterCallBackError(new RouterError(100, "获取密码校验规则失败"));
            return;
        }
        if (StringUtil.isEmptyOrNull(appId)) {
            callback.onRouterCallBackError(new RouterError(100, "获取密码校验规则失败"));
            return;
        }
        if (StringUtil.isEmptyOrNull(secretKey)) {
            callback.onRouterCallBackError(new RouterError(100, "获取密码校验规则失败"));
            return;
        }
        HashMap<String, String> params = new HashMap<String, String>();
        HttpRegisterServiceImplFactory.getBaseParam(params, appId, secretKey);
        // type is not validated, so a null or empty value is still added under the type key after
        // the base parameters.
        params.put("type", type);
        try {
            //判断url是否是ip地址
            String utlStr = url + "/system/config";
            if (!StringUtil.isIP(utlStr)) {
                callback.onRouterCallBackError(new RouterError(2, ""));
                return;
            }
            String utl = utlStr + "?";
            int size = params.size();
            for (String key : params.keySet()) {
                if (size == params.size()) {
                    utl += (key + "=" + params.get(key));
                } else {
                    utl += ("&" + key + "=" + params.get(key));
                }
                size--;
            }
            log.E("SRRegisterBusinessServiceImpl.......getPasswordCheckRules....utl:" + utl);
            // Parsed as PwdCheckBean instead of BaseBean, because the success path reads its data
            // section.
            OkHttpUtils.post().url(utlStr).params(params).build().execute(new GenericsCallback<PwdCheckBean>(new JsonGenericsSerializator()) {
                @Override
                public void onError(Call call, Exception e, int id) {

                    callback.onRouterCallBackError(new RouterError(2, e.getMessage()));
                }

                @Override
                public void onResponse(PwdCheckBean pwdCheckBean, int i) {
                    log.E("SRRegisterBusinessServiceImpl......onResponse.....pwdCheckBean=" + GsonUtil.gsonString(pwdCheckBean));
                    if (pwdCheckBean == null) {
                        callback.onRouterCallBackError(new RouterError(100, "获取密码校验规则失败"));
                    } else {
                        String code = pwdCheckBean.code;
                        if (code != null) {
                            if (code.equals(SRRegisterBusinessConfigure.HttpCode.HTTP_SUCCESS_CODE)) {
                                // A success code without data still fails with 100, since there is
                                // then nothing for getPwdCheckInfo to convert.
                                if (pwdCheckBean.data != null) {
                                    PwdCheckInfo pwdCheckInfo = HttpRegisterServiceImplFactory.getPwdCheckInfo(pwdCheckBean);
                                    callback.onRouterCallBackResult(mContext, 200, pwdCheckInfo);
                                } else {
                                    callback.onRouterCallBackError(new RouterError(100, "获取密码校验规则失败"));
                                }
                            } else {
                                try {
                                    if (pwdCheckBean.errorCode == null) {
                                        // Server errors here carry an empty message rather than a
                                        // fixed text; the number follows the same rule of
                                        // errorCode over code.
                                        callback.onRouterCallBackError(new RouterError(Integer.valueOf(code), ""));
                                    } else {
                                        callback.onRouterCallBackError(new RouterError(Integer.valueOf(pwdCheckBean.errorCode), ""));
                                    }
                                } catch (NumberFormatException e) {
                                    callback.onRouterCallBackError(new RouterError(102, "服务器字段错误"));
                                    e.printStackTrace();
                                }
                            }
                        }
                    }

                }
            });
        } catch (Exception e) {
            callback.onRouterCallBackError(new RouterError(102, e.getMessage()));
            e.printStackTrace();
        }
    }

    @Override
    public void changePwd(String url, String appid, String secretKey, String pwd, String mobile, String email, int vc, final RouterCallBack callback) {
        if (StringUtil.isEmptyOrNull(url)) {
            callback.onRouterCallBackError(new RouterError(100, "注册失败"));
            return;
        }
        if (StringUtil.isEmptyOrNull(appid)) {
            callback.onRouterCallBackError(new RouterError(100, "注册失败"));
            return;
        }
        if (StringUtil.isEmptyOrNull(secretKey)) {
            callback.onRouterCallBackError(new RouterError(100, "注册失败"));
            return;
        }
        if (StringUtil.isEmptyOrNull(pwd)) {
            callback.onRouterCallBackError(new RouterError(100, "注册失败"));
            return;
        }
        // The plain password is replaced by its MD5 string before any parameter is built, so only
        // the hash enters the map.
        pwd = MD5.getMD5Str(pwd);
        HashMap<String, String> params = new HashMap<String, String>();
        // The base pairs go in first and the reset pairs after them; for a key set by both, the
        // later value is the one kept.
        HttpRegisterServiceImplFactory.getBaseParam(params, appid, secretKey);
        HttpRegisterServiceImplFactory.getResetPwdParam(params, pwd, mobile, email, vc);
        // No isIP check is applied to this endpoint, unlike the verify-code and config requests;
        // it is built outside the try.
        String utlStr = url + "/user/resetpwd";
        try {
            // only the endpoint is logged; the parameters carry the password hash
            log.E("找回密码：utl:::" + utlStr);
            OkHttpUtils.post().url(utlStr).params(params).build().execute(new GenericsCallback<BaseBean>(new JsonGenericsSerializator()) {
                @Override
                public void onError(Call call, Exception e, int id) {

                    // Transport failures map to code 2, and the server-status handling below
                    // follows the same errorCode-over-code rule as the other requests.
                    callback.onRouterCallBackError(new RouterError(2, e.getMessage()));
                }

                @Override
                public void onResponse(BaseBean registerBean, int i) {
                    log.E("SRRegisterBusinessServiceImpl....找回密码....onResponse....." + registerBean);
                    if (registerBean == null) {
                        callback.onRouterCallBackError(new RouterError(100, "注册失败"));
                    } else {
                        String code = registerBean.code;
                        if (code != null) {
                            if (code.equals(SRRegisterBusinessConfigure.HttpCode.HTTP_SUCCESS_CODE)) {
                                callback.onRouterCallBackResult(mContext, 200, "");
                            } else {
                                try {
                                    if (registerBean.errorCode == null) {
                                        callback.onRouterCallBackError(new RouterError(Integer.valueOf(code), "注册账号非法"));
                                    } else {
                                        callback.onRouterCallBackError(new RouterError(Integer.valueOf(registerBean.errorCode), "注册账号非法"));
                                    }
                                } catch (NumberFormatException e) {
                                    callback.onRouterCallBackError(new RouterError(102, "服务器字段错误"));
                                    e.printStackTrace();
                                }

                            }
                        }
                    }

                }
            });
        } catch (Exception e) {
            callback.onRouterCallBackError(new RouterError(102, e.getMessage()));
            e.printStackTrace();
        }
    }

    @Override
    public void register(String url, AuthInfo authInfo, final RouterCallBack callback) {
        if (authInfo == null) {
            callback.onRouterCallBackError(new RouterError(100, "注册失败"));
            return;
        }
        if (StringUtil.isEmptyOrNull(url)) {
            callback.onRouterCallBackError(new RouterError(100, "注册失败"));
            return;
        }
        String mobile = authInfo.getPhone();
        String email = authInfo.getEmail();
        int vc = authInfo.getVc();
        int verifyType = authInfo.getVerifyType();
        String verifyCode = authInfo.getVerifyCode();
        String appid = authInfo.getAppid();
        String secretKey = authInfo.getSecretKey();
        String nickname = authInfo.getNickname();
        String code = authInfo.getCorporationCode();
        // MD5 is applied to the password from authInfo, so only its hash goes into the parameter
        // map.
        String pwd = MD5.getMD5Str(authInfo.getPwd());
        String companyID = authInfo.getCompanyID();
        HashMap<String, String> params = new HashMap<String, String>();
        // This form of getBaseParam also takes companyID and url, unlike the form taking only
        // appId and secretKey used by the config and reset requests.
        HttpRegisterServiceImplFactory.getBaseParam(params, appid, secretKey, companyID, url);
        HttpRegisterServiceImplFactory.getMobileRegisterParam(params, mobile, email, nickname, vc, verifyType, verifyCode, code, pwd);
        String utlStr = url + "/user/register";
        try {
            // only the endpoint is logged; the parameters carry the password hash
            log.E("开始注册：utl:::" + utlStr);
            // Parsed as RegisterBean, whose data section is converted into the UserInfo returned
            // on success.
            OkHttpUtils.post().url(utlStr).params(params).build().execute(new GenericsCallback<RegisterBean>(new JsonGenericsSerializator()) {
                @Override
                public void onError(Call call, Exception e, int id) {

                    callback.onRouterCallBackError(new RouterError(2, e.getMessage()));
                }

                @Override
                public void onResponse(RegisterBean registerBean, int i) {
                    log.E("SRRegisterBusinessServiceImpl....注册....onResponse....." + registerBean);
                    if (registerBean == null) {
                        callback.onRouterCallBackError(new RouterError(100, "注册失败"));
                    } else {
                        String code = registerBean.code;
                        if (code != null) {
                            if (code.equals(SRRegisterBusinessConfigure.HttpCode.HTTP_SUCCESS_CODE)) {
                                // A success code with no data counts as a failed registration
                                // (100), so getRegisterInfo is only reached when data is present.
                                if (registerBean.data == null) {
                                    callback.onRouterCallBackError(new RouterError(100, "注册失败"));
                                } else {
                                    UserInfo userInfo = HttpRegisterServiceImplFactory.getRegisterInfo(registerBean);
                                    // The DAO is null if init never ran. In that case the user is
                                    // still returned but not stored. When the DAO is set, saving
                                    // happens before the callback fires.
                                    if (isrRegisterDao != null) {
                                        isrRegisterDao.setRegisterInfo(mContext, userInfo);
                                    }
                                    callback.onRouterCallBackResult(mContext, 200, userInfo);
                                }
                            } else {
                                try {
                                    if (registerBean.errorCode == null) {
                                        callback.onRouterCallBackError(new RouterError(Integer.valueOf(code), "注册账号非法"));
                                    } else {
                                        callback.onRouterCallBackError(new RouterError(Integer.valueOf(registerBean.errorCode), "注册账号非法"));
                                    }
                                } catch (NumberFormatException e) {
                                    // A non-numeric code or errorCode ends as 102 here, the same
                                    // as in the other requests.
                                    callback.onRouterCallBackError(new RouterError(102, "服务器字段错误"));
                                    e.printStackTrace();
                                }

                            }
                        }
                    }

                }
            });
        } catch (Exception e) {
            // Exceptions while building or starting the request end up here as 102. Failures in
            // the parameter factories, which run before the try, reach the caller instead.
            callback.onRouterCallBackError(new RouterError(102, e.getMessage()));
            e.printStackTrace();
        }
    }

}
