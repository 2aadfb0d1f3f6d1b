/*
 * Reports whether any network has internet access, and on each network gain or loss, via a
 * callback registered at construction, pushes the recomputed value to the listener. Call shutdown
 * once to unregister the callback.
 */
package unnamed

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest

/**
 * Observes network connectivity.  Connectivity changes are forwarded to a [ConnectivityListener].
 */
internal class NetworkConnectivityMonitor(
    val connectivityManager: ConnectivityManager,
    private val listener: ConnectivityOberserver.ConnectivityListener
) : ConnectivityOberserver {

    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(n: Network) = notifyNetwork(n, true)
        override fun onLost(n: Network) = notifyNetwork(n, false)
    }

    override val isConnected: Boolean
        get() = connectivityManager.allNetworks.any(::hasInternetCapability)

    /**
     * A network whose capabilities cannot be read counts as lacking internet.
     */
    private fun hasInternetCapability(n: Network): Boolean =
        connectivityManager.getNetworkCapabilities(n)?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true

    private fun notifyNetwork(n: Network, available: Boolean) {
        // The changed network counts by the event's flag, the rest by their capabilities: losing
        // Wi-Fi while cellular has internet still sends true.
        listener.onConnectivityChanged(connectivityManager.allNetworks.any { if (it == n) available else hasInternetCapability(it) })
    }

    init {
        val networkRequest = NetworkRequest.Builder()
            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .build()
        connectivityManager.registerNetworkCallback(networkRequest, networkCallback)
    }

    override fun shutdown() {
        connectivityManager.unregisterNetworkCallback(networkCallback)
    }
}
