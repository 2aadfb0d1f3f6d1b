package net.jalvinex.network2.model.bean;

import java.io.Serializable;

public class DeviceSearchBean implements Serializable {

    public String nStartCode;
    public String nCmd;//命令
    /**
     * The IP address and device ID are raw bytes, while the MAC, mask, gateway and DNS fields are
     * strings.
     */
    public byte[] szIpAddr; //IP地址
    public String szMacAddr;//mac地址
    public String szMask;  //子网掩码
    public String szGateway;//网关
    public String szDns1;  //DNS服务器1
    public String szDns2;  //DNS服务器2
    public String dhcp;//是否启用DHCP
    public byte[] dwDeviceID; //cid
    public int pairStatus;//是否已配对
    public String bindStatus;//绑定状态
    public String masterId;//masteruid
    public String szProductName;//产品名称
    public String deviceModel;
    public String reserve;  //保留区1
    public String vendorCode;

    public String reserve1;  //保留区2
    public String fwVer;//固件版本号

    /**
     * Selection state only, false until set.
     */
    public boolean isSelected;//是否已选中

    /** The device id that dwDeviceID holds, up to its first zero byte. */
    public String getDeviceID() {
        if (dwDeviceID == null) return "";
        int n = 0;
        while (n < dwDeviceID.length && dwDeviceID[n] != 0) n++;
        return new String(dwDeviceID, 0, n).trim();
    }
}
