/*
 * Describes one priced term of a plan and can copy itself deeply.
 */
package net.jalvinex.network2.model.bean.cloudStoragePlan;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.List;

/**
 * One priced term of a cloud plan (monthly, quarterly or yearly).
 */
public class Package implements Serializable {
    public Price price;
    public Plan plan;
    public String unit;
    public String serviceMonths;
    public List<String> buyModes;

    /**
     * Writes the whole object to a byte array and reads it back, so the nested Price, Plan and
     * list come back as new copies. Any member that is not Serializable makes writeObject throw,
     * and the method then returns null. Callers must cast the result and check it for null.
     */
    public Object deepClone() {
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(bos);
            oos.writeObject(this);
            ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(bos.toByteArray()));
            return ois.readObject();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
