/*
 * Ties the camera live layout resource to typed references for its controls. The two inflate
 * methods build the tree from R.layout.layout_camera_live, optionally add it to a parent, and pass
 * it to bind. Bind looks up twenty-eight child views by ID, casts the root to FrameLayout and
 * hands everything to the private constructor. Callers then use the public final fields and
 * getRoot. Every reference is fixed at construction, so a binding exists only when every lookup
 * has succeeded, and it holds no state beyond those views.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.customview.camera.PTZLocateAnimView;

import unnamed.MissingViewReporter;

/**
 * Implements ViewBinding so code written against that interface can call getRoot; the override
 * narrows the returned type to FrameLayout, the type the root is cast to in bind.
 */
public final class LayoutCameraLiveBinding implements ViewBinding {

  public final ImageView imageBusy;

  public final ImageView ivFullscreen;

  public final ImageView ivInsideSnapshot;

  public final ImageView ivInsideSpeak;

  public final ImageView ivInsideVideo;

  public final ImageView ivInsideVoice;

  public final ImageView ivNoWifiClose;

  public final LottieAnimationView lavCenterSpeak;

  public final LottieAnimationView lavTopSpeak;

  public final ConstraintLayout layoutCameraLiveTopButtons;

  /**
   * A ConstraintLayout Group rather than a container: it holds no children, and changing its
   * visibility applies to the views it references elsewhere in the layout.
   */
  public final Group llLiveInside;

  public final LinearLayout llNoWifi;

  public final PTZLocateAnimView ptzLocateAnim;

  public final RadioButton rbL;

  public final RadioButton rbS;

  public final RadioGroup rgDigitalZoom;

  public final RelativeLayout rlCenterHintSpeak;

  public final ConstraintLayout rlLivePortrait;

  public final RelativeLayout rlTopHintBusy;

  public final RelativeLayout rlTopHintRecord;

  public final RelativeLayout rlTopHintSpeak;

  public final TextView tvDigitalZoom;

  public final TextView tvFocusChangeTips;

  public final TextView tvLiveSpeed;

  public final TextView tvNoWifiTitle;

  public final TextView tvQuality;

  public final TextView tvRecordTime;

  public final TextView tvSpeakHint;

  /**
   * The inflated root, kept private and handed out through getRoot; it is the same object that
   * bind received, only cast.
   */
  private final FrameLayout rootView;

  /**
   * Only bind calls this, and only after every lookup returned a view, so no argument is null
   * here; the constructor stores references and does no checking of its own.
   */
  private LayoutCameraLiveBinding(@NonNull FrameLayout rootView, @NonNull ImageView imageBusy,
      @NonNull ImageView ivFullscreen, @NonNull ImageView ivInsideSnapshot,
      @NonNull ImageView ivInsideSpeak, @NonNull ImageView ivInsideVideo,
      @NonNull ImageView ivInsideVoice, @NonNull ImageView ivNoWifiClose,
      @NonNull LottieAnimationView lavCenterSpeak, @NonNull LottieAnimationView lavTopSpeak,
      @NonNull ConstraintLayout layoutCameraLiveTopButtons, @NonNull Group llLiveInside,
      @NonNull LinearLayout llNoWifi, @NonNull PTZLocateAnimView ptzLocateAnim,
      @NonNull RadioButton rbL, @NonNull RadioButton rbS, @NonNull RadioGroup rgDigitalZoom,
      @NonNull RelativeLayout rlCenterHintSpeak, @NonNull ConstraintLayout rlLivePortrait,
      @NonNull RelativeLayout rlTopHintBusy, @NonNull RelativeLayout rlTopHintRecord,
      @NonNull RelativeLayout rlTopHintSpeak, @NonNull TextView tvDigitalZoom,
      @NonNull TextView tvFocusChangeTips, @NonNull TextView tvLiveSpeed,
      @NonNull TextView tvNoWifiTitle, @NonNull TextView tvQuality, @NonNull TextView tvRecordTime,
      @NonNull TextView tvSpeakHint) {
    this.rootView = rootView;
    this.imageBusy = imageBusy;
    this.ivFullscreen = ivFullscreen;
    this.ivInsideSnapshot = ivInsideSnapshot;
    this.ivInsideSpeak = ivInsideSpeak;
    this.ivInsideVideo = ivInsideVideo;
    this.ivInsideVoice = ivInsideVoice;
    this.ivNoWifiClose = ivNoWifiClose;
    this.lavCenterSpeak = lavCenterSpeak;
    this.lavTopSpeak = lavTopSpeak;
    this.layoutCameraLiveTopButtons = layoutCameraLiveTopButtons;
    this.llLiveInside = llLiveInside;
    this.llNoWifi = llNoWifi;
    this.ptzLocateAnim = ptzLocateAnim;
    this.rbL = rbL;
    this.rbS = rbS;
    this.rgDigitalZoom = rgDigitalZoom;
    this.rlCenterHintSpeak = rlCenterHintSpeak;
    this.rlLivePortrait = rlLivePortrait;
    this.rlTopHintBusy = rlTopHintBusy;
    this.rlTopHintRecord = rlTopHintRecord;
    this.rlTopHintSpeak = rlTopHintSpeak;
    this.tvDigitalZoom = tvDigitalZoom;
    this.tvFocusChangeTips = tvFocusChangeTips;
    this.tvLiveSpeed = tvLiveSpeed;
    this.tvNoWifiTitle = tvNoWifiTitle;
    this.tvQuality = tvQuality;
    this.tvRecordTime = tvRecordTime;
    this.tvSpeakHint = tvSpeakHint;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCameraLiveBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and attachToParent false, so the root comes back detached and no
    // layout parameters are generated for it from a parent; the caller adds it later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCameraLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent only so the root gets layout parameters suited to it, and always with
    // attachToRoot false so inflate returns the layout's own root instead of parent, which is what
    // bind must receive; adding is done separately below.
    View root = inflater.inflate(R.layout.layout_camera_live, parent, false);
    // The view is added before bind runs. If bind then throws, the view stays in parent anyway.
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null despite its annotation; a null parent
      // makes this call throw NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Builds the binding over an already inflated tree, and the root must be a FrameLayout. Throws
   * NullPointerException, at the report, if any required ID is absent.
   */
  @Nullable
  public static LayoutCameraLiveBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first missing ID is reported.
    int id;
    // The labeled block is the only success path: each failed lookup breaks out of it, skipping
    // the constructor call and landing on the error lines below. Because id is reassigned just
    // before each lookup, it still holds the failing ID after the break; for example, if
    // tv_quality is absent, id equals R.id.tv_quality and the lookups after it never run.
    missingId: {
      id = R.id.image_busy;
      // findChildViewById searches the views under rootView for this ID; a null result is the only
      // signal of absence, and bind treats no view as optional, so each result is checked.
      ImageView imageBusy = ViewBindings.findChildViewById(rootView, id);
      if (imageBusy == null) {
        break missingId;
      }

      id = R.id.iv_fullscreen;
      ImageView ivFullscreen = ViewBindings.findChildViewById(rootView, id);
      if (ivFullscreen == null) {
        break missingId;
      }

      id = R.id.iv_inside_snapshot;
      ImageView ivInsideSnapshot = ViewBindings.findChildViewById(rootView, id);
      if (ivInsideSnapshot == null) {
        break missingId;
      }

      id = R.id.iv_inside_speak;
      ImageView ivInsideSpeak = ViewBindings.findChildViewById(rootView, id);
      if (ivInsideSpeak == null) {
        break missingId;
      }

      id = R.id.iv_inside_video;
      ImageView ivInsideVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivInsideVideo == null) {
        break missingId;
      }

      id = R.id.iv_inside_voice;
      ImageView ivInsideVoice = ViewBindings.findChildViewById(rootView, id);
      if (ivInsideVoice == null) {
        break missingId;
      }

      id = R.id.iv_no_wifi_close;
      ImageView ivNoWifiClose = ViewBindings.findChildViewById(rootView, id);
      if (ivNoWifiClose == null) {
        break missingId;
      }

      id = R.id.lav_center_speak;
      LottieAnimationView lavCenterSpeak = ViewBindings.findChildViewById(rootView, id);
      if (lavCenterSpeak == null) {
        break missingId;
      }

      id = R.id.lav_top_speak;
      LottieAnimationView lavTopSpeak = ViewBindings.findChildViewById(rootView, id);
      if (lavTopSpeak == null) {
        break missingId;
      }

      id = R.id.layout_camera_live_top_buttons;
      ConstraintLayout layoutCameraLiveTopButtons = ViewBindings.findChildViewById(rootView, id);
      if (layoutCameraLiveTopButtons == null) {
        break missingId;
      }

      id = R.id.ll_live_inside;
      Group llLiveInside = ViewBindings.findChildViewById(rootView, id);
      if (llLiveInside == null) {
        break missingId;
      }

      id = R.id.ll_no_wifi;
      LinearLayout llNoWifi = ViewBindings.findChildViewById(rootView, id);
      if (llNoWifi == null) {
        break missingId;
      }

      id = R.id.ptz_locate_anim;
      // The target type comes from this assignment alone: a view with this ID that is not a
      // PTZLocateAnimView passes the null check but fails the implicit cast with
      // ClassCastException, and the same holds for every typed lookup here.
      PTZLocateAnimView ptzLocateAnim = ViewBindings.findChildViewById(rootView, id);
      if (ptzLocateAnim == null) {
        break missingId;
      }

      id = R.id.rb_l;
      RadioButton rbL = ViewBindings.findChildViewById(rootView, id);
      if (rbL == null) {
        break missingId;
      }

      id = R.id.rb_s;
      RadioButton rbS = ViewBindings.findChildViewById(rootView, id);
      if (rbS == null) {
        break missingId;
      }

      id = R.id.rg_digital_zoom;
      RadioGroup rgDigitalZoom = ViewBindings.findChildViewById(rootView, id);
      if (rgDigitalZoom == null) {
        break missingId;
      }

      id = R.id.rl_center_hint_speak;
      RelativeLayout rlCenterHintSpeak = ViewBindings.findChildViewById(rootView, id);
      if (rlCenterHintSpeak == null) {
        break missingId;
      }

      id = R.id.rl_live_portrait;
      ConstraintLayout rlLivePortrait = ViewBindings.findChildViewById(rootView, id);
      if (rlLivePortrait == null) {
        break missingId;
      }

      id = R.id.rl_top_hint_busy;
      RelativeLayout rlTopHintBusy = ViewBindings.findChildViewById(rootView, id);
      if (rlTopHintBusy == null) {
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

      id = R.id.tv_digital_zoom;
      TextView tvDigitalZoom = ViewBindings.findChildViewById(rootView, id);
      if (tvDigitalZoom == null) {
        break missingId;
      }

      id = R.id.tv_focus_change_tips;
      TextView tvFocusChangeTips = ViewBindings.findChildViewById(rootView, id);
      if (tvFocusChangeTips == null) {
        break missingId;
      }

      id = R.id.tv_live_speed;
      TextView tvLiveSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveSpeed == null) {
        break missingId;
      }

      id = R.id.tv_no_wifi_title;
      TextView tvNoWifiTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNoWifiTitle == null) {
        break missingId;
      }

      id = R.id.tv_quality;
      TextView tvQuality = ViewBindings.findChildViewById(rootView, id);
      if (tvQuality == null) {
        break missingId;
      }

      id = R.id.tv_record_time;
      TextView tvRecordTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordTime == null) {
        break missingId;
      }

      id = R.id.tv_speak_hint;
      TextView tvSpeakHint = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeakHint == null) {
        break missingId;
      }

      // The root cast runs only after all lookups succeed; if the layout's root is not a
      // FrameLayout, this throws ClassCastException instead of reaching the missing-view path.
      return new LayoutCameraLiveBinding((FrameLayout) rootView, imageBusy, ivFullscreen,
          ivInsideSnapshot, ivInsideSpeak, ivInsideVideo, ivInsideVoice, ivNoWifiClose,
          lavCenterSpeak, lavTopSpeak, layoutCameraLiveTopButtons, llLiveInside, llNoWifi,
          ptzLocateAnim, rbL, rbS, rgDigitalZoom, rlCenterHintSpeak, rlLivePortrait, rlTopHintBusy,
          rlTopHintRecord, rlTopHintSpeak, tvDigitalZoom, tvFocusChangeTips, tvLiveSpeed,
          tvNoWifiTitle, tvQuality, tvRecordTime, tvSpeakHint);
    }
    // getResourceName turns the numeric ID back into its package:type/entry name so the message
    // names the view, e.g. a missing tv_speak_hint gives a name ending in id/tv_speak_hint.
    String missingId = rootView.getResources().getResourceName(id);
    // Builds the text by appending that name to a fixed prefix; no further lookups run, so only
    // one missing view appears per call.
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    // A missing view gives a NullPointerException from the report, never a null binding.
    return null;
  }
}
