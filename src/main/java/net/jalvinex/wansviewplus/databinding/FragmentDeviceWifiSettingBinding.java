/*
 * Binds the fragment_device_wifi_setting layout to typed references for its LinearLayout root and
 * fifteen child views. inflate loads the layout without attaching it, adds it to the parent only
 * when asked, and passes the root to bind. bind looks up the fifteen ids in a fixed order and
 * builds the holder only when all of them are found. Every field is final and set once by the
 * private constructor, so no instance is ever partly filled. When a child is missing, its resource
 * name goes to MissingViewReporter instead.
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

public final class FragmentDeviceWifiSettingBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot with its LinearLayout type, which holds because bind
   * casts the root to LinearLayout before storing it.
   */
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
  public final ImageView iv24gIcon;

  @NonNull
  public final ImageView iv5gIcon;

  @NonNull
  public final ImageView ivTip;

  @NonNull
  public final LinearLayout ll24g;

  @NonNull
  public final LinearLayout ll5g;

  @NonNull
  public final LinearLayout llItem;

  @NonNull
  public final TextView tv24gTips;

  @NonNull
  public final TextView tv5gTips;

  @NonNull
  public final TextView tvChangeWifi;

  @NonNull
  public final TextView tvHint;

  /**
   * Private, so bind is the only way to create an instance, and it does so only after all fifteen
   * lookups have returned non-null views.
   */
  private FragmentDeviceWifiSettingBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnJoin, @NonNull LinearLayout cbContent,
      @NonNull AppCompatCheckBox cbRememberWifi, @NonNull MaterialEditText etPassword,
      @NonNull MaterialEditText etWifiName, @NonNull ImageView iv24gIcon,
      @NonNull ImageView iv5gIcon, @NonNull ImageView ivTip, @NonNull LinearLayout ll24g,
      @NonNull LinearLayout ll5g, @NonNull LinearLayout llItem, @NonNull TextView tv24gTips,
      @NonNull TextView tv5gTips, @NonNull TextView tvChangeWifi, @NonNull TextView tvHint) {
    this.rootView = rootView;
    this.btnJoin = btnJoin;
    this.cbContent = cbContent;
    this.cbRememberWifi = cbRememberWifi;
    this.etPassword = etPassword;
    this.etWifiName = etWifiName;
    this.iv24gIcon = iv24gIcon;
    this.iv5gIcon = iv5gIcon;
    this.ivTip = ivTip;
    this.ll24g = ll24g;
    this.ll5g = ll5g;
    this.llItem = llItem;
    this.tv24gTips = tv24gTips;
    this.tv5gTips = tv5gTips;
    this.tvChangeWifi = tvChangeWifi;
    this.tvHint = tvHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflating with a null parent and no attach, so the returned root stands alone until
   * the caller adds it somewhere.
   */
  @NonNull
  public static FragmentDeviceWifiSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeviceWifiSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false even when attaching makes inflate return the layout's own root rather than the
    // parent. bind needs that root to find the children and to cast it, and addView then attaches
    // it as a separate step.
    View root = inflater.inflate(R.layout.fragment_device_wifi_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeviceWifiSettingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Because id is assigned before each lookup, a break stops at the first failure and leaves the
    // later lookups unrun. A layout missing several views therefore reports only the earliest one
    // in this order.
    missingId: {
      // findChildViewById searches the views below rootView, so an id carried only by the root
      // itself would not satisfy any of these lookups.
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
      MaterialEditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.et_wifi_name;
      MaterialEditText etWifiName = ViewBindings.findChildViewById(rootView, id);
      if (etWifiName == null) {
        break missingId;
      }

      id = R.id.iv_24g_icon;
      ImageView iv24gIcon = ViewBindings.findChildViewById(rootView, id);
      if (iv24gIcon == null) {
        break missingId;
      }

      id = R.id.iv_5g_icon;
      ImageView iv5gIcon = ViewBindings.findChildViewById(rootView, id);
      if (iv5gIcon == null) {
        break missingId;
      }

      id = R.id.iv_tip;
      ImageView ivTip = ViewBindings.findChildViewById(rootView, id);
      if (ivTip == null) {
        break missingId;
      }

      id = R.id.ll_24g;
      LinearLayout ll24g = ViewBindings.findChildViewById(rootView, id);
      if (ll24g == null) {
        break missingId;
      }

      id = R.id.ll_5g;
      LinearLayout ll5g = ViewBindings.findChildViewById(rootView, id);
      if (ll5g == null) {
        break missingId;
      }

      id = R.id.ll_item;
      LinearLayout llItem = ViewBindings.findChildViewById(rootView, id);
      if (llItem == null) {
        break missingId;
      }

      id = R.id.tv_24g_tips;
      TextView tv24gTips = ViewBindings.findChildViewById(rootView, id);
      if (tv24gTips == null) {
        break missingId;
      }

      id = R.id.tv_5g_tips;
      TextView tv5gTips = ViewBindings.findChildViewById(rootView, id);
      if (tv5gTips == null) {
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

      // Reached only when every lookup succeeded. The cast throws ClassCastException if the
      // layout's root is not a LinearLayout.
      return new FragmentDeviceWifiSettingBinding((LinearLayout) rootView, btnJoin, cbContent,
          cbRememberWifi, etPassword, etWifiName, iv24gIcon, iv5gIcon, ivTip, ll24g, ll5g, llItem,
          tv24gTips, tv5gTips, tvChangeWifi, tvHint);
    }
    // Example: if btn_join is found but cb_content is not, id still holds R.id.cb_content.
    // getResourceName then turns it into the package:id/cb_content form, which is added to the end
    // of the fixed message text.
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
