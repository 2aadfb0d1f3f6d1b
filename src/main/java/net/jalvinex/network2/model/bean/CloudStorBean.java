/*
 * Holds a device's cloud-storage settings and its list of recording policies, with value equality
 * over all five fields and a serialization round trip for deep copies. deepClone writes the whole
 * object graph into a byte buffer and reads it back, so the copy shares no mutable parts, such as
 * the policies list, with the source. initPolicies fills a default three-entry policy list only
 * when none was received, so callers can read policies afterwards without a null check.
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

public class CloudStorBean implements Serializable {
    public String enable;           //是否开启了云存 0：关闭，1: 开启
    public String quality;          //录制画质 1：标清，2：高清，3:4K
    public String ecoRecordDurationLimit;   //录像时长
    public long expireAt;           //到期时间戳
    public List<Policy> policies;   //规则


    /**
     * Returns a new CloudStorBean built by serializing this object and reading it back. Every
     * object reachable from it, including each Policy, has to be Serializable; otherwise the
     * exception is printed and null is returned, so callers must handle null.
     */
    public Object deepClone() {
        try {
            // 将对象写入流中  
            ByteArrayOutputStream bao = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(bao);
            oos.writeObject(this);
            // 将对象从流中取出
            ByteArrayInputStream bis = new ByteArrayInputStream(bao.toByteArray());
            ObjectInputStream ois = new ObjectInputStream(bis);
            return (ois.readObject());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Compares by exact class, so a subclass instance never equals a CloudStorBean. The policies
     * lists are compared through List.equals, element by element and in order.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        CloudStorBean bean = (CloudStorBean) o;
        return expireAt == bean.expireAt &&
                Objects.equals(enable, bean.enable) &&
                Objects.equals(ecoRecordDurationLimit, bean.ecoRecordDurationLimit) &&
                Objects.equals(quality, bean.quality) &&
                Objects.equals(policies, bean.policies);
    }

    /**
     * Hashes the same five fields that equals compares, so equal beans give equal hash codes.
     */
    @Override
    public int hashCode() {
        return Objects.hash(enable, quality, ecoRecordDurationLimit, expireAt, policies);
    }

    /**
     * Leaves an existing list untouched, even an empty one. Otherwise it creates three disabled
     * policies numbered "1" to "3". Only the first has a window, from 000000 to 235959, and all
     * seven week days 1 to 7; the other two have a start equal to their end and no days.
     */
    public void initPolicies() {
        if (policies == null) {
            policies = new ArrayList<>();
            Policy p1 = new Policy();
            p1.no = "1";
            p1.enable = 0;
            p1.startTime = "000000";
            p1.endTime = "235959";
            p1.weekDays = new ArrayList<>();
            p1.weekDays.add(1);
            p1.weekDays.add(2);
            p1.weekDays.add(3);
            p1.weekDays.add(4);
            p1.weekDays.add(5);
            p1.weekDays.add(6);
            p1.weekDays.add(7);

            Policy p2 = new Policy();
            p2.no = "2";
            p2.enable = 0;
            p2.startTime = "000000";
            p2.endTime = "000000";
            p2.weekDays = new ArrayList<>();

            Policy p3 = new Policy();
            p3.no = "3";
            p3.enable = 0;
            p3.startTime = "000000";
            p3.endTime = "000000";
            p3.weekDays = new ArrayList<>();

            policies.add(p1);
            policies.add(p2);
            policies.add(p3);
        }
    }

}
