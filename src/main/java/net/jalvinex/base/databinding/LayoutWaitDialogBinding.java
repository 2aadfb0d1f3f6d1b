/*
 * Inflates the wait-dialog layout and holds its root RelativeLayout and the Lottie loading view.
 * Both inflate forms end in bind, which finds the loading view by id. If that view is absent, bind
 * passes the id's resource name to MissingViewReporter and returns null, so callers must check the
 * result.
 */
package net.jalvinex.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import net.jalvinex.base.R;

import unnamed.MissingViewReporter;

public final class LayoutWaitDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LottieAnimationView loadingImageView;

  private LayoutWaitDialogBinding(@NonNull RelativeLayout rootView,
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
  public static LayoutWaitDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWaitDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false leaves attaching to addView below, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_wait_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWaitDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.loading_imageView;
      LottieAnimationView loadingImageView = ViewBindings.findChildViewById(rootView, id);
      if (loadingImageView == null) {
        break missingId;
      }

      // The cast requires the layout's root view to be a RelativeLayout.
      return new LayoutWaitDialogBinding((RelativeLayout) rootView, loadingImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
