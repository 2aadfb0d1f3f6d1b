/*
 * Binds the cloud simple add layout, a ConstraintLayout root, to typed fields for a RecyclerView,
 * the project's SwipeRefreshLayout and a FrameLayout. inflate builds the tree from
 * R.layout.activity_cloud_simple_add and hands the root to bind. bind looks up rv_recycler,
 * srl_refresh and web_content in that order. The first id not found is reported by resource name
 * through MissingViewReporter, and bind then returns null.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.customview.SwipeRefreshLayout;

import unnamed.MissingViewReporter;

public final class ActivityCloudSimpleAddBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView rvRecycler;

    /**
     * The project's own SwipeRefreshLayout from support.customview, found by id below the root
     * rather than being the root itself.
     */
    @NonNull
    public final SwipeRefreshLayout srlRefresh;

    @NonNull
    public final FrameLayout webContent;

    private ActivityCloudSimpleAddBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView rvRecycler,
            @NonNull SwipeRefreshLayout srlRefresh, @NonNull FrameLayout webContent) {
        this.rootView = rootView;
        this.rvRecycler = rvRecycler;
        this.srlRefresh = srlRefresh;
        this.webContent = webContent;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCloudSimpleAddBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCloudSimpleAddBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so bind receives this layout's root rather than parent; when
        // attachToParent is true, parent must be non-null for addView.
        View root = inflater.inflate(R.layout.activity_cloud_simple_add, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCloudSimpleAddBinding bind(@NonNull View rootView) {
        // A failed lookup leaves the block with the id of the missing view.
        int id;
        missingId: {
            id = R.id.rv_recycler;
            RecyclerView rvRecycler = ViewBindings.findChildViewById(rootView, id);
            if (rvRecycler == null) {
                break missingId;
            }

            id = R.id.srl_refresh;
            // The result is cast to the project's SwipeRefreshLayout on assignment, so a view of
            // another class under srl_refresh throws ClassCastException instead of taking the
            // break.
            SwipeRefreshLayout srlRefresh = ViewBindings.findChildViewById(rootView, id);
            if (srlRefresh == null) {
                break missingId;
            }

            id = R.id.web_content;
            FrameLayout webContent = ViewBindings.findChildViewById(rootView, id);
            if (webContent == null) {
                break missingId;
            }

            return new ActivityCloudSimpleAddBinding((ConstraintLayout) rootView, rvRecycler, srlRefresh, webContent);
        }
        // Reached only through a break. If rv_recycler exists but srl_refresh does not, id is
        // R.id.srl_refresh and only that name is reported, since web_content is never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
        // The caller receives null rather than an exception, and inflate returns that null
        // unchanged.
        return null;
    }
}
