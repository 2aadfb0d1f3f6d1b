/*
 * Binds the item_third_account layout, a RelativeLayout root holding an inner LinearLayout and a
 * name and value text view pair, to public final fields. The root is also exposed as rlOther. Both
 * inflate overloads inflate the layout and pass it to bind. bind looks up the three children in
 * order and constructs the binding only when all three are found; otherwise it reports the first
 * missing id.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

import unnamed.MissingViewReporter;

public final class ItemThirdAccountBinding implements ViewBinding {
    public final LinearLayout llBoundOther;
    /**
     * The same RelativeLayout as rootView, since bind passes the cast root for both.
     */
    public final RelativeLayout rlOther;
    private final RelativeLayout rootView;
    public final TextView tvOtherName;
    public final TextView tvOtherValue;

    private ItemThirdAccountBinding(RelativeLayout rootView, LinearLayout llBoundOther, RelativeLayout rlOther, TextView tvOtherName, TextView tvOtherValue) {
        this.rootView = rootView;
        this.llBoundOther = llBoundOther;
        this.rlOther = rlOther;
        this.tvOtherName = tvOtherName;
        this.tvOtherValue = tvOtherValue;
    }

    @Override // androidx.viewbinding.ViewBinding
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    public static ItemThirdAccountBinding inflate(LayoutInflater inflater) {
        // With no parent, the root is neither attached nor given container layout params.
        return inflate(inflater, null, false);
    }

    public static ItemThirdAccountBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent only shapes the root's layout params here; the flag below decides whether the
        // root is added to it.
        View root = inflater.inflate(R.layout.item_third_account, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemThirdAccountBinding bind(View rootView) {
        // Each lookup first sets id, so a failure leaves id naming that view. For example, if
        // ll_bound_other is found but tv_other_name is not, the report names tv_other_name.
        int id = R.id.ll_bound_other;
        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (linearLayout != null) {
            // This cast needs the root to be a RelativeLayout and throws ClassCastException
            // otherwise.
            RelativeLayout relativeLayout = (RelativeLayout) rootView;
            id = R.id.tv_other_name;
            TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textView != null) {
                id = R.id.tv_other_value;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (textView2 != null) {
                    // relativeLayout is passed twice, filling both rootView and rlOther.
                    return new ItemThirdAccountBinding(relativeLayout, linearLayout, relativeLayout, textView, textView2);
                }
            }
        }
        // Reached when any lookup returned null; the message uses the resource name of the id that
        // failed.
        String resourceName = rootView.getResources().getResourceName(id);
        MissingViewReporter.report("Missing required view with ID: ".concat(resourceName));
        // The report throws NullPointerException.
        return null;
    }
}
