/*
 * Wraps an inflated view_camera_playing_16_9 layout, whose root is a CardView, in one object with
 * a typed final field for each of 71 child views found by id. Callers either inflate the layout
 * through one of the two inflate methods, which both end in bind, or pass an existing view tree
 * straight to bind. bind looks up every id in a fixed order, stops at the first one it cannot
 * find, reports that id by its resource name and returns null. When every id is present it casts
 * the root and hands all views to the private constructor, which only stores them. Nothing is
 * looked up again after construction, and separate bindings share no state beyond the views
 * themselves.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.customview.CountdownView;
import net.jalvinex.wansviewplus.support.customview.ReplayTimeAxisLightView;
import net.jalvinex.wansviewplus.support.customview.camera.ImageView16To9;
import net.jalvinex.wansviewplus.support.customview.video.VideoViewBattery16to9;

import unnamed.MissingViewReporter;

/**
 * Instances come only from bind, since the constructor is private. Every field is final, so a
 * binding keeps pointing at the same view objects for its whole life, even if those views are
 * later removed from the tree or the tree is inflated again elsewhere.
 */
public final class ViewCameraPlaying169Binding implements ViewBinding {
  /**
   * Kept private and typed as CardView; bind supplies it by casting the View it was given, and
   * getRoot returns it unchanged.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final FrameLayout flContentTop;

  @NonNull
  public final FrameLayout flRefresh;

  @NonNull
  public final ImageView ivBackFull;

  @NonNull
  public final ImageView ivBatteryDeviceTip;

  /**
   * Declared as ImageView16To9, so bind assigns the found view into this type. A plain ImageView
   * at iv_cover would fail with ClassCastException during the lookup rather than being reported as
   * missing.
   */
  @NonNull
  public final ImageView16To9 ivCover;

  @NonNull
  public final ImageView ivFullscreen;

  @NonNull
  public final ImageView ivFullscreenLastClip;

  @NonNull
  public final ImageView ivFullscreenNextClip;

  @NonNull
  public final ImageView ivFullscreenReplay;

  @NonNull
  public final ImageView ivFullscreenSnapshot;

  @NonNull
  public final ImageView ivFullscreenSnapshotReplay;

  @NonNull
  public final ImageView ivFullscreenSpeak;

  @NonNull
  public final ImageView ivFullscreenVideo;

  @NonNull
  public final ImageView ivFullscreenVoice;

  @NonNull
  public final ImageView ivFullscreenVoiceReplay;

  @NonNull
  public final ImageView ivMiddleLastClip;

  @NonNull
  public final ImageView ivMiddleNextClip;

  @NonNull
  public final ImageView ivMiddlePlay;

  @NonNull
  public final ImageView ivMiddleSnapshot;

  @NonNull
  public final ImageView ivMiddleSnapshotReplay;

  @NonNull
  public final ImageView ivMiddleSpeak;

  @NonNull
  public final ImageView ivMiddleVideo;

  @NonNull
  public final ImageView ivMiddleVoice;

  @NonNull
  public final ImageView ivMiddleVoiceReplay;

  @NonNull
  public final ImageView ivNoWifiClose;

  @NonNull
  public final ImageView ivPlayLandscape;

  @NonNull
  public final ImageView ivRefresh;

  @NonNull
  public final ImageView ivStartPlay;

  /**
   * Typed as the Lottie animation view. The view at lav_speak must be that class or a subclass for
   * the assignment in bind to succeed.
   */
  @NonNull
  public final LottieAnimationView lavSpeak;

  @NonNull
  public final LinearLayout layoutContent;

  /**
   * Typed as CountdownView, so the layout must declare that custom view, or a subclass, at
   * layout_countdown.
   */
  @NonNull
  public final CountdownView layoutCountdown;

  @NonNull
  public final LinearLayout layoutReplayFullscreenDate;

  /**
   * Typed as VideoViewBattery16to9; the same class rule holds for layout_video as for the other
   * custom views.
   */
  @NonNull
  public final VideoViewBattery16to9 layoutVideo;

  /**
   * Bound from R.id.linearLayout3, the one id here written in camel case rather than with
   * underscores. The lookup uses that exact spelling.
   */
  @NonNull
  public final LinearLayout linearLayout3;

  @NonNull
  public final LinearLayout llLiveFullscreen;

  @NonNull
  public final LinearLayout llMiddleAction;

  @NonNull
  public final LinearLayout llMiddleActionReplay;

  @NonNull
  public final LinearLayout llNoWifi;

  @NonNull
  public final LinearLayout llOffline;

  @NonNull
  public final LinearLayout llProgress;

  @NonNull
  public final LinearLayout llReplay;

  /**
   * Declared as ConstraintLayout, not LinearLayout, so the view at ll_replay_fullscreen must be a
   * ConstraintLayout or a subclass.
   */
  @NonNull
  public final ConstraintLayout llReplayFullscreen;

  @NonNull
  public final LinearLayout llTimeOutLayout;

  @NonNull
  public final TextView offlineTip;

  @NonNull
  public final ProgressBar pbTime;

  /**
   * rb100 and rbFull are bound separately from rgAdapter. The binding records no link between the
   * buttons and the group, and their checked state lives only in the views.
   */
  @NonNull
  public final RadioButton rb100;

  @NonNull
  public final RadioButton rbFull;

  /**
   * Typed as ReplayTimeAxisLightView; the view at replay_time_fullscreen must be that class or a
   * subclass.
   */
  @NonNull
  public final ReplayTimeAxisLightView replayTimeFullscreen;

  @NonNull
  public final RadioGroup rgAdapter;

  /**
   * Declared as LinearLayout, so the view at rl_battery_continue_tip has to be a LinearLayout for
   * bind to succeed.
   */
  @NonNull
  public final LinearLayout rlBatteryContinueTip;

  @NonNull
  public final RelativeLayout rlBatteryTimeItem;

  @NonNull
  public final RelativeLayout rlLivePortrait;

  @NonNull
  public final RelativeLayout rlLiveTop;

  /**
   * Also declared as LinearLayout; the view at rl_replay_portrait must match that type.
   */
  @NonNull
  public final LinearLayout rlReplayPortrait;

  @NonNull
  public final RelativeLayout rlTopHintRecord;

  @NonNull
  public final RelativeLayout rlTopHintSpeak;

  @NonNull
  public final TextView textReplayFullscreenDate;

  @NonNull
  public final TextView textReplayFullscreenTime;

  @NonNull
  public final TextView tvBatteryTime;

  @NonNull
  public final TextView tvBatteryTimeContinue;

  @NonNull
  public final TextView tvBatteryTimeStop;

  @NonNull
  public final TextView tvDigitalZoom;

  @NonNull
  public final TextView tvNoWifiTitle;

  @NonNull
  public final TextView tvOfflineHelp;

  @NonNull
  public final TextView tvProgressHint;

  @NonNull
  public final TextView tvQuality;

  @NonNull
  public final TextView tvRate;

  @NonNull
  public final TextView tvRecordTime;

  @NonNull
  public final TextView tvShowTimeOutTips;

  @NonNull
  public final TextView tvSpeakHint;

  @NonNull
  public final TextView tvSpeed;

  private ViewCameraPlaying169Binding(@NonNull CardView rootView, @NonNull FrameLayout flContentTop,
      @NonNull FrameLayout flRefresh, @NonNull ImageView ivBackFull,
      @NonNull ImageView ivBatteryDeviceTip, @NonNull ImageView16To9 ivCover,
      @NonNull ImageView ivFullscreen, @NonNull ImageView ivFullscreenLastClip,
      @NonNull ImageView ivFullscreenNextClip, @NonNull ImageView ivFullscreenReplay,
      @NonNull ImageView ivFullscreenSnapshot, @NonNull ImageView ivFullscreenSnapshotReplay,
      @NonNull ImageView ivFullscreenSpeak, @NonNull ImageView ivFullscreenVideo,
      @NonNull ImageView ivFullscreenVoice, @NonNull ImageView ivFullscreenVoiceReplay,
      @NonNull ImageView ivMiddleLastClip, @NonNull ImageView ivMiddleNextClip,
      @NonNull ImageView ivMiddlePlay, @NonNull ImageView ivMiddleSnapshot,
      @NonNull ImageView ivMiddleSnapshotReplay, @NonNull ImageView ivMiddleSpeak,
      @NonNull ImageView ivMiddleVideo, @NonNull ImageView ivMiddleVoice,
      @NonNull ImageView ivMiddleVoiceReplay, @NonNull ImageView ivNoWifiClose,
      @NonNull ImageView ivPlayLandscape, @NonNull ImageView ivRefresh,
      @NonNull ImageView ivStartPlay, @NonNull LottieAnimationView lavSpeak,
      @NonNull LinearLayout layoutContent, @NonNull CountdownView layoutCountdown,
      @NonNull LinearLayout layoutReplayFullscreenDate,
      @NonNull VideoViewBattery16to9 layoutVideo, @NonNull LinearLayout linearLayout3,
      @NonNull LinearLayout llLiveFullscreen, @NonNull LinearLayout llMiddleAction,
      @NonNull LinearLayout llMiddleActionReplay, @NonNull LinearLayout llNoWifi,
      @NonNull LinearLayout llOffline, @NonNull LinearLayout llProgress,
      @NonNull LinearLayout llReplay, @NonNull ConstraintLayout llReplayFullscreen,
      @NonNull LinearLayout llTimeOutLayout, @NonNull TextView offlineTip,
      @NonNull ProgressBar pbTime, @NonNull RadioButton rb100, @NonNull RadioButton rbFull,
      @NonNull ReplayTimeAxisLightView replayTimeFullscreen, @NonNull RadioGroup rgAdapter,
      @NonNull LinearLayout rlBatteryContinueTip, @NonNull RelativeLayout rlBatteryTimeItem,
      @NonNull RelativeLayout rlLivePortrait, @NonNull RelativeLayout rlLiveTop,
      @NonNull LinearLayout rlReplayPortrait, @NonNull RelativeLayout rlTopHintRecord,
      @NonNull RelativeLayout rlTopHintSpeak, @NonNull TextView textReplayFullscreenDate,
      @NonNull TextView textReplayFullscreenTime, @NonNull TextView tvBatteryTime,
      @NonNull TextView tvBatteryTimeContinue, @NonNull TextView tvBatteryTimeStop,
      @NonNull TextView tvDigitalZoom, @NonNull TextView tvNoWifiTitle,
      @NonNull TextView tvOfflineHelp, @NonNull TextView tvProgressHint,
      @NonNull TextView tvQuality, @NonNull TextView tvRate, @NonNull TextView tvRecordTime,
      @NonNull TextView tvShowTimeOutTips, @NonNull TextView tvSpeakHint,
      @NonNull TextView tvSpeed) {
    // Assignments follow the parameter order one to one, and each field is written exactly once.
    this.rootView = rootView;
    this.flContentTop = flContentTop;
    this.flRefresh = flRefresh;
    this.ivBackFull = ivBackFull;
    this.ivBatteryDeviceTip = ivBatteryDeviceTip;
    this.ivCover = ivCover;
    this.ivFullscreen = ivFullscreen;
    this.ivFullscreenLastClip = ivFullscreenLastClip;
    this.ivFullscreenNextClip = ivFullscreenNextClip;
    this.ivFullscreenReplay = ivFullscreenReplay;
    this.ivFullscreenSnapshot = ivFullscreenSnapshot;
    this.ivFullscreenSnapshotReplay = ivFullscreenSnapshotReplay;
    this.ivFullscreenSpeak = ivFullscreenSpeak;
    this.ivFullscreenVideo = ivFullscreenVideo;
    this.ivFullscreenVoice = ivFullscreenVoice;
    this.ivFullscreenVoiceReplay = ivFullscreenVoiceReplay;
    this.ivMiddleLastClip = ivMiddleLastClip;
    this.ivMiddleNextClip = ivMiddleNextClip;
    this.ivMiddlePlay = ivMiddlePlay;
    this.ivMiddleSnapshot = ivMiddleSnapshot;
    this.ivMiddleSnapshotReplay = ivMiddleSnapshotReplay;
    this.ivMiddleSpeak = ivMiddleSpeak;
    this.ivMiddleVideo = ivMiddleVideo;
    this.ivMiddleVoice = ivMiddleVoice;
    this.ivMiddleVoiceReplay = ivMiddleVoiceReplay;
    this.ivNoWifiClose = ivNoWifiClose;
    this.ivPlayLandscape = ivPlayLandscape;
    this.ivRefresh = ivRefresh;
    this.ivStartPlay = ivStartPlay;
    this.lavSpeak = lavSpeak;
    this.layoutContent = layoutContent;
    this.layoutCountdown = layoutCountdown;
    this.layoutReplayFullscreenDate = layoutReplayFullscreenDate;
    this.layoutVideo = layoutVideo;
    this.linearLayout3 = linearLayout3;
    this.llLiveFullscreen = llLiveFullscreen;
    this.llMiddleAction = llMiddleAction;
    this.llMiddleActionReplay = llMiddleActionReplay;
    this.llNoWifi = llNoWifi;
    this.llOffline = llOffline;
    this.llProgress = llProgress;
    this.llReplay = llReplay;
    this.llReplayFullscreen = llReplayFullscreen;
    this.llTimeOutLayout = llTimeOutLayout;
    this.offlineTip = offlineTip;
    this.pbTime = pbTime;
    this.rb100 = rb100;
    this.rbFull = rbFull;
    this.replayTimeFullscreen = replayTimeFullscreen;
    this.rgAdapter = rgAdapter;
    this.rlBatteryContinueTip = rlBatteryContinueTip;
    this.rlBatteryTimeItem = rlBatteryTimeItem;
    this.rlLivePortrait = rlLivePortrait;
    this.rlLiveTop = rlLiveTop;
    this.rlReplayPortrait = rlReplayPortrait;
    this.rlTopHintRecord = rlTopHintRecord;
    this.rlTopHintSpeak = rlTopHintSpeak;
    this.textReplayFullscreenDate = textReplayFullscreenDate;
    this.textReplayFullscreenTime = textReplayFullscreenTime;
    this.tvBatteryTime = tvBatteryTime;
    this.tvBatteryTimeContinue = tvBatteryTimeContinue;
    this.tvBatteryTimeStop = tvBatteryTimeStop;
    this.tvDigitalZoom = tvDigitalZoom;
    this.tvNoWifiTitle = tvNoWifiTitle;
    this.tvOfflineHelp = tvOfflineHelp;
    this.tvProgressHint = tvProgressHint;
    this.tvQuality = tvQuality;
    this.tvRate = tvRate;
    this.tvRecordTime = tvRecordTime;
    this.tvShowTimeOutTips = tvShowTimeOutTips;
    this.tvSpeakHint = tvSpeakHint;
    this.tvSpeed = tvSpeed;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    // Returns the CardView that bind cast from its argument, which is the same object that inflate
    // produced or the caller passed in.
    return rootView;
  }

  @NonNull
  public static ViewCameraPlaying169Binding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so LayoutInflater has nothing to generate layout params from and ignores
    // the root's layout_ attributes. The caller must set layout params if it adds the root to a
    // container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCameraPlaying169Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so that LayoutInflater builds the root's layout params from it. Passing
    // false keeps LayoutInflater from attaching the view itself, so the returned View is the
    // inflated CardView rather than the parent. Attaching is then done by hand below, only when
    // asked.
    View root = inflater.inflate(R.layout.view_camera_playing_16_9, parent, false);
    // addView here uses the layout params that inflate already generated from the same parent, so
    // the root keeps its declared size inside that parent.
    if (attachToParent) {
      // Reached only when attachToParent is true. A null parent then throws NullPointerException
      // before anything is bound. The view is added after inflation, so it is already in parent
      // even if bind later throws.
      parent.addView(root);
    }
    // Throws NullPointerException if the inflated tree lacks a required child; see bind.
    return bind(root);
  }

  /**
   * Binds an already inflated view_camera_playing_16_9 tree. rootView must be a CardView, and all
   * 71 ids below must be found beneath it with the classes declared here. Returns a binding whose
   * fields are all non-null, or throws NullPointerException at the report of the first id that is
   * absent. Calling it twice on the same tree gives two bindings that hold the same view objects.
   */
  @Nullable
  public static ViewCameraPlaying169Binding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. After a break it therefore names the view that was
    // absent. For example, if iv_cover is missing, the first four lookups succeed and id ends as
    // R.id.iv_cover.
    int id;
    // A labeled block rather than a loop. Every failed check breaks straight to the report code
    // after the block, and only the fully successful path reaches the return inside it. The local
    // String named missingId below does not clash with this label, because Java keeps labels and
    // variables in separate namespaces.
    missingId: {
      id = R.id.fl_content_top;
      // findChildViewById is generic, so its result is cast to the type on the left at the
      // assignment. A view of the wrong class throws ClassCastException here and never reaches the
      // null check. If rootView is not a ViewGroup, the library returns null, so the very first
      // id, fl_content_top, is reported as missing.
      FrameLayout flContentTop = ViewBindings.findChildViewById(rootView, id);
      if (flContentTop == null) {
        break missingId;
      }

      // The lookups run in alphabetical order of field name. Only the first absent id in that
      // order is reported, and ids after it are never checked. A layout missing both fl_refresh
      // and tv_speed therefore reports only fl_refresh.
      id = R.id.fl_refresh;
      FrameLayout flRefresh = ViewBindings.findChildViewById(rootView, id);
      if (flRefresh == null) {
        break missingId;
      }

      id = R.id.iv_back_full;
      ImageView ivBackFull = ViewBindings.findChildViewById(rootView, id);
      if (ivBackFull == null) {
        break missingId;
      }

      id = R.id.iv_battery_device_tip;
      ImageView ivBatteryDeviceTip = ViewBindings.findChildViewById(rootView, id);
      if (ivBatteryDeviceTip == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ImageView16To9 ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_fullscreen;
      ImageView ivFullscreen = ViewBindings.findChildViewById(rootView, id);
      if (ivFullscreen == null) {
        break missingId;
      }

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

      id = R.id.iv_fullscreen_replay;
      ImageView ivFullscreenReplay = ViewBindings.findChildViewById(rootView, id);
      if (ivFullscreenReplay == null) {
        break missingId;
      }

      id = R.id.iv_fullscreen_snapshot;
      ImageView ivFullscreenSnapshot = ViewBindings.findChildViewById(rootView, id);
      if (ivFullscreenSnapshot == null) {
        break missingId;
      }

      id = R.id.iv_fullscreen_snapshot_replay;
      ImageView ivFullscreenSnapshotReplay = ViewBindings.findChildViewById(rootView, id);
      if (ivFullscreenSnapshotReplay == null) {
        break missingId;
      }

      id = R.id.iv_fullscreen_speak;
      ImageView ivFullscreenSpeak = ViewBindings.findChildViewById(rootView, id);
      if (ivFullscreenSpeak == null) {
        break missingId;
      }

      id = R.id.iv_fullscreen_video;
      ImageView ivFullscreenVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivFullscreenVideo == null) {
        break missingId;
      }

      id = R.id.iv_fullscreen_voice;
      ImageView ivFullscreenVoice = ViewBindings.findChildViewById(rootView, id);
      if (ivFullscreenVoice == null) {
        break missingId;
      }

      id = R.id.iv_fullscreen_voice_replay;
      ImageView ivFullscreenVoiceReplay = ViewBindings.findChildViewById(rootView, id);
      if (ivFullscreenVoiceReplay == null) {
        break missingId;
      }

      id = R.id.iv_middle_last_clip;
      ImageView ivMiddleLastClip = ViewBindings.findChildViewById(rootView, id);
      if (ivMiddleLastClip == null) {
        break missingId;
      }

      id = R.id.iv_middle_next_clip;
      ImageView ivMiddleNextClip = ViewBindings.findChildViewById(rootView, id);
      if (ivMiddleNextClip == null) {
        break missingId;
      }

      id = R.id.iv_middle_play;
      ImageView ivMiddlePlay = ViewBindings.findChildViewById(rootView, id);
      if (ivMiddlePlay == null) {
        break missingId;
      }

      id = R.id.iv_middle_snapshot;
      ImageView ivMiddleSnapshot = ViewBindings.findChildViewById(rootView, id);
      if (ivMiddleSnapshot == null) {
        break missingId;
      }

      id = R.id.iv_middle_snapshot_replay;
      ImageView ivMiddleSnapshotReplay = ViewBindings.findChildViewById(rootView, id);
      if (ivMiddleSnapshotReplay == null) {
        break missingId;
      }

      id = R.id.iv_middle_speak;
      ImageView ivMiddleSpeak = ViewBindings.findChildViewById(rootView, id);
      if (ivMiddleSpeak == null) {
        break missingId;
      }

      id = R.id.iv_middle_video;
      ImageView ivMiddleVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivMiddleVideo == null) {
        break missingId;
      }

      id = R.id.iv_middle_voice;
      ImageView ivMiddleVoice = ViewBindings.findChildViewById(rootView, id);
      if (ivMiddleVoice == null) {
        break missingId;
      }

      id = R.id.iv_middle_voice_replay;
      ImageView ivMiddleVoiceReplay = ViewBindings.findChildViewById(rootView, id);
      if (ivMiddleVoiceReplay == null) {
        break missingId;
      }

      id = R.id.iv_no_wifi_close;
      ImageView ivNoWifiClose = ViewBindings.findChildViewById(rootView, id);
      if (ivNoWifiClose == null) {
        break missingId;
      }

      id = R.id.iv_play_landscape;
      ImageView ivPlayLandscape = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayLandscape == null) {
        break missingId;
      }

      id = R.id.iv_refresh;
      ImageView ivRefresh = ViewBindings.findChildViewById(rootView, id);
      if (ivRefresh == null) {
        break missingId;
      }

      id = R.id.iv_start_play;
      ImageView ivStartPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivStartPlay == null) {
        break missingId;
      }

      // Requires the Lottie view class at lav_speak. A plain ImageView with this id would throw
      // ClassCastException instead of being treated as missing.
      id = R.id.lav_speak;
      LottieAnimationView lavSpeak = ViewBindings.findChildViewById(rootView, id);
      if (lavSpeak == null) {
        break missingId;
      }

      id = R.id.layout_content;
      LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layout_countdown;
      CountdownView layoutCountdown = ViewBindings.findChildViewById(rootView, id);
      if (layoutCountdown == null) {
        break missingId;
      }

      id = R.id.layout_replay_fullscreen_date;
      LinearLayout layoutReplayFullscreenDate = ViewBindings.findChildViewById(rootView, id);
      if (layoutReplayFullscreenDate == null) {
        break missingId;
      }

      id = R.id.layout_video;
      VideoViewBattery16to9 layoutVideo = ViewBindings.findChildViewById(rootView, id);
      if (layoutVideo == null) {
        break missingId;
      }

      // Uses the camel-case resource name unchanged. Renaming the id in the layout means renaming
      // it here too, or the lookup would not compile.
      id = R.id.linearLayout3;
      LinearLayout linearLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout3 == null) {
        break missingId;
      }

      id = R.id.ll_live_fullscreen;
      LinearLayout llLiveFullscreen = ViewBindings.findChildViewById(rootView, id);
      if (llLiveFullscreen == null) {
        break missingId;
      }

      id = R.id.ll_middle_action;
      LinearLayout llMiddleAction = ViewBindings.findChildViewById(rootView, id);
      if (llMiddleAction == null) {
        break missingId;
      }

      id = R.id.ll_middle_action_replay;
      LinearLayout llMiddleActionReplay = ViewBindings.findChildViewById(rootView, id);
      if (llMiddleActionReplay == null) {
        break missingId;
      }

      id = R.id.ll_no_wifi;
      LinearLayout llNoWifi = ViewBindings.findChildViewById(rootView, id);
      if (llNoWifi == null) {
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

      // Assigned into ConstraintLayout, so a LinearLayout at this id would throw
      // ClassCastException rather than break to the report.
      id = R.id.ll_replay_fullscreen;
      ConstraintLayout llReplayFullscreen = ViewBindings.findChildViewById(rootView, id);
      if (llReplayFullscreen == null) {
        break missingId;
      }

      id = R.id.ll_time_out_layout;
      LinearLayout llTimeOutLayout = ViewBindings.findChildViewById(rootView, id);
      if (llTimeOutLayout == null) {
        break missingId;
      }

      id = R.id.offline_tip;
      TextView offlineTip = ViewBindings.findChildViewById(rootView, id);
      if (offlineTip == null) {
        break missingId;
      }

      id = R.id.pb_time;
      ProgressBar pbTime = ViewBindings.findChildViewById(rootView, id);
      if (pbTime == null) {
        break missingId;
      }

      // rb_100 and rb_full are looked up on their own. They are not read through rg_adapter, which
      // is found later.
      id = R.id.rb_100;
      RadioButton rb100 = ViewBindings.findChildViewById(rootView, id);
      if (rb100 == null) {
        break missingId;
      }

      id = R.id.rb_full;
      RadioButton rbFull = ViewBindings.findChildViewById(rootView, id);
      if (rbFull == null) {
        break missingId;
      }

      id = R.id.replay_time_fullscreen;
      ReplayTimeAxisLightView replayTimeFullscreen = ViewBindings.findChildViewById(rootView, id);
      if (replayTimeFullscreen == null) {
        break missingId;
      }

      id = R.id.rg_adapter;
      RadioGroup rgAdapter = ViewBindings.findChildViewById(rootView, id);
      if (rgAdapter == null) {
        break missingId;
      }

      // Assigned into LinearLayout, so the type rule comes from this declaration and not from the
      // id's spelling.
      id = R.id.rl_battery_continue_tip;
      LinearLayout rlBatteryContinueTip = ViewBindings.findChildViewById(rootView, id);
      if (rlBatteryContinueTip == null) {
        break missingId;
      }

      id = R.id.rl_battery_time_item;
      RelativeLayout rlBatteryTimeItem = ViewBindings.findChildViewById(rootView, id);
      if (rlBatteryTimeItem == null) {
        break missingId;
      }

      id = R.id.rl_live_portrait;
      RelativeLayout rlLivePortrait = ViewBindings.findChildViewById(rootView, id);
      if (rlLivePortrait == null) {
        break missingId;
      }

      id = R.id.rl_live_top;
      RelativeLayout rlLiveTop = ViewBindings.findChildViewById(rootView, id);
      if (rlLiveTop == null) {
        break missingId;
      }

      id = R.id.rl_replay_portrait;
      LinearLayout rlReplayPortrait = ViewBindings.findChildViewById(rootView, id);
      if (rlReplayPortrait == null) {
        break missingId;
      }

      id = R.id.rl_top_hint_record;
      RelativeLayout rlTopHintRecord = ViewBindings.findChildViewById(rootView, id);
      if (rlTopHintRecord == null) {
        break missingId;
      }

      id = R.id.rl_top_hint_speak;
      RelativeLayout rlTopHintSpeak = ViewBindings.findChildViewById(rootView, id);
      if (rlTopHintSpeak == null) {
        break missingId;
      }

      id = R.id.text_replay_fullscreen_date;
      TextView textReplayFullscreenDate = ViewBindings.findChildViewById(rootView, id);
      if (textReplayFullscreenDate == null) {
        break missingId;
      }

      id = R.id.text_replay_fullscreen_time;
      TextView textReplayFullscreenTime = ViewBindings.findChildViewById(rootView, id);
      if (textReplayFullscreenTime == null) {
        break missingId;
      }

      id = R.id.tv_battery_time;
      TextView tvBatteryTime = ViewBindings.findChildViewById(rootView, id);
      if (tvBatteryTime == null) {
        break missingId;
      }

      id = R.id.tv_battery_time_continue;
      TextView tvBatteryTimeContinue = ViewBindings.findChildViewById(rootView, id);
      if (tvBatteryTimeContinue == null) {
        break missingId;
      }

      id = R.id.tv_battery_time_stop;
      TextView tvBatteryTimeStop = ViewBindings.findChildViewById(rootView, id);
      if (tvBatteryTimeStop == null) {
        break missingId;
      }

      id = R.id.tv_digital_zoom;
      TextView tvDigitalZoom = ViewBindings.findChildViewById(rootView, id);
      if (tvDigitalZoom == null) {
        break missingId;
      }

      id = R.id.tv_no_wifi_title;
      TextView tvNoWifiTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNoWifiTitle == null) {
        break missingId;
      }

      id = R.id.tv_offline_help;
      TextView tvOfflineHelp = ViewBindings.findChildViewById(rootView, id);
      if (tvOfflineHelp == null) {
        break missingId;
      }

      id = R.id.tv_progress_hint;
      TextView tvProgressHint = ViewBindings.findChildViewById(rootView, id);
      if (tvProgressHint == null) {
        break missingId;
      }

      id = R.id.tv_quality;
      TextView tvQuality = ViewBindings.findChildViewById(rootView, id);
      if (tvQuality == null) {
        break missingId;
      }

      id = R.id.tv_rate;
      TextView tvRate = ViewBindings.findChildViewById(rootView, id);
      if (tvRate == null) {
        break missingId;
      }

      id = R.id.tv_record_time;
      TextView tvRecordTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordTime == null) {
        break missingId;
      }

      id = R.id.tv_show_time_out_tips;
      TextView tvShowTimeOutTips = ViewBindings.findChildViewById(rootView, id);
      if (tvShowTimeOutTips == null) {
        break missingId;
      }

      id = R.id.tv_speak_hint;
      TextView tvSpeakHint = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeakHint == null) {
        break missingId;
      }

      // The last of the 71 lookups. Getting past this check means every child id was found under
      // rootView.
      id = R.id.tv_speed;
      TextView tvSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeed == null) {
        break missingId;
      }

      // The CardView cast runs only after all lookups have succeeded. A root of another ViewGroup
      // type that happens to contain every id passes all 71 checks and then throws
      // ClassCastException here.
      return new ViewCameraPlaying169Binding((CardView) rootView, flContentTop, flRefresh,
          ivBackFull, ivBatteryDeviceTip, ivCover, ivFullscreen, ivFullscreenLastClip,
          ivFullscreenNextClip, ivFullscreenReplay, ivFullscreenSnapshot, ivFullscreenSnapshotReplay,
          ivFullscreenSpeak, ivFullscreenVideo, ivFullscreenVoice, ivFullscreenVoiceReplay,
          ivMiddleLastClip, ivMiddleNextClip, ivMiddlePlay, ivMiddleSnapshot,
          ivMiddleSnapshotReplay, ivMiddleSpeak, ivMiddleVideo, ivMiddleVoice, ivMiddleVoiceReplay,
          ivNoWifiClose, ivPlayLandscape, ivRefresh, ivStartPlay, lavSpeak, layoutContent,
          layoutCountdown, layoutReplayFullscreenDate, layoutVideo, linearLayout3, llLiveFullscreen,
          llMiddleAction, llMiddleActionReplay, llNoWifi, llOffline, llProgress, llReplay,
          llReplayFullscreen, llTimeOutLayout, offlineTip, pbTime, rb100, rbFull,
          replayTimeFullscreen, rgAdapter, rlBatteryContinueTip, rlBatteryTimeItem, rlLivePortrait,
          rlLiveTop, rlReplayPortrait, rlTopHintRecord, rlTopHintSpeak, textReplayFullscreenDate,
          textReplayFullscreenTime, tvBatteryTime, tvBatteryTimeContinue, tvBatteryTimeStop,
          tvDigitalZoom, tvNoWifiTitle, tvOfflineHelp, tvProgressHint, tvQuality, tvRate,
          tvRecordTime, tvShowTimeOutTips, tvSpeakHint, tvSpeed);
    }
    // A required child view is missing: report it by its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName yields the full name in the form package:id/entry, so a missing iv_cover is
    // reported with its entry name iv_cover at the end of the message. If report returns normally,
    // control falls through to return null. That is why bind is marked Nullable, and why both
    // inflate methods can pass null on to their callers.
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    // A missing child is signalled by a NullPointerException from the report. This also reaches
    // callers of both inflate methods, since they call bind. The view stays inflated, and stays
    // attached if inflate added it, even though no binding is returned.
    return null;
  }
}
