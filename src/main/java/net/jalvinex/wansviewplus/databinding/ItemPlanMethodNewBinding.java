/*
 * Binds the item_plan_method_new layout, a RelativeLayout root with three ImageViews, four
 * LinearLayouts and seven TextViews, to public final fields. Both inflate overloads build the tree
 * from the layout and send it to bind. bind looks up all fourteen children one after another and
 * constructs the binding only when every lookup succeeds. The fields are final, so the binding
 * never re-queries the tree after construction.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

import unnamed.MissingViewReporter;

public final class ItemPlanMethodNewBinding implements ViewBinding {
    private final RelativeLayout rootView;

    public final ImageView ivMonthly;

    public final ImageView ivQuarterly;

    public final ImageView ivYear;

    public final LinearLayout llLeft;

    public final LinearLayout llMonthly;

    public final LinearLayout llQuarterly;

    public final LinearLayout llYear;

    public final TextView tvBest;

    public final TextView tvMonthly;

    public final TextView tvPlanTime;

    public final TextView tvPlanTips;

    public final TextView tvPriceMonth;

    public final TextView tvQuarterly;

    public final TextView tvYear;

    /**
     * The constructor is private, so instances come only from bind, which has already checked
     * every child for null. The parameter order must match the call in bind, because many
     * parameters share a type and a swap would still compile.
     */
    private ItemPlanMethodNewBinding(RelativeLayout rootView,
            ImageView ivMonthly, ImageView ivQuarterly, ImageView ivYear,
            LinearLayout llLeft, LinearLayout llMonthly,
            LinearLayout llQuarterly, LinearLayout llYear, TextView tvBest,
            TextView tvMonthly, TextView tvPlanTime, TextView tvPlanTips,
            TextView tvPriceMonth, TextView tvQuarterly, TextView tvYear) {
        this.rootView = rootView;
        this.ivMonthly = ivMonthly;
        this.ivQuarterly = ivQuarterly;
        this.ivYear = ivYear;
        this.llLeft = llLeft;
        this.llMonthly = llMonthly;
        this.llQuarterly = llQuarterly;
        this.llYear = llYear;
        this.tvBest = tvBest;
        this.tvMonthly = tvMonthly;
        this.tvPlanTime = tvPlanTime;
        this.tvPlanTips = tvPlanTips;
        this.tvPriceMonth = tvPriceMonth;
        this.tvQuarterly = tvQuarterly;
        this.tvYear = tvYear;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * The one-argument form inflates with no parent, so the root gets no layout parameters from a
     * container.
     */
    public static ItemPlanMethodNewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemPlanMethodNewBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The root is attached below by hand when requested, which needs a non-null parent.
        View root = inflater.inflate(R.layout.item_plan_method_new, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemPlanMethodNewBinding bind(View rootView) {
        int id;
        // Lookups follow the field order: image views, then linear layouts, then text views. The
        // first missing child decides which ID is reported, and the rest are not searched.
        missingId: {
            id = R.id.iv_monthly;
            ImageView ivMonthly = ViewBindings.findChildViewById(rootView, id);
            if (ivMonthly == null) {
                break missingId;
            }

            id = R.id.iv_quarterly;
            ImageView ivQuarterly = ViewBindings.findChildViewById(rootView, id);
            if (ivQuarterly == null) {
                break missingId;
            }

            id = R.id.iv_year;
            ImageView ivYear = ViewBindings.findChildViewById(rootView, id);
            if (ivYear == null) {
                break missingId;
            }

            // ll_left is matched by ID among the root's descendants and not as the root itself,
            // since the search starts from the root's children.
            id = R.id.ll_left;
            LinearLayout llLeft = ViewBindings.findChildViewById(rootView, id);
            if (llLeft == null) {
                break missingId;
            }

            id = R.id.ll_monthly;
            LinearLayout llMonthly = ViewBindings.findChildViewById(rootView, id);
            if (llMonthly == null) {
                break missingId;
            }

            id = R.id.ll_quarterly;
            LinearLayout llQuarterly = ViewBindings.findChildViewById(rootView, id);
            if (llQuarterly == null) {
                break missingId;
            }

            id = R.id.ll_year;
            LinearLayout llYear = ViewBindings.findChildViewById(rootView, id);
            if (llYear == null) {
                break missingId;
            }

            id = R.id.tv_best;
            TextView tvBest = ViewBindings.findChildViewById(rootView, id);
            if (tvBest == null) {
                break missingId;
            }

            id = R.id.tv_monthly;
            TextView tvMonthly = ViewBindings.findChildViewById(rootView, id);
            if (tvMonthly == null) {
                break missingId;
            }

            id = R.id.tv_plan_time;
            TextView tvPlanTime = ViewBindings.findChildViewById(rootView, id);
            if (tvPlanTime == null) {
                break missingId;
            }

            id = R.id.tv_plan_tips;
            TextView tvPlanTips = ViewBindings.findChildViewById(rootView, id);
            if (tvPlanTips == null) {
                break missingId;
            }

            id = R.id.tv_price_month;
            TextView tvPriceMonth = ViewBindings.findChildViewById(rootView, id);
            if (tvPriceMonth == null) {
                break missingId;
            }

            id = R.id.tv_quarterly;
            TextView tvQuarterly = ViewBindings.findChildViewById(rootView, id);
            if (tvQuarterly == null) {
                break missingId;
            }

            // tv_year is the last check; reaching the return below means all fourteen references
            // are non-null.
            id = R.id.tv_year;
            TextView tvYear = ViewBindings.findChildViewById(rootView, id);
            if (tvYear == null) {
                break missingId;
            }

            // The root is cast, not looked up. If the layout's top element were not a
            // RelativeLayout, this would throw ClassCastException instead of reaching the report
            // path.
            return new ItemPlanMethodNewBinding((RelativeLayout) rootView, ivMonthly, ivQuarterly,
                    ivYear, llLeft, llMonthly, llQuarterly, llYear, tvBest, tvMonthly, tvPlanTime,
                    tvPlanTips, tvPriceMonth, tvQuarterly, tvYear);
        }
        // getResourceName turns the int ID into its package:type/name form for the message. report
        // throws NullPointerException, so the caller never gets null.
        String missingId = rootView.getResources().getResourceName(id);
        // Example: with ll_monthly absent, the block exits after four successful lookups and id
        // holds the ll_monthly ID, so the message names that resource.
        MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
        return null;
    }
}
