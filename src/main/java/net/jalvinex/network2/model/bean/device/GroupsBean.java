/*
 * Names a group and lists its dids as plain Strings, unlike DevGroupBean, whose entries also carry
 * a slot.
 */
package net.jalvinex.network2.model.bean.device;

import java.util.List;

public class GroupsBean {
    public String name;
    public List<String> dids;
}
