/*
 * Binds the cloud plan history layout, whose root is a SwipeRefreshLayout, to typed fields for
 * that root, a LinearLayout and a RecyclerView. inflate builds the tree from
 * R.layout.activity_cloud_plan_history and hands the root to bind, which casts it and looks up the
 * two children by id. The first id not found is reported by resource name through
 * MissingViewReporter, and bind then returns null.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.customview.SwipeRefreshLayout;

import unnamed.MissingViewReporter;

public final class ActivityCloudPlanHistoryBinding implements ViewBinding {
    @NonNull
    private final SwipeRefreshLayout rootView;

    /**
     * The same object as rootView: bind fills it by casting the root, not by an id lookup.
     */
    @NonNull
    public final SwipeRefreshLayout layoutRefresh;

    @NonNull
    public final LinearLayout llHistoryNone;

    @NonNull
    public final RecyclerView rvPlanHistory;

    private ActivityCloudPlanHistoryBinding(@NonNull SwipeRefreshLayout rootView,
            @NonNull SwipeRefreshLayout layoutRefresh, @NonNull LinearLayout llHistoryNone,
            @NonNull RecyclerView rvPlanHistory) {
        this.rootView = rootView;
        this.layoutRefresh = layoutRefresh;
        this.llHistoryNone = llHistoryNone;
        this.rvPlanHistory = rvPlanHistory;
    }

    @Override
    @NonNull
    public SwipeRefreshLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCloudPlanHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCloudPlanHistoryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false so the inflater returns the layout's own root rather
        // than parent; when attachToParent is true, parent must be non-null for addView.
        View root = inflater.inflate(R.layout.activity_cloud_plan_history, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCloudPlanHistoryBinding bind(@NonNull View rootView) {
        // A failed lookup leaves the block with the id of the missing view.
        int id;
        missingId: {
            // The cast runs before any lookup, so a root of another type throws ClassCastException
            // without anything being reported.
            SwipeRefreshLayout layoutRefresh = (SwipeRefreshLayout) rootView;

            id = R.id.ll_history_none;
            LinearLayout llHistoryNone = ViewBindings.findChildViewById(rootView, id);
            if (llHistoryNone == null) {
                break missingId;
            }

            id = R.id.rv_plan_history;
            RecyclerView rvPlanHistory = ViewBindings.findChildViewById(rootView, id);
            if (rvPlanHistory == null) {
                break missingId;
            }

            return new ActivityCloudPlanHistoryBinding((SwipeRefreshLayout) rootView, layoutRefresh, llHistoryNone,
                    rvPlanHistory);
        }
        // Reached only through a break, with id holding the first child not found. For example, id
        // is R.id.rv_plan_history when ll_history_none exists but rv_plan_history does not.
        String missingId = rootView.getResources().getResourceName(id);
        MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
        // On a missing view the caller receives null rather than an exception, and inflate returns
        // that null unchanged.
        return null;
    }
}
