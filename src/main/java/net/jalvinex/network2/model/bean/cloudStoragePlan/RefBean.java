/*
 * Serializable record of three String fields, used as the element type of Plan.refs.
 */
package net.jalvinex.network2.model.bean.cloudStoragePlan;

import java.io.Serializable;

public class RefBean implements Serializable {
    public String id;
    public String type;
    public String group;
}
