/*
 * Serializable group record listing ItemInfo entries, each pairing a did with an int slot.
 */
package net.jalvinex.network2.model.bean.device;

import java.io.Serializable;
import java.util.List;

public class DevGroupBean implements Serializable {


    public String uid;
    public String groupid;
    public String name;
    public List<ItemInfo> dids;

    /**
     * Static and Serializable, so entries in dids serialize along with the group.
     */
    public static class ItemInfo implements Serializable {
        public String did;
        public int slot;
    }

}
