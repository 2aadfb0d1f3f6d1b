/*
 * Binds the view_light_control layout to typed fields, so callers can reach its light and setting
 * icons and their labels without looking them up. Both inflate overloads inflate the layout and
 * pass its root to bind. bind looks up the four children by id in a fixed order. On the first miss
 * it reports that id's resource name and returns null instead of a binding. On success the
 * LinearLayout root and the four views are kept in final fields.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.customview.CheckableImageView;

import unnamed.MissingViewReporter;

/**
 * Instances come only from bind, because the constructor is private, and every field is set once
 * there.
 */
@SuppressWarnings("unused")
public final class ViewLightControlBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckableImageView funcLightImage;

  @NonNull
  public final TextView funcLightText;

  @NonNull
  public final CheckableImageView funcSettingImage;

  @NonNull
  public final TextView funcSettingText;

  private ViewLightControlBinding(@NonNull LinearLayout rootView,
      @NonNull CheckableImageView funcLightImage, @NonNull TextView funcLightText,
      @NonNull CheckableImageView funcSettingImage, @NonNull TextView funcSettingText) {
    this.rootView = rootView;
    this.funcLightImage = funcLightImage;
    this.funcLightText = funcLightText;
    this.funcSettingImage = funcSettingImage;
    this.funcSettingText = funcSettingText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @Nullable
  public static ViewLightControlBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root gets no layout params from a parent and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @Nullable
  public static ViewLightControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and attaching is done by hand below. So when
    // attachToParent is true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.view_light_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Nullable
  public static ViewLightControlBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // id is set before each lookup so that after a break it still names the view that failed.
      // For example, if func_light_text is absent, id holds R.id.func_light_text when control
      // reaches the report.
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

      // This cast runs only after all four children were found. A root that is not a LinearLayout
      // throws ClassCastException here rather than returning null.
      return new ViewLightControlBinding((LinearLayout) rootView, funcLightImage, funcLightText,
          funcSettingImage, funcSettingText);
    }
    // getResourceName turns the numeric id into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
