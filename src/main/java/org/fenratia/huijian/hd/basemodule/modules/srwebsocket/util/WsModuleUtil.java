/*
 * Opens a WebSocket connection by initialising the given service and then sending it a wsconnect
 * request built from host, port and pin.
 */
package org.fenratia.huijian.hd.basemodule.modules.srwebsocket.util;

import android.content.Context;

import com.fenratia.srpaas.base.util.log.SRLog;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.modules.srwebsocket.entry.RequestWebsocketEntry;
import org.fenratia.huijian.hd.basemodule.modules.srwebsocket.service.ISRWebSocketService;
import org.fenratia.huijian.hd.basemodule.util.EndPointUtil;
import org.fenratia.huijian.hd.basemodule.util.StringUtil;
import org.fenratia.pub.PubLogUtil;

public class WsModuleUtil {

    private final static String TAG=WsModuleUtil.class.getName();
    private static SRLog log = new SRLog(TAG, BaseAppConfigure.LOG_LEVE);


    /**
     * 服务器的 连接
     * @param ctx
     * @param service
     * @param host
     * @param port
     * @param pin
     */
    public static void connectWs(Context ctx, ISRWebSocketService service, String host, String port, String pin) {
        PubLogUtil.writeToFile(TAG,"WsModuleUtil....connectWs :"+service+" host: "+host+" port:"+port) ;
        // Does nothing when the service is null or the host is null or empty. Port and pin are not
        // checked and are passed through as given.
        if (service != null && !StringUtil.isEmptyOrNull(host)) {
            // init runs before handerMessage, so the service has its context before the connect
            // request reaches it.
            service.init(ctx);
            String endpoint = EndPointUtil.getSRWebSocketModuleEndpoint("wsconnect");
            // The same endpoint string is both embedded in the request data and passed as the
            // message key.
            String param = EndPointUtil.getRequestData(endpoint, new RequestWebsocketEntry(host, port, pin), 0);
            service.handerMessage(endpoint, param);
        }
    }
}
