/*
 * Wraps the cloud-guide layout, a FrameLayout root containing one Lottie animation view. inflate
 * inflates R.layout.layout_cloud_guide and calls bind, which returns a binding only if
 * cloud_guide_anim is found below the root and otherwise reports that ID.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import net.jalvinex.wansviewplus.R;

import unnamed.MissingViewReporter;

public final class LayoutCloudGuideBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LottieAnimationView cloudGuideAnim;

  private LayoutCloudGuideBinding(@NonNull FrameLayout rootView,
      @NonNull LottieAnimationView cloudGuideAnim) {
    this.rootView = rootView;
    this.cloudGuideAnim = cloudGuideAnim;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCloudGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no layout params come from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCloudGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Kept detached so bind gets the layout root; a true attachToParent then requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.layout_cloud_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCloudGuideBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The only required child; its absence is the one case that reaches the report.
      id = R.id.cloud_guide_anim;
      LottieAnimationView cloudGuideAnim = ViewBindings.findChildViewById(rootView, id);
      if (cloudGuideAnim == null) {
        break missingId;
      }

      // Requires the layout root to be a FrameLayout, else ClassCastException.
      return new LayoutCloudGuideBinding((FrameLayout) rootView, cloudGuideAnim);
    }
    // id here can only be R.id.cloud_guide_anim.
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
