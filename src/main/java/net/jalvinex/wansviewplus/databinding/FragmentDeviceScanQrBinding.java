/*
 * Binds fragment_device_scan_qr, finding ten child views under a LinearLayout root: two buttons, a
 * checkbox, two frame layouts, two image views and three text views. Each is kept as a public
 * final field. inflate builds the tree and passes it to bind, which checks the ids one by one in
 * declaration order. bind returns a binding only when all ten are present; otherwise it sends
 * MissingViewReporter a message naming the first missing id.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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

import unnamed.MissingViewReporter;

/**
 * All eleven references are fixed at construction. The class adds no behaviour beyond holding them
 * and exposing the root through getRoot.
 */
public final class FragmentDeviceScanQrBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnEnlargeQr;

  @NonNull
  public final AppCompatButton btnSure;

  @NonNull
  public final AppCompatCheckBox cbCheck;

  @NonNull
  public final FrameLayout flQrFail;

  @NonNull
  public final FrameLayout flRefresh;

  @NonNull
  public final ImageView ivHint;

  @NonNull
  public final ImageView ivQrCode;

  @NonNull
  public final TextView tvHear;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvSound;

  private FragmentDeviceScanQrBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnEnlargeQr, @NonNull AppCompatButton btnSure,
      @NonNull AppCompatCheckBox cbCheck, @NonNull FrameLayout flQrFail,
      @NonNull FrameLayout flRefresh, @NonNull ImageView ivHint, @NonNull ImageView ivQrCode,
      @NonNull TextView tvHear, @NonNull TextView tvHint, @NonNull TextView tvSound) {
    this.rootView = rootView;
    this.btnEnlargeQr = btnEnlargeQr;
    this.btnSure = btnSure;
    this.cbCheck = cbCheck;
    this.flQrFail = flQrFail;
    this.flRefresh = flRefresh;
    this.ivHint = ivHint;
    this.ivQrCode = ivQrCode;
    this.tvHear = tvHear;
    this.tvHint = tvHint;
    this.tvSound = tvSound;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflate(inflater, null, false). With no parent, the root gets no layout params
   * derived from a container.
   */
  public static FragmentDeviceScanQrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentDeviceScanQrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_device_scan_qr, parent, false);
    // Attaching happens after inflation, so the view handed to bind is always the layout root. A
    // true attachToParent with a null parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentDeviceScanQrBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so it is still readable after a break. At that
    // point it holds the resource id of the lookup that returned null.
    int id;
    missingId: {
      id = R.id.btn_enlarge_qr;
      AppCompatButton btnEnlargeQr = ViewBindings.findChildViewById(rootView, id);
      if (btnEnlargeQr == null) {
        break missingId;
      }

      id = R.id.btn_sure;
      AppCompatButton btnSure = ViewBindings.findChildViewById(rootView, id);
      if (btnSure == null) {
        break missingId;
      }

      id = R.id.cb_check;
      AppCompatCheckBox cbCheck = ViewBindings.findChildViewById(rootView, id);
      if (cbCheck == null) {
        break missingId;
      }

      id = R.id.fl_qr_fail;
      FrameLayout flQrFail = ViewBindings.findChildViewById(rootView, id);
      if (flQrFail == null) {
        break missingId;
      }

      id = R.id.fl_refresh;
      FrameLayout flRefresh = ViewBindings.findChildViewById(rootView, id);
      if (flRefresh == null) {
        break missingId;
      }

      id = R.id.iv_hint;
      ImageView ivHint = ViewBindings.findChildViewById(rootView, id);
      if (ivHint == null) {
        break missingId;
      }

      id = R.id.iv_qr_code;
      ImageView ivQrCode = ViewBindings.findChildViewById(rootView, id);
      if (ivQrCode == null) {
        break missingId;
      }

      id = R.id.tv_hear;
      TextView tvHear = ViewBindings.findChildViewById(rootView, id);
      if (tvHear == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_sound;
      TextView tvSound = ViewBindings.findChildViewById(rootView, id);
      if (tvSound == null) {
        break missingId;
      }

      return new FragmentDeviceScanQrBinding((LinearLayout) rootView, btnEnlargeQr, btnSure,
          cbCheck, flQrFail, flRefresh, ivHint, ivQrCode, tvHear, tvHint, tvSound);
    }
    // getResourceName turns the numeric id into its full resource name; for example, a missing
    // tv_sound gives a name ending in id/tv_sound. An id unknown to the resources would throw
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    // Reached only if the report call returns normally, in which case bind yields null.
    return null;
  }
}
