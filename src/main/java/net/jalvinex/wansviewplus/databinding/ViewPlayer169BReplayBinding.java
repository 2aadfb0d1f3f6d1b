/*
 * Binds view_player_16_9_b_replay, whose RelativeLayout root holds a VideoPlayArea16To9, a
 * player_surface view and a ScaleFrameLayout. bind checks the three ids in order. The
 * player_surface view is not stored itself; it is passed to CustomSurfaceViewBinding.bind, and the
 * playerSurface field holds that nested binding. A missing id is reported by resource name and
 * bind returns null.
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

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.customview.camera.ScaleFrameLayout;
import net.jalvinex.wansviewplus.support.customview.camera.VideoPlayArea16To9;

import unnamed.MissingViewReporter;

@SuppressWarnings("unused")
public final class ViewPlayer169BReplayBinding implements ViewBinding {

  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final VideoPlayArea16To9 layoutContent;

  /**
   * Unlike the other fields this is a binding, not a view, and the surface's own children are
   * reached through it.
   */
  @NonNull
  public final CustomSurfaceViewBinding playerSurface;

  @NonNull
  public final ScaleFrameLayout playerSurfaceFrame;

  private ViewPlayer169BReplayBinding(@NonNull RelativeLayout rootView,
      @NonNull VideoPlayArea16To9 layoutContent, @NonNull CustomSurfaceViewBinding playerSurface,
      @NonNull ScaleFrameLayout playerSurfaceFrame) {
    this.rootView = rootView;
    this.layoutContent = layoutContent;
    this.playerSurface = playerSurface;
    this.playerSurfaceFrame = playerSurfaceFrame;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @Nullable
  public static ViewPlayer169BReplayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @Nullable
  public static ViewPlayer169BReplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater. It is handled by addView below, which throws
    // NullPointerException if it is true and parent is null.
    View root = inflater.inflate(R.layout.view_player_16_9_b_replay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Nullable
  public static ViewPlayer169BReplayBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.layout_content;
      VideoPlayArea16To9 layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.player_surface;
      // player_surface is found as a plain View because it is only used as input to the nested
      // bind.
      View playerSurface = ViewBindings.findChildViewById(rootView, id);
      if (playerSurface == null) {
        break missingId;
      }
      // The nested bind runs before player_surface_frame is checked, so it can run even when this
      // bind then throws NullPointerException.
      CustomSurfaceViewBinding binding_playerSurface = CustomSurfaceViewBinding.bind(playerSurface);

      // id is set again here, so a missing frame is reported as player_surface_frame and not
      // player_surface.
      id = R.id.player_surface_frame;
      ScaleFrameLayout playerSurfaceFrame = ViewBindings.findChildViewById(rootView, id);
      if (playerSurfaceFrame == null) {
        break missingId;
      }

      // The RelativeLayout cast is reached only after all three lookups succeed.
      return new ViewPlayer169BReplayBinding((RelativeLayout) rootView, layoutContent,
          binding_playerSurface, playerSurfaceFrame);
    }
    // id holds the last id that was tried, which is the one whose lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
