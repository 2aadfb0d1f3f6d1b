/*
 * Plain Serializable holder for a bind reply: string header and command fields, an int error code
 * and the raw device id bytes.
 */
package net.jalvinex.network2.model.bean;

import java.io.Serializable;

public class DeviceBindBean implements Serializable {
    public String nStartCode;  //包头
    public String nCmd;//命令
    public int nErrorCode;  //状态
    public String reserve;//预留区

    public byte[] dwDeviceID;
}
