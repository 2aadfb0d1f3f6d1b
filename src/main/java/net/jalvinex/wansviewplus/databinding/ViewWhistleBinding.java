/*
 * Binds the view_whistle layout: a root LinearLayout holding nine required views, namely three
 * ImageViews, a LottieAnimationView, two LinearLayouts and three TextViews. Both inflate overloads
 * end in bind. bind looks the nine views up by ID one at a time. Only when all nine are present
 * does it call the private constructor. Otherwise it reports the first missing ID's resource name
 * and returns null. The resulting object is just a set of final view references tied to one
 * inflated tree.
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

import com.airbnb.lottie.LottieAnimationView;

import net.jalvinex.wansviewplus.R;

import unnamed.MissingViewReporter;

public final class ViewWhistleBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivWhistleImage;

    @NonNull
    public final ImageView ivWhistlePirImage;

    @NonNull
    public final ImageView ivWhistleSetImage;

    @NonNull
    public final LottieAnimationView lavAnimation;

    @NonNull
    public final LinearLayout layoutWhistlePir;

    @NonNull
    public final LinearLayout layoutWhistleSire;

    @NonNull
    public final TextView tvWhistlePirText;

    @NonNull
    public final TextView tvWhistleSetText;

    @NonNull
    public final TextView tvWhistleText;

    /**
     * Parameters arrive in the same order bind looks them up, which is alphabetical by field name,
     * and are stored unchanged.
     */
    private ViewWhistleBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivWhistleImage,
            @NonNull ImageView ivWhistlePirImage, @NonNull ImageView ivWhistleSetImage,
            @NonNull LottieAnimationView lavAnimation, @NonNull LinearLayout layoutWhistlePir,
            @NonNull LinearLayout layoutWhistleSire, @NonNull TextView tvWhistlePirText,
            @NonNull TextView tvWhistleSetText, @NonNull TextView tvWhistleText) {
        this.rootView = rootView;
        this.ivWhistleImage = ivWhistleImage;
        this.ivWhistlePirImage = ivWhistlePirImage;
        this.ivWhistleSetImage = ivWhistleSetImage;
        this.lavAnimation = lavAnimation;
        this.layoutWhistlePir = layoutWhistlePir;
        this.layoutWhistleSire = layoutWhistleSire;
        this.tvWhistlePirText = tvWhistlePirText;
        this.tvWhistleSetText = tvWhistleSetText;
        this.tvWhistleText = tvWhistleText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewWhistleBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root's layout_ attributes yield no LayoutParams and
        // the caller must provide them when adding the root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewWhistleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false here so the inflater returns the LinearLayout root for bind; the parent,
        // if any, only shapes its LayoutParams.
        View root = inflater.inflate(R.layout.view_whistle, parent, false);
        // When attachToParent is true, parent must be non-null because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewWhistleBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup sets id before searching, and a null result breaks out of this block past
        // the constructor, so the code after the block sees exactly the ID that failed.
        missingId: {
            id = R.id.iv_whistle_image;
            // findChildViewById looks only below rootView, so an ID carried by the root itself
            // would not be found.
            ImageView ivWhistleImage = ViewBindings.findChildViewById(rootView, id);
            if (ivWhistleImage == null) {
                break missingId;
            }

            id = R.id.iv_whistle_pir_image;
            ImageView ivWhistlePirImage = ViewBindings.findChildViewById(rootView, id);
            if (ivWhistlePirImage == null) {
                break missingId;
            }

            id = R.id.iv_whistle_set_image;
            ImageView ivWhistleSetImage = ViewBindings.findChildViewById(rootView, id);
            if (ivWhistleSetImage == null) {
                break missingId;
            }

            id = R.id.lav_animation;
            // The declared type comes from the assignment target, so a view with this ID that is
            // not a LottieAnimationView causes a ClassCastException rather than a report.
            LottieAnimationView lavAnimation = ViewBindings.findChildViewById(rootView, id);
            if (lavAnimation == null) {
                break missingId;
            }

            id = R.id.layout_whistle_pir;
            // Lookups stop at the first missing view; if both layout_whistle_pir and
            // tv_whistle_text are absent, only layout_whistle_pir is reported because it is
            // searched earlier.
            LinearLayout layoutWhistlePir = ViewBindings.findChildViewById(rootView, id);
            if (layoutWhistlePir == null) {
                break missingId;
            }

            id = R.id.layout_whistle_sire;
            LinearLayout layoutWhistleSire = ViewBindings.findChildViewById(rootView, id);
            if (layoutWhistleSire == null) {
                break missingId;
            }

            id = R.id.tv_whistle_pir_text;
            TextView tvWhistlePirText = ViewBindings.findChildViewById(rootView, id);
            if (tvWhistlePirText == null) {
                break missingId;
            }

            id = R.id.tv_whistle_set_text;
            TextView tvWhistleSetText = ViewBindings.findChildViewById(rootView, id);
            if (tvWhistleSetText == null) {
                break missingId;
            }

            id = R.id.tv_whistle_text;
            // This is the last of the nine lookups; reaching the constructor below means every
            // required view was found.
            TextView tvWhistleText = ViewBindings.findChildViewById(rootView, id);
            if (tvWhistleText == null) {
                break missingId;
            }

            // The root is cast to LinearLayout without a check, so a different root type throws
            // ClassCastException here rather than being reported.
            return new ViewWhistleBinding((LinearLayout) rootView, ivWhistleImage, ivWhistlePirImage,
                    ivWhistleSetImage, lavAnimation, layoutWhistlePir, layoutWhistleSire, tvWhistlePirText,
                    tvWhistleSetText, tvWhistleText);
        }
        // For example, if only iv_whistle_set_image is missing, the third lookup breaks with id
        // equal to R.id.iv_whistle_set_image, and its full "package:id/name" form ends up in the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
        return null;
    }
}
