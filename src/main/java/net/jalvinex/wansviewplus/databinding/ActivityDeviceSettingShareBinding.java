/*
 * Binds the activity_device_setting_share layout, whose root is a LinearLayout, to a holder of
 * thirteen child views: a ConstraintLayout, four ImageViews, a LottieAnimationView, two
 * LinearLayouts, four TextViews and a plain View. inflate inflates the layout and then calls bind,
 * and bind can also be called on a view inflated elsewhere. bind looks the children up one at a
 * time in a fixed order. The private constructor is only reached once all thirteen are found, so
 * every public field is set once with a non-null view.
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

import com.airbnb.lottie.LottieAnimationView;

import net.jalvinex.wansviewplus.R;

import unnamed.MissingViewReporter;

public final class ActivityDeviceSettingShareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clBaseInfo;

  @NonNull
  public final ImageView icDeviceMode;

  @NonNull
  public final ImageView icRight;

  @NonNull
  public final ImageView ivBatteryStatus;

  @NonNull
  public final ImageView ivWifiSignal;

  @NonNull
  public final LottieAnimationView lavChargingSet;

  @NonNull
  public final LinearLayout llBatteryItem;

  @NonNull
  public final LinearLayout llWifiItem;

  @NonNull
  public final TextView tvBatteryStatus;

  @NonNull
  public final TextView tvCameraName;

  @NonNull
  public final TextView tvSetDeleteCamera;

  @NonNull
  public final TextView tvWifiSignal;

  /**
   * The field is declared as a plain View, so callers can use only View methods, such as
   * setVisibility, without a cast.
   */
  @NonNull
  public final View viewUpdateDot;

  private ActivityDeviceSettingShareBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clBaseInfo, @NonNull ImageView icDeviceMode,
      @NonNull ImageView icRight, @NonNull ImageView ivBatteryStatus,
      @NonNull ImageView ivWifiSignal, @NonNull LottieAnimationView lavChargingSet,
      @NonNull LinearLayout llBatteryItem, @NonNull LinearLayout llWifiItem,
      @NonNull TextView tvBatteryStatus, @NonNull TextView tvCameraName,
      @NonNull TextView tvSetDeleteCamera, @NonNull TextView tvWifiSignal,
      @NonNull View viewUpdateDot) {
    this.rootView = rootView;
    this.clBaseInfo = clBaseInfo;
    this.icDeviceMode = icDeviceMode;
    this.icRight = icRight;
    this.ivBatteryStatus = ivBatteryStatus;
    this.ivWifiSignal = ivWifiSignal;
    this.lavChargingSet = lavChargingSet;
    this.llBatteryItem = llBatteryItem;
    this.llWifiItem = llWifiItem;
    this.tvBatteryStatus = tvBatteryStatus;
    this.tvCameraName = tvCameraName;
    this.tvSetDeleteCamera = tvSetDeleteCamera;
    this.tvWifiSignal = tvWifiSignal;
    this.viewUpdateDot = viewUpdateDot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceSettingShareBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the caller must add the returned root to
    // a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceSettingShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView below keeps the return value the inflated root. With
    // true, inflate would return the parent instead, and the cast in bind would then apply to the
    // wrong view.
    View root = inflater.inflate(R.layout.activity_device_setting_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityDeviceSettingShareBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first missing one is reported by its resource name.
    int id;
    // id always holds the last id tried, so a break leaves it naming the missing view. For
    // example, if tv_camera_name is absent, the nine lookups before it succeed, id becomes
    // R.id.tv_camera_name, that lookup returns null, and the code after the block reports that
    // name.
    missingId: {
      id = R.id.cl_base_info;
      // findChildViewById is generic, so the declared variable type sets the expected class. A
      // view of another class under this id throws ClassCastException at the assignment rather
      // than giving null.
      ConstraintLayout clBaseInfo = ViewBindings.findChildViewById(rootView, id);
      if (clBaseInfo == null) {
        break missingId;
      }

      id = R.id.ic_device_mode;
      ImageView icDeviceMode = ViewBindings.findChildViewById(rootView, id);
      if (icDeviceMode == null) {
        break missingId;
      }

      id = R.id.ic_right;
      ImageView icRight = ViewBindings.findChildViewById(rootView, id);
      if (icRight == null) {
        break missingId;
      }

      id = R.id.iv_battery_status;
      ImageView ivBatteryStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivBatteryStatus == null) {
        break missingId;
      }

      id = R.id.iv_wifi_signal;
      ImageView ivWifiSignal = ViewBindings.findChildViewById(rootView, id);
      if (ivWifiSignal == null) {
        break missingId;
      }

      id = R.id.lav_charging_set;
      LottieAnimationView lavChargingSet = ViewBindings.findChildViewById(rootView, id);
      if (lavChargingSet == null) {
        break missingId;
      }

      id = R.id.ll_battery_item;
      LinearLayout llBatteryItem = ViewBindings.findChildViewById(rootView, id);
      if (llBatteryItem == null) {
        break missingId;
      }

      id = R.id.ll_wifi_item;
      LinearLayout llWifiItem = ViewBindings.findChildViewById(rootView, id);
      if (llWifiItem == null) {
        break missingId;
      }

      id = R.id.tv_battery_status;
      TextView tvBatteryStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvBatteryStatus == null) {
        break missingId;
      }

      id = R.id.tv_camera_name;
      TextView tvCameraName = ViewBindings.findChildViewById(rootView, id);
      if (tvCameraName == null) {
        break missingId;
      }

      id = R.id.tv_set_delete_camera;
      TextView tvSetDeleteCamera = ViewBindings.findChildViewById(rootView, id);
      if (tvSetDeleteCamera == null) {
        break missingId;
      }

      id = R.id.tv_wifi_signal;
      TextView tvWifiSignal = ViewBindings.findChildViewById(rootView, id);
      if (tvWifiSignal == null) {
        break missingId;
      }

      id = R.id.view_update_dot;
      View viewUpdateDot = ViewBindings.findChildViewById(rootView, id);
      if (viewUpdateDot == null) {
        break missingId;
      }

      // The holder is built only here, after all thirteen checks pass. The root is cast to
      // LinearLayout, so binding a view whose root has another type throws ClassCastException.
      return new ActivityDeviceSettingShareBinding((LinearLayout) rootView, clBaseInfo, icDeviceMode,
          icRight, ivBatteryStatus, ivWifiSignal, lavChargingSet, llBatteryItem, llWifiItem,
          tvBatteryStatus, tvCameraName, tvSetDeleteCamera, tvWifiSignal, viewUpdateDot);
    }
    // getResourceName gives the full package:type/entry name for the message, and it throws
    // Resources.NotFoundException if id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    // The report throws NullPointerException, so callers never get a partly filled binding.
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
