/*
 * Serializable plan record that links to RefBean entries through refs, which stays null until
 * assigned.
 */
package net.jalvinex.network2.model.bean.cloudStoragePlan;

import java.io.Serializable;
import java.util.List;

public class Plan implements Serializable {
    public String id;
    public String group;
    public String name;
    public String description;
    public List<RefBean> refs;
}
