/*
 * Binds the fragment_bluetooth_set layout, which has a RelativeLayout root, to ten final fields: a
 * button, a check box, a ConstraintLayout, an image, four text views and two LinearLayout
 * containers. Callers either inflate, which builds the tree and passes its root to bind, or call
 * bind on an existing tree. bind looks up each id below the root in a fixed order and stops at the
 * first one that is missing. The private constructor runs only after every lookup succeeds and
 * sets each field once.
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

public final class FragmentBluetoothSetBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is typed as RelativeLayout because bind casts the root to that class.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton btnFlash;

  @NonNull
  public final AppCompatCheckBox cbCheck;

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
  public final TextView tvTips;

  @NonNull
  public final TextView tvTitle;

  private FragmentBluetoothSetBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton btnFlash, @NonNull AppCompatCheckBox cbCheck,
      @NonNull ConstraintLayout contentCamera, @NonNull ImageView ivCamera,
      @NonNull LinearLayout llChoose, @NonNull LinearLayout llLightGuide,
      @NonNull TextView textCheckTips, @NonNull TextView tvNoFlash, @NonNull TextView tvTips,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnFlash = btnFlash;
    this.cbCheck = cbCheck;
    this.contentCamera = contentCamera;
    this.ivCamera = ivCamera;
    this.llChoose = llChoose;
    this.llLightGuide = llLightGuide;
    this.textCheckTips = textCheckTips;
    this.tvNoFlash = tvNoFlash;
    this.tvTips = tvTips;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragmentBluetoothSetBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflater builds no LayoutParams for the root, and nothing attaches
    // it.
    return inflate(inflater, null, false);
  }

  public static FragmentBluetoothSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams here. Attachment is a separate addView, which throws
    // NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.fragment_bluetooth_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException, at the report, when an id is not found below rootView. Found views
   * and the root are cast to their declared types, and a mismatch throws ClassCastException.
   */
  public static FragmentBluetoothSetBinding bind(@NonNull View rootView) {
    // Each lookup breaks out of the block with the id of the first missing view.
    int id;
    // Before each lookup id is set to the view being sought, so a break exits with the missing
    // one. For example, if iv_camera is absent, btn_flash, cb_check and content_camera are found
    // first, the block exits with id == R.id.iv_camera, and those three are dropped.
    missingId: {
      id = R.id.btn_flash;
      AppCompatButton btnFlash = ViewBindings.findChildViewById(rootView, id);
      if (btnFlash == null) {
        break missingId;
      }

      id = R.id.cb_check;
      AppCompatCheckBox cbCheck = ViewBindings.findChildViewById(rootView, id);
      if (cbCheck == null) {
        break missingId;
      }

      id = R.id.content_camera;
      // The generic lookup casts implicitly at this assignment, so a content_camera view that is
      // not a ConstraintLayout throws ClassCastException here.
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

      // This id is written in camelCase, unlike the others, and the R.id field name must match the
      // layout's id exactly for the lookup to find the view.
      id = R.id.textCheckTips;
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

      // Reached only when all ten lookups return views. The root is cast to RelativeLayout only
      // here, after every child has been found.
      return new FragmentBluetoothSetBinding((RelativeLayout) rootView, btnFlash, cbCheck,
          contentCamera, ivCamera, llChoose, llLightGuide, textCheckTips, tvNoFlash, tvTips,
          tvTitle);
    }
    // getResourceName expands the int id to its package:type/entry name, so the report names the
    // view from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    // Only reached if report returns rather than throws. Callers of bind or inflate would then
    // receive null.
    return null;
  }
}
