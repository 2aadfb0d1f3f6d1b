/*
 * Wraps an inflated item_cloud_device layout, whose root is a RelativeLayout, and keeps final
 * references to its button, two images and four text views. inflate builds the view and hands it
 * to bind. bind finds each child by id and constructs the instance only if all seven are present;
 * otherwise it reports the first missing id through MissingViewReporter.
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
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

import unnamed.MissingViewReporter;

public final class ItemCloudDeviceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * bind's generic lookup casts to this declared type, so a view of an unrelated class under
   * btn_add would fail there with ClassCastException.
   */
  @NonNull
  public final AppCompatButton btnAdd;

  @NonNull
  public final ImageView ivDevice;

  @NonNull
  public final ImageView ivSelected;

  @NonNull
  public final TextView tvDeviceId;

  @NonNull
  public final TextView tvHasAdded;

  @NonNull
  public final TextView tvMode;

  @NonNull
  public final TextView tvName;

  private ItemCloudDeviceBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatButton btnAdd,
      @NonNull ImageView ivDevice, @NonNull ImageView ivSelected, @NonNull TextView tvDeviceId,
      @NonNull TextView tvHasAdded, @NonNull TextView tvMode, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.ivDevice = ivDevice;
    this.ivSelected = ivSelected;
    this.tvDeviceId = tvDeviceId;
    this.tvHasAdded = tvHasAdded;
    this.tvMode = tvMode;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCloudDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCloudDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here the parent only shapes the root's layout parameters and is never attached at this step;
    // addView below attaches it when attachToParent is true.
    View root = inflater.inflate(R.layout.item_cloud_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run from btn_add through tv_name. The first absent one ends the search, and later
   * children are not checked.
   */
  @NonNull
  public static ItemCloudDeviceBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be named in the report below.
    int id;
    missingId: {
      id = R.id.btn_add;
      AppCompatButton btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.iv_device;
      ImageView ivDevice = ViewBindings.findChildViewById(rootView, id);
      if (ivDevice == null) {
        break missingId;
      }

      id = R.id.iv_selected;
      ImageView ivSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivSelected == null) {
        break missingId;
      }

      // This layout uses the id tv_deviceId, unlike tv_device_id in the purchase-history item, so
      // renaming either id in XML means changing only the matching lookup.
      id = R.id.tv_deviceId;
      TextView tvDeviceId = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceId == null) {
        break missingId;
      }

      id = R.id.tv_has_added;
      TextView tvHasAdded = ViewBindings.findChildViewById(rootView, id);
      if (tvHasAdded == null) {
        break missingId;
      }

      id = R.id.tv_mode;
      TextView tvMode = ViewBindings.findChildViewById(rootView, id);
      if (tvMode == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new ItemCloudDeviceBinding((RelativeLayout) rootView, btnAdd, ivDevice, ivSelected,
          tvDeviceId, tvHasAdded, tvMode, tvName);
    }
    // Converts the failing id into its resource name so the report names the view; for example, an
    // absent iv_selected gives a message ending in id/iv_selected.
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    // Only the missing-view path reaches this return, after report has been given the message.
    return null;
  }
}
