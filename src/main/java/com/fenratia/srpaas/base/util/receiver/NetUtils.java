package com.fenratia.srpaas.base.util.receiver;

/**
 * Kinds of network NetStateReceiver reports.
 */
public class NetUtils {

    public enum NetType {
        WIFI, MOBILE, ETHERNET, OTHER, NONE
    }
}
