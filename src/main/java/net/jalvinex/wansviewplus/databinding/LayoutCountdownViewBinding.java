/*
 * Gives typed access to the seven required children of layout_countdown_view, whose root is a
 * LinearLayout. Both inflate overloads end in bind, which finds each child by id in a fixed order
 * and builds the holder only when all seven exist. At the first missing child, bind reports that
 * id's resource name and returns null. The fields are final and set once in the private
 * constructor, so each holder keeps the views found at bind time.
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

import unnamed.MissingViewReporter;

public final class LayoutCountdownViewBinding implements ViewBinding {
    /**
     * The root view itself, returned by getRoot. It is a separate view from layoutRoot below.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView imageTips;

    @NonNull
    public final ImageView imageTipsAngle;

    @NonNull
    public final RelativeLayout layoutContent;

    /**
     * Found by findChildViewById, which searches only the root's descendants. So this is a nested
     * LinearLayout, not the root, even though both are LinearLayouts.
     */
    @NonNull
    public final LinearLayout layoutRoot;

    @NonNull
    public final TextView textContinue;

    @NonNull
    public final TextView textCountdownTime;

    @NonNull
    public final TextView textTips;

    private LayoutCountdownViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageTips,
                                       @NonNull ImageView imageTipsAngle, @NonNull RelativeLayout layoutContent,
                                       @NonNull LinearLayout layoutRoot, @NonNull TextView textContinue,
                                       @NonNull TextView textCountdownTime, @NonNull TextView textTips) {
        this.rootView = rootView;
        this.imageTips = imageTips;
        this.imageTipsAngle = imageTipsAngle;
        this.layoutContent = layoutContent;
        this.layoutRoot = layoutRoot;
        this.textContinue = textContinue;
        this.textCountdownTime = textCountdownTime;
        this.textTips = textTips;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutCountdownViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Short form with no parent and no attach. The root is returned detached and without
        // container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutCountdownViewBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build layout params for that
        // parent without adding the root to it. The explicit addView then attaches the root only
        // on request, so attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.layout_countdown_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutCountdownViewBinding bind(@NonNull View rootView) {
        // Any missing required view breaks out to the report below.
        int id;
        // The reported id is the first missing one in lookup order. If text_continue and text_tips
        // are both absent, only text_continue is reported.
        missingId: {
            id = R.id.image_tips;
            ImageView imageTips = ViewBindings.findChildViewById(rootView, id);
            if (imageTips == null) {
                break missingId;
            }

            id = R.id.image_tips_angle;
            ImageView imageTipsAngle = ViewBindings.findChildViewById(rootView, id);
            if (imageTipsAngle == null) {
                break missingId;
            }

            id = R.id.layout_content;
            RelativeLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
            if (layoutContent == null) {
                break missingId;
            }

            id = R.id.layout_root;
            LinearLayout layoutRoot = ViewBindings.findChildViewById(rootView, id);
            if (layoutRoot == null) {
                break missingId;
            }

            id = R.id.text_continue;
            TextView textContinue = ViewBindings.findChildViewById(rootView, id);
            if (textContinue == null) {
                break missingId;
            }

            id = R.id.text_countdown_time;
            TextView textCountdownTime = ViewBindings.findChildViewById(rootView, id);
            if (textCountdownTime == null) {
                break missingId;
            }

            id = R.id.text_tips;
            TextView textTips = ViewBindings.findChildViewById(rootView, id);
            if (textTips == null) {
                break missingId;
            }

            // All seven were found. The cast requires the inflated root to be a LinearLayout, or
            // it throws ClassCastException.
            return new LayoutCountdownViewBinding((LinearLayout) rootView, imageTips, imageTipsAngle,
                    layoutContent, layoutRoot, textContinue, textCountdownTime, textTips);
        }
        String missingId = rootView.getResources().getResourceName(id);
        MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
        // Reached only after a lookup miss, so callers receive null here rather than a holder.
        return null;
    }
}
