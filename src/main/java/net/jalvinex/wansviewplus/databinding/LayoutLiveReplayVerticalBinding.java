/*
 * Binds the views of the vertical live/replay layout. inflate creates the ConstraintLayout root,
 * optionally adds it to a parent, and calls bind. bind resolves a Lottie animation view, two
 * LinearLayouts and an AITimeline by ID, then builds the binding. A lookup that returns null
 * breaks out of the labeled block to the shared reporting code instead of constructing the
 * binding.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.customview.timeline.AITimeline;

import unnamed.MissingViewReporter;

public final class LayoutLiveReplayVerticalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView lavLastClip;

  @NonNull
  public final LinearLayout layoutGoLive;

  @NonNull
  public final LinearLayout layoutGoReplay;

  @NonNull
  public final AITimeline timeline;

  private LayoutLiveReplayVerticalBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView lavLastClip, @NonNull LinearLayout layoutGoLive,
      @NonNull LinearLayout layoutGoReplay, @NonNull AITimeline timeline) {
    this.rootView = rootView;
    this.lavLastClip = lavLastClip;
    this.layoutGoLive = layoutGoLive;
    this.layoutGoReplay = layoutGoReplay;
    this.timeline = timeline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static LayoutLiveReplayVerticalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutLiveReplayVerticalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is not asked to attach, so the returned view is the layout root rather than the
    // parent. Attaching is done separately below.
    View root = inflater.inflate(R.layout.layout_live_replay_vertical, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutLiveReplayVerticalBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id tracks the view being looked up, so a break leaves it on the first missing ID in this
      // order.
      id = R.id.lav_last_clip;
      LottieAnimationView lavLastClip = ViewBindings.findChildViewById(rootView, id);
      if (lavLastClip == null) {
        break missingId;
      }

      id = R.id.layout_go_live;
      LinearLayout layoutGoLive = ViewBindings.findChildViewById(rootView, id);
      if (layoutGoLive == null) {
        break missingId;
      }

      id = R.id.layout_go_replay;
      LinearLayout layoutGoReplay = ViewBindings.findChildViewById(rootView, id);
      if (layoutGoReplay == null) {
        break missingId;
      }

      id = R.id.timeline;
      // The generic lookup infers AITimeline from this assignment. A view of an unrelated class
      // under this ID throws ClassCastException here rather than returning null.
      AITimeline timeline = ViewBindings.findChildViewById(rootView, id);
      if (timeline == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all four lookups succeed, so a missing
      // child is reported before a wrong root type surfaces.
      return new LayoutLiveReplayVerticalBinding((ConstraintLayout) rootView, lavLastClip,
          layoutGoLive, layoutGoReplay, timeline);
    }
    // Only reached after a break. The failed ID's name is reported and NullPointerException is
    // thrown.
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    // null reaches callers only if reporting returns normally.
    return null;
  }
}
