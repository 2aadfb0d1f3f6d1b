/*
 * Binds the landscape replay layout. inflate builds the tree from
 * R.layout.layout_camera_replay_fullscreen, and bind looks up six required ImageViews in a fixed
 * order. The FrameLayout root is kept twice, as the private root behind getRoot and as the public
 * layoutReplayFullscreen field. The fields are final and are set only by the private constructor,
 * which bind calls once every lookup has passed.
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

import unnamed.MissingViewReporter;

public final class LayoutCameraReplayFullscreenBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivFullscreenLastClip;

  @NonNull
  public final ImageView ivFullscreenNextClip;

  @NonNull
  public final ImageView ivFullscreenReplayReplay;

  @NonNull
  public final ImageView ivFullscreenSnapshotReplay;

  @NonNull
  public final ImageView ivFullscreenVoiceReplay;

  @NonNull
  public final ImageView ivPlayLandscape;

  @NonNull
  public final FrameLayout layoutReplayFullscreen;

  private LayoutCameraReplayFullscreenBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivFullscreenLastClip, @NonNull ImageView ivFullscreenNextClip,
      @NonNull ImageView ivFullscreenReplayReplay, @NonNull ImageView ivFullscreenSnapshotReplay,
      @NonNull ImageView ivFullscreenVoiceReplay, @NonNull ImageView ivPlayLandscape,
      @NonNull FrameLayout layoutReplayFullscreen) {
    this.rootView = rootView;
    this.ivFullscreenLastClip = ivFullscreenLastClip;
    this.ivFullscreenNextClip = ivFullscreenNextClip;
    this.ivFullscreenReplayReplay = ivFullscreenReplayReplay;
    this.ivFullscreenSnapshotReplay = ivFullscreenSnapshotReplay;
    this.ivFullscreenVoiceReplay = ivFullscreenVoiceReplay;
    this.ivPlayLandscape = ivPlayLandscape;
    this.layoutReplayFullscreen = layoutReplayFullscreen;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  public static LayoutCameraReplayFullscreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutCameraReplayFullscreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives the root its LayoutParams without attaching it; addView does the attaching
    // only when attachToParent is true, and then parent must not be null.
    View root = inflater.inflate(R.layout.layout_camera_replay_fullscreen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the six ImageView children in field order and stops at the first absent one. That id's
   * resource name is reported and NullPointerException is thrown.
   */
  public static LayoutCameraReplayFullscreenBinding bind(@NonNull View rootView) {
    int id;
    // Worked case: with iv_fullscreen_last_clip, iv_fullscreen_next_clip and
    // iv_fullscreen_replay_replay found but iv_fullscreen_snapshot_replay missing, the fourth
    // break leaves id equal to R.id.iv_fullscreen_snapshot_replay. The last two lookups are
    // skipped.
    missingId: {
      id = R.id.iv_fullscreen_last_clip;
      ImageView ivFullscreenLastClip = ViewBindings.findChildViewById(rootView, id);
      if (ivFullscreenLastClip == null) {
        break missingId;
      }

      id = R.id.iv_fullscreen_next_clip;
      ImageView ivFullscreenNextClip = ViewBindings.findChildViewById(rootView, id);
      if (ivFullscreenNextClip == null) {
        break missingId;
      }

      id = R.id.iv_fullscreen_replay_replay;
      ImageView ivFullscreenReplayReplay = ViewBindings.findChildViewById(rootView, id);
      if (ivFullscreenReplayReplay == null) {
        break missingId;
      }

      id = R.id.iv_fullscreen_snapshot_replay;
      ImageView ivFullscreenSnapshotReplay = ViewBindings.findChildViewById(rootView, id);
      if (ivFullscreenSnapshotReplay == null) {
        break missingId;
      }

      id = R.id.iv_fullscreen_voice_replay;
      ImageView ivFullscreenVoiceReplay = ViewBindings.findChildViewById(rootView, id);
      if (ivFullscreenVoiceReplay == null) {
        break missingId;
      }

      // Each lookup's declared type must match the layout, otherwise the assignment throws
      // ClassCastException before any later id is checked.
      id = R.id.iv_play_landscape;
      ImageView ivPlayLandscape = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayLandscape == null) {
        break missingId;
      }

      // This is the root itself, taken by cast because findChildViewById does not match rootView.
      // It is the same object getRoot returns, and a non-FrameLayout root throws
      // ClassCastException here.
      FrameLayout layoutReplayFullscreen = (FrameLayout) rootView;

      return new LayoutCameraReplayFullscreenBinding((FrameLayout) rootView, ivFullscreenLastClip,
          ivFullscreenNextClip, ivFullscreenReplayReplay, ivFullscreenSnapshotReplay,
          ivFullscreenVoiceReplay, ivPlayLandscape, layoutReplayFullscreen);
    }
    // Reached only through a break. The resource name of the first absent id goes into the
    // message, and null is returned if report returns.
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
