/*
 * Binds a RelativeLayout root from layout_progress_dialog to its Lottie loading animation view.
 * inflate builds the hierarchy, attaches it if asked, and passes the root to bind, which looks up
 * loading_imageView and constructs the binding only if it is found, reporting its resource name
 * otherwise.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import net.jalvinex.wansviewplus.R;

import unnamed.MissingViewReporter;

public final class LayoutProgressDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LottieAnimationView loadingImageView;

  private LayoutProgressDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull LottieAnimationView loadingImageView) {
    this.rootView = rootView;
    this.loadingImageView = loadingImageView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutProgressDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutProgressDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_progress_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutProgressDialogBinding bind(@NonNull View rootView) {
    // Reports the loading animation view by its resource name if it is missing.
    int id;
    missingId: {
      id = R.id.loading_imageView;
      // The typed variable makes findChildViewById cast the match, so a view with this id that is
      // not a LottieAnimationView throws ClassCastException instead of being reported as missing.
      LottieAnimationView loadingImageView = ViewBindings.findChildViewById(rootView, id);
      if (loadingImageView == null) {
        break missingId;
      }

      // The RelativeLayout cast comes after the lookup, so a wrong root type fails only once the
      // animation view has already been found.
      return new LayoutProgressDialogBinding((RelativeLayout) rootView, loadingImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
