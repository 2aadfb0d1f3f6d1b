/*
 * Pairs value and currency as Strings, so no numeric parsing or rounding happens here.
 */
package net.jalvinex.network2.model.bean.cloudPaymentHistory;

public class AmountBean {
    public String value;
    public String currency;
}
