/*
 * Device entry whose shareCap nests a SharePermissionBean; that nested bean is Serializable,
 * though this class is not.
 */
package net.jalvinex.network2.model.bean.device;

public class ConDeviceBean {

    public String aliasName;
    public String conStatus;
    public String conType;
    public String conTs;
    public String deviceId;
    public String deviceType;
    public SharePermissionBean shareCap;


}
