/*
 * Binds layout_inbox_advertisemeent, a LinearLayout with a single required ImageView child,
 * iv_thumbnail. inflate creates the tree and calls bind. bind returns a holder when the child is
 * found, and otherwise reports its resource name and returns null.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

import unnamed.MissingViewReporter;

public final class LayoutInboxAdvertisemeentBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivThumbnail;

    private LayoutInboxAdvertisemeentBinding(@NonNull LinearLayout rootView,
                                             @NonNull ImageView ivThumbnail) {
        this.rootView = rootView;
        this.ivThumbnail = ivThumbnail;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutInboxAdvertisemeentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutInboxAdvertisemeentBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup parent,
                                                           boolean attachToParent) {
        // attachToRoot is false, so a given parent only sets layout params. addView attaches the
        // root when asked, which needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_inbox_advertisemeent, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutInboxAdvertisemeentBinding bind(@NonNull View rootView) {
        // Any missing required view breaks out to the report below.
        int id;
        // With one lookup, any break reports iv_thumbnail. A break also happens when rootView is
        // not a ViewGroup, since findChildViewById then finds nothing.
        missingId: {
            id = R.id.iv_thumbnail;
            ImageView ivThumbnail = ViewBindings.findChildViewById(rootView, id);
            if (ivThumbnail == null) {
                break missingId;
            }

            // The cast throws ClassCastException unless the root is a LinearLayout.
            return new LayoutInboxAdvertisemeentBinding((LinearLayout) rootView, ivThumbnail);
        }
        String missingId = rootView.getResources().getResourceName(id);
        MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
        // Callers receive null here rather than a holder.
        return null;
    }
}
