/*
 * Maps layout_function_view onto typed fields: a LinearLayout root holding two images, a Lottie
 * animation view and a text view. inflate produces the tree and hands it to bind. bind looks each
 * child up by id and stops at the first one absent. It then either builds the holder or reports
 * that id and returns null.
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

public final class LayoutFunctionViewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView badgeImage;

    @NonNull
    public final ImageView funcImage;

    /**
     * Typed as LottieAnimationView, so the view with id func_lottie must be of that class. A view
     * of a different class there makes the assignment in bind throw ClassCastException.
     */
    @NonNull
    public final LottieAnimationView funcLottie;

    @NonNull
    public final TextView funcText;

    private LayoutFunctionViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView badgeImage,
                                      @NonNull ImageView funcImage, @NonNull LottieAnimationView funcLottie,
                                      @NonNull TextView funcText) {
        this.rootView = rootView;
        this.badgeImage = badgeImage;
        this.funcImage = funcImage;
        this.funcLottie = funcLottie;
        this.funcText = funcText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutFunctionViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutFunctionViewBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the root here; addView does so when asked, which needs a
        // non-null parent. A parent passed with attachToParent false only sets layout params.
        View root = inflater.inflate(R.layout.layout_function_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutFunctionViewBinding bind(@NonNull View rootView) {
        // Any missing required view breaks out to the report below.
        int id;
        // If rootView has no children, or is not a ViewGroup, findChildViewById returns null at
        // once. Then badge_image, the first id, is the one reported.
        missingId: {
            id = R.id.badge_image;
            ImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
            if (badgeImage == null) {
                break missingId;
            }

            id = R.id.func_image;
            ImageView funcImage = ViewBindings.findChildViewById(rootView, id);
            if (funcImage == null) {
                break missingId;
            }

            id = R.id.func_lottie;
            LottieAnimationView funcLottie = ViewBindings.findChildViewById(rootView, id);
            if (funcLottie == null) {
                break missingId;
            }

            id = R.id.func_text;
            TextView funcText = ViewBindings.findChildViewById(rootView, id);
            if (funcText == null) {
                break missingId;
            }

            // Requires a LinearLayout root; the cast throws otherwise.
            return new LayoutFunctionViewBinding((LinearLayout) rootView, badgeImage, funcImage,
                    funcLottie, funcText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
        // Callers get null after the report, so a missing child yields no holder.
        return null;
    }
}
