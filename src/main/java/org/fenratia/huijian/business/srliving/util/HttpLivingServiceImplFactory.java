package org.fenratia.huijian.business.srliving.util;

import android.text.TextUtils;

import java.util.HashMap;

/**
 * Builds the request parameters of the live calls.
 */
public class HttpLivingServiceImplFactory {

    /**
     * The parameters of /live/terWatchIt on the server service: who (token, client type) watches
     * which meeting's live stream.
     */
    public static void getLivingRecordParam(HashMap<String, String> param, String service, String appId, String token,
                                            String confId, String liveId, String clientType) {
        setKeyValue(param, "appId", setValue(appId));
        setKeyValue(param, "token", setValue(token));
        setKeyValue(param, "confId", setValue(confId));
        setKeyValue(param, "liveId", setValue(liveId));
        setKeyValue(param, "clientType", setValue(clientType));
    }

    private static void setKeyValue(HashMap<String, String> param, String key, String value) {
        if (param != null && key != null && value != null) {
            param.put(key, value);
        }
    }

    private static String setValue(String value) {
        return TextUtils.isEmpty(value) ? "" : value;
    }
}
