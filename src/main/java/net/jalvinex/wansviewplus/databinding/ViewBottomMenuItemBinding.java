/*
 * Gives typed access to the single labelled child of the view_bottom_menu_item layout. inflate
 * builds the tree and passes it to bind. bind looks up the one required child and builds the
 * binding when it is found. getRoot returns the outer ConstraintLayout.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.customview.dialog.ShortLabelView;

import unnamed.MissingViewReporter;

public final class ViewBottomMenuItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The only child view exposed. It is never null on a binding that bind returns.
   */
  @NonNull
  public final ShortLabelView viewBottomMenuLabel;

  private ViewBottomMenuItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShortLabelView viewBottomMenuLabel) {
    this.rootView = rootView;
    this.viewBottomMenuLabel = viewBottomMenuLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBottomMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBottomMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, inflate returns the item's own root instead of parent. parent still supplies
    // layout params, and attaching happens explicitly below.
    View root = inflater.inflate(R.layout.view_bottom_menu_item, parent, false);
    // If true is passed with a null parent, addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBottomMenuItemBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.view_bottom_menu_label;
      ShortLabelView viewBottomMenuLabel = ViewBindings.findChildViewById(rootView, id);
      if (viewBottomMenuLabel == null) {
        break missingId;
      }

      // The cast needs the bound view to be a ConstraintLayout. Any other type throws
      // ClassCastException even when the label was found.
      return new ViewBottomMenuItemBinding((ConstraintLayout) rootView, viewBottomMenuLabel);
    }
    // Reached only when view_bottom_menu_label is absent. The report names that id and throws
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
