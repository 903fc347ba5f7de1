/*
 * Fills the parameter maps of the meeting requests and unwraps their replies. Callers pass a
 * HashMap, and each method adds to it in place; the base parameters come from the login factory,
 * the others from the per-call methods. A value is put only when the map, the key and the value
 * are non-null. setValue turns null into an empty string, so a required key is still put, as "",
 * when its value is missing.
 */
package org.fenratia.huijian.business.srmeeting.util;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.fenratia.huijian.business.srlogin.util.HttpServiceImplFactory;
import org.fenratia.huijian.hd.basemodule.util.StringUtil;
import org.fenratia.srpaas.entry.ConferenceInfo;
import org.fenratia.srpaas.entry.MeetDetailInfo;
import org.fenratia.srpaas.http.bean.MeetDetailInfoBean;
import org.fenratia.srpaas.http.bean.MeetingListBean;

/**
 * Builds the request parameters of the meeting calls (/conference/get, /conference/haspwd,
 * /conference/list) and takes their answers apart.
 */
public class HttpMeetingServiceImplFactory {

    public static void getBaseParam(HashMap<String, String> param, String appId, String secretKey) {
        HttpServiceImplFactory.getBaseParam(param, appId, secretKey);
    }

    /**
     * companyID is added only for a v3 server with a non-empty company id.
     */
    public static void getBaseParam(HashMap<String, String> param, String appId, String secretKey, String companyId, String domain) {
        HttpServiceImplFactory.getBaseParam(param, appId, secretKey, companyId, domain);
    }

    /**
     * Only token and confId are put; each is sent as "" when null or empty.
     */
    public static void getMeetingDetailParam(HashMap<String, String> param, String appId, String secretKey, String token, String confId, String companyId) {
        setKeyValue(param, "token", setValue(token));
        setKeyValue(param, "confId", setValue(confId));
    }

    /**
     * Token is always sent, empty if missing; confId, thirdConfId and companyID are each left out
     * when null or empty, so the server sees only the ids given.
     */
    public static void getMeetingHasPwdParam(HashMap<String, String> param, String appId, String secretKey, String token, String confId, String thirdConfId, String companyId) {
        setKeyValue(param, "token", setValue(token));
        if (!StringUtil.isEmptyOrNull(confId)) {
            setKeyValue(param, "confId", confId);
        }
        if (!StringUtil.isEmptyOrNull(thirdConfId)) {
            setKeyValue(param, "thirdConfId", thirdConfId);
        }
        if (!StringUtil.isEmptyOrNull(companyId)) {
            setKeyValue(param, "companyID", companyId);
        }
    }

    public static void getMeetingListParam(HashMap<String, String> param, String appId, String secretKey, String token, String currentPage, String pageSize) {
        setKeyValue(param, "token", setValue(token));
        setKeyValue(param, "currentPage", setValue(currentPage));
        setKeyValue(param, "pageSize", setValue(pageSize));
    }

    public static MeetDetailInfo setMeetDetailInfo(MeetDetailInfoBean bean) {
        return bean == null ? null : bean.data;
    }

    public static List<ConferenceInfo> setMeetingList(MeetingListBean bean) {
        // A missing bean, data or list gives a new empty list, so callers can iterate without null
        // checks.
        if (bean == null || bean.data == null || bean.data.list == null) {
            return new ArrayList<>();
        }
        return bean.data.list;
    }

    private static void setKeyValue(HashMap<String, String> param, String key, String value) {
        if (param != null && key != null && value != null) {
            param.put(key, value);
        }
    }

    private static String setValue(String value) {
        // Null and "" both give "", so setKeyValue never skips a key that goes through here.
        return TextUtils.isEmpty(value) ? "" : value;
    }
}
