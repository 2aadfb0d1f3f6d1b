/*
 * Binds the camera-replay layout, whose root is a FrameLayout. inflate builds the tree from
 * R.layout.layout_camera_replay and passes it to bind. bind requires a fullscreen ImageView, a
 * portrait RelativeLayout and a speed TextView beneath that root.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

import unnamed.MissingViewReporter;

public final class LayoutCameraReplayBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivFullscreenReplay;

  @NonNull
  public final RelativeLayout rlReplayPortrait;

  @NonNull
  public final TextView tvSpeed;

  private LayoutCameraReplayBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivFullscreenReplay, @NonNull RelativeLayout rlReplayPortrait,
      @NonNull TextView tvSpeed) {
    this.rootView = rootView;
    this.ivFullscreenReplay = ivFullscreenReplay;
    this.rlReplayPortrait = rlReplayPortrait;
    this.tvSpeed = tvSpeed;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  public static LayoutCameraReplayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutCameraReplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for LayoutParams; attaching is done explicitly, and requesting it
    // with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.layout_camera_replay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException at the report of the first of iv_fullscreen_replay,
   * rl_replay_portrait or tv_speed that is not found under rootView. A non-FrameLayout root throws
   * ClassCastException.
   */
  public static LayoutCameraReplayBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup. For example, if iv_fullscreen_replay is found but
    // rl_replay_portrait is not, the block exits with id equal to R.id.rl_replay_portrait, and
    // tv_speed is never searched for.
    missingId: {
      id = R.id.iv_fullscreen_replay;
      ImageView ivFullscreenReplay = ViewBindings.findChildViewById(rootView, id);
      if (ivFullscreenReplay == null) {
        break missingId;
      }

      id = R.id.rl_replay_portrait;
      RelativeLayout rlReplayPortrait = ViewBindings.findChildViewById(rootView, id);
      if (rlReplayPortrait == null) {
        break missingId;
      }

      id = R.id.tv_speed;
      TextView tvSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeed == null) {
        break missingId;
      }

      // The FrameLayout cast is reached only after all three children are found.
      return new LayoutCameraReplayBinding((FrameLayout) rootView, ivFullscreenReplay,
          rlReplayPortrait, tvSpeed);
    }
    // The message names only the first missing id. If report returns, bind returns null.
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
