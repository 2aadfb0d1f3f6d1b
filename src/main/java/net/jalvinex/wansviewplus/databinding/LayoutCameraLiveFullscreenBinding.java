/*
 * Ties the fullscreen camera live layout to typed references for eighteen of its controls. Both
 * inflate methods create the tree from R.layout.layout_camera_live_fullscreen, add it to a parent
 * only when asked, and delegate to bind. Bind resolves each ID under the root, casts the root to
 * ConstraintLayout and calls the private constructor. The resulting binding is read through its
 * public final fields and getRoot, and its references never change after construction.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

import unnamed.MissingViewReporter;

/**
 * Its getRoot returns ConstraintLayout, the type bind casts the root to, where
 * LayoutCameraLiveBinding uses FrameLayout.
 */
public final class LayoutCameraLiveFullscreenBinding implements ViewBinding {

  public final ImageView imageFocusAdd;

  public final ImageView imageFocusMinus;

  public final ImageView ivInsideFullscreenPtz;

  public final ImageView ivInsideFullscreenReplay;

  public final ImageView ivInsideFullscreenSnapshot;

  public final ImageView ivInsideFullscreenSpeak;

  public final ImageView ivInsideFullscreenVideo;

  public final ImageView ivInsideFullscreenVoice;

  public final ImageView ivWifiSignalFull;

  public final LinearLayout layoutFocus;

  /**
   * A FrameLayout that is a child here, while the root itself is a ConstraintLayout; bind requires
   * both types to match the layout.
   */
  public final FrameLayout layoutScaleFullscreen;

  public final LinearLayout layoutSignalFull;

  /**
   * A real LinearLayout container, unlike the Group field llLiveInside in LayoutCameraLiveBinding.
   */
  public final LinearLayout llLiveInsideFullscreen;

  public final RadioButton rbLFull;

  public final RadioButton rbSFull;

  public final RadioGroup rgDigitalZoomFull;

  public final TextView tvDigitalZoomFull;

  public final TextView tvRateFull;

  /**
   * Root of the inflated tree, exposed only through getRoot.
   */
  private final ConstraintLayout rootView;

  /**
   * Reached only from bind once all eighteen lookups succeeded; it stores the references and
   * performs no checks.
   */
  private LayoutCameraLiveFullscreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageFocusAdd, @NonNull ImageView imageFocusMinus,
      @NonNull ImageView ivInsideFullscreenPtz, @NonNull ImageView ivInsideFullscreenReplay,
      @NonNull ImageView ivInsideFullscreenSnapshot, @NonNull ImageView ivInsideFullscreenSpeak,
      @NonNull ImageView ivInsideFullscreenVideo, @NonNull ImageView ivInsideFullscreenVoice,
      @NonNull ImageView ivWifiSignalFull, @NonNull LinearLayout layoutFocus,
      @NonNull FrameLayout layoutScaleFullscreen, @NonNull LinearLayout layoutSignalFull,
      @NonNull LinearLayout llLiveInsideFullscreen, @NonNull RadioButton rbLFull,
      @NonNull RadioButton rbSFull, @NonNull RadioGroup rgDigitalZoomFull,
      @NonNull TextView tvDigitalZoomFull, @NonNull TextView tvRateFull) {
    this.rootView = rootView;
    this.imageFocusAdd = imageFocusAdd;
    this.imageFocusMinus = imageFocusMinus;
    this.ivInsideFullscreenPtz = ivInsideFullscreenPtz;
    this.ivInsideFullscreenReplay = ivInsideFullscreenReplay;
    this.ivInsideFullscreenSnapshot = ivInsideFullscreenSnapshot;
    this.ivInsideFullscreenSpeak = ivInsideFullscreenSpeak;
    this.ivInsideFullscreenVideo = ivInsideFullscreenVideo;
    this.ivInsideFullscreenVoice = ivInsideFullscreenVoice;
    this.ivWifiSignalFull = ivWifiSignalFull;
    this.layoutFocus = layoutFocus;
    this.layoutScaleFullscreen = layoutScaleFullscreen;
    this.layoutSignalFull = layoutSignalFull;
    this.llLiveInsideFullscreen = llLiveInsideFullscreen;
    this.rbLFull = rbLFull;
    this.rbSFull = rbSFull;
    this.rgDigitalZoomFull = rgDigitalZoomFull;
    this.tvDigitalZoomFull = tvDigitalZoomFull;
    this.tvRateFull = tvRateFull;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCameraLiveFullscreenBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the result is detached and no parent-specific layout parameters are
    // generated for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCameraLiveFullscreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so inflate returns the layout root itself, which bind needs to
    // cast; parent still supplies layout parameters for that root.
    View root = inflater.inflate(R.layout.layout_camera_live_fullscreen, parent, false);
    // The add happens before bind. A NullPointerException from bind leaves the view in parent
    // anyway.
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here, before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Builds the binding over an inflated tree whose root must be a ConstraintLayout. Throws
   * NullPointerException, at the report, when any required ID is missing.
   */
  @Nullable
  public static LayoutCameraLiveFullscreenBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first missing ID is reported.
    int id;
    // Every lookup that returns null breaks out of this block, skipping the construction below.
    // Since id is set before each lookup, after a break it identifies the failing view, e.g.
    // R.id.layout_focus when that view is absent, and later IDs are never checked.
    missingId: {
      id = R.id.image_focus_add;
      ImageView imageFocusAdd = ViewBindings.findChildViewById(rootView, id);
      if (imageFocusAdd == null) {
        break missingId;
      }

      id = R.id.image_focus_minus;
      ImageView imageFocusMinus = ViewBindings.findChildViewById(rootView, id);
      if (imageFocusMinus == null) {
        break missingId;
      }

      id = R.id.iv_inside_fullscreen_ptz;
      ImageView ivInsideFullscreenPtz = ViewBindings.findChildViewById(rootView, id);
      if (ivInsideFullscreenPtz == null) {
        break missingId;
      }

      id = R.id.iv_inside_fullscreen_replay;
      ImageView ivInsideFullscreenReplay = ViewBindings.findChildViewById(rootView, id);
      if (ivInsideFullscreenReplay == null) {
        break missingId;
      }

      id = R.id.iv_inside_fullscreen_snapshot;
      ImageView ivInsideFullscreenSnapshot = ViewBindings.findChildViewById(rootView, id);
      if (ivInsideFullscreenSnapshot == null) {
        break missingId;
      }

      id = R.id.iv_inside_fullscreen_speak;
      ImageView ivInsideFullscreenSpeak = ViewBindings.findChildViewById(rootView, id);
      if (ivInsideFullscreenSpeak == null) {
        break missingId;
      }

      id = R.id.iv_inside_fullscreen_video;
      ImageView ivInsideFullscreenVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivInsideFullscreenVideo == null) {
        break missingId;
      }

      id = R.id.iv_inside_fullscreen_voice;
      ImageView ivInsideFullscreenVoice = ViewBindings.findChildViewById(rootView, id);
      if (ivInsideFullscreenVoice == null) {
        break missingId;
      }

      id = R.id.iv_wifi_signal_full;
      ImageView ivWifiSignalFull = ViewBindings.findChildViewById(rootView, id);
      if (ivWifiSignalFull == null) {
        break missingId;
      }

      id = R.id.layout_focus;
      LinearLayout layoutFocus = ViewBindings.findChildViewById(rootView, id);
      if (layoutFocus == null) {
        break missingId;
      }

      id = R.id.layout_scale_fullscreen;
      // An ID that exists under the root but belongs to a view of another class fails the implicit
      // cast to FrameLayout with ClassCastException instead of being reported as missing.
      FrameLayout layoutScaleFullscreen = ViewBindings.findChildViewById(rootView, id);
      if (layoutScaleFullscreen == null) {
        break missingId;
      }

      id = R.id.layout_signal_full;
      LinearLayout layoutSignalFull = ViewBindings.findChildViewById(rootView, id);
      if (layoutSignalFull == null) {
        break missingId;
      }

      id = R.id.ll_live_inside_fullscreen;
      LinearLayout llLiveInsideFullscreen = ViewBindings.findChildViewById(rootView, id);
      if (llLiveInsideFullscreen == null) {
        break missingId;
      }

      id = R.id.rb_l_full;
      RadioButton rbLFull = ViewBindings.findChildViewById(rootView, id);
      if (rbLFull == null) {
        break missingId;
      }

      id = R.id.rb_s_full;
      RadioButton rbSFull = ViewBindings.findChildViewById(rootView, id);
      if (rbSFull == null) {
        break missingId;
      }

      id = R.id.rg_digital_zoom_full;
      RadioGroup rgDigitalZoomFull = ViewBindings.findChildViewById(rootView, id);
      if (rgDigitalZoomFull == null) {
        break missingId;
      }

      id = R.id.tv_digital_zoom_full;
      TextView tvDigitalZoomFull = ViewBindings.findChildViewById(rootView, id);
      if (tvDigitalZoomFull == null) {
        break missingId;
      }

      id = R.id.tv_rate_full;
      TextView tvRateFull = ViewBindings.findChildViewById(rootView, id);
      if (tvRateFull == null) {
        break missingId;
      }

      // Reached only when no lookup failed; a root that is not a ConstraintLayout makes this cast
      // throw ClassCastException rather than take the missing-view path.
      return new LayoutCameraLiveFullscreenBinding((ConstraintLayout) rootView, imageFocusAdd,
          imageFocusMinus, ivInsideFullscreenPtz, ivInsideFullscreenReplay, ivInsideFullscreenSnapshot,
          ivInsideFullscreenSpeak, ivInsideFullscreenVideo, ivInsideFullscreenVoice,
          ivWifiSignalFull, layoutFocus, layoutScaleFullscreen, layoutSignalFull,
          llLiveInsideFullscreen, rbLFull, rbSFull, rgDigitalZoomFull, tvDigitalZoomFull,
          tvRateFull);
    }
    // Converts the numeric ID into its package:type/entry resource name so the message names the
    // view, e.g. ending in id/tv_rate_full for that field.
    String missingId = rootView.getResources().getResourceName(id);
    // Only this single message is produced per call, however many views are absent.
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    // The caller receives a NullPointerException naming the view.
    return null;
  }
}
