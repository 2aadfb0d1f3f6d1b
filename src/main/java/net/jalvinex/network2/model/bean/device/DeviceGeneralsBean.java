/*
 * Device record that is not Serializable itself, though its nested KitHubInfo is. prodName,
 * deviceMode and vendorCode appear both at the top level and inside kitHubInfo, and nothing here
 * keeps the copies in step.
 */
package net.jalvinex.network2.model.bean.device;

import java.io.Serializable;
import java.util.List;

public class DeviceGeneralsBean {


    public KitHubInfo kitHubInfo;
    public String _id;
    public String deviceId;
    public String accessPubKey;
    public String accessPriKey;
    /**
     * Defaults to zero when unset.
     */
    public long activeTime;
    public String deviceMode;
    public String prodName;
    public String vendorCode;
    public String context;
    public String kitHubId;
    public String __v;
    public List<String> slaves;


    /**
     * Static nested, so it can be created and serialized without a DeviceGeneralsBean instance.
     */
    public static class KitHubInfo implements Serializable {

        public String prodName;
        public String deviceMode;
        public String vendorCode;
        public String deviceType;

    }
}
