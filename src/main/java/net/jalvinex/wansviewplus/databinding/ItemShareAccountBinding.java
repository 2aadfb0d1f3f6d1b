/*
 * Binds the item_share_account layout, a LinearLayout with one TextView tv_user_name, to a public
 * field. inflate builds the tree and passes it to bind, which looks up the child and wraps both
 * views. A failed lookup is turned into a MissingViewReporter message instead.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

import unnamed.MissingViewReporter;

public final class ItemShareAccountBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final TextView tvUserName;

    private ItemShareAccountBinding(LinearLayout rootView,
            TextView tvUserName) {
        this.rootView = rootView;
        this.tvUserName = tvUserName;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ItemShareAccountBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemShareAccountBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_share_account, parent, false);
        // The parent is supplied to the inflater only for layout parameters; adding happens here
        // and fails on a null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemShareAccountBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.tv_user_name;
            TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
            if (tvUserName == null) {
                break missingId;
            }

            return new ItemShareAccountBinding((LinearLayout) rootView, tvUserName);
        }
        // Only tv_user_name can be missing here, so the message always names that resource, with
        // package, type and entry.
        String missingId = rootView.getResources().getResourceName(id);
        MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
        return null;
    }
}
