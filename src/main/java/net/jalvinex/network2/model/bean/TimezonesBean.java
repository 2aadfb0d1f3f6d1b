package net.jalvinex.network2.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The time-zone catalogue from the startup service, with each zone's name in the app languages.
 */
public class TimezonesBean implements Serializable {
    public List<TimezoneInfo> timezones;

    public static class TimezoneInfo implements Serializable {
        public String tzName;
        public String tzGmt;
        public String tzValue;
        public String en;
        public String zh;
        public String de;
        public String fr;
        public String es;
        public String ja;
        public String ko;
        public String pt;
    }
}
