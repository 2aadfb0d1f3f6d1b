/*
 * Wraps the item_free_cloud layout in a typed holder of seven child views under a ConstraintLayout
 * root. These are two guidelines, two images and three text views. inflate builds the view tree
 * and passes it to bind. bind searches for each id in a fixed order and stops at the first miss.
 * It then builds the holder only when every lookup succeeded, or otherwise reports the missing
 * id's resource name.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

import unnamed.MissingViewReporter;

public final class ItemFreeCloudBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final Guideline guidelineRight;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivCloudAd;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvFreeExpiry;

  @NonNull
  public final TextView tvFreeTips;

  private ItemFreeCloudBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guidelineLeft, @NonNull Guideline guidelineRight,
      @NonNull ImageView ivClose, @NonNull ImageView ivCloudAd, @NonNull TextView tvConfirm,
      @NonNull TextView tvFreeExpiry, @NonNull TextView tvFreeTips) {
    this.rootView = rootView;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.ivClose = ivClose;
    this.ivCloudAd = ivCloudAd;
    this.tvConfirm = tvConfirm;
    this.tvFreeExpiry = tvFreeExpiry;
    this.tvFreeTips = tvFreeTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root takes no layout params from one and is left detached.
   */
  public static ItemFreeCloudBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemFreeCloudBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attachToRoot false, so a non-null parent supplies layout params only.
    // The manual addView below does the attaching, and it calls parent directly, so attaching
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_free_cloud, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemFreeCloudBinding bind(@NonNull View rootView) {
    int id;
    // Guidelines count as required views like any other, so a layout without guideline_left fails
    // at the first lookup even if every visible view is present. id tracks the current lookup. If
    // the first six are found and tv_free_tips is not, the message names tv_free_tips.
    missingId: {
      id = R.id.guideline_left;
      // The result goes into a typed local, so a view with this id but of another class fails with
      // ClassCastException rather than a report.
      Guideline guidelineLeft = ViewBindings.findChildViewById(rootView, id);
      if (guidelineLeft == null) {
        break missingId;
      }

      id = R.id.guideline_right;
      Guideline guidelineRight = ViewBindings.findChildViewById(rootView, id);
      if (guidelineRight == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_cloud_ad;
      ImageView ivCloudAd = ViewBindings.findChildViewById(rootView, id);
      if (ivCloudAd == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_free_expiry;
      TextView tvFreeExpiry = ViewBindings.findChildViewById(rootView, id);
      if (tvFreeExpiry == null) {
        break missingId;
      }

      id = R.id.tv_free_tips;
      TextView tvFreeTips = ViewBindings.findChildViewById(rootView, id);
      if (tvFreeTips == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root is a ConstraintLayout.
      return new ItemFreeCloudBinding((ConstraintLayout) rootView, guidelineLeft, guidelineRight,
          ivClose, ivCloudAd, tvConfirm, tvFreeExpiry, tvFreeTips);
    }
    // Turns the failing id into its resource name for the report. The report throws
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    // null comes back only when the report returns normally.
    return null;
  }
}
