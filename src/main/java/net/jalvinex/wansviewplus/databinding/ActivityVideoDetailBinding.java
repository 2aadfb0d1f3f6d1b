/*
 * Binds the activity_video_detail layout, a FrameLayout root that holds a cover image, play
 * controls, a seek bar, a loading view and a LandscapeVideoView inside a VideoPlayArea16To9, to
 * typed final fields. The inflate methods inflate the layout and call bind. bind finds each
 * required id in turn and, when all are present, builds the binding through the private
 * constructor. If a lookup fails, the resource name of that id is reported through
 * MissingViewReporter.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.customview.camera.VideoPlayArea16To9;
import net.jalvinex.wansviewplus.support.customview.video.LandscapeVideoView;

import unnamed.MissingViewReporter;

public final class ActivityVideoDetailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivFullscreen;

  @NonNull
  public final ImageView ivPlayPause;

  @NonNull
  public final LinearLayout llLoading;

  /**
   * The FrameLayout root itself; bind casts rootView instead of searching for it, so it equals
   * getRoot().
   */
  @NonNull
  public final FrameLayout main;

  @NonNull
  public final LottieAnimationView progress;

  @NonNull
  public final LandscapeVideoView pvVideo;

  @NonNull
  public final VideoPlayArea16To9 rlPlayContent;

  @NonNull
  public final RelativeLayout rlVideoControl;

  @NonNull
  public final AppCompatSeekBar sbProgress;

  @NonNull
  public final TextView tvTime;

  /**
   * Private so that instances come only from bind, which passes non-null views and the same root
   * twice, as rootView and as main.
   */
  private ActivityVideoDetailBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivCover,
      @NonNull ImageView ivFullscreen, @NonNull ImageView ivPlayPause,
      @NonNull LinearLayout llLoading, @NonNull FrameLayout main,
      @NonNull LottieAnimationView progress, @NonNull LandscapeVideoView pvVideo,
      @NonNull VideoPlayArea16To9 rlPlayContent, @NonNull RelativeLayout rlVideoControl,
      @NonNull AppCompatSeekBar sbProgress, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.ivFullscreen = ivFullscreen;
    this.ivPlayPause = ivPlayPause;
    this.llLoading = llLoading;
    this.main = main;
    this.progress = progress;
    this.pvVideo = pvVideo;
    this.rlPlayContent = rlPlayContent;
    this.rlVideoControl = rlVideoControl;
    this.sbProgress = sbProgress;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload: no parent and no attaching, so the root's XML layout params go unused.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root and not parent; attaching
    // happens on the next lines.
    View root = inflater.inflate(R.layout.activity_video_detail, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoDetailBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out of this block while id still holds the missing view's id, which the
    // code after the block reports.
    missingId: {
      // The order matters only for errors: the first missing id in this sequence is the one
      // reported.
      id = R.id.iv_cover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_fullscreen;
      ImageView ivFullscreen = ViewBindings.findChildViewById(rootView, id);
      if (ivFullscreen == null) {
        break missingId;
      }

      id = R.id.iv_play_pause;
      ImageView ivPlayPause = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayPause == null) {
        break missingId;
      }

      id = R.id.ll_loading;
      LinearLayout llLoading = ViewBindings.findChildViewById(rootView, id);
      if (llLoading == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException here, before progress and the
      // later views are looked up.
      FrameLayout main = (FrameLayout) rootView;

      id = R.id.progress;
      LottieAnimationView progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.pv_video;
      LandscapeVideoView pvVideo = ViewBindings.findChildViewById(rootView, id);
      if (pvVideo == null) {
        break missingId;
      }

      id = R.id.rl_play_content;
      VideoPlayArea16To9 rlPlayContent = ViewBindings.findChildViewById(rootView, id);
      if (rlPlayContent == null) {
        break missingId;
      }

      id = R.id.rl_video_control;
      RelativeLayout rlVideoControl = ViewBindings.findChildViewById(rootView, id);
      if (rlVideoControl == null) {
        break missingId;
      }

      id = R.id.sb_progress;
      AppCompatSeekBar sbProgress = ViewBindings.findChildViewById(rootView, id);
      if (sbProgress == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      return new ActivityVideoDetailBinding(main, ivCover, ivFullscreen,
          ivPlayPause, llLoading, main, progress, pvVideo, rlPlayContent, rlVideoControl,
          sbProgress, tvTime);
    }
    // Resolves the failing id to a readable resource name for the report.
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
