/*
 * Wraps the item_discovery_device_list layout in a typed holder of four child views plus the root.
 * Both inflate methods build the view tree and pass it to bind. bind looks up each child by id in
 * a fixed order and builds the holder only when every lookup finds a view. The root must be a
 * CardView, because bind casts it. On the first id not found, bind turns that id into its resource
 * name and passes a message to MissingViewReporter instead of building a holder.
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

/**
 * Typed holder for the views of item_discovery_device_list. Every field is non-null once built,
 * because bind throws NullPointerException rather than leave a view unset.
 */
public final class ItemDiscoveryDeviceListBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatButton btnSelect;

  @NonNull
  public final ImageView ivDeviceIcon;

  @NonNull
  public final TextView tvDeviceId;

  @NonNull
  public final TextView tvTittle;

  private ItemDiscoveryDeviceListBinding(@NonNull CardView rootView,
      @NonNull AppCompatButton btnSelect, @NonNull ImageView ivDeviceIcon,
      @NonNull TextView tvDeviceId, @NonNull TextView tvTittle) {
    this.rootView = rootView;
    this.btnSelect = btnSelect;
    this.ivDeviceIcon = ivDeviceIcon;
    this.tvDeviceId = tvDeviceId;
    this.tvTittle = tvTittle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root gets no layout params from a parent.
   */
  public static ItemDiscoveryDeviceListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemDiscoveryDeviceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so a given parent only supplies layout params.
    // Attaching is done by hand below, and that needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.item_discovery_device_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemDiscoveryDeviceListBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last id tried, so after a break it names the first view not found. For
    // example, if btn_select and iv_device_icon are found but tv_device_id is not, the message
    // names tv_device_id, and tv_tittle is never searched.
    missingId: {
      id = R.id.btn_select;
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

      id = R.id.tv_tittle;
      TextView tvTittle = ViewBindings.findChildViewById(rootView, id);
      if (tvTittle == null) {
        break missingId;
      }

      return new ItemDiscoveryDeviceListBinding((CardView) rootView, btnSelect, ivDeviceIcon,
          tvDeviceId, tvTittle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
