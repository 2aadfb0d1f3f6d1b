/*
 * Four public fields; isGray is a primitive boolean, so it defaults to false.
 */
package net.jalvinex.network2.model.bean.device;

public class ReceiverBean {
    public String member;
    public String receiverName;
    public String receiverType;
    public boolean isGray;
}
