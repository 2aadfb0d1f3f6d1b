/*
 * Looks up the active network's capabilities through ConnectivityManager and sorts them by
 * transport into one of three types.
 */
package net.jalvinex.wansviewplus.support.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

/**
 * What kind of network the phone is on: Wi-Fi (or a wired link), mobile data, or none.
 */
public class NetworkUtil {

    public enum NetworkType {
        NETWORK_WIFI,
        NETWORK_MOBILE,
        NETWORK_NO
    }

    public static NetworkType getNetworkType(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        Network network = manager == null ? null : manager.getActiveNetwork();
        NetworkCapabilities capabilities = network == null ? null : manager.getNetworkCapabilities(network);
        // A missing service, no active network and no capabilities all give NETWORK_NO.
        if (capabilities == null) {
            return NetworkType.NETWORK_NO;
        }
        if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
            return NetworkType.NETWORK_WIFI;
        }
        // Any transport other than Wi-Fi or Ethernet, not just cellular, is reported as mobile.
        return NetworkType.NETWORK_MOBILE;
    }
}
