/*
 * Exposes the add-device screen's button, LinearLayout, RelativeLayout, RecyclerView and TextView
 * as final fields of one immutable object. Both inflate overloads build the tree from
 * R.layout.activity_cloud_add_device and forward it to bind. bind resolves each child by id in
 * declaration order and calls the private constructor only once all are found, so an instance it
 * returns holds no null field.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

import unnamed.MissingViewReporter;

/**
 * Binding for the cloud add-device layout. All five child views must exist, or bind throws
 * NullPointerException instead of returning an instance.
 */
public final class ActivityCloudAddDeviceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton btnAdd;

  @NonNull
  public final LinearLayout llDeviceNone;

  @NonNull
  public final RelativeLayout rlButton;

  @NonNull
  public final RecyclerView rvDeviceList;

  @NonNull
  public final TextView tvNoAddTips;

  private ActivityCloudAddDeviceBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton btnAdd, @NonNull LinearLayout llDeviceNone,
      @NonNull RelativeLayout rlButton, @NonNull RecyclerView rvDeviceList,
      @NonNull TextView tvNoAddTips) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.llDeviceNone = llDeviceNone;
    this.rlButton = rlButton;
    this.rvDeviceList = rvDeviceList;
    this.tvNoAddTips = tvNoAddTips;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ActivityCloudAddDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityCloudAddDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate's return value the layout root, which bind needs; passing true
    // would return parent instead.
    View root = inflater.inflate(R.layout.activity_cloud_add_device, parent, false);
    // attachToParent requires a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * bind works on any inflated view whose subtree holds these ids, not only one from inflate. Each
   * lookup overwrites id first, so a break leaves id naming the failed lookup.
   */
  public static ActivityCloudAddDeviceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Example: a layout with btn_add and ll_device_none but no rl_button leaves id at
      // R.id.rl_button. rv_device_list and tv_no_add_tips are then never looked up.
      id = R.id.btn_add;
      AppCompatButton btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.ll_device_none;
      LinearLayout llDeviceNone = ViewBindings.findChildViewById(rootView, id);
      if (llDeviceNone == null) {
        break missingId;
      }

      id = R.id.rl_button;
      RelativeLayout rlButton = ViewBindings.findChildViewById(rootView, id);
      if (rlButton == null) {
        break missingId;
      }

      id = R.id.rv_device_list;
      RecyclerView rvDeviceList = ViewBindings.findChildViewById(rootView, id);
      if (rvDeviceList == null) {
        break missingId;
      }

      id = R.id.tv_no_add_tips;
      TextView tvNoAddTips = ViewBindings.findChildViewById(rootView, id);
      if (tvNoAddTips == null) {
        break missingId;
      }

      return new ActivityCloudAddDeviceBinding((RelativeLayout) rootView, btnAdd, llDeviceNone,
          rlButton, rvDeviceList, tvNoAddTips);
    }
    // Reached when a required child view is missing; id holds the missing one.
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    // Reached only if the report call returns normally; both inflate overloads then return null
    // too.
    return null;
  }
}
