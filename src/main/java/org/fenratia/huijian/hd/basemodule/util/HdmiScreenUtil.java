/*
 * Tracks how many screens are attached and which act as main and aux by reading a system property,
 * and tells a listener when an HDMI output broadcast arrives. registerScreenHdmi reads the current
 * state first, then registers a receiver whose onReceive rereads it through getHdmiScreenStatus
 * and calls the listener; unRegisterHdmi removes that receiver. getFunctions splits the property
 * value into key=value maps, and the parsed numbers go into the active, main and aux fields of the
 * one shared instance, which getDisplayScreen, getScreenMain and getScreenAux return. A separate
 * MediaRouter callback, added by registerMediaRouter for live audio routes, only logs route
 * events.
 */
package org.fenratia.huijian.hd.basemodule.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaRouter;
import android.view.Display;

import com.fenratia.srpaas.base.util.log.SRLog;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.listener.onHdmiScreenListener;
import org.fenratia.pub.PubLogUtil;

public class HdmiScreenUtil {

    private SRLog log=new SRLog(HdmiScreenUtil.class.getName(), BaseAppConfigure.LOG_LEVE);
    /**
     * Broadcast action the receiver filters on; onReceive compares each incoming action against it
     * before rereading the property.
     */
    private final String HDMI_OUT_STATUS = "android.intent.action.HDMI_OUT_STATUS";
    private BroadcastReceiver mReceiver;
    /**
     * System property whose value is a comma-separated list of key=value pairs, parsed by
     * getFunctions.
     */
    private final String hdmiScreenStatus = "persist.mrservice.hdmi.status";
    /**
     * Keys looked up in each parsed pair to decide whether it updates active, main or aux.
     */
    private final String SCREENCOUNT = "active";
    private final String SCREENMain = "main";
    private final String SCREENAux = "aux";
    /**
     * The counts stay 0 until a property read sets them, and getDisplayScreen forces active and
     * main to 1 while active is 0.
     */
    private int active = 0;
    private int main = 0;
    private int aux  = 0;
    MediaRouter.Callback mCallback;
    /**
     * True from a registerScreenHdmi call with a non-null context until a successful
     * unRegisterHdmi.
     */
    private boolean isRegister = false;
    private static HdmiScreenUtil instance;
    /**
     * Reflective handle to SystemProperties.get(String, String), looked up on the first
     * getStringMethod call and reused after that.
     */
    private Method getStringMethod = null;
    private HdmiScreenUtil() {
    }

    /**
     * synchronized so that concurrent first calls create only one instance; every caller then
     * shares the screen fields.
     */
    public static synchronized HdmiScreenUtil getInstance() {
        if (instance == null) {
            instance = new HdmiScreenUtil();
        }
        return instance;
    }

    /**
     * Falls back to one screen: when no read has set active, or the property reported 0, it sets
     * active and main to 1 before returning, so the result is never 0.
     */
    public int getDisplayScreen() {
        if (0 == active) {
            active = 1;
            main=1;
        }
        PubLogUtil.writeToFile("","HdmiScreenUtil........屏幕个数....active:"+active);
        return active;
    }

    /**
     * Splits on commas, then each piece on "=", and keeps the first two parts as a one-entry map.
     * Example: "active=2,main=1" gives [{active=2}, {main=1}]. Empty pieces and pieces with no
     * value, such as "aux=" or "aux", are skipped, and "a=b=c" keeps only a→b. Null or empty input
     * gives an empty list.
     */
    public List<Map> getFunctions(String functions) {
        List<Map> functionsList = new ArrayList<Map>();
        log.E("newlayout==getHdmiOutScreen=funcStr: " + functions);
        if (StringUtil.isEmptyOrNull(functions)) {
            return functionsList;
        }
        String[] names = functions.split(",");
        if (names == null || names.length <= 0) {
            return functionsList;
        }
        for (int i = 0; i < names.length; i++) {
            String fName = names[i];
            if (StringUtil.isEmptyOrNull(fName)) {
                continue;
            }
            String[] strig = fName.split("=");
            if (strig == null || strig.length <= 1) {
                continue;
            }
            String key = strig[0];
            String value = strig[1];
            Map map = new HashMap();
            map.put(key, value);
            functionsList.add(map);
        }
        return functionsList;
    }

    public void getHdmiScreenStatus(Context context) {

        try {
            log.E("deadTest====getHdmiScreenStatus");
            // Only this platform type reads the property; on any other platform the call leaves
            // active, main and aux as they were.
            if (PlatFormTypeUtil.is3c()) {
                // A failed property read returns the empty default. When the parsed list is empty,
                // the fields keep their earlier values.
                String bundle = getStringMethod(hdmiScreenStatus, "");
                PubLogUtil.writeToFile("","HdmiScreenUtil......屏幕插拔 通知..newlayout....getHdmiScreenStatus():"+bundle);
                List<Map> screenList = HdmiScreenUtil.getInstance().getFunctions(bundle);
                if (screenList != null && screenList.size() > 0) {
                    for (int i = 0; i < screenList.size(); i++) {
                        // Example: for "active=2,main=1,aux=0" active, main and aux are all
                        // updated.
                        Map<String, String> screenMap = screenList.get(i);
                        if (screenMap != null) {
                            if (screenMap.get(SCREENCOUNT) != null) {
                                // A non-numeric value makes Integer.valueOf throw. The outer catch
                                // then ends the loop, so later entries are not applied while
                                // entries handled earlier stay set.
                                active = Integer.valueOf(screenMap.get(SCREENCOUNT));
                                PubLogUtil.writeToFile("", "HdmiScreenUtil......屏幕插拔 通知..newlayout....screenCount: " + active);
                                continue;
                            } else if (screenMap.get(SCREENMain) != null) {
                                main = Integer.valueOf(screenMap.get(SCREENMain));
                                continue;
                            } else if (screenMap.get(SCREENAux) != null) {
                                aux = Integer.valueOf(screenMap.get(SCREENAux));
                            }
                            // every non-null entry is evaluated
                            continue;
                        }
                    }
                } else {
                    PubLogUtil.writeToFile("","HdmiScreenUtil......屏幕插拔 通知..screenList is null  or size <=0 ");
                }
                PubLogUtil.writeToFile("","HdmiScreenUtil......屏幕插拔 通知..newlayout...screenCount: " + active + "  main:" + main + "  aux:" + aux);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public int getScreenAux() {
        return aux;
    }

    public int getScreenMain() {
        return main;
    }

    /**
     * Calls SystemProperties.get(key, defaultValue) by reflection. Any failure, such as a missing
     * class or method, an invoke error or a null result whose toString throws, returns
     * defaultValue unchanged.
     */
    public String getStringMethod(String key, String defaultValue) {
        String value = defaultValue;
        try {
            if (getStringMethod == null) {
                Class<?> systemProperties = Class.forName("android.os.SystemProperties");
                getStringMethod = systemProperties.getMethod("get", new Class[]{String.class, String.class});
            }
            value = getStringMethod.invoke(null, new Object[]{key, defaultValue}).toString();
        } catch (Exception e) {

        }
        return value;
    }

    public boolean isHDMIScreenRegister() {
      return isRegister;
    }
    /**
     * Does nothing when no receiver is held or the context is null. The context should be the one
     * passed to registerScreenHdmi, because the receiver was registered on it. If
     * unregisterReceiver throws, the exception is printed and mReceiver and isRegister keep their
     * values.
     */
    public void unRegisterHdmi(Context context) {
        try {
            log.E("deadTest===unRegisterHdmi-====取消屏幕监听广播");
            if (mReceiver != null && context != null) {
                context.unregisterReceiver(mReceiver);
                mReceiver = null;
                isRegister = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void registerScreenHdmi(final Context context, final onHdmiScreenListener hdmiScreenListener) {

        // Reads the state before registering, so the counts are current even before the first
        // broadcast.
        getHdmiScreenStatus(context);

        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                log.E("deadTest===registerHdmi=action===:" + action+" : "+action.equals(HDMI_OUT_STATUS));
                if (action.equals(HDMI_OUT_STATUS)) {
                    PubLogUtil.writeToFile("","HdmiScreenUtil......屏幕插拔 通知....HDMI_OUT_STATUS");
                    // Rereads through the shared instance before notifying, so the listener sees
                    // the updated counts.
                    HdmiScreenUtil.getInstance().getHdmiScreenStatus(context);
                    if (hdmiScreenListener != null) {
                        hdmiScreenListener.onHdmiScreenChange();
                    }

                }
            }
        };

        // With a null context nothing is registered and isRegister stays false, although mReceiver
        // has already been replaced.
        if (context != null) {
            IntentFilter filter = new IntentFilter();
            filter.addAction(HDMI_OUT_STATUS);
            // Only broadcasts from senders holding the given permission are delivered. The null
            // handler makes onReceive run on the main thread.
            context.registerReceiver(mReceiver, filter, "org.fenratia.huijian.custom.permission", null);
             isRegister = true;
        }
    }

    MediaRouter router = null;
    /**
     * Every handler only logs; onRouteChanged also logs the route's presentation display.
     */
    private final MediaRouter.Callback mMediaRouterCallback = new MediaRouter.Callback(){

        @Override
        public void onRouteAdded(MediaRouter router, MediaRouter.RouteInfo route) {
            log.E("mMediaRouterCallback===onRouteAdded");

        }

        @Override
        public void onRouteChanged(MediaRouter router, MediaRouter.RouteInfo route) {
            log.E("mMediaRouterCallback===onRouteChanged:"+route.toString());

            if (route != null) {
               Display selectedDisplay = route.getPresentationDisplay();
               log.E("mMediaRouterCallback===selectedDisplay:"+selectedDisplay);
            }
        }

        @Override
        public void onRouteGrouped(MediaRouter router, MediaRouter.RouteInfo info, MediaRouter.RouteGroup group, int index) {
            log.E("mMediaRouterCallback===onRouteGrouped");
        }

        @Override
        public void onRouteRemoved(MediaRouter router, MediaRouter.RouteInfo info) {
            log.E("mMediaRouterCallback===onRouteRemoved");
        }

        @Override
        public void onRouteSelected(MediaRouter router, int type, MediaRouter.RouteInfo info) {
            log.E("mMediaRouterCallback===onRouteSelected");
        }

        @Override
        public void onRouteUngrouped(MediaRouter router, MediaRouter.RouteInfo info, MediaRouter.RouteGroup group) {
            log.E("mMediaRouterCallback===onRouteUngrouped");

        }

        @Override
        public void onRouteUnselected(MediaRouter router, int type, MediaRouter.RouteInfo info) {
            log.E("mMediaRouterCallback===onRouteUnselected");
        }

        @Override
        public void onRouteVolumeChanged(MediaRouter router, MediaRouter.RouteInfo info) {
            log.E("mMediaRouterCallback===onRouteVolumeChanged");
        }
    };
    /**
     * Gets the router from the given context, which must not be null, and adds the logging
     * callback for live audio routes.
     */
    public void registerMediaRouter(Context context){

       router = (MediaRouter) context.getSystemService(Context.MEDIA_ROUTER_SERVICE);
        router.addCallback(MediaRouter.ROUTE_TYPE_LIVE_AUDIO, mMediaRouterCallback);
    }
    /**
     * Does nothing if registerMediaRouter has not run, because router is still null.
     */
    public void unRegisterMediaRouter(){
        if(router != null) {
            router.removeCallback(mMediaRouterCallback);
        }
    }
}
