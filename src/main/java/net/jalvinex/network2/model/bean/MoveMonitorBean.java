/*
 * Holds the motion-detection settings. deepClone makes a copy that can be changed while the
 * original is kept, and equals then tells whether the copy still matches; hashCode uses the same
 * five fields as equals, so equal beans hash alike.
 */
package net.jalvinex.network2.model.bean;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.List;
import java.util.Objects;

/** Motion monitoring: on (1), sensitivity, whether alarms get a thumbnail (1), and its schedule. */
public class MoveMonitorBean implements Serializable {
    public int enable;
    public String susceptiveness;
    public int genAlarmThumb;
    /** What an alert carries: 1 a picture, 2 a video. */
    public int respondMediaType;
    /**
     * Compared with List.equals, so two beans match only when their rules agree one by one in the
     * same order; Policy.equals compares the fields of each rule.
     */
    public List<Policy> policies;

    /** A copy through serialization; null when that fails. */
    public Object deepClone() {
        try {
            ByteArrayOutputStream bao = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(bao);
            oos.writeObject(this);
            // Serialization writes the whole object graph, so each policy in the list is copied
            // too rather than shared with the original.
            return new ObjectInputStream(new ByteArrayInputStream(bao.toByteArray())).readObject();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof MoveMonitorBean)) return false;
        MoveMonitorBean b = (MoveMonitorBean) o;
        return enable == b.enable && Objects.equals(susceptiveness, b.susceptiveness) && genAlarmThumb == b.genAlarmThumb && respondMediaType == b.respondMediaType && Objects.equals(policies, b.policies);
    }

    @Override
    public int hashCode() {
        return Objects.hash(enable, susceptiveness, genAlarmThumb, respondMediaType, policies);
    }
}
