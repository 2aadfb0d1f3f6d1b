/*
 * Inflates the activity_country_code layout, whose root is a LinearLayout, and holds five of its
 * views in final public fields. These are a search EditText, a back FrameLayout, a search header,
 * a RecyclerView and a cancel TextView. Control runs from inflate to bind to the private
 * constructor, and bind looks up the ids in a fixed order. A binding is created only when all five
 * lookups succeed. Otherwise the first missing id is reported by resource name through
 * MissingViewReporter and null is returned.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

import unnamed.MissingViewReporter;

public final class ActivityCountryCodeBinding implements ViewBinding {
    /**
     * Handed out through getRoot as a LinearLayout, the layout's outermost view.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditText etSearch;

    @NonNull
    public final FrameLayout flBack;

    @NonNull
    public final LinearLayout layoutSearchHeader;

    @NonNull
    public final RecyclerView rvCodes;

    @NonNull
    public final TextView tvSearchCancel;

    /**
     * Called only by bind once all five lookups have returned views, so none of the final fields
     * can be null.
     */
    private ActivityCountryCodeBinding(@NonNull LinearLayout rootView, @NonNull EditText etSearch,
                                       @NonNull FrameLayout flBack, @NonNull LinearLayout layoutSearchHeader,
                                       @NonNull RecyclerView rvCodes, @NonNull TextView tvSearchCancel) {
        this.rootView = rootView;
        this.etSearch = etSearch;
        this.flBack = flBack;
        this.layoutSearchHeader = layoutSearchHeader;
        this.rvCodes = rvCodes;
        this.tvSearchCancel = tvSearchCancel;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityCountryCodeBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment; the root's layout params are then not tied to
        // any container.
        return inflate(inflater, null, false);
    }

    public static ActivityCountryCodeBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is never requested from the inflater itself; the parent, when given,
        // contributes layout params only.
        View root = inflater.inflate(R.layout.activity_country_code, parent, false);
        if (attachToParent) {
            // attachToParent set to true needs a non-null parent, or this call throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException when a view is missing, at the report of the first missing id.
     * Lookups run in the order shown, and the order decides which name is reported.
     */
    public static ActivityCountryCodeBinding bind(@NonNull View rootView) {
        // Each lookup keeps its id so that a missing view can be reported by name.
        int id;
        // Breaking out of this block bypasses the return of a new binding; id keeps the value of
        // the lookup that just failed.
        missingId: {
            id = R.id.et_search;
            EditText etSearch = ViewBindings.findChildViewById(rootView, id);
            if (etSearch == null) {
                break missingId;
            }

            id = R.id.fl_back;
            FrameLayout flBack = ViewBindings.findChildViewById(rootView, id);
            if (flBack == null) {
                break missingId;
            }

            id = R.id.layout_search_header;
            LinearLayout layoutSearchHeader = ViewBindings.findChildViewById(rootView, id);
            if (layoutSearchHeader == null) {
                break missingId;
            }

            // Example: with et_search, fl_back and layout_search_header present but rv_codes
            // missing, this lookup returns null, the block is left with id equal to R.id.rv_codes,
            // and tv_search_cancel is never checked.
            id = R.id.rv_codes;
            RecyclerView rvCodes = ViewBindings.findChildViewById(rootView, id);
            if (rvCodes == null) {
                break missingId;
            }

            id = R.id.tv_search_cancel;
            TextView tvSearchCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvSearchCancel == null) {
                break missingId;
            }

            // ClassCastException results if rootView is not a LinearLayout.
            return new ActivityCountryCodeBinding((LinearLayout) rootView, etSearch, flBack,
                    layoutSearchHeader, rvCodes, tvSearchCancel);
        }
        // The id is converted to its full package:type/entry resource name so that the report
        // names the view instead of giving a number.
        String missingId = rootView.getResources().getResourceName(id);
        MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
        // Reached only when report does not throw; the caller then gets null.
        return null;
    }
}
