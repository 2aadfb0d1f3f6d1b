/*
 * Binds the item_add_wifi_list_name layout, a RelativeLayout root, to typed fields for two
 * ImageViews and a TextView. bind takes the root by cast as itemWifiNameRoot, then finds
 * iv_image_wifi_status, iv_is_password and tv_wifi_name in that order. Only when all three are
 * present does it build the binding; the first one absent is reported by resource name and bind
 * returns null. Both inflate overloads inflate the tree and return bind's result.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

import unnamed.MissingViewReporter;

public final class ItemAddWifiListNameBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds the root view itself, so it is the same object getRoot returns.
   */
  @NonNull
  public final RelativeLayout itemWifiNameRoot;

  @NonNull
  public final ImageView ivImageWifiStatus;

  @NonNull
  public final ImageView ivIsPassword;

  @NonNull
  public final TextView tvWifiName;

  private ItemAddWifiListNameBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout itemWifiNameRoot, @NonNull ImageView ivImageWifiStatus,
      @NonNull ImageView ivIsPassword, @NonNull TextView tvWifiName) {
    this.rootView = rootView;
    this.itemWifiNameRoot = itemWifiNameRoot;
    this.ivImageWifiStatus = ivImageWifiStatus;
    this.ivIsPassword = ivIsPassword;
    this.tvWifiName = tvWifiName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @Nullable
  public static ItemAddWifiListNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false and attaches with addView only when attachToParent is true,
   * so parent must be non-null in that case.
   */
  @Nullable
  public static ItemAddWifiListNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_add_wifi_list_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Nullable
  public static ItemAddWifiListNameBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Assigned before id is first set, which is sound because a cast cannot break out of the
      // block; a non-RelativeLayout root throws ClassCastException here.
      RelativeLayout itemWifiNameRoot = (RelativeLayout) rootView;

      id = R.id.iv_image_wifi_status;
      ImageView ivImageWifiStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivImageWifiStatus == null) {
        break missingId;
      }

      // Searched only after iv_image_wifi_status was found; if both are missing, the report names
      // iv_image_wifi_status.
      id = R.id.iv_is_password;
      ImageView ivIsPassword = ViewBindings.findChildViewById(rootView, id);
      if (ivIsPassword == null) {
        break missingId;
      }

      id = R.id.tv_wifi_name;
      TextView tvWifiName = ViewBindings.findChildViewById(rootView, id);
      if (tvWifiName == null) {
        break missingId;
      }

      return new ItemAddWifiListNameBinding((RelativeLayout) rootView, itemWifiNameRoot,
          ivImageWifiStatus, ivIsPassword, tvWifiName);
    }
    // id holds the constant stored just before the failed lookup, e.g. R.id.tv_wifi_name when only
    // the name TextView is missing.
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
