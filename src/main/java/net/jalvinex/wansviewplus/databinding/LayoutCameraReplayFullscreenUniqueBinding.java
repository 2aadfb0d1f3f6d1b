/*
 * Holds typed references to the views of the fullscreen replay layout, so callers reach them
 * without repeated lookups. Instances come only from bind, which both inflate overloads call after
 * inflating R.layout.layout_camera_replay_fullscreen_unique, and which a caller can also invoke on
 * a root inflated elsewhere. bind looks up each required child by ID in a fixed order, stops at
 * the first one absent, and reports that ID's resource name instead of building a binding. The
 * root FrameLayout is exposed twice: through getRoot and as the public field
 * layoutReplayFullscreen.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.customview.ReplayTimeAxisView;
import net.jalvinex.wansviewplus.support.customview.TriangleView;

import unnamed.MissingViewReporter;

public final class LayoutCameraReplayFullscreenUniqueBinding implements ViewBinding {
  /**
   * Backs getRoot; bind stores this same object in layoutReplayFullscreen.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout gapTips;

  @NonNull
  public final TriangleView gapTipsTriangle;

  @NonNull
  public final ImageView imageGapTipsClose;

  @NonNull
  public final LottieAnimationView lavScaleReplayFull;

  /**
   * Not looked up by ID: bind casts the root itself into this field, so it is always the same view
   * as getRoot().
   */
  @NonNull
  public final FrameLayout layoutReplayFullscreen;

  @NonNull
  public final LinearLayout layoutReplayFullscreenDate;

  @NonNull
  public final ReplayTimeAxisView replayTimeFullscreen;

  @NonNull
  public final TextView textReplayFullscreenDate;

  /**
   * Private, so bind is the only way to build an instance, and bind calls it only after every
   * lookup has succeeded, which keeps each public field non-null.
   */
  private LayoutCameraReplayFullscreenUniqueBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout gapTips, @NonNull TriangleView gapTipsTriangle,
      @NonNull ImageView imageGapTipsClose, @NonNull LottieAnimationView lavScaleReplayFull,
      @NonNull FrameLayout layoutReplayFullscreen,
      @NonNull LinearLayout layoutReplayFullscreenDate,
      @NonNull ReplayTimeAxisView replayTimeFullscreen,
      @NonNull TextView textReplayFullscreenDate) {
    this.rootView = rootView;
    this.gapTips = gapTips;
    this.gapTipsTriangle = gapTipsTriangle;
    this.imageGapTipsClose = imageGapTipsClose;
    this.lavScaleReplayFull = lavScaleReplayFull;
    this.layoutReplayFullscreen = layoutReplayFullscreen;
    this.layoutReplayFullscreenDate = layoutReplayFullscreenDate;
    this.replayTimeFullscreen = replayTimeFullscreen;
    this.textReplayFullscreenDate = textReplayFullscreenDate;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCameraReplayFullscreenUniqueBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the inflated root gets no layout params
    // derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCameraReplayFullscreenUniqueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attaching is wanted, because with true
    // LayoutInflater returns the parent rather than the inflated layout and bind would search the
    // wrong view; passing parent still lets the inflater build matching layout params.
    View root = inflater.inflate(R.layout.layout_camera_replay_fullscreen_unique, parent, false);
    // attachToParent true requires a non-null parent; adding after inflation keeps the binding
    // wrapping the layout root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCameraReplayFullscreenUniqueBinding bind(@NonNull View rootView) {
    // Set before every lookup so that after a break it names exactly the view not found; e.g. if
    // gap_tips is present but gap_tips_triangle is not, id holds R.id.gap_tips_triangle when the
    // message is built.
    int id;
    // Any break leaves this block and falls to the reporting code below; reaching the return
    // inside means every view was found, and later IDs after the first miss are never checked.
    missingId: {
      id = R.id.gap_tips;
      // findChildViewById searches the views below the root, not the root itself, and yields null
      // when the ID is absent.
      LinearLayout gapTips = ViewBindings.findChildViewById(rootView, id);
      if (gapTips == null) {
        break missingId;
      }

      id = R.id.gap_tips_triangle;
      TriangleView gapTipsTriangle = ViewBindings.findChildViewById(rootView, id);
      if (gapTipsTriangle == null) {
        break missingId;
      }

      id = R.id.image_gap_tips_close;
      ImageView imageGapTipsClose = ViewBindings.findChildViewById(rootView, id);
      if (imageGapTipsClose == null) {
        break missingId;
      }

      id = R.id.lav_scale_replay_full;
      LottieAnimationView lavScaleReplayFull = ViewBindings.findChildViewById(rootView, id);
      if (lavScaleReplayFull == null) {
        break missingId;
      }

      // No ID step here, so id still holds R.id.lav_scale_replay_full; a root that is not a
      // FrameLayout throws ClassCastException rather than reaching the report.
      FrameLayout layoutReplayFullscreen = (FrameLayout) rootView;

      id = R.id.layout_replay_fullscreen_date;
      LinearLayout layoutReplayFullscreenDate = ViewBindings.findChildViewById(rootView, id);
      if (layoutReplayFullscreenDate == null) {
        break missingId;
      }

      id = R.id.replay_time_fullscreen;
      ReplayTimeAxisView replayTimeFullscreen = ViewBindings.findChildViewById(rootView, id);
      if (replayTimeFullscreen == null) {
        break missingId;
      }

      id = R.id.text_replay_fullscreen_date;
      TextView textReplayFullscreenDate = ViewBindings.findChildViewById(rootView, id);
      if (textReplayFullscreenDate == null) {
        break missingId;
      }

      return new LayoutCameraReplayFullscreenUniqueBinding((FrameLayout) rootView, gapTips,
          gapTipsTriangle, imageGapTipsClose, lavScaleReplayFull, layoutReplayFullscreen,
          layoutReplayFullscreenDate, replayTimeFullscreen, textReplayFullscreenDate);
    }
    // getResourceName turns the numeric ID into its qualified name, in package:type/entry form,
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
