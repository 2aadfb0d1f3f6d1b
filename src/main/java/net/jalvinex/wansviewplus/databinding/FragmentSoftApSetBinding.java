/*
 * Maps the fragment_soft_ap_set layout onto ten typed child views plus its ConstraintLayout root.
 * Both inflate overloads build the tree and end in bind. bind resolves the children by id in a
 * fixed order and calls the private constructor only when all are found. On the first failure the
 * loop-free chain breaks out with that id, and its resource name is reported.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

import unnamed.MissingViewReporter;

/**
 * Every field is assigned once by the constructor and never changes, so one instance stays tied to
 * the tree it was bound from.
 */
public final class FragmentSoftApSetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnFlash;

  @NonNull
  public final AppCompatCheckBox cbCheck;

  @NonNull
  public final ConstraintLayout contentCamera;

  @NonNull
  public final ImageView ivDeviceImage;

  @NonNull
  public final LinearLayout llChoose;

  @NonNull
  public final LinearLayout llLightGuide;

  @NonNull
  public final TextView textCheckTips;

  @NonNull
  public final TextView tvNoFlash;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTitle;

  /**
   * Called only from bind once every view is known to exist; the argument order matches the final
   * return in bind.
   */
  private FragmentSoftApSetBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnFlash, @NonNull AppCompatCheckBox cbCheck,
      @NonNull ConstraintLayout contentCamera, @NonNull ImageView ivDeviceImage,
      @NonNull LinearLayout llChoose, @NonNull LinearLayout llLightGuide,
      @NonNull TextView textCheckTips, @NonNull TextView tvNoFlash, @NonNull TextView tvTips,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnFlash = btnFlash;
    this.cbCheck = cbCheck;
    this.contentCamera = contentCamera;
    this.ivDeviceImage = ivDeviceImage;
    this.llChoose = llChoose;
    this.llLightGuide = llLightGuide;
    this.textCheckTips = textCheckTips;
    this.tvNoFlash = tvNoFlash;
    this.tvTips = tvTips;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSoftApSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSoftApSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_soft_ap_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a ConstraintLayout, and it is cast only when the binding is built, after all
   * ten lookups. Each id must resolve below the root to a view of the declared class.
   */
  @NonNull
  public static FragmentSoftApSetBinding bind(@NonNull View rootView) {
    // The first missing child breaks out with its id, which is then reported.
    int id;
    missingId: {
      // Lookups run in this order and stop at the first null. If cb_check and tv_no_flash are both
      // absent, cb_check is reported.
      id = R.id.btn_flash;
      // The assignment casts the found view unchecked, so a view of another class under this id
      // fails with ClassCastException.
      AppCompatButton btnFlash = ViewBindings.findChildViewById(rootView, id);
      if (btnFlash == null) {
        break missingId;
      }

      id = R.id.cb_check;
      AppCompatCheckBox cbCheck = ViewBindings.findChildViewById(rootView, id);
      if (cbCheck == null) {
        break missingId;
      }

      // findChildViewById searches only below the root, so this id must belong to a descendant;
      // the root's own id would not match.
      id = R.id.content_camera;
      ConstraintLayout contentCamera = ViewBindings.findChildViewById(rootView, id);
      if (contentCamera == null) {
        break missingId;
      }

      id = R.id.iv_device_image;
      ImageView ivDeviceImage = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceImage == null) {
        break missingId;
      }

      id = R.id.ll_choose;
      LinearLayout llChoose = ViewBindings.findChildViewById(rootView, id);
      if (llChoose == null) {
        break missingId;
      }

      id = R.id.ll_light_guide;
      LinearLayout llLightGuide = ViewBindings.findChildViewById(rootView, id);
      if (llLightGuide == null) {
        break missingId;
      }

      id = R.id.text_check_tips;
      TextView textCheckTips = ViewBindings.findChildViewById(rootView, id);
      if (textCheckTips == null) {
        break missingId;
      }

      id = R.id.tv_no_flash;
      TextView tvNoFlash = ViewBindings.findChildViewById(rootView, id);
      if (tvNoFlash == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Casting here means a non-ConstraintLayout root is detected only after every child was
      // found.
      return new FragmentSoftApSetBinding((ConstraintLayout) rootView, btnFlash, cbCheck,
          contentCamera, ivDeviceImage, llChoose, llLightGuide, textCheckTips, tvNoFlash, tvTips,
          tvTitle);
    }
    // The integer id is turned into its package:id/entry name, for example ending in
    // id/ll_light_guide, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.reportMissingView("Missing required view with ID: ".concat(missingId));
    // reportMissingView throws NullPointerException, so null never reaches the caller.
    return null;
  }
}
