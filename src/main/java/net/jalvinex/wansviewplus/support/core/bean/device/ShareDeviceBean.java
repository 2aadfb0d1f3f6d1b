/*
 * Public-field record for one device share, holding sender, receiver and slave ids, send,
 * operation and receive statuses, share token, level, type and permissions. Product name and
 * vendor code appear both at the top level and inside the nested ext object, and nothing here
 * copies one to the other.
 */
package net.jalvinex.wansviewplus.support.core.bean.device;

import net.jalvinex.network2.model.bean.SharePermission;

public class ShareDeviceBean {

    public long createTs;
    public String deviceId;
    public Etx ext;
    public String member;
    public String receiverName;
    public String receiverType;
    public String receiverUid;
    public String sendStatus;
    public String optStatus;
    public String rcvStatus;
    public String senderName;
    public String senderType;
    public String senderUid;
    public SharePermission shareCap;
    public String shareLevel;
    public String shareToken;
    public String slaveUid;
    public String url;
    public int shareType;
    public String prodName;
    public String vendorCode;

    /**
     * Etx is an inner (non-static) class, so a new instance needs an enclosing ShareDeviceBean
     * instance.
     */
    public class Etx{
         public String prodName;
         public String vendorCode;
    }

}
