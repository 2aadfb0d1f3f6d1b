/*
 * Binds the item_select_camera_test layout, a ConstraintLayout holding a single TextView
 * tv_item_name, to a typed field. inflate creates the tree and calls bind. bind finds the one
 * child, casts the root and returns the binding, or reports the missing ID.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

import unnamed.MissingViewReporter;

public final class ItemSelectCameraTestBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final TextView tvItemName;

    private ItemSelectCameraTestBinding(ConstraintLayout rootView,
            TextView tvItemName) {
        this.rootView = rootView;
        this.tvItemName = tvItemName;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ItemSelectCameraTestBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemSelectCameraTestBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // attachToParent is handled by addView below rather than by the inflater, so the value
        // returned is the item's own root.
        View root = inflater.inflate(R.layout.item_select_camera_test, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * bind is the only path that creates an instance. Callers may also pass a root they inflated
     * themselves, as long as it is a ConstraintLayout containing tv_item_name.
     */
    public static ItemSelectCameraTestBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.tv_item_name;
            TextView tvItemName = ViewBindings.findChildViewById(rootView, id);
            if (tvItemName == null) {
                break missingId;
            }

            return new ItemSelectCameraTestBinding((ConstraintLayout) rootView, tvItemName);
        }
        // Reached only when tv_item_name is absent, so id holds that ID. report then throws
        // NullPointerException.
        String missingId = rootView.getResources().getResourceName(id);
        MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
        return null;
    }
}
