/*
 * Holds per-device endpoint strings, one UrlInfo per device in the devices list, with no logic.
 * Each UrlInfo is keyed by deviceId and carries a deviceType number and a subDevConfigs map of
 * string pairs.
 */
package net.jalvinex.network2.model.bean;

import java.util.List;
import java.util.Map;

public class DeviceUrlBean {
    public List<UrlInfo> devices;

    public static class UrlInfo {
        public String gatewayUrl;
        public String emcUrl;
        public String cloudStorUrl;
        public String tunnelUrl;
        public String devGatewayUrl;
        public String devEmcUrl;
        public String devKeepAliveUrl;
        public String deviceId;
        public String sdcName;
        public String region;
        public String devCloudStorUrl;
        public String appKeepAliveUrl;
        public String stunServers;
        public int deviceType;
        public Map<String, String> subDevConfigs;
    }
}
