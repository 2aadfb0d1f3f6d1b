/*
 * Binds the activity_maintenance layout: a root LinearLayout plus three RelativeLayout rows with
 * their tip TextViews, two of them also having an arrow ImageView, eight children in total. The
 * inflate overloads build the view tree and forward its root to bind, and bind can also wrap a
 * tree that already exists. bind checks the eight ids in a fixed order and creates the binding
 * only when every view is found; on the first miss it reports that id and returns null.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

import unnamed.MissingViewReporter;

public final class ActivityMaintenanceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout itemDelete;

  @NonNull
  public final TextView itemDeleteTips;

  @NonNull
  public final RelativeLayout itemRestart;

  @NonNull
  public final ImageView itemRestartArrow;

  @NonNull
  public final TextView itemRestartTips;

  @NonNull
  public final RelativeLayout itemRestore;

  @NonNull
  public final ImageView itemRestoreArrow;

  @NonNull
  public final TextView itemRestoreTips;

  /**
   * Private, so bind is the only caller, and it passes views it has already checked for null.
   */
  private ActivityMaintenanceBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout itemDelete, @NonNull TextView itemDeleteTips,
      @NonNull RelativeLayout itemRestart, @NonNull ImageView itemRestartArrow,
      @NonNull TextView itemRestartTips, @NonNull RelativeLayout itemRestore,
      @NonNull ImageView itemRestoreArrow, @NonNull TextView itemRestoreTips) {
    this.rootView = rootView;
    this.itemDelete = itemDelete;
    this.itemDeleteTips = itemDeleteTips;
    this.itemRestart = itemRestart;
    this.itemRestartArrow = itemRestartArrow;
    this.itemRestartTips = itemRestartTips;
    this.itemRestore = itemRestore;
    this.itemRestoreArrow = itemRestoreArrow;
    this.itemRestoreTips = itemRestoreTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMaintenanceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller must add getRoot() to a hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMaintenanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent with attachToRoot false lets the parent build the root's layout params
    // without attaching it; attachment is done by the branch below.
    View root = inflater.inflate(R.layout.activity_maintenance, parent, false);
    // addView is called on parent directly, so a true attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMaintenanceBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup, so after a break it holds the id that was not found.
    int id;
    // A null lookup breaks out at once, skipping later checks and the constructor; for example, if
    // item_restart and item_restore_tips are both missing, only item_restart is reported, since it
    // is checked third and item_restore_tips last.
    missingId: {
      id = R.id.item_delete;
      RelativeLayout itemDelete = ViewBindings.findChildViewById(rootView, id);
      if (itemDelete == null) {
        break missingId;
      }

      id = R.id.item_delete_tips;
      TextView itemDeleteTips = ViewBindings.findChildViewById(rootView, id);
      if (itemDeleteTips == null) {
        break missingId;
      }

      id = R.id.item_restart;
      RelativeLayout itemRestart = ViewBindings.findChildViewById(rootView, id);
      if (itemRestart == null) {
        break missingId;
      }

      id = R.id.item_restart_arrow;
      ImageView itemRestartArrow = ViewBindings.findChildViewById(rootView, id);
      if (itemRestartArrow == null) {
        break missingId;
      }

      id = R.id.item_restart_tips;
      TextView itemRestartTips = ViewBindings.findChildViewById(rootView, id);
      if (itemRestartTips == null) {
        break missingId;
      }

      id = R.id.item_restore;
      RelativeLayout itemRestore = ViewBindings.findChildViewById(rootView, id);
      if (itemRestore == null) {
        break missingId;
      }

      id = R.id.item_restore_arrow;
      ImageView itemRestoreArrow = ViewBindings.findChildViewById(rootView, id);
      if (itemRestoreArrow == null) {
        break missingId;
      }

      id = R.id.item_restore_tips;
      TextView itemRestoreTips = ViewBindings.findChildViewById(rootView, id);
      if (itemRestoreTips == null) {
        break missingId;
      }

      // The cast requires the view passed to bind to be a LinearLayout itself.
      return new ActivityMaintenanceBinding((LinearLayout) rootView, itemDelete, itemDeleteTips,
          itemRestart, itemRestartArrow, itemRestartTips, itemRestore, itemRestoreArrow,
          itemRestoreTips);
    }
    // Reached only by a break; getResourceName turns the numeric id into its resource name for the
    // report, and the method returns null.
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
