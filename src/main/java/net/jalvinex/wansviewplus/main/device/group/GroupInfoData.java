package net.jalvinex.wansviewplus.main.device.group;

import java.io.Serializable;
import java.util.List;

/** One device group of the account (the quad view): its id, name and the devices in its slots. */
public class GroupInfoData implements Serializable {
    public String uid;
    public String groupid;
    public String name;
    public List<ItemInfo> dids;

    /** A device in a slot of the group. */
    public static class ItemInfo implements Serializable {
        public int slot;
        public String did;
    }
}
