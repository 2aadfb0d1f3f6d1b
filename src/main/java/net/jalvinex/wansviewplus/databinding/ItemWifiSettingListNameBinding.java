/*
 * Binds the item_wifi_setting_list_name layout to typed fields, exposing its RelativeLayout root
 * twice: through getRoot and as itemWifiNameRoot. inflate builds the tree and hands it to bind,
 * which requires three descendants and builds the binding only when all of them exist.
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

public final class ItemWifiSettingListNameBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView, set from a cast of the root rather than from a lookup.
   */
  @NonNull
  public final RelativeLayout itemWifiNameRoot;

  @NonNull
  public final ImageView ivImageWifiStatus;

  @NonNull
  public final ImageView ivIsPassword;

  @NonNull
  public final TextView tvWifiName;

  private ItemWifiSettingListNameBinding(@NonNull RelativeLayout rootView,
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

  @NonNull
  public static ItemWifiSettingListNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWifiSettingListNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false keeps the returned view the item root; parent, if given, supplies LayoutParams,
    // and attachToParent true needs it non-null for addView.
    View root = inflater.inflate(R.layout.item_wifi_setting_list_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Only the three descendants are looked up, with id set before each, so a break leaves id at the
   * first missing one; e.g. if iv_is_password is absent, id is R.id.iv_is_password and
   * tv_wifi_name is skipped.
   */
  @NonNull
  public static ItemWifiSettingListNameBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root view itself is the item_wifi_name_root layout.
      RelativeLayout itemWifiNameRoot = (RelativeLayout) rootView;

      // findChildViewById searches only below rootView, which is why the root is taken by cast
      // instead of by ID.
      id = R.id.iv_image_wifi_status;
      ImageView ivImageWifiStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivImageWifiStatus == null) {
        break missingId;
      }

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

      // Both root arguments are the same view; a root that is not a RelativeLayout has already
      // thrown ClassCastException at the earlier cast.
      return new ItemWifiSettingListNameBinding((RelativeLayout) rootView, itemWifiNameRoot,
          ivImageWifiStatus, ivIsPassword, tvWifiName);
    }
    // The resource name of the first missing ID is reported and NullPointerException is thrown.
    String missingId = rootView.getResources().getResourceName(id);
    // The reported name has the package:type/entry form.
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
