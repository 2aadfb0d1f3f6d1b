/*
 * Wraps the item_g_device_list layout in a typed holder of five child views under a CardView root.
 * These are a select button, an icon and three text views. inflate builds the view tree and passes
 * it to bind. bind looks up each id in a fixed order and builds the holder only when all five are
 * found. On the first miss it reports that id's resource name through MissingViewReporter.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

import unnamed.MissingViewReporter;

public final class ItemGDeviceListBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatButton btnSelect;

  @NonNull
  public final ImageView ivDeviceIcon;

  @NonNull
  public final TextView tvDeviceId;

  @NonNull
  public final TextView tvDeviceNum;

  @NonNull
  public final TextView tvTittle;

  private ItemGDeviceListBinding(@NonNull CardView rootView, @NonNull AppCompatButton btnSelect,
      @NonNull ImageView ivDeviceIcon, @NonNull TextView tvDeviceId,
      @NonNull TextView tvDeviceNum, @NonNull TextView tvTittle) {
    this.rootView = rootView;
    this.btnSelect = btnSelect;
    this.ivDeviceIcon = ivDeviceIcon;
    this.tvDeviceId = tvDeviceId;
    this.tvDeviceNum = tvDeviceNum;
    this.tvTittle = tvTittle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  public static ItemGDeviceListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached.
    return inflate(inflater, null, false);
  }

  public static ItemGDeviceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so a parent only sets the layout params. Attaching happens by
    // hand below, where parent must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.item_g_device_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemGDeviceListBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so after a break it holds the failed id. For example, if
    // btn_select, iv_device_icon and tv_device_id are found but tv_device_num is not, the message
    // names tv_device_num, and tv_tittle is never searched.
    missingId: {
      id = R.id.btn_select;
      // The typed local means a view with this id of another class fails with ClassCastException
      // instead of being reported.
      AppCompatButton btnSelect = ViewBindings.findChildViewById(rootView, id);
      if (btnSelect == null) {
        break missingId;
      }

      id = R.id.iv_device_icon;
      ImageView ivDeviceIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceIcon == null) {
        break missingId;
      }

      id = R.id.tv_device_id;
      TextView tvDeviceId = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceId == null) {
        break missingId;
      }

      id = R.id.tv_device_num;
      TextView tvDeviceNum = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceNum == null) {
        break missingId;
      }

      id = R.id.tv_tittle;
      TextView tvTittle = ViewBindings.findChildViewById(rootView, id);
      if (tvTittle == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root is a CardView.
      return new ItemGDeviceListBinding((CardView) rootView, btnSelect, ivDeviceIcon, tvDeviceId,
          tvDeviceNum, tvTittle);
    }
    // Reached only through a break. The report throws NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
