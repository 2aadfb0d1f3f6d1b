/*
 * Binds the fragment_add_soft_third layout, a LinearLayout root with a join button, an image, a
 * MaterialEditText, two TextViews and a RelativeLayout, to final fields. Its fields match
 * FragmentAddGWifiSetBinding plus the iv_device_mode ImageView. bind resolves six children by id
 * in order and exposes the root again as llRootP. It constructs the binding only when all six are
 * found; otherwise it reports the first missing id by resource name.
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
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.customview.materialEditText.MaterialEditText;

import unnamed.MissingViewReporter;

/**
 * Fields are final and assigned only in the private constructor, so every field belongs to the
 * same inflated tree.
 */
public final class FragmentAddSoftThirdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnWifiSettingJoin;

  @NonNull
  public final ImageView ivDeviceMode;

  /**
   * Refers to the same view as rootView.
   */
  @NonNull
  public final LinearLayout llRootP;

  @NonNull
  public final MaterialEditText meWifiSettingWifiKey;

  @NonNull
  public final TextView meWifiSettingWifiName;

  @NonNull
  public final RelativeLayout rlWifiName;

  @NonNull
  public final TextView tvNetWork;

  /**
   * Argument order must follow the order used in bind's final call, because several parameters
   * share the TextView type and a swap would still compile.
   */
  private FragmentAddSoftThirdBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnWifiSettingJoin, @NonNull ImageView ivDeviceMode,
      @NonNull LinearLayout llRootP, @NonNull MaterialEditText meWifiSettingWifiKey,
      @NonNull TextView meWifiSettingWifiName, @NonNull RelativeLayout rlWifiName,
      @NonNull TextView tvNetWork) {
    this.rootView = rootView;
    this.btnWifiSettingJoin = btnWifiSettingJoin;
    this.ivDeviceMode = ivDeviceMode;
    this.llRootP = llRootP;
    this.meWifiSettingWifiKey = meWifiSettingWifiKey;
    this.meWifiSettingWifiName = meWifiSettingWifiName;
    this.rlWifiName = rlWifiName;
    this.tvNetWork = tvNetWork;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddSoftThirdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddSoftThirdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params are derived from parent without attaching, so the returned view is the layout
    // root that bind expects.
    View root = inflater.inflate(R.layout.fragment_add_soft_third, parent, false);
    // A null parent with attachToParent true makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a LinearLayout, because it is cast for llRootP and again for the constructor.
   */
  @NonNull
  public static FragmentAddSoftThirdBinding bind(@NonNull View rootView) {
    // Leaving the block means the view with this id is missing.
    int id;
    missingId: {
      id = R.id.btn_wifi_setting_join;
      AppCompatButton btnWifiSettingJoin = ViewBindings.findChildViewById(rootView, id);
      if (btnWifiSettingJoin == null) {
        break missingId;
      }

      // A missing iv_device_mode leaves id set to it, so the report names the image even though
      // the button was found.
      id = R.id.iv_device_mode;
      ImageView ivDeviceMode = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceMode == null) {
        break missingId;
      }

      // Taken from the root instead of searched for, so it has no failure branch; the cast throws
      // ClassCastException for any other root type.
      LinearLayout llRootP = (LinearLayout) rootView;

      id = R.id.me_wifi_setting_wifi_key;
      MaterialEditText meWifiSettingWifiKey = ViewBindings.findChildViewById(rootView, id);
      if (meWifiSettingWifiKey == null) {
        break missingId;
      }

      id = R.id.me_wifi_setting_wifi_name;
      TextView meWifiSettingWifiName = ViewBindings.findChildViewById(rootView, id);
      if (meWifiSettingWifiName == null) {
        break missingId;
      }

      id = R.id.rl_wifi_name;
      RelativeLayout rlWifiName = ViewBindings.findChildViewById(rootView, id);
      if (rlWifiName == null) {
        break missingId;
      }

      id = R.id.tv_net_work;
      TextView tvNetWork = ViewBindings.findChildViewById(rootView, id);
      if (tvNetWork == null) {
        break missingId;
      }

      return new FragmentAddSoftThirdBinding((LinearLayout) rootView, btnWifiSettingJoin,
          ivDeviceMode, llRootP, meWifiSettingWifiKey, meWifiSettingWifiName, rlWifiName, tvNetWork);
    }
    // On a missing view, its resource name is reported and NullPointerException is thrown.
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    // Reached only if report returns normally, which would give callers null from a @NonNull
    // method.
    return null;
  }
}
