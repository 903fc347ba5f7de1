/*
 * Reports the device's IP address and connection state, and can show a dialog that leads to the
 * Wi‑Fi settings. getIpAddress chooses a method from the active network's type: on Wi‑Fi it
 * formats WifiManager's integer address through intToIp, and on mobile it asks getLocalIPAddress
 * to scan the network interfaces for an IPv4 address.
 */
package com.hikvision.cloud.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.util.Log;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

/**
 * 获取IP地址相关信息
 */
public class NetWorkUtil {
    private static String TAG = "NetWorkUtil";

    public static String getIpAddress(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager != null ? manager.getActiveNetworkInfo() : null;
        // A missing connectivity service and the absence of an active network both end here with
        // the text 0.0.0.0.
        if (info == null) {
                Log.i(TAG,"当前没有网络");
            return "0.0.0.0";
        }
        int type = info.getType();
        int subtype = info.getSubtype();
        if (type == ConnectivityManager.TYPE_WIFI) {
            Log.i(TAG,"网络类型 WIFI");
            return getWifiIpAddress(context);
        }
        if (type == ConnectivityManager.TYPE_MOBILE) {
            Log.i(TAG,"网络类型 MOBILE");
            // On mobile this is the first IPv4 address on any up, non-loopback interface, and it
            // is null when none is found.
            return getLocalIPAddress(true);
        }
        return "0.0.0.0";
    }

    /**
     * 获取ip地址
     */
    public static String getLocalIPAddress(boolean useIPv4) {
        try {
            // Interfaces and their addresses are checked in the order the system lists them, and
            // the first match is returned.
            for (Enumeration<NetworkInterface> nis = NetworkInterface.getNetworkInterfaces(); nis.hasMoreElements();) {
                NetworkInterface ni = nis.nextElement();
                if (!ni.isUp()) {
                    continue;
    }
                for (Enumeration<InetAddress> addresses = ni.getInetAddresses(); addresses.hasMoreElements();) {
                    InetAddress address = addresses.nextElement();
                    if (!address.isLoopbackAddress()) {
                        String hostAddress = address.getHostAddress();
                        // Only IPv6 text contains a colon, so a missing colon marks IPv4.
                        boolean isIPv4 = hostAddress.indexOf(':') < 0;
                        if (useIPv4) {
                            if (isIPv4)
                                return hostAddress;
                        } else {
                            if (!isIPv4) {
                                // An IPv6 address may carry a scope suffix after '%'; that suffix
                                // is cut and the rest uppercased, so fe80::1%wlan0 becomes
                                // FE80::1.
                                int index = hostAddress.indexOf('%');
                                return index < 0 ? hostAddress.toUpperCase() : hostAddress.substring(0, index).toUpperCase();
                            }
                        }
                    }
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }
        // Null is returned when no address of the wanted family exists or the interface list
        // cannot be read.
        return null;
    }
    public static String getWifiIpAddress(Context context) {
        WifiManager manager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = manager != null ? manager.getConnectionInfo() : null;
        // A missing WifiManager or connection info gives 0, which formats as 0.0.0.0.
        int ipAddress = info != null ? info.getIpAddress() : 0;
        return intToIp(ipAddress);
    }
    private static String intToIp(int ip) {
        // The lowest byte holds the first octet, so bytes are read from low to high: 0x0101A8C0
        // gives 192.168.1.1. The 0xFF masks drop the sign extension that the shifts bring in.
        return (ip & 0xFF) + "." + ((ip >> 8) & 0xFF) + "."
                + ((ip >> 16) & 0xFF) + "." + (ip >> 24 & 0xFF);
    }

    /**
     * 判断网络是否正常
     */
    public static boolean isNetWorkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        } else {
            NetworkInfo[] info = cm.getAllNetworkInfo();
            // True if any known network, not just the active one, reports CONNECTED.
            for (NetworkInfo networkInfo : info) {
                if (networkInfo.getState() == NetworkInfo.State.CONNECTED) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 打开网络设置对话框
     */
    public static void setNetwork(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setIcon(android.R.drawable.ic_dialog_alert);
        builder.setTitle("当前无网络连接，是否进行设置？");
        // The positive button opens the system Wi‑Fi settings screen with the same context; the
        // negative button only dismisses the dialog.
        builder.setPositiveButton("设置", (dialog, which) -> {
            Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
            context.startActivity(intent);
        });
        builder.setNegativeButton("下次再说", (dialog, which) -> dialog.cancel());
        builder.create();
        builder.show();
    }
}
