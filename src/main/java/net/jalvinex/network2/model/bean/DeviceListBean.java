/*
 * Marked deprecated. Holds a device list and an invite list; each Device is a set of plain public
 * fields for identity, key strings, bind stamp and sharing flags.
 */
package net.jalvinex.network2.model.bean;

import java.util.List;

import net.jalvinex.network2.model.bean.device.InvitesBean;

@Deprecated
public class DeviceListBean {

    public List<Device> cameras;
    public List<InvitesBean> userinvites;

    public static class Device {
        public String deviceId;
        public String aliasName;
        public String vendorCode;
        public String deviceMode;
        public String accessPriKey;
        public String accessPubKey;
        public String bindTs;
        public boolean isShare;
        public boolean shareStatus;
    }


}
