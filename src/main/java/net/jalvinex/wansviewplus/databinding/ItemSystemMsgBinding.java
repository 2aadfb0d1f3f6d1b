/*
 * Binds the item_system_msg layout, whose LinearLayout root holds two image views, a
 * RichMessageView and three text views, to public final fields. Both inflate overloads inflate the
 * layout and hand it to bind. bind looks up the six children in a fixed order and constructs the
 * binding only when all of them are present. When a child is absent, it reports that child's id
 * instead of returning a binding.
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
import net.jalvinex.wansviewplus.support.customview.RichMessageView;

import unnamed.MissingViewReporter;

public final class ItemSystemMsgBinding implements ViewBinding {
    public final ImageView ivMsgAct;
    public final ImageView ivMsgImage;
    public final RichMessageView rmvText;
    /**
     * Unlike some sibling bindings, the root is reachable only through getRoot and has no separate
     * public field.
     */
    private final LinearLayout rootView;
    public final TextView tvMsgContent;
    public final TextView tvMsgTime;
    public final TextView tvMsgTitle;

    private ItemSystemMsgBinding(LinearLayout rootView, ImageView ivMsgAct, ImageView ivMsgImage, RichMessageView rmvText, TextView tvMsgContent, TextView tvMsgTime, TextView tvMsgTitle) {
        this.rootView = rootView;
        this.ivMsgAct = ivMsgAct;
        this.ivMsgImage = ivMsgImage;
        this.rmvText = rmvText;
        this.tvMsgContent = tvMsgContent;
        this.tvMsgTime = tvMsgTime;
        this.tvMsgTitle = tvMsgTitle;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ItemSystemMsgBinding inflate(LayoutInflater inflater) {
        // Inflates without a parent, so no layout params come from a container and nothing is
        // attached.
        return inflate(inflater, null, false);
    }

    public static ItemSystemMsgBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is used only to derive layout params; attaching is left to the flag below,
        // and the inflated root is the value returned.
        View root = inflater.inflate(R.layout.item_system_msg, parent, false);
        if (attachToParent) {
            // A null parent combined with attachToParent true throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemSystemMsgBinding bind(View rootView) {
        // Each lookup first stores its id, so a failure leaves id naming the first view that was
        // not found, which is the one the report shows.
        int id = R.id.iv_msg_act;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (imageView != null) {
            id = R.id.iv_msg_image;
            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageView2 != null) {
                id = R.id.rmv_text;
                RichMessageView richMessageView = (RichMessageView) ViewBindings.findChildViewById(rootView, id);
                if (richMessageView != null) {
                    id = R.id.tv_msg_content;
                    TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (textView != null) {
                        id = R.id.tv_msg_time;
                        TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (textView2 != null) {
                            id = R.id.tv_msg_title;
                            TextView textView3 = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (textView3 != null) {
                                // The root is cast only after all six lookups succeed, and it must
                                // be a LinearLayout or a ClassCastException is thrown.
                                return new ItemSystemMsgBinding((LinearLayout) rootView, imageView, imageView2, richMessageView, textView, textView2, textView3);
                            }
                        }
                    }
                }
            }
        }
        // Builds the message from the resource name of the id whose lookup failed.
        String resourceName = rootView.getResources().getResourceName(id);
        MissingViewReporter.report("Missing required view with ID: ".concat(resourceName));
        // The report throws NullPointerException; a partly filled binding is never returned.
        return null;
    }
}
