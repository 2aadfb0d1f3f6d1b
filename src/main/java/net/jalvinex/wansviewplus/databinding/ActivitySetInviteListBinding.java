/*
 * Binds the activity_set_invite_list layout, whose root is the app's own SwipeRefreshLayout
 * holding a share icon, a share row, a RecyclerView and three text views. inflate builds the tree
 * and passes the root to bind. bind finds six children by ID and takes the refresh layout by
 * casting the root itself, then passes everything to the private constructor. The root field and
 * sflSetInviteRefresh therefore reference the same object.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.customview.SwipeRefreshLayout;

import unnamed.MissingViewReporter;

public final class ActivitySetInviteListBinding implements ViewBinding {
    /**
     * This is the SwipeRefreshLayout from the app's customview package, not the androidx class, so
     * the root element must be that class or a subclass.
     */
    @NonNull
    private final SwipeRefreshLayout rootView;

    @NonNull
    public final ImageView ivShare;

    @NonNull
    public final LinearLayout llInviteShare;

    @NonNull
    public final RecyclerView rvSetInviteRecycle;

    /**
     * Same instance as rootView; it comes from casting the root, not from an ID lookup.
     */
    @NonNull
    public final SwipeRefreshLayout sflSetInviteRefresh;

    @NonNull
    public final TextView tvCanSharedNum;

    @NonNull
    public final TextView tvHasSharedNum;

    @NonNull
    public final TextView tvShareInfoTips;

    private ActivitySetInviteListBinding(@NonNull SwipeRefreshLayout rootView,
            @NonNull ImageView ivShare, @NonNull LinearLayout llInviteShare,
            @NonNull RecyclerView rvSetInviteRecycle,
            @NonNull SwipeRefreshLayout sflSetInviteRefresh, @NonNull TextView tvCanSharedNum,
            @NonNull TextView tvHasSharedNum, @NonNull TextView tvShareInfoTips) {
        this.rootView = rootView;
        this.ivShare = ivShare;
        this.llInviteShare = llInviteShare;
        this.rvSetInviteRecycle = rvSetInviteRecycle;
        this.sflSetInviteRefresh = sflSetInviteRefresh;
        this.tvCanSharedNum = tvCanSharedNum;
        this.tvHasSharedNum = tvHasSharedNum;
        this.tvShareInfoTips = tvShareInfoTips;
    }

    @Override
    @NonNull
    public SwipeRefreshLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySetInviteListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySetInviteListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is not attached during inflation, so bind receives the refresh layout itself,
        // not the parent. A true attachToParent requires a non-null parent.
        View root = inflater.inflate(R.layout.activity_set_invite_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Stops at the first missing child ID and reports it; the report throws NullPointerException.
     * Throws if the root is not this SwipeRefreshLayout type.
     */
    public static ActivitySetInviteListBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.iv_share;
            ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
            if (ivShare == null) {
                break missingId;
            }

            id = R.id.ll_invite_share;
            LinearLayout llInviteShare = ViewBindings.findChildViewById(rootView, id);
            if (llInviteShare == null) {
                break missingId;
            }

            id = R.id.rv_set_invite_recycle;
            // The generic lookup is cast to RecyclerView at this assignment, so a different view
            // class under this ID throws ClassCastException rather than being reported.
            RecyclerView rvSetInviteRecycle = ViewBindings.findChildViewById(rootView, id);
            if (rvSetInviteRecycle == null) {
                break missingId;
            }

            // The refresh layout is the root view itself
            SwipeRefreshLayout sflSetInviteRefresh = (SwipeRefreshLayout) rootView;

            // The root cast just above sits between the rv_ and tv_ lookups, keeping the
            // alphabetical order. With a wrong root type, a missing iv_share is still reported,
            // but a missing tv_can_shared_num is never reached because ClassCastException comes
            // first.
            id = R.id.tv_can_shared_num;
            TextView tvCanSharedNum = ViewBindings.findChildViewById(rootView, id);
            if (tvCanSharedNum == null) {
                break missingId;
            }

            id = R.id.tv_has_shared_num;
            TextView tvHasSharedNum = ViewBindings.findChildViewById(rootView, id);
            if (tvHasSharedNum == null) {
                break missingId;
            }

            id = R.id.tv_share_info_tips;
            TextView tvShareInfoTips = ViewBindings.findChildViewById(rootView, id);
            if (tvShareInfoTips == null) {
                break missingId;
            }

            // The second cast of the same root always succeeds, since the earlier cast already
            // checked the type.
            return new ActivitySetInviteListBinding((SwipeRefreshLayout) rootView, ivShare,
                    llInviteShare, rvSetInviteRecycle, sflSetInviteRefresh, tvCanSharedNum,
                    tvHasSharedNum, tvShareInfoTips);
        }
        String missingId = rootView.getResources().getResourceName(id);
        MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
        // Reached only if the report call returns normally.
        return null;
    }
}
