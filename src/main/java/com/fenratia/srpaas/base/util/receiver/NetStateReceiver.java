/*
 * Holds static state for the whole process: the application context, the single receiver and the
 * last network reported. registerNetworkStateReceiver stores the context and takes a first
 * reading. getNetType queries ConnectivityManager on every call and is also what onReceive uses,
 * so it returns null until registration has run. onReceive compares each new reading with lastNet
 * and passes only a real change to a snapshot of the observers.
 */
package com.fenratia.srpaas.base.util.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.fenratia.srpaas.base.NetBean;
import com.fenratia.srpaas.base.util.log.SRLog;

import java.util.ArrayList;

/**
 * Watches connectivity changes and tells the registered NetChangeObservers when the network
 * comes up (or changes kind) and when it goes away. registerNetworkStateReceiver(context) starts
 * it once for the process, on the application context.
 */
public class NetStateReceiver extends BroadcastReceiver {
    private static SRLog log = new SRLog(NetStateReceiver.class.getName(), 0);

    private static final ArrayList<NetChangeObserver> observers = new ArrayList<>();
    private static Context appContext;
    private static NetStateReceiver receiver;
    /** The last network reported, so a repeated broadcast for the same network says nothing. */
    private static NetBean lastNet;

    public static synchronized void registerNetworkStateReceiver(Context context) {
        // A second call, or a null context, does nothing; the first call's context stays in use.
        if (receiver != null || context == null) {
            return;
        }
        appContext = context.getApplicationContext();
        // Read before registering, so the sticky connectivity broadcast that arrives on
        // registration finds the same network and reports nothing.
        lastNet = getNetType();
        receiver = new NetStateReceiver();
        appContext.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public static void registerObserver(NetChangeObserver observer) {
        synchronized (observers) {
            if (observer != null && !observers.contains(observer)) {
                observers.add(observer);
            }
        }
    }

    public static void removeRegisterObserver(NetChangeObserver observer) {
        synchronized (observers) {
            observers.remove(observer);
        }
    }

    /**
     * The active network, or null when none is connected or the receiver was never started.
     */
    public static NetBean getNetType() {
        if (appContext == null) {
            return null;
        }
        ConnectivityManager cm = (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager or no active network counts as no connection, the same as
        // a network that exists but is not connected.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return null;
        }
        NetUtils.NetType type;
        switch (info.getType()) {
            case ConnectivityManager.TYPE_WIFI:
                type = NetUtils.NetType.WIFI;
                break;
            case ConnectivityManager.TYPE_MOBILE:
                type = NetUtils.NetType.MOBILE;
                break;
            case ConnectivityManager.TYPE_ETHERNET:
                type = NetUtils.NetType.ETHERNET;
                break;
            // Any other ConnectivityManager type becomes OTHER; this method never yields NONE and
            // returns null instead.
            default:
                type = NetUtils.NetType.OTHER;
                break;
        }
        return new NetBean(type, info.getType());
    }

    public static boolean isNetworkAvailable() {
        return getNetType() != null;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            return;
        }
        NetBean now = getNetType();
        NetBean before = lastNet;
        // lastNet moves on before the early returns, so every broadcast updates the reference
        // point even when nothing is reported.
        lastNet = now;
        if (now == null && before == null) {
            return;
        }
        // Only the kind is compared: moving from one Wi-Fi network to another gives WIFI both
        // times and reports nothing, while WIFI to MOBILE goes on to onNetConnected with the
        // MOBILE bean.
        if (now != null && before != null && now.getNetType() == before.getNetType()) {
            return;
        }
        log.E("NetStateReceiver....onReceive....net:" + (now == null ? "none" : now.getType()));
        ArrayList<NetChangeObserver> copy;
        synchronized (observers) {
            copy = new ArrayList<>(observers);
        }
        // Each observer gets exactly one callback: onNetConnected when a network is present now (a
        // first connect or a change of kind), onNetDisConnect when it went away. For example,
        // before WIFI and now null gives onNetDisConnect.
        for (NetChangeObserver observer : copy) {
            if (now != null) {
                observer.onNetConnected(now);
            } else {
                observer.onNetDisConnect();
            }
        }
    }
}
