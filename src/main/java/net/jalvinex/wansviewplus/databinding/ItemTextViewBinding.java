/*
 * Binds the item_text_view layout, a ConstraintLayout row with a left image, a right image, title
 * and status text views, and top and bottom line views. The root is also exposed as rootItem. Both
 * inflate overloads inflate the layout and delegate to bind. bind looks up each child by id in a
 * fixed order and builds the binding only if all are found, otherwise reporting the first missing
 * id.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

import unnamed.MissingViewReporter;

public final class ItemTextViewBinding implements ViewBinding {
    public final ImageView ivItemRight;
    public final ImageView ivLeftImage;
    private final ConstraintLayout rootView;
    /**
     * Same object as rootView; bind passes one cast root for both.
     */
    public final ConstraintLayout rootItem;
    public final TextView tvItemStatus;
    public final TextView tvItemTitle;
    public final View viewItemLine;
    public final View viewItemTopLine;

    private ItemTextViewBinding(ConstraintLayout rootView, ImageView ivItemRight, ImageView ivLeftImage, ConstraintLayout rootItem, TextView tvItemStatus, TextView tvItemTitle, View viewItemLine, View viewItemTopLine) {
        this.rootView = rootView;
        this.ivItemRight = ivItemRight;
        this.ivLeftImage = ivLeftImage;
        this.rootItem = rootItem;
        this.tvItemStatus = tvItemStatus;
        this.tvItemTitle = tvItemTitle;
        this.viewItemLine = viewItemLine;
        this.viewItemTopLine = viewItemTopLine;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ItemTextViewBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent, so the root is unattached and gets no layout params from a
        // container.
        return inflate(inflater, null, false);
    }

    public static ItemTextViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only; whether the root is added is decided by the flag
        // below.
        View root = inflater.inflate(R.layout.item_text_view, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true fails with NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemTextViewBinding bind(View rootView) {
        // id is reassigned before each lookup so that, if one returns null, the report names
        // exactly that view rather than an earlier one.
        int id = R.id.iv_item_right;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (imageView != null) {
            id = R.id.iv_left_image;
            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageView2 != null) {
                // The cast runs after the two image lookups succeed, and a root that is not a
                // ConstraintLayout throws ClassCastException here.
                ConstraintLayout constraintLayout = (ConstraintLayout) rootView;
                id = R.id.tv_item_status;
                TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (textView != null) {
                    id = R.id.tv_item_title;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (textView2 != null) {
                        id = R.id.view_item_line;
                        View findChildViewById = ViewBindings.findChildViewById(rootView, id);
                        if (findChildViewById != null) {
                            id = R.id.view_item_top_line;
                            View findChildViewById2 = ViewBindings.findChildViewById(rootView, id);
                            if (findChildViewById2 != null) {
                                // constraintLayout fills both rootView and rootItem.
                                return new ItemTextViewBinding(constraintLayout, imageView, imageView2, constraintLayout, textView, textView2, findChildViewById, findChildViewById2);
                            }
                        }
                    }
                }
            }
        }
        // Converts the failing id into its resource name for the report message.
        String resourceName = rootView.getResources().getResourceName(id);
        MissingViewReporter.report("Missing required view with ID: ".concat(resourceName));
        // Reached only if the report call returns, in which case the caller gets null.
        return null;
    }
}
