/*
 * Binds the cloud plan settings layout, a LinearLayout root holding another LinearLayout, a
 * TextView and a FrameLayout, to typed fields. inflate builds the tree from
 * R.layout.activity_cloud_plan_setting and hands the root to bind. bind looks up the three
 * children in order and stops at the first id not found. It reports that id's resource name
 * through MissingViewReporter and returns null instead of a binding.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

import unnamed.MissingViewReporter;

public final class ActivityCloudPlanSettingBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout itemCancel;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final FrameLayout webContent;

    private ActivityCloudPlanSettingBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout itemCancel,
            @NonNull TextView tvCancel, @NonNull FrameLayout webContent) {
        this.rootView = rootView;
        this.itemCancel = itemCancel;
        this.tvCancel = tvCancel;
        this.webContent = webContent;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCloudPlanSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCloudPlanSettingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the inflater returns this layout's root for bind; when
        // attachToParent is true, parent must be non-null for addView.
        View root = inflater.inflate(R.layout.activity_cloud_plan_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCloudPlanSettingBinding bind(@NonNull View rootView) {
        // A failed lookup leaves the block with the id of the missing view.
        int id;
        // For example, if item_cancel and tv_cancel are found but web_content is not, id is
        // R.id.web_content at the break and that name is reported.
        missingId: {
            id = R.id.item_cancel;
            LinearLayout itemCancel = ViewBindings.findChildViewById(rootView, id);
            if (itemCancel == null) {
                break missingId;
            }

            id = R.id.tv_cancel;
            TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.web_content;
            FrameLayout webContent = ViewBindings.findChildViewById(rootView, id);
            if (webContent == null) {
                break missingId;
            }

            // The root is cast, not looked up, so a root that is not a LinearLayout throws
            // ClassCastException only after all three lookups pass.
            return new ActivityCloudPlanSettingBinding((LinearLayout) rootView, itemCancel, tvCancel, webContent);
        }
        String missingId = rootView.getResources().getResourceName(id);
        MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
        // A missing view yields null rather than an exception, and inflate passes that null on
        // unchanged.
        return null;
    }
}
