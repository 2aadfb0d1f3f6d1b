/*
 * Transaction record with snake_case field names, whose three amount fields each reuse AmountBean.
 */
package net.jalvinex.network2.model.bean.cloudPaymentHistory;

public class OriginalTransactionBean {

    public String transaction_type;
    public String transaction_id;
    public String status;
    public String payer_email;
    public String payer_name;
    public String time_stamp;
    public String time_zone;
    /**
     * Each AmountBean field can be null independently of the other two.
     */
    public AmountBean fee_amount;
    public AmountBean net_amount;
    public AmountBean amount;



}
