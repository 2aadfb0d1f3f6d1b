/*
 * Provides typed access to the eight required children of layout_inbox_alarm, whose root is a
 * CardView. Each inflate overload inflates that layout and passes the root to bind. bind looks the
 * children up by id in field order and stops at the first one missing. It then either builds the
 * immutable holder or reports the missing id's resource name and returns null. bind alone can wrap
 * a CardView tree inflated elsewhere.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

import unnamed.MissingViewReporter;

public final class LayoutInboxAlarmBinding implements ViewBinding {
    /**
     * The CardView root returned by getRoot. The views below are its descendants, none of them the
     * root itself.
     */
    @NonNull
    private final CardView rootView;

    /**
     * A ConstraintLayout found by the id constraintLayout among the root's descendants, distinct
     * from the CardView root.
     */
    @NonNull
    public final ConstraintLayout constraintLayout;

    /**
     * Required like the others: bind returns null if fl_ad is not in the tree.
     */
    @NonNull
    public final FrameLayout flAd;

    @NonNull
    public final ImageView ivDot;

    @NonNull
    public final ImageView ivMore;

    @NonNull
    public final ImageView ivThumbnail;

    @NonNull
    public final TextView tvDate;

    @NonNull
    public final TextView tvDescription;

    @NonNull
    public final TextView tvTittle;

    private LayoutInboxAlarmBinding(@NonNull CardView rootView,
                                    @NonNull ConstraintLayout constraintLayout, @NonNull FrameLayout flAd,
                                    @NonNull ImageView ivDot, @NonNull ImageView ivMore,
                                    @NonNull ImageView ivThumbnail, @NonNull TextView tvDate,
                                    @NonNull TextView tvDescription, @NonNull TextView tvTittle) {
        this.rootView = rootView;
        this.constraintLayout = constraintLayout;
        this.flAd = flAd;
        this.ivDot = ivDot;
        this.ivMore = ivMore;
        this.ivThumbnail = ivThumbnail;
        this.tvDate = tvDate;
        this.tvDescription = tvDescription;
        this.tvTittle = tvTittle;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutInboxAlarmBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and leaves the root detached, without container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutInboxAlarmBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so parent only supplies layout params. addView below attaches the
        // root when attachToParent is true, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_inbox_alarm, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutInboxAlarmBinding bind(@NonNull View rootView) {
        // Any missing required view breaks out to the report below.
        int id;
        // The eight lookups run in field order. If iv_dot and tv_date are both missing, the block
        // exits at iv_dot, so only R.id.iv_dot is reported and tv_date is never checked.
        missingId: {
            id = R.id.constraintLayout;
            ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
            if (constraintLayout == null) {
                break missingId;
            }

            id = R.id.fl_ad;
            FrameLayout flAd = ViewBindings.findChildViewById(rootView, id);
            if (flAd == null) {
                break missingId;
            }

            id = R.id.iv_dot;
            ImageView ivDot = ViewBindings.findChildViewById(rootView, id);
            if (ivDot == null) {
                break missingId;
            }

            id = R.id.iv_more;
            ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
            if (ivMore == null) {
                break missingId;
            }

            id = R.id.iv_thumbnail;
            ImageView ivThumbnail = ViewBindings.findChildViewById(rootView, id);
            if (ivThumbnail == null) {
                break missingId;
            }

            id = R.id.tv_date;
            TextView tvDate = ViewBindings.findChildViewById(rootView, id);
            if (tvDate == null) {
                break missingId;
            }

            id = R.id.tv_description;
            TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
            if (tvDescription == null) {
                break missingId;
            }

            id = R.id.tv_tittle;
            TextView tvTittle = ViewBindings.findChildViewById(rootView, id);
            if (tvTittle == null) {
                break missingId;
            }

            // All eight were found. The cast requires the inflated root to be a CardView.
            return new LayoutInboxAlarmBinding((CardView) rootView, constraintLayout, flAd, ivDot,
                    ivMore, ivThumbnail, tvDate, tvDescription, tvTittle);
        }
        // Turns the int id into a readable name of the form package:type/entry, such as
        // net.jalvinex.wansviewplus:id/iv_dot.
        String missingId = rootView.getResources().getResourceName(id);
        MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
        return null;
    }
}
