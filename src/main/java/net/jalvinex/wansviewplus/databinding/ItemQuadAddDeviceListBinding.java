/*
 * Binds the item_quad_add_device_list layout, a RelativeLayout with one ImageView and three
 * TextViews, to public fields. inflate produces the view tree, optionally adds it to a parent, and
 * returns the result of bind. bind looks up iv_device_icon, tv_device_id, tv_name and tv_series in
 * that order. It builds the binding only when all four are present.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

import unnamed.MissingViewReporter;

public final class ItemQuadAddDeviceListBinding implements ViewBinding {
    private final RelativeLayout rootView;

    public final ImageView ivDeviceIcon;

    public final TextView tvDeviceId;

    public final TextView tvName;

    public final TextView tvSeries;

    private ItemQuadAddDeviceListBinding(RelativeLayout rootView,
            ImageView ivDeviceIcon, TextView tvDeviceId, TextView tvName,
            TextView tvSeries) {
        this.rootView = rootView;
        this.ivDeviceIcon = ivDeviceIcon;
        this.tvDeviceId = tvDeviceId;
        this.tvName = tvName;
        this.tvSeries = tvSeries;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static ItemQuadAddDeviceListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemQuadAddDeviceListBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_quad_add_device_list, parent, false);
        // With attachToParent true, parent must be non-null, and the root is added as the parent's
        // last child.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemQuadAddDeviceListBinding bind(View rootView) {
        int id;
        // Found views are kept in locals until all checks pass, so a partial binding is never
        // created.
        missingId: {
            id = R.id.iv_device_icon;
            ImageView ivDeviceIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivDeviceIcon == null) {
                break missingId;
            }

            id = R.id.tv_device_id;
            TextView tvDeviceId = ViewBindings.findChildViewById(rootView, id);
            if (tvDeviceId == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            // Example: a layout lacking only tv_series passes three checks, sets id to the
            // tv_series ID and breaks, discarding the three views already found.
            id = R.id.tv_series;
            TextView tvSeries = ViewBindings.findChildViewById(rootView, id);
            if (tvSeries == null) {
                break missingId;
            }

            return new ItemQuadAddDeviceListBinding((RelativeLayout) rootView, ivDeviceIcon,
                    tvDeviceId, tvName, tvSeries);
        }
        // The report throws NullPointerException when the row could not be bound.
        String missingId = rootView.getResources().getResourceName(id);
        // The message is the fixed prefix followed by the resource name of id.
        MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
        return null;
    }
}
