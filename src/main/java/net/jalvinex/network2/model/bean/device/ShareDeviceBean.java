/*
 * Share record that mixes String, int and long fields with two nested objects, shareCap and ext.
 * prodName and vendorCode appear both at the top level and inside ext, and nothing here keeps them
 * in step.
 */
package net.jalvinex.network2.model.bean.device;

public class ShareDeviceBean {

    public String deviceId;
    public String receiverType;
    public String receiverName;
    public String shareLevel;
    public String shareToken;
    public String sendStatus;
    public String rcvStatus;
    public String optStatus;
    public String prodName;
    public String vendorCode;
    public String senderName;
    public String senderType;
    public String receiverUid;
    public String senderUid;
    public int shareType;
    /**
     * A primitive long, so it reads as zero when unset.
     */
    public long createTs;
    public SharePermissionBean shareCap;
    public String slaveUid;
    public String member;
    public String url;
    public Etx ext;

    /**
     * Inner, non-static class, so each Etx holds a reference to an enclosing ShareDeviceBean, and
     * creating one with new needs that enclosing instance.
     */
    public class Etx {
        public String prodName;
        public String vendorCode;
    }
}
