/*
 * Connects the dialog_invite_success layout to typed fields for its OK button, close image and
 * receive text. inflate creates the views and passes the root on to bind, which resolves all three
 * children by ID before building the binding through the private constructor.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

import unnamed.MissingViewReporter;

public final class DialogInviteSuccessBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final AppCompatButton btnOk;

  public final ImageView ivClose;

  public final TextView tvReceive;

  private DialogInviteSuccessBinding(LinearLayout rootView,
      AppCompatButton btnOk, ImageView ivClose, TextView tvReceive) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.ivClose = ivClose;
    this.tvReceive = tvReceive;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Uses a null parent and no attachment; the caller places getRoot() wherever it is shown.
   */
  public static DialogInviteSuccessBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogInviteSuccessBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach; attachment happens only through addView.
    View root = inflater.inflate(R.layout.dialog_invite_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogInviteSuccessBinding bind(View rootView) {
    // Reports the first missing child view and throws NullPointerException in that case.
    int id;
    // Lookups run btn_ok, iv_close, tv_receive; id always holds the one being tried, so the first
    // null sends that ID to the report below.
    missingId: {
      id = R.id.btn_ok;
      AppCompatButton btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_receive;
      TextView tvReceive = ViewBindings.findChildViewById(rootView, id);
      if (tvReceive == null) {
        break missingId;
      }

      // The root must be a LinearLayout, otherwise this cast throws ClassCastException.
      return new DialogInviteSuccessBinding((LinearLayout) rootView, btnOk, ivClose, tvReceive);
    }
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
