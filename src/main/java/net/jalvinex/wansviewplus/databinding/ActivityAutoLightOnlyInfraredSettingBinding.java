/*
 * Binds the infrared-only auto-light setting screen: inflate builds
 * R.layout.activity_auto_light_only_infrared_setting and bind pulls three RadioButtons and three
 * RelativeLayouts out of it by id, under a NestedScrollView root. Lookups stop at the first absent
 * view, whose resource name is passed to MissingViewReporter; only when all six are found is a
 * binding built.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

import unnamed.MissingViewReporter;

public final class ActivityAutoLightOnlyInfraredSettingBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final RadioButton checkInfrared;

  @NonNull
  public final RadioButton checkInfraredOff;

  @NonNull
  public final RadioButton checkOff;

  @NonNull
  public final RelativeLayout layoutInfrared;

  @NonNull
  public final RelativeLayout layoutInfraredOff;

  @NonNull
  public final RelativeLayout layoutOff;

  private ActivityAutoLightOnlyInfraredSettingBinding(@NonNull NestedScrollView rootView,
      @NonNull RadioButton checkInfrared, @NonNull RadioButton checkInfraredOff,
      @NonNull RadioButton checkOff, @NonNull RelativeLayout layoutInfrared,
      @NonNull RelativeLayout layoutInfraredOff, @NonNull RelativeLayout layoutOff) {
    this.rootView = rootView;
    this.checkInfrared = checkInfrared;
    this.checkInfraredOff = checkInfraredOff;
    this.checkOff = checkOff;
    this.layoutInfrared = layoutInfrared;
    this.layoutInfraredOff = layoutInfraredOff;
    this.layoutOff = layoutOff;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAutoLightOnlyInfraredSettingBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attachment, so the root has no
    // container layout params yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAutoLightOnlyInfraredSettingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so a null parent is accepted here; attaching is done by the
    // explicit addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_auto_light_only_infrared_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAutoLightOnlyInfraredSettingBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block with its id.
    int id;
    missingId: {
      // Each view is checked before the next lookup; if check_off is the first one missing, id is
      // R.id.check_off at the break and the three layouts are not searched.
      id = R.id.check_infrared;
      RadioButton checkInfrared = ViewBindings.findChildViewById(rootView, id);
      if (checkInfrared == null) {
        break missingId;
      }

      id = R.id.check_infrared_off;
      RadioButton checkInfraredOff = ViewBindings.findChildViewById(rootView, id);
      if (checkInfraredOff == null) {
        break missingId;
      }

      id = R.id.check_off;
      RadioButton checkOff = ViewBindings.findChildViewById(rootView, id);
      if (checkOff == null) {
        break missingId;
      }

      id = R.id.layout_infrared;
      RelativeLayout layoutInfrared = ViewBindings.findChildViewById(rootView, id);
      if (layoutInfrared == null) {
        break missingId;
      }

      id = R.id.layout_infrared_off;
      RelativeLayout layoutInfraredOff = ViewBindings.findChildViewById(rootView, id);
      if (layoutInfraredOff == null) {
        break missingId;
      }

      id = R.id.layout_off;
      RelativeLayout layoutOff = ViewBindings.findChildViewById(rootView, id);
      if (layoutOff == null) {
        break missingId;
      }

      // All six lookups succeeded here; the arguments follow the constructor's positional order,
      // where same-typed neighbours could be swapped without a compile error.
      return new ActivityAutoLightOnlyInfraredSettingBinding((NestedScrollView) rootView,
          checkInfrared, checkInfraredOff, checkOff, layoutInfrared, layoutInfraredOff, layoutOff);
    }
    // Reports the missing view by its resource name; the report throws NullPointerException instead
    // of returning a binding.
    String missingId = rootView.getResources().getResourceName(id);
    // The message prefix is fixed, e.g. "Missing required view with ID:
    // net.jalvinex.wansviewplus:id/layout_off" when layout_off alone is absent.
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
