/*
 * Gives typed access to the views of the fragment_pair_master_device layout. Its fields are those
 * of FragmentPairChildDeviceBinding without textCheckTips. The inflate methods build the layout
 * and pass its root to bind. bind resolves eight child views by ID in a fixed order and returns a
 * holder only if all eight exist. On the first lookup that fails it reports that view's resource
 * name and returns null, and no holder is created.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

import unnamed.MissingViewReporter;

public final class FragmentPairMasterDeviceBinding implements ViewBinding {
  /**
   * The root itself, never looked up by ID; bind casts it to RelativeLayout when building the
   * holder.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton btnNext;

  @NonNull
  public final AppCompatCheckBox cbCheck;

  @NonNull
  public final ConstraintLayout contentCamera;

  @NonNull
  public final ImageView ivCamera;

  @NonNull
  public final LinearLayout llChoose;

  @NonNull
  public final TextView tvNoFlash;

  @NonNull
  public final TextView tvOne;

  @NonNull
  public final TextView tvThree;

  /**
   * Private, so the only way to get an instance is through bind after all eight lookups have
   * succeeded.
   */
  private FragmentPairMasterDeviceBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton btnNext, @NonNull AppCompatCheckBox cbCheck,
      @NonNull ConstraintLayout contentCamera, @NonNull ImageView ivCamera,
      @NonNull LinearLayout llChoose, @NonNull TextView tvNoFlash, @NonNull TextView tvOne,
      @NonNull TextView tvThree) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.cbCheck = cbCheck;
    this.contentCamera = contentCamera;
    this.ivCamera = ivCamera;
    this.llChoose = llChoose;
    this.tvNoFlash = tvNoFlash;
    this.tvOne = tvOne;
    this.tvThree = tvThree;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPairMasterDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent: the root gets no container layout params and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPairMasterDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value equal to the new layout root, which bind needs; the
    // parent, when given, still shapes the root's layout params before addView attaches it.
    View root = inflater.inflate(R.layout.fragment_pair_master_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPairMasterDeviceBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // Each step stores its ID in id before searching, so the break leaves id pointing at the
    // failed view. For example, if tv_no_flash is absent, the five lookups before it succeed, the
    // block exits with id equal to R.id.tv_no_flash, and the later lookups are never tried.
    missingId: {
      id = R.id.btn_next;
      AppCompatButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.cb_check;
      AppCompatCheckBox cbCheck = ViewBindings.findChildViewById(rootView, id);
      if (cbCheck == null) {
        break missingId;
      }

      id = R.id.content_camera;
      ConstraintLayout contentCamera = ViewBindings.findChildViewById(rootView, id);
      if (contentCamera == null) {
        break missingId;
      }

      id = R.id.iv_camera;
      ImageView ivCamera = ViewBindings.findChildViewById(rootView, id);
      if (ivCamera == null) {
        break missingId;
      }

      id = R.id.ll_choose;
      LinearLayout llChoose = ViewBindings.findChildViewById(rootView, id);
      if (llChoose == null) {
        break missingId;
      }

      id = R.id.tv_no_flash;
      TextView tvNoFlash = ViewBindings.findChildViewById(rootView, id);
      if (tvNoFlash == null) {
        break missingId;
      }

      id = R.id.tv_one;
      TextView tvOne = ViewBindings.findChildViewById(rootView, id);
      if (tvOne == null) {
        break missingId;
      }

      id = R.id.tv_three;
      TextView tvThree = ViewBindings.findChildViewById(rootView, id);
      if (tvThree == null) {
        break missingId;
      }

      return new FragmentPairMasterDeviceBinding((RelativeLayout) rootView, btnNext, cbCheck,
          contentCamera, ivCamera, llChoose, tvNoFlash, tvOne, tvThree);
    }
    // Resolves the failing ID to its resource name so the reported message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
