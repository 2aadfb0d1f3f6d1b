/*
 * Binds the layout_ptz_full layout, whose root view is itself the CloudDirectionLayout, so no
 * child lookup is done and getRoot() and cdlFullscreen hand back the same object. Both inflate
 * overloads end in bind, and bind can also be called directly on a view inflated elsewhere.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.customview.camera.CloudDirectionLayout;

import unnamed.MissingViewReporter;

public final class LayoutPtzFullBinding implements ViewBinding {
  @NonNull
  private final CloudDirectionLayout rootView;

  @NonNull
  public final CloudDirectionLayout cdlFullscreen;

  private LayoutPtzFullBinding(@NonNull CloudDirectionLayout rootView,
      @NonNull CloudDirectionLayout cdlFullscreen) {
    this.rootView = rootView;
    this.cdlFullscreen = cdlFullscreen;
  }

  @Override
  @NonNull
  public CloudDirectionLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPtzFullBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPtzFullBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while not attaching lets it supply layout params; attaching happens
    // separately below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_ptz_full, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPtzFullBinding bind(@NonNull View rootView) {
    // A null root is reported under the name rootView and the method returns null instead of a
    // binding, so callers of bind get null rather than an exception here.
    if (rootView == null) {
      MissingViewReporter.report("rootView");
      return null;
    }

    // The root view itself is the direction layout.
    CloudDirectionLayout cdlFullscreen = (CloudDirectionLayout) rootView;

    // A root that is not a CloudDirectionLayout fails with ClassCastException at the cast above
    // rather than being reported.
    return new LayoutPtzFullBinding((CloudDirectionLayout) rootView, cdlFullscreen);
  }
}
