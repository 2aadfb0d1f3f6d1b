/*
 * Holds the two required children of layout_imageview_16to9, an image and a VideoPlayArea16To9,
 * under a RelativeLayout root. inflate builds the tree and calls bind. bind looks up image_cover,
 * then layout_content, and builds the holder only if both exist. Otherwise it reports the missing
 * id and returns null.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.customview.camera.VideoPlayArea16To9;

import unnamed.MissingViewReporter;

public final class LayoutImageview16to9Binding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView imageCover;

    /**
     * Shares the id layout_content with the 4:3 layout but is typed VideoPlayArea16To9. The view
     * under that id here must be of that class, or bind throws ClassCastException.
     */
    @NonNull
    public final VideoPlayArea16To9 layoutContent;

    private LayoutImageview16to9Binding(@NonNull RelativeLayout rootView, @NonNull ImageView imageCover,
                                        @NonNull VideoPlayArea16To9 layoutContent) {
        this.rootView = rootView;
        this.imageCover = imageCover;
        this.layoutContent = layoutContent;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutImageview16to9Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutImageview16to9Binding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so only layout params come from parent. addView attaches the root
        // when attachToParent is true, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_imageview_16to9, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutImageview16to9Binding bind(@NonNull View rootView) {
        // Any missing required view breaks out to the report below.
        int id;
        missingId: {
            id = R.id.image_cover;
            ImageView imageCover = ViewBindings.findChildViewById(rootView, id);
            if (imageCover == null) {
                break missingId;
            }

            id = R.id.layout_content;
            VideoPlayArea16To9 layoutContent = ViewBindings.findChildViewById(rootView, id);
            if (layoutContent == null) {
                break missingId;
            }

            // The root must be a RelativeLayout for this cast to succeed.
            return new LayoutImageview16to9Binding((RelativeLayout) rootView, imageCover, layoutContent);
        }
        // If image_cover is missing, layout_content is never looked up, so only image_cover is
        // reported.
        String missingId = rootView.getResources().getResourceName(id);
        MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
        return null;
    }
}
