/*
 * Binds the camera countdown-time layout, a FrameLayout root holding battery-timer, start-play and
 * time-out views, to nine typed fields. Callers either inflate it, which always inflates detached
 * and optionally adds the root to a parent, or pass an existing root straight to bind. bind checks
 * all nine ids in sequence and constructs the binding only if none is absent; the first absent id
 * goes to MissingViewReporter and null follows.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

import unnamed.MissingViewReporter;

public final class LayoutCameraCountdownTimeBinding implements ViewBinding {
  /**
   * The FrameLayout root, kept private and exposed only through getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivBatteryDeviceTip;

  @NonNull
  public final ImageView ivStartPlay;

  @NonNull
  public final LinearLayout llBatteryContinueTip;

  @NonNull
  public final LinearLayout llStartPlay;

  @NonNull
  public final LinearLayout llTimeOutLayout;

  @NonNull
  public final RelativeLayout rlBatteryTimeItem;

  @NonNull
  public final TextView tvBatteryTimeContinue;

  @NonNull
  public final TextView tvBatteryTimeStop;

  @NonNull
  public final TextView tvShowTimeOutTips;

  private LayoutCameraCountdownTimeBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivBatteryDeviceTip, @NonNull ImageView ivStartPlay,
      @NonNull LinearLayout llBatteryContinueTip, @NonNull LinearLayout llStartPlay,
      @NonNull LinearLayout llTimeOutLayout, @NonNull RelativeLayout rlBatteryTimeItem,
      @NonNull TextView tvBatteryTimeContinue, @NonNull TextView tvBatteryTimeStop,
      @NonNull TextView tvShowTimeOutTips) {
    this.rootView = rootView;
    this.ivBatteryDeviceTip = ivBatteryDeviceTip;
    this.ivStartPlay = ivStartPlay;
    this.llBatteryContinueTip = llBatteryContinueTip;
    this.llStartPlay = llStartPlay;
    this.llTimeOutLayout = llTimeOutLayout;
    this.rlBatteryTimeItem = rlBatteryTimeItem;
    this.tvBatteryTimeContinue = tvBatteryTimeContinue;
    this.tvBatteryTimeStop = tvBatteryTimeStop;
    this.tvShowTimeOutTips = tvShowTimeOutTips;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @Nullable
  public static LayoutCameraCountdownTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root gets no parent-based layout
    // params.
    return inflate(inflater, null, false);
  }

  @Nullable
  public static LayoutCameraCountdownTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater create layout params suited to it, while false keeps the
    // view unattached. Attaching then happens through addView, so bind always gets the layout
    // root; a true flag with a null parent fails there with NullPointerException.
    View root = inflater.inflate(R.layout.layout_camera_countdown_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException, at the report, when a required view is absent.
   */
  @Nullable
  public static LayoutCameraCountdownTimeBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Each failed lookup leaves the labeled block with id set to the view it failed on. Falling
    // off the end of the block cannot happen, because its last statement returns.
    missingId: {
      // Order matters only for reporting: if both iv_start_play and ll_start_play are missing,
      // iv_start_play is checked first and is the one named.
      id = R.id.iv_battery_device_tip;
      ImageView ivBatteryDeviceTip = ViewBindings.findChildViewById(rootView, id);
      if (ivBatteryDeviceTip == null) {
        break missingId;
      }

      id = R.id.iv_start_play;
      ImageView ivStartPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivStartPlay == null) {
        break missingId;
      }

      id = R.id.ll_battery_continue_tip;
      LinearLayout llBatteryContinueTip = ViewBindings.findChildViewById(rootView, id);
      if (llBatteryContinueTip == null) {
        break missingId;
      }

      id = R.id.ll_start_play;
      LinearLayout llStartPlay = ViewBindings.findChildViewById(rootView, id);
      if (llStartPlay == null) {
        break missingId;
      }

      id = R.id.ll_time_out_layout;
      LinearLayout llTimeOutLayout = ViewBindings.findChildViewById(rootView, id);
      if (llTimeOutLayout == null) {
        break missingId;
      }

      id = R.id.rl_battery_time_item;
      RelativeLayout rlBatteryTimeItem = ViewBindings.findChildViewById(rootView, id);
      if (rlBatteryTimeItem == null) {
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

      id = R.id.tv_show_time_out_tips;
      TextView tvShowTimeOutTips = ViewBindings.findChildViewById(rootView, id);
      if (tvShowTimeOutTips == null) {
        break missingId;
      }

      // Constructed only after all nine lookups succeed, so no field is ever null; the cast fails
      // with ClassCastException if the root is not a FrameLayout.
      return new LayoutCameraCountdownTimeBinding((FrameLayout) rootView, ivBatteryDeviceTip,
          ivStartPlay, llBatteryContinueTip, llStartPlay, llTimeOutLayout, rlBatteryTimeItem,
          tvBatteryTimeContinue, tvBatteryTimeStop, tvShowTimeOutTips);
    }
    // Resolves the id to a name of the form package:id/entry, so the report names the view rather
    // than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    // Reached only if the report returns normally; callers of bind and inflate then receive null
    // and must check for it.
    return null;
  }
}
