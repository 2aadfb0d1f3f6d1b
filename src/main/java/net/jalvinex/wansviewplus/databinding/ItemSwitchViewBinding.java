/*
 * Holds direct references to the views of the item_switch_view layout, which has a
 * ConstraintLayout root containing a checkbox, a radio button and a switch, plus an image, a title
 * row with two text views, and two line views. Both inflate overloads inflate the layout and pass
 * the result to bind; callers that already have the inflated view can call bind directly. bind
 * looks up each child by id in a fixed order and constructs the binding only when every lookup
 * succeeds. If a lookup fails, it reports the id of the first missing view instead. All fields are
 * final, so a binding stays tied to one view tree.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

import unnamed.MissingViewReporter;

public final class ItemSwitchViewBinding implements ViewBinding {
    public final AppCompatCheckBox acbItemStatus;
    public final AppCompatRadioButton acrItemStatus;
    public final ImageView ivItemImage;
    public final LinearLayout llItemTitle;
    /**
     * Kept private and exposed through getRoot; bind passes the same object here as for rootItem.
     */
    private final ConstraintLayout rootView;
    public final ConstraintLayout rootItem;
    public final SwitchCompat scItemStatus;
    public final TextView tvItemTitle;
    public final TextView tvItemTitleInfo;
    public final View viewItemLine;
    public final View viewTopLine;

    /**
     * Private so that instances come only from bind, which calls this only after every lookup has
     * returned a view.
     */
    private ItemSwitchViewBinding(ConstraintLayout rootView, AppCompatCheckBox acbItemStatus, AppCompatRadioButton acrItemStatus, ImageView ivItemImage, LinearLayout llItemTitle, ConstraintLayout rootItem, SwitchCompat scItemStatus, TextView tvItemTitle, TextView tvItemTitleInfo, View viewItemLine, View viewTopLine) {
        this.rootView = rootView;
        this.acbItemStatus = acbItemStatus;
        this.acrItemStatus = acrItemStatus;
        this.ivItemImage = ivItemImage;
        this.llItemTitle = llItemTitle;
        this.rootItem = rootItem;
        this.scItemStatus = scItemStatus;
        this.tvItemTitle = tvItemTitle;
        this.tvItemTitleInfo = tvItemTitleInfo;
        this.viewItemLine = viewItemLine;
        this.viewTopLine = viewTopLine;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ItemSwitchViewBinding inflate(LayoutInflater inflater) {
        // With no parent, the inflated root gets no layout params from a container and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    public static ItemSwitchViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build layout params that match
        // parent but still returns the inflated root itself, so attaching is decided by the flag
        // below.
        View root = inflater.inflate(R.layout.item_switch_view, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true, or this call throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemSwitchViewBinding bind(View rootView) {
        // id is reassigned before each lookup so that it still holds the failing id when a lookup
        // returns null. For example, if acb_item_status and acr_item_status are found but
        // iv_item_image is not, the message names iv_item_image.
        int id = R.id.acb_item_status;
        AppCompatCheckBox appCompatCheckBox = (AppCompatCheckBox) ViewBindings.findChildViewById(rootView, id);
        if (appCompatCheckBox != null) {
            id = R.id.acr_item_status;
            AppCompatRadioButton appCompatRadioButton = (AppCompatRadioButton) ViewBindings.findChildViewById(rootView, id);
            if (appCompatRadioButton != null) {
                id = R.id.iv_item_image;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
                if (imageView != null) {
                    id = R.id.ll_item_title;
                    LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                    if (linearLayout != null) {
                        // The root is cast only after four lookups have succeeded, so a root that
                        // is not a ConstraintLayout throws ClassCastException at this point rather
                        // than reaching the report.
                        ConstraintLayout constraintLayout = (ConstraintLayout) rootView;
                        id = R.id.sc_item_status;
                        SwitchCompat switchCompat = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
                        if (switchCompat != null) {
                            id = R.id.tv_item_title;
                            TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (textView != null) {
                                id = R.id.tv_item_title_info;
                                TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                if (textView2 != null) {
                                    id = R.id.view_item_line;
                                    View findChildViewById = ViewBindings.findChildViewById(rootView, id);
                                    if (findChildViewById != null) {
                                        id = R.id.view_top_line;
                                        View findChildViewById2 = ViewBindings.findChildViewById(rootView, id);
                                        if (findChildViewById2 != null) {
                                            // constraintLayout is passed twice, filling both
                                            // rootView and rootItem with the same root.
                                            return new ItemSwitchViewBinding(constraintLayout, appCompatCheckBox, appCompatRadioButton, imageView, linearLayout, constraintLayout, switchCompat, textView, textView2, findChildViewById, findChildViewById2);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup returned null. getResourceName turns the numeric id held in id
        // into its package:type/name form for the message.
        String resourceName = rootView.getResources().getResourceName(id);
        MissingViewReporter.report("Missing required view with ID: ".concat(resourceName));
        // The report call throws NullPointerException rather than giving callers a binding with
        // missing fields.
        return null;
    }
}
