package net.jalvinex.wansviewplus.main.device.wifi.helper;

import android.content.Context;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The phone's Wi-Fi for the legacy hotspot pairing: whether it is on and joined, which network it
 * joined, joining the device's open hotspot (SSID given), the scan list and the hotspot's gateway
 * address (from DHCP), where the device listens.
 */
@SuppressWarnings("deprecation")
public class WifiHelper {

    private final Context context;
    private final WifiManager wifiManager;

    public WifiHelper(Context context) {
        this.context = context.getApplicationContext();
        this.wifiManager = (WifiManager) this.context.getSystemService(Context.WIFI_SERVICE);
    }

    /** Whether the app's traffic is bound to one network (the device's hotspot). */
    public static boolean isBound(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm != null && cm.getBoundNetworkForProcess() != null;
    }

    public static boolean isLocationEnabled(Context context) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return lm != null && (lm.isProviderEnabled(LocationManager.GPS_PROVIDER) || lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }

    public static boolean isWifiConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null || cm.getActiveNetwork() == null) {
            return false;
        }
        NetworkCapabilities caps = cm.getNetworkCapabilities(cm.getActiveNetwork());
        return caps != null && caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI);
    }

    public boolean isWifiConnected() {
        WifiInfo info = wifiManager.getConnectionInfo();
        return info != null && info.getNetworkId() != -1 && !TextUtils.isEmpty(getConnectedSsid());
    }

    public boolean isWifiEnabled() {
        return wifiManager.isWifiEnabled();
    }

    public boolean enableWifi() {
        return wifiManager.setWifiEnabled(true);
    }

    /** The joined network's SSID without quotes; "" when none. */
    public String getConnectedSsid() {
        WifiInfo info = wifiManager.getConnectionInfo();
        if (info == null || info.getSSID() == null || WifiManager.UNKNOWN_SSID.equals(info.getSSID())) {
            return "";
        }
        String ssid = info.getSSID();
        if (ssid.length() > 1 && ssid.startsWith("\"") && ssid.endsWith("\"")) {
            ssid = ssid.substring(1, ssid.length() - 1);
        }
        return ssid;
    }

    public boolean isConnectedTo(String ssid) {
        return !TextUtils.isEmpty(ssid) && ssid.equals(getConnectedSsid());
    }

    /** Joins the open network with this SSID (a device hotspot); false when the system refuses. */
    public boolean connectTo(String ssid) {
        WifiConfiguration config = new WifiConfiguration();
        config.SSID = "\"" + ssid + "\"";
        config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
        int netId = wifiManager.addNetwork(config);
        return netId != -1 && wifiManager.enableNetwork(netId, true);
    }

    public boolean reconnect() {
        return wifiManager.reconnect();
    }

    /** Forgets the saved network with this SSID. */
    public boolean removeNetwork(String ssid) {
        List<WifiConfiguration> configs = wifiManager.getConfiguredNetworks();
        if (configs == null) {
            return false;
        }
        for (WifiConfiguration config : configs) {
            if (("\"" + ssid + "\"").equals(config.SSID)) {
                return wifiManager.removeNetwork(config.networkId);
            }
        }
        return false;
    }

    public boolean startScan() {
        return wifiManager.startScan();
    }

    public List<ScanResult> getScanResults() {
        List<ScanResult> results = wifiManager.getScanResults();
        return results == null ? new ArrayList<>() : results;
    }

    /** The joined network's gateway (DHCP), as a dotted address; "0.0.0.0" when unknown. */
    public String getGatewayIp() {
        int ip = wifiManager.getDhcpInfo() == null ? 0 : wifiManager.getDhcpInfo().gateway;
        return (ip & 0xFF) + "." + ((ip >> 8) & 0xFF) + "." + ((ip >> 16) & 0xFF) + "." + ((ip >> 24) & 0xFF);
    }
}
