/*
 * Binds the inflated light-delay settings layout to typed fields. inflate builds the view tree
 * from R.layout.activity_detective_light_setting and hands it to bind. bind finds nine required
 * children by id and passes them, with the LinearLayout root, to the private constructor. The
 * resulting object only holds these final references, and getRoot gives back the root so a caller
 * can place it on screen.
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
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.slider.Slider;

import net.jalvinex.wansviewplus.R;

import unnamed.MissingViewReporter;

public final class ActivityDetectiveLightSettingBinding implements ViewBinding {
  /**
   * The layout root is kept private and exposed only through getRoot, typed as LinearLayout so
   * callers get that type without a cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Slider asbLightDelay;

  @NonNull
  public final RelativeLayout itemDetection;

  @NonNull
  public final RelativeLayout itemLightDelay;

  @NonNull
  public final TextView itemLightDelayTips;

  @NonNull
  public final ImageView ivMinus;

  @NonNull
  public final ImageView ivPlus;

  @NonNull
  public final SwitchCompat scLightDelayEnable;

  @NonNull
  public final TextView tvLightDelay;

  @NonNull
  public final TextView tvLightDelayEnable;

  private ActivityDetectiveLightSettingBinding(@NonNull LinearLayout rootView,
      @NonNull Slider asbLightDelay, @NonNull RelativeLayout itemDetection,
      @NonNull RelativeLayout itemLightDelay, @NonNull TextView itemLightDelayTips,
      @NonNull ImageView ivMinus, @NonNull ImageView ivPlus,
      @NonNull SwitchCompat scLightDelayEnable, @NonNull TextView tvLightDelay,
      @NonNull TextView tvLightDelayEnable) {
    this.rootView = rootView;
    this.asbLightDelay = asbLightDelay;
    this.itemDetection = itemDetection;
    this.itemLightDelay = itemLightDelay;
    this.itemLightDelayTips = itemLightDelayTips;
    this.ivMinus = ivMinus;
    this.ivPlus = ivPlus;
    this.scLightDelayEnable = scLightDelayEnable;
    this.tvLightDelay = tvLightDelay;
    this.tvLightDelayEnable = tvLightDelayEnable;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is not attached anywhere and gets no layout parameters
   * from a container.
   */
  public static ActivityDetectiveLightSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityDetectiveLightSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means the inflater never attaches the view, so it is not added twice; parent
    // is still used to build layout parameters for the root.
    View root = inflater.inflate(R.layout.activity_detective_light_setting, parent, false);
    // With attachToParent true the parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on both paths, so a view attached to the parent is already in it if a missing id
    // is then reported.
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the view when a view is absent. rootView must be a
   * LinearLayout or the cast below throws ClassCastException.
   */
  public static ActivityDetectiveLightSettingBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing id is reported and NullPointerException is
    // thrown.
    int id;
    // The labelled block lets every failed lookup jump past the return to one shared reporting
    // path, with id still holding the resource id that failed.
    missingId: {
      // Lookups run in this fixed order, so when several views are absent asb_light_delay, checked
      // first, is the one named.
      id = R.id.asb_light_delay;
      Slider asbLightDelay = ViewBindings.findChildViewById(rootView, id);
      if (asbLightDelay == null) {
        break missingId;
      }

      id = R.id.item_detection;
      RelativeLayout itemDetection = ViewBindings.findChildViewById(rootView, id);
      if (itemDetection == null) {
        break missingId;
      }

      id = R.id.item_light_delay;
      RelativeLayout itemLightDelay = ViewBindings.findChildViewById(rootView, id);
      if (itemLightDelay == null) {
        break missingId;
      }

      id = R.id.item_light_delay_tips;
      TextView itemLightDelayTips = ViewBindings.findChildViewById(rootView, id);
      if (itemLightDelayTips == null) {
        break missingId;
      }

      id = R.id.iv_minus;
      ImageView ivMinus = ViewBindings.findChildViewById(rootView, id);
      if (ivMinus == null) {
        break missingId;
      }

      id = R.id.iv_plus;
      ImageView ivPlus = ViewBindings.findChildViewById(rootView, id);
      if (ivPlus == null) {
        break missingId;
      }

      id = R.id.sc_light_delay_enable;
      SwitchCompat scLightDelayEnable = ViewBindings.findChildViewById(rootView, id);
      if (scLightDelayEnable == null) {
        break missingId;
      }

      id = R.id.tv_light_delay;
      TextView tvLightDelay = ViewBindings.findChildViewById(rootView, id);
      if (tvLightDelay == null) {
        break missingId;
      }

      id = R.id.tv_light_delay_enable;
      TextView tvLightDelayEnable = ViewBindings.findChildViewById(rootView, id);
      if (tvLightDelayEnable == null) {
        break missingId;
      }

      // This is reached only when all nine lookups found a view, so every argument passed to the
      // constructor is non-null.
      return new ActivityDetectiveLightSettingBinding((LinearLayout) rootView, asbLightDelay,
          itemDetection, itemLightDelay, itemLightDelayTips, ivMinus, ivPlus, scLightDelayEnable,
          tvLightDelay, tvLightDelayEnable);
    }
    // Turns the failing numeric id into its full resource name for the message; for example, a
    // missing tv_light_delay gives a name ending in id/tv_light_delay.
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    // This runs only if report returns normally, and the caller then receives null instead of a
    // binding.
    return null;
  }
}
