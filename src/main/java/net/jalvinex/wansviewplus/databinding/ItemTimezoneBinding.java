/*
 * Binds the item_timezone layout, whose root is a RelativeLayout, to three typed child fields.
 * inflate builds the tree and delegates to bind, which looks the children up in order and
 * constructs the binding only when all are found.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

import unnamed.MissingViewReporter;

public final class ItemTimezoneBinding implements ViewBinding {
  /**
   * Root passed to bind, returned unchanged by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivSelected;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOffsetTime;

  /**
   * Private; reached only from bind after every lookup has succeeded.
   */
  private ItemTimezoneBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivSelected,
      @NonNull TextView tvName, @NonNull TextView tvOffsetTime) {
    this.rootView = rootView;
    this.ivSelected = ivSelected;
    this.tvName = tvName;
    this.tvOffsetTime = tvOffsetTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTimezoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTimezoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false so the inflater returns the item root rather than parent;
    // parent, when given, only supplies LayoutParams, and attachToParent adds the root afterwards,
    // which needs parent non-null.
    View root = inflater.inflate(R.layout.item_timezone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * id is set before each lookup, so after a break it holds the first missing ID; for example, a
   * layout lacking tv_name stops there with id equal to R.id.tv_name and never looks for
   * tv_offset_time.
   */
  @NonNull
  public static ItemTimezoneBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_selected;
      ImageView ivSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivSelected == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_offset_time;
      TextView tvOffsetTime = ViewBindings.findChildViewById(rootView, id);
      if (tvOffsetTime == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout.
      return new ItemTimezoneBinding((RelativeLayout) rootView, ivSelected, tvName, tvOffsetTime);
    }
    // On a missing view, its resource name is reported and NullPointerException is thrown.
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName gives the package:type/entry form, which is appended to the fixed prefix.
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
