/*
 * Joins the phone to a Wi-Fi network by SSID and reports the outcome through a
 * WifiConnectListener. connect stores the target ssid. From Android Q on it requests the network
 * with a WifiNetworkSpecifier; on older versions it registers a Wi-Fi callback and enables a saved
 * or newly added open configuration. Both paths share networkCallback: onAvailable reports success
 * and binds the process to the network when the current SSID matches, while onUnavailable, or a
 * validated Wi-Fi network with another SSID, reports failure. disconnect unbinds the process,
 * unregisters the callback if it was registered and clears connecting.
 */
package unnamed

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.LinkProperties
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.net.wifi.WifiConfiguration
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import android.net.wifi.WifiNetworkSpecifier
import android.os.Build
import android.text.TextUtils
import androidx.core.content.ContextCompat

class WifiConnector(private val context: Context) {
    /**
     * Set at the end of connect and cleared in disconnect. The callbacks report to the listener
     * only while it is true.
     */
    private var connecting = false
    private var listener: WifiConnectListener? = null
    /**
     * The target SSID without quotes, set by connect and read by the callback and by
     * requestWifiSpecifier.
     */
    private lateinit var ssid: String
    private val wifiManager: WifiManager
    private val connectivityManager: ConnectivityManager
    /**
     * One callback instance serves both registerNetworkCallback and requestNetwork, so disconnect
     * can unregister it whichever path connect took.
     */
    private val networkCallback: ConnectivityManager.NetworkCallback = object : ConnectivityManager.NetworkCallback() {
        private val TAG = "NetworkCallbackImpl"
        override fun onAvailable(network: Network) {
            super.onAvailable(network)
            // Success needs an active attempt and a current SSID equal to the target. Binding
            // makes the process's new sockets use this network, even though the requests below
            // don't require it to have Internet access.
            if (connecting && TextUtils.equals(getCurrentSsid(), ssid)) {
                val listener = getListener()
                listener?.onConnected()
                DebugLog.error(TAG, "onAvailable ----回调成功")
                connectivityManager.bindProcessToNetwork(network)
            }
            DebugLog.error(TAG, "onAvailable ----wifi:" + getCurrentSsid())
        }

        override fun onBlockedStatusChanged(network: Network, blocked: Boolean) {
            super.onBlockedStatusChanged(network, blocked)
            DebugLog.error(TAG, "onBlockedStatusChanged ----wifi:" + getCurrentSsid())
        }

        override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
            super.onCapabilitiesChanged(network, networkCapabilities)
            DebugLog.error(TAG, "onCapabilitiesChanged ----wifi:" + getCurrentSsid())
            // Only validated networks are examined. On Q and later the SSID from transportInfo is
            // unquoted but only logged; the failure check uses getCurrentSsid.
            if (networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)) {
                if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                    DebugLog.error(TAG, "连接到wifi了 :" + getCurrentSsid())
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        var currentSsid =
                            (networkCapabilities.transportInfo as WifiInfo?)?.ssid

                        if (!TextUtils.isEmpty(currentSsid)) {
                            currentSsid = currentSsid?.replace("\"", "")
                            DebugLog.error(TAG, "onCapabilitiesChanged --TRANSPORT_WIFI->${currentSsid}")
                        }
                    }
                    // While connecting, a validated Wi-Fi network with a different SSID counts as
                    // failure. connecting stays true, so a later onAvailable can still report
                    // success.
                    if (connecting && !TextUtils.equals(getCurrentSsid(), ssid)) {
                        getListener()?.also {
                            it.onFailed()
                        }
                    }
                } else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                    DebugLog.error(TAG, "连接到数据流量了 :" + getCurrentSsid())
                } else {
                    DebugLog.error(TAG, "其他网络 :" + getCurrentSsid())
                }
            }
        }

        override fun onLinkPropertiesChanged(network: Network, linkProperties: LinkProperties) {
            super.onLinkPropertiesChanged(network, linkProperties)
            DebugLog.error(TAG, "onLinkPropertiesChanged ----wifi:" + getCurrentSsid())
        }

        override fun onLosing(network: Network, maxMsToLive: Int) {
            super.onLosing(network, maxMsToLive)
            DebugLog.error(TAG, "onLosing ----wifi:" + getCurrentSsid())
        }

        override fun onLost(network: Network) {
            super.onLost(network)
            DebugLog.error(TAG, "onLost ----wifi:" + getCurrentSsid())
        }

        override fun onUnavailable() {
            super.onUnavailable()
            DebugLog.error(TAG, "onUnavailable ----wifi:" + getCurrentSsid())
            // During an attempt the listener hears of the failure first; then disconnect removes
            // the callback and clears connecting.
            if (this@WifiConnector.connecting) {
                getListener()?.also {
                    it.onFailed()
                }
                disconnect()
                DebugLog.error(TAG, "onUnavailable ----wifi中断了")
            }
        }
    }

    /**
     * Records whether networkCallback is registered, so that disconnect only unregisters after a
     * registration.
     */
    var networkRequested = false

    init {
        // Wi-Fi comes from the application context and connectivity from the given context. The !!
        // makes a missing connectivity service fail at construction.
        wifiManager =
            context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        connectivityManager =
            (context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?)!!
    }

    /**
     * 连接wifi
     * @param ssid    名称
     */
    fun connectWifi(ssid: String?): Boolean {
        val netId: Int
        // A saved entry for the SSID is removed and re-added as an open network. If removal fails
        // or nothing was found, an existing entry's id is reused, or else a new entry is added.
        // addNetwork returns -1 on failure, and enableNetwork then receives that id. Passing true
        // to enableNetwork also disables the other networks.
        netId = if (removeSavedNetwork(ssid)) {
            wifiManager.addNetwork(createConfiguration(ssid))
        } else {
            val configuration = findConfiguredNetwork(ssid)
            configuration?.networkId ?: wifiManager.addNetwork(createConfiguration(ssid))
        }
        return wifiManager.enableNetwork(netId, true)
    }

    fun createConfiguration(ssid: String?): WifiConfiguration {
        // Builds an open network: all auth, cipher and protocol sets are cleared and only
        // KeyMgmt.NONE is allowed. The SSID is wrapped in quotes, the same form
        // findConfiguredNetwork compares against.
        val configuration = WifiConfiguration()
        configuration.allowedAuthAlgorithms.clear()
        configuration.allowedGroupCiphers.clear()
        configuration.allowedKeyManagement.clear()
        configuration.allowedPairwiseCiphers.clear()
        configuration.allowedProtocols.clear()
        configuration.SSID = "\"$ssid\""
        configuration.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE)
        return configuration
    }

    fun getGatewayIp(): String? {
        // The gateway int holds the first octet in its lowest byte, which longToIp reads first.
        return longToIp(wifiManager.dhcpInfo.gateway.toLong())
    }

    fun getListener(): WifiConnectListener? {
        return listener
    }

    // 仅ssid
    fun getCurrentSsid(): String? {
        // On API 27 the SSID comes from the active network's extraInfo; other versions read
        // connectionInfo only while Wi-Fi is on. Both strip one pair of surrounding quotes, so a
        // quoted Cam becomes Cam, and both return an empty string when nothing is found.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O_MR1) {
            val netInfo = connectivityManager.activeNetworkInfo
            return if (netInfo != null && netInfo.isConnected && !TextUtils.isEmpty(netInfo.extraInfo)) {
                val extraInfo = netInfo.extraInfo
                if (extraInfo.startsWith("\"") && extraInfo.endsWith("\"")) {
                    extraInfo.substring(1, extraInfo.length - 1)
                } else {
                    extraInfo
                }
            } else {
                ""
            }
        } else if (wifiManager.isWifiEnabled) {
            val currentInfo: WifiInfo?
            currentInfo = wifiManager.connectionInfo
            if (currentInfo != null && !TextUtils.isEmpty(currentInfo.ssid)) {
                DebugLog.error("Command_log", currentInfo.ssid)
                val extraInfo = currentInfo.ssid
                return if (extraInfo.startsWith("\"") && extraInfo.endsWith("\"")) {
                    extraInfo.substring(1, extraInfo.length - 1)
                } else {
                    extraInfo
                }
            }
        }
        return ""
    }

    fun registerWifiCallback() {
        // Matches any Wi-Fi network. Removing the Internet capability lets networks without
        // Internet access match too.
        val netBuilder: NetworkRequest.Builder = NetworkRequest.Builder()
                .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                .removeCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        connectivityManager.registerNetworkCallback(netBuilder.build(), networkCallback)
        networkRequested = true
    }

    fun is5GHz(): Boolean {
        val info = wifiManager.connectionInfo
        // Frequency is in MHz, and 4901 up to but not including 5900 counts as 5 GHz; for example,
        // 5180 is inside and 2437 is not.
        return 4901 <= info.frequency && info.frequency < 5900
    }

    fun findConfiguredNetwork(ssid: String?): WifiConfiguration? {
        // Without fine location permission this returns null, so connectWifi adds a new
        // configuration instead of reusing or removing one.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return null
        }
        var configuration: WifiConfiguration? = null
        val configuredNetworks = wifiManager.configuredNetworks
        // Compares each stored SSID, which is quoted, with the quoted target; the first match
        // wins.
        for (configuredNetwork in configuredNetworks) {
            if (configuredNetwork.SSID == "\"$ssid\"") {
                configuration = configuredNetwork
                break
            }
        }
        return configuration
    }

    fun longToIp(ip: Long): String? {
        // Reads the octets from the low byte upward; for example, 0x0101A8C0 gives 192.168.1.1.
        return (ip and 0xFF).toString() + "." +
                (ip shr 8 and 0xFF) + "." +
                (ip shr 16 and 0xFF) + "." +
                (ip shr 24 and 0xFF)
    }

    fun disconnect() {
        // Unbinding returns the process to the default network before the callback is dropped.
        connectivityManager.bindProcessToNetwork(null)
        if (networkRequested) {
            connectivityManager.unregisterNetworkCallback(networkCallback)
        }
        networkRequested = false
        connecting = false
    }

    fun removeSavedNetwork(ssid: String?): Boolean {
        val configuration: WifiConfiguration? = findConfiguredNetwork(ssid)
        if (configuration != null) {
            return wifiManager.removeNetwork(configuration.networkId)
        }
        return false
    }

    fun requestWifiSpecifier() {
        // Needs ssid from a prior connect, since it is lateinit. The request asks for exactly that
        // SSID and doesn't require Internet access.
        val wifiNetworkSpecifier = WifiNetworkSpecifier.Builder()
            .setSsid(ssid)
            .build()
        val request = NetworkRequest.Builder()
            .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            .removeCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .setNetworkSpecifier(wifiNetworkSpecifier)
            .build()
        connectivityManager.requestNetwork(request, networkCallback)
        networkRequested = true
    }

    fun setListener(listener: WifiConnectListener?) {
        this.listener = listener
    }

    fun connect(ssid: String) {
        // ssid is set before either path starts because the callback compares against it.
        // connecting is set last, after the request or enableNetwork has been issued.
        this.ssid = ssid
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            requestWifiSpecifier()
        } else {
            registerWifiCallback()
            connectWifi(ssid)
        }
        connecting = true
    }
}
