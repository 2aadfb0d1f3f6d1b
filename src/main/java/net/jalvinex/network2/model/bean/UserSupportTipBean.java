/*
 * Flat holder of tip fields with text values as Strings and numeric values as long, int or an int
 * array, all public and unchecked.
 */
package net.jalvinex.network2.model.bean;

public class UserSupportTipBean {

    public String uid;
    public String tipId;
    public String locale;
    public String tipContentUrl;
    public String tipTitle;
    public String tipSummary;
    public String tipCreateTime;
    public String tipHdrImgUrl;
    public long tipCreateTs;
    public long tipStartTs;
    public long tipEndTs;
    public String notifyStatus;
    public String expireDelAt;
    public String notifyStatusModifyAt;
    public String notifyTitleImgUrl;
    public String notifyMoreBtnAction;
    public String notifyMoreBtnLabel;
    /**
     * Both counters default to zero, and nothing here checks remindTimes against remindLimit.
     */
    public int remindTimes;
    public int remindLimit;
    /**
     * Null until assigned; its length is not tied to remindLimit.
     */
    public int[] remindIntervalDays;
}
