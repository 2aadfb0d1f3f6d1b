/*
 * Binds an inflated item_cloud_ad layout to its ConstraintLayout root and two ImageViews, ivClose
 * and ivCloudAd. inflate creates the tree, and bind returns an instance only when both children
 * are found.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

import unnamed.MissingViewReporter;

public final class ItemCloudAdBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageView ivClose;

  public final ImageView ivCloudAd;

  private ItemCloudAdBinding(ConstraintLayout rootView, ImageView ivClose,
      ImageView ivCloudAd) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivCloudAd = ivCloudAd;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ItemCloudAdBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemCloudAdBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the item itself is returned; addView attaches it when asked, and
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.item_cloud_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemCloudAdBinding bind(View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    // iv_close is checked first, so when both children are absent the message names iv_close and
    // iv_cloud_ad is never looked up.
    missingId: {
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

      // The cast assumes a ConstraintLayout root; any other root type throws ClassCastException.
      return new ItemCloudAdBinding((ConstraintLayout) rootView, ivClose, ivCloudAd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    // The report throws NullPointerException when a child is missing.
    return null;
  }
}
