/*
 * Reports a live-stream watch record to the server. getLivingRecord has
 * HttpLivingServiceImplFactory fill a parameter map, logs a query-string form of that map, then
 * posts the same map as form parameters to service + "/live/terWatchIt". The asynchronous reply is
 * turned into either a RouterCallBack result or a RouterError. init stores the context that a
 * successful reply hands back, so before init that argument is null; handerMessage does nothing.
 */
package org.fenratia.huijian.business.srliving.service;

import android.content.Context;

import com.fenratia.drouter.annotation.Route;
import com.fenratia.srpaas.base.util.log.SRLog;
import com.fenratia.srpaas.common.http.okhttp.OkHttpUtils;
import com.fenratia.srpaas.common.http.okhttp.callback.GenericsCallback;
import com.fenratia.srpaas.common.http.okhttp.callback.JsonGenericsSerializator;

import java.util.HashMap;

import okhttp3.Call;

import org.fenratia.huijian.business.srliving.bean.LivingRecordBean;
import org.fenratia.huijian.business.srliving.util.HttpLivingServiceImplFactory;
import org.fenratia.huijian.hd.basemodule.callback.RouterCallBack;
import org.fenratia.huijian.hd.basemodule.callback.RouterError;
import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.modules.srbusiness.srlivingbusiness.service.ISRLivingBusinessService;
import org.fenratia.huijian.hd.basemodule.modules.srbusiness.srloginbusiness.contant.SRLoginBusinessConfigure;

@Route(path = "/srbusiness/srliving/service")
public class SRLivingBusinessServiceImpl implements ISRLivingBusinessService {
    SRLog log = new SRLog(SRLivingBusinessServiceImpl.class.getName(), BaseAppConfigure.LOG_LEVE);
    /**
     * Set only by init and passed unchanged to onRouterCallBackResult on success.
     */
    private Context mContext;

    @Override
    public void init(Context context) {
        mContext = context;
    }

    @Override
    public void handerMessage(String action, String msg) {
    }

    @Override
    public void getLivingRecord(String service, String appId, String token, String confId, String liveId, String clientType, final RouterCallBack callback) {
        log.E("getLivingRecord....appId:" + appId + "  domain:" + service + "  confId:" + confId + " liveId: " + liveId + " clientType: " + clientType);

        HashMap<String, String> param = new HashMap<String, String>();
        HttpLivingServiceImplFactory.getLivingRecordParam(param, service, appId, token, confId, liveId, clientType);
        // The url string is built only for logging; the request below sends the map as form
        // parameters instead.
        String url = "";
        try {
            url = service + "/live/terWatchIt?";
            // count starts at the map size, so only the first key gets no leading "&". For
            // example, keys a=1 and b=2 give "a=1", then "&b=2", logging
            // service/live/terWatchIt?a=1&b=2. Values are not URL-encoded.
            int count = param.size();
            for (String key : param.keySet()) {
                log.E("观看直播记录 count:" + count + " key= " + key + " and value= " + param.get(key));
                if (count == param.size()) {
                    url += key + "=" + param.get(key);
                } else {
                    url += "&" + key + "=" + param.get(key);
                }
                count--;
            }
            log.E("观看直播记录：utl:::" + url);
            // The post is asynchronous, so getLivingRecord returns before either callback method
            // runs, and the callback is always answered from there.
            OkHttpUtils.post().url(service + "/live/terWatchIt").params(param).build()
                    .execute(new GenericsCallback<LivingRecordBean>(new JsonGenericsSerializator()) {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // A transport failure maps to code 2 with the exception's message.
                            callback.onRouterCallBackError(new RouterError(2, e.getMessage()));
                        }

                        @Override
                        public void onResponse(LivingRecordBean response, int id) {
                            log.E("HttpLivingServiceImplFactory.....getLivingRecord=" + (response != null ? response.errorCode : null));
                            // A null parsed bean maps to code 100.
                            if (response == null) {
                                callback.onRouterCallBackError(new RouterError(100, "直播记录失败"));
                            } else {
                                // A null code counts as success; only a non-null code that differs
                                // from HTTP_SUCCESS_CODE is treated as an error.
                                if (response.code != null && !response.code.equals(SRLoginBusinessConfigure.HttpCode.HTTP_SUCCESS_CODE)) {
                                    try {
                                        // errorCode takes precedence over code when present, and
                                        // either is parsed as an integer. For example, code "500"
                                        // with a null errorCode gives RouterError(500, "").
                                        if (response.errorCode == null) {
                                            callback.onRouterCallBackError(new RouterError(Integer.valueOf(response.code), ""));
                                        } else {
                                            callback.onRouterCallBackError(new RouterError(Integer.valueOf(response.errorCode), ""));
                                        }
                                    } catch (NumberFormatException e) {
                                        // A non-numeric code or errorCode is reported as 102
                                        // instead of escaping the callback.
                                        callback.onRouterCallBackError(new RouterError(102, "服务器字段错误"));
                                        e.printStackTrace();
                                    }
                                    // Without this return the success callback would also fire
                                    // after an error.
                                    return;
                                }
                                // Success always reports 200 and true; nothing from the response
                                // body is passed on.
                                callback.onRouterCallBackResult(mContext, 200, true);
                            }
                        }
                    });
        } catch (Exception e) {
            // Catches failures thrown while the request is built or enqueued, not those arriving
            // later through the callback.
            callback.onRouterCallBackError(new RouterError(102, e.getMessage()));
            e.printStackTrace();
        }
    }
}
