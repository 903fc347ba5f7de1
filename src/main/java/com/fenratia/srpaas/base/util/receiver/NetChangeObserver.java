package com.fenratia.srpaas.base.util.receiver;

import com.fenratia.srpaas.base.NetBean;

/**
 * Observer of NetStateReceiver; subclasses override the callbacks and may call super.
 */
public class NetChangeObserver {

    public void onNetConnected(NetBean type) {
    }

    public void onNetDisConnect() {
    }
}
