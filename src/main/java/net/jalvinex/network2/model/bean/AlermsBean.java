/*
 * Wraps one list of AlarmItemBean with no other fields.
 */
package net.jalvinex.network2.model.bean;

import java.util.List;

public class AlermsBean {
    public List<AlarmItemBean> alarms;
}
