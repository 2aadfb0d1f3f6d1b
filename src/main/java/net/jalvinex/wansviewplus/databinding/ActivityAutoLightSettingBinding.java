/*
 * Binds the auto-light setting screen, a NestedScrollView root with twenty-four required children:
 * five RadioButtons, seven RelativeLayouts, eight TextViews, three ImageViews and one Material
 * Slider. inflate builds R.layout.activity_auto_light_setting and hands its root to bind, which
 * looks up the children one by one in a fixed order and passes them positionally to the private
 * constructor. The first absent id ends the lookups and is reported by resource name through
 * MissingViewReporter; a binding is built only when all twenty-four are found.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.slider.Slider;

import net.jalvinex.wansviewplus.R;

import unnamed.MissingViewReporter;

public final class ActivityAutoLightSettingBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final RadioButton checkDetection;

  @NonNull
  public final RadioButton checkInfrared;

  @NonNull
  public final RadioButton checkNight;

  @NonNull
  public final RadioButton checkOff;

  @NonNull
  public final RadioButton checkTiming;

  @NonNull
  public final ImageView imageMinus;

  @NonNull
  public final ImageView imagePlus;

  @NonNull
  public final ImageView imageRight;

  @NonNull
  public final TextView itemLightDelayTips;

  @NonNull
  public final RelativeLayout layoutDetection;

  @NonNull
  public final RelativeLayout layoutDetectionDelay;

  @NonNull
  public final RelativeLayout layoutInfrared;

  @NonNull
  public final RelativeLayout layoutNight;

  @NonNull
  public final RelativeLayout layoutOff;

  @NonNull
  public final RelativeLayout layoutTiming;

  @NonNull
  public final RelativeLayout layoutTimingDetail;

  @NonNull
  public final Slider sliderDetectionDelay;

  @NonNull
  public final TextView textDetectionDelay;

  @NonNull
  public final TextView textTiming;

  @NonNull
  public final TextView textTimingName;

  @NonNull
  public final TextView tipsDetection;

  @NonNull
  public final TextView tipsDetectionBattery;

  @NonNull
  public final TextView tipsNightBattery;

  @NonNull
  public final TextView tipsOff;

  /**
   * Private, so every instance comes from bind after all lookups passed; with eight TextViews and
   * seven RelativeLayouts among the parameters, two same-typed arguments swapped in the call would
   * compile yet put views in the wrong fields.
   */
  private ActivityAutoLightSettingBinding(@NonNull NestedScrollView rootView,
      @NonNull RadioButton checkDetection, @NonNull RadioButton checkInfrared,
      @NonNull RadioButton checkNight, @NonNull RadioButton checkOff,
      @NonNull RadioButton checkTiming, @NonNull ImageView imageMinus, @NonNull ImageView imagePlus,
      @NonNull ImageView imageRight, @NonNull TextView itemLightDelayTips,
      @NonNull RelativeLayout layoutDetection, @NonNull RelativeLayout layoutDetectionDelay,
      @NonNull RelativeLayout layoutInfrared, @NonNull RelativeLayout layoutNight,
      @NonNull RelativeLayout layoutOff, @NonNull RelativeLayout layoutTiming,
      @NonNull RelativeLayout layoutTimingDetail, @NonNull Slider sliderDetectionDelay,
      @NonNull TextView textDetectionDelay, @NonNull TextView textTiming,
      @NonNull TextView textTimingName, @NonNull TextView tipsDetection,
      @NonNull TextView tipsDetectionBattery, @NonNull TextView tipsNightBattery,
      @NonNull TextView tipsOff) {
    this.rootView = rootView;
    this.checkDetection = checkDetection;
    this.checkInfrared = checkInfrared;
    this.checkNight = checkNight;
    this.checkOff = checkOff;
    this.checkTiming = checkTiming;
    this.imageMinus = imageMinus;
    this.imagePlus = imagePlus;
    this.imageRight = imageRight;
    this.itemLightDelayTips = itemLightDelayTips;
    this.layoutDetection = layoutDetection;
    this.layoutDetectionDelay = layoutDetectionDelay;
    this.layoutInfrared = layoutInfrared;
    this.layoutNight = layoutNight;
    this.layoutOff = layoutOff;
    this.layoutTiming = layoutTiming;
    this.layoutTimingDetail = layoutTimingDetail;
    this.sliderDetectionDelay = sliderDetectionDelay;
    this.textDetectionDelay = textDetectionDelay;
    this.textTiming = textTiming;
    this.textTimingName = textTimingName;
    this.tipsDetection = tipsDetection;
    this.tipsDetectionBattery = tipsDetectionBattery;
    this.tipsNightBattery = tipsNightBattery;
    this.tipsOff = tipsOff;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAutoLightSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, leaving the caller to add getRoot() to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAutoLightSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater only derives layout params from parent; the view is
    // attached just below, and attachToParent true with a null parent fails there with
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_auto_light_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAutoLightSettingBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block with its id.
    int id;
    missingId: {
      // Fields, parameters and lookups all follow the alphabetical order of the view ids, not
      // grouping by type; the first null ends the lookups, so if check_detection is present but
      // check_infrared is not, id is left at R.id.check_infrared and the remaining twenty-two
      // views are never searched.
      id = R.id.check_detection;
      RadioButton checkDetection = ViewBindings.findChildViewById(rootView, id);
      if (checkDetection == null) {
        break missingId;
      }

      id = R.id.check_infrared;
      RadioButton checkInfrared = ViewBindings.findChildViewById(rootView, id);
      if (checkInfrared == null) {
        break missingId;
      }

      id = R.id.check_night;
      RadioButton checkNight = ViewBindings.findChildViewById(rootView, id);
      if (checkNight == null) {
        break missingId;
      }

      id = R.id.check_off;
      RadioButton checkOff = ViewBindings.findChildViewById(rootView, id);
      if (checkOff == null) {
        break missingId;
      }

      id = R.id.check_timing;
      RadioButton checkTiming = ViewBindings.findChildViewById(rootView, id);
      if (checkTiming == null) {
        break missingId;
      }

      id = R.id.image_minus;
      ImageView imageMinus = ViewBindings.findChildViewById(rootView, id);
      if (imageMinus == null) {
        break missingId;
      }

      id = R.id.image_plus;
      ImageView imagePlus = ViewBindings.findChildViewById(rootView, id);
      if (imagePlus == null) {
        break missingId;
      }

      id = R.id.image_right;
      ImageView imageRight = ViewBindings.findChildViewById(rootView, id);
      if (imageRight == null) {
        break missingId;
      }

      id = R.id.item_light_delay_tips;
      TextView itemLightDelayTips = ViewBindings.findChildViewById(rootView, id);
      if (itemLightDelayTips == null) {
        break missingId;
      }

      // The seven RelativeLayouts come next as one run, from layout_detection to
      // layout_timing_detail, matching their run in the constructor's parameter list.
      id = R.id.layout_detection;
      RelativeLayout layoutDetection = ViewBindings.findChildViewById(rootView, id);
      if (layoutDetection == null) {
        break missingId;
      }

      id = R.id.layout_detection_delay;
      RelativeLayout layoutDetectionDelay = ViewBindings.findChildViewById(rootView, id);
      if (layoutDetectionDelay == null) {
        break missingId;
      }

      id = R.id.layout_infrared;
      RelativeLayout layoutInfrared = ViewBindings.findChildViewById(rootView, id);
      if (layoutInfrared == null) {
        break missingId;
      }

      id = R.id.layout_night;
      RelativeLayout layoutNight = ViewBindings.findChildViewById(rootView, id);
      if (layoutNight == null) {
        break missingId;
      }

      id = R.id.layout_off;
      RelativeLayout layoutOff = ViewBindings.findChildViewById(rootView, id);
      if (layoutOff == null) {
        break missingId;
      }

      id = R.id.layout_timing;
      RelativeLayout layoutTiming = ViewBindings.findChildViewById(rootView, id);
      if (layoutTiming == null) {
        break missingId;
      }

      id = R.id.layout_timing_detail;
      RelativeLayout layoutTimingDetail = ViewBindings.findChildViewById(rootView, id);
      if (layoutTimingDetail == null) {
        break missingId;
      }

      id = R.id.slider_detection_delay;
      // findChildViewById takes its result type from this variable, so a view with this id that is
      // not a Material Slider throws ClassCastException here instead of going through the
      // missing-view report below.
      Slider sliderDetectionDelay = ViewBindings.findChildViewById(rootView, id);
      if (sliderDetectionDelay == null) {
        break missingId;
      }

      id = R.id.text_detection_delay;
      TextView textDetectionDelay = ViewBindings.findChildViewById(rootView, id);
      if (textDetectionDelay == null) {
        break missingId;
      }

      id = R.id.text_timing;
      TextView textTiming = ViewBindings.findChildViewById(rootView, id);
      if (textTiming == null) {
        break missingId;
      }

      id = R.id.text_timing_name;
      TextView textTimingName = ViewBindings.findChildViewById(rootView, id);
      if (textTimingName == null) {
        break missingId;
      }

      id = R.id.tips_detection;
      TextView tipsDetection = ViewBindings.findChildViewById(rootView, id);
      if (tipsDetection == null) {
        break missingId;
      }

      id = R.id.tips_detection_battery;
      TextView tipsDetectionBattery = ViewBindings.findChildViewById(rootView, id);
      if (tipsDetectionBattery == null) {
        break missingId;
      }

      id = R.id.tips_night_battery;
      TextView tipsNightBattery = ViewBindings.findChildViewById(rootView, id);
      if (tipsNightBattery == null) {
        break missingId;
      }

      // Last check of the block; passing it means all twenty-four views were found.
      id = R.id.tips_off;
      TextView tipsOff = ViewBindings.findChildViewById(rootView, id);
      if (tipsOff == null) {
        break missingId;
      }

      // Arguments must stay in the constructor's parameter order; the field, lookup and argument
      // orders all match here, so a new view belongs at the same alphabetical place in all three.
      return new ActivityAutoLightSettingBinding((NestedScrollView) rootView, checkDetection,
          checkInfrared, checkNight, checkOff, checkTiming, imageMinus, imagePlus, imageRight,
          itemLightDelayTips, layoutDetection, layoutDetectionDelay, layoutInfrared, layoutNight,
          layoutOff, layoutTiming, layoutTimingDetail, sliderDetectionDelay, textDetectionDelay,
          textTiming, textTimingName, tipsDetection, tipsDetectionBattery, tipsNightBattery,
          tipsOff);
    }
    // id holds the value set just before the failing lookup, and getResourceName turns it into a
    // package:type/entry name, e.g. net.jalvinex.wansviewplus:id/tips_off when only tips_off is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view is named, even if several are absent, because the block is left
    // at the first null.
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
