/*
 * Turns the item_alert_ai_type layout into an object holding its root LinearLayout, two
 * CheckBoxes, an image and a title text. inflate builds the view tree, adds it to the parent only
 * if asked, and delegates to bind. bind looks up the four children by ID in the order cb_1, cb_2,
 * iv_item_image, tv_item_title. The first one not found has its resource name sent to
 * MissingViewReporter.report and makes bind return null.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

import unnamed.MissingViewReporter;

public final class ItemAlertAiTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * cb1 and cb2 come from the IDs cb_1 and cb_2 and must be CheckBox views in the layout. The
   * image and title fields share their IDs with the bird-type item layout.
   */
  @NonNull
  public final CheckBox cb1;

  @NonNull
  public final CheckBox cb2;

  @NonNull
  public final ImageView ivItemImage;

  @NonNull
  public final TextView tvItemTitle;

  private ItemAlertAiTypeBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cb1,
      @NonNull CheckBox cb2, @NonNull ImageView ivItemImage, @NonNull TextView tvItemTitle) {
    this.rootView = rootView;
    this.cb1 = cb1;
    this.cb2 = cb2;
    this.ivItemImage = ivItemImage;
    this.tvItemTitle = tvItemTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAlertAiTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAlertAiTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return this layout's top view, not the
    // parent. Attaching happens explicitly on the following lines.
    View root = inflater.inflate(R.layout.item_alert_ai_type, parent, false);
    if (attachToParent) {
      // Runs only for attachToParent true, which needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAlertAiTypeBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its ID.
    int id;
    missingId: {
      // Setting id before each lookup keeps the failing ID available after a break. For example,
      // if cb_2 is missing, cb_1 is found, the report names cb_2, and the image and title are
      // never searched.
      id = R.id.cb_1;
      CheckBox cb1 = ViewBindings.findChildViewById(rootView, id);
      if (cb1 == null) {
        break missingId;
      }

      id = R.id.cb_2;
      CheckBox cb2 = ViewBindings.findChildViewById(rootView, id);
      if (cb2 == null) {
        break missingId;
      }

      id = R.id.iv_item_image;
      ImageView ivItemImage = ViewBindings.findChildViewById(rootView, id);
      if (ivItemImage == null) {
        break missingId;
      }

      id = R.id.tv_item_title;
      TextView tvItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvItemTitle == null) {
        break missingId;
      }

      // Only reached when all four views were found. The root must be a LinearLayout for this cast
      // to succeed.
      return new ItemAlertAiTypeBinding((LinearLayout) rootView, cb1, cb2, ivItemImage,
          tvItemTitle);
    }
    // getResourceName produces the package:id/entry form of the failing ID, and that name is
    // appended to the report message.
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
