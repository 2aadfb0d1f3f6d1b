/*
 * Binds the fullscreen live-camera layout. inflate builds the view tree from
 * R.layout.layout_camera_live_fullscreen_unique and passes the root to bind. bind finds eight
 * required descendants and stores them, with the ConstraintLayout root, in final fields. bind also
 * works on a tree inflated elsewhere, provided its root is a ConstraintLayout that holds every
 * required id. The fields are assigned only in the private constructor, so a returned binding
 * always points at the same views.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.customview.camera.CloudDirectionLayout;
import net.jalvinex.wansviewplus.support.customview.timeline.AITimeline;

import unnamed.MissingViewReporter;

public final class LayoutCameraLiveFullscreenUniqueBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CloudDirectionLayout cdlFullscreen;

  @NonNull
  public final ImageView imageGoLiveFull;

  @NonNull
  public final ImageView imageGoReplayFull;

  @NonNull
  public final LottieAnimationView lavLastClipFull;

  @NonNull
  public final LinearLayout layoutGoLiveFull;

  @NonNull
  public final LinearLayout layoutGoReplayFull;

  @NonNull
  public final ConstraintLayout layoutLiveTimelineFullscreen;

  @NonNull
  public final AITimeline timelineFull;

  private LayoutCameraLiveFullscreenUniqueBinding(@NonNull ConstraintLayout rootView,
      @NonNull CloudDirectionLayout cdlFullscreen, @NonNull ImageView imageGoLiveFull,
      @NonNull ImageView imageGoReplayFull, @NonNull LottieAnimationView lavLastClipFull,
      @NonNull LinearLayout layoutGoLiveFull, @NonNull LinearLayout layoutGoReplayFull,
      @NonNull ConstraintLayout layoutLiveTimelineFullscreen, @NonNull AITimeline timelineFull) {
    this.rootView = rootView;
    this.cdlFullscreen = cdlFullscreen;
    this.imageGoLiveFull = imageGoLiveFull;
    this.imageGoReplayFull = imageGoReplayFull;
    this.lavLastClipFull = lavLastClipFull;
    this.layoutGoLiveFull = layoutGoLiveFull;
    this.layoutGoReplayFull = layoutGoReplayFull;
    this.layoutLiveTimelineFullscreen = layoutLiveTimelineFullscreen;
    this.timelineFull = timelineFull;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no LayoutParams from a container and is not attached to
   * anything.
   */
  public static LayoutCameraLiveFullscreenUniqueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutCameraLiveFullscreenUniqueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build LayoutParams of the parent's
    // type, and the explicit addView below does the attaching. If attachToParent is true and
    // parent is null, parent.addView throws NullPointerException.
    View root = inflater.inflate(R.layout.layout_camera_live_fullscreen_unique, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required child in a fixed order. The first one not found breaks out of the
   * labeled block with id still holding its resource, so only that id is named in the report, which
   * throws NullPointerException. The root has to be a ConstraintLayout or the cast throws
   * ClassCastException.
   */
  public static LayoutCameraLiveFullscreenUniqueBinding bind(@NonNull View rootView) {
    // id is assigned before each lookup, so after a break it names the view that failed. For
    // example, if cdl_fullscreen and image_go_live_full are found but image_go_replay_full is not,
    // the block exits with id equal to R.id.image_go_replay_full.
    int id;
    missingId: {
      id = R.id.cdl_fullscreen;
      // findChildViewById searches below rootView, not rootView itself. Its generic result is
      // checked against the declared type on assignment, so a child of another class with this id
      // throws ClassCastException here.
      CloudDirectionLayout cdlFullscreen = ViewBindings.findChildViewById(rootView, id);
      if (cdlFullscreen == null) {
        break missingId;
      }

      id = R.id.image_go_live_full;
      ImageView imageGoLiveFull = ViewBindings.findChildViewById(rootView, id);
      if (imageGoLiveFull == null) {
        break missingId;
      }

      id = R.id.image_go_replay_full;
      ImageView imageGoReplayFull = ViewBindings.findChildViewById(rootView, id);
      if (imageGoReplayFull == null) {
        break missingId;
      }

      id = R.id.lav_last_clip_full;
      LottieAnimationView lavLastClipFull = ViewBindings.findChildViewById(rootView, id);
      if (lavLastClipFull == null) {
        break missingId;
      }

      id = R.id.layout_go_live_full;
      LinearLayout layoutGoLiveFull = ViewBindings.findChildViewById(rootView, id);
      if (layoutGoLiveFull == null) {
        break missingId;
      }

      id = R.id.layout_go_replay_full;
      LinearLayout layoutGoReplayFull = ViewBindings.findChildViewById(rootView, id);
      if (layoutGoReplayFull == null) {
        break missingId;
      }

      id = R.id.layout_live_timeline_fullscreen;
      // This is a ConstraintLayout found as a descendant by id, so it is a different view from the
      // root, which is cast rather than looked up.
      ConstraintLayout layoutLiveTimelineFullscreen = ViewBindings.findChildViewById(rootView, id);
      if (layoutLiveTimelineFullscreen == null) {
        break missingId;
      }

      id = R.id.timeline_full;
      AITimeline timelineFull = ViewBindings.findChildViewById(rootView, id);
      if (timelineFull == null) {
        break missingId;
      }

      // The root cast runs only after all eight lookups succeed, so a missing child is reported
      // before a wrong root type is detected.
      return new LayoutCameraLiveFullscreenUniqueBinding((ConstraintLayout) rootView,
          cdlFullscreen, imageGoLiveFull, imageGoReplayFull, lavLastClipFull, layoutGoLiveFull,
          layoutGoReplayFull, layoutLiveTimelineFullscreen, timelineFull);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/name form for the message, and it throws Resources.NotFoundException for an
    // unknown id.
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    // Reached only if report returns, in which case the caller receives null instead of a binding.
    return null;
  }
}
