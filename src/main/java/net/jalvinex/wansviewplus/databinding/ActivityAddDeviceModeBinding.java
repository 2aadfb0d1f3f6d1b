/*
 * Binds the activity_add_device_mode layout (a NestedScrollView holding three cards, three select
 * buttons, three images and two text views) to eleven typed fields. The inflate overloads create
 * the view tree and pass its root to bind. bind finds every child by ID in a fixed order and
 * constructs the binding only when none is missing. On the first miss it skips the rest and
 * reports that ID's resource name instead. Callers use the fields to handle the three select
 * buttons and to fill the title and context text.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

import unnamed.MissingViewReporter;

public final class ActivityAddDeviceModeBinding implements ViewBinding {
  /**
   * The root is a NestedScrollView, so getRoot returns that type and the whole screen scrolls as
   * one view.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AppCompatButton btnCableSelect;

  @NonNull
  public final AppCompatButton btnSoftSelect;

  @NonNull
  public final AppCompatButton btnWifiSelect;

  @NonNull
  public final CardView cdCable;

  @NonNull
  public final CardView cdSoft;

  @NonNull
  public final CardView cdWifi;

  @NonNull
  public final ImageView ivCable;

  @NonNull
  public final ImageView ivSoft;

  @NonNull
  public final ImageView ivWifi;

  @NonNull
  public final TextView tvWifiContext;

  @NonNull
  public final TextView tvWifiTitle;

  /**
   * Only bind calls this, and it passes eleven views that each passed a null check, so no field is
   * ever null in a built instance.
   */
  private ActivityAddDeviceModeBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatButton btnCableSelect, @NonNull AppCompatButton btnSoftSelect,
      @NonNull AppCompatButton btnWifiSelect, @NonNull CardView cdCable,
      @NonNull CardView cdSoft, @NonNull CardView cdWifi, @NonNull ImageView ivCable,
      @NonNull ImageView ivSoft, @NonNull ImageView ivWifi, @NonNull TextView tvWifiContext,
      @NonNull TextView tvWifiTitle) {
    this.rootView = rootView;
    this.btnCableSelect = btnCableSelect;
    this.btnSoftSelect = btnSoftSelect;
    this.btnWifiSelect = btnWifiSelect;
    this.cdCable = cdCable;
    this.cdSoft = cdSoft;
    this.cdWifi = cdWifi;
    this.ivCable = ivCable;
    this.ivSoft = ivSoft;
    this.ivWifi = ivWifi;
    this.tvWifiContext = tvWifiContext;
    this.tvWifiTitle = tvWifiTitle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddDeviceModeBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached tree whose root has no parent layout params; use the three-argument form
    // when the target container is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddDeviceModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here; with attachToParent true it must be non-null,
    // because addView is then called on it.
    View root = inflater.inflate(R.layout.activity_add_device_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Nullable
  public static ActivityAddDeviceModeBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so on failure it still holds the ID that came back null.
    int id;
    // The labeled block lets any failed check leave with a single break, skipping the constructor
    // call and landing on the reporting code instead of nesting eleven ifs.
    missingId: {
      id = R.id.btn_cable_select;
      AppCompatButton btnCableSelect = ViewBindings.findChildViewById(rootView, id);
      if (btnCableSelect == null) {
        break missingId;
      }

      id = R.id.btn_soft_select;
      AppCompatButton btnSoftSelect = ViewBindings.findChildViewById(rootView, id);
      if (btnSoftSelect == null) {
        break missingId;
      }

      id = R.id.btn_wifi_select;
      AppCompatButton btnWifiSelect = ViewBindings.findChildViewById(rootView, id);
      if (btnWifiSelect == null) {
        break missingId;
      }

      id = R.id.cd_cable;
      CardView cdCable = ViewBindings.findChildViewById(rootView, id);
      if (cdCable == null) {
        break missingId;
      }

      id = R.id.cd_soft;
      CardView cdSoft = ViewBindings.findChildViewById(rootView, id);
      if (cdSoft == null) {
        break missingId;
      }

      id = R.id.cd_wifi;
      CardView cdWifi = ViewBindings.findChildViewById(rootView, id);
      if (cdWifi == null) {
        break missingId;
      }

      // Lookup order only affects which ID gets reported. If cd_wifi and iv_cable are both
      // missing, the break at cd_wifi fires first, iv_cable is never searched, and only cd_wifi
      // appears in the message.
      id = R.id.iv_cable;
      ImageView ivCable = ViewBindings.findChildViewById(rootView, id);
      if (ivCable == null) {
        break missingId;
      }

      id = R.id.iv_soft;
      ImageView ivSoft = ViewBindings.findChildViewById(rootView, id);
      if (ivSoft == null) {
        break missingId;
      }

      id = R.id.iv_wifi;
      ImageView ivWifi = ViewBindings.findChildViewById(rootView, id);
      if (ivWifi == null) {
        break missingId;
      }

      id = R.id.tv_wifi_context;
      TextView tvWifiContext = ViewBindings.findChildViewById(rootView, id);
      if (tvWifiContext == null) {
        break missingId;
      }

      id = R.id.tv_wifi_title;
      TextView tvWifiTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWifiTitle == null) {
        break missingId;
      }

      // Casting to NestedScrollView needs the layout's top element to be that class; another root
      // type fails with ClassCastException.
      return new ActivityAddDeviceModeBinding((NestedScrollView) rootView, btnCableSelect,
          btnSoftSelect, btnWifiSelect, cdCable, cdSoft, cdWifi, ivCable, ivSoft, ivWifi,
          tvWifiContext, tvWifiTitle);
    }
    // Any null lookup lands here. The missing view's resource name goes into the report, and the
    // caller gets a NullPointerException rather than a binding with null fields.
    String missingId = rootView.getResources().getResourceName(id);
    // The ID is turned into its resource name so the message reads, for a first miss on
    // tv_wifi_title, as text ending in id/tv_wifi_title rather than as a raw integer.
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    // Returned only if the report call comes back without throwing.
    return null;
  }
}
