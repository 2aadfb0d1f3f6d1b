/*
 * Binds the view_timing_feed layout, exposing its root ConstraintLayout, a LinearLayout named
 * layoutAdd and a RecyclerView named listTimingConfig. inflate builds the tree and calls bind.
 * bind looks up the two children by ID, layoutAdd first. A missing child ends the lookups: its
 * resource name is sent to MissingViewReporter and null is returned.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

import unnamed.MissingViewReporter;

public final class ViewTimingFeedBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout layoutAdd;

    @NonNull
    public final RecyclerView listTimingConfig;

    private ViewTimingFeedBinding(@NonNull ConstraintLayout rootView,
            @NonNull LinearLayout layoutAdd, @NonNull RecyclerView listTimingConfig) {
        this.rootView = rootView;
        this.layoutAdd = layoutAdd;
        this.listTimingConfig = listTimingConfig;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewTimingFeedBinding inflate(@NonNull LayoutInflater inflater) {
        // The one-argument form inflates without a parent, so the root's layout_ attributes are
        // not turned into LayoutParams until it is added to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewTimingFeedBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is left false so the inflater returns the inflated root, which bind needs; the
        // parent, if given, still determines the LayoutParams type.
        View root = inflater.inflate(R.layout.view_timing_feed, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewTimingFeedBinding bind(@NonNull View rootView) {
        int id;
        // Every break out of this block skips the constructor call and falls through to the
        // reporting code, with id holding the last ID tried.
        missingId: {
            id = R.id.layout_add;
            LinearLayout layoutAdd = ViewBindings.findChildViewById(rootView, id);
            if (layoutAdd == null) {
                break missingId;
            }

            id = R.id.list_timing_config;
            // This lookup runs only after layoutAdd was found, so when both views are absent only
            // layout_add is named in the report.
            RecyclerView listTimingConfig = ViewBindings.findChildViewById(rootView, id);
            if (listTimingConfig == null) {
                break missingId;
            }

            // The root is cast without a check; a layout whose root is not a ConstraintLayout
            // throws ClassCastException here even after both children were found.
            return new ViewTimingFeedBinding((ConstraintLayout) rootView, layoutAdd,
                    listTimingConfig);
        }
        String missingId = rootView.getResources().getResourceName(id);
        MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
        return null;
    }
}
