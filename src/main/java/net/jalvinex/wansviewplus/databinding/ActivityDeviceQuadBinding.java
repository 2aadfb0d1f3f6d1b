/*
 * Binds the quad device layout, rooted in a RelativeLayout, to typed fields. These are four
 * FrameLayouts named fl_*, several ImageViews and FrameLayouts, two plain Views, a LinearLayout
 * and a TextView. inflate builds the tree from R.layout.activity_device_quad and calls bind. bind
 * looks up thirteen children by id in a fixed order and builds the binding, or reports the first
 * id not found. The root is stored twice, as rootView and as layoutGroupContent, so getRoot and
 * that field return the same object.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

import unnamed.MissingViewReporter;

public final class ActivityDeviceQuadBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flFour;

  @NonNull
  public final FrameLayout flOne;

  @NonNull
  public final FrameLayout flThree;

  @NonNull
  public final FrameLayout flTwo;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivGroup;

  @NonNull
  public final ImageView ivNoWifiClose;

  @NonNull
  public final FrameLayout layoutBack;

  @NonNull
  public final FrameLayout layoutGroup;

  /**
   * Holds the same object as rootView, because bind fills it from the root instead of from a child
   * lookup.
   */
  @NonNull
  public final RelativeLayout layoutGroupContent;

  /**
   * lineH and lineV are plain Views, so only View methods are available without a cast.
   */
  @NonNull
  public final View lineH;

  @NonNull
  public final View lineV;

  @NonNull
  public final LinearLayout llNoWifi;

  @NonNull
  public final TextView tvNoWifiTitle;

  private ActivityDeviceQuadBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout flFour, @NonNull FrameLayout flOne, @NonNull FrameLayout flThree,
      @NonNull FrameLayout flTwo, @NonNull ImageView ivBack, @NonNull ImageView ivGroup,
      @NonNull ImageView ivNoWifiClose, @NonNull FrameLayout layoutBack,
      @NonNull FrameLayout layoutGroup, @NonNull RelativeLayout layoutGroupContent,
      @NonNull View lineH, @NonNull View lineV, @NonNull LinearLayout llNoWifi,
      @NonNull TextView tvNoWifiTitle) {
    this.rootView = rootView;
    this.flFour = flFour;
    this.flOne = flOne;
    this.flThree = flThree;
    this.flTwo = flTwo;
    this.ivBack = ivBack;
    this.ivGroup = ivGroup;
    this.ivNoWifiClose = ivNoWifiClose;
    this.layoutBack = layoutBack;
    this.layoutGroup = layoutGroup;
    this.layoutGroupContent = layoutGroupContent;
    this.lineH = lineH;
    this.lineV = lineV;
    this.llNoWifi = llNoWifi;
    this.tvNoWifiTitle = tvNoWifiTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is neither attached nor given layout parameters from a
   * container.
   */
  public static ActivityDeviceQuadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityDeviceQuadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the only attachment is the addView call below when attachToParent
    // is true; a null parent there throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_device_quad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException when any looked-up id is missing. rootView must be a
   * RelativeLayout, since it is cast twice without a check.
   */
  public static ActivityDeviceQuadBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing id is reported and NullPointerException is
    // thrown.
    int id;
    // Every break leaves this block with id set to the lookup that failed; the return at the end
    // is the only way out on success.
    missingId: {
      // Order decides which id is named: if fl_four and tv_no_wifi_title are both missing, fl_four
      // is reported because it comes first.
      id = R.id.fl_four;
      FrameLayout flFour = ViewBindings.findChildViewById(rootView, id);
      if (flFour == null) {
        break missingId;
      }

      id = R.id.fl_one;
      FrameLayout flOne = ViewBindings.findChildViewById(rootView, id);
      if (flOne == null) {
        break missingId;
      }

      id = R.id.fl_three;
      FrameLayout flThree = ViewBindings.findChildViewById(rootView, id);
      if (flThree == null) {
        break missingId;
      }

      id = R.id.fl_two;
      FrameLayout flTwo = ViewBindings.findChildViewById(rootView, id);
      if (flTwo == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_group;
      ImageView ivGroup = ViewBindings.findChildViewById(rootView, id);
      if (ivGroup == null) {
        break missingId;
      }

      id = R.id.iv_no_wifi_close;
      ImageView ivNoWifiClose = ViewBindings.findChildViewById(rootView, id);
      if (ivNoWifiClose == null) {
        break missingId;
      }

      id = R.id.layout_back;
      FrameLayout layoutBack = ViewBindings.findChildViewById(rootView, id);
      if (layoutBack == null) {
        break missingId;
      }

      id = R.id.layout_group;
      FrameLayout layoutGroup = ViewBindings.findChildViewById(rootView, id);
      if (layoutGroup == null) {
        break missingId;
      }

      // This is not looked up by id: the root itself is cast and used, so id stays at
      // layout_group. A root that is not a RelativeLayout throws ClassCastException here, before
      // the remaining lookups run.
      RelativeLayout layoutGroupContent = (RelativeLayout) rootView;

      id = R.id.line_h;
      View lineH = ViewBindings.findChildViewById(rootView, id);
      if (lineH == null) {
        break missingId;
      }

      id = R.id.line_v;
      View lineV = ViewBindings.findChildViewById(rootView, id);
      if (lineV == null) {
        break missingId;
      }

      id = R.id.ll_no_wifi;
      LinearLayout llNoWifi = ViewBindings.findChildViewById(rootView, id);
      if (llNoWifi == null) {
        break missingId;
      }

      id = R.id.tv_no_wifi_title;
      TextView tvNoWifiTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNoWifiTitle == null) {
        break missingId;
      }

      // This second cast of the same root cannot fail, because the cast above has already
      // succeeded.
      return new ActivityDeviceQuadBinding((RelativeLayout) rootView, flFour, flOne, flThree, flTwo,
          ivBack, ivGroup, ivNoWifiClose, layoutBack, layoutGroup, layoutGroupContent, lineH, lineV,
          llNoWifi, tvNoWifiTitle);
    }
    // Converts the failing numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    // The caller gets null only if report returns normally.
    return null;
  }
}
