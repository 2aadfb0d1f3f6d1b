/*
 * Binds the device-discovery layout, giving typed fields for a nested LinearLayout, the
 * SwipeRefreshLayout from the app's customview package, the device RecyclerView and three text
 * views. inflate builds the view tree from the layout resource and passes its root to bind. bind
 * checks the six children in a fixed order and builds the holder only when all are present.
 * Otherwise the first missing child's resource name goes to MissingViewReporter.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.customview.SwipeRefreshLayout;

import unnamed.MissingViewReporter;

public final class ActivityAddDeviceDiscoveryBinding implements ViewBinding {
  /**
   * The root and llNoDevice are both LinearLayouts; the root is the one bind casts and getRoot
   * returns.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llNoDevice;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvDeviceList;

  @NonNull
  public final TextView tvDeviceNum;

  @NonNull
  public final TextView tvWifi;

  @NonNull
  public final TextView tvWifiName;

  /**
   * Private, so instances only come from bind after all six lookups succeed.
   */
  private ActivityAddDeviceDiscoveryBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llNoDevice, @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull RecyclerView rvDeviceList, @NonNull TextView tvDeviceNum, @NonNull TextView tvWifi,
      @NonNull TextView tvWifiName) {
    this.rootView = rootView;
    this.llNoDevice = llNoDevice;
    this.refreshLayout = refreshLayout;
    this.rvDeviceList = rvDeviceList;
    this.tvDeviceNum = tvDeviceNum;
    this.tvWifi = tvWifi;
    this.tvWifiName = tvWifiName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddDeviceDiscoveryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddDeviceDiscoveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView, so root is always the layout's own view. parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_add_device_discovery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddDeviceDiscoveryBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.ll_no_device;
      LinearLayout llNoDevice = ViewBindings.findChildViewById(rootView, id);
      if (llNoDevice == null) {
        break missingId;
      }

      // refresh_layout must resolve to the customview SwipeRefreshLayout. The lookup returns a
      // generic type, so a view of another type fails here with ClassCastException on assignment.
      id = R.id.refresh_layout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_device_list;
      RecyclerView rvDeviceList = ViewBindings.findChildViewById(rootView, id);
      if (rvDeviceList == null) {
        break missingId;
      }

      id = R.id.tv_device_num;
      TextView tvDeviceNum = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceNum == null) {
        break missingId;
      }

      id = R.id.tv_wifi;
      TextView tvWifi = ViewBindings.findChildViewById(rootView, id);
      if (tvWifi == null) {
        break missingId;
      }

      id = R.id.tv_wifi_name;
      TextView tvWifiName = ViewBindings.findChildViewById(rootView, id);
      if (tvWifiName == null) {
        break missingId;
      }

      // Reached only when all six views are found; the root must be a LinearLayout for the cast.
      return new ActivityAddDeviceDiscoveryBinding((LinearLayout) rootView, llNoDevice,
          refreshLayout, rvDeviceList, tvDeviceNum, tvWifi, tvWifiName);
    }
    // Example: if only tv_wifi_name is missing, five lookups pass and this resolves the name of
    // R.id.tv_wifi_name.
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
