/*
 * Binds the add-device success layout, rooted in a LinearLayout, to eight typed child views: three
 * AppCompatButtons, a ConstraintLayout, a MaterialEditText, a FlowLayout, an ImageView and a
 * LinearLayout. inflate builds the tree and calls bind, which resolves each ID in turn and builds
 * the binding only when all are found. Otherwise bind reports the first missing ID's resource name
 * and returns null.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.customview.FlowLayout;
import net.jalvinex.wansviewplus.support.customview.materialEditText.MaterialEditText;

import unnamed.MissingViewReporter;

public final class ActivityAddDeviceSuccessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnComplete;

  @NonNull
  public final AppCompatButton btnDiagnose;

  @NonNull
  public final AppCompatButton btnOk;

  /**
   * A ConstraintLayout nested beneath the LinearLayout root, found by ID like any other child
   * rather than serving as the root.
   */
  @NonNull
  public final ConstraintLayout clSuccess;

  @NonNull
  public final MaterialEditText etName;

  @NonNull
  public final FlowLayout flLayout;

  @NonNull
  public final ImageView ivSuccess;

  @NonNull
  public final LinearLayout llNetworkFail;

  /**
   * Private, so instances come only from bind, after all eight lookups have succeeded against the
   * same root.
   */
  private ActivityAddDeviceSuccessBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnComplete, @NonNull AppCompatButton btnDiagnose,
      @NonNull AppCompatButton btnOk, @NonNull ConstraintLayout clSuccess,
      @NonNull MaterialEditText etName, @NonNull FlowLayout flLayout, @NonNull ImageView ivSuccess,
      @NonNull LinearLayout llNetworkFail) {
    this.rootView = rootView;
    this.btnComplete = btnComplete;
    this.btnDiagnose = btnDiagnose;
    this.btnOk = btnOk;
    this.clSuccess = clSuccess;
    this.etName = etName;
    this.flLayout = flLayout;
    this.ivSuccess = ivSuccess;
    this.llNetworkFail = llNetworkFail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddDeviceSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddDeviceSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only supplies layout params, and attaching is done separately below, so bind
    // always receives the inflated root.
    View root = inflater.inflate(R.layout.activity_add_device_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddDeviceSuccessBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_complete;
      // id is set before each lookup, so if this lookup returns null the report names
      // btn_complete.
      AppCompatButton btnComplete = ViewBindings.findChildViewById(rootView, id);
      if (btnComplete == null) {
        break missingId;
      }

      id = R.id.btn_diagnose;
      AppCompatButton btnDiagnose = ViewBindings.findChildViewById(rootView, id);
      if (btnDiagnose == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      AppCompatButton btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.cl_success;
      ConstraintLayout clSuccess = ViewBindings.findChildViewById(rootView, id);
      if (clSuccess == null) {
        break missingId;
      }

      id = R.id.et_name;
      // The view carrying et_name must be castable to MaterialEditText; an incompatible class
      // throws ClassCastException at this assignment rather than being reported as missing.
      MaterialEditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.fl_layout;
      FlowLayout flLayout = ViewBindings.findChildViewById(rootView, id);
      if (flLayout == null) {
        break missingId;
      }

      id = R.id.iv_success;
      ImageView ivSuccess = ViewBindings.findChildViewById(rootView, id);
      if (ivSuccess == null) {
        break missingId;
      }

      id = R.id.ll_network_fail;
      // Reached only after the seven earlier lookups succeeded. A null here leaves id as
      // R.id.ll_network_fail for the report.
      LinearLayout llNetworkFail = ViewBindings.findChildViewById(rootView, id);
      if (llNetworkFail == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout, matching the type getRoot
      // returns.
      return new ActivityAddDeviceSuccessBinding((LinearLayout) rootView, btnComplete, btnDiagnose,
          btnOk, clSuccess, etName, flLayout, ivSuccess, llNetworkFail);
    }
    // The numeric ID is turned into its package:type/entry resource name, so the message names the
    // view instead of showing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
