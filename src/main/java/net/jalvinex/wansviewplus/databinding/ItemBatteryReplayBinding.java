/*
 * Binds an inflated item_battery_replay layout to its LinearLayout root, two TextViews and three
 * ImageViews, plus itemReplayRoot. Both inflate overloads build the tree and hand it to bind. bind
 * checks each child by ID before calling the private constructor.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

import unnamed.MissingViewReporter;

public final class ItemBatteryReplayBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView itemDate;

  public final ImageView itemImage;

  public final ImageView itemPlayStatus;

  /**
   * Refers to the same object as rootView, not to a child found by ID.
   */
  public final LinearLayout itemReplayRoot;

  public final ImageView itemSelect;

  public final TextView itemTime;

  private ItemBatteryReplayBinding(LinearLayout rootView, TextView itemDate,
      ImageView itemImage, ImageView itemPlayStatus,
      LinearLayout itemReplayRoot, ImageView itemSelect,
      TextView itemTime) {
    this.rootView = rootView;
    this.itemDate = itemDate;
    this.itemImage = itemImage;
    this.itemPlayStatus = itemPlayStatus;
    this.itemReplayRoot = itemReplayRoot;
    this.itemSelect = itemSelect;
    this.itemTime = itemTime;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemBatteryReplayBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemBatteryReplayBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attachment is left to addView below so the returned root is the item view, not parent;
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_battery_replay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemBatteryReplayBinding bind(View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.item_date;
      TextView itemDate = ViewBindings.findChildViewById(rootView, id);
      if (itemDate == null) {
        break missingId;
      }

      id = R.id.item_image;
      ImageView itemImage = ViewBindings.findChildViewById(rootView, id);
      if (itemImage == null) {
        break missingId;
      }

      id = R.id.item_play_status;
      ImageView itemPlayStatus = ViewBindings.findChildViewById(rootView, id);
      if (itemPlayStatus == null) {
        break missingId;
      }

      // The root itself serves as itemReplayRoot, so this step makes no lookup and leaves id
      // unchanged. It cannot break out of the block, but the cast throws ClassCastException if the
      // root is not a LinearLayout.
      LinearLayout itemReplayRoot = (LinearLayout) rootView;

      id = R.id.item_select;
      ImageView itemSelect = ViewBindings.findChildViewById(rootView, id);
      if (itemSelect == null) {
        break missingId;
      }

      id = R.id.item_time;
      TextView itemTime = ViewBindings.findChildViewById(rootView, id);
      if (itemTime == null) {
        break missingId;
      }

      return new ItemBatteryReplayBinding((LinearLayout) rootView, itemDate, itemImage,
          itemPlayStatus, itemReplayRoot, itemSelect, itemTime);
    }
    // id still holds the last ID tried. For example, it is R.id.item_select when the three earlier
    // lookups succeeded, and getResourceName turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    // The report throws NullPointerException naming it.
    return null;
  }
}
