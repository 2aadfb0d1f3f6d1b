/*
 * Binds the shared camera-view layout, whose root is the custom VideoPlayArea16To9, to typed
 * fields for its seven required children. inflate always inflates detached and then calls bind,
 * which looks the children up in declaration order and stops at the first gap. A complete set
 * yields a new binding; a gap sends the missing id's resource name to MissingViewReporter, after
 * which null is returned.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.customview.camera.VideoPlayArea16To9;

import unnamed.MissingViewReporter;

public final class LayoutCameraCommonBinding implements ViewBinding {
  /**
   * Held with the root's concrete type so getRoot can return VideoPlayArea16To9 rather than a
   * plain View.
   */
  @NonNull
  private final VideoPlayArea16To9 rootView;

  @NonNull
  public final LottieAnimationView animLensSwitch;

  @NonNull
  public final AppCompatButton btnSolve;

  @NonNull
  public final ImageView ivBackFull;

  @NonNull
  public final LinearLayout llProgress;

  @NonNull
  public final LinearLayout llReplay;

  @NonNull
  public final RelativeLayout rlLiveTop;

  @NonNull
  public final TextView tvProgressHint;

  private LayoutCameraCommonBinding(@NonNull VideoPlayArea16To9 rootView,
      @NonNull LottieAnimationView animLensSwitch, @NonNull AppCompatButton btnSolve,
      @NonNull ImageView ivBackFull, @NonNull LinearLayout llProgress,
      @NonNull LinearLayout llReplay, @NonNull RelativeLayout rlLiveTop,
      @NonNull TextView tvProgressHint) {
    this.rootView = rootView;
    this.animLensSwitch = animLensSwitch;
    this.btnSolve = btnSolve;
    this.ivBackFull = ivBackFull;
    this.llProgress = llProgress;
    this.llReplay = llReplay;
    this.rlLiveTop = rlLiveTop;
    this.tvProgressHint = tvProgressHint;
  }

  @Override
  @NonNull
  public VideoPlayArea16To9 getRoot() {
    return rootView;
  }

  @Nullable
  public static LayoutCameraCommonBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the caller must add getRoot to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @Nullable
  public static LayoutCameraCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so inflate gets the layout root back; attaching, when asked for,
    // is the explicit addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_camera_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException, at the report, when any required view is absent.
   */
  @Nullable
  public static LayoutCameraCommonBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // Lookups run in declaration order, so when several views are absent this order decides
      // which one is named. findChildViewById searches the children of rootView, not rootView
      // itself.
      id = R.id.anim_lens_switch;
      LottieAnimationView animLensSwitch = ViewBindings.findChildViewById(rootView, id);
      if (animLensSwitch == null) {
        break missingId;
      }

      id = R.id.btn_solve;
      AppCompatButton btnSolve = ViewBindings.findChildViewById(rootView, id);
      if (btnSolve == null) {
        break missingId;
      }

      id = R.id.iv_back_full;
      ImageView ivBackFull = ViewBindings.findChildViewById(rootView, id);
      if (ivBackFull == null) {
        break missingId;
      }

      id = R.id.ll_progress;
      LinearLayout llProgress = ViewBindings.findChildViewById(rootView, id);
      if (llProgress == null) {
        break missingId;
      }

      id = R.id.ll_replay;
      LinearLayout llReplay = ViewBindings.findChildViewById(rootView, id);
      if (llReplay == null) {
        break missingId;
      }

      id = R.id.rl_live_top;
      RelativeLayout rlLiveTop = ViewBindings.findChildViewById(rootView, id);
      if (rlLiveTop == null) {
        break missingId;
      }

      id = R.id.tv_progress_hint;
      TextView tvProgressHint = ViewBindings.findChildViewById(rootView, id);
      if (tvProgressHint == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a VideoPlayArea16To9; a root of any other class
      // throws ClassCastException here even though all children were found.
      return new LayoutCameraCommonBinding((VideoPlayArea16To9) rootView, animLensSwitch, btnSolve,
          ivBackFull, llProgress, llReplay, rlLiveTop, tvProgressHint);
    }
    // id still holds the id that failed, because each check breaks before id is reassigned. For
    // example, a missing ll_replay leaves id at R.id.ll_replay, and the message ends in
    // id/ll_replay.
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
