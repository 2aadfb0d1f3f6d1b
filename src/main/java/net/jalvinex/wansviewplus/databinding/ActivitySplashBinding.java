/*
 * Binds the views of the activity_splash layout to typed final fields: ten required children plus
 * the ConstraintLayout root. The inflate overloads inflate the layout, attach it to a parent only
 * on request, and pass the result to bind; bind can also be called directly on a root inflated
 * elsewhere. bind resolves the children one at a time and constructs the binding only when all ten
 * are present; otherwise it reports the first missing one by resource name.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

import unnamed.MissingViewReporter;

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flAd;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivImageBottom;

  @NonNull
  public final ImageView ivImageTop;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivLogoWait;

  /**
   * A nested ConstraintLayout separate from the root; bind finds it among the root's descendants
   * like any other child.
   */
  @NonNull
  public final ConstraintLayout llAjcRoot;

  @NonNull
  public final RelativeLayout rlBottom;

  @NonNull
  public final TextView tvAdPowerTips;

  @NonNull
  public final TextView tvPowerTips;

  private ActivitySplashBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout flAd,
      @NonNull ImageView ivBg, @NonNull ImageView ivImageBottom, @NonNull ImageView ivImageTop,
      @NonNull ImageView ivLogo, @NonNull ImageView ivLogoWait,
      @NonNull ConstraintLayout llAjcRoot, @NonNull RelativeLayout rlBottom,
      @NonNull TextView tvAdPowerTips, @NonNull TextView tvPowerTips) {
    this.rootView = rootView;
    this.flAd = flAd;
    this.ivBg = ivBg;
    this.ivImageBottom = ivImageBottom;
    this.ivImageTop = ivImageTop;
    this.ivLogo = ivLogo;
    this.ivLogoWait = ivLogoWait;
    this.llAjcRoot = llAjcRoot;
    this.rlBottom = rlBottom;
    this.tvAdPowerTips = tvAdPowerTips;
    this.tvPowerTips = tvPowerTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets the inflater give the root layout params
    // that suit the parent, while addView below does the attaching; with attachToParent true the
    // parent must not be null.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    int id;
    // Worked case: if iv_logo and tv_power_tips are both absent, the break at the iv_logo check
    // leaves id equal to R.id.iv_logo, so only that name is reported and the tv_power_tips lookup
    // never runs.
    missingId: {
      id = R.id.fl_ad;
      FrameLayout flAd = ViewBindings.findChildViewById(rootView, id);
      if (flAd == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_image_bottom;
      ImageView ivImageBottom = ViewBindings.findChildViewById(rootView, id);
      if (ivImageBottom == null) {
        break missingId;
      }

      id = R.id.iv_image_top;
      ImageView ivImageTop = ViewBindings.findChildViewById(rootView, id);
      if (ivImageTop == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.iv_logo_wait;
      ImageView ivLogoWait = ViewBindings.findChildViewById(rootView, id);
      if (ivLogoWait == null) {
        break missingId;
      }

      id = R.id.ll_ajc_root;
      ConstraintLayout llAjcRoot = ViewBindings.findChildViewById(rootView, id);
      if (llAjcRoot == null) {
        break missingId;
      }

      id = R.id.rl_bottom;
      RelativeLayout rlBottom = ViewBindings.findChildViewById(rootView, id);
      if (rlBottom == null) {
        break missingId;
      }

      id = R.id.tv_ad_power_tips;
      TextView tvAdPowerTips = ViewBindings.findChildViewById(rootView, id);
      if (tvAdPowerTips == null) {
        break missingId;
      }

      id = R.id.tv_power_tips;
      TextView tvPowerTips = ViewBindings.findChildViewById(rootView, id);
      if (tvPowerTips == null) {
        break missingId;
      }

      // The cast assumes the root is a ConstraintLayout; any other root type throws
      // ClassCastException here even when all ten children were found.
      return new ActivitySplashBinding((ConstraintLayout) rootView, flAd, ivBg, ivImageBottom,
          ivImageTop, ivLogo, ivLogoWait, llAjcRoot, rlBottom, tvAdPowerTips, tvPowerTips);
    }
    // The resource name, for example "net.jalvinex.wansviewplus:id/iv_logo", goes into the report
    // in place of the number.
    String missingId = rootView.getResources().getResourceName(id);
    // The message joins the fixed prefix with the resource name; after reporting, the method ends
    // at the final return.
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
