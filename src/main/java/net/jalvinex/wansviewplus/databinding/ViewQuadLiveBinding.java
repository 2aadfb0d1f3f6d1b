/*
 * Binds the views of the view_quad_live layout to typed final fields so callers reach them without
 * their own lookups. Either inflate overload inflates the layout and hands its root to bind. bind
 * looks up each required child id in a fixed order, and only when every lookup succeeds does it
 * build an instance through the private constructor. The root must be an AspectRatioFrameLayout,
 * which getRoot returns as that type. When an id is not found, bind passes that id's resource name
 * to MissingViewReporter.report and then returns null instead of a binding.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.customview.AspectRatioFrameLayout;
import net.jalvinex.wansviewplus.support.customview.LiveCountdownView;
import net.jalvinex.wansviewplus.support.customview.video.LandscapeVideoView;

import unnamed.MissingViewReporter;

public final class ViewQuadLiveBinding implements ViewBinding {
  /**
   * Holds the same view that was passed to bind, cast there to AspectRatioFrameLayout, so a layout
   * whose root is another class fails with ClassCastException inside bind, before this field is
   * ever set.
   */
  @NonNull
  private final AspectRatioFrameLayout rootView;

  @NonNull
  public final LinearLayout addCamera;

  @NonNull
  public final AppCompatButton btnRecharge;

  @NonNull
  public final FrameLayout fl4gLowData;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final FrameLayout flErrorRefresh;

  /**
   * Typed as LinearLayout both here and in bind, so the view with id fl_low_power must be a
   * LinearLayout in the layout even though its name starts with fl.
   */
  @NonNull
  public final LinearLayout flLowPower;

  @NonNull
  public final FrameLayout flOffRefresh;

  @NonNull
  public final FrameLayout flOfflineRefresh;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivAudio;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivErrorRefresh;

  @NonNull
  public final ImageView ivExitFullscreen;

  @NonNull
  public final ImageView ivOff;

  @NonNull
  public final ImageView ivOfflineRefresh;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final LandscapeVideoView layoutVideo;

  @NonNull
  public final LiveCountdownView lcvCountdown;

  @NonNull
  public final RelativeLayout llAction;

  @NonNull
  public final ConstraintLayout llDetail;

  @NonNull
  public final LinearLayout llError;

  @NonNull
  public final LinearLayout llOff;

  @NonNull
  public final LinearLayout llOffline;

  @NonNull
  public final LinearLayout llProgress;

  @NonNull
  public final LinearLayout llReplay;

  @NonNull
  public final TextView tv4gHint;

  @NonNull
  public final TextView tvAdd;

  /**
   * Typed as ImageView both here and in bind, so the view with id tv_enter must be an image view;
   * TextView methods are not available on this field.
   */
  @NonNull
  public final ImageView tvEnter;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvErrorRefresh;

  @NonNull
  public final TextView tvIvOfflineRefresh;

  @NonNull
  public final TextView tvLowPower;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOff;

  @NonNull
  public final TextView tvOffline;

  @NonNull
  public final TextView tvProgress;

  /**
   * Private, so instances come only from bind, which passes views it has already checked for null;
   * the constructor itself only stores them and checks nothing.
   */
  private ViewQuadLiveBinding(@NonNull AspectRatioFrameLayout rootView,
      @NonNull LinearLayout addCamera, @NonNull AppCompatButton btnRecharge,
      @NonNull FrameLayout fl4gLowData, @NonNull FrameLayout flContent,
      @NonNull FrameLayout flErrorRefresh, @NonNull LinearLayout flLowPower,
      @NonNull FrameLayout flOffRefresh, @NonNull FrameLayout flOfflineRefresh,
      @NonNull ImageView ivAdd, @NonNull ImageView ivAudio, @NonNull ImageView ivCover,
      @NonNull ImageView ivDelete, @NonNull ImageView ivErrorRefresh,
      @NonNull ImageView ivExitFullscreen, @NonNull ImageView ivOff,
      @NonNull ImageView ivOfflineRefresh, @NonNull ImageView ivPlay,
      @NonNull LandscapeVideoView layoutVideo, @NonNull LiveCountdownView lcvCountdown,
      @NonNull RelativeLayout llAction, @NonNull ConstraintLayout llDetail,
      @NonNull LinearLayout llError, @NonNull LinearLayout llOff, @NonNull LinearLayout llOffline,
      @NonNull LinearLayout llProgress, @NonNull LinearLayout llReplay,
      @NonNull TextView tv4gHint, @NonNull TextView tvAdd, @NonNull ImageView tvEnter,
      @NonNull TextView tvError, @NonNull TextView tvErrorRefresh,
      @NonNull TextView tvIvOfflineRefresh, @NonNull TextView tvLowPower,
      @NonNull TextView tvName, @NonNull TextView tvOff, @NonNull TextView tvOffline,
      @NonNull TextView tvProgress) {
    this.rootView = rootView;
    this.addCamera = addCamera;
    this.btnRecharge = btnRecharge;
    this.fl4gLowData = fl4gLowData;
    this.flContent = flContent;
    this.flErrorRefresh = flErrorRefresh;
    this.flLowPower = flLowPower;
    this.flOffRefresh = flOffRefresh;
    this.flOfflineRefresh = flOfflineRefresh;
    this.ivAdd = ivAdd;
    this.ivAudio = ivAudio;
    this.ivCover = ivCover;
    this.ivDelete = ivDelete;
    this.ivErrorRefresh = ivErrorRefresh;
    this.ivExitFullscreen = ivExitFullscreen;
    this.ivOff = ivOff;
    this.ivOfflineRefresh = ivOfflineRefresh;
    this.ivPlay = ivPlay;
    this.layoutVideo = layoutVideo;
    this.lcvCountdown = lcvCountdown;
    this.llAction = llAction;
    this.llDetail = llDetail;
    this.llError = llError;
    this.llOff = llOff;
    this.llOffline = llOffline;
    this.llProgress = llProgress;
    this.llReplay = llReplay;
    this.tv4gHint = tv4gHint;
    this.tvAdd = tvAdd;
    this.tvEnter = tvEnter;
    this.tvError = tvError;
    this.tvErrorRefresh = tvErrorRefresh;
    this.tvIvOfflineRefresh = tvIvOfflineRefresh;
    this.tvLowPower = tvLowPower;
    this.tvName = tvName;
    this.tvOff = tvOff;
    this.tvOffline = tvOffline;
    this.tvProgress = tvProgress;
  }

  /**
   * Narrows ViewBinding's View return type to AspectRatioFrameLayout, so callers can use the root
   * as that class without casting.
   */
  @Override
  @NonNull
  public AspectRatioFrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so no LayoutParams are generated from a
   * container for the root; the caller is left to add the root somewhere itself.
   */
  public static ViewQuadLiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null whenever attachToParent is true, because parent.addView is called on
   * it directly; with attachToParent false a null parent is allowed.
   */
  public static ViewQuadLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets LayoutInflater build the root's LayoutParams from parent's
    // type without attaching it. Attaching is done by hand on the next lines, so the value
    // returned here is always the layout root rather than parent.
    View root = inflater.inflate(R.layout.view_quad_live, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Whether or not the view was attached, the binding comes from the inflated root, not from
    // parent. bind throws NullPointerException if any required view is missing.
    return bind(root);
  }

  /**
   * Looks up each required id under rootView in a fixed order and stops at the first one not
   * found. The result is either a full binding or, after reporting, null. For example, if
   * add_camera is found and btn_recharge is not, id holds R.id.btn_recharge at the break, every
   * later lookup is skipped, and that name is the one reported.
   */
  public static ViewQuadLiveBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the id of the failed lookup is still in scope after
    // break missingId jumps past the block's end.
    int id;
    // Each break missingId leaves this block at the failed lookup and continues at the reporting
    // code below. The block can only finish normally through its return, so reaching the code
    // after it always means some lookup returned null.
    missingId: {
      id = R.id.add_camera;
      // findChildViewById is generic, so each assignment casts the found view to the declared
      // local type. A view with the right id but a different class throws ClassCastException
      // rather than taking the missing-view path.
      LinearLayout addCamera = ViewBindings.findChildViewById(rootView, id);
      if (addCamera == null) {
        break missingId;
      }

      id = R.id.btn_recharge;
      AppCompatButton btnRecharge = ViewBindings.findChildViewById(rootView, id);
      if (btnRecharge == null) {
        break missingId;
      }

      id = R.id.fl_4g_low_data;
      FrameLayout fl4gLowData = ViewBindings.findChildViewById(rootView, id);
      if (fl4gLowData == null) {
        break missingId;
      }

      id = R.id.fl_content;
      FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.fl_error_refresh;
      FrameLayout flErrorRefresh = ViewBindings.findChildViewById(rootView, id);
      if (flErrorRefresh == null) {
        break missingId;
      }

      id = R.id.fl_low_power;
      LinearLayout flLowPower = ViewBindings.findChildViewById(rootView, id);
      if (flLowPower == null) {
        break missingId;
      }

      id = R.id.fl_off_refresh;
      FrameLayout flOffRefresh = ViewBindings.findChildViewById(rootView, id);
      if (flOffRefresh == null) {
        break missingId;
      }

      id = R.id.fl_offline_refresh;
      FrameLayout flOfflineRefresh = ViewBindings.findChildViewById(rootView, id);
      if (flOfflineRefresh == null) {
        break missingId;
      }

      id = R.id.iv_add;
      ImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.iv_audio;
      ImageView ivAudio = ViewBindings.findChildViewById(rootView, id);
      if (ivAudio == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_error_refresh;
      ImageView ivErrorRefresh = ViewBindings.findChildViewById(rootView, id);
      if (ivErrorRefresh == null) {
        break missingId;
      }

      id = R.id.iv_exit_fullscreen;
      ImageView ivExitFullscreen = ViewBindings.findChildViewById(rootView, id);
      if (ivExitFullscreen == null) {
        break missingId;
      }

      id = R.id.iv_off;
      ImageView ivOff = ViewBindings.findChildViewById(rootView, id);
      if (ivOff == null) {
        break missingId;
      }

      id = R.id.iv_offline_refresh;
      ImageView ivOfflineRefresh = ViewBindings.findChildViewById(rootView, id);
      if (ivOfflineRefresh == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.layout_video;
      LandscapeVideoView layoutVideo = ViewBindings.findChildViewById(rootView, id);
      if (layoutVideo == null) {
        break missingId;
      }

      id = R.id.lcv_countdown;
      LiveCountdownView lcvCountdown = ViewBindings.findChildViewById(rootView, id);
      if (lcvCountdown == null) {
        break missingId;
      }

      id = R.id.ll_action;
      RelativeLayout llAction = ViewBindings.findChildViewById(rootView, id);
      if (llAction == null) {
        break missingId;
      }

      id = R.id.ll_detail;
      ConstraintLayout llDetail = ViewBindings.findChildViewById(rootView, id);
      if (llDetail == null) {
        break missingId;
      }

      id = R.id.ll_error;
      LinearLayout llError = ViewBindings.findChildViewById(rootView, id);
      if (llError == null) {
        break missingId;
      }

      id = R.id.ll_off;
      LinearLayout llOff = ViewBindings.findChildViewById(rootView, id);
      if (llOff == null) {
        break missingId;
      }

      id = R.id.ll_offline;
      LinearLayout llOffline = ViewBindings.findChildViewById(rootView, id);
      if (llOffline == null) {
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

      id = R.id.tv_4g_hint;
      TextView tv4gHint = ViewBindings.findChildViewById(rootView, id);
      if (tv4gHint == null) {
        break missingId;
      }

      id = R.id.tv_add;
      TextView tvAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvAdd == null) {
        break missingId;
      }

      id = R.id.tv_enter;
      ImageView tvEnter = ViewBindings.findChildViewById(rootView, id);
      if (tvEnter == null) {
        break missingId;
      }

      id = R.id.tv_error;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tv_error_refresh;
      TextView tvErrorRefresh = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorRefresh == null) {
        break missingId;
      }

      id = R.id.tv_iv_offline_refresh;
      TextView tvIvOfflineRefresh = ViewBindings.findChildViewById(rootView, id);
      if (tvIvOfflineRefresh == null) {
        break missingId;
      }

      id = R.id.tv_low_power;
      TextView tvLowPower = ViewBindings.findChildViewById(rootView, id);
      if (tvLowPower == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_off;
      TextView tvOff = ViewBindings.findChildViewById(rootView, id);
      if (tvOff == null) {
        break missingId;
      }

      id = R.id.tv_offline;
      TextView tvOffline = ViewBindings.findChildViewById(rootView, id);
      if (tvOffline == null) {
        break missingId;
      }

      // A new required view needs its own lookup block before the return, plus a matching field
      // and constructor parameter. All three must stay in the same order as the argument list of
      // the constructor call below.
      id = R.id.tv_progress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      // Reached only when every lookup above found its view. The cast of rootView throws
      // ClassCastException if the layout root is not an AspectRatioFrameLayout.
      return new ViewQuadLiveBinding((AspectRatioFrameLayout) rootView, addCamera, btnRecharge,
          fl4gLowData, flContent, flErrorRefresh, flLowPower, flOffRefresh, flOfflineRefresh,
          ivAdd, ivAudio, ivCover, ivDelete, ivErrorRefresh, ivExitFullscreen, ivOff,
          ivOfflineRefresh, ivPlay, layoutVideo, lcvCountdown, llAction, llDetail, llError, llOff,
          llOffline, llProgress, llReplay, tv4gHint, tvAdd, tvEnter, tvError, tvErrorRefresh,
          tvIvOfflineRefresh, tvLowPower, tvName, tvOff, tvOffline, tvProgress);
    }
    // Turns the failed id into its full resource name. For example, a missing R.id.iv_play gives
    // "net.jalvinex.wansviewplus:id/iv_play".
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix joined to the resource name with concat. If report returns
    // normally, control falls through to return null, and inflate hands that same null on to its
    // own caller.
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    // Callers get a NullPointerException naming the view, so a mismatched layout fails at the
    // report.
    return null;
  }
}
