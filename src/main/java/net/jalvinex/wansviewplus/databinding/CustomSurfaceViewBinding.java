/*
 * Binds the custom_surface_view layout, whose root is itself a SurfaceView with no required
 * children, so bind only checks and wraps the root and getRoot returns it.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import net.jalvinex.wansviewplus.R;

import unnamed.MissingViewReporter;

public final class CustomSurfaceViewBinding implements ViewBinding {
  @NonNull
  private final SurfaceView rootView;

  private CustomSurfaceViewBinding(@NonNull SurfaceView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public SurfaceView getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomSurfaceViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomSurfaceViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false returns the SurfaceView itself; parent is used only for LayoutParams until addView
    // below.
    View root = inflater.inflate(R.layout.custom_surface_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomSurfaceViewBinding bind(@NonNull View rootView) {
    // A null root is reported under the literal name rootView and yields null instead of an
    // instance.
    if (rootView == null) {
      MissingViewReporter.report("rootView");
      return null;
    }

    // Requires the layout's root element to be a SurfaceView, or the cast throws.
    return new CustomSurfaceViewBinding((SurfaceView) rootView);
  }
}
