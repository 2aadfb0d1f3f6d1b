/*
 * Binds the camera-off layout, a LinearLayout root that holds a refresh FrameLayout and an
 * ImageView. inflate builds the tree from R.layout.layout_camera_off, and bind collects the two
 * children. The root is exposed both through getRoot and as the llOff field.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

import unnamed.MissingViewReporter;

public final class LayoutCameraOffBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flRefreshOff;

  @NonNull
  public final ImageView ivRefreshOff;

  @NonNull
  public final LinearLayout llOff;

  private LayoutCameraOffBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flRefreshOff, @NonNull ImageView ivRefreshOff,
      @NonNull LinearLayout llOff) {
    this.rootView = rootView;
    this.flRefreshOff = flRefreshOff;
    this.ivRefreshOff = ivRefreshOff;
    this.llOff = llOff;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  public static LayoutCameraOffBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutCameraOffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives root LayoutParams derived from the parent.
    // Attaching, when requested, is done by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_camera_off, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Reports the first missing child id and throws NullPointerException instead of returning a
   * partial binding. The casts require a LinearLayout root.
   */
  public static LayoutCameraOffBinding bind(@NonNull View rootView) {
    int id;
    // Each assignment to id comes before its lookup, so a break leaves id naming the missing view.
    // With fl_refresh_off present and iv_refresh_off absent, iv_refresh_off is the id reported.
    missingId: {
      id = R.id.fl_refresh_off;
      FrameLayout flRefreshOff = ViewBindings.findChildViewById(rootView, id);
      if (flRefreshOff == null) {
        break missingId;
      }

      id = R.id.iv_refresh_off;
      ImageView ivRefreshOff = ViewBindings.findChildViewById(rootView, id);
      if (ivRefreshOff == null) {
        break missingId;
      }

      // llOff is the root itself. findChildViewById skips the root, so the root's own id can never
      // be found by a lookup and is taken by cast instead. A root that is not a LinearLayout
      // throws ClassCastException here.
      LinearLayout llOff = (LinearLayout) rootView;

      return new LayoutCameraOffBinding((LinearLayout) rootView, flRefreshOff, ivRefreshOff, llOff);
    }
    // Only the first missing id reaches the report. If report returns, bind returns null.
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
