/*
 * Binds the item_plan_method layout, a RelativeLayout with five TextViews, to public final fields.
 * inflate creates the view tree and passes it to bind, which resolves the five children in
 * declaration order and only then builds the binding. If any lookup fails, control leaves the
 * labeled block, and the missing ID is turned into a message for MissingViewReporter.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

import unnamed.MissingViewReporter;

public final class ItemPlanMethodBinding implements ViewBinding {
    private final RelativeLayout rootView;

    public final TextView tvAnnually;

    public final TextView tvBest;

    public final TextView tvPriceCurrent;

    public final TextView tvPriceOriginal;

    public final TextView tvSubscriptionPrice;

    private ItemPlanMethodBinding(RelativeLayout rootView, TextView tvAnnually,
            TextView tvBest, TextView tvPriceCurrent,
            TextView tvPriceOriginal, TextView tvSubscriptionPrice) {
        this.rootView = rootView;
        this.tvAnnually = tvAnnually;
        this.tvBest = tvBest;
        this.tvPriceCurrent = tvPriceCurrent;
        this.tvPriceOriginal = tvPriceOriginal;
        this.tvSubscriptionPrice = tvSubscriptionPrice;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static ItemPlanMethodBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemPlanMethodBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false lets the inflater apply the parent's layout
        // parameters to the root without adding it yet.
        View root = inflater.inflate(R.layout.item_plan_method, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemPlanMethodBinding bind(View rootView) {
        int id;
        // Each step stores the ID it is about to look up in id before searching, so a break always
        // leaves id set to the child that came back null.
        missingId: {
            id = R.id.tv_annually;
            TextView tvAnnually = ViewBindings.findChildViewById(rootView, id);
            if (tvAnnually == null) {
                break missingId;
            }

            id = R.id.tv_best;
            TextView tvBest = ViewBindings.findChildViewById(rootView, id);
            if (tvBest == null) {
                break missingId;
            }

            id = R.id.tv_price_current;
            TextView tvPriceCurrent = ViewBindings.findChildViewById(rootView, id);
            if (tvPriceCurrent == null) {
                break missingId;
            }

            // Example: if tv_price_original is absent, the three earlier views are found, id
            // becomes the tv_price_original ID, and tv_subscription_price is never looked up.
            id = R.id.tv_price_original;
            TextView tvPriceOriginal = ViewBindings.findChildViewById(rootView, id);
            if (tvPriceOriginal == null) {
                break missingId;
            }

            id = R.id.tv_subscription_price;
            TextView tvSubscriptionPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvSubscriptionPrice == null) {
                break missingId;
            }

            // The cast assumes the layout root is a RelativeLayout; any other root type throws
            // ClassCastException here.
            return new ItemPlanMethodBinding((RelativeLayout) rootView, tvAnnually, tvBest,
                    tvPriceCurrent, tvPriceOriginal, tvSubscriptionPrice);
        }
        String missingId = rootView.getResources().getResourceName(id);
        MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
        return null;
    }
}
