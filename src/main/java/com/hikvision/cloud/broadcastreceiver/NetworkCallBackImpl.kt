/*
 * Logs connectivity events received as a ConnectivityManager network callback, with one message
 * per callback. Only onCapabilitiesChanged does more. When the network is validated, it launches a
 * GlobalScope coroutine that reads the Wi-Fi IP through NetWorkUtil for Wi-Fi or Wi-Fi Aware
 * transports, and the local IP for cellular. Each lookup runs on Dispatchers.Default before being
 * logged. The application is used only for the Wi-Fi lookup.
 */
package com.hikvision.cloud.broadcastreceiver

import android.app.Application
import android.net.ConnectivityManager
import android.net.LinkProperties
import android.net.Network
import android.net.NetworkCapabilities
import android.util.Log
import com.hikvision.cloud.util.NetWorkUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class NetworkCallBackImpl(private val application: Application) :
    ConnectivityManager.NetworkCallback() {

    override fun onAvailable(network: Network) {
        super.onAvailable(network)
        Log.i(TAG, "network onAvailable 网络已连接")
    }

    override fun onBlockedStatusChanged(network: Network, blocked: Boolean) {
        super.onBlockedStatusChanged(network, blocked)
        Log.i(TAG, "network onBlockedStatusChanged 访问网络被阻止")
    }

    override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
        super.onCapabilitiesChanged(network, networkCapabilities)
        Log.i(TAG, "network onCapabilitiesChanged 网络连接状态改变")

        // Validated means the system confirmed the network provides working internet access;
        // unvalidated changes get only the log line above.
        if (networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)) {

            // Capability changes can arrive repeatedly for one network, so each validated update
            // starts a new lookup.
            GlobalScope.launch {

                // The Wi-Fi and cellular checks are independent, so a network reporting both
                // transports logs both addresses.
                if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || networkCapabilities.hasTransport(
                        NetworkCapabilities.TRANSPORT_WIFI_AWARE
                    )
                ) {
                    Log.i(TAG, "WIFI 网络")

                    withContext(Dispatchers.Default) { NetWorkUtil.getWifiIpAddress(application) }.also {
                        Log.i(TAG, "当前IP : $it")
                    }
                }

                if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                    Log.i(TAG, "4G 网络")

                    withContext(Dispatchers.Default) { NetWorkUtil.getLocalIPAddress(true) }.also {
                        Log.i(TAG, "当前IP : $it")
                    }
                }
            }
        }
    }

    override fun onLinkPropertiesChanged(network: Network, linkProperties: LinkProperties) {
        super.onLinkPropertiesChanged(network, linkProperties)
        Log.i(TAG, "network onLinkPropertiesChanged 网络连接属性改变")
    }

    override fun onLosing(network: Network, maxMsToLive: Int) {
        super.onLosing(network, maxMsToLive)
        Log.i(TAG, "network onLosing 网络正在断开")
    }

    override fun onLost(network: Network) {
        super.onLost(network)
        Log.i(TAG, "network onLost 网络已断开")
    }

    override fun onUnavailable() {
        super.onUnavailable()
        Log.i(TAG, "network onUnavailable 网络不可用")
    }

    companion object {
        private const val TAG = "NetworkStatus"
    }
}
