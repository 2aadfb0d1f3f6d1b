/*
 * Binds the two required children of layout_4g_low_data, a TextView and an AppCompatButton, into
 * final fields next to the ConstraintLayout root. Both inflate overloads build the layout and pass
 * its root to bind. bind looks up btn_live_once and then btn_recharge, and at the first one absent
 * it reports that id's resource name instead of building a binding.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

import unnamed.MissingViewReporter;

public final class Layout4gLowDataBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView btnLiveOnce;

    @NonNull
    public final AppCompatButton btnRecharge;

    private Layout4gLowDataBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnLiveOnce,
            @NonNull AppCompatButton btnRecharge) {
        this.rootView = rootView;
        this.btnLiveOnce = btnLiveOnce;
        this.btnRecharge = btnRecharge;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static Layout4gLowDataBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static Layout4gLowDataBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here. A given parent only supplies layout params for the
        // root, and any attaching is done separately below.
        View root = inflater.inflate(R.layout.layout_4g_low_data, parent, false);
        if (attachToParent) {
            // A non-null parent is required whenever attachToParent is true; with a null parent
            // this line throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static Layout4gLowDataBinding bind(@NonNull View rootView) {
        // Each lookup keeps its id so a missing child can be reported by name.
        int id;
        missingId: {
            id = R.id.btn_live_once;
            TextView btnLiveOnce = ViewBindings.findChildViewById(rootView, id);
            if (btnLiveOnce == null) {
                break missingId;
            }

            id = R.id.btn_recharge;
            AppCompatButton btnRecharge = ViewBindings.findChildViewById(rootView, id);
            if (btnRecharge == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the layout's top element is not a
            // ConstraintLayout.
            return new Layout4gLowDataBinding((ConstraintLayout) rootView, btnLiveOnce, btnRecharge);
        }
        String missingId = rootView.getResources().getResourceName(id);
        MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
        // Here a missing child yields null rather than an exception, so the caller receives no
        // binding at all.
        return null;
    }
}
