/*
 * Binds the Wi-Fi setting step of adding a device: a button, a checkbox and its container, two
 * MaterialEditText fields, an image and two text views under a LinearLayout root. inflate builds
 * the tree from its layout resource and delegates to bind. bind resolves the eight children in a
 * fixed order and builds the binding only when all are present. Otherwise it reports the resource
 * name of the first missing ID to MissingViewReporter and returns null.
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
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.customview.materialEditText.MaterialEditText;

import unnamed.MissingViewReporter;

public final class ActivityAddDeviceWifiSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnJoin;

  @NonNull
  public final LinearLayout cbContent;

  @NonNull
  public final AppCompatCheckBox cbRememberWifi;

  @NonNull
  public final MaterialEditText etPassword;

  @NonNull
  public final MaterialEditText etWifiName;

  @NonNull
  public final ImageView ivTip;

  @NonNull
  public final TextView tvChangeWifi;

  @NonNull
  public final TextView tvHint;

  /**
   * Private; bind is the only caller, and it calls this only after every field's view was found.
   */
  private ActivityAddDeviceWifiSettingBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnJoin, @NonNull LinearLayout cbContent,
      @NonNull AppCompatCheckBox cbRememberWifi, @NonNull MaterialEditText etPassword,
      @NonNull MaterialEditText etWifiName, @NonNull ImageView ivTip,
      @NonNull TextView tvChangeWifi, @NonNull TextView tvHint) {
    this.rootView = rootView;
    this.btnJoin = btnJoin;
    this.cbContent = cbContent;
    this.cbRememberWifi = cbRememberWifi;
    this.etPassword = etPassword;
    this.etWifiName = etWifiName;
    this.ivTip = ivTip;
    this.tvChangeWifi = tvChangeWifi;
    this.tvHint = tvHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddDeviceWifiSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddDeviceWifiSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even with a parent, so the parent only provides layout params. The
    // addView below attaches the root only when attachToParent is true, which then requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_add_device_wifi_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddDeviceWifiSettingBinding bind(@NonNull View rootView) {
    // Looks up each required child view; leaves the block at the first one missing.
    int id;
    missingId: {
      // When several views are missing, the first one in this sequence is the one reported. For
      // example, with et_password and tv_hint both absent, only et_password is named.
      id = R.id.btn_join;
      AppCompatButton btnJoin = ViewBindings.findChildViewById(rootView, id);
      if (btnJoin == null) {
        break missingId;
      }

      id = R.id.cb_content;
      LinearLayout cbContent = ViewBindings.findChildViewById(rootView, id);
      if (cbContent == null) {
        break missingId;
      }

      id = R.id.cb_remember_wifi;
      AppCompatCheckBox cbRememberWifi = ViewBindings.findChildViewById(rootView, id);
      if (cbRememberWifi == null) {
        break missingId;
      }

      id = R.id.et_password;
      // MaterialEditText is a project view class; findChildViewById infers it from this
      // assignment, so a different class at et_password fails with ClassCastException.
      MaterialEditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.et_wifi_name;
      MaterialEditText etWifiName = ViewBindings.findChildViewById(rootView, id);
      if (etWifiName == null) {
        break missingId;
      }

      id = R.id.iv_tip;
      ImageView ivTip = ViewBindings.findChildViewById(rootView, id);
      if (ivTip == null) {
        break missingId;
      }

      id = R.id.tv_change_wifi;
      TextView tvChangeWifi = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeWifi == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      // The root view must be a LinearLayout for this cast to succeed.
      return new ActivityAddDeviceWifiSettingBinding((LinearLayout) rootView, btnJoin, cbContent,
          cbRememberWifi, etPassword, etWifiName, ivTip, tvChangeWifi, tvHint);
    }
    // id still holds the ID whose lookup broke out of the block. getResourceName turns it into a
    // readable package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    // Callers of bind and of both inflate overloads must handle null when a view is missing.
    return null;
  }
}
