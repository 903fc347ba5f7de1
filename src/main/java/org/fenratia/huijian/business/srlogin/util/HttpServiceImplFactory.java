/*
 * Builds request-parameter maps for login, registration, licensing and conference updates, and
 * converts login and register response beans into UserInfo. Each builder writes into a
 * caller-supplied HashMap through setKeyValue, which skips a null map, key or value. Values
 * wrapped in setValue become "" when null, so those keys are always present, while unwrapped null
 * values are left out. Several builders branch on StringUtil.isV3Service(domain) to choose field
 * names or extra fields, and mobile login chooses SM4 or MD5 password encoding by loginType.
 */
package org.fenratia.huijian.business.srlogin.util;

import android.text.TextUtils;

import java.util.HashMap;

import org.fenratia.huijian.hd.basemodule.entry.srlogin.AuthInfo;
import org.fenratia.huijian.hd.basemodule.entry.srlogin.LoginBean;
import org.fenratia.huijian.hd.basemodule.entry.srlogin.RegisterBean;
import org.fenratia.huijian.hd.basemodule.entry.srlogin.UserInfo;
import org.fenratia.huijian.hd.basemodule.util.MD5;
import org.fenratia.huijian.hd.basemodule.util.SM4Utils;
import org.fenratia.huijian.hd.basemodule.util.StringUtil;

public class HttpServiceImplFactory {
    /**
     * appId and secretKey are always written, as "" when null or empty.
     */
    public static void getBaseParam(HashMap<String, String> param, String appId, String appSecretKey) {
        setKeyValue(param, "appId", setValue(appId));
        setKeyValue(param, "secretKey", setValue(appSecretKey));
    }

    public static void getBaseParamFroConference(HashMap<String, String> param, String appId, String extraId, String confType) {
        setKeyValue(param, "appId", setValue(appId));
        setKeyValue(param, "thirdConfId", setValue(extraId));
        setKeyValue(param, "confCategory", setValue(confType));
    }

    /**
     * Values other than fac_type are unwrapped, so a null argument drops its key. fac_types + ""
     * turns null into the text "null", so fac_type is always present.
     */
    public static void getLicenseAuthorizeParam(HashMap<String, String> param, String fac_number, String fac_types, String cpu_id,
                                                String disk_id, String uu_id, String sign) {
        setKeyValue(param, "fac_number", fac_number);
        setKeyValue(param, "fac_type", fac_types + "");
        setKeyValue(param, "cpu_id", cpu_id);
        setKeyValue(param, "disk_id", disk_id);
        setKeyValue(param, "uu_id", uu_id);
        setKeyValue(param, "sign", sign);
    }

    /**
     * Adds token after the appId and secretKey pair.
     */
    public static void getBaseParam(HashMap<String, String> param, String appId, String appSecretKey, String token) {
        getBaseParam(param, appId, appSecretKey);
        setKeyValue(param, "token", setValue(token));
    }

    /**
     * This overload never sends a token key. The token goes out as companyID only for a V3 domain
     * with a non-empty token; otherwise only appId and secretKey are sent.
     */
    public static void getBaseParam(HashMap<String, String> param, String appId, String appSecretKey, String token, String domain) {
        getBaseParam(param, appId, appSecretKey);
        if (StringUtil.isV3Service(domain) && !StringUtil.isEmptyOrNull(token)) {
            setKeyValue(param, "companyID", setValue(token));
        }
    }

    /**
     * Returns null for a null bean; otherwise it requires loginInfo.data to be non-null.
     */
    public static UserInfo getLoginInfo(LoginBean loginInfo, String domain) {
        UserInfo userInfo = null;
        if (loginInfo != null) {
            userInfo = new UserInfo();
            userInfo.setSuid(loginInfo.data.suid);
            userInfo.setEmail(loginInfo.data.email);
            userInfo.setPhone(loginInfo.data.phone);

            userInfo.setNickname(loginInfo.data.nickname);
            userInfo.setToken(loginInfo.data.token);
            userInfo.setTimestamp(loginInfo.data.timestamp);
            userInfo.setCompanyID(loginInfo.data.companyID);
            userInfo.setAccount(loginInfo.data.account);
            userInfo.setExclusiveConf(loginInfo.data.exclusiveConf);
            // stServer is joined with "/" only for V3 domains; otherwise it stays unset on the
            // UserInfo.
            if (StringUtil.isV3Service(domain)) {
                String str = StringUtil.getArrayStr(loginInfo.data.stServer, "/");
                userInfo.setStServer(str);
            }
        }
        return userInfo;
    }

    public static void getMobileLoginParam(HashMap<String, String> param, String account, String password, String type, String loginType, String adDomain) {
        // For loginType "0", loginType and adDomain are sent, the account is fixed to 16
        // characters, and the password is SM4-CBC encrypted with a key newly created on each call.
        // Any other loginType, including null or empty, sends an MD5 hash of the password and no
        // loginType.
        if (!StringUtil.isEmptyOrNull(loginType) && loginType.equals("0")) {
            setKeyValue(param, "type", setValue(type));
            setKeyValue(param, "loginType", loginType);
            setKeyValue(param, "adDomain", setValue(adDomain));
            setKeyValue(param, "account", setAccountLen(account));
            String key = SM4Utils.createSM4Key();
            String sm4 = SM4Utils.encryptCBC(password, key);
            setKeyValue(param, "pwd", sm4);
        } else {
            setKeyValue(param, "type", setValue(type));
            setKeyValue(param, "account", setValue(account));
            setKeyValue(param, "pwd", setValue(MD5.getMD5Str(password)));
        }
    }

    /**
     * Normalises the account to exactly 16 characters. Null or empty gives "", longer input keeps
     * its first 16 characters, and shorter input is left-padded with spaces. For example, "alice"
     * (5 characters) becomes 11 spaces followed by "alice".
     */
    private static String setAccountLen(String account) {
        String res = "";
        if (TextUtils.isEmpty(account)) {
            return res;
        } else if (account.length() == 16) {
            res = account;
        } else if (account.length() > 16) {
            res = account.substring(0, 16);
        } else if (account.length() < 16) {
            int x = 16 - account.length();
            for (int i = 0; i < x; i++) {
                res += " ";
            }
            res += account;
        }
        return res;
    }

    /**
     * The password is sent as given here, not hashed as in the MD5 login branch.
     */
    public static void getMobileRegisterParam(HashMap<String, String> param, String phone, String nickname, String password, String useIM) {
        setKeyValue(param, "phone", setValue(phone));
        setKeyValue(param, "nickname", setValue(nickname));
        setKeyValue(param, "pwd", setValue(password));
        setKeyValue(param, "useIM", setValue(useIM));
    }

    /**
     * Copies only the nickname and suid, and, like getLoginInfo, requires data to be non-null when
     * the bean is non-null.
     */
    public static UserInfo getRegisterInfo(RegisterBean loginInfo) {
        UserInfo userInfo = null;
        if (loginInfo != null) {
            userInfo = new UserInfo();
            userInfo.setNickname(loginInfo.data.nickName);
            userInfo.setSuid(loginInfo.data.suid);
        }
        return userInfo;
    }

    /**
     * A null info sends all six fields as "". A non-null info whose getters return null drops
     * those keys, because setKeyValue skips null values.
     */
    public static void getUboxLoginParam(HashMap<String, String> param, AuthInfo info) {
        String type = "";
        String uuid = "";
        String macAddr = "";
        String cpuNo = "";
        String diskNo = "";
        String corporationCode = "";
        if (info != null) {
            type = info.getType();
            uuid = info.getUuid();
            macAddr = info.getMacAddr();
            cpuNo = info.getCpuNo();
            diskNo = info.getDiskNo();
            corporationCode = info.getCorporationCode();
        }
        setKeyValue(param, "type", type);
        setKeyValue(param, "option.cpuNo", cpuNo);
        setKeyValue(param, "option.diskNo", diskNo);
        setKeyValue(param, "option.macAddr", macAddr);
        setKeyValue(param, "option.uuid", uuid);
        setKeyValue(param, "corporationCode", corporationCode);
    }

    public static void getUboxRegisterParam(HashMap<String, String> param, String cpuNo, String driverCode, String macAddress, String serialNo, String nickname, String corporationCode, String domain) {
        setKeyValue(param, "cpuNo", cpuNo);
        setKeyValue(param, "diskNo", driverCode);
        setKeyValue(param, "macAddr", macAddress);
        setKeyValue(param, "uuid", serialNo);
        setKeyValue(param, "corporationCode", corporationCode);
        // The nickname key is spelled "nickname" for V3 domains and "nickName" otherwise.
        if (StringUtil.isV3Service(domain)) {
            setKeyValue(param, "nickname", nickname);
        } else {
            setKeyValue(param, "nickName", nickname);
        }
    }

    public static void getUboxUpdateUserParam(HashMap<String, String> param, String token, String nickname) {
        setKeyValue(param, "token", setValue(token));
        setKeyValue(param, "nickname", nickname);
    }

    public static void getUboxUpdateConferenceParam(HashMap<String, String> param, String token, String appId, String confType) {
        setKeyValue(param, "token", setValue(token));
        // The appId argument is sent unwrapped as thirdConfId, so null leaves that key out.
        setKeyValue(param, "thirdConfId", appId);
        setKeyValue(param, "confCategory", setValue(confType));
    }

    public static void getUpdateConferenceParam(HashMap<String, String> param, String token, String appId, String extraId, String confType, String confName) {
        setKeyValue(param, "token", setValue(token));
        setKeyValue(param, "appId", setValue(appId));
        // thirdConfId and confName are added only when non-empty, so an earlier value under those
        // keys in the map is kept.
        if (!StringUtil.isEmptyOrNull(extraId)) {
            setKeyValue(param, "thirdConfId", extraId);
        }
        setKeyValue(param, "confCategory", setValue(confType));
        if (!StringUtil.isEmptyOrNull(confName)) {
            setKeyValue(param, "confName", setValue(confName));
        }
    }


    /**
     * Skips silently on any null; an existing key is overwritten.
     */
    private static void setKeyValue(HashMap<String, String> param, String key, String value) {
        if (param != null && key != null && value != null) {
            param.put(key, value);
        }
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so the result is never null.
     */
    private static String setValue(String value) {
        return TextUtils.isEmpty(value) ? "" : value;
    }
}
