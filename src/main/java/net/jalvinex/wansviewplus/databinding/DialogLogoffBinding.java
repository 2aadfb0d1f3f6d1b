/*
 * Binds the dialog_logoff layout, giving callers its cancel and logoff buttons and its tips text.
 * inflate builds the tree and calls bind, which checks each child by ID and creates the binding
 * only when all are found.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

import unnamed.MissingViewReporter;

public final class DialogLogoffBinding implements ViewBinding {
  /**
   * Kept private so the root is reached through getRoot, the ViewBinding accessor.
   */
  private final LinearLayout rootView;

  public final AppCompatButton btnCancel;

  public final AppCompatButton btnLogoff;

  public final TextView tvTips;

  private DialogLogoffBinding(LinearLayout rootView,
      AppCompatButton btnCancel, AppCompatButton btnLogoff,
      TextView tvTips) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnLogoff = btnLogoff;
    this.tvTips = tvTips;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The one-argument form inflates without a parent; layout params from a container are not
   * applied to the root.
   */
  public static DialogLogoffBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogLogoffBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_logoff, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogLogoffBinding bind(View rootView) {
    // Reports the first missing child view and throws NullPointerException in that case.
    int id;
    // The lookups go btn_cancel, btn_logoff, tv_tips, and id tracks the current one; if btn_logoff
    // is absent, tv_tips is never searched and btn_logoff is the name reported.
    missingId: {
      id = R.id.btn_cancel;
      AppCompatButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_logoff;
      AppCompatButton btnLogoff = ViewBindings.findChildViewById(rootView, id);
      if (btnLogoff == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // Casting to LinearLayout throws ClassCastException for a root of another type.
      return new DialogLogoffBinding((LinearLayout) rootView, btnCancel, btnLogoff, tvTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
