/*
 * Shows a list of payment transactions, one row per TransactionBean, each with a formatted time
 * and a currency-plus-amount text. The caller passes the whole list through setData, which swaps
 * the reference and redraws every row; onBindViewHolder then fills each inflated
 * item_cloud_payment_detail row.
 */
package net.jalvinex.wansviewplus.main.cloud.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.jalvinex.network2.model.bean.cloudPaymentHistory.TransactionBean;
import net.jalvinex.wansviewplus.R;

public class CLoudPaymentDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private LayoutInflater inflater;
    private Context context;
    private List<TransactionBean> infos;
    /**
     * Shared by every instance; with no time zone set it formats in the device's default zone.
     */
    private static SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    public CLoudPaymentDetailAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        infos = new ArrayList<>();
    }


    /**
     * Keeps the caller's list itself, not a copy, and redraws all rows; null is accepted and gives
     * zero items through getItemCount.
     */
    public void setData(List<TransactionBean> infos) {
        this.infos = infos;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return infos == null ? 0 : infos.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TransactionBean transaction = infos.get(position);
        // transactionTs is taken as epoch milliseconds and printed in the yyyy-MM-dd HH:mm:ss
        // pattern.
        Date date = new Date();
        date.setTime(transaction.transactionTs);

        PaymentDetailViewHolder vh = (PaymentDetailViewHolder) holder;
        vh.getTimeText().setText(dateTimeFormat.format(date));
        // Currency and amount are joined by one space, so currency "USD" with amount 5 shows "USD
        // 5".
        vh.getValueText().setText(transaction.amountCurrency + " " + transaction.amountValue);

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_cloud_payment_detail, parent, false);
        return new PaymentDetailViewHolder(view);
    }

    /**
     * Finds the two text views once per inflated row so binding only sets text.
     */
    public class PaymentDetailViewHolder extends RecyclerView.ViewHolder {
        public TextView timeText;
        public TextView valueText;


        public PaymentDetailViewHolder(@NonNull View itemView) {
            super(itemView);
            timeText = (TextView) itemView.findViewById(R.id.tv_time);
            valueText = (TextView) itemView.findViewById(R.id.tv_value);
        }

        public TextView getTimeText() {
            return timeText;
        }

        public TextView getValueText() {
            return valueText;
        }
    }
}
