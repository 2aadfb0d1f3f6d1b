/*
 * Keeps the sound-detection settings in a form that can be copied and compared: deepClone makes an
 * independent copy, and equals checks enable, sensitivity and the policy list in order.
 */
package net.jalvinex.network2.model.bean;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.List;
import java.util.Objects;

/** Sound monitoring: on (1), sensitivity and its schedule. hashCode covers every field. */
public class SoundMonitorBean implements Serializable {
    public int enable;
    public int susceptiveness;
    public List<Policy> policies;

    /** A copy through serialization; null when that fails. */
    public Object deepClone() {
        try {
            ByteArrayOutputStream bao = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(bao);
            oos.writeObject(this);
            // Reading the serialized bytes back rebuilds the policy list, so editing the copy
            // leaves this bean untouched.
            return new ObjectInputStream(new ByteArrayInputStream(bao.toByteArray())).readObject();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SoundMonitorBean)) return false;
        SoundMonitorBean b = (SoundMonitorBean) o;
        // Objects.equals boxes the int sensitivity and compares the values, which matches the ==
        // used for enable; the policies must agree element by element, in order.
        return enable == b.enable && Objects.equals(susceptiveness, b.susceptiveness) && Objects.equals(policies, b.policies);
    }

    @Override
    public int hashCode() {
        return Objects.hash(enable, susceptiveness, policies);
    }
}
