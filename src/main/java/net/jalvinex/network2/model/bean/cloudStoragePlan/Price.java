/*
 * Serializable price that keeps both amounts and the currency as Strings, so no arithmetic or
 * rounding happens here.
 */
package net.jalvinex.network2.model.bean.cloudStoragePlan;

import java.io.Serializable;

public class Price implements Serializable {
    public String oriAmount;
    public String curAmount;
    public String currency;
}
