/*
 * Binds the add-device scan QR layout, rooted in a LinearLayout, to nine typed child views: a
 * button, a checkbox, two frame layouts, two images and three text views. inflate builds the view
 * tree and passes it to bind. bind looks up every child in a fixed order and builds the binding
 * only when all nine are present; otherwise it reports the first missing ID and returns null.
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

public final class ActivityAddDeviceScanQrBinding implements ViewBinding {
  /**
   * Held privately and exposed only through getRoot, whose return type narrows the ViewBinding
   * contract to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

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

  private ActivityAddDeviceScanQrBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnSure, @NonNull AppCompatCheckBox cbCheck,
      @NonNull FrameLayout flQrFail, @NonNull FrameLayout flRefresh, @NonNull ImageView ivHint,
      @NonNull ImageView ivQrCode, @NonNull TextView tvHear, @NonNull TextView tvHint,
      @NonNull TextView tvSound) {
    this.rootView = rootView;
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

  @NonNull
  public static ActivityAddDeviceScanQrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddDeviceScanQrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the root's layout params here. Attaching happens on the
    // next lines, so the view passed to bind is always the inflated root and never the parent.
    View root = inflater.inflate(R.layout.activity_add_device_scan_qr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddDeviceScanQrBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup jumps past the constructor to the report. Because id is assigned before
    // each lookup, it still holds the ID that failed when control lands after the block.
    missingId: {
      id = R.id.btn_sure;
      AppCompatButton btnSure = ViewBindings.findChildViewById(rootView, id);
      if (btnSure == null) {
        break missingId;
      }

      // Example: if btn_sure resolves but cb_check does not, the checks stop here with id equal to
      // R.id.cb_check, and the remaining seven lookups never run.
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

      // The cast assumes the layout's root is a LinearLayout; a different root type throws
      // ClassCastException instead of reaching the report below.
      return new ActivityAddDeviceScanQrBinding((LinearLayout) rootView, btnSure, cbCheck,
          flQrFail, flRefresh, ivHint, ivQrCode, tvHear, tvHint, tvSound);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so the reported
    // message names the missing view, for example ending in id/cb_check.
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
