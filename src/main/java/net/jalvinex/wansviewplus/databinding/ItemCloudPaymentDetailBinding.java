/*
 * Binds the item_cloud_payment_detail layout, a RelativeLayout root with two TextViews, tvTime and
 * tvValue. inflate builds the tree and calls bind. bind finds the two views by id in that order;
 * it reports the first missing one and returns null, or else wraps both views and the root in a
 * new instance.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

import unnamed.MissingViewReporter;

/**
 * Holds the two TextViews of one inflated row. getRoot returns the root typed as RelativeLayout.
 */
public final class ItemCloudPaymentDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvValue;

  private ItemCloudPaymentDetailBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvTime,
      @NonNull TextView tvValue) {
    this.rootView = rootView;
    this.tvTime = tvTime;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCloudPaymentDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCloudPaymentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params. Attaching happens through addView when
    // asked, and then parent must be non-null.
    View root = inflater.inflate(R.layout.item_cloud_payment_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCloudPaymentDetailBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing, keeping its id for the report.
    int id;
    // A failed lookup breaks out of this block with id holding the id that was not found. If
    // tv_time is missing, tv_value is never looked up.
    missingId: {
      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_value;
      TextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a root that is not a RelativeLayout throws
      // ClassCastException here.
      return new ItemCloudPaymentDetailBinding((RelativeLayout) rootView, tvTime, tvValue);
    }
    // The report carries the package:type/entry resource name of the missing id. After it, the
    // method returns null to its callers.
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
