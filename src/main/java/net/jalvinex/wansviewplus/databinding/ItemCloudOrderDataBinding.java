/*
 * Wraps the item_cloud_order_data layout, a RelativeLayout root holding a FrameLayout, two images
 * and two text views, and exposes them as final fields. Callers obtain an instance through either
 * inflate overload or by passing an existing view to bind. bind checks the five children in
 * declaration order and builds the binding only if every one is found; otherwise it sends the name
 * of the first missing id to MissingViewReporter.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

import unnamed.MissingViewReporter;

public final class ItemCloudOrderDataBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * fl_device and iv_device are also used as ids by other item layouts. R.id values are shared by
   * name across the app, but bind searches only under this rootView, so views from another layout
   * are not picked up.
   */
  @NonNull
  public final FrameLayout flDevice;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivDevice;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvDeviceState;

  private ItemCloudOrderDataBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout flDevice,
      @NonNull ImageView ivArrow, @NonNull ImageView ivDevice, @NonNull TextView tvDeviceName,
      @NonNull TextView tvDeviceState) {
    this.rootView = rootView;
    this.flDevice = flDevice;
    this.ivArrow = ivArrow;
    this.ivDevice = ivDevice;
    this.tvDeviceName = tvDeviceName;
    this.tvDeviceState = tvDeviceState;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCloudOrderDataBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller gets a detached root with no
    // container-specific layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCloudOrderDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_cloud_order_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCloudOrderDataBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be named in the report below.
    int id;
    // Example: if fl_device and iv_arrow exist but iv_device does not, control leaves the block
    // with id equal to R.id.iv_device, and the two text views are never looked up.
    missingId: {
      id = R.id.fl_device;
      FrameLayout flDevice = ViewBindings.findChildViewById(rootView, id);
      if (flDevice == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_device;
      ImageView ivDevice = ViewBindings.findChildViewById(rootView, id);
      if (ivDevice == null) {
        break missingId;
      }

      id = R.id.tv_device_name;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.tv_device_state;
      TextView tvDeviceState = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceState == null) {
        break missingId;
      }

      // The RelativeLayout cast matches this binding's root type. A view whose root has another
      // class would throw ClassCastException here.
      return new ItemCloudOrderDataBinding((RelativeLayout) rootView, flDevice, ivArrow, ivDevice,
          tvDeviceName, tvDeviceState);
    }
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
