// Stand-in for the HTTP helper's network utility (com.fenratia.srpaas.common.http.okhttp): this device's IPv4 and MAC address.
package com.fenratia.srpaas.common.http.okhttp.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.LinkAddress;
import android.net.LinkProperties;
import android.net.Network;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

/**
 * The IPv4 address and the MAC address of this device's active network interface.
 */
public class NetworkUtil {
    private static volatile NetworkUtil instance;
    private final Context context;

    private NetworkUtil(Context context) {
        this.context = context.getApplicationContext();
    }

    public static NetworkUtil getInstance(Context context) {
        if (instance == null) {
            synchronized (NetworkUtil.class) {
                if (instance == null) {
                    instance = new NetworkUtil(context);
                }
            }
        }
        return instance;
    }

    /**
     * The IPv4 address of the active network, else of the first interface that is up, else "".
     */
    public String getIpAddress() {
        InetAddress address = activeAddress();
        if (address != null) {
            return address.getHostAddress();
        }
        NetworkInterface nif = firstInterface();
        if (nif != null) {
            for (InetAddress a : Collections.list(nif.getInetAddresses())) {
                if (a instanceof Inet4Address && !a.isLoopbackAddress()) {
                    return a.getHostAddress();
                }
            }
        }
        return "";
    }

    /**
     * The hardware address ("aa:bb:cc:dd:ee:ff") of the interface that holds getIpAddress, else
     * "".
     */
    public String getMac() {
        try {
            NetworkInterface nif = null;
            InetAddress address = activeAddress();
            if (address != null) {
                nif = NetworkInterface.getByInetAddress(address);
            }
            if (nif == null) {
                nif = firstInterface();
            }
            byte[] mac = nif == null ? null : nif.getHardwareAddress();
            if (mac == null || mac.length == 0) {
                return "";
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : mac) {
                if (sb.length() > 0) {
                    sb.append(':');
                }
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }

    private InetAddress activeAddress() {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            Network network = cm == null ? null : cm.getActiveNetwork();
            LinkProperties link = network == null ? null : cm.getLinkProperties(network);
            if (link != null) {
                for (LinkAddress la : link.getLinkAddresses()) {
                    if (la.getAddress() instanceof Inet4Address && !la.getAddress().isLoopbackAddress()) {
                        return la.getAddress();
                    }
                }
            }
        } catch (Exception e) {
            // no permission to read the network state
        }
        return null;
    }

    private NetworkInterface firstInterface() {
        try {
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (nif.isUp() && !nif.isLoopback()) {
                    for (InetAddress a : Collections.list(nif.getInetAddresses())) {
                        if (a instanceof Inet4Address) {
                            return nif;
                        }
                    }
                }
            }
        } catch (Exception e) {
            // no interfaces readable
        }
        return null;
    }
}
