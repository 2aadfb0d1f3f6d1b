/*
 * Holds typed references to the views of the activity_rtsp_service_set layout so callers skip
 * repeated ID lookups. inflate builds the view tree and passes its root to bind. bind finds nine
 * descendants by ID and hands them to the private constructor, together with the LinearLayout
 * root. A binding object is created only when all nine were found, so each public field is set
 * once and is non-null for the object's lifetime.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.customview.materialEditText.MaterialEditText;

import unnamed.MissingViewReporter;

public final class ActivityRtspServiceSetBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RelativeLayout itemPlay1;

    @NonNull
    public final RelativeLayout itemPlay2;

    @NonNull
    public final ImageView ivCopy1;

    @NonNull
    public final ImageView ivCopy2;

    /**
     * MaterialEditText is the app's own widget, so the element with ID met_rtsp_port must be that
     * class or a subclass; otherwise the typed assignment in bind fails with ClassCastException.
     */
    @NonNull
    public final MaterialEditText metRtspPort;

    @NonNull
    public final RelativeLayout rlPortItem;

    @NonNull
    public final TextView tvPlayTips;

    @NonNull
    public final TextView tvPlayUrl1;

    @NonNull
    public final TextView tvPlayUrl2;

    private ActivityRtspServiceSetBinding(@NonNull LinearLayout rootView,
            @NonNull RelativeLayout itemPlay1, @NonNull RelativeLayout itemPlay2,
            @NonNull ImageView ivCopy1, @NonNull ImageView ivCopy2,
            @NonNull MaterialEditText metRtspPort, @NonNull RelativeLayout rlPortItem,
            @NonNull TextView tvPlayTips, @NonNull TextView tvPlayUrl1,
            @NonNull TextView tvPlayUrl2) {
        this.rootView = rootView;
        this.itemPlay1 = itemPlay1;
        this.itemPlay2 = itemPlay2;
        this.ivCopy1 = ivCopy1;
        this.ivCopy2 = ivCopy2;
        this.metRtspPort = metRtspPort;
        this.rlPortItem = rlPortItem;
        this.tvPlayTips = tvPlayTips;
        this.tvPlayUrl1 = tvPlayUrl1;
        this.tvPlayUrl2 = tvPlayUrl2;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityRtspServiceSetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityRtspServiceSetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false stops the inflater from attaching the view, though a non-null parent still
        // supplies layout params for the root. Attaching is then done by hand, so bind always gets
        // the layout's own root rather than the parent. When attachToParent is true, parent must
        // be non-null because addView is called on it.
        View root = inflater.inflate(R.layout.activity_rtsp_service_set, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each required view in turn and stops at the first absent one. That view's ID is
     * reported and NullPointerException is thrown, so only one missing ID is named per call.
     */
    public static ActivityRtspServiceSetBinding bind(@NonNull View rootView) {
        // id is reassigned before every lookup, so after a break out of the labelled block it
        // still holds the ID that failed. For example, if only iv_copy_1 is absent, the lookups
        // for item_play_1 and item_play_2 succeed, the third breaks, and id equals R.id.iv_copy_1
        // at the report.
        int id;
        missingId: {
            id = R.id.item_play_1;
            // findChildViewById searches the root's children and their subtrees, not the root
            // itself, and returns null when the root is not a ViewGroup, which fails this first
            // lookup.
            RelativeLayout itemPlay1 = ViewBindings.findChildViewById(rootView, id);
            if (itemPlay1 == null) {
                break missingId;
            }

            id = R.id.item_play_2;
            RelativeLayout itemPlay2 = ViewBindings.findChildViewById(rootView, id);
            if (itemPlay2 == null) {
                break missingId;
            }

            id = R.id.iv_copy_1;
            ImageView ivCopy1 = ViewBindings.findChildViewById(rootView, id);
            if (ivCopy1 == null) {
                break missingId;
            }

            id = R.id.iv_copy_2;
            ImageView ivCopy2 = ViewBindings.findChildViewById(rootView, id);
            if (ivCopy2 == null) {
                break missingId;
            }

            id = R.id.met_rtsp_port;
            MaterialEditText metRtspPort = ViewBindings.findChildViewById(rootView, id);
            if (metRtspPort == null) {
                break missingId;
            }

            id = R.id.rl_port_item;
            RelativeLayout rlPortItem = ViewBindings.findChildViewById(rootView, id);
            if (rlPortItem == null) {
                break missingId;
            }

            id = R.id.tv_play_tips;
            TextView tvPlayTips = ViewBindings.findChildViewById(rootView, id);
            if (tvPlayTips == null) {
                break missingId;
            }

            id = R.id.tv_play_url_1;
            TextView tvPlayUrl1 = ViewBindings.findChildViewById(rootView, id);
            if (tvPlayUrl1 == null) {
                break missingId;
            }

            id = R.id.tv_play_url_2;
            TextView tvPlayUrl2 = ViewBindings.findChildViewById(rootView, id);
            if (tvPlayUrl2 == null) {
                break missingId;
            }

            // The cast requires the layout's top element to be a LinearLayout; any other type
            // throws ClassCastException here, but only after all nine children were found.
            return new ActivityRtspServiceSetBinding((LinearLayout) rootView, itemPlay1, itemPlay2,
                    ivCopy1, ivCopy2, metRtspPort, rlPortItem, tvPlayTips, tvPlayUrl1, tvPlayUrl2);
        }
        // getResourceName turns the numeric ID into its package:type/entry name, so the message
        // names the view rather than a number.
        String missingId = rootView.getResources().getResourceName(id);
        MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
        return null;
    }
}
