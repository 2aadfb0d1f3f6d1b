/*
 * Gives typed access to the views of the dialog_share_cloud_coupon layout, so callers avoid
 * repeated ID lookups. A caller either uses inflate, which builds the layout, attaches it if asked
 * and then delegates to bind, or calls bind directly on a view tree it already has. bind looks up
 * ten child views by ID in a fixed order and constructs the object only once every one is found.
 * If one is absent, its ID is turned into a resource name and reported. The layout's root must be
 * a LinearLayout, because bind casts it before handing it to the private constructor.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

import unnamed.MissingViewReporter;

/**
 * The constructor is private and bind is its only caller, so every public field refers to a view
 * found under the same root as rootView.
 */
public final class DialogShareCloudCouponBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvCouponDesc1;

  @NonNull
  public final TextView tvCouponDesc2;

  @NonNull
  public final TextView tvCouponDialogTitle;

  @NonNull
  public final TextView tvCouponGet1;

  @NonNull
  public final TextView tvCouponGet2;

  @NonNull
  public final TextView tvCouponOffer1;

  @NonNull
  public final TextView tvCouponOffer2;

  @NonNull
  public final TextView tvCouponValidity1;

  @NonNull
  public final TextView tvCouponValidity2;

  /**
   * Stores the references bind found without checking them again; each argument must already be
   * non-null and come from the tree under rootView.
   */
  private DialogShareCloudCouponBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
      @NonNull TextView tvCouponDesc1, @NonNull TextView tvCouponDesc2,
      @NonNull TextView tvCouponDialogTitle, @NonNull TextView tvCouponGet1,
      @NonNull TextView tvCouponGet2, @NonNull TextView tvCouponOffer1,
      @NonNull TextView tvCouponOffer2, @NonNull TextView tvCouponValidity1,
      @NonNull TextView tvCouponValidity2) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tvCouponDesc1 = tvCouponDesc1;
    this.tvCouponDesc2 = tvCouponDesc2;
    this.tvCouponDialogTitle = tvCouponDialogTitle;
    this.tvCouponGet1 = tvCouponGet1;
    this.tvCouponGet2 = tvCouponGet2;
    this.tvCouponOffer1 = tvCouponOffer1;
    this.tvCouponOffer2 = tvCouponOffer2;
    this.tvCouponValidity1 = tvCouponValidity1;
    this.tvCouponValidity2 = tvCouponValidity2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShareCloudCouponBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the inflated root gets no layout params from a parent and
    // is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShareCloudCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Passing
    // false keeps the inflater from adding the view itself, so the view is attached at most once,
    // in the branch below.
    View root = inflater.inflate(R.layout.dialog_share_cloud_coupon, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // Whatever bind returns, including the outcome when a view is missing, is passed straight back
    // to the caller.
    return bind(root);
  }

  @NonNull
  public static DialogShareCloudCouponBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      // IDs are tried in this order. If both iv_close and tv_coupon_get_2 were absent, only
      // iv_close would be named, because the block is left at the first null.
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_coupon_desc_1;
      TextView tvCouponDesc1 = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponDesc1 == null) {
        break missingId;
      }

      id = R.id.tv_coupon_desc_2;
      TextView tvCouponDesc2 = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponDesc2 == null) {
        break missingId;
      }

      id = R.id.tv_coupon_dialog_title;
      TextView tvCouponDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponDialogTitle == null) {
        break missingId;
      }

      id = R.id.tv_coupon_get_1;
      TextView tvCouponGet1 = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponGet1 == null) {
        break missingId;
      }

      id = R.id.tv_coupon_get_2;
      TextView tvCouponGet2 = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponGet2 == null) {
        break missingId;
      }

      id = R.id.tv_coupon_offer_1;
      TextView tvCouponOffer1 = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponOffer1 == null) {
        break missingId;
      }

      id = R.id.tv_coupon_offer_2;
      TextView tvCouponOffer2 = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponOffer2 == null) {
        break missingId;
      }

      id = R.id.tv_coupon_validity_1;
      TextView tvCouponValidity1 = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponValidity1 == null) {
        break missingId;
      }

      id = R.id.tv_coupon_validity_2;
      TextView tvCouponValidity2 = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponValidity2 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root view is not a LinearLayout.
      return new DialogShareCloudCouponBinding((LinearLayout) rootView, ivClose, tvCouponDesc1,
          tvCouponDesc2, tvCouponDialogTitle, tvCouponGet1, tvCouponGet2, tvCouponOffer1,
          tvCouponOffer2, tvCouponValidity1, tvCouponValidity2);
    }
    // getResourceName returns the full name, for example
    // net.jalvinex.wansviewplus:id/tv_coupon_desc_2, so the message identifies which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    // Reached only after MissingViewReporter.report returns. No binding object is built for this
    // root.
    return null;
  }
}
