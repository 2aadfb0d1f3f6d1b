/*
 * Gives typed access to the three child views of the view_bottom_menu_dialog layout. inflate
 * creates the tree and passes it to bind. bind checks each of the three ids in turn and builds the
 * binding only when all are present, otherwise reporting the first one it lacked. getRoot returns
 * the outer ConstraintLayout.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

import unnamed.MissingViewReporter;

public final class ViewBottomMenuDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout lytBottomMenuList;

  @NonNull
  public final ConstraintLayout lytBottomMenuOutside;

  /**
   * The list view for menu entries. No adapter or layout manager is set on it here.
   */
  @NonNull
  public final RecyclerView viewBottomMenuList;

  private ViewBottomMenuDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout lytBottomMenuList, @NonNull ConstraintLayout lytBottomMenuOutside,
      @NonNull RecyclerView viewBottomMenuList) {
    this.rootView = rootView;
    this.lytBottomMenuList = lytBottomMenuList;
    this.lytBottomMenuOutside = lytBottomMenuOutside;
    this.viewBottomMenuList = viewBottomMenuList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBottomMenuDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBottomMenuDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes inflate return the layout root. That view is the
    // one bind casts and stores.
    View root = inflater.inflate(R.layout.view_bottom_menu_dialog, parent, false);
    // Passing true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBottomMenuDialogBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing child view.
    int id;
    // The order is the list container, then the outside area, then the list. So if both containers
    // are missing, the report names only the list container.
    missingId: {
      id = R.id.lyt_bottom_menu_list;
      ConstraintLayout lytBottomMenuList = ViewBindings.findChildViewById(rootView, id);
      if (lytBottomMenuList == null) {
        break missingId;
      }

      id = R.id.lyt_bottom_menu_outside;
      ConstraintLayout lytBottomMenuOutside = ViewBindings.findChildViewById(rootView, id);
      if (lytBottomMenuOutside == null) {
        break missingId;
      }

      id = R.id.view_bottom_menu_list;
      RecyclerView viewBottomMenuList = ViewBindings.findChildViewById(rootView, id);
      if (viewBottomMenuList == null) {
        break missingId;
      }

      // The bound view must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ViewBottomMenuDialogBinding((ConstraintLayout) rootView, lytBottomMenuList,
          lytBottomMenuOutside, viewBottomMenuList);
    }
    // The report names the first missing id, for example "<package>:id/view_bottom_menu_list", and
    // throws NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
