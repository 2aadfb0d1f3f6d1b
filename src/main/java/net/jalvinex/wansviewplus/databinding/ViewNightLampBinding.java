/*
 * Binds the view_night_lamp layout and exposes ten children: a brightness area with a
 * GradientSlider and a label, the light and setting icon and label pairs, two image views and a
 * light_control row. The inflate overloads inflate the layout and hand its root to bind. bind
 * resolves the ids in a fixed order, from cl_brightness through text_brightness. The first id it
 * cannot find is reported by resource name and bind returns null. The light and setting ids are
 * the same ones ViewLightControlBinding uses, but each bind searches only under the root it is
 * given, so the two bindings do not mix up their views.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.customview.CheckableImageView;
import net.jalvinex.wansviewplus.support.customview.slider.GradientSlider;

import unnamed.MissingViewReporter;

@SuppressWarnings("unused")
public final class ViewNightLampBinding implements ViewBinding {

  /**
   * The root is a LinearLayout, and bind casts to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clBrightness;

  @NonNull
  public final CheckableImageView funcLightImage;

  @NonNull
  public final TextView funcLightText;

  @NonNull
  public final CheckableImageView funcSettingImage;

  @NonNull
  public final TextView funcSettingText;

  @NonNull
  public final ImageView imageView15;

  @NonNull
  public final ImageView imageView16;

  /**
   * light_control is looked up as a LinearLayout, so a view of another type under that id would
   * fail the assignment.
   */
  @NonNull
  public final LinearLayout lightControl;

  @NonNull
  public final GradientSlider sliderBrightness;

  @NonNull
  public final TextView textBrightness;

  private ViewNightLampBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clBrightness, @NonNull CheckableImageView funcLightImage,
      @NonNull TextView funcLightText, @NonNull CheckableImageView funcSettingImage,
      @NonNull TextView funcSettingText, @NonNull ImageView imageView15,
      @NonNull ImageView imageView16, @NonNull LinearLayout lightControl,
      @NonNull GradientSlider sliderBrightness, @NonNull TextView textBrightness) {
    this.rootView = rootView;
    this.clBrightness = clBrightness;
    this.funcLightImage = funcLightImage;
    this.funcLightText = funcLightText;
    this.funcSettingImage = funcSettingImage;
    this.funcSettingText = funcSettingText;
    this.imageView15 = imageView15;
    this.imageView16 = imageView16;
    this.lightControl = lightControl;
    this.sliderBrightness = sliderBrightness;
    this.textBrightness = textBrightness;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // The same LinearLayout that bind received is returned, not a copy.
    return rootView;
  }

  @Nullable
  public static ViewNightLampBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root is neither attached nor given layout params from one.
    return inflate(inflater, null, false);
  }

  @Nullable
  public static ViewNightLampBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is never attached by the inflater itself. The next lines attach it by hand, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_night_lamp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Nullable
  public static ViewNightLampBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Each step sets id before its lookup, so after a break id names the failed view. For
      // example, a missing imageView16 leaves id equal to R.id.imageView16 even though the five
      // earlier lookups succeeded.
      id = R.id.cl_brightness;
      ConstraintLayout clBrightness = ViewBindings.findChildViewById(rootView, id);
      if (clBrightness == null) {
        break missingId;
      }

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

      id = R.id.func_setting_image;
      CheckableImageView funcSettingImage = ViewBindings.findChildViewById(rootView, id);
      if (funcSettingImage == null) {
        break missingId;
      }

      id = R.id.func_setting_text;
      TextView funcSettingText = ViewBindings.findChildViewById(rootView, id);
      if (funcSettingText == null) {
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

      id = R.id.light_control;
      LinearLayout lightControl = ViewBindings.findChildViewById(rootView, id);
      if (lightControl == null) {
        break missingId;
      }

      // The slider is looked up as GradientSlider, so the layout must hold that class under
      // slider_brightness.
      id = R.id.slider_brightness;
      GradientSlider sliderBrightness = ViewBindings.findChildViewById(rootView, id);
      if (sliderBrightness == null) {
        break missingId;
      }

      id = R.id.text_brightness;
      TextView textBrightness = ViewBindings.findChildViewById(rootView, id);
      if (textBrightness == null) {
        break missingId;
      }

      // This runs only when all ten lookups succeeded. A root that is not a LinearLayout throws
      // ClassCastException instead of returning null.
      return new ViewNightLampBinding((LinearLayout) rootView, clBrightness, funcLightImage,
          funcLightText, funcSettingImage, funcSettingText, imageView15, imageView16, lightControl,
          sliderBrightness, textBrightness);
    }
    // The numeric id is turned into its resource name so the reported message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    // Null is the only failure signal returned to callers, and the inflate overloads pass it
    // through.
    return null;
  }
}
