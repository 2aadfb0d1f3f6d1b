/*
 * Plain public fields with no checks, so a field the server leaves out stays null for text and 0
 * for the two cellular numbers. deepClone and equals together let a caller edit a copy and later
 * see whether anything changed; hashCode covers the same fifteen fields, so equal beans hash
 * alike.
 */
package net.jalvinex.network2.model.bean;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Objects;

/**
 * The camera's network section of fetch-infos: link type (wifi, eth, cellular), addresses and
 * signal. equals compares every field, so an edited deep copy can be told from the original.
 */
public class NetworkInfoBean implements Serializable {
    public String netLinkType;
    public String ssid;
    public String wifiRssi;
    public String wifiSignal;
    /**
     * These two are numbers while the Wi-Fi readings are text; equals compares them with == and
     * the text fields with Objects.equals, which treats two nulls as equal.
     */
    public int cellularRssi;
    public int cellularSignal;
    public String ipConfigMode;
    public String localIp;
    public String localIpMask;
    public String gatewayIp;
    public String dnsServers;
    public String wanIp;
    public String wlanMac;
    public String ethMac;
    public String localDirectProbeUrl;

    /** A copy through serialization; null when that fails. */
    public Object deepClone() {
        // The result is typed Object, so callers cast it to NetworkInfoBean; any failure is
        // printed and yields null, so check for null before using it.
        try {
            ByteArrayOutputStream bao = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(bao);
            oos.writeObject(this);
            return new ObjectInputStream(new ByteArrayInputStream(bao.toByteArray())).readObject();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Two distinct instances with the same field values are equal, so a fresh clone equals its
     * source until one field is edited.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof NetworkInfoBean)) return false;
        NetworkInfoBean b = (NetworkInfoBean) o;
        return cellularRssi == b.cellularRssi && cellularSignal == b.cellularSignal
                && Objects.equals(netLinkType, b.netLinkType) && Objects.equals(ssid, b.ssid)
                && Objects.equals(wifiRssi, b.wifiRssi) && Objects.equals(wifiSignal, b.wifiSignal)
                && Objects.equals(ipConfigMode, b.ipConfigMode) && Objects.equals(localIp, b.localIp)
                && Objects.equals(localIpMask, b.localIpMask) && Objects.equals(gatewayIp, b.gatewayIp)
                && Objects.equals(dnsServers, b.dnsServers) && Objects.equals(wanIp, b.wanIp)
                && Objects.equals(wlanMac, b.wlanMac) && Objects.equals(ethMac, b.ethMac)
                && Objects.equals(localDirectProbeUrl, b.localDirectProbeUrl);
    }

    @Override
    public int hashCode() {
        return Objects.hash(netLinkType, ssid, wifiRssi, wifiSignal, cellularRssi, cellularSignal, ipConfigMode,
                localIp, localIpMask, gatewayIp, dnsServers, wanIp, wlanMac, ethMac, localDirectProbeUrl);
    }
}
