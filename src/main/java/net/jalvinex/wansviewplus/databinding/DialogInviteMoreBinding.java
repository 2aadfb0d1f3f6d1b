/*
 * Binds the six text items of the dialog_invite_more layout, from tv_activate to tv_re_invite, to
 * public fields. An inflate overload builds the tree and forwards its root to bind; bind checks
 * the children in alphabetical field order and constructs the binding only once every one is
 * present, so callers can use any child field without null checks.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

import unnamed.MissingViewReporter;

public final class DialogInviteMoreBinding implements ViewBinding {
  /**
   * Root of the inflated tree; getRoot returns it, and bind's cast fixes its type as LinearLayout.
   */
  private final LinearLayout rootView;

  public final TextView tvActivate;

  public final TextView tvCancel;

  public final TextView tvDeactivate;

  public final TextView tvDelete;

  public final TextView tvModification;

  public final TextView tvReInvite;

  private DialogInviteMoreBinding(LinearLayout rootView, TextView tvActivate,
      TextView tvCancel, TextView tvDeactivate, TextView tvDelete,
      TextView tvModification, TextView tvReInvite) {
    this.rootView = rootView;
    this.tvActivate = tvActivate;
    this.tvCancel = tvCancel;
    this.tvDeactivate = tvDeactivate;
    this.tvDelete = tvDelete;
    this.tvModification = tvModification;
    this.tvReInvite = tvReInvite;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for a detached inflation: a null parent means attachToParent must stay false, as it
   * does here.
   */
  public static DialogInviteMoreBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogInviteMoreBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_invite_more, parent, false);
    // If attachToParent is true with a null parent, this call throws NullPointerException before
    // bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogInviteMoreBinding bind(View rootView) {
    // Reports the first missing child view and throws NullPointerException in that case.
    int id;
    // Each step stores its ID in id before the lookup, so a break carries the first missing ID out
    // of the block; a layout lacking both tv_delete and tv_re_invite reports tv_delete, the
    // earlier of the two.
    missingId: {
      id = R.id.tv_activate;
      TextView tvActivate = ViewBindings.findChildViewById(rootView, id);
      if (tvActivate == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_deactivate;
      TextView tvDeactivate = ViewBindings.findChildViewById(rootView, id);
      if (tvDeactivate == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_modification;
      TextView tvModification = ViewBindings.findChildViewById(rootView, id);
      if (tvModification == null) {
        break missingId;
      }

      id = R.id.tv_re_invite;
      TextView tvReInvite = ViewBindings.findChildViewById(rootView, id);
      if (tvReInvite == null) {
        break missingId;
      }

      // Throws ClassCastException if the bound root is some other View type.
      return new DialogInviteMoreBinding((LinearLayout) rootView, tvActivate, tvCancel,
          tvDeactivate, tvDelete, tvModification, tvReInvite);
    }
    // getResourceName turns the numeric ID into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    // A missing view gives a NullPointerException naming it, not a null binding.
    return null;
  }
}
