/*
 * Serializable product entry combining a Price and a Plan, both Serializable, with three String
 * fields.
 */
package net.jalvinex.network2.model.bean.cloudStoragePlan;

import java.io.Serializable;

public class Produce implements Serializable {
    public Price price;
    public Plan plan;
    public String buyMode;
    public String unit;
    public String serviceMonths;

}
