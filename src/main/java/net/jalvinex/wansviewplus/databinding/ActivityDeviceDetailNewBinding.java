/*
 * Gives typed access to the views of the device detail screen, so callers use final fields instead
 * of searching the tree by id. The inflate methods build the tree from
 * R.layout.activity_device_detail_new and pass its root to bind. bind looks up 71 ids below that
 * root in a fixed order, wraps 17 included sub-layouts in their own binding objects, and hands
 * every result to the private constructor. An object is built only when every lookup succeeds. On
 * the first absent id, bind turns that id into a resource name, passes a message to
 * MissingViewReporter and returns null.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.core.video.pusher.CameraPreviewView;
import net.jalvinex.wansviewplus.support.customview.LiveCountdownView;
import net.jalvinex.wansviewplus.support.customview.SwipeRefreshLayout;
import net.jalvinex.wansviewplus.support.customview.timeline.AITimeline;

import unnamed.MissingViewReporter;

/**
 * Holds one final reference for each bound view. The constructor is private, so instances come
 * only from bind, and all fields are filled from the same inflated tree. After that nothing
 * searches the tree again: a field keeps pointing at its original view even if that view is later
 * removed from the hierarchy.
 */
public final class ActivityDeviceDetailNewBinding implements ViewBinding {
  /**
   * Outermost view of the tree, kept private and exposed through getRoot. bind casts the view it
   * is given to FrameLayout before storing it here, so the root of the layout must be a
   * FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Each plain view field is typed by the class its layout element must have. The generic lookup
   * result in bind is cast on assignment, so a view of another class with the same id throws
   * ClassCastException there rather than returning null.
   */
  @NonNull
  public final ConstraintLayout clCloudAd;

  @NonNull
  public final CoordinatorLayout clExpandControl;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final FrameLayout cloudEmptyContent;

  /**
   * Typed as the app's own LiveCountdownView, so the layout element with this id must be that
   * class or a subclass for bind to succeed.
   */
  @NonNull
  public final LiveCountdownView cvCountdown;

  @NonNull
  public final CardView cvDeviceCloud;

  /**
   * flAd and flContentBottom are typed as CardView despite their prefix; the declared class, not
   * the name, is what the layout element must match.
   */
  @NonNull
  public final CardView flAd;

  @NonNull
  public final CardView flContentBottom;

  @NonNull
  public final FrameLayout flContentMiddle;

  @NonNull
  public final FrameLayout flContentTop;

  @NonNull
  public final ImageView imageGoLive;

  @NonNull
  public final ImageView imageGoLiveExpand;

  @NonNull
  public final ImageView imageGoReplay;

  @NonNull
  public final ImageView imageGoReplayExpand;

  @NonNull
  public final ImageView imageJumpToReplay;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivCloudAd;

  @NonNull
  public final ImageView ivMiddleExpand;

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
  public final ImageView ivWifiSignal;

  @NonNull
  public final ImageView ivWifiSignalExpand;

  /**
   * Lottie views are bound like any other child. This class only stores the reference and does not
   * set any animation state.
   */
  @NonNull
  public final LottieAnimationView lavLastClip;

  @NonNull
  public final LottieAnimationView lavLastClipExpand;

  /**
   * Fields typed as a ...Binding class wrap an included sub-layout. bind finds the include's top
   * view by id and passes it to that binding's own bind, so callers reach the inner views through
   * the nested object rather than through this class.
   */
  @NonNull
  public final Layout4gLowDataBinding layoutCamera4gLowData;

  @NonNull
  public final LayoutCameraCommonBinding layoutCameraCommon;

  @NonNull
  public final LayoutCameraHibernateBinding layoutCameraHibernate;

  @NonNull
  public final LayoutCameraLiveBinding layoutCameraLive;

  @NonNull
  public final LayoutCameraLiveFullscreenBinding layoutCameraLiveFullscreen;

  @NonNull
  public final LayoutCameraLiveFullscreenUniqueBinding layoutCameraLiveFullscreenUnique;

  @NonNull
  public final LayoutCameraOffBinding layoutCameraOff;

  @NonNull
  public final LayoutCameraOfflineBinding layoutCameraOffline;

  @NonNull
  public final LayoutCameraReplayBinding layoutCameraReplay;

  @NonNull
  public final LayoutCameraReplayFullscreenBinding layoutCameraReplayFullscreen;

  @NonNull
  public final LayoutCameraReplayFullscreenUniqueBinding layoutCameraReplayFullscreenUnique;

  @NonNull
  public final LayoutCloudEmptyBinding layoutCloudEmpty;

  @NonNull
  public final LayoutCloudNotJoinBinding layoutCloudNotJoin;

  /**
   * Container views such as this one are bound even when callers may only need their children.
   * Each still has to be present, because any missing id stops bind.
   */
  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final FrameLayout layoutControlContent;

  @NonNull
  public final FrameLayout layoutControlNav;

  @NonNull
  public final LinearLayout layoutControlNavContent;

  @NonNull
  public final LinearLayout layoutGoLive;

  @NonNull
  public final LinearLayout layoutGoLiveExpand;

  @NonNull
  public final LinearLayout layoutGoReplay;

  @NonNull
  public final LinearLayout layoutGoReplayExpand;

  @NonNull
  public final LinearLayout layoutJumpToReplay;

  /**
   * A nested binding that sits among plain view fields. Fields follow the alphabetical order of
   * their names, not their kind, and bind and the constructor use that same order.
   */
  @NonNull
  public final LayoutLiveNoRecordBinding layoutLiveNoRecord;

  /**
   * layoutLiveTimeline and layoutLiveTimelineExpand are separate views with separate ids, and bind
   * needs both. The same holds for each other pair that differs only by an Expand suffix.
   */
  @NonNull
  public final ConstraintLayout layoutLiveTimeline;

  @NonNull
  public final ConstraintLayout layoutLiveTimelineExpand;

  @NonNull
  public final LayoutLocalEmptyBinding layoutLocalEmpty;

  @NonNull
  public final LayoutLocalNotLanBinding layoutLocalNotLan;

  @NonNull
  public final LinearLayout layoutMiddleExpand;

  @NonNull
  public final LayoutOfflineBinding layoutOffline;

  @NonNull
  public final LinearLayout layoutSignal;

  @NonNull
  public final LinearLayout layoutSignalExpand;

  @NonNull
  public final LinearLayout llBuyNewPlay;

  @NonNull
  public final LinearLayout llMiddleAction;

  @NonNull
  public final LinearLayout llMiddleActionReplay;

  /**
   * bind stores the exact CameraPreviewView instance found in the tree, so any state that view
   * holds is shared with anything else holding a reference to it.
   */
  @NonNull
  public final CameraPreviewView preview;

  /**
   * Typed as the SwipeRefreshLayout from the app's own customview package, as imported above, not
   * the androidx class of that name. The layout element must match this class.
   */
  @NonNull
  public final SwipeRefreshLayout srlLiveTimeline;

  /**
   * timeline and timelineExpand are two distinct AITimeline instances found under different ids.
   * Changing one does not touch the other through this class.
   */
  @NonNull
  public final AITimeline timeline;

  @NonNull
  public final AITimeline timelineExpand;

  @NonNull
  public final TextView tvRate;

  @NonNull
  public final TextView tvRateExpand;

  /**
   * Takes its arguments in the same order as the field declarations and assigns each one
   * unchanged. It does no null checks itself and relies on bind having checked every lookup.
   * Adding a view means extending the field list, this parameter list, the assignments and the
   * call in bind together. Many neighbouring parameters share a type (for example the long run of
   * ImageView), so a swap in position would still compile but bind the wrong view.
   */
  private ActivityDeviceDetailNewBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout clCloudAd, @NonNull CoordinatorLayout clExpandControl,
      @NonNull ConstraintLayout clMain, @NonNull FrameLayout cloudEmptyContent,
      @NonNull LiveCountdownView cvCountdown, @NonNull CardView cvDeviceCloud,
      @NonNull CardView flAd, @NonNull CardView flContentBottom,
      @NonNull FrameLayout flContentMiddle, @NonNull FrameLayout flContentTop,
      @NonNull ImageView imageGoLive, @NonNull ImageView imageGoLiveExpand,
      @NonNull ImageView imageGoReplay, @NonNull ImageView imageGoReplayExpand,
      @NonNull ImageView imageJumpToReplay, @NonNull ImageView ivClose, @NonNull ImageView ivCloudAd,
      @NonNull ImageView ivMiddleExpand, @NonNull ImageView ivMiddleLastClip,
      @NonNull ImageView ivMiddleNextClip, @NonNull ImageView ivMiddlePlay,
      @NonNull ImageView ivMiddleSnapshot, @NonNull ImageView ivMiddleSnapshotReplay,
      @NonNull ImageView ivMiddleSpeak, @NonNull ImageView ivMiddleVideo,
      @NonNull ImageView ivMiddleVoice, @NonNull ImageView ivMiddleVoiceReplay,
      @NonNull ImageView ivWifiSignal, @NonNull ImageView ivWifiSignalExpand,
      @NonNull LottieAnimationView lavLastClip, @NonNull LottieAnimationView lavLastClipExpand,
      @NonNull Layout4gLowDataBinding layoutCamera4gLowData,
      @NonNull LayoutCameraCommonBinding layoutCameraCommon,
      @NonNull LayoutCameraHibernateBinding layoutCameraHibernate,
      @NonNull LayoutCameraLiveBinding layoutCameraLive,
      @NonNull LayoutCameraLiveFullscreenBinding layoutCameraLiveFullscreen,
      @NonNull LayoutCameraLiveFullscreenUniqueBinding layoutCameraLiveFullscreenUnique,
      @NonNull LayoutCameraOffBinding layoutCameraOff,
      @NonNull LayoutCameraOfflineBinding layoutCameraOffline,
      @NonNull LayoutCameraReplayBinding layoutCameraReplay,
      @NonNull LayoutCameraReplayFullscreenBinding layoutCameraReplayFullscreen,
      @NonNull LayoutCameraReplayFullscreenUniqueBinding layoutCameraReplayFullscreenUnique,
      @NonNull LayoutCloudEmptyBinding layoutCloudEmpty,
      @NonNull LayoutCloudNotJoinBinding layoutCloudNotJoin, @NonNull LinearLayout layoutContent,
      @NonNull FrameLayout layoutControlContent, @NonNull FrameLayout layoutControlNav,
      @NonNull LinearLayout layoutControlNavContent, @NonNull LinearLayout layoutGoLive,
      @NonNull LinearLayout layoutGoLiveExpand, @NonNull LinearLayout layoutGoReplay,
      @NonNull LinearLayout layoutGoReplayExpand, @NonNull LinearLayout layoutJumpToReplay,
      @NonNull LayoutLiveNoRecordBinding layoutLiveNoRecord,
      @NonNull ConstraintLayout layoutLiveTimeline,
      @NonNull ConstraintLayout layoutLiveTimelineExpand,
      @NonNull LayoutLocalEmptyBinding layoutLocalEmpty,
      @NonNull LayoutLocalNotLanBinding layoutLocalNotLan,
      @NonNull LinearLayout layoutMiddleExpand, @NonNull LayoutOfflineBinding layoutOffline,
      @NonNull LinearLayout layoutSignal, @NonNull LinearLayout layoutSignalExpand,
      @NonNull LinearLayout llBuyNewPlay, @NonNull LinearLayout llMiddleAction,
      @NonNull LinearLayout llMiddleActionReplay, @NonNull CameraPreviewView preview,
      @NonNull SwipeRefreshLayout srlLiveTimeline, @NonNull AITimeline timeline,
      @NonNull AITimeline timelineExpand, @NonNull TextView tvRate, @NonNull TextView tvRateExpand) {
    // The assignments have no side effects and need no particular order. Each field is final, so
    // it is set exactly once, here.
    this.rootView = rootView;
    this.clCloudAd = clCloudAd;
    this.clExpandControl = clExpandControl;
    this.clMain = clMain;
    this.cloudEmptyContent = cloudEmptyContent;
    this.cvCountdown = cvCountdown;
    this.cvDeviceCloud = cvDeviceCloud;
    this.flAd = flAd;
    this.flContentBottom = flContentBottom;
    this.flContentMiddle = flContentMiddle;
    this.flContentTop = flContentTop;
    this.imageGoLive = imageGoLive;
    this.imageGoLiveExpand = imageGoLiveExpand;
    this.imageGoReplay = imageGoReplay;
    this.imageGoReplayExpand = imageGoReplayExpand;
    this.imageJumpToReplay = imageJumpToReplay;
    this.ivClose = ivClose;
    this.ivCloudAd = ivCloudAd;
    this.ivMiddleExpand = ivMiddleExpand;
    this.ivMiddleLastClip = ivMiddleLastClip;
    this.ivMiddleNextClip = ivMiddleNextClip;
    this.ivMiddlePlay = ivMiddlePlay;
    this.ivMiddleSnapshot = ivMiddleSnapshot;
    this.ivMiddleSnapshotReplay = ivMiddleSnapshotReplay;
    this.ivMiddleSpeak = ivMiddleSpeak;
    this.ivMiddleVideo = ivMiddleVideo;
    this.ivMiddleVoice = ivMiddleVoice;
    this.ivMiddleVoiceReplay = ivMiddleVoiceReplay;
    this.ivWifiSignal = ivWifiSignal;
    this.ivWifiSignalExpand = ivWifiSignalExpand;
    this.lavLastClip = lavLastClip;
    this.lavLastClipExpand = lavLastClipExpand;
    this.layoutCamera4gLowData = layoutCamera4gLowData;
    this.layoutCameraCommon = layoutCameraCommon;
    this.layoutCameraHibernate = layoutCameraHibernate;
    this.layoutCameraLive = layoutCameraLive;
    this.layoutCameraLiveFullscreen = layoutCameraLiveFullscreen;
    this.layoutCameraLiveFullscreenUnique = layoutCameraLiveFullscreenUnique;
    this.layoutCameraOff = layoutCameraOff;
    this.layoutCameraOffline = layoutCameraOffline;
    this.layoutCameraReplay = layoutCameraReplay;
    this.layoutCameraReplayFullscreen = layoutCameraReplayFullscreen;
    this.layoutCameraReplayFullscreenUnique = layoutCameraReplayFullscreenUnique;
    this.layoutCloudEmpty = layoutCloudEmpty;
    this.layoutCloudNotJoin = layoutCloudNotJoin;
    this.layoutContent = layoutContent;
    this.layoutControlContent = layoutControlContent;
    this.layoutControlNav = layoutControlNav;
    this.layoutControlNavContent = layoutControlNavContent;
    this.layoutGoLive = layoutGoLive;
    this.layoutGoLiveExpand = layoutGoLiveExpand;
    this.layoutGoReplay = layoutGoReplay;
    this.layoutGoReplayExpand = layoutGoReplayExpand;
    this.layoutJumpToReplay = layoutJumpToReplay;
    this.layoutLiveNoRecord = layoutLiveNoRecord;
    this.layoutLiveTimeline = layoutLiveTimeline;
    this.layoutLiveTimelineExpand = layoutLiveTimelineExpand;
    this.layoutLocalEmpty = layoutLocalEmpty;
    this.layoutLocalNotLan = layoutLocalNotLan;
    this.layoutMiddleExpand = layoutMiddleExpand;
    this.layoutOffline = layoutOffline;
    this.layoutSignal = layoutSignal;
    this.layoutSignalExpand = layoutSignalExpand;
    this.llBuyNewPlay = llBuyNewPlay;
    this.llMiddleAction = llMiddleAction;
    this.llMiddleActionReplay = llMiddleActionReplay;
    this.preview = preview;
    this.srlLiveTimeline = srlLiveTimeline;
    this.timeline = timeline;
    this.timelineExpand = timelineExpand;
    this.tvRate = tvRate;
    this.tvRateExpand = tvRateExpand;
  }

  /**
   * Returns the root stored at construction, which is the same object passed to bind. It fulfils
   * the ViewBinding contract, so code that only knows that interface can still reach the tree.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a parent and stays detached.
   * The caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static ActivityDeviceDetailNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and binds it. When attachToParent is true, parent must be non-null,
   * because parent.addView is then called directly.
   */
  @NonNull
  public static ActivityDeviceDetailNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false as the attach flag. A non-null parent is still used to create the root's
    // layout params, but the inflater then returns the inflated root itself rather than the
    // parent, and that root is what bind needs.
    View root = inflater.inflate(R.layout.activity_device_detail_new, parent, false);
    // Attaching is done here instead. addView with no index appends root as the parent's last
    // child, using the layout params built during inflation.
    if (attachToParent) {
      parent.addView(root);
    }
    // Returns whatever bind returns, including null when a lookup fails. By then root may already
    // have been added to parent, so a null result does not mean the parent is unchanged.
    return bind(root);
  }

  /**
   * Works on any already-inflated view. The lookups search the descendants of rootView, not
   * rootView itself, so the bound ids must sit below the root. rootView must also be a
   * FrameLayout, because it is cast to that class once every lookup has succeeded.
   */
  @NonNull
  public static ActivityDeviceDetailNewBinding bind(@NonNull View rootView) {
    // Views are looked up in order; the first missing one ends the lookup and is reported.
    int id;
    // The labeled block lets every failed lookup jump to the same reporting code with a single
    // break. The shared id variable is set just before each lookup, so after a break it holds the
    // id that failed.
    missingId: {
      // Example: if the first two lookups succeed and R.id.cl_main is absent, id equals
      // R.id.cl_main when the break runs. The final message then names that resource, and no id
      // listed after it is ever checked.
      id = R.id.cl_cloud_ad;
      // The generic return type is inferred from the variable, so the cast to ConstraintLayout
      // happens at this assignment. If the same id appears more than once below the root, only the
      // first match found is bound.
      ConstraintLayout clCloudAd = ViewBindings.findChildViewById(rootView, id);
      // null here means the id was not found among the descendants of rootView. Leaving the block
      // skips straight to the resource-name lookup and the report.
      if (clCloudAd == null) {
        break missingId;
      }

      id = R.id.cl_expand_control;
      CoordinatorLayout clExpandControl = ViewBindings.findChildViewById(rootView, id);
      if (clExpandControl == null) {
        break missingId;
      }

      id = R.id.cl_main;
      ConstraintLayout clMain = ViewBindings.findChildViewById(rootView, id);
      if (clMain == null) {
        break missingId;
      }

      id = R.id.cloud_empty_content;
      FrameLayout cloudEmptyContent = ViewBindings.findChildViewById(rootView, id);
      if (cloudEmptyContent == null) {
        break missingId;
      }

      id = R.id.cv_countdown;
      LiveCountdownView cvCountdown = ViewBindings.findChildViewById(rootView, id);
      if (cvCountdown == null) {
        break missingId;
      }

      id = R.id.cv_device_cloud;
      CardView cvDeviceCloud = ViewBindings.findChildViewById(rootView, id);
      if (cvDeviceCloud == null) {
        break missingId;
      }

      id = R.id.fl_ad;
      CardView flAd = ViewBindings.findChildViewById(rootView, id);
      if (flAd == null) {
        break missingId;
      }

      id = R.id.fl_content_bottom;
      CardView flContentBottom = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.image_go_live;
      ImageView imageGoLive = ViewBindings.findChildViewById(rootView, id);
      if (imageGoLive == null) {
        break missingId;
      }

      id = R.id.image_go_live_expand;
      ImageView imageGoLiveExpand = ViewBindings.findChildViewById(rootView, id);
      if (imageGoLiveExpand == null) {
        break missingId;
      }

      id = R.id.image_go_replay;
      ImageView imageGoReplay = ViewBindings.findChildViewById(rootView, id);
      if (imageGoReplay == null) {
        break missingId;
      }

      id = R.id.image_go_replay_expand;
      ImageView imageGoReplayExpand = ViewBindings.findChildViewById(rootView, id);
      if (imageGoReplayExpand == null) {
        break missingId;
      }

      id = R.id.image_jump_to_replay;
      ImageView imageJumpToReplay = ViewBindings.findChildViewById(rootView, id);
      if (imageJumpToReplay == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_cloud_ad;
      ImageView ivCloudAd = ViewBindings.findChildViewById(rootView, id);
      if (ivCloudAd == null) {
        break missingId;
      }

      id = R.id.iv_middle_expand;
      ImageView ivMiddleExpand = ViewBindings.findChildViewById(rootView, id);
      if (ivMiddleExpand == null) {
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

      id = R.id.iv_wifi_signal;
      ImageView ivWifiSignal = ViewBindings.findChildViewById(rootView, id);
      if (ivWifiSignal == null) {
        break missingId;
      }

      id = R.id.iv_wifi_signal_expand;
      ImageView ivWifiSignalExpand = ViewBindings.findChildViewById(rootView, id);
      if (ivWifiSignalExpand == null) {
        break missingId;
      }

      id = R.id.lav_last_clip;
      LottieAnimationView lavLastClip = ViewBindings.findChildViewById(rootView, id);
      if (lavLastClip == null) {
        break missingId;
      }

      id = R.id.lav_last_clip_expand;
      LottieAnimationView lavLastClipExpand = ViewBindings.findChildViewById(rootView, id);
      if (lavLastClipExpand == null) {
        break missingId;
      }

      // For an included layout the lookup is typed as plain View, so the class of the include's
      // top view is not checked here. That check is left to the nested binding's bind.
      id = R.id.layout_camera_4g_low_data;
      View layoutCamera4gLowData = ViewBindings.findChildViewById(rootView, id);
      if (layoutCamera4gLowData == null) {
        break missingId;
      }
      // The nested bind runs at once, before any later id in this method is checked. Work done
      // inside the included layout's bind therefore has already happened even if a later lookup
      // here fails and this method returns null.
      Layout4gLowDataBinding binding_layoutCamera4gLowData = Layout4gLowDataBinding.bind(layoutCamera4gLowData);

      id = R.id.layout_camera_common;
      View layoutCameraCommon = ViewBindings.findChildViewById(rootView, id);
      if (layoutCameraCommon == null) {
        break missingId;
      }
      // Same pattern as above: find the include's top view, stop on null, otherwise bind its
      // contents. Each nested binding is built from its own subtree only.
      LayoutCameraCommonBinding binding_layoutCameraCommon = LayoutCameraCommonBinding.bind(layoutCameraCommon);

      id = R.id.layout_camera_hibernate;
      View layoutCameraHibernate = ViewBindings.findChildViewById(rootView, id);
      if (layoutCameraHibernate == null) {
        break missingId;
      }
      LayoutCameraHibernateBinding binding_layoutCameraHibernate = LayoutCameraHibernateBinding.bind(layoutCameraHibernate);

      id = R.id.layout_camera_live;
      View layoutCameraLive = ViewBindings.findChildViewById(rootView, id);
      if (layoutCameraLive == null) {
        break missingId;
      }
      LayoutCameraLiveBinding binding_layoutCameraLive = LayoutCameraLiveBinding.bind(layoutCameraLive);

      id = R.id.layout_camera_live_fullscreen;
      View layoutCameraLiveFullscreen = ViewBindings.findChildViewById(rootView, id);
      if (layoutCameraLiveFullscreen == null) {
        break missingId;
      }
      LayoutCameraLiveFullscreenBinding binding_layoutCameraLiveFullscreen = LayoutCameraLiveFullscreenBinding.bind(layoutCameraLiveFullscreen);

      id = R.id.layout_camera_live_fullscreen_unique;
      View layoutCameraLiveFullscreenUnique = ViewBindings.findChildViewById(rootView, id);
      if (layoutCameraLiveFullscreenUnique == null) {
        break missingId;
      }
      LayoutCameraLiveFullscreenUniqueBinding binding_layoutCameraLiveFullscreenUnique = LayoutCameraLiveFullscreenUniqueBinding.bind(layoutCameraLiveFullscreenUnique);

      id = R.id.layout_camera_off;
      View layoutCameraOff = ViewBindings.findChildViewById(rootView, id);
      if (layoutCameraOff == null) {
        break missingId;
      }
      LayoutCameraOffBinding binding_layoutCameraOff = LayoutCameraOffBinding.bind(layoutCameraOff);

      id = R.id.layout_camera_offline;
      View layoutCameraOffline = ViewBindings.findChildViewById(rootView, id);
      if (layoutCameraOffline == null) {
        break missingId;
      }
      LayoutCameraOfflineBinding binding_layoutCameraOffline = LayoutCameraOfflineBinding.bind(layoutCameraOffline);

      id = R.id.layout_camera_replay;
      View layoutCameraReplay = ViewBindings.findChildViewById(rootView, id);
      if (layoutCameraReplay == null) {
        break missingId;
      }
      LayoutCameraReplayBinding binding_layoutCameraReplay = LayoutCameraReplayBinding.bind(layoutCameraReplay);

      id = R.id.layout_camera_replay_fullscreen;
      View layoutCameraReplayFullscreen = ViewBindings.findChildViewById(rootView, id);
      if (layoutCameraReplayFullscreen == null) {
        break missingId;
      }
      LayoutCameraReplayFullscreenBinding binding_layoutCameraReplayFullscreen = LayoutCameraReplayFullscreenBinding.bind(layoutCameraReplayFullscreen);

      id = R.id.layout_camera_replay_fullscreen_unique;
      View layoutCameraReplayFullscreenUnique = ViewBindings.findChildViewById(rootView, id);
      if (layoutCameraReplayFullscreenUnique == null) {
        break missingId;
      }
      LayoutCameraReplayFullscreenUniqueBinding binding_layoutCameraReplayFullscreenUnique = LayoutCameraReplayFullscreenUniqueBinding.bind(layoutCameraReplayFullscreenUnique);

      id = R.id.layout_cloud_empty;
      View layoutCloudEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutCloudEmpty == null) {
        break missingId;
      }
      LayoutCloudEmptyBinding binding_layoutCloudEmpty = LayoutCloudEmptyBinding.bind(layoutCloudEmpty);

      id = R.id.layout_cloud_not_join;
      View layoutCloudNotJoin = ViewBindings.findChildViewById(rootView, id);
      if (layoutCloudNotJoin == null) {
        break missingId;
      }
      LayoutCloudNotJoinBinding binding_layoutCloudNotJoin = LayoutCloudNotJoinBinding.bind(layoutCloudNotJoin);

      // Typed lookups of plain views resume here. Each result is again cast on assignment to the
      // class declared for its field.
      id = R.id.layout_content;
      LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layout_control_content;
      FrameLayout layoutControlContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutControlContent == null) {
        break missingId;
      }

      id = R.id.layout_control_nav;
      FrameLayout layoutControlNav = ViewBindings.findChildViewById(rootView, id);
      if (layoutControlNav == null) {
        break missingId;
      }

      id = R.id.layout_control_nav_content;
      LinearLayout layoutControlNavContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutControlNavContent == null) {
        break missingId;
      }

      id = R.id.layout_go_live;
      LinearLayout layoutGoLive = ViewBindings.findChildViewById(rootView, id);
      if (layoutGoLive == null) {
        break missingId;
      }

      id = R.id.layout_go_live_expand;
      LinearLayout layoutGoLiveExpand = ViewBindings.findChildViewById(rootView, id);
      if (layoutGoLiveExpand == null) {
        break missingId;
      }

      id = R.id.layout_go_replay;
      LinearLayout layoutGoReplay = ViewBindings.findChildViewById(rootView, id);
      if (layoutGoReplay == null) {
        break missingId;
      }

      id = R.id.layout_go_replay_expand;
      LinearLayout layoutGoReplayExpand = ViewBindings.findChildViewById(rootView, id);
      if (layoutGoReplayExpand == null) {
        break missingId;
      }

      id = R.id.layout_jump_to_replay;
      LinearLayout layoutJumpToReplay = ViewBindings.findChildViewById(rootView, id);
      if (layoutJumpToReplay == null) {
        break missingId;
      }

      // This include is handled like the earlier ones but appears between plain views. Lookups run
      // in the same alphabetical order as the fields, so includes and plain views are interleaved.
      id = R.id.layout_live_no_record;
      View layoutLiveNoRecord = ViewBindings.findChildViewById(rootView, id);
      if (layoutLiveNoRecord == null) {
        break missingId;
      }
      // Like every nested binding here, this one receives only the include's top view, so ids
      // inside the included layout are resolved relative to that view, not to rootView.
      LayoutLiveNoRecordBinding binding_layoutLiveNoRecord = LayoutLiveNoRecordBinding.bind(layoutLiveNoRecord);

      id = R.id.layout_live_timeline;
      ConstraintLayout layoutLiveTimeline = ViewBindings.findChildViewById(rootView, id);
      if (layoutLiveTimeline == null) {
        break missingId;
      }

      id = R.id.layout_live_timeline_expand;
      ConstraintLayout layoutLiveTimelineExpand = ViewBindings.findChildViewById(rootView, id);
      if (layoutLiveTimelineExpand == null) {
        break missingId;
      }

      // Two includes follow back to back. Each does its own find, null check and nested bind
      // before the next id is tried.
      id = R.id.layout_local_empty;
      View layoutLocalEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutLocalEmpty == null) {
        break missingId;
      }
      LayoutLocalEmptyBinding binding_layoutLocalEmpty = LayoutLocalEmptyBinding.bind(layoutLocalEmpty);

      id = R.id.layout_local_not_lan;
      View layoutLocalNotLan = ViewBindings.findChildViewById(rootView, id);
      if (layoutLocalNotLan == null) {
        break missingId;
      }
      LayoutLocalNotLanBinding binding_layoutLocalNotLan = LayoutLocalNotLanBinding.bind(layoutLocalNotLan);

      id = R.id.layout_middle_expand;
      LinearLayout layoutMiddleExpand = ViewBindings.findChildViewById(rootView, id);
      if (layoutMiddleExpand == null) {
        break missingId;
      }

      id = R.id.layout_offline;
      View layoutOffline = ViewBindings.findChildViewById(rootView, id);
      if (layoutOffline == null) {
        break missingId;
      }
      LayoutOfflineBinding binding_layoutOffline = LayoutOfflineBinding.bind(layoutOffline);

      id = R.id.layout_signal;
      LinearLayout layoutSignal = ViewBindings.findChildViewById(rootView, id);
      if (layoutSignal == null) {
        break missingId;
      }

      id = R.id.layout_signal_expand;
      LinearLayout layoutSignalExpand = ViewBindings.findChildViewById(rootView, id);
      if (layoutSignalExpand == null) {
        break missingId;
      }

      id = R.id.ll_buy_new_play;
      LinearLayout llBuyNewPlay = ViewBindings.findChildViewById(rootView, id);
      if (llBuyNewPlay == null) {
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

      // The CameraPreviewView must be the class of the element with this id, or the assignment
      // throws ClassCastException instead of reaching the null check.
      id = R.id.preview;
      CameraPreviewView preview = ViewBindings.findChildViewById(rootView, id);
      if (preview == null) {
        break missingId;
      }

      id = R.id.srl_live_timeline;
      SwipeRefreshLayout srlLiveTimeline = ViewBindings.findChildViewById(rootView, id);
      if (srlLiveTimeline == null) {
        break missingId;
      }

      // timeline and timelineExpand below are looked up separately. Finding one says nothing about
      // the other.
      id = R.id.timeline;
      AITimeline timeline = ViewBindings.findChildViewById(rootView, id);
      if (timeline == null) {
        break missingId;
      }

      id = R.id.timeline_expand;
      AITimeline timelineExpand = ViewBindings.findChildViewById(rootView, id);
      if (timelineExpand == null) {
        break missingId;
      }

      id = R.id.tv_rate;
      TextView tvRate = ViewBindings.findChildViewById(rootView, id);
      if (tvRate == null) {
        break missingId;
      }

      // This is the last lookup. Getting past it means every id listed above was found.
      id = R.id.tv_rate_expand;
      TextView tvRateExpand = ViewBindings.findChildViewById(rootView, id);
      if (tvRateExpand == null) {
        break missingId;
      }

      // Reached only when no break ran. rootView is cast to FrameLayout here, so a root of another
      // class passes every lookup and then throws ClassCastException at this point. The arguments
      // must stay in the constructor's parameter order.
      return new ActivityDeviceDetailNewBinding((FrameLayout) rootView, clCloudAd, clExpandControl,
          clMain, cloudEmptyContent, cvCountdown, cvDeviceCloud, flAd, flContentBottom,
          flContentMiddle, flContentTop, imageGoLive, imageGoLiveExpand, imageGoReplay,
          imageGoReplayExpand, imageJumpToReplay, ivClose, ivCloudAd, ivMiddleExpand,
          ivMiddleLastClip, ivMiddleNextClip, ivMiddlePlay, ivMiddleSnapshot, ivMiddleSnapshotReplay,
          ivMiddleSpeak, ivMiddleVideo, ivMiddleVoice, ivMiddleVoiceReplay, ivWifiSignal,
          ivWifiSignalExpand, lavLastClip, lavLastClipExpand, binding_layoutCamera4gLowData,
          binding_layoutCameraCommon, binding_layoutCameraHibernate, binding_layoutCameraLive,
          binding_layoutCameraLiveFullscreen, binding_layoutCameraLiveFullscreenUnique,
          binding_layoutCameraOff, binding_layoutCameraOffline, binding_layoutCameraReplay,
          binding_layoutCameraReplayFullscreen, binding_layoutCameraReplayFullscreenUnique,
          binding_layoutCloudEmpty, binding_layoutCloudNotJoin, layoutContent, layoutControlContent,
          layoutControlNav, layoutControlNavContent, layoutGoLive, layoutGoLiveExpand,
          layoutGoReplay, layoutGoReplayExpand, layoutJumpToReplay, binding_layoutLiveNoRecord,
          layoutLiveTimeline, layoutLiveTimelineExpand, binding_layoutLocalEmpty,
          binding_layoutLocalNotLan, layoutMiddleExpand, binding_layoutOffline, layoutSignal,
          layoutSignalExpand, llBuyNewPlay, llMiddleAction, llMiddleActionReplay, preview,
          srlLiveTimeline, timeline, timelineExpand, tvRate, tvRateExpand);
    }
    // Runs only after a break. getResourceName turns the integer id into its full resource name in
    // package:type/entry form, which is easier to read in the message than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is built with concat and handed to MissingViewReporter. This class does not
    // decide what happens to it; if report returns, this method goes on to return null.
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    // Callers of bind and of both inflate methods can therefore receive null whenever the layout
    // lacks any listed id, and must check the result before using its fields.
    return null;
  }
}
