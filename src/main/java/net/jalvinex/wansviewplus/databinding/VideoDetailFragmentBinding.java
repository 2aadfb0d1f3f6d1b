/*
 * Binds the video_detail_fragment layout to typed fields for a LinearLayout root that holds a
 * LandscapeVideoView, a VideoPlayArea16To9, cover, play/pause and fullscreen images, a seek bar, a
 * time text, a loading area and a Lottie animation. inflate builds the tree and calls bind. bind
 * resolves ten children by id in a fixed order and constructs the binding only when all of them
 * are present; otherwise it reports the first absent id. No state is kept beyond the view
 * references.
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
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.customview.camera.VideoPlayArea16To9;
import net.jalvinex.wansviewplus.support.customview.video.LandscapeVideoView;

import unnamed.MissingViewReporter;

public final class VideoDetailFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivFullscreen;

  @NonNull
  public final ImageView ivPlayPause;

  @NonNull
  public final LinearLayout llLoading;

  /**
   * llRoot is the root itself, the same object getRoot returns.
   */
  @NonNull
  public final LinearLayout llRoot;

  /**
   * A LottieAnimationView found under the id progress; it is a separate view from sbProgress, the
   * seek bar.
   */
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
   * Private, so only bind creates instances, after all ten lookups have succeeded; rootView and
   * llRoot receive the same view.
   */
  private VideoDetailFragmentBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCover,
      @NonNull ImageView ivFullscreen, @NonNull ImageView ivPlayPause,
      @NonNull LinearLayout llLoading, @NonNull LinearLayout llRoot,
      @NonNull LottieAnimationView progress, @NonNull LandscapeVideoView pvVideo,
      @NonNull VideoPlayArea16To9 rlPlayContent, @NonNull RelativeLayout rlVideoControl,
      @NonNull AppCompatSeekBar sbProgress, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.ivFullscreen = ivFullscreen;
    this.ivPlayPause = ivPlayPause;
    this.llLoading = llLoading;
    this.llRoot = llRoot;
    this.progress = progress;
    this.pvVideo = pvVideo;
    this.rlPlayContent = rlPlayContent;
    this.rlVideoControl = rlVideoControl;
    this.sbProgress = sbProgress;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoDetailFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attaching goes through addView, which requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.video_detail_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoDetailFragmentBinding bind(@NonNull View rootView) {
    // Each missing child breaks out of the block with its id in "id".
    int id;
    missingId: {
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

      // The cast comes after four lookups, so a root that is not a LinearLayout throws
      // ClassCastException only when those four children were found; otherwise the missing id is
      // reported first.
      LinearLayout llRoot = (LinearLayout) rootView;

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
      // Typed as AppCompatSeekBar, so a view under sb_progress of any class that is not one fails
      // the cast on this assignment.
      AppCompatSeekBar sbProgress = ViewBindings.findChildViewById(rootView, id);
      if (sbProgress == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      return new VideoDetailFragmentBinding((LinearLayout) rootView, ivCover, ivFullscreen,
          ivPlayPause, llLoading, llRoot, progress, pvVideo, rlPlayContent, rlVideoControl, sbProgress,
          tvTime);
    }
    // With pv_video absent, the first five lookups pass, the block breaks with id = R.id.pv_video,
    // and that resource name ends the message before null is returned.
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
