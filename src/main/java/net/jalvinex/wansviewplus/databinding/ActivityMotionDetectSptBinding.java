/*
 * Gives typed access to the views of the activity_motion_detect_spt layout, so callers can use its
 * switches and text items without repeated ID lookups. Both inflate overloads build the view tree
 * from that layout and pass its root to bind. bind looks up each required child by ID in a fixed
 * order and hands them all to the private constructor in a single call. Once built, an instance
 * only holds final references, changes nothing in the views and shares no state with other
 * instances.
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
import net.jalvinex.wansviewplus.support.customview.TextViewItem;

import unnamed.MissingViewReporter;

public final class ActivityMotionDetectSptBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot, which ViewBinding requires; the public fields below
   * are all children found beneath it.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LinearLayout llSwitch;

  @NonNull
  public final SwitchViewItem sviCostumer;

  @NonNull
  public final SwitchViewItem sviPerformance;

  @NonNull
  public final SwitchViewItem sviPowerSave;

  @NonNull
  public final SwitchViewItem sviStandard;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView tvModelTips;

  @NonNull
  public final TextViewItem tviAovMinPower;

  @NonNull
  public final TextViewItem tviAovWorkInterval;

  @NonNull
  public final TextViewItem tviCustomSet;

  @NonNull
  public final TextViewItem tviDetectiveDistance;

  @NonNull
  public final TextViewItem tviLengthStay;

  @NonNull
  public final TextViewItem tviMotionArea;

  @NonNull
  public final TextViewItem tviMotionSensitivity;

  @NonNull
  public final TextViewItem tviRetriggerInterval;

  /**
   * Private, so every instance comes from bind, which has already found each argument; the
   * constructor only stores the references.
   */
  private ActivityMotionDetectSptBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout llSwitch, @NonNull SwitchViewItem sviCostumer,
      @NonNull SwitchViewItem sviPerformance, @NonNull SwitchViewItem sviPowerSave,
      @NonNull SwitchViewItem sviStandard, @NonNull TextView textView,
      @NonNull TextView tvModelTips, @NonNull TextViewItem tviAovMinPower,
      @NonNull TextViewItem tviAovWorkInterval, @NonNull TextViewItem tviCustomSet,
      @NonNull TextViewItem tviDetectiveDistance, @NonNull TextViewItem tviLengthStay,
      @NonNull TextViewItem tviMotionArea, @NonNull TextViewItem tviMotionSensitivity,
      @NonNull TextViewItem tviRetriggerInterval) {
    this.rootView = rootView;
    this.llSwitch = llSwitch;
    this.sviCostumer = sviCostumer;
    this.sviPerformance = sviPerformance;
    this.sviPowerSave = sviPowerSave;
    this.sviStandard = sviStandard;
    this.textView = textView;
    this.tvModelTips = tvModelTips;
    this.tviAovMinPower = tviAovMinPower;
    this.tviAovWorkInterval = tviAovWorkInterval;
    this.tviCustomSet = tviCustomSet;
    this.tviDetectiveDistance = tviDetectiveDistance;
    this.tviLengthStay = tviLengthStay;
    this.tviMotionArea = tviMotionArea;
    this.tviMotionSensitivity = tviMotionSensitivity;
    this.tviRetriggerInterval = tviRetriggerInterval;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a container and stays detached until the
   * caller adds it somewhere.
   */
  public static ActivityMotionDetectSptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityMotionDetectSptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here: a given parent still supplies layout params, and the
    // manual addView below means the view passed to bind is the layout root rather than the
    // parent.
    View root = inflater.inflate(R.layout.activity_motion_detect_spt, parent, false);
    // Passing true requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the view when a required view is absent, so bind and inflate
   * never return null. The cast at the end assumes the root is a NestedScrollView; any other root
   * type throws ClassCastException.
   */
  public static ActivityMotionDetectSptBinding bind(@NonNull View rootView) {
    // Each missing child view breaks out with its ID for the error report.
    int id;
    // The labeled block lets any failed lookup jump straight to the report while id still holds
    // the failing ID; for example, if ll_switch is found but svi_costumer is not, id equals
    // R.id.svi_costumer at the break, and that entry is the one named.
    missingId: {
      id = R.id.ll_switch;
      // findChildViewById searches the descendants of rootView, not rootView itself, and the first
      // view in the tree with a matching ID wins.
      LinearLayout llSwitch = ViewBindings.findChildViewById(rootView, id);
      if (llSwitch == null) {
        break missingId;
      }

      id = R.id.svi_costumer;
      SwitchViewItem sviCostumer = ViewBindings.findChildViewById(rootView, id);
      if (sviCostumer == null) {
        break missingId;
      }

      id = R.id.svi_performance;
      SwitchViewItem sviPerformance = ViewBindings.findChildViewById(rootView, id);
      if (sviPerformance == null) {
        break missingId;
      }

      id = R.id.svi_power_save;
      SwitchViewItem sviPowerSave = ViewBindings.findChildViewById(rootView, id);
      if (sviPowerSave == null) {
        break missingId;
      }

      id = R.id.svi_standard;
      SwitchViewItem sviStandard = ViewBindings.findChildViewById(rootView, id);
      if (sviStandard == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.tv_model_tips;
      TextView tvModelTips = ViewBindings.findChildViewById(rootView, id);
      if (tvModelTips == null) {
        break missingId;
      }

      id = R.id.tvi_aov_min_power;
      TextViewItem tviAovMinPower = ViewBindings.findChildViewById(rootView, id);
      if (tviAovMinPower == null) {
        break missingId;
      }

      id = R.id.tvi_aov_work_interval;
      TextViewItem tviAovWorkInterval = ViewBindings.findChildViewById(rootView, id);
      if (tviAovWorkInterval == null) {
        break missingId;
      }

      id = R.id.tvi_custom_set;
      TextViewItem tviCustomSet = ViewBindings.findChildViewById(rootView, id);
      if (tviCustomSet == null) {
        break missingId;
      }

      id = R.id.tvi_detective_distance;
      TextViewItem tviDetectiveDistance = ViewBindings.findChildViewById(rootView, id);
      if (tviDetectiveDistance == null) {
        break missingId;
      }

      id = R.id.tvi_length_stay;
      TextViewItem tviLengthStay = ViewBindings.findChildViewById(rootView, id);
      if (tviLengthStay == null) {
        break missingId;
      }

      id = R.id.tvi_motion_area;
      TextViewItem tviMotionArea = ViewBindings.findChildViewById(rootView, id);
      if (tviMotionArea == null) {
        break missingId;
      }

      id = R.id.tvi_motion_sensitivity;
      TextViewItem tviMotionSensitivity = ViewBindings.findChildViewById(rootView, id);
      if (tviMotionSensitivity == null) {
        break missingId;
      }

      id = R.id.tvi_retrigger_interval;
      TextViewItem tviRetriggerInterval = ViewBindings.findChildViewById(rootView, id);
      if (tviRetriggerInterval == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups have succeeded, so the constructor never receives a
      // null child.
      return new ActivityMotionDetectSptBinding((NestedScrollView) rootView, llSwitch, sviCostumer,
          sviPerformance, sviPowerSave, sviStandard, textView, tvModelTips, tviAovMinPower,
          tviAovWorkInterval, tviCustomSet, tviDetectiveDistance, tviLengthStay, tviMotionArea,
          tviMotionSensitivity, tviRetriggerInterval);
    }
    // getResourceName turns the numeric ID left by the break into a package:type/entry string, so
    // the message names the view instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    // If report returns normally, bind returns null here, and both inflate overloads pass that
    // null on to their caller.
    return null;
  }
}
