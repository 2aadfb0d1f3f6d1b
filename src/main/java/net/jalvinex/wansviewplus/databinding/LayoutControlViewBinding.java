/*
 * Binds the views of layout_control_view to typed fields. inflate builds the tree from that layout
 * and passes its root to bind. bind finds four required children by id and keeps them with the
 * root in one immutable holder. bind can also wrap a tree inflated elsewhere. If a required child
 * is absent, bind reports that child's resource name and returns null.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

import unnamed.MissingViewReporter;

public final class LayoutControlViewBinding implements ViewBinding {
    /**
     * Reachable only through getRoot, which narrows the ViewBinding return type to
     * ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final FrameLayout layoutControl;

    @NonNull
    public final TextView tvControlTittle;

    @NonNull
    public final View viewSlide;

    private LayoutControlViewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivClose,
                                     @NonNull FrameLayout layoutControl, @NonNull TextView tvControlTittle,
                                     @NonNull View viewSlide) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.layoutControl = layoutControl;
        this.tvControlTittle = tvControlTittle;
        this.viewSlide = viewSlide;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutControlViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutControlViewBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater gets attachToRoot false, so parent only supplies layout params. Attaching
        // is left to addView below, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.layout_control_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutControlViewBinding bind(@NonNull View rootView) {
        // Any missing required view breaks out to the report below.
        int id;
        // Lookups stop at the first miss, leaving id set to that view's id. For example, if
        // iv_close is found but layout_control is not, id is R.id.layout_control when the block is
        // left.
        missingId: {
            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.layout_control;
            FrameLayout layoutControl = ViewBindings.findChildViewById(rootView, id);
            if (layoutControl == null) {
                break missingId;
            }

            id = R.id.tv_control_tittle;
            TextView tvControlTittle = ViewBindings.findChildViewById(rootView, id);
            if (tvControlTittle == null) {
                break missingId;
            }

            id = R.id.view_slide;
            View viewSlide = ViewBindings.findChildViewById(rootView, id);
            if (viewSlide == null) {
                break missingId;
            }

            // Throws ClassCastException if the inflated root is not a ConstraintLayout.
            return new LayoutControlViewBinding((ConstraintLayout) rootView, ivClose, layoutControl,
                    tvControlTittle, viewSlide);
        }
        // getResourceName returns the package:type/entry form, such as
        // net.jalvinex.wansviewplus:id/layout_control for the case above.
        String missingId = rootView.getResources().getResourceName(id);
        MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
        return null;
    }
}
