/*
 * Wraps a list of TransactionBean entries; the list stays null until assigned.
 */
package net.jalvinex.network2.model.bean.cloudPaymentHistory;

import java.util.List;

public class TransactionListBean {

    public List<TransactionBean> transactions;
}
