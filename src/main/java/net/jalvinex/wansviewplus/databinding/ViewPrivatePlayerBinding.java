/*
 * Wraps the view_private_player layout, whose root view is itself the AjcGLSurfaceView used for
 * playback. inflate builds the view and passes it to bind, which stores that one view in both the
 * root field and playerSurface. As a result, getRoot and playerSurface return the same object.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.core.video.opengl.AjcGLSurfaceView;

import unnamed.MissingViewReporter;

public final class ViewPrivatePlayerBinding implements ViewBinding {
  @NonNull
  private final AjcGLSurfaceView rootView;

  @NonNull
  public final AjcGLSurfaceView playerSurface;

  private ViewPrivatePlayerBinding(@NonNull AjcGLSurfaceView rootView,
      @NonNull AjcGLSurfaceView playerSurface) {
    this.rootView = rootView;
    this.playerSurface = playerSurface;
  }

  @Override
  @NonNull
  public AjcGLSurfaceView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPrivatePlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPrivatePlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets the parent supply layout params. The
    // manual addView then needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.view_private_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPrivatePlayerBinding bind(@NonNull View rootView) {
    // A null root is reported as "rootView", and the report throws NullPointerException instead of
    // returning a binding.
    if (rootView == null) {
      MissingViewReporter.report("rootView");
      return null;
    }

    // No child lookup is needed because the root is the surface; the cast fails with
    // ClassCastException if the layout's root is of another type.
    AjcGLSurfaceView playerSurface = (AjcGLSurfaceView) rootView;

    return new ViewPrivatePlayerBinding((AjcGLSurfaceView) rootView, playerSurface);
  }
}
