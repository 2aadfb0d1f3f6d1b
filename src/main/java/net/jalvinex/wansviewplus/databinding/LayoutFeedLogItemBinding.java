/*
 * Wraps the layout_feed_log_item view tree, a ConstraintLayout with one image and three text
 * children, in a holder of typed final fields. inflate creates the tree from the layout and defers
 * to bind. bind resolves the four children by id and constructs the holder. At the first child not
 * found, it reports the missing id's resource name and returns null instead.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

import unnamed.MissingViewReporter;

public final class LayoutFeedLogItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView imageFeedType;

    @NonNull
    public final TextView textFeedAmount;

    @NonNull
    public final TextView textFeedTime;

    @NonNull
    public final TextView textFeedType;

    private LayoutFeedLogItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageFeedType,
                                     @NonNull TextView textFeedAmount, @NonNull TextView textFeedTime,
                                     @NonNull TextView textFeedType) {
        this.rootView = rootView;
        this.imageFeedType = imageFeedType;
        this.textFeedAmount = textFeedAmount;
        this.textFeedTime = textFeedTime;
        this.textFeedType = textFeedType;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Equivalent to inflate(inflater, null, false): there is no parent and the root stays
     * detached.
     */
    @NonNull
    public static LayoutFeedLogItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutFeedLogItemBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps the inflater from adding the root. A given parent only shapes
        // the root's layout params, and addView below does the attaching, so parent must be
        // non-null if attachToParent is true.
        View root = inflater.inflate(R.layout.layout_feed_log_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutFeedLogItemBinding bind(@NonNull View rootView) {
        // Any missing required view breaks out to the report below.
        int id;
        // id holds the id of the last lookup tried, so after a break it names the missing view.
        // With image_feed_type found and text_feed_amount absent, it holds R.id.text_feed_amount.
        missingId: {
            id = R.id.image_feed_type;
            ImageView imageFeedType = ViewBindings.findChildViewById(rootView, id);
            if (imageFeedType == null) {
                break missingId;
            }

            id = R.id.text_feed_amount;
            TextView textFeedAmount = ViewBindings.findChildViewById(rootView, id);
            if (textFeedAmount == null) {
                break missingId;
            }

            id = R.id.text_feed_time;
            TextView textFeedTime = ViewBindings.findChildViewById(rootView, id);
            if (textFeedTime == null) {
                break missingId;
            }

            id = R.id.text_feed_type;
            TextView textFeedType = ViewBindings.findChildViewById(rootView, id);
            if (textFeedType == null) {
                break missingId;
            }

            // The cast assumes the layout's root is a ConstraintLayout. Any other root type throws
            // ClassCastException.
            return new LayoutFeedLogItemBinding((ConstraintLayout) rootView, imageFeedType,
                    textFeedAmount, textFeedTime, textFeedType);
        }
        String missingId = rootView.getResources().getResourceName(id);
        MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
        return null;
    }
}
