/*
 * Carries only a list of alarm entities and no other fields.
 */
package net.jalvinex.wansviewplus.support.core.bean;

import java.util.List;

import net.jalvinex.wansviewplus.support.objectbox.AlarmEntity;

public class AlermsBean {
    public List<AlarmEntity> alarms;
}
