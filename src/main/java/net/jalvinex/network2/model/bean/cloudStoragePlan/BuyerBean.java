/*
 * Serializable pair of String fields, uid and email, with no validation.
 */
package net.jalvinex.network2.model.bean.cloudStoragePlan;

import java.io.Serializable;

public class BuyerBean implements Serializable {
    public String uid;
    public String email;
}
