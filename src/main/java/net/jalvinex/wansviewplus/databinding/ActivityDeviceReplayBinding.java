/*
 * Binds the activity_device_replay layout to typed references for its 28 required child views.
 * inflate turns the layout resource into a view tree, optionally adds that tree to a parent, and
 * hands its root to bind. bind looks up each child by ID in a fixed order. Only when every lookup
 * succeeds does bind cast the root to LinearLayout and pass it, with all children, to the private
 * constructor, which stores them in final fields that callers read directly. A missing child stops
 * the search at that ID, and its resource name goes into a message for MissingViewReporter instead
 * of a binding being built.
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
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.customview.ReplayTimeAxisView;
import net.jalvinex.wansviewplus.support.customview.SlideImageView;
import net.jalvinex.wansviewplus.support.customview.video.VideoPlayView;

import unnamed.MissingViewReporter;

/**
 * The class is final and its constructor private, so bind is the only way to get an instance. Each
 * instance keeps the same view references for its whole lifetime.
 */
@SuppressWarnings("all")
public final class ActivityDeviceReplayBinding implements ViewBinding {
  /**
   * Top of the bound layout, kept private and reached through getRoot. It is the view passed to
   * bind, never the parent the layout may have been added to.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field is assigned once in the constructor with a view found under the root, so it
   * points into the live hierarchy. A binding exists only after bind found every child, so none of
   * these fields is null on a constructed instance.
   */
  @NonNull
  public final AppCompatButton btnDelete;

  @NonNull
  public final AppCompatButton btnDeleteDay;

  @NonNull
  public final AppCompatButton btnDownload;

  @NonNull
  public final FrameLayout flContentBottom;

  @NonNull
  public final FrameLayout flContentMiddle;

  @NonNull
  public final FrameLayout flContentTop;

  @NonNull
  public final FrameLayout flDelete;

  @NonNull
  public final FrameLayout flDownload;

  @NonNull
  public final FrameLayout flPlay;

  /**
   * This field uses the project's own view class, as do layoutVideo and replayTime below. The
   * lookup result is cast to the field type on assignment, so the layout must declare this class
   * or a subclass under this ID, or a ClassCastException is thrown.
   */
  @NonNull
  public final SlideImageView ivCover;

  @NonNull
  public final ImageView ivFullscreenReplay;

  @NonNull
  public final ImageView ivMiddleArrow;

  @NonNull
  public final LottieAnimationView lavProgress;

  @NonNull
  public final LottieAnimationView lavScale;

  @NonNull
  public final FrameLayout layoutBottom;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final VideoPlayView layoutVideo;

  @NonNull
  public final LinearLayout llBottomReplay;

  @NonNull
  public final LinearLayout llDelete;

  @NonNull
  public final LinearLayout llDownload;

  @NonNull
  public final LinearLayout llMiddleDate;

  @NonNull
  public final ReplayTimeAxisView replayTime;

  @NonNull
  public final RelativeLayout rlBottomNormal;

  @NonNull
  public final RelativeLayout rlReplayPortrait;

  @NonNull
  public final TextView tvMiddleDate;

  @NonNull
  public final TextView tvReplayBottomHint;

  @NonNull
  public final View view;

  @NonNull
  public final View viewLineTwo;

  /**
   * Parameters come in the same order as bind's lookups and the field list, and they are stored
   * without checks. Several parameters share a type, such as FrameLayout or TextView, so a
   * reordered argument would still compile but would swap views; keep all three lists aligned when
   * editing.
   */
  private ActivityDeviceReplayBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnDelete, @NonNull AppCompatButton btnDeleteDay,
      @NonNull AppCompatButton btnDownload, @NonNull FrameLayout flContentBottom,
      @NonNull FrameLayout flContentMiddle, @NonNull FrameLayout flContentTop,
      @NonNull FrameLayout flDelete, @NonNull FrameLayout flDownload, @NonNull FrameLayout flPlay,
      @NonNull SlideImageView ivCover, @NonNull ImageView ivFullscreenReplay,
      @NonNull ImageView ivMiddleArrow, @NonNull LottieAnimationView lavProgress,
      @NonNull LottieAnimationView lavScale, @NonNull FrameLayout layoutBottom,
      @NonNull LinearLayout layoutContent, @NonNull VideoPlayView layoutVideo,
      @NonNull LinearLayout llBottomReplay, @NonNull LinearLayout llDelete,
      @NonNull LinearLayout llDownload, @NonNull LinearLayout llMiddleDate,
      @NonNull ReplayTimeAxisView replayTime, @NonNull RelativeLayout rlBottomNormal,
      @NonNull RelativeLayout rlReplayPortrait, @NonNull TextView tvMiddleDate,
      @NonNull TextView tvReplayBottomHint, @NonNull View view, @NonNull View viewLineTwo) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.btnDeleteDay = btnDeleteDay;
    this.btnDownload = btnDownload;
    this.flContentBottom = flContentBottom;
    this.flContentMiddle = flContentMiddle;
    this.flContentTop = flContentTop;
    this.flDelete = flDelete;
    this.flDownload = flDownload;
    this.flPlay = flPlay;
    this.ivCover = ivCover;
    this.ivFullscreenReplay = ivFullscreenReplay;
    this.ivMiddleArrow = ivMiddleArrow;
    this.lavProgress = lavProgress;
    this.lavScale = lavScale;
    this.layoutBottom = layoutBottom;
    this.layoutContent = layoutContent;
    this.layoutVideo = layoutVideo;
    this.llBottomReplay = llBottomReplay;
    this.llDelete = llDelete;
    this.llDownload = llDownload;
    this.llMiddleDate = llMiddleDate;
    this.replayTime = replayTime;
    this.rlBottomNormal = rlBottomNormal;
    this.rlReplayPortrait = rlReplayPortrait;
    this.tvMiddleDate = tvMiddleDate;
    this.tvReplayBottomHint = tvReplayBottomHint;
    this.view = view;
    this.viewLineTwo = viewLineTwo;
  }

  /**
   * Overrides ViewBinding's View-typed getRoot with the narrower LinearLayout type, so callers
   * need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceReplayBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has no container from which to build LayoutParams, so the
    // root's layout_ attributes are not applied, and the tree stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceReplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so inflate returns this layout's own root rather
    // than the parent. Passing parent still lets the inflater build root LayoutParams of the
    // parent's kind.
    View root = inflater.inflate(R.layout.activity_device_replay, parent, false);
    // parent is dereferenced here, so a caller that sets attachToParent to true must also pass a
    // non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView. If a lookup then fails, the root has already been added to
    // parent.
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceReplayBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    // A break out of this labeled block skips the constructor call and lands on the reporting
    // code. id is set just before every lookup, so after a break it holds the ID that failed.
    missingId: {
      id = R.id.btn_delete;
      // findChildViewById searches the root's children and their subtrees, not the root itself,
      // and takes the first match. A view of the wrong class under this ID fails with a
      // ClassCastException at the assignment rather than taking the break.
      AppCompatButton btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btn_delete_day;
      AppCompatButton btnDeleteDay = ViewBindings.findChildViewById(rootView, id);
      if (btnDeleteDay == null) {
        break missingId;
      }

      id = R.id.btn_download;
      AppCompatButton btnDownload = ViewBindings.findChildViewById(rootView, id);
      if (btnDownload == null) {
        break missingId;
      }

      id = R.id.fl_content_bottom;
      FrameLayout flContentBottom = ViewBindings.findChildViewById(rootView, id);
      if (flContentBottom == null) {
        break missingId;
      }

      id = R.id.fl_content_middle;
      FrameLayout flContentMiddle = ViewBindings.findChildViewById(rootView, id);
      if (flContentMiddle == null) {
        break missingId;
      }

      id = R.id.fl_content_top;
      FrameLayout flContentTop = ViewBindings.findChildViewById(rootView, id);
      if (flContentTop == null) {
        break missingId;
      }

      id = R.id.fl_delete;
      FrameLayout flDelete = ViewBindings.findChildViewById(rootView, id);
      if (flDelete == null) {
        break missingId;
      }

      id = R.id.fl_download;
      FrameLayout flDownload = ViewBindings.findChildViewById(rootView, id);
      if (flDownload == null) {
        break missingId;
      }

      id = R.id.fl_play;
      FrameLayout flPlay = ViewBindings.findChildViewById(rootView, id);
      if (flPlay == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      SlideImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_fullscreen_replay;
      ImageView ivFullscreenReplay = ViewBindings.findChildViewById(rootView, id);
      if (ivFullscreenReplay == null) {
        break missingId;
      }

      id = R.id.iv_middle_arrow;
      ImageView ivMiddleArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivMiddleArrow == null) {
        break missingId;
      }

      id = R.id.lav_progress;
      LottieAnimationView lavProgress = ViewBindings.findChildViewById(rootView, id);
      if (lavProgress == null) {
        break missingId;
      }

      id = R.id.lav_scale;
      LottieAnimationView lavScale = ViewBindings.findChildViewById(rootView, id);
      if (lavScale == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      FrameLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.layout_content;
      LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layout_video;
      // A custom view class is matched the same way as a framework type. A missing ID takes the
      // break, while a wrong class throws.
      VideoPlayView layoutVideo = ViewBindings.findChildViewById(rootView, id);
      if (layoutVideo == null) {
        break missingId;
      }

      id = R.id.ll_bottom_replay;
      LinearLayout llBottomReplay = ViewBindings.findChildViewById(rootView, id);
      if (llBottomReplay == null) {
        break missingId;
      }

      id = R.id.ll_delete;
      LinearLayout llDelete = ViewBindings.findChildViewById(rootView, id);
      if (llDelete == null) {
        break missingId;
      }

      id = R.id.ll_download;
      LinearLayout llDownload = ViewBindings.findChildViewById(rootView, id);
      if (llDownload == null) {
        break missingId;
      }

      id = R.id.ll_middle_date;
      LinearLayout llMiddleDate = ViewBindings.findChildViewById(rootView, id);
      if (llMiddleDate == null) {
        break missingId;
      }

      id = R.id.replay_time;
      ReplayTimeAxisView replayTime = ViewBindings.findChildViewById(rootView, id);
      if (replayTime == null) {
        break missingId;
      }

      id = R.id.rl_bottom_normal;
      RelativeLayout rlBottomNormal = ViewBindings.findChildViewById(rootView, id);
      if (rlBottomNormal == null) {
        break missingId;
      }

      id = R.id.rl_replay_portrait;
      RelativeLayout rlReplayPortrait = ViewBindings.findChildViewById(rootView, id);
      if (rlReplayPortrait == null) {
        break missingId;
      }

      id = R.id.tv_middle_date;
      TextView tvMiddleDate = ViewBindings.findChildViewById(rootView, id);
      if (tvMiddleDate == null) {
        break missingId;
      }

      id = R.id.tv_replay_bottom_hint;
      TextView tvReplayBottomHint = ViewBindings.findChildViewById(rootView, id);
      if (tvReplayBottomHint == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Example: if every ID except view_line_two is present, the first 27 lookups succeed, id
      // becomes R.id.view_line_two, the null check breaks, and that ID is the one reported.
      id = R.id.view_line_two;
      View viewLineTwo = ViewBindings.findChildViewById(rootView, id);
      if (viewLineTwo == null) {
        break missingId;
      }

      // This point is reached only when all 28 lookups returned views. The cast requires the
      // layout's root element to be a LinearLayout; any other root throws a ClassCastException.
      return new ActivityDeviceReplayBinding((LinearLayout) rootView, btnDelete, btnDeleteDay,
          btnDownload, flContentBottom, flContentMiddle, flContentTop, flDelete, flDownload,
          flPlay, ivCover, ivFullscreenReplay, ivMiddleArrow, lavProgress, lavScale, layoutBottom,
          layoutContent, layoutVideo, llBottomReplay, llDelete, llDownload, llMiddleDate,
          replayTime, rlBottomNormal, rlReplayPortrait, tvMiddleDate, tvReplayBottomHint, view,
          viewLineTwo);
    }
    // getResourceName turns the failing ID into its full package:id/entry name. It throws
    // Resources.NotFoundException for an ID absent from the app's resources.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by that name, for example ending in
    // id/tv_middle_date when tv_middle_date was the first absent view.
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
