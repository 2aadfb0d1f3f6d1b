/*
 * Holds a batch of alarm entities together with a cts string.
 */
package net.jalvinex.wansviewplus.support.core.bean;

import java.util.List;

import net.jalvinex.wansviewplus.support.objectbox.AlarmEntity;

public class AlarmListBean {

    public String cts;
    public List<AlarmEntity> alarms;
}
