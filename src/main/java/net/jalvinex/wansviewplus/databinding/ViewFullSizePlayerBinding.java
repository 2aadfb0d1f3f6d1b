/*
 * Binds the view_full_size_player layout, whose root is a FrameLayout, to typed fields. bind looks
 * up two child views by ID and uses the root itself as layoutContent. If a lookup fails, bind
 * reports that ID's resource name and throws.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.customview.camera.ScaleFrameLayout;

import unnamed.MissingViewReporter;

/**
 * A view binding class for the layout file {@code R.layout.view_full_size_player}.
 */
public final class ViewFullSizePlayerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivCover;

  /**
   * Holds the same FrameLayout object that getRoot returns.
   */
  @NonNull
  public final FrameLayout layoutContent;

  @NonNull
  public final ScaleFrameLayout playerSurfaceFrame;

  private ViewFullSizePlayerBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivCover,
      @NonNull FrameLayout layoutContent, @NonNull ScaleFrameLayout playerSurfaceFrame) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.layoutContent = layoutContent;
    this.playerSurfaceFrame = playerSurfaceFrame;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFullSizePlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFullSizePlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; addView attaches, so bind gets the layout root. With
    // attachToParent true, the parent must not be null.
    View root = inflater.inflate(R.layout.view_full_size_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFullSizePlayerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_cover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      // The root is cast rather than looked up, because findChildViewById searches only
      // descendants and never returns the root. A root that is not a FrameLayout throws
      // ClassCastException here, before player_surface_frame is checked.
      FrameLayout layoutContent = (FrameLayout) rootView;

      id = R.id.player_surface_frame;
      ScaleFrameLayout playerSurfaceFrame = ViewBindings.findChildViewById(rootView, id);
      if (playerSurfaceFrame == null) {
        break missingId;
      }

      // Both this cast and the earlier one yield the same object, so rootView and layoutContent
      // always refer to one view.
      return new ViewFullSizePlayerBinding((FrameLayout) rootView, ivCover, layoutContent,
          playerSurfaceFrame);
    }
    // id names the first lookup that failed. The caller receives a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
