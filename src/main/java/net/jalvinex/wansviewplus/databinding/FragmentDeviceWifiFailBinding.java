/*
 * Binds fragment_device_wifi_fail, a LinearLayout root with two buttons, one image view and three
 * text views, each kept as a public final field. Either inflate overload produces the tree and
 * passes it to bind. bind looks the six ids up in order and constructs the binding only when all
 * are found; otherwise it reports the first missing id by name.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

import unnamed.MissingViewReporter;

public final class FragmentDeviceWifiFailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnDiagnose;

  @NonNull
  public final AppCompatButton btnReconnect;

  @NonNull
  public final ImageView ivFail;

  @NonNull
  public final TextView tvFailTip1;

  @NonNull
  public final TextView tvFailTip2;

  @NonNull
  public final TextView tvFailTip3;

  /**
   * Private, so that only bind can create an instance, and only after it has found every view.
   */
  private FragmentDeviceWifiFailBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnDiagnose, @NonNull AppCompatButton btnReconnect,
      @NonNull ImageView ivFail, @NonNull TextView tvFailTip1, @NonNull TextView tvFailTip2,
      @NonNull TextView tvFailTip3) {
    this.rootView = rootView;
    this.btnDiagnose = btnDiagnose;
    this.btnReconnect = btnReconnect;
    this.ivFail = ivFail;
    this.tvFailTip1 = tvFailTip1;
    this.tvFailTip2 = tvFailTip2;
    this.tvFailTip3 = tvFailTip3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentDeviceWifiFailBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is left detached and gets no layout params
    // from a container.
    return inflate(inflater, null, false);
  }

  public static FragmentDeviceWifiFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the returned view equal to the layout root, and attaching by hand
    // afterwards preserves that. Inflating with true would return the parent, and bind would then
    // search the wrong view.
    View root = inflater.inflate(R.layout.fragment_device_wifi_fail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentDeviceWifiFailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup writes its id first. If btnReconnect is missing, for example, the block breaks
      // while id still holds R.id.btn_reconnect, and the later lookups never run.
      id = R.id.btn_diagnose;
      AppCompatButton btnDiagnose = ViewBindings.findChildViewById(rootView, id);
      if (btnDiagnose == null) {
        break missingId;
      }

      id = R.id.btn_reconnect;
      AppCompatButton btnReconnect = ViewBindings.findChildViewById(rootView, id);
      if (btnReconnect == null) {
        break missingId;
      }

      id = R.id.iv_fail;
      ImageView ivFail = ViewBindings.findChildViewById(rootView, id);
      if (ivFail == null) {
        break missingId;
      }

      id = R.id.tv_fail_tip_1;
      TextView tvFailTip1 = ViewBindings.findChildViewById(rootView, id);
      if (tvFailTip1 == null) {
        break missingId;
      }

      id = R.id.tv_fail_tip_2;
      TextView tvFailTip2 = ViewBindings.findChildViewById(rootView, id);
      if (tvFailTip2 == null) {
        break missingId;
      }

      id = R.id.tv_fail_tip_3;
      TextView tvFailTip3 = ViewBindings.findChildViewById(rootView, id);
      if (tvFailTip3 == null) {
        break missingId;
      }

      // Throws ClassCastException if the given root is not a LinearLayout.
      return new FragmentDeviceWifiFailBinding((LinearLayout) rootView, btnDiagnose, btnReconnect,
          ivFail, tvFailTip1, tvFailTip2, tvFailTip3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    // The report throws NullPointerException naming the view the layout lacks.
    return null;
  }
}
