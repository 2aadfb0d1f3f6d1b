/*
 * Serializable record that nests two AdvertiseUrl sets and a TittleBean, which are Serializable as
 * well.
 */
package net.jalvinex.network2.model.bean.advertise;

import java.io.Serializable;

public class AdvertisementBean implements Serializable {

    public AdvertiseUrl iosAdvUrls;
    public AdvertiseUrl androidAdvUrls;
    public String clickUrl;
    public int durationSec;
    public String startDate;
    public String endDate;
    public String publishTime;
    /**
     * Kept as longs beside the String startDate and endDate, and nothing here keeps the pairs
     * consistent.
     */
    public long startTimestamp;
    public long endTimestamp;
    public String title;
    public String clickUrlTitle;
    public TittleBean titleStyle;

}
