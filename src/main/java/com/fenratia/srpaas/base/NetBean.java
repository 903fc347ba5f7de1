package com.fenratia.srpaas.base;

import com.fenratia.srpaas.base.util.receiver.NetUtils;

/**
 * The active network: its kind (getType) and the ConnectivityManager network type number
 * (getNetType, handed to the engine as is; -1 when there is none).
 */
public class NetBean {
    private NetUtils.NetType type;
    private int netType;

    public NetBean(NetUtils.NetType type, int netType) {
        this.type = type;
        this.netType = netType;
    }

    public NetUtils.NetType getType() {
        return type;
    }

    public int getNetType() {
        return netType;
    }
}
