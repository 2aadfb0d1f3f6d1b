/*
 * Holds a single list of strings in cdates, with no behavior.
 */
package net.jalvinex.network2.model.bean;

import java.util.List;

public class AlarmCalendarBean {

    public List<String> cdates;
}
