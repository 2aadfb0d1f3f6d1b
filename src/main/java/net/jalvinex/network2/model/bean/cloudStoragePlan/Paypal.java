/*
 * Serializable record in which nextBillingTs is a long kept beside the String nextBillingDate, and
 * nothing keeps the two in step.
 */
package net.jalvinex.network2.model.bean.cloudStoragePlan;

import java.io.Serializable;

public class Paypal implements Serializable {
    public String agreementState;
    public String agreementId;
    public String nextBillingDate;
    public long nextBillingTs;
}
