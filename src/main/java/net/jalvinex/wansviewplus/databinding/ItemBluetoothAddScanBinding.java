/*
 * Binds an inflated item_bluetooth_add_scan layout to its CardView root, one AppCompatButton, one
 * ImageView and three TextViews. It has the same field names and lookup order as
 * ItemBluetoothScanBinding and differs only in the layout resource it inflates. inflate creates
 * the tree, and bind checks every child before the private constructor runs, so no child field of
 * an instance is null.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

import unnamed.MissingViewReporter;

public final class ItemBluetoothAddScanBinding implements ViewBinding {
  private final CardView rootView;

  public final AppCompatButton btnPair;

  public final ImageView ivDeviceModel;

  public final TextView tvDeviceId;

  public final TextView tvDeviceName;

  public final TextView tvDeviceProdName;

  /**
   * Only bind calls this, after each of the five lookups has returned a view.
   */
  private ItemBluetoothAddScanBinding(CardView rootView, AppCompatButton btnPair,
      ImageView ivDeviceModel, TextView tvDeviceId,
      TextView tvDeviceName, TextView tvDeviceProdName) {
    this.rootView = rootView;
    this.btnPair = btnPair;
    this.ivDeviceModel = ivDeviceModel;
    this.tvDeviceId = tvDeviceId;
    this.tvDeviceName = tvDeviceName;
    this.tvDeviceProdName = tvDeviceProdName;
  }

  @Override
  public CardView getRoot() {
    return rootView;
  }

  public static ItemBluetoothAddScanBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemBluetoothAddScanBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout parameters for that
    // parent while still returning the card itself; parent must be non-null if attachToParent is
    // true.
    View root = inflater.inflate(R.layout.item_bluetooth_add_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemBluetoothAddScanBinding bind(View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.btn_pair;
      AppCompatButton btnPair = ViewBindings.findChildViewById(rootView, id);
      if (btnPair == null) {
        break missingId;
      }

      id = R.id.iv_device_model;
      ImageView ivDeviceModel = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceModel == null) {
        break missingId;
      }

      id = R.id.tv_device_id;
      TextView tvDeviceId = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceId == null) {
        break missingId;
      }

      id = R.id.tv_device_name;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.tv_device_prodName;
      TextView tvDeviceProdName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceProdName == null) {
        break missingId;
      }

      // The cast requires the layout root to be a CardView; any other root type throws
      // ClassCastException here, after all five lookups have passed.
      return new ItemBluetoothAddScanBinding((CardView) rootView, btnPair, ivDeviceModel, tvDeviceId,
          tvDeviceName, tvDeviceProdName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    // Not reached: the report call throws NullPointerException.
    return null;
  }
}
