/*
 * Binds the views of the cloud plan confirmation layout to typed final fields, so callers reach
 * them without repeated id lookups. Both inflate methods build the view tree from
 * R.layout.activity_cloud_plan_confirm and hand its root to bind. bind looks up thirty-seven child
 * views by id in a fixed order and passes them, with the root cast to FrameLayout, to the private
 * constructor. A binding exists only when every lookup succeeded. The first id not found stops the
 * search, is turned into its resource name, is reported through MissingViewReporter and is raised
 * as a NullPointerException.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

import unnamed.MissingViewReporter;

public final class ActivityCloudPlanConfirmBinding implements ViewBinding {
    /**
     * Top-level view of the layout, kept private and exposed only through getRoot; bind fills it
     * by casting the view it was given, not by an id lookup.
     */
    @NonNull
    private final FrameLayout rootView;

    /**
     * Fields are declared in the same order that bind looks them up and the constructor takes
     * them; keeping these three lists aligned makes a misplaced argument easier to spot when a
     * view is added or removed.
     */
    @NonNull
    public final AppCompatButton btnBuy;

    @NonNull
    public final AppCompatCheckBox cbAgree;

    @NonNull
    public final RelativeLayout itemAgree;

    @NonNull
    public final RelativeLayout itemChannel;

    @NonNull
    public final TextView itemChannelTips;

    @NonNull
    public final RelativeLayout itemContinuous;

    /**
     * itemContinuousTip and itemContinuousTips below are two separate TextViews, bound from
     * item_continuous_tip and item_continuous_tips respectively.
     */
    @NonNull
    public final TextView itemContinuousTip;

    @NonNull
    public final TextView itemContinuousTips;

    @NonNull
    public final RelativeLayout itemName;

    @NonNull
    public final TextView itemNameTips;

    @NonNull
    public final RelativeLayout itemNum;

    @NonNull
    public final TextView itemNumTips;

    @NonNull
    public final RelativeLayout itemPeriod;

    /**
     * Unlike itemPeriodTips just below, which is a TextView, this is a RelativeLayout bound from
     * item_period_tip; the two ids differ only by the trailing s.
     */
    @NonNull
    public final RelativeLayout itemPeriodTip;

    @NonNull
    public final TextView itemPeriodTips;

    @NonNull
    public final RelativeLayout itemPlanLength;

    @NonNull
    public final TextView itemPlanLengthTips;

    @NonNull
    public final TextView itemPlanPriceTips;

    @NonNull
    public final RelativeLayout itemPrice;

    @NonNull
    public final RelativeLayout itemTime;

    @NonNull
    public final TextView itemTimeTips;

    /**
     * Typed only as View, because bind asks for a plain View under line_channel, so a widget of
     * any class with that id satisfies the lookup.
     */
    @NonNull
    public final View lineChannel;

    @NonNull
    public final LinearLayout llBottom;

    @NonNull
    public final TextView tvChannel;

    @NonNull
    public final TextView tvFreeExplanation;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvNum;

    @NonNull
    public final TextView tvPeriod;

    @NonNull
    public final TextView tvPeriodTips;

    @NonNull
    public final TextView tvPlanLength;

    @NonNull
    public final TextView tvPlanPrice;

    @NonNull
    public final TextView tvPrice;

    @NonNull
    public final TextView tvSubscriptionExplanation;

    @NonNull
    public final TextView tvTerms;

    @NonNull
    public final TextView tvTime;

    @NonNull
    public final TextView tvTimeExplanation;

    @NonNull
    public final TextView tvUnit;

    private ActivityCloudPlanConfirmBinding(@NonNull FrameLayout rootView, @NonNull AppCompatButton btnBuy,
            @NonNull AppCompatCheckBox cbAgree, @NonNull RelativeLayout itemAgree,
            @NonNull RelativeLayout itemChannel, @NonNull TextView itemChannelTips,
            @NonNull RelativeLayout itemContinuous, @NonNull TextView itemContinuousTip,
            @NonNull TextView itemContinuousTips, @NonNull RelativeLayout itemName, @NonNull TextView itemNameTips,
            @NonNull RelativeLayout itemNum, @NonNull TextView itemNumTips, @NonNull RelativeLayout itemPeriod,
            @NonNull RelativeLayout itemPeriodTip, @NonNull TextView itemPeriodTips,
            @NonNull RelativeLayout itemPlanLength, @NonNull TextView itemPlanLengthTips,
            @NonNull TextView itemPlanPriceTips, @NonNull RelativeLayout itemPrice,
            @NonNull RelativeLayout itemTime, @NonNull TextView itemTimeTips, @NonNull View lineChannel,
            @NonNull LinearLayout llBottom, @NonNull TextView tvChannel, @NonNull TextView tvFreeExplanation,
            @NonNull TextView tvName, @NonNull TextView tvNum, @NonNull TextView tvPeriod,
            @NonNull TextView tvPeriodTips, @NonNull TextView tvPlanLength, @NonNull TextView tvPlanPrice,
            @NonNull TextView tvPrice, @NonNull TextView tvSubscriptionExplanation, @NonNull TextView tvTerms,
            @NonNull TextView tvTime, @NonNull TextView tvTimeExplanation, @NonNull TextView tvUnit) {
        // Plain assignments with no checks; the constructor relies on bind having already rejected
        // nulls.
        this.rootView = rootView;
        this.btnBuy = btnBuy;
        this.cbAgree = cbAgree;
        this.itemAgree = itemAgree;
        this.itemChannel = itemChannel;
        this.itemChannelTips = itemChannelTips;
        this.itemContinuous = itemContinuous;
        this.itemContinuousTip = itemContinuousTip;
        this.itemContinuousTips = itemContinuousTips;
        this.itemName = itemName;
        this.itemNameTips = itemNameTips;
        this.itemNum = itemNum;
        this.itemNumTips = itemNumTips;
        this.itemPeriod = itemPeriod;
        this.itemPeriodTip = itemPeriodTip;
        this.itemPeriodTips = itemPeriodTips;
        this.itemPlanLength = itemPlanLength;
        this.itemPlanLengthTips = itemPlanLengthTips;
        this.itemPlanPriceTips = itemPlanPriceTips;
        this.itemPrice = itemPrice;
        this.itemTime = itemTime;
        this.itemTimeTips = itemTimeTips;
        this.lineChannel = lineChannel;
        this.llBottom = llBottom;
        this.tvChannel = tvChannel;
        this.tvFreeExplanation = tvFreeExplanation;
        this.tvName = tvName;
        this.tvNum = tvNum;
        this.tvPeriod = tvPeriod;
        this.tvPeriodTips = tvPeriodTips;
        this.tvPlanLength = tvPlanLength;
        this.tvPlanPrice = tvPlanPrice;
        this.tvPrice = tvPrice;
        this.tvSubscriptionExplanation = tvSubscriptionExplanation;
        this.tvTerms = tvTerms;
        this.tvTime = tvTime;
        this.tvTimeExplanation = tvTimeExplanation;
        this.tvUnit = tvUnit;
    }

    /**
     * Narrows the ViewBinding return type to FrameLayout, so callers can use layout-specific
     * methods without a cast.
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Passes no parent, so the root's layout_ attributes have no parent to build LayoutParams
     * from, and the returned root is left detached for the caller to place.
     */
    @NonNull
    public static ActivityCloudPlanConfirmBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, since parent.addView is called on it.
     */
    @NonNull
    public static ActivityCloudPlanConfirmBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false even when attaching, because with true the inflater
        // would return the parent instead of the layout's root and bind would search the wrong
        // view; a non-null parent still supplies the LayoutParams for the root.
        View root = inflater.inflate(R.layout.activity_cloud_plan_confirm, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind throws on a missing child, so this method either returns a complete binding or
        // propagates that exception.
        return bind(root);
    }

    /**
     * Also usable on a view inflated elsewhere. That view must be a FrameLayout whose descendants
     * carry all thirty-seven ids; otherwise the cast in the final return or the missing-view
     * exception ends the call.
     */
    @NonNull
    public static ActivityCloudPlanConfirmBinding bind(@NonNull View rootView) {
        // A failed lookup leaves the block with the id of the missing view.
        int id;
        // Each step stores the id before its lookup, so a break carries exactly the id that failed
        // and only the first missing view is named. For example, if btn_buy is found but cb_agree
        // is not, id holds R.id.cb_agree when the block is left and the message names that view;
        // item_agree and the rest are never looked up.
        missingId: {
            id = R.id.btn_buy;
            // findChildViewById returns null when no view under rootView has this id. The result
            // is cast to the declared variable type on assignment, so a view of another class
            // under this id throws ClassCastException here instead of taking the break.
            AppCompatButton btnBuy = ViewBindings.findChildViewById(rootView, id);
            if (btnBuy == null) {
                break missingId;
            }

            id = R.id.cb_agree;
            AppCompatCheckBox cbAgree = ViewBindings.findChildViewById(rootView, id);
            if (cbAgree == null) {
                break missingId;
            }

            id = R.id.item_agree;
            RelativeLayout itemAgree = ViewBindings.findChildViewById(rootView, id);
            if (itemAgree == null) {
                break missingId;
            }

            id = R.id.item_channel;
            RelativeLayout itemChannel = ViewBindings.findChildViewById(rootView, id);
            if (itemChannel == null) {
                break missingId;
            }

            id = R.id.item_channel_tips;
            TextView itemChannelTips = ViewBindings.findChildViewById(rootView, id);
            if (itemChannelTips == null) {
                break missingId;
            }

            id = R.id.item_continuous;
            RelativeLayout itemContinuous = ViewBindings.findChildViewById(rootView, id);
            if (itemContinuous == null) {
                break missingId;
            }

            id = R.id.item_continuous_tip;
            TextView itemContinuousTip = ViewBindings.findChildViewById(rootView, id);
            if (itemContinuousTip == null) {
                break missingId;
            }

            id = R.id.item_continuous_tips;
            TextView itemContinuousTips = ViewBindings.findChildViewById(rootView, id);
            if (itemContinuousTips == null) {
                break missingId;
            }

            id = R.id.item_name;
            RelativeLayout itemName = ViewBindings.findChildViewById(rootView, id);
            if (itemName == null) {
                break missingId;
            }

            id = R.id.item_name_tips;
            TextView itemNameTips = ViewBindings.findChildViewById(rootView, id);
            if (itemNameTips == null) {
                break missingId;
            }

            id = R.id.item_num;
            RelativeLayout itemNum = ViewBindings.findChildViewById(rootView, id);
            if (itemNum == null) {
                break missingId;
            }

            id = R.id.item_num_tips;
            TextView itemNumTips = ViewBindings.findChildViewById(rootView, id);
            if (itemNumTips == null) {
                break missingId;
            }

            id = R.id.item_period;
            RelativeLayout itemPeriod = ViewBindings.findChildViewById(rootView, id);
            if (itemPeriod == null) {
                break missingId;
            }

            id = R.id.item_period_tip;
            RelativeLayout itemPeriodTip = ViewBindings.findChildViewById(rootView, id);
            if (itemPeriodTip == null) {
                break missingId;
            }

            id = R.id.item_period_tips;
            TextView itemPeriodTips = ViewBindings.findChildViewById(rootView, id);
            if (itemPeriodTips == null) {
                break missingId;
            }

            id = R.id.item_plan_length;
            RelativeLayout itemPlanLength = ViewBindings.findChildViewById(rootView, id);
            if (itemPlanLength == null) {
                break missingId;
            }

            id = R.id.item_plan_length_tips;
            TextView itemPlanLengthTips = ViewBindings.findChildViewById(rootView, id);
            if (itemPlanLengthTips == null) {
                break missingId;
            }

            id = R.id.item_plan_price_tips;
            TextView itemPlanPriceTips = ViewBindings.findChildViewById(rootView, id);
            if (itemPlanPriceTips == null) {
                break missingId;
            }

            id = R.id.item_price;
            RelativeLayout itemPrice = ViewBindings.findChildViewById(rootView, id);
            if (itemPrice == null) {
                break missingId;
            }

            id = R.id.item_time;
            RelativeLayout itemTime = ViewBindings.findChildViewById(rootView, id);
            if (itemTime == null) {
                break missingId;
            }

            id = R.id.item_time_tips;
            TextView itemTimeTips = ViewBindings.findChildViewById(rootView, id);
            if (itemTimeTips == null) {
                break missingId;
            }

            // No specific widget type is required here, so this step only checks that some view
            // with id line_channel exists.
            id = R.id.line_channel;
            View lineChannel = ViewBindings.findChildViewById(rootView, id);
            if (lineChannel == null) {
                break missingId;
            }

            id = R.id.ll_bottom;
            LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
            if (llBottom == null) {
                break missingId;
            }

            id = R.id.tv_channel;
            TextView tvChannel = ViewBindings.findChildViewById(rootView, id);
            if (tvChannel == null) {
                break missingId;
            }

            id = R.id.tv_free_explanation;
            TextView tvFreeExplanation = ViewBindings.findChildViewById(rootView, id);
            if (tvFreeExplanation == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_num;
            TextView tvNum = ViewBindings.findChildViewById(rootView, id);
            if (tvNum == null) {
                break missingId;
            }

            id = R.id.tv_period;
            TextView tvPeriod = ViewBindings.findChildViewById(rootView, id);
            if (tvPeriod == null) {
                break missingId;
            }

            id = R.id.tv_period_tips;
            TextView tvPeriodTips = ViewBindings.findChildViewById(rootView, id);
            if (tvPeriodTips == null) {
                break missingId;
            }

            id = R.id.tv_plan_length;
            TextView tvPlanLength = ViewBindings.findChildViewById(rootView, id);
            if (tvPlanLength == null) {
                break missingId;
            }

            id = R.id.tv_plan_price;
            TextView tvPlanPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvPlanPrice == null) {
                break missingId;
            }

            id = R.id.tv_price;
            TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvPrice == null) {
                break missingId;
            }

            id = R.id.tv_subscription_explanation;
            TextView tvSubscriptionExplanation = ViewBindings.findChildViewById(rootView, id);
            if (tvSubscriptionExplanation == null) {
                break missingId;
            }

            id = R.id.tv_terms;
            TextView tvTerms = ViewBindings.findChildViewById(rootView, id);
            if (tvTerms == null) {
                break missingId;
            }

            id = R.id.tv_time;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            id = R.id.tv_time_explanation;
            TextView tvTimeExplanation = ViewBindings.findChildViewById(rootView, id);
            if (tvTimeExplanation == null) {
                break missingId;
            }

            id = R.id.tv_unit;
            // The last lookup; once tv_unit is found, control falls through to the constructor
            // call below.
            TextView tvUnit = ViewBindings.findChildViewById(rootView, id);
            if (tvUnit == null) {
                break missingId;
            }

            // Reached only after all thirty-seven lookups passed. The root is cast last, so a root
            // of the wrong type fails with ClassCastException after the lookups rather than with
            // the missing-view message.
            return new ActivityCloudPlanConfirmBinding((FrameLayout) rootView, btnBuy, cbAgree, itemAgree,
                    itemChannel, itemChannelTips, itemContinuous, itemContinuousTip, itemContinuousTips, itemName,
                    itemNameTips, itemNum, itemNumTips, itemPeriod, itemPeriodTip, itemPeriodTips, itemPlanLength,
                    itemPlanLengthTips, itemPlanPriceTips, itemPrice, itemTime, itemTimeTips, lineChannel, llBottom,
                    tvChannel, tvFreeExplanation, tvName, tvNum, tvPeriod, tvPeriodTips, tvPlanLength, tvPlanPrice,
                    tvPrice, tvSubscriptionExplanation, tvTerms, tvTime, tvTimeExplanation, tvUnit);
        }
        // Reached only through a break. getResourceName turns the numeric id into its
        // package:type/entry name, so the message identifies the view readably.
        String missingId = rootView.getResources().getResourceName(id);
        // The same text is passed to MissingViewReporter.report first and then used for the
        // exception, so both carry the identical view name.
        MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
        // Throwing here means this path never returns a binding; a caller catching the exception
        // gets no binding at all.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
