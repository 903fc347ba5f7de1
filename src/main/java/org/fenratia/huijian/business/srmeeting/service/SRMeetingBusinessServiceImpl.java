/*
 * Implements the routed meeting service with three server calls: meeting detail, whether a meeting
 * has a password, and the meeting list. Each call fills a parameter map through
 * HttpMeetingServiceImplFactory, logs the target URL with every value masked, posts the map with
 * OkHttpUtils, and turns the parsed JSON reply into a RouterCallBack error or result. Errors use
 * code 2 for a failed request, 100 for a missing body or data, 102 for a non-numeric server code
 * or an exception during setup, and otherwise the server's own code. init supplies the context
 * passed with each result; until it runs, that context is null.
 */
package org.fenratia.huijian.business.srmeeting.service;

import android.content.Context;

import com.fenratia.drouter.annotation.Route;
import com.fenratia.srpaas.base.util.log.SRLog;
import com.fenratia.srpaas.common.http.okhttp.OkHttpUtils;
import com.fenratia.srpaas.common.http.okhttp.callback.GenericsCallback;
import com.fenratia.srpaas.common.http.okhttp.callback.JsonGenericsSerializator;

import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

import org.fenratia.huijian.business.srmeeting.util.HttpMeetingServiceImplFactory;
import org.fenratia.huijian.hd.basemodule.callback.RouterCallBack;
import org.fenratia.huijian.hd.basemodule.callback.RouterError;
import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.entry.srmeeting.MeetingHasPwdBean;
import org.fenratia.huijian.hd.basemodule.modules.srbusiness.srloginbusiness.contant.SRLoginBusinessConfigure;
import org.fenratia.huijian.hd.basemodule.modules.srbusiness.srmeetingbusiness.contant.SRMeetingBusinessConfigure;
import org.fenratia.huijian.hd.basemodule.modules.srbusiness.srmeetingbusiness.service.ISRMeetingBusinessService;
import org.fenratia.srpaas.entry.ConferenceInfo;
import org.fenratia.srpaas.entry.MeetDetailInfo;
import org.fenratia.srpaas.http.bean.MeetDetailInfoBean;
import org.fenratia.srpaas.http.bean.MeetingListBean;

@Route(path = "/srbusiness/srmeeting/service")
public class SRMeetingBusinessServiceImpl implements ISRMeetingBusinessService {
    /**
     * Set only by init and passed as the first argument of every successful result.
     */
    private Context mContext;
    SRLog log = new SRLog(SRMeetingBusinessServiceImpl.class.getName(), BaseAppConfigure.LOG_LEVE);

    @Override
    public void handerMessage(String message, String error) {

    }

    @Override
    public void getMeetDetailInfo(String domain, String keyid, String keysecret, String phone, String confId, final String companyId, final RouterCallBack callback) {
        // The secret key and token are masked here; the other values are logged as given.
        log.E("getMeetDetailInfo...." + "appId:" + keyid + "    secretKey:***" + "  token:***" + "  domain:" + domain + "  thirdConfId:" + confId + " companyId: " + companyId);
        HashMap<String, String> map = new HashMap<>();
        // Unlike the other two calls, the base parameters here also take companyId and domain.
        HttpMeetingServiceImplFactory.getBaseParam(map, keyid, keysecret, companyId, domain);
        HttpMeetingServiceImplFactory.getMeetingDetailParam(map, keyid, keysecret, phone, confId, companyId);
        try {
            String url = domain + "/conference/get" + "?";
            // size counts down from map.size(), so only the first key is written without a leading
            // '&'. For keys a=1 and b=2 the log shows ".../conference/get?a=***&b=***". The key order
            // follows HashMap iteration and is not fixed.
            int size = map.size();
            for (String key : map.keySet()) {
                log.E("会议详情 count:" + size + " key= " + key + " and value= "
                        + "***");
                if (size == map.size()) {
                    url = url + key + "=***";
                } else {
                    url = url + "&" + key + "=***";
                }
                size--;
            }
            log.E("会议详情：utl:::" + url);
            // The request goes to the bare path, without the query string built above. The map is
            // sent as the request parameters, so the logged URL serves only the log.
            OkHttpUtils.post().url(domain + "/conference/get")
                    .params(map)
                    .build().execute(new GenericsCallback<MeetDetailInfoBean>(new JsonGenericsSerializator()) {
                @Override
                public void onError(Call call, Exception e, int i) {
                    // Transport failures use code 2, which keeps them apart from the 100 and 102
                    // codes used for bad replies.
                    callback.onRouterCallBackError(new RouterError(2, e.getMessage()));
                }

                @Override
                public void onResponse(MeetDetailInfoBean o, int i) {
                    log.E("HttpMeetingServiceImpl.....MeetingDetailInfo=" + (o == null ? null : o.errorCode));
                    if (o == null) {
                        callback.onRouterCallBackError(new RouterError(100, "获取会议信息失败"));
                        return;
                    }

                    // A null code falls through to the success branch. A non-success code reports
                    // errorCode when present, else code, parsed as an integer. For example, code
                    // "500" with errorCode null gives RouterError(500, ""), while errorCode "E1"
                    // fails parsing and gives 102.
                    String code = o.code;
                    // The success code here comes from SRLoginBusinessConfigure, while the other
                    // two calls compare against SRMeetingBusinessConfigure.
                    if (code != null && !code.equals(SRLoginBusinessConfigure.HttpCode.HTTP_SUCCESS_CODE)) {
                        try {
                            if(o.errorCode == null){
                                callback.onRouterCallBackError(new RouterError(Integer.valueOf(code), ""));
                            } else {
                                callback.onRouterCallBackError(new RouterError(Integer.valueOf(o.errorCode), ""));
                            }
                        } catch (NumberFormatException e) {
                            callback.onRouterCallBackError(new RouterError(102, "服务器字段错误"));
                            e.printStackTrace();
                        }
                        return;
                    } else {
                        // A success reply without data is treated like a missing body and reported
                        // as code 100.
                        if (o.data == null) {
                            callback.onRouterCallBackError(new RouterError(100, "获取会议信息失败"));
                            return;
                        }
                        // Only with a non-null body and data does the factory map the reply to a
                        // MeetDetailInfo, which is sent with code 200.
                        MeetDetailInfo userInfo = HttpMeetingServiceImplFactory.setMeetDetailInfo(o);
                        callback.onRouterCallBackResult(mContext, 200, userInfo);
                    }
                }
            });
        } catch (Exception e) {
            callback.onRouterCallBackError(new RouterError(102, e.getMessage()));
            e.printStackTrace();
        }
    }

    /**
     * Asks the server whether a conference needs a password and answers Boolean.TRUE or
     * Boolean.FALSE. Errors follow the same code scheme as the detail request.
     */
    @Override
    public void getMeetingHasPwd(String domain, String keyid, String keysecret, String phone, String confId,String thirdConfId, String companyId, final RouterCallBack callback) {
        log.E("getMeetingHasPwd...." + "appId:" + keyid + "    secretKey:***" + "  token:***" + "  domain:" + domain + "  confId:" + confId + " thirdConfId: " + thirdConfId);
        HashMap<String, String> map = new HashMap<>();
        // Only keyid and keysecret go into the base parameters here; companyId is passed only to
        // getMeetingHasPwdParam.
        HttpMeetingServiceImplFactory.getBaseParam(map, keyid, keysecret);
        HttpMeetingServiceImplFactory.getMeetingHasPwdParam(map, keyid, keysecret, phone, confId, thirdConfId, companyId);
        try {
            String url = domain + "/conference/haspwd" + "?";
            // Builds the masked URL the same way as in getMeetDetailInfo, for the log only.
            int size = map.size();
            for (String key : map.keySet()) {
                log.E("会议是否有密码 count:" + size + " key= " + key + " and value= "
                        + "***");
                if (size == map.size()) {
                    url = url + key + "=***";
                } else {
                    url = url + "&" + key + "=***";
                }
                size--;
            }
            log.E("会议是否有密码：utl:::" + url);
            OkHttpUtils.post().url(domain + "/conference/haspwd")
                    .params(map)
                    .build().execute(new GenericsCallback<MeetingHasPwdBean>(new JsonGenericsSerializator()) {
                @Override
                public void onError(Call call, Exception e, int i) {
                    callback.onRouterCallBackError(new RouterError(2, e.getMessage()));
                }

                @Override
                public void onResponse(MeetingHasPwdBean o, int i) {
                    // The body is null-checked inline, so logging a missing reply does not
                    // dereference it.
                    log.E("HttpMeetingServiceImpl.....getMeetingHasPwd=" + (o == null ? null : o.getHasPwd()));
                    if (o == null) {
                        callback.onRouterCallBackError(new RouterError(100, "获取会议信息失败"));
                        return;
                    }

                    String code = o.getCode();
                    // As in the detail call, a null code counts as success, and a non-success code
                    // prefers getErrorCode over getCode.
                    if (code != null && !code.equals(SRMeetingBusinessConfigure.HttpCode.HTTP_SUCCESS_CODE)) {
                        try {
                            if(o.getErrorCode() == null){
                                callback.onRouterCallBackError(new RouterError(Integer.valueOf(code), ""));
                            } else {
                                callback.onRouterCallBackError(new RouterError(Integer.valueOf(o.getErrorCode()), ""));
                            }
                        } catch (NumberFormatException e) {
                            callback.onRouterCallBackError(new RouterError(102, "服务器字段错误"));
                            e.printStackTrace();
                        }
                        return;
                    } else {
                        // Only a hasPwd of exactly 1 yields TRUE; 0 or any other value yields
                        // FALSE. No data check comes first, unlike the other two calls.
                        if (o.getHasPwd() == 1) {
                            callback.onRouterCallBackResult(mContext, 200, Boolean.TRUE);
                        } else {
                            callback.onRouterCallBackResult(mContext, 200, Boolean.FALSE);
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
     * Fetches one page of conferences; currentPage and pageSize are passed as strings into the
     * parameter map.
     */
    @Override
    public void getMeetingList(String domain, String keyid, String keysecret, String phone, String currentPage,
                               String pageSize, final RouterCallBack callback) {
        log.E("getMeetingList...." + "appId:" + keyid + "    secretKey:***" + "  token:***" + "  domain:" + domain + "  currentPage:" + currentPage + " pageSize: " + pageSize);
        HashMap<String, String> map = new HashMap<>();
        HttpMeetingServiceImplFactory.getBaseParam(map, keyid, keysecret);
        HttpMeetingServiceImplFactory.getMeetingListParam(map, keyid, keysecret, phone, currentPage, pageSize);
        try {
            String url = domain + "/conference/list" + "?";
            int size = map.size();
            for (String key : map.keySet()) {
                log.E("会议列表 count:" + size + " key= " + key + " and value= "
                        + "***");
                if (size == map.size()) {
                    url = url + key + "=***";
                } else {
                    url = url + "&" + key + "=***";
                }
                size--;
            }
            log.E("会议列表：utl:::" + url);
            // As with the other calls, the bare path is posted and the map carries the parameters.
            OkHttpUtils.post().url(domain + "/conference/list")
                    .params(map)
                    .build().execute(new GenericsCallback<MeetingListBean>(new JsonGenericsSerializator()) {
                @Override
                public void onError(Call call, Exception e, int i) {
                    callback.onRouterCallBackError(new RouterError(2, e.getMessage()));
                }

                @Override
                public void onResponse(MeetingListBean o, int i) {
                    // Logs the whole bean through its string form, so a missing reply is printed
                    // as "null" before the null check below.
                    log.E("HttpMeetingServiceImpl.....MeetingListInfo=" + o);
                    if (o == null) {
                        callback.onRouterCallBackError(new RouterError(100, "获取会议列表失败"));
                        return;
                    }

                    String code = o.code;
                    // Non-success codes become errors as in the detail call, and a null code goes
                    // on to the data check.
                    if (code != null && !code.equals(SRMeetingBusinessConfigure.HttpCode.HTTP_SUCCESS_CODE)) {
                        try {
                            if(o.errorCode == null){
                                callback.onRouterCallBackError(new RouterError(Integer.valueOf(code), ""));
                            } else {
                                callback.onRouterCallBackError(new RouterError(Integer.valueOf(o.errorCode), ""));
                            }
                        } catch (NumberFormatException e) {
                            callback.onRouterCallBackError(new RouterError(102, "服务器字段错误"));
                            e.printStackTrace();
                        }
                        return;
                    } else {
                        if (o.data == null) {
                            callback.onRouterCallBackError(new RouterError(100, "获取会议列表失败"));
                            return;
                        }
                        // The factory converts the reply into a List of ConferenceInfo, which is
                        // delivered with code 200.
                        List<ConferenceInfo> userInfo = HttpMeetingServiceImplFactory.setMeetingList(o);
                        callback.onRouterCallBackResult(mContext, 200, userInfo);
                    }
                }
            });
        } catch (Exception e) {
            // Setup exceptions are reported as 102, as in the other two calls.
            callback.onRouterCallBackError(new RouterError(102, e.getMessage()));
            e.printStackTrace();
        }

    }

    @Override
    public void init(Context context) {
        // Keeps the context for later results; calling init again replaces it for replies that
        // arrive afterward.
        this.mContext = context;
    }
}
