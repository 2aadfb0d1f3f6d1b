/*
 * Binds the views of the fragment_soft_ap_connect layout into final fields of one object. inflate
 * builds the tree and calls bind. bind resolves eight children by id in a fixed order, takes the
 * root itself as llRootP, and constructs the binding only if none is missing. The first id that is
 * not found is turned into its resource name and passed to MissingViewReporter.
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
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.customview.materialEditText.MaterialEditText;

import unnamed.MissingViewReporter;

public final class FragmentSoftApConnectBinding implements ViewBinding {
  /**
   * Root of the layout and the same object as llRootP; getRoot() returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnWifiSettingJoin;

  @NonNull
  public final LinearLayout cbContent;

  @NonNull
  public final AppCompatCheckBox cbRememberWifi;

  @NonNull
  public final ImageView ivDeviceImage;

  @NonNull
  public final LinearLayout llRootP;

  @NonNull
  public final MaterialEditText metWifiKey;

  @NonNull
  public final RelativeLayout rlWifiName;

  @NonNull
  public final TextView tvNetWork;

  @NonNull
  public final TextView tvWifiName;

  /**
   * Only bind calls this, after every argument has been found, so no field of an instance is null.
   */
  private FragmentSoftApConnectBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnWifiSettingJoin, @NonNull LinearLayout cbContent,
      @NonNull AppCompatCheckBox cbRememberWifi, @NonNull ImageView ivDeviceImage,
      @NonNull LinearLayout llRootP, @NonNull MaterialEditText metWifiKey,
      @NonNull RelativeLayout rlWifiName, @NonNull TextView tvNetWork,
      @NonNull TextView tvWifiName) {
    this.rootView = rootView;
    this.btnWifiSettingJoin = btnWifiSettingJoin;
    this.cbContent = cbContent;
    this.cbRememberWifi = cbRememberWifi;
    this.ivDeviceImage = ivDeviceImage;
    this.llRootP = llRootP;
    this.metWifiKey = metWifiKey;
    this.rlWifiName = rlWifiName;
    this.tvNetWork = tvNetWork;
    this.tvWifiName = tvWifiName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSoftApConnectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSoftApConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_soft_ap_connect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSoftApConnectBinding bind(@NonNull View rootView) {
    // The first missing child breaks out with its id, which is then reported.
    int id;
    missingId: {
      // If rootView is not a ViewGroup, findChildViewById finds nothing, so this first lookup
      // fails and btn_wifi_setting_join is reported before the cast further down is reached.
      id = R.id.btn_wifi_setting_join;
      AppCompatButton btnWifiSettingJoin = ViewBindings.findChildViewById(rootView, id);
      if (btnWifiSettingJoin == null) {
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

      id = R.id.iv_device_image;
      ImageView ivDeviceImage = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceImage == null) {
        break missingId;
      }

      // The root is taken directly because findChildViewById never returns the root itself. The
      // cast comes after four lookups, so it runs only once those views exist; a ViewGroup root of
      // another type that holds them fails here with ClassCastException.
      LinearLayout llRootP = (LinearLayout) rootView;

      // id keeps the value of the current lookup, so a break reports this entry. If met_wifi_key
      // and tv_wifi_name are both absent, met_wifi_key is reported because it is checked first.
      id = R.id.met_wifi_key;
      MaterialEditText metWifiKey = ViewBindings.findChildViewById(rootView, id);
      if (metWifiKey == null) {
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

      id = R.id.tv_wifi_name;
      TextView tvWifiName = ViewBindings.findChildViewById(rootView, id);
      if (tvWifiName == null) {
        break missingId;
      }

      // llRootP and the cast rootView are the same view, passed twice.
      return new FragmentSoftApConnectBinding((LinearLayout) rootView, btnWifiSettingJoin,
          cbContent, cbRememberWifi, ivDeviceImage, llRootP, metWifiKey, rlWifiName, tvNetWork,
          tvWifiName);
    }
    // The integer id becomes a readable name, for example one ending in id/tv_net_work, before it
    // goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.reportMissingView("Missing required view with ID: ".concat(missingId));
    // reportMissingView throws NullPointerException, so null never reaches the caller.
    return null;
  }
}
