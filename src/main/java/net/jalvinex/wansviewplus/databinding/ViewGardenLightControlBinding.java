/*
 * Binds the view_garden_light_control layout, whose root is a ConstraintLayout, to typed fields
 * for its image and text views, a GradientSlider, a CheckableImageView, a Flow and two Groups.
 * inflate passes the inflated root to bind. bind looks up thirteen required children in field
 * order and constructs the binding only when all of them are found. Otherwise it reports the first
 * missing ID's resource name and throws.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.customview.CheckableImageView;
import net.jalvinex.wansviewplus.support.customview.slider.GradientSlider;

import unnamed.MissingViewReporter;

/**
 * A view binding class for the layout file {@code R.layout.view_garden_light_control}.
 */
public final class ViewGardenLightControlBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose return type narrows ViewBinding's View to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Flow and Group are ConstraintLayout helper classes that extend View, so they are bound by ID
   * like ordinary children.
   */
  @NonNull
  public final Flow flowControl;

  @NonNull
  public final CheckableImageView funcLightImage;

  @NonNull
  public final TextView funcLightText;

  @NonNull
  public final ImageView funcPirImage;

  @NonNull
  public final TextView funcPirText;

  @NonNull
  public final ImageView funcTimingImage;

  @NonNull
  public final TextView funcTimingText;

  /**
   * Setting visibility on a ConstraintLayout Group applies it to every view the Group references,
   * so changing this field's visibility also changes other views held by this binding.
   */
  @NonNull
  public final Group groupLightCtrl;

  @NonNull
  public final Group groupOldFloodLight;

  @NonNull
  public final ImageView imageView15;

  @NonNull
  public final ImageView imageView16;

  @NonNull
  public final GradientSlider sliderBrightness;

  @NonNull
  public final TextView textBrightness;

  /**
   * Arguments are matched by position with the call in bind. Several parameters share the type
   * TextView, ImageView or Group, so swapping two of them compiles but binds the wrong views.
   */
  private ViewGardenLightControlBinding(@NonNull ConstraintLayout rootView,
      @NonNull Flow flowControl, @NonNull CheckableImageView funcLightImage,
      @NonNull TextView funcLightText, @NonNull ImageView funcPirImage,
      @NonNull TextView funcPirText, @NonNull ImageView funcTimingImage,
      @NonNull TextView funcTimingText, @NonNull Group groupLightCtrl,
      @NonNull Group groupOldFloodLight, @NonNull ImageView imageView15,
      @NonNull ImageView imageView16, @NonNull GradientSlider sliderBrightness,
      @NonNull TextView textBrightness) {
    this.rootView = rootView;
    this.flowControl = flowControl;
    this.funcLightImage = funcLightImage;
    this.funcLightText = funcLightText;
    this.funcPirImage = funcPirImage;
    this.funcPirText = funcPirText;
    this.funcTimingImage = funcTimingImage;
    this.funcTimingText = funcTimingText;
    this.groupLightCtrl = groupLightCtrl;
    this.groupOldFloodLight = groupOldFloodLight;
    this.imageView15 = imageView15;
    this.imageView16 = imageView16;
    this.sliderBrightness = sliderBrightness;
    this.textBrightness = textBrightness;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGardenLightControlBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is neither given container layout params nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGardenLightControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; addView attaches, so bind gets the layout root. With
    // attachToParent true, the parent must not be null.
    View root = inflater.inflate(R.layout.view_garden_light_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGardenLightControlBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The first lookup. A root that is not a ViewGroup makes findChildViewById return null, so
      // flow_control is the name reported in that case.
      id = R.id.flow_control;
      Flow flowControl = ViewBindings.findChildViewById(rootView, id);
      if (flowControl == null) {
        break missingId;
      }

      // The generic result type comes from this variable. If the view with this ID is a plain
      // ImageView and not a CheckableImageView, this assignment throws ClassCastException rather
      // than taking the missing-view path.
      id = R.id.func_light_image;
      CheckableImageView funcLightImage = ViewBindings.findChildViewById(rootView, id);
      if (funcLightImage == null) {
        break missingId;
      }

      id = R.id.func_light_text;
      TextView funcLightText = ViewBindings.findChildViewById(rootView, id);
      if (funcLightText == null) {
        break missingId;
      }

      id = R.id.func_pir_image;
      ImageView funcPirImage = ViewBindings.findChildViewById(rootView, id);
      if (funcPirImage == null) {
        break missingId;
      }

      id = R.id.func_pir_text;
      TextView funcPirText = ViewBindings.findChildViewById(rootView, id);
      if (funcPirText == null) {
        break missingId;
      }

      id = R.id.func_timing_image;
      ImageView funcTimingImage = ViewBindings.findChildViewById(rootView, id);
      if (funcTimingImage == null) {
        break missingId;
      }

      id = R.id.func_timing_text;
      TextView funcTimingText = ViewBindings.findChildViewById(rootView, id);
      if (funcTimingText == null) {
        break missingId;
      }

      // Both Groups are required, and a missing Group fails the bind just as a missing visible
      // view would.
      id = R.id.group_light_ctrl;
      Group groupLightCtrl = ViewBindings.findChildViewById(rootView, id);
      if (groupLightCtrl == null) {
        break missingId;
      }

      id = R.id.group_old_flood_light;
      Group groupOldFloodLight = ViewBindings.findChildViewById(rootView, id);
      if (groupOldFloodLight == null) {
        break missingId;
      }

      id = R.id.imageView15;
      ImageView imageView15 = ViewBindings.findChildViewById(rootView, id);
      if (imageView15 == null) {
        break missingId;
      }

      id = R.id.imageView16;
      ImageView imageView16 = ViewBindings.findChildViewById(rootView, id);
      if (imageView16 == null) {
        break missingId;
      }

      id = R.id.slider_brightness;
      GradientSlider sliderBrightness = ViewBindings.findChildViewById(rootView, id);
      if (sliderBrightness == null) {
        break missingId;
      }

      // Last lookup; passing it means all thirteen required views were found.
      id = R.id.text_brightness;
      TextView textBrightness = ViewBindings.findChildViewById(rootView, id);
      if (textBrightness == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeds; a root that is not a ConstraintLayout
      // throws ClassCastException here.
      return new ViewGardenLightControlBinding((ConstraintLayout) rootView, flowControl,
          funcLightImage, funcLightText, funcPirImage, funcPirText, funcTimingImage,
          funcTimingText, groupLightCtrl, groupOldFloodLight, imageView15, imageView16,
          sliderBrightness, textBrightness);
    }
    // Reports the resource name of the ID that was not found, then throws.
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
