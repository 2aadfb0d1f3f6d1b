/*
 * Record of ten String fields, so values such as days, tsStart and tsEnd arrive unparsed.
 */
package net.jalvinex.network2.model.bean.cloudStoragePlan;

public class TrialBean {

    public String vendorCode;
    public String days;
    public String tsStart;
    public String tsEnd;
    public String memo;
    public String uid;
    public String orderId;
    public String username;
    public String __v;
    public String _id;
}
