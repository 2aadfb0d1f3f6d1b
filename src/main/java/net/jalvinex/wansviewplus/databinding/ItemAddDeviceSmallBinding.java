/*
 * Binds the item_add_device_small layout, a ConstraintLayout root, to typed fields for a
 * FrameLayout, an ImageView and two TextViews. inflate creates the tree and passes it to bind.
 * bind checks card, then iv_model, tv_tips and tv_title, and constructs the binding only when all
 * four are present. The constraintLayout field is the root cast, not a child lookup, so it equals
 * getRoot. On the first absent child bind reports its resource name and returns null.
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

public final class ItemAddDeviceSmallBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The view under R.id.card must be a FrameLayout in this layout, or the typed lookup fails with
   * ClassCastException.
   */
  @NonNull
  public final FrameLayout card;

  /**
   * Same object as rootView.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ImageView ivModel;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTitle;

  private ItemAddDeviceSmallBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout card,
      @NonNull ConstraintLayout constraintLayout, @NonNull ImageView ivModel,
      @NonNull TextView tvTips, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.card = card;
    this.constraintLayout = constraintLayout;
    this.ivModel = ivModel;
    this.tvTips = tvTips;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddDeviceSmallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes attachToRoot false and adds the root to parent afterwards only when attachToParent is
   * true; a true flag with a null parent fails at addView.
   */
  @NonNull
  public static ItemAddDeviceSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_add_device_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Nullable
  public static ItemAddDeviceSmallBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is stored before each search so a break carries the missing view's id to the report;
      // with card absent nothing else is searched.
      id = R.id.card;
      FrameLayout card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      // Cast rather than found, so no null check; a root of another type throws
      // ClassCastException.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      id = R.id.iv_model;
      ImageView ivModel = ViewBindings.findChildViewById(rootView, id);
      if (ivModel == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemAddDeviceSmallBinding((ConstraintLayout) rootView, card, constraintLayout,
          ivModel, tvTips, tvTitle);
    }
    // Runs only after a break; e.g. a missing tv_tips leaves id as R.id.tv_tips, and the message
    // ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
