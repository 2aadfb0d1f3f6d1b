/*
 * Binds the item_paypal_help layout, a LinearLayout with an ImageView iv_content and a TextView
 * tv_tittle, to public fields. inflate builds the tree from the layout and hands it to bind, which
 * checks each required child in turn before casting the root. The binding holds only references to
 * the views and has no other state.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

import unnamed.MissingViewReporter;

public final class ItemPaypalHelpBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final ImageView ivContent;

    public final TextView tvTittle;

    private ItemPaypalHelpBinding(LinearLayout rootView, ImageView ivContent,
            TextView tvTittle) {
        this.rootView = rootView;
        this.ivContent = ivContent;
        this.tvTittle = tvTittle;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ItemPaypalHelpBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemPaypalHelpBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_paypal_help, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemPaypalHelpBinding bind(View rootView) {
        int id;
        // Children are checked in a fixed order, iv_content then tv_tittle. The first one missing
        // ends the search, so if both are absent only iv_content is named.
        missingId: {
            id = R.id.iv_content;
            ImageView ivContent = ViewBindings.findChildViewById(rootView, id);
            if (ivContent == null) {
                break missingId;
            }

            id = R.id.tv_tittle;
            TextView tvTittle = ViewBindings.findChildViewById(rootView, id);
            if (tvTittle == null) {
                break missingId;
            }

            return new ItemPaypalHelpBinding((LinearLayout) rootView, ivContent, tvTittle);
        }
        // The name comes from the last ID tried. For example, it is the tv_tittle ID when
        // iv_content was found but tv_tittle was not.
        String missingId = rootView.getResources().getResourceName(id);
        MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
        return null;
    }
}
