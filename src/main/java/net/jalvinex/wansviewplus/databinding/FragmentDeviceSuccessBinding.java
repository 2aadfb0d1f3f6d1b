/*
 * Binds fragment_device_success, a LinearLayout root with eleven children: four buttons, a
 * ConstraintLayout, the project's MaterialEditText and FlowLayout, an image view, two nested
 * LinearLayouts and a text view. inflate creates the view tree and forwards it to bind. bind
 * resolves every id before calling the private constructor, so a binding is built only when all
 * eleven views are found. Lookups go through ViewBindings.findChildViewById, which searches below
 * the root rather than matching the root itself.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.customview.FlowLayout;
import net.jalvinex.wansviewplus.support.customview.materialEditText.MaterialEditText;

import unnamed.MissingViewReporter;

/**
 * The root field is private and reachable only through getRoot. The child fields are public, so
 * callers reach each view directly without their own id lookups.
 */
public final class FragmentDeviceSuccessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnComplete;

  @NonNull
  public final AppCompatButton btnDiagnose;

  @NonNull
  public final AppCompatButton btnOk;

  @NonNull
  public final AppCompatButton btnSubPair;

  @NonNull
  public final ConstraintLayout clSuccess;

  @NonNull
  public final MaterialEditText etName;

  @NonNull
  public final FlowLayout flLayout;

  @NonNull
  public final ImageView ivSuccess;

  @NonNull
  public final LinearLayout llChildSuccess;

  @NonNull
  public final LinearLayout llNetworkFail;

  @NonNull
  public final TextView tvPairWithoutSub;

  private FragmentDeviceSuccessBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnComplete, @NonNull AppCompatButton btnDiagnose,
      @NonNull AppCompatButton btnOk, @NonNull AppCompatButton btnSubPair,
      @NonNull ConstraintLayout clSuccess, @NonNull MaterialEditText etName,
      @NonNull FlowLayout flLayout, @NonNull ImageView ivSuccess,
      @NonNull LinearLayout llChildSuccess, @NonNull LinearLayout llNetworkFail,
      @NonNull TextView tvPairWithoutSub) {
    this.rootView = rootView;
    this.btnComplete = btnComplete;
    this.btnDiagnose = btnDiagnose;
    this.btnOk = btnOk;
    this.btnSubPair = btnSubPair;
    this.clSuccess = clSuccess;
    this.etName = etName;
    this.flLayout = flLayout;
    this.ivSuccess = ivSuccess;
    this.llChildSuccess = llChildSuccess;
    this.llNetworkFail = llNetworkFail;
    this.tvPairWithoutSub = tvPairWithoutSub;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Produces a detached root with no parent-based layout params, the same as passing null and
   * false to the three-argument overload.
   */
  public static FragmentDeviceSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentDeviceSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the inflater returns the inflated root, not the container. When attaching
    // is requested, addView does it afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_device_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up views in declaration order and stops at the first one that is absent. The report names
   * that view and throws NullPointerException rather than giving a partial binding.
   */
  public static FragmentDeviceSuccessBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so it survives the break and can be turned into a
    // resource name below.
    int id;
    missingId: {
      id = R.id.btn_complete;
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

      id = R.id.btn_sub_pair;
      AppCompatButton btnSubPair = ViewBindings.findChildViewById(rootView, id);
      if (btnSubPair == null) {
        break missingId;
      }

      id = R.id.cl_success;
      ConstraintLayout clSuccess = ViewBindings.findChildViewById(rootView, id);
      if (clSuccess == null) {
        break missingId;
      }

      id = R.id.et_name;
      // The generic lookup returns whatever view carries the id, and the assignment casts it. If
      // the layout gives et_name to another view type, the mismatch shows up here as
      // ClassCastException rather than later at use.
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

      id = R.id.ll_child_success;
      LinearLayout llChildSuccess = ViewBindings.findChildViewById(rootView, id);
      if (llChildSuccess == null) {
        break missingId;
      }

      id = R.id.ll_network_fail;
      LinearLayout llNetworkFail = ViewBindings.findChildViewById(rootView, id);
      if (llNetworkFail == null) {
        break missingId;
      }

      id = R.id.tv_pair_without_sub;
      TextView tvPairWithoutSub = ViewBindings.findChildViewById(rootView, id);
      if (tvPairWithoutSub == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a LinearLayout. Any other root type
      // throws ClassCastException here, after every child lookup has already passed.
      return new FragmentDeviceSuccessBinding((LinearLayout) rootView, btnComplete, btnDiagnose,
          btnOk, btnSubPair, clSuccess, etName, flLayout, ivSuccess, llChildSuccess, llNetworkFail,
          tvPairWithoutSub);
    }
    // getResourceName gives the full resource name, for example one ending in id/btn_ok when btnOk
    // is absent, so the message points at the layout entry involved.
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
