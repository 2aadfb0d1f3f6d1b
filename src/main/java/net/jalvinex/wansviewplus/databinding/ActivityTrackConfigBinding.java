/*
 * Gives typed access to the views of the activity_track_config layout, whose root is a
 * NestedScrollView, mostly to its rows of SwitchViewItem. The inflate overloads create the view
 * tree and pass its root to bind. bind resolves every required id in a fixed order inside a
 * labeled block and, once all are found, passes them to the private constructor, which stores them
 * in final fields. If any id has no view, control leaves the block and the first missing id's
 * resource name is sent to MissingViewReporter.report.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.customview.SwitchViewItem;

import unnamed.MissingViewReporter;

public final class ActivityTrackConfigBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LinearLayout llAiItem;

  @NonNull
  public final LinearLayout llAiLabel;

  @NonNull
  public final LinearLayout llDualTrack;

  @NonNull
  public final LinearLayout llTrackMode;

  /**
   * The inflated root itself, cast in bind rather than found by id; it is the same object that
   * getRoot returns.
   */
  @NonNull
  public final NestedScrollView main;

  @NonNull
  public final SwitchViewItem sviAllEvents;

  @NonNull
  public final SwitchViewItem sviFallDown;

  @NonNull
  public final SwitchViewItem sviHuman;

  @NonNull
  public final SwitchViewItem sviLinkageTracking;

  @NonNull
  public final SwitchViewItem sviNoRestMode;

  @NonNull
  public final SwitchViewItem sviOnlyEvents;

  @NonNull
  public final SwitchViewItem sviPackage;

  @NonNull
  public final SwitchViewItem sviPet;

  @NonNull
  public final SwitchViewItem sviResetMode;

  @NonNull
  public final SwitchViewItem sviTrackAuto;

  @NonNull
  public final SwitchViewItem sviVehicle;

  @NonNull
  public final TextView tvAutoTrackingTips;

  /**
   * Reached only from bind after every lookup succeeded, so each argument is non-null; rootView
   * and main receive the same NestedScrollView.
   */
  private ActivityTrackConfigBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout llAiItem, @NonNull LinearLayout llAiLabel,
      @NonNull LinearLayout llDualTrack, @NonNull LinearLayout llTrackMode,
      @NonNull NestedScrollView main, @NonNull SwitchViewItem sviAllEvents,
      @NonNull SwitchViewItem sviFallDown, @NonNull SwitchViewItem sviHuman,
      @NonNull SwitchViewItem sviLinkageTracking, @NonNull SwitchViewItem sviNoRestMode,
      @NonNull SwitchViewItem sviOnlyEvents, @NonNull SwitchViewItem sviPackage,
      @NonNull SwitchViewItem sviPet, @NonNull SwitchViewItem sviResetMode,
      @NonNull SwitchViewItem sviTrackAuto, @NonNull SwitchViewItem sviVehicle,
      @NonNull TextView tvAutoTrackingTips) {
    this.rootView = rootView;
    this.llAiItem = llAiItem;
    this.llAiLabel = llAiLabel;
    this.llDualTrack = llDualTrack;
    this.llTrackMode = llTrackMode;
    this.main = main;
    this.sviAllEvents = sviAllEvents;
    this.sviFallDown = sviFallDown;
    this.sviHuman = sviHuman;
    this.sviLinkageTracking = sviLinkageTracking;
    this.sviNoRestMode = sviNoRestMode;
    this.sviOnlyEvents = sviOnlyEvents;
    this.sviPackage = sviPackage;
    this.sviPet = sviPet;
    this.sviResetMode = sviResetMode;
    this.sviTrackAuto = sviTrackAuto;
    this.sviVehicle = sviVehicle;
    this.tvAutoTrackingTips = tvAutoTrackingTips;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    // Returns the scroll view root, which is what a caller would set as content or add to a
    // container.
    return rootView;
  }

  @NonNull
  public static ActivityTrackConfigBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root's XML layout params cannot be built, and the view is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTrackConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout root itself, which bind
    // needs. Attaching is done by hand below when asked.
    View root = inflater.inflate(R.layout.activity_track_config, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTrackConfigBinding bind(@NonNull View rootView) {
    // Still holds the last id tried when a break leaves the block, so the error path knows which
    // view was missing.
    int id;
    missingId: {
      // Checked in this order, with the first null ending the search. For example, with both
      // ll_dual_track and svi_pet missing, only ll_dual_track is named in the report.
      id = R.id.ll_ai_item;
      LinearLayout llAiItem = ViewBindings.findChildViewById(rootView, id);
      if (llAiItem == null) {
        break missingId;
      }

      id = R.id.ll_ai_label;
      LinearLayout llAiLabel = ViewBindings.findChildViewById(rootView, id);
      if (llAiLabel == null) {
        break missingId;
      }

      id = R.id.ll_dual_track;
      LinearLayout llDualTrack = ViewBindings.findChildViewById(rootView, id);
      if (llDualTrack == null) {
        break missingId;
      }

      id = R.id.ll_track_mode;
      LinearLayout llTrackMode = ViewBindings.findChildViewById(rootView, id);
      if (llTrackMode == null) {
        break missingId;
      }

      // A cast, not a lookup: a root that is not a NestedScrollView throws ClassCastException at
      // this point.
      NestedScrollView main = (NestedScrollView) rootView;

      id = R.id.svi_all_events;
      SwitchViewItem sviAllEvents = ViewBindings.findChildViewById(rootView, id);
      if (sviAllEvents == null) {
        break missingId;
      }

      id = R.id.svi_fall_down;
      SwitchViewItem sviFallDown = ViewBindings.findChildViewById(rootView, id);
      if (sviFallDown == null) {
        break missingId;
      }

      id = R.id.svi_human;
      SwitchViewItem sviHuman = ViewBindings.findChildViewById(rootView, id);
      if (sviHuman == null) {
        break missingId;
      }

      id = R.id.svi_linkage_tracking;
      SwitchViewItem sviLinkageTracking = ViewBindings.findChildViewById(rootView, id);
      if (sviLinkageTracking == null) {
        break missingId;
      }

      id = R.id.svi_no_rest_mode;
      SwitchViewItem sviNoRestMode = ViewBindings.findChildViewById(rootView, id);
      if (sviNoRestMode == null) {
        break missingId;
      }

      id = R.id.svi_only_events;
      SwitchViewItem sviOnlyEvents = ViewBindings.findChildViewById(rootView, id);
      if (sviOnlyEvents == null) {
        break missingId;
      }

      id = R.id.svi_package;
      SwitchViewItem sviPackage = ViewBindings.findChildViewById(rootView, id);
      if (sviPackage == null) {
        break missingId;
      }

      id = R.id.svi_pet;
      SwitchViewItem sviPet = ViewBindings.findChildViewById(rootView, id);
      if (sviPet == null) {
        break missingId;
      }

      id = R.id.svi_reset_mode;
      SwitchViewItem sviResetMode = ViewBindings.findChildViewById(rootView, id);
      if (sviResetMode == null) {
        break missingId;
      }

      id = R.id.svi_track_auto;
      SwitchViewItem sviTrackAuto = ViewBindings.findChildViewById(rootView, id);
      if (sviTrackAuto == null) {
        break missingId;
      }

      id = R.id.svi_vehicle;
      SwitchViewItem sviVehicle = ViewBindings.findChildViewById(rootView, id);
      if (sviVehicle == null) {
        break missingId;
      }

      id = R.id.tv_auto_tracking_tips;
      TextView tvAutoTrackingTips = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoTrackingTips == null) {
        break missingId;
      }

      // main fills both the rootView and main parameters.
      return new ActivityTrackConfigBinding(main, llAiItem, llAiLabel,
          llDualTrack, llTrackMode, main, sviAllEvents, sviFallDown, sviHuman, sviLinkageTracking,
          sviNoRestMode, sviOnlyEvents, sviPackage, sviPet, sviResetMode, sviTrackAuto, sviVehicle,
          tvAutoTrackingTips);
    }
    // Converts the int id to its resource name for the message. It runs only when a lookup came
    // back null.
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
