/*
 * Binds the item_add_device_item layout, a ConstraintLayout root, to typed fields for a
 * FrameLayout, two ImageViews and two TextViews. inflate creates the tree and delegates to bind.
 * bind searches the children by id in a fixed order and builds the binding only when all five are
 * found. constraintLayout is the root itself, obtained by cast, so it always equals getRoot. A
 * missing child makes bind report that id's resource name and return null, and inflate passes that
 * null on.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

import unnamed.MissingViewReporter;

public final class ItemAddDeviceItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Although named card, the view under R.id.card must be a FrameLayout here, or the typed lookup
   * fails with ClassCastException.
   */
  @NonNull
  public final FrameLayout card;

  /**
   * Same object as rootView; bind casts the root into it rather than looking it up.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ImageView ivDeviceModel;

  @NonNull
  public final ImageView ivNew;

  @NonNull
  public final TextView tvDeviceBrand;

  @NonNull
  public final TextView tvDeviceProd;

  private ItemAddDeviceItemBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout card,
      @NonNull ConstraintLayout constraintLayout, @NonNull ImageView ivDeviceModel,
      @NonNull ImageView ivNew, @NonNull TextView tvDeviceBrand, @NonNull TextView tvDeviceProd) {
    this.rootView = rootView;
    this.card = card;
    this.constraintLayout = constraintLayout;
    this.ivDeviceModel = ivDeviceModel;
    this.ivNew = ivNew;
    this.tvDeviceBrand = tvDeviceBrand;
    this.tvDeviceProd = tvDeviceProd;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @Nullable
  public static ItemAddDeviceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets attachToRoot false; attaching happens afterwards with addView only when
   * attachToParent is true, so parent may be null only when the flag is false.
   */
  @Nullable
  public static ItemAddDeviceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_add_device_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Nullable
  public static ItemAddDeviceItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is set before every lookup so that a break leaves it pointing at the missing view; if
      // iv_new is absent, the tv_device_brand and tv_device_prod lookups never run.
      id = R.id.card;
      FrameLayout card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      // Taken from the root, so it needs no null check; a root that is not a ConstraintLayout
      // throws ClassCastException here.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      id = R.id.iv_device_model;
      ImageView ivDeviceModel = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceModel == null) {
        break missingId;
      }

      id = R.id.iv_new;
      ImageView ivNew = ViewBindings.findChildViewById(rootView, id);
      if (ivNew == null) {
        break missingId;
      }

      id = R.id.tv_device_brand;
      TextView tvDeviceBrand = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceBrand == null) {
        break missingId;
      }

      id = R.id.tv_device_prod;
      TextView tvDeviceProd = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceProd == null) {
        break missingId;
      }

      return new ItemAddDeviceItemBinding((ConstraintLayout) rootView, card, constraintLayout,
          ivDeviceModel, ivNew, tvDeviceBrand, tvDeviceProd);
    }
    // Always assigned on this path, because the only way out of the block other than the return is
    // a break.
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
