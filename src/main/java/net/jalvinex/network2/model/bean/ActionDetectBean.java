/*
 * Holds detection settings as public fields plus a list of Policy entries, and offers two helpers:
 * deepClone copies the whole object through Java serialization, and initPolicies fills a default
 * three-entry list when none exists. Policy is nested and Serializable so that deepClone can carry
 * the list along with the outer object.
 */
package net.jalvinex.network2.model.bean;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ActionDetectBean implements Serializable {

    public String enable;
    public int susceptiveness;
    public int genAlarmThumb = 0;
    public int clipEndMode;
    public int clipLength;
    public int retriggerTime;
    public int respondMode;
    public long expireAt;
    public String backupToLocalStor;

    // 时间策略
    public List<Policy> policies;

    /**
     * Writes this object to an in-memory byte stream and reads it back, so the copy shares no
     * mutable objects, such as the policies list, with the original. The caller must cast the
     * result, and any exception is printed and yields null.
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
     * Runs only when policies is null; an existing list, even an empty one, is left untouched.
     * Entry 1 gets weekDays 1 through 7 with start "000000" and end "235959", entries 2 and 3 get
     * empty weekDays, and all three start with enable "0".
     */
    public void initPolicies() {
        if (policies == null) policies = new ArrayList<>();
        else return;

        Policy policy1 = new Policy();
        policy1.no = "1";
        policy1.enable = "0";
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
        policy2.enable = "0";
        policy2.startTime = "000000";
        policy2.endTime = "000000";
        policy2.weekDays = new ArrayList<>();

        Policy policy3 = new Policy();
        policy3.no = "3";
        policy3.enable = "0";
        policy3.startTime = "000000";
        policy3.endTime = "000000";
        policy3.weekDays = new ArrayList<>();

        policies.add(policy1);
        policies.add(policy2);
        policies.add(policy3);
    }


    /**
     * Static nested class, so it can be created and serialized without an outer instance, as
     * initPolicies and deepClone require.
     */
    static public class Policy implements Serializable {
        public String no;
        public String enable;
        public String startTime;
        public String endTime;
        public List<Integer> weekDays;

    }
}
