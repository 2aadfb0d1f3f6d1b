package net.jalvinex.network2.model.bean;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

/**
 * One time rule of a schedule (cloud recording, motion or sound monitoring): its number, whether it
 * is on (1) and the week days and hours it covers.
 */
public class Policy implements Serializable {
    public String no;
    public int enable;
    public String startTime;
    public String endTime;
    public List<Integer> weekDays;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Policy)) return false;
        Policy p = (Policy) o;
        return enable == p.enable && Objects.equals(no, p.no) && Objects.equals(startTime, p.startTime)
                && Objects.equals(endTime, p.endTime) && Objects.equals(weekDays, p.weekDays);
    }

    @Override
    public int hashCode() {
        return Objects.hash(no, enable, startTime, endTime, weekDays);
    }
}
