/*
 * Holds an enable flag and a list of time policies. It provides value equality over both fields, a
 * serialization-based deep copy, and an initializer that fills the policy list with defaults only
 * when it is absent.
 */
package net.jalvinex.network2.model.bean;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class AutoHibernateBean implements Serializable {

    public String enable;
    public List<Policy> timePolicies;

    /**
     * Round-trips this object through Java serialization in memory to get a copy whose list is not
     * shared with the original. Any failure, such as a list element that is not serializable, is
     * printed and returns null.
     */
    public Object deepClone() {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        ObjectOutputStream oos;
        try {
            oos = new ObjectOutputStream(bos);
            oos.writeObject(this);
            ByteArrayInputStream bis = new ByteArrayInputStream(
                    bos.toByteArray());
            ObjectInputStream ois = new ObjectInputStream(bis);
            return ois.readObject();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }


    /**
     * equals and hashCode use the same two fields, which keeps them consistent for hash-based
     * collections. List equality compares the elements in order through their own equals.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        AutoHibernateBean that = (AutoHibernateBean) o;
        return Objects.equals(enable, that.enable) &&
                Objects.equals(timePolicies, that.timePolicies);
    }

    @Override
    public int hashCode() {
        return Objects.hash(enable, timePolicies);
    }

    /**
     * Fills timePolicies only when it is null; a non-null list, even an empty one, is kept. Entry
     * 1 is enabled with 1 on weekDays 1 to 7, from "000000" to "235959", while entries 2 and 3 are
     * set to 0 with no weekDays.
     */
    public void initPolicies() {
        if (timePolicies == null) timePolicies = new ArrayList<>();
        else return;

        Policy policy1 = new Policy();
        policy1.no = "1";
        policy1.enable = 1;
        policy1.startTime = "000000";
        policy1.endTime = "235959";
        policy1.weekDays = new ArrayList<>();
        policy1.weekDays.add(1);
        policy1.weekDays.add(2);
        policy1.weekDays.add(3);
        policy1.weekDays.add(4);
        policy1.weekDays.add(5);
        policy1.weekDays.add(6);
        policy1.weekDays.add(7);

        Policy policy2 = new Policy();
        policy2.no = "2";
        policy2.enable = 0;
        policy2.startTime = "000000";
        policy2.endTime = "000000";
        policy2.weekDays = new ArrayList<>();

        Policy policy3 = new Policy();
        policy3.no = "3";
        policy3.enable = 0;
        policy3.startTime = "000000";
        policy3.endTime = "000000";
        policy3.weekDays = new ArrayList<>();

        timePolicies.add(policy1);
        timePolicies.add(policy2);
        timePolicies.add(policy3);
    }
}
