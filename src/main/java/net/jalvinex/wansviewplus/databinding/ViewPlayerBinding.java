/*
 * Binds the view_player layout: a cover image, a VideoPlayArea16To9 content area and a
 * ScaleFrameLayout under a RelativeLayout root. bind looks up these three children in order. It
 * exposes the root a second time as rootLayout without any lookup. If any of the three ids is
 * missing, its resource name is reported and bind returns null.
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
import net.jalvinex.wansviewplus.support.customview.camera.ScaleFrameLayout;
import net.jalvinex.wansviewplus.support.customview.camera.VideoPlayArea16To9;

import unnamed.MissingViewReporter;

@SuppressWarnings("unused")
public final class ViewPlayerBinding implements ViewBinding {

  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final VideoPlayArea16To9 layoutContent;

  @NonNull
  public final ScaleFrameLayout playerSurfaceFrame;

  /**
   * rootLayout and getRoot() return the same object, the bound root view.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  private ViewPlayerBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivCover,
      @NonNull VideoPlayArea16To9 layoutContent, @NonNull ScaleFrameLayout playerSurfaceFrame,
      @NonNull RelativeLayout rootLayout) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.layoutContent = layoutContent;
    this.playerSurfaceFrame = playerSurfaceFrame;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @Nullable
  public static ViewPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is neither attached nor given layout params from a parent.
    return inflate(inflater, null, false);
  }

  @Nullable
  public static ViewPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root; the next lines do. With attachToParent true, parent
    // must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.view_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Nullable
  public static ViewPlayerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // id is set before each lookup. A missing layout_content, for example, leaves id equal to
      // R.id.layout_content at the report.
      id = R.id.iv_cover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.layout_content;
      VideoPlayArea16To9 layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.player_surface_frame;
      ScaleFrameLayout playerSurfaceFrame = ViewBindings.findChildViewById(rootView, id);
      if (playerSurfaceFrame == null) {
        break missingId;
      }

      // No lookup is done for rootLayout because it is the root cast again, so it can never be the
      // missing view.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      return new ViewPlayerBinding((RelativeLayout) rootView, ivCover, layoutContent,
          playerSurfaceFrame, rootLayout);
    }
    // The message names the view whose lookup failed, and bind then returns null.
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
