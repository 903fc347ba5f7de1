/*
 * Fills caller-owned HashMap request parameters for registration, verification-code and
 * password-reset calls, and turns RegisterBean and PwdCheckBean responses into UserInfo and
 * PwdCheckInfo. Every parameter writer goes through setValue, which turns null or empty input into
 * "", and then setKeyValue, so most fields arrive as empty strings rather than being left out. The
 * longer getBaseParam overload calls the shorter one and may then add companyID. Writing a key
 * that is already in the map overwrites it.
 */
package org.fenratia.huijian.business.srRegister.util;

import android.text.TextUtils;

import com.fenratia.srpaas.base.util.log.SRLog;

import java.util.HashMap;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.entry.srlogin.RegisterBean;
import org.fenratia.huijian.hd.basemodule.entry.srlogin.UserInfo;
import org.fenratia.huijian.hd.basemodule.entry.srregister.PwdCheckBean;
import org.fenratia.huijian.hd.basemodule.entry.srregister.PwdCheckInfo;
import org.fenratia.huijian.hd.basemodule.util.StringUtil;

public class HttpRegisterServiceImplFactory {
    static SRLog log = new SRLog(HttpRegisterServiceImplFactory.class.getName(), BaseAppConfigure.LOG_LEVE);

    public static void getBaseParam(HashMap<String, String> params,
                                    String appId, String secretKey) {
        setKeyValue(params, "appId", setValue(appId));
        setKeyValue(params, "secretKey", setValue(secretKey));
    }

    /**
     * Adds companyID only when StringUtil.isV3Service accepts serviceType and corporationCode is
     * non-empty. Otherwise no company key is added.
     */
    public static void getBaseParam(HashMap<String, String> params,
                                    String appId, String secretKey, String corporationCode,
                                    String serviceType) {
        getBaseParam(params, appId, secretKey);
        if (StringUtil.isV3Service(serviceType)) {
            if (!StringUtil.isEmptyOrNull(corporationCode)) {
                setKeyValue(params, "companyID",
                        setValue(corporationCode));
            }
        }
    }


    /**
     * cType 1 selects the verification-code form: verifyType 1 adds phone, 2 adds email, any other
     * value adds neither, and vc, verifyType and verifyCode follow. Any other cType adds both
     * phone and email with no code fields. For example, cType 1 with verifyType 2 gives nickname,
     * pwd, email, vc "1", verifyType "2" and verifyCode.
     */
    public static void getMobileRegisterParam(HashMap<String, String> params,
                                              String phone, String email, String accountName,
                                              int cType, int verifyType, String verifyCode, String corporationCode, String password) {
        setKeyValue(params, "nickname", setValue(accountName));
        setKeyValue(params, "pwd", setValue(password));
        if (cType == 1) {
            if (verifyType == 1) {
                setKeyValue(params, "phone", setValue(phone));
            }
            if (verifyType == 2) {
                setKeyValue(params, "email", setValue(email));
            }
            setKeyValue(params, "vc", setValue("" + cType));
            setKeyValue(params, "verifyType", setValue("" + verifyType));
            setKeyValue(params, "verifyCode", setValue(verifyCode));
        } else {
            setKeyValue(params, "phone", setValue(phone));
            setKeyValue(params, "email", setValue(email));
        }
        // The key here is corporationCode, not the companyID used by getBaseParam, and it is left
        // out when the code is empty.
        if (!StringUtil.isEmptyOrNull(corporationCode)) {
            setKeyValue(params, "corporationCode", setValue(corporationCode));

        }
    }

    /**
     * A null bean gives null. Otherwise only nickName and suid are copied from registerBean.data.
     */
    public static UserInfo getRegisterInfo(RegisterBean registerBean) {
        UserInfo userInfo = null;
        if (registerBean != null) {
            userInfo = new UserInfo();
            userInfo.setNickname(registerBean.data.nickName);
            userInfo.setSuid(registerBean.data.suid);
        }
        return userInfo;
    }

    public static void getVerifyCodeParam(HashMap<String, String> params,
                                          String appId, int type, String account) {
        setKeyValue(params, "appId", setValue(appId));
        setKeyValue(params, "account", setValue(account));
        // Skips setValue because concatenating an int never gives null; type 3 is sent as "3".
        setKeyValue(params, "messageType", type+"");
    }

    public static void getResetPwdParam(HashMap<String, String> params,
                                        String pwd, String account, String verifyCode, int verifyType) {
        setKeyValue(params, "pwd", setValue(pwd));
        setKeyValue(params, "account", setValue(account));
        setKeyValue(params, "verifyCode", setValue(verifyCode));
        setKeyValue(params, "isResetPwd", setValue(verifyType + ""));
    }


    /**
     * A null bean gives null, and null data gives a PwdCheckInfo with only default values. If
     * configPasswordCheck is null, only the three enable flags are copied.
     */
    public static PwdCheckInfo getPwdCheckInfo(PwdCheckBean pwdCheckBean) {
        PwdCheckInfo pwdCheckInfo = null;
        if (pwdCheckBean != null) {
            pwdCheckInfo = new PwdCheckInfo();
            if (pwdCheckBean.data != null) {
                if (pwdCheckBean.data.configPasswordCheck != null) {
                    pwdCheckInfo.setId(pwdCheckBean.data.configPasswordCheck.id);
                    pwdCheckInfo.setMaxLength(pwdCheckBean.data.configPasswordCheck.maxLength);
                    pwdCheckInfo.setMinLength(pwdCheckBean.data.configPasswordCheck.minLength);
                    pwdCheckInfo.setCaseSensitive(pwdCheckBean.data.configPasswordCheck.caseSensitive);
                    pwdCheckInfo.setContinuous(pwdCheckBean.data.configPasswordCheck.continuous);
                    pwdCheckInfo.setContinuousNum(pwdCheckBean.data.configPasswordCheck.continuousNum);
                    pwdCheckInfo.setFormatCheck(pwdCheckBean.data.configPasswordCheck.formatCheck);
                    pwdCheckInfo.setInputCheck(pwdCheckBean.data.configPasswordCheck.inputCheck);
                    pwdCheckInfo.setOthers(pwdCheckBean.data.configPasswordCheck.others);
                }
                pwdCheckInfo.setPasswordEnable(pwdCheckBean.data.configFindPasswordEnable);
                pwdCheckInfo.setRegisterEnable(pwdCheckBean.data.configSelfRegisterEnable);
                pwdCheckInfo.setAdDomainEnable(pwdCheckBean.data.configAdDomainEnable);
            }
        }
        return pwdCheckInfo;
    }

    /**
     * Skips the put when map, key or value is null. The values passed in here are never null, so
     * only a null map or key stops the write.
     */
    private static void setKeyValue(HashMap<String, String> map, String key,
                                    String value) {
        if (map != null && key != null && value != null) {
            map.put(key, value);
        }
    }

    /**
     * Returns the value, or an empty string if it is null or empty.
     */
    private static String setValue(String originalValue) {
        String value = originalValue;
        // TextUtils.isEmpty is true only for null or length 0, so " " passes through unchanged.
        if (TextUtils.isEmpty(value)) {
            value = "";
        }

        return value;
    }
}
