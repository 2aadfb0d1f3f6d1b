/*
 * Shows a buyer's cloud storage orders, one row per CloudStorageOrder, with plan icon and name,
 * price, billing unit, start time, validity period and a state badge. setData replaces the list
 * and delete removes one order by id. onBindViewHolder fills each row, and the private predicates
 * on status, end time and paypal agreement state choose the badge, the icon visibility and which
 * listener callback a click reaches. On regional brand builds the price block gives way to the
 * first device's id. Click handlers read the listener field at click time, so setListener may run
 * after binding.
 */
package net.jalvinex.wansviewplus.main.cloud.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.network2.model.bean.cloudStoragePlan.CloudStorageOrderBean.CloudStorageOrder;
import net.jalvinex.wansviewplus.support.objectbox.usecase.AccountManager;
import net.jalvinex.wansviewplus.support.utils.SharedMethod;

import unnamed.AppEnvironment;

public class CloudHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private LayoutInflater inflater;
    private Context context;
    private List<CloudStorageOrder> infos;
    private OrderActionListener listener;
    /**
     * Both formats are shared by every instance and use the device's default time zone; the first
     * prints the start time, the second both ends of the validity period.
     */
    private static SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy.MM.dd HH:mm");
    private static SimpleDateFormat dateOnlyFormat = new SimpleDateFormat("yyyy.MM.dd");

    /**
     * Used only on regional brand builds, where it decides whether the more icon is visible.
     * "ajcard" orders never show it. Status "1" shows it unless buyMode is "prepay". Status "3"
     * shows it only when the paypal agreementState is "Active"; a missing paypal or state hides it.
     */
    private boolean isCanShowMore(CloudStorageOrder cloudStorageOrder) {
        if(TextUtils.equals(cloudStorageOrder.payMode, "ajcard")) return false;

        if(TextUtils.equals(cloudStorageOrder.status, "1")) {
            return !TextUtils.equals(cloudStorageOrder.product.buyMode, "prepay");
        }
        return TextUtils.equals(cloudStorageOrder.status, "3") && cloudStorageOrder.paypal != null && TextUtils.equals(cloudStorageOrder.paypal.agreementState, "Active");
    }

    /**
     * Status "2" counts as cancelled whatever the end time is.
     */
    private boolean isCancel(CloudStorageOrder cloudStorageOrder) {
        return TextUtils.equals(cloudStorageOrder.status, "2");
    }

    /**
     * Status "3" counts as expired only once validTsEnd, in epoch milliseconds, is before now; a
     * status "3" order whose end is still ahead matches none of the predicates.
     */
    private boolean isExpired(CloudStorageOrder cloudStorageOrder) {
        return TextUtils.equals(cloudStorageOrder.status, "3") && cloudStorageOrder.validTsEnd < System.currentTimeMillis();
    }

    /**
     * Reached only for expired orders: true with no paypal data, with no agreement state, or with
     * state "Cancelled", so an "Active" agreement gives false and keeps the delete icon hidden.
     */
    private boolean isExpiredCanceled(CloudStorageOrder cloudStorageOrder) {
        if (cloudStorageOrder.paypal == null || TextUtils.isEmpty(cloudStorageOrder.paypal.agreementState)) {
            return true;
        }
        return TextUtils.equals(cloudStorageOrder.paypal.agreementState, "Cancelled");
    }

    /**
     * Status "1" counts as valid only while validTsEnd is still ahead; once it passes, the order
     * matches no predicate and gets the blank badge.
     */
    private boolean isValid(CloudStorageOrder cloudStorageOrder) {
        return TextUtils.equals(cloudStorageOrder.status, "1") && cloudStorageOrder.validTsEnd > System.currentTimeMillis();
    }


    public CloudHistoryAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        infos = new ArrayList<>();
    }

    /**
     * Removes only the first order whose _id equals orderId and then stops; no match, an empty
     * list or a null list changes nothing. After removing index i it reports the removal, then a
     * change starting at i over size minus i minus one rows: removing index 1 of five leaves four
     * and covers two rows.
     */
    public void delete(String orderId) {
        if(infos == null) {
            return;
        }
        if(infos.size() > 0) {
            for (int i = 0; i < infos.size(); i++) {
                if(TextUtils.equals(infos.get(i)._id, orderId)) {
                    infos.remove(i);
                    notifyItemRemoved(i);
                    notifyItemRangeChanged(i, infos.size() - i -1);
                    return;
                }
            }

        }
    }

    /**
     * Keeps the caller's list itself, so a later delete removes from that same list; null is
     * accepted and shows no rows.
     */
    public void setData(List<CloudStorageOrder> infos) {
        this.infos = infos;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return infos == null ? 0 : infos.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        CloudStorageOrder cloudStorageOrder = infos.get(position);
        // Only regional brand builds touch the price block, the device-id block and the more
        // icon's visibility; other builds leave them as the layout defines them.
        if(AppEnvironment.isRegionalBrand()) {
            HistoryViewHolder vh1 = (HistoryViewHolder)holder;
            vh1.getPriceLayout().setVisibility(View.GONE);
            vh1.getDeviceIdLayout().setVisibility(View.VISIBLE);
            // Only the first device's id is shown; an empty list or a null first entry leaves the
            // text as it was.
            if(!cloudStorageOrder.devices.isEmpty()) {
                if(cloudStorageOrder.devices.get(0) != null) {
                    vh1.getDeviceIdText().setText(cloudStorageOrder.devices.get(0).did);
                }
            }
            if(isCanShowMore(cloudStorageOrder)) {
                vh1.getMoreIcon().setVisibility(View.VISIBLE);
            } else {
                vh1.getMoreIcon().setVisibility(View.GONE);
            }
        }
        HistoryViewHolder vh = (HistoryViewHolder) holder;
        vh.getNameIcon().setImageResource(SharedMethod.instance.getCloudPlanIconRes(cloudStorageOrder.level));
        vh.getNameText().setText(SharedMethod.instance.getCloudPlanName(cloudStorageOrder.level, cloudStorageOrder.limitDevices, AccountManager.INSTANCE.isChinaAccount()));

        // Currency and amount are joined with no separator.
        vh.getPriceText().setText(cloudStorageOrder.product.price.currency + cloudStorageOrder.product.price.curAmount);
        // Yearly plans read as a one-time payment when buyMode is "prepay" and as a yearly
        // subscription otherwise; monthly and quarterly each have one label; any other unit leaves
        // both texts untouched.
        if(TextUtils.equals(cloudStorageOrder.product.unit, "yearly")) {
            vh.getUnitText().setText(R.string.cloud_plan_unit_yearly);
            if (TextUtils.equals(cloudStorageOrder.product.buyMode, "prepay")) {
                vh.getTypeText().setText(R.string.cloud_one_time_payment);
            } else {
                vh.getTypeText().setText(R.string.cloud_plan_subscription_yearly);
            }
        } else if(TextUtils.equals(cloudStorageOrder.product.unit, "monthly")){
            vh.getUnitText().setText(R.string.cloud_plan_unit_monthly);
            vh.getTypeText().setText(R.string.cloud_plan_subscription_monthly);
        } else if(TextUtils.equals(cloudStorageOrder.product.unit, "quarterly")) {
            vh.getUnitText().setText(R.string.cloud_plan_unit_quarterly);
            vh.getTypeText().setText(R.string.cloud_plan_subscription_quarterly);
        }
        vh.getTimeText().setText(dateTimeFormat.format(new Date(cloudStorageOrder.validTsStart)));
        vh.getPeriodText().setText(dateOnlyFormat.format(new Date(cloudStorageOrder.validTsStart)) + "-" + dateOnlyFormat.format(new Date(cloudStorageOrder.validTsEnd)));

        // The checks run in order: valid, then cancelled, then expired. If none matches, the badge
        // goes back to its layout default (no text, no colour) and the delete icon is hidden.
        if(isValid(cloudStorageOrder)) {
            vh.getStateText().setBackgroundColor(context.getResources().getColor(R.color.colorPrimary));
            vh.getStateText().setText(R.string.cloud_plan_in_use);
            vh.getDeleteIcon().setVisibility(View.GONE);
            vh.getDeleteIcon().setOnClickListener(null);
        } else if(isCancel(cloudStorageOrder)){
            vh.getStateText().setBackgroundColor(context.getResources().getColor(R.color.gesture_error_inner_red));
            vh.getStateText().setText(R.string.cloud_plan_unsubscribed);
            vh.getDeleteIcon().setVisibility(View.GONE);
            vh.getDeleteIcon().setOnClickListener(null);
        } else if(isExpired(cloudStorageOrder)) {
            vh.getStateText().setBackgroundColor(context.getResources().getColor(R.color.gray_third));
            vh.getStateText().setText(R.string.cloud_plan_expired);
            // The icon shows only when the agreement is missing or cancelled, and its tap goes to
            // onRenew with this row's order.
            vh.getDeleteIcon().setVisibility(isExpiredCanceled(cloudStorageOrder) ? View.VISIBLE : View.GONE);
            vh.getDeleteIcon().setOnClickListener(v -> {
                if(null != listener){
                    listener.onRenew(cloudStorageOrder);
                }
            });
        } else {
            vh.getStateText().setBackground(null);
            vh.getStateText().setText(null);
            vh.getDeleteIcon().setVisibility(View.GONE);
            vh.getDeleteIcon().setOnClickListener(null);
        }
        // Set on every row whatever its state, with the order captured at bind time, so a later
        // shift in positions does not change which order onDelete receives.
        vh.getMoreIcon().setOnClickListener(view -> {
            if(listener != null) {
                listener.onDelete(cloudStorageOrder);
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_cloud_buy_history, parent, false);
        return new HistoryViewHolder(view);
    }

    /**
     * Holds the row's views, looked up once when the row is inflated.
     */
    public class HistoryViewHolder extends RecyclerView.ViewHolder {
        public ImageView nameIcon;
        public ImageView deleteIcon;
        public TextView nameText;
        public TextView stateText;
        public TextView typeText;
        public TextView priceText;
        public TextView unitText;
        public TextView timeText;
        public TextView periodText;
        public ImageView moreIcon;
        public LinearLayout priceLayout;
        public LinearLayout deviceIdLayout;
        public TextView deviceIdText;

        public HistoryViewHolder(@NonNull View itemView) {
            super(itemView);
            nameIcon = (ImageView) itemView.findViewById(R.id.iv_name);
            deleteIcon = (ImageView) itemView.findViewById(R.id.iv_delete);
            nameText = (TextView) itemView.findViewById(R.id.tv_name);
            stateText = (TextView) itemView.findViewById(R.id.tv_state);
            typeText = (TextView) itemView.findViewById(R.id.tv_type);
            priceText = (TextView) itemView.findViewById(R.id.tv_price);
            unitText = (TextView) itemView.findViewById(R.id.tv_unit);
            timeText = (TextView) itemView.findViewById(R.id.tv_time);
            periodText = (TextView) itemView.findViewById(R.id.tv_period);
            moreIcon = (ImageView) itemView.findViewById(R.id.iv_more);
            deviceIdLayout = (LinearLayout) itemView.findViewById(R.id.ll_device_id);
            deviceIdText = (TextView) itemView.findViewById(R.id.tv_device_id);
            priceLayout = (LinearLayout) itemView.findViewById(R.id.ll_price_item);
        }

        public ImageView getNameIcon() {
            return nameIcon;
        }

        public ImageView getDeleteIcon() {
            return deleteIcon;
        }

        public TextView getNameText() {
            return nameText;
        }

        public TextView getStateText() {
            return stateText;
        }

        public TextView getTypeText() {
            return typeText;
        }

        public TextView getPriceText() {
            return priceText;
        }

        public TextView getUnitText() {
            return unitText;
        }

        public TextView getTimeText() {
            return timeText;
        }

        public TextView getPeriodText() {
            return periodText;
        }
        public ImageView getMoreIcon() {
            return moreIcon;
        }

        public LinearLayout getDeviceIdLayout() {
            return deviceIdLayout;
        }

        public TextView getDeviceIdText() {
            return deviceIdText;
        }

        public LinearLayout getPriceLayout() {
            return priceLayout;
        }
    }


    public void setListener(OrderActionListener listener) {
        this.listener = listener;
    }

    /**
     * Both callbacks receive the whole order object; onDelete comes from the more icon and onRenew
     * from the delete icon of an expired row.
     */
    public interface OrderActionListener{
        void onDelete(CloudStorageOrder orderId);
        void onRenew(CloudStorageOrder orderId);
    }
}
