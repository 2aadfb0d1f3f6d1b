/*
 * Transaction entry holding flat String fields plus a nested OriginalTransactionBean in
 * transaction.
 */
package net.jalvinex.network2.model.bean.cloudPaymentHistory;

public class TransactionBean {

    public String uid;
    public String agreementId;
    public String transactionId;
    public String transactionDate;
    public String transactionTime;
    /**
     * A long, unlike the String date and time fields, and no conversion between them happens here.
     */
    public long transactionTs;
    public String status;
    public String planName;
    /**
     * Value and currency are flat Strings here, and nothing ties them to the amounts inside
     * transaction.
     */
    public String amountValue;
    public String amountCurrency;
    public OriginalTransactionBean transaction;


}
