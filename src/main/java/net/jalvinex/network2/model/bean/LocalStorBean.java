package net.jalvinex.network2.model.bean;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Objects;

/**
 * Recording to the TF card: on ("1"), what happens when the card is full (writeMode "1" overwrite,
 * "2" stop) and what starts a recording (triggerMode "0" continuous, "1" on events).
 * getLocalStorBean is the part the app sends back to local-stor-config.
 */
public class LocalStorBean implements Serializable {
    private String enable;
    private String writeMode = "";
    private String triggerMode;

    public String getEnable() { return enable; }
    public void setEnable(String enable) { this.enable = enable; }
    public String getWriteMode() { return writeMode; }
    public void setWriteMode(String writeMode) { this.writeMode = writeMode; }
    public String getTriggerMode() { return triggerMode; }
    public void setTriggerMode(String triggerMode) { this.triggerMode = triggerMode; }

    public LocalStor getLocalStorBean() {
        LocalStor s = new LocalStor();
        s.enable = enable;
        s.writeMode = writeMode;
        s.triggerMode = triggerMode;
        return s;
    }

    public static class LocalStor implements Serializable {
        public String enable;
        public String writeMode;
        public String triggerMode;
    }

    /** A copy through serialization; null when that fails. */
    public Object deepClone() {
        try {
            ByteArrayOutputStream bao = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(bao);
            oos.writeObject(this);
            return new ObjectInputStream(new ByteArrayInputStream(bao.toByteArray())).readObject();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof LocalStorBean)) return false;
        LocalStorBean b = (LocalStorBean) o;
        return Objects.equals(enable, b.enable) && Objects.equals(writeMode, b.writeMode) && Objects.equals(triggerMode, b.triggerMode);
    }

    @Override
    public int hashCode() {
        return Objects.hash(enable, writeMode, triggerMode);
    }
}
