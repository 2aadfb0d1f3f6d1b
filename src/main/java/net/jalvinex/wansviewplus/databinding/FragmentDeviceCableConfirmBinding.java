/*
 * Binds the fragment_device_cable_confirm layout, whose root is a RelativeLayout, to ten required
 * child views held as final fields. inflate inflates without attaching, attaches by hand if asked,
 * and calls bind, which resolves each ID in alphabetical order and constructs the binding only
 * when all are found.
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

public final class FragmentDeviceCableConfirmBinding implements ViewBinding {
  /**
   * A RelativeLayout, so getRoot returns that type and bind casts the root to it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton btnNext;

  /**
   * The cb_check view must be an AppCompatCheckBox instance or the lookup's cast throws
   * ClassCastException.
   */
  @NonNull
  public final AppCompatCheckBox cbCheck;

  /**
   * ConstraintLayout from AndroidX; content_camera must be that class or a subclass.
   */
  @NonNull
  public final ConstraintLayout contentCamera;

  @NonNull
  public final ImageView ivCamera;

  @NonNull
  public final LinearLayout llChoose;

  @NonNull
  public final LinearLayout llLightGuide;

  @NonNull
  public final TextView textCheckTips;

  @NonNull
  public final TextView tvNoFlash;

  @NonNull
  public final TextView tvOne;

  @NonNull
  public final TextView tvTwo;

  /**
   * tvNoFlash, tvOne and tvTwo share the TextView type, as do llChoose and llLightGuide, so bind
   * must pass arguments in this exact order; a swap compiles and binds the wrong view.
   */
  private FragmentDeviceCableConfirmBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton btnNext, @NonNull AppCompatCheckBox cbCheck,
      @NonNull ConstraintLayout contentCamera, @NonNull ImageView ivCamera,
      @NonNull LinearLayout llChoose, @NonNull LinearLayout llLightGuide,
      @NonNull TextView textCheckTips, @NonNull TextView tvNoFlash, @NonNull TextView tvOne,
      @NonNull TextView tvTwo) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.cbCheck = cbCheck;
    this.contentCamera = contentCamera;
    this.ivCamera = ivCamera;
    this.llChoose = llChoose;
    this.llLightGuide = llLightGuide;
    this.textCheckTips = textCheckTips;
    this.tvNoFlash = tvNoFlash;
    this.tvOne = tvOne;
    this.tvTwo = tvTwo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeviceCableConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeviceCableConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here; parent only lends layout params, and addView attaches when
    // attachToParent is set.
    View root = inflater.inflate(R.layout.fragment_device_cable_confirm, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeviceCableConfirmBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing ID is reported.
    int id;
    // With tv_no_flash and btn_next both missing, btn_next is tried first, so id is R.id.btn_next
    // at the break and only that name is reported.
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

      // Lookups from here on all cast to TextView; a view with one of these IDs that is not a
      // TextView throws ClassCastException rather than being reported.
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

      id = R.id.tv_two;
      TextView tvTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvTwo == null) {
        break missingId;
      }

      // The root cast to RelativeLayout happens only after all ten children are found.
      return new FragmentDeviceCableConfirmBinding((RelativeLayout) rootView, btnNext, cbCheck,
          contentCamera, ivCamera, llChoose, llLightGuide, textCheckTips, tvNoFlash, tvOne, tvTwo);
    }
    // Only reached after a break. The reporter gets the missing ID's resource name and throws
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName yields package:type/entry, so the example above ends in id/btn_next.
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    // Needed for compilation because the compiler cannot see what report does.
    return null;
  }
}
