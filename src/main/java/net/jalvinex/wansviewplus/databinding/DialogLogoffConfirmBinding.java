/*
 * Wraps the dialog_logoff_confirm layout, exposing its cancel and confirm buttons and the
 * tv_tittle text view. Both inflate overloads end in bind, which resolves the three children in
 * turn and builds the binding only when none is missing.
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

/**
 * Root view of the layout, typed as LinearLayout to match bind's cast and returned by getRoot.
 */
public final class DialogLogoffConfirmBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final AppCompatButton btnCancel;

  public final AppCompatButton btnConfirm;

  public final TextView tvTittle;

  private DialogLogoffConfirmBinding(LinearLayout rootView,
      AppCompatButton btnCancel, AppCompatButton btnConfirm,
      TextView tvTittle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.tvTittle = tvTittle;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static DialogLogoffConfirmBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent has to be non-null because addView is called on it after
   * inflation.
   */
  public static DialogLogoffConfirmBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_logoff_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogLogoffConfirmBinding bind(View rootView) {
    // Reports the first missing child view and throws NullPointerException in that case.
    int id;
    // Each assignment to id precedes its lookup, so after a break id names the first missing
    // child; with btn_confirm absent the report names btn_confirm and tv_tittle goes unchecked.
    missingId: {
      id = R.id.btn_cancel;
      AppCompatButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      AppCompatButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.tv_tittle;
      TextView tvTittle = ViewBindings.findChildViewById(rootView, id);
      if (tvTittle == null) {
        break missingId;
      }

      return new DialogLogoffConfirmBinding((LinearLayout) rootView, btnCancel, btnConfirm,
          tvTittle);
    }
    // getResourceName resolves the ID in the root's resources to a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
