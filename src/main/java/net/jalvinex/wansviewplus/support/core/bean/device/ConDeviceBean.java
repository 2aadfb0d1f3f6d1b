/*
 * Public-field record for one connected device: alias, connection type and timestamp, device id
 * and type, connection status, and share permissions.
 */
package net.jalvinex.wansviewplus.support.core.bean.device;

import net.jalvinex.network2.model.bean.SharePermission;

public class ConDeviceBean {
    public String aliasName;
    public String conType;
    public String conTs;
    public String deviceId;
    public String deviceType;
    public String conStatus;
    public SharePermission shareCap;
}
