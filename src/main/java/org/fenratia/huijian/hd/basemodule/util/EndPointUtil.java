/*
 * Builds and unpacks the JSON envelopes exchanged with endpoints: each message has a header
 * carrying endpoint, action, from and to, plus a data part. The getRequestData forms serialize a
 * payload, fill the one shared RequestEntry with a header from setHeader, and return its JSON.
 * getResponseData does the same with a fresh ResponseEntry, action 3 and a ResultEntry. The
 * get...Endpoint methods build endpoint names by prefixing a module string. getHeader and getData
 * read the header and data parts back out of a received message string.
 */
package org.fenratia.huijian.hd.basemodule.util;

import com.fenratia.srpaas.base.util.log.SRLog;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.entry.Header;
import org.fenratia.huijian.hd.basemodule.entry.RequestEntry;
import org.fenratia.huijian.hd.basemodule.entry.ResponseEntry;
import org.fenratia.huijian.hd.basemodule.entry.ResultEntry;

public class EndPointUtil {
    static SRLog log = new SRLog(EndPointUtil.class.getName(), BaseAppConfigure.LOG_LEVE);
    /**
     * requestEntry is created once and then overwritten by each getRequestData call; every call
     * returns its own JSON string, so strings returned earlier are unaffected.
     */
    private static String data = "";
    private static RequestEntry requestEntry = null;
    private static ResultEntry resultEntry = null;

    /**
     * @param Endpoint
     * @param dataObject
     * @return
     */
    public static String getRequestData(String Endpoint, Object dataObject, int action) {
        data = "";
        if (dataObject != null) {
            // The payload is turned into JSON text first, and that text becomes the data part; a
            // null payload gives an empty string.
            data = GsonUtil.gsonString(dataObject);
        }
        if (requestEntry == null)
            requestEntry = new RequestEntry();
        requestEntry.setHeader(setHeader(Endpoint, action, "", ""));
        requestEntry.setData(data);
        return GsonUtil.gsonString(requestEntry);
    }

    // action 参数不参与请求头，请求头的 action 固定为 0
    public static String getRequestData(String Endpoint, Object dataObject, int action, String from, String to) {
        data = "";
        if (dataObject != null) {
            data = GsonUtil.gsonString(dataObject);
        }
        if (requestEntry == null)
            requestEntry = new RequestEntry();
        // from and to replace the defaults from setHeader whenever they are non-empty.
        requestEntry.setHeader(setHeader(Endpoint, 0, from, to));
        requestEntry.setData(data);
        return GsonUtil.gsonString(requestEntry);
    }

    public static String getRequestData(String Endpoint, String data, int action) {
        if (requestEntry == null)
            requestEntry = new RequestEntry();
        requestEntry.setHeader(setHeader(Endpoint, action, "", ""));
        // Here data is stored exactly as given, with no conversion and no null-to-empty step.
        requestEntry.setData(data);
        return GsonUtil.gsonString(requestEntry);
    }

    /**
     * @param Endpoint
     * @param data
     * @param resultEntry
     * @return
     */
    public static String getResponseData(String Endpoint, String data, ResultEntry resultEntry) {
        ResponseEntry responseEntry = new ResponseEntry();
        // Every response header built here carries action 3.
        responseEntry.setHeader(setHeader(Endpoint, 3, "", ""));
        responseEntry.setData(data);
        responseEntry.setResult(resultEntry);
        return GsonUtil.gsonString(responseEntry);
    }

    public static ResultEntry getResultEntry() {
        if (resultEntry == null) {
            // One ResultEntry is shared and reset to 200 and success on every call, so a caller
            // that edits it changes what every other holder of it sees.
            resultEntry = new ResultEntry();
        }
        resultEntry.setCode(200);
        resultEntry.setDes("success");
        return resultEntry;
    }

    /**
     * 会议模块业务
     *
     * @param str
     * @return
     */
    public static String getConferenceModuleEndpoint(String str) {
        String moduleName = "conferences:";
        // e.g. getConferenceModuleEndpoint("join") returns "conferences:join"; the other
        // get...Endpoint methods differ only in their prefix.
        return moduleName + str;
    }

    /**
     * 初始化模块业务
     *
     * @param str
     * @return
     */
    public static String getSRInitModuleEndpoint(String str) {
        String moduleName = "sr:rmessage:endpoint:rtcvideo:extender:";
        return moduleName + str;
    }

    /**
     * 设备模块业务
     *
     * @param str
     * @return
     */
    public static String getSRDeviceEndpoint(String str) {
        String moduleName = "action:device:";
        return moduleName + str;
    }


    /**
     * 配置/App
     *
     * @param str
     * @return
     */
    public static String getSRAppModuleEndpoint(String str) {
        String moduleName = "Sr:RMessage:EndPoint:srapp:";
        return moduleName + str;
    }

    /**
     * 配置/视频
     *
     * @param str
     * @return
     */
    public static String getSRVideoModuleEndpoint(String str) {
        String moduleName = "action:conference:";
        return moduleName + str;
    }

    /**
     * 配置/布局
     *
     * @param str
     * @return
     */
    public static String getSRLayoutEndpoint(String str) {
        String moduleName = "sr:rmessage:endpoint:rtcvideo:layout:";
        return moduleName + str;
    }

    /**
     * 配置/WebSocket
     *
     * @param str
     * @return
     */
    public static String getSRWebSocketModuleEndpoint(String str) {
        String moduleName = "sr:rmessage:endpoint:srwebsocket:";
        return moduleName + str;
    }

    /**
     * 通讯段,相关信息
     *
     * @param Endpoint
     * @param actio
     * @return
     */
    public static Header setHeader(String Endpoint, int actio, String from, String to) {
        Header head = new Header();
        // An empty or null endpoint leaves the header's endpoint unset.
        if (!StringUtil.isEmptyOrNull(Endpoint))
            head.setEndpoint(Endpoint);
        head.setAction(actio);
        // An empty or null from or to falls back to a fixed client value.
        if (StringUtil.isEmptyOrNull(from)) {
            head.setFrom("client:android");
        } else {
            head.setFrom(from);
        }
        if (StringUtil.isEmptyOrNull(to)) {
            head.setTo("client:7A");
        } else {
            head.setTo(to);
        }
        return head;
    }

    /**
     * 通讯端,相关信息
     *
     * @param json
     * @return
     */
    public static Header getHeader(String json) {
        if (json == null) return null;
        try {
            JsonParser parser = new JsonParser();
            // Malformed input, or JSON that is not an object, throws here; like a missing header
            // key, that ends in null.
            JsonObject object = parser.parse(json).getAsJsonObject();
            if (object.has("header")) {
                JsonElement element = object.get("header");
                // The header object is serialized back to text and parsed into a Header, so it
                // also passes through GsonUtil.cleanErrorCode.
                if (element != null)
                    return GsonUtil.gsonToBean((element.toString()), Header.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String getData(String json) {
        if (json == null) return null;
        // Starts empty, so a message without a data key gives an empty string, while null input
        // gives null.
        String packageStr = "";
        try {
            JsonParser parser = new JsonParser();
            JsonObject object = parser.parse(json).getAsJsonObject();
            if (object.has("data")) {
                // toString gives the element's JSON text, so a string value keeps its quotes and
                // escapes and an object keeps its braces.
                JsonElement element = object.get("data");
                if (element != null)
                    packageStr = element.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (!StringUtil.isEmptyOrNull(packageStr)) {
            // Only non-empty text is passed to ToolsUtil.stringToJsonStr.
            packageStr = ToolsUtil.stringToJsonStr(packageStr);
        }
        return packageStr;
    }
}
