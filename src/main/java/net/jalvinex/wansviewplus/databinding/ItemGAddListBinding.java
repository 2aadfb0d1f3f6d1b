/*
 * Wraps the item_g_add_list layout in a typed holder whose root is a CardView. The holder exposes
 * that card, an icon and a title. inflate builds the view tree and passes it to bind. bind takes
 * the card from the root itself and looks up only the two children by id. It builds the holder
 * when both are found, and otherwise reports the first missing id's resource name.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

import unnamed.MissingViewReporter;

public final class ItemGAddListBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cardGAdd;

  @NonNull
  public final ImageView ivDeviceIcon;

  @NonNull
  public final TextView tvTittle;

  private ItemGAddListBinding(@NonNull CardView rootView, @NonNull CardView cardGAdd,
      @NonNull ImageView ivDeviceIcon, @NonNull TextView tvTittle) {
    this.rootView = rootView;
    this.cardGAdd = cardGAdd;
    this.ivDeviceIcon = ivDeviceIcon;
    this.tvTittle = tvTittle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  public static ItemGAddListBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  public static ItemGAddListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so a parent only lends its layout params. The addView
    // below attaches by hand and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_g_add_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemGAddListBinding bind(@NonNull View rootView) {
    // cardGAdd is the root itself, not a child, so cardGAdd and getRoot() return the same object.
    // The cast runs before any lookup, so a root that is not a CardView fails with
    // ClassCastException before any search.
    CardView cardGAdd = (CardView) rootView;

    int id;
    // Only the icon and the title are searched. A miss reports that id and throws
    // NullPointerException.
    missingId: {
      id = R.id.iv_device_icon;
      ImageView ivDeviceIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceIcon == null) {
        break missingId;
      }

      id = R.id.tv_tittle;
      TextView tvTittle = ViewBindings.findChildViewById(rootView, id);
      if (tvTittle == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once, through cardGAdd, as the card field.
      return new ItemGAddListBinding((CardView) rootView, cardGAdd, ivDeviceIcon, tvTittle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
