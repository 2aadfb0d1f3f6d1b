/*
 * Binds an inflated item_bluetooth_scan layout to its CardView root and five child views as public
 * final fields. Field for field it matches ItemBluetoothAddScanBinding; only the inflated layout
 * differs. bind may be called on its own with an already inflated tree. It returns an instance
 * only when all five IDs resolve, checked in the order btn_pair, iv_device_model, tv_device_id,
 * tv_device_name, tv_device_prodName.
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

public final class ItemBluetoothScanBinding implements ViewBinding {
  private final CardView rootView;

  public final AppCompatButton btnPair;

  public final ImageView ivDeviceModel;

  public final TextView tvDeviceId;

  public final TextView tvDeviceName;

  public final TextView tvDeviceProdName;

  private ItemBluetoothScanBinding(CardView rootView, AppCompatButton btnPair,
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

  /**
   * With no parent, the root's own layout attributes are not turned into layout parameters, and
   * the card is returned unattached.
   */
  public static ItemBluetoothScanBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemBluetoothScanBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_bluetooth_scan, parent, false);
    // parent must be non-null here; the view is added before bind, so a missing child still leaves
    // it attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemBluetoothScanBinding bind(View rootView) {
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

      return new ItemBluetoothScanBinding((CardView) rootView, btnPair, ivDeviceModel, tvDeviceId,
          tvDeviceName, tvDeviceProdName);
    }
    // If tv_device_id is the first absent child, id is R.id.tv_device_id at this point and the
    // message ends with id/tv_device_id.
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    // The report throws NullPointerException naming the view.
    return null;
  }
}
