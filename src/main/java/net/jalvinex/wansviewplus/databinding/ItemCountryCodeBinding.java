/*
 * Binds the item_country_code layout, a LinearLayout root with one ImageView and two TextViews
 * found by id. The inflate overloads inflate that layout and delegate to bind, so every entry
 * point shares one lookup and failure path. A binding is built only once all three children are
 * found.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

import unnamed.MissingViewReporter;

/**
 * Binding for item_country_code. It follows the same lookup and report rules as the
 * other bindings in this package.
 */
public final class ItemCountryCodeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivSelected;

    @NonNull
    public final TextView tvCode;

    @NonNull
    public final TextView tvCountry;

    private ItemCountryCodeBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivSelected,
                                   @NonNull TextView tvCode, @NonNull TextView tvCountry) {
        this.rootView = rootView;
        this.ivSelected = ivSelected;
        this.tvCode = tvCode;
        this.tvCountry = tvCountry;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ItemCountryCodeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemCountryCodeBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only for layout parameters; attaching happens below through
        // addView, which needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.item_country_code, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks iv_selected, tv_code and tv_country in that order. Only the first missing one is
     * reported, and the report throws NullPointerException.
     */
    public static ItemCountryCodeBinding bind(@NonNull View rootView) {
        // Holds the latest looked-up id. If tv_code is absent, the break leaves it at R.id.tv_code
        // and tv_country is never searched.
        int id;
        missingId: {
            id = R.id.iv_selected;
            ImageView ivSelected = ViewBindings.findChildViewById(rootView, id);
            if (ivSelected == null) {
                break missingId;
            }

            id = R.id.tv_code;
            TextView tvCode = ViewBindings.findChildViewById(rootView, id);
            if (tvCode == null) {
                break missingId;
            }

            id = R.id.tv_country;
            TextView tvCountry = ViewBindings.findChildViewById(rootView, id);
            if (tvCountry == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or this cast throws ClassCastException after all
            // three lookups succeed.
            return new ItemCountryCodeBinding((LinearLayout) rootView, ivSelected, tvCode,
                    tvCountry);
        }
        String missingId = rootView.getResources().getResourceName(id);
        MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
        // Runs only if report returns, in which case callers get null in place of a binding.
        return null;
    }
}
