/*
 * Turns the item_alert_ai_bird_type layout into an object holding its root LinearLayout, an image
 * and a title text. inflate builds the tree, optionally attaches it to the parent, and hands the
 * root to bind. bind looks up the two children by ID, image first. The first missing one is named
 * through MissingViewReporter.report and causes a null result.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

import unnamed.MissingViewReporter;

public final class ItemAlertAiBirdTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivItemImage;

  @NonNull
  public final TextView tvItemTitle;

  private ItemAlertAiBirdTypeBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivItemImage, @NonNull TextView tvItemTitle) {
    this.rootView = rootView;
    this.ivItemImage = ivItemImage;
    this.tvItemTitle = tvItemTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAlertAiBirdTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAlertAiBirdTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the layout's top view. A given parent only
    // contributes layout params until it is added explicitly.
    View root = inflater.inflate(R.layout.item_alert_ai_bird_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAlertAiBirdTypeBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its ID.
    int id;
    missingId: {
      // id is assigned before the lookup so it still names the failing view after a break. If only
      // tv_item_title is absent, ivItemImage is found first and the report then names
      // tv_item_title.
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

      // Reached only when both lookups returned views. The cast requires the layout's top element
      // to be a LinearLayout.
      return new ItemAlertAiBirdTypeBinding((LinearLayout) rootView, ivItemImage, tvItemTitle);
    }
    // Converts the numeric ID into its package:id/entry resource name for the message passed to
    // MissingViewReporter.report.
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
