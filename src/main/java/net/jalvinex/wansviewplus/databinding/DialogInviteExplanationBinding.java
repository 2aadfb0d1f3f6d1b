/*
 * Gives typed access to the OK button, close image and tip text of the dialog_invite_explanation
 * layout. Both inflate overloads build the view tree and pass its root to bind, which looks up
 * each child by ID and calls the private constructor only after all three were found, so every
 * binding it returns has non-null child fields.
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

public final class DialogInviteExplanationBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final AppCompatButton btnOk;

  public final ImageView ivClose;

  public final TextView tvTip1;

  private DialogInviteExplanationBinding(LinearLayout rootView,
      AppCompatButton btnOk, ImageView ivClose, TextView tvTip1) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.ivClose = ivClose;
    this.tvTip1 = tvTip1;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is never
   * attached.
   */
  public static DialogInviteExplanationBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogInviteExplanationBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attachment is left to addView below; the parent, when given, only supplies layout params for
    // the root.
    View root = inflater.inflate(R.layout.dialog_invite_explanation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogInviteExplanationBinding bind(View rootView) {
    // Reports the first missing child view and throws NullPointerException in that case.
    int id;
    // id is set before each lookup, so a break leaves the failed ID in it; if btn_ok is found but
    // iv_close is not, the name of iv_close is reported and tv_tip_1 is never searched.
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

      id = R.id.tv_tip_1;
      TextView tvTip1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTip1 == null) {
        break missingId;
      }

      return new DialogInviteExplanationBinding((LinearLayout) rootView, btnOk, ivClose, tvTip1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
