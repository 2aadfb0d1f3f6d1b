/*
 * Binds layout_inbox_notifycation, a LinearLayout with one ImageView and three TextView children,
 * to final typed fields. inflate creates the tree from that layout and defers to bind. bind finds
 * iv_more, tv_date, tv_message and tv_tittle in that order and builds the holder only if all four
 * are present. Otherwise it reports the first missing id and returns null.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

import unnamed.MissingViewReporter;

public final class LayoutInboxNotifycationBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivMore;

    @NonNull
    public final TextView tvDate;

    @NonNull
    public final TextView tvMessage;

    @NonNull
    public final TextView tvTittle;

    private LayoutInboxNotifycationBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivMore,
                                           @NonNull TextView tvDate, @NonNull TextView tvMessage,
                                           @NonNull TextView tvTittle) {
        this.rootView = rootView;
        this.ivMore = ivMore;
        this.tvDate = tvDate;
        this.tvMessage = tvMessage;
        this.tvTittle = tvTittle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutInboxNotifycationBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflate(inflater, null, false); the returned root is detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutInboxNotifycationBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent,
                                                         boolean attachToParent) {
        // Only layout params come from parent, because attachToRoot is false. addView does the
        // attaching, so attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.layout_inbox_notifycation, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutInboxNotifycationBinding bind(@NonNull View rootView) {
        // Any missing required view breaks out to the report below.
        int id;
        // id is overwritten before each lookup, so after a break it names the view just missed.
        // With iv_more and tv_date present but tv_message absent, it is R.id.tv_message.
        missingId: {
            id = R.id.iv_more;
            ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
            if (ivMore == null) {
                break missingId;
            }

            id = R.id.tv_date;
            TextView tvDate = ViewBindings.findChildViewById(rootView, id);
            if (tvDate == null) {
                break missingId;
            }

            id = R.id.tv_message;
            TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
            if (tvMessage == null) {
                break missingId;
            }

            id = R.id.tv_tittle;
            TextView tvTittle = ViewBindings.findChildViewById(rootView, id);
            if (tvTittle == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or this cast throws ClassCastException.
            return new LayoutInboxNotifycationBinding((LinearLayout) rootView, ivMore, tvDate,
                    tvMessage, tvTittle);
        }
        // Converts the int id to its package:type/entry name for the report message.
        String missingId = rootView.getResources().getResourceName(id);
        MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
        return null;
    }
}
