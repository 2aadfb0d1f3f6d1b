/*
 * Binds the Wi-Fi signal layout, with a ConstraintLayout root, to six typed children, including a
 * PrivateMedia view from the app's player package. inflate expands the layout, attaches it only
 * when asked, and hands the root to bind. bind resolves each ID in a fixed order and builds an
 * instance only if all six are present. Otherwise it reports the first missing name and returns
 * null.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.core.video.player.PrivateMedia;

import unnamed.MissingViewReporter;

public final class FragmentWifiSignalBinding implements ViewBinding {
  /**
   * bind casts the root it receives to ConstraintLayout before storing it here.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnOk;

  @NonNull
  public final ImageView ivDeviceDefault;

  @NonNull
  public final ImageView ivWifiSignal;

  @NonNull
  public final TextView tvWifiSignalTips;

  @NonNull
  public final TextView tvWifiSignalTitle;

  @NonNull
  public final PrivateMedia viewPlayer;

  private FragmentWifiSignalBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnOk, @NonNull ImageView ivDeviceDefault,
      @NonNull ImageView ivWifiSignal, @NonNull TextView tvWifiSignalTips,
      @NonNull TextView tvWifiSignalTitle, @NonNull PrivateMedia viewPlayer) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.ivDeviceDefault = ivDeviceDefault;
    this.ivWifiSignal = ivWifiSignal;
    this.tvWifiSignalTips = tvWifiSignalTips;
    this.tvWifiSignalTitle = tvWifiSignalTitle;
    this.viewPlayer = viewPlayer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWifiSignalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWifiSignalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached, using parent only for layout params. A true attachToParent
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_wifi_signal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWifiSignalBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks to the report code below with id left on the missing view. For
    // example, if iv_wifi_signal is absent, view_player is never looked up.
    missingId: {
      id = R.id.btn_ok;
      AppCompatButton btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.iv_device_default;
      ImageView ivDeviceDefault = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceDefault == null) {
        break missingId;
      }

      id = R.id.iv_wifi_signal;
      ImageView ivWifiSignal = ViewBindings.findChildViewById(rootView, id);
      if (ivWifiSignal == null) {
        break missingId;
      }

      id = R.id.tv_wifi_signal_tips;
      TextView tvWifiSignalTips = ViewBindings.findChildViewById(rootView, id);
      if (tvWifiSignalTips == null) {
        break missingId;
      }

      id = R.id.tv_wifi_signal_title;
      TextView tvWifiSignalTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWifiSignalTitle == null) {
        break missingId;
      }

      id = R.id.view_player;
      // findChildViewById is generic, so the cast to PrivateMedia happens at this assignment. A
      // view of another type under view_player throws ClassCastException instead of breaking out.
      PrivateMedia viewPlayer = ViewBindings.findChildViewById(rootView, id);
      if (viewPlayer == null) {
        break missingId;
      }

      return new FragmentWifiSignalBinding((ConstraintLayout) rootView, btnOk, ivDeviceDefault,
          ivWifiSignal, tvWifiSignalTips, tvWifiSignalTitle, viewPlayer);
    }
    // This runs only after a break. It turns the failing ID into its resource name, reports it and
    // returns null.
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
