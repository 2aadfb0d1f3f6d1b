/*
 * Binds the views of the activity_splash_ad layout to typed final fields, so callers can reach
 * them without repeated lookups. Both inflate overloads end by calling bind, and bind can also
 * take a root that was inflated elsewhere. bind looks up five required child views in a fixed
 * order and builds the binding only when every one is found; otherwise it reports the resource
 * name of the first missing ID. The root must be a ConstraintLayout, because bind casts it without
 * a check.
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

public final class ActivitySplashAdBinding implements ViewBinding {
  /**
   * The root of the bound tree, handed out by getRoot; bind never looks it up, because
   * findChildViewById searches only beneath it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flAd;

  @NonNull
  public final ImageView ivImageBottom;

  @NonNull
  public final ImageView ivImageTop;

  @NonNull
  public final RelativeLayout rlBottom;

  @NonNull
  public final TextView tvAdPowerTips;

  private ActivitySplashAdBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout flAd,
      @NonNull ImageView ivImageBottom, @NonNull ImageView ivImageTop,
      @NonNull RelativeLayout rlBottom, @NonNull TextView tvAdPowerTips) {
    this.rootView = rootView;
    this.flAd = flAd;
    this.ivImageBottom = ivImageBottom;
    this.ivImageTop = ivImageTop;
    this.rlBottom = rlBottom;
    this.tvAdPowerTips = tvAdPowerTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params that suit it, while
    // addView below does the attaching; a null parent is fine unless attachToParent is true, in
    // which case addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_splash_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashAdBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labelled block with id still holding the ID just
    // tried, so the lookup order decides which ID is reported when several are missing.
    missingId: {
      id = R.id.fl_ad;
      FrameLayout flAd = ViewBindings.findChildViewById(rootView, id);
      if (flAd == null) {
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

      // Reached only after all five lookups succeed; a root of any other type than
      // ConstraintLayout throws ClassCastException here.
      return new ActivitySplashAdBinding((ConstraintLayout) rootView, flAd, ivImageBottom,
          ivImageTop, rlBottom, tvAdPowerTips);
    }
    // This yields the readable name, such as "net.jalvinex.wansviewplus:id/fl_ad", rather than the
    // raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
