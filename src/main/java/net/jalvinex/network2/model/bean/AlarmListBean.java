/*
 * Pairs a cts string with a list of AlarmItemBean entries.
 */
package net.jalvinex.network2.model.bean;

import java.util.List;

public class AlarmListBean {
    public String cts;
    public List<AlarmItemBean> alarms;
}
