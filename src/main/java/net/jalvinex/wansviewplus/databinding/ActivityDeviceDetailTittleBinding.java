/*
 * Binds the device detail title bar layout to typed fields. inflate creates it from
 * R.layout.activity_device_detail_tittle, and bind looks up twelve child views in a fixed order,
 * stopping at the first one not found. When all are present they go, with the FrameLayout root, to
 * the private constructor and are kept in final public fields. Otherwise the missing id's resource
 * name is passed to MissingViewReporter.report. getRoot returns the root so the bar can be placed
 * in a screen.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;

import net.jalvinex.wansviewplus.R;

import unnamed.MissingViewReporter;

public final class ActivityDeviceDetailTittleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flBack;

  @NonNull
  public final FrameLayout flHelp;

  @NonNull
  public final FrameLayout flRight;

  @NonNull
  public final FrameLayout flRightSecond;

  @NonNull
  public final FrameLayout flSetting;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final RelativeLayout layoutMiddle;

  @NonNull
  public final FrameLayout layoutTop;

  @NonNull
  public final TabLayout tlTittle;

  @NonNull
  public final TextView tvTittle;

  /**
   * Typed as plain View, so callers get no widget-specific methods without a cast.
   */
  @NonNull
  public final View viewDot;

  private ActivityDeviceDetailTittleBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flBack, @NonNull FrameLayout flHelp, @NonNull FrameLayout flRight,
      @NonNull FrameLayout flRightSecond, @NonNull FrameLayout flSetting, @NonNull ImageView ivBack,
      @NonNull ImageView ivSetting, @NonNull RelativeLayout layoutMiddle,
      @NonNull FrameLayout layoutTop, @NonNull TabLayout tlTittle, @NonNull TextView tvTittle,
      @NonNull View viewDot) {
    this.rootView = rootView;
    this.flBack = flBack;
    this.flHelp = flHelp;
    this.flRight = flRight;
    this.flRightSecond = flRightSecond;
    this.flSetting = flSetting;
    this.ivBack = ivBack;
    this.ivSetting = ivSetting;
    this.layoutMiddle = layoutMiddle;
    this.layoutTop = layoutTop;
    this.tlTittle = tlTittle;
    this.tvTittle = tvTittle;
    this.viewDot = viewDot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent and no attachment.
   */
  public static ActivityDeviceDetailTittleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityDeviceDetailTittleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached even when attachToParent is true; here parent only provides layout
    // parameters.
    View root = inflater.inflate(R.layout.activity_device_detail_tittle, parent, false);
    // A null parent with attachToParent true fails at addView with NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Callers get a NullPointerException if any of the twelve ids is absent. The root must be a
   * FrameLayout or the cast throws ClassCastException.
   */
  public static ActivityDeviceDetailTittleBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing id is reported and NullPointerException is
    // thrown.
    int id;
    // Each break sends control to the reporting code after the block, with id set to the lookup
    // that failed; the return inside the block is the only success exit.
    missingId: {
      // Order matters only for which id is reported: if fl_back and view_dot are both absent,
      // fl_back is named because it is checked first.
      id = R.id.fl_back;
      FrameLayout flBack = ViewBindings.findChildViewById(rootView, id);
      if (flBack == null) {
        break missingId;
      }

      id = R.id.fl_help;
      FrameLayout flHelp = ViewBindings.findChildViewById(rootView, id);
      if (flHelp == null) {
        break missingId;
      }

      id = R.id.fl_right;
      FrameLayout flRight = ViewBindings.findChildViewById(rootView, id);
      if (flRight == null) {
        break missingId;
      }

      id = R.id.fl_right_second;
      FrameLayout flRightSecond = ViewBindings.findChildViewById(rootView, id);
      if (flRightSecond == null) {
        break missingId;
      }

      id = R.id.fl_setting;
      FrameLayout flSetting = ViewBindings.findChildViewById(rootView, id);
      if (flSetting == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_setting;
      ImageView ivSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.layout_middle;
      RelativeLayout layoutMiddle = ViewBindings.findChildViewById(rootView, id);
      if (layoutMiddle == null) {
        break missingId;
      }

      id = R.id.layout_top;
      FrameLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.tl_tittle;
      TabLayout tlTittle = ViewBindings.findChildViewById(rootView, id);
      if (tlTittle == null) {
        break missingId;
      }

      id = R.id.tv_tittle;
      TextView tvTittle = ViewBindings.findChildViewById(rootView, id);
      if (tvTittle == null) {
        break missingId;
      }

      id = R.id.view_dot;
      // This is the last lookup, so reaching the return below means all twelve views were found.
      View viewDot = ViewBindings.findChildViewById(rootView, id);
      if (viewDot == null) {
        break missingId;
      }

      return new ActivityDeviceDetailTittleBinding((FrameLayout) rootView, flBack, flHelp, flRight,
          flRightSecond, flSetting, ivBack, ivSetting, layoutMiddle, layoutTop, tlTittle, tvTittle,
          viewDot);
    }
    // getResourceName turns the numeric id into a package:type/entry string used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    // null reaches the caller only when report returns without throwing.
    return null;
  }
}
