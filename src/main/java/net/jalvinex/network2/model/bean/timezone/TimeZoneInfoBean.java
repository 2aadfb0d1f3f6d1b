/*
 * Serializable time-zone entry holding name, GMT offset text, value, per-language display names
 * and a selection flag. The copy constructor fills it from a TimezonesBean.TimezoneInfo; the
 * no-arg constructor leaves every field at its default.
 */
package net.jalvinex.network2.model.bean.timezone;

import java.io.Serializable;

import net.jalvinex.network2.model.bean.TimezonesBean;

public class TimeZoneInfoBean implements Serializable {
    public String tzName;
    public String tzGmt;
    public String tzValue;
    public String tzUtc;
    public String tzString;

    public String en;
    public String zh;
    public String fr;
    public String de;
    public String ko;
    public String pt;
    public String es;
    public String jp;
    public String it;
    public boolean isSelected;

    public TimeZoneInfoBean(TimezonesBean.TimezoneInfo bean) {
        this.tzName = bean.tzName;
        this.tzGmt = bean.tzGmt;
        this.tzValue = bean.tzValue;
        // After this constructor, tzUtc and tzGmt always hold the same value.
        this.tzUtc = this.tzGmt;
        this.tzString = "";
        this.en = bean.en;
        this.zh = bean.zh;
        // The source field ja lands in jp here.
        this.jp = bean.ja;
        this.de = bean.de;
        this.fr = bean.fr;
        // Unlike the other languages, it is not copied from the source.
        this.it = "";
        this.es = bean.es;
        this.pt = bean.pt;
        this.ko = bean.ko;
        // Every entry built this way starts unselected.
        this.isSelected = false;
    }

    public TimeZoneInfoBean() {
    }
}
