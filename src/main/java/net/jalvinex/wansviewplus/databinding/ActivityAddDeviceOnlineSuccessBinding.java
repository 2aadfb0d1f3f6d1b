/*
 * Binds the activity_add_device_online_success layout (a RelativeLayout with one button, a
 * ConstraintLayout, an image and two text views) to five typed fields. inflate builds the tree and
 * gives its root to bind. bind resolves the five children by ID in a fixed order and constructs
 * the binding only when all are found. The first one missing is reported by name instead.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

import unnamed.MissingViewReporter;

public final class ActivityAddDeviceOnlineSuccessBinding implements ViewBinding {
  /**
   * The inflated root, cast to RelativeLayout; getRoot hands it out for display.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton btnOk;

  @NonNull
  public final ConstraintLayout clSuccess;

  @NonNull
  public final ImageView ivSuccess;

  @NonNull
  public final TextView tvSuccessTips;

  @NonNull
  public final TextView tvSuccessTitle;

  /**
   * Only bind invokes this, after all five null checks, so no field is set to null.
   */
  private ActivityAddDeviceOnlineSuccessBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton btnOk, @NonNull ConstraintLayout clSuccess,
      @NonNull ImageView ivSuccess, @NonNull TextView tvSuccessTips,
      @NonNull TextView tvSuccessTitle) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.clSuccess = clSuccess;
    this.ivSuccess = ivSuccess;
    this.tvSuccessTips = tvSuccessTips;
    this.tvSuccessTitle = tvSuccessTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddDeviceOnlineSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached root whose layout_ attributes have no parent to apply to.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddDeviceOnlineSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the parent only shapes layout params; attaching is done by hand and
    // requires a non-null parent when requested.
    View root = inflater.inflate(R.layout.activity_add_device_online_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Nullable
  public static ActivityAddDeviceOnlineSuccessBinding bind(@NonNull View rootView) {
    // Holds the most recent lookup's ID, which the reporting code resolves after a break.
    int id;
    missingId: {
      // btn_ok is checked first, so if it is absent nothing else is searched and btn_ok alone is
      // reported, even when later views are also missing.
      id = R.id.btn_ok;
      AppCompatButton btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.cl_success;
      ConstraintLayout clSuccess = ViewBindings.findChildViewById(rootView, id);
      if (clSuccess == null) {
        break missingId;
      }

      id = R.id.iv_success;
      ImageView ivSuccess = ViewBindings.findChildViewById(rootView, id);
      if (ivSuccess == null) {
        break missingId;
      }

      id = R.id.tv_success_tips;
      TextView tvSuccessTips = ViewBindings.findChildViewById(rootView, id);
      if (tvSuccessTips == null) {
        break missingId;
      }

      id = R.id.tv_success_title;
      TextView tvSuccessTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSuccessTitle == null) {
        break missingId;
      }

      // Requires the layout root to be a RelativeLayout, or the cast throws ClassCastException.
      return new ActivityAddDeviceOnlineSuccessBinding((RelativeLayout) rootView, btnOk, clSuccess,
          ivSuccess, tvSuccessTips, tvSuccessTitle);
    }
    // Reached only through a break. The missing view's resource name is reported, and the report
    // throws NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    // The message pairs a fixed prefix with the resource name, for example one ending in
    // id/iv_success when that is the first miss.
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    // Null reaches the caller only if the report call returns.
    return null;
  }
}
