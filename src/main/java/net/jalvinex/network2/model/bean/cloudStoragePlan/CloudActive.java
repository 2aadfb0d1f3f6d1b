/*
 * Holds one compile-time String constant, which Java inlines into any code that references it.
 */
package net.jalvinex.network2.model.bean.cloudStoragePlan;

public class CloudActive {

    public static final String primeDay = "PrimeDay";
}
