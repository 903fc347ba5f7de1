/*
 * Process-wide singleton that turns incoming messages into MessageEvent posts on the default
 * EventBus. JSON text goes through handJsonMessage: its endpoint is extracted, matched against a
 * fixed set of namespaces, and posted with the handle of the matching namespace. The
 * handMessageEvent overloads instead always post under the sr:huijian:event:message handle, with
 * one typed payload each. No state is kept between calls apart from the instance itself.
 */
package org.fenratia.huijian.hd.basemodule.handler;

import com.fenratia.srpaas.base.util.log.SRLog;

import org.greenrobot.eventbus.EventBus;
import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.event.MessageEvent;
import org.fenratia.huijian.hd.basemodule.util.StringUtil;
import org.fenratia.huijian.hd.basemodule.util.ToolsUtil;

public class EventBusHander {
    private SRLog log = new SRLog(EventBusHander.class.getName(), BaseAppConfigure.LOG_LEVE);

    /**
     * Volatile so that the double-checked locking in getInstance never hands out a partly built
     * instance to another thread.
     */
    private static volatile EventBusHander intatnce;

    public static EventBusHander getInstance() {
        if (intatnce == null) {
            synchronized (EventBusHander.class) {
                if (intatnce == null) {
                    intatnce = new EventBusHander();
                }
            }
        }
        return intatnce;
    }


    /**
     * Null, empty and non-JSON input are dropped without posting anything. Valid JSON is forwarded
     * whole as the event message, together with the endpoint read from it.
     */
    public void handJsonMessage(String message) {
        if (message != null) {
            if (!message.equals("")) {
                if (ToolsUtil.isJson(message)) {
                    setNameSpaceEndpoint(ToolsUtil.getEndPoint(message), message, 0);
                }
            }
        }
    }

    public void handMessageEvent(String cEndpoint, String message) {
        MessageEvent messageEvent = new MessageEvent();
        messageEvent.setHandle("sr:huijian:event:message");

        // An empty or null endpoint is not set, so subscribers see a null endpoint rather than an
        // empty one.
        if (!StringUtil.isEmptyOrNull(cEndpoint)) {
            messageEvent.setEndpoint(cEndpoint);
        }

        if (!StringUtil.isEmptyOrNull(message)) {
            messageEvent.setMessage(message);
        }
        // The event goes out even if both endpoint and message were empty. Subscribers then
        // receive an event carrying only the handle.
        EventBus.getDefault().post(messageEvent);
    }

    public void handMessageEvent(String cEndpoint, boolean messageBoolean) {
        MessageEvent messageEvent = new MessageEvent();
        messageEvent.setHandle("sr:huijian:event:message");

        if (!StringUtil.isEmptyOrNull(cEndpoint)) {
            messageEvent.setEndpoint(cEndpoint);
        }
        messageEvent.setMessageBoolean(messageBoolean);
        EventBus.getDefault().post(messageEvent);
    }

    public void handMessageEvent(String cEndpoint, int messageInt) {
        MessageEvent messageEvent = new MessageEvent();
        messageEvent.setHandle("sr:huijian:event:message");

        if (!StringUtil.isEmptyOrNull(cEndpoint)) {
            messageEvent.setEndpoint(cEndpoint);
        }
        messageEvent.setMessageInt(messageInt);
        EventBus.getDefault().post(messageEvent);
    }

    public void handMessageEvent(String cEndpoint, Object object) {
        MessageEvent messageEvent = new MessageEvent();
        messageEvent.setHandle("sr:huijian:event:message");

        if (!StringUtil.isEmptyOrNull(cEndpoint)) {
            messageEvent.setEndpoint(cEndpoint);
        }
        if (object != null) {
            messageEvent.setObject(object);
        }
        EventBus.getDefault().post(messageEvent);
    }

    /**
     * Strips the namespace prefix from the endpoint and posts the message with the matching handle.
     *
     * @param endPoint
     * @param message
     */
    private void setNameSpaceEndpoint(String endPoint, String message, int type) {
        // Starts as the layout namespace, so the layout branch below keeps this handle without
        // assigning it.
        String handle = "sr:rmessage:endpoint:rtcvideo:layout:";
        String noNamePoint = "";
        if (!StringUtil.isEmptyOrNull(endPoint)) {
            // The checks use case-sensitive contains and run in this order, so the first match
            // wins. This is the only prefix written with capital letters.
            if (endPoint.contains("Sr:RMessage:EndPoint:srapp:")) {
                String nameSpace = "Sr:RMessage:EndPoint:srapp:";
                noNamePoint = ToolsUtil.getNoNameSpaceEndPoint(nameSpace, endPoint);
                handle = nameSpace;
            } else if (endPoint.contains("sr:rmessage:endpoint:srwebsocket:")) {
                String nameSpace = "sr:rmessage:endpoint:srwebsocket:";
                noNamePoint = ToolsUtil.getNoNameSpaceEndPoint(nameSpace, endPoint);
                handle = nameSpace;
            } else if (endPoint.contains("sr:rmessage:endpoint:rtcvideo:extender:")) {
                String nameSpace = "sr:rmessage:endpoint:rtcvideo:extender:";
                noNamePoint = ToolsUtil.getNoNameSpaceEndPoint(nameSpace, endPoint);
                handle = nameSpace;
            } else if (endPoint.contains("sr:rmessage:endpoint:rtcvideo:layout:")) {
                String nameSpace = "sr:rmessage:endpoint:rtcvideo:layout:";
                noNamePoint = ToolsUtil.getNoNameSpaceEndPoint(nameSpace, endPoint);
            } else if (endPoint.contains("action:conference:")) {
                String nameSpace = "action:conference:";
                noNamePoint = ToolsUtil.getNoNameSpaceEndPoint(nameSpace, endPoint);

                log.E("nameSpace: action:conference: noNamePoint: " + noNamePoint);
                handle = nameSpace;
            } else if (endPoint.contains("conferences:")) {
                String nameSpace = "conferences:";
                noNamePoint = ToolsUtil.getNoNameSpaceEndPoint(nameSpace, endPoint);
                log.E("nameSpace: action:conference: noNamePoint: " + noNamePoint);
                handle = "action:conference:";
            } else if (endPoint.contains("action:device:")) {
                String nameSpace = "action:device:";
                noNamePoint = ToolsUtil.getNoNameSpaceEndPoint(nameSpace, endPoint);
                handle = nameSpace;
            } else {
                handle = "default_endpoint";
            }
        } else {
            handle = "default_endpoint";
        }
        // The raw JSON is posted as the message, and the endpoint is whatever
        // ToolsUtil.getNoNameSpaceEndPoint returned for the matched namespace.
        MessageEvent messageEvent = new MessageEvent();
        messageEvent.setHandle(handle);
        messageEvent.setEndpoint(noNamePoint);
        messageEvent.setMessage(message);
        EventBus.getDefault().post(messageEvent);
    }
}
