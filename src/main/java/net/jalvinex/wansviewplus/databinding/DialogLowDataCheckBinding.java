/*
 * Binds the dialog_low_data_check layout, giving callers typed cancel and OK buttons, a close
 * image and a tips text view. Either inflate overload inflates the layout and passes the root to
 * bind; bind confirms all four children exist before the private constructor stores them.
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

public final class DialogLowDataCheckBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned unchanged by getRoot.
   */
  private final LinearLayout rootView;

  public final AppCompatButton btnCancel;

  public final AppCompatButton btnOk;

  public final ImageView ivClose;

  public final TextView tvTips;

  private DialogLowDataCheckBinding(LinearLayout rootView,
      AppCompatButton btnCancel, AppCompatButton btnOk,
      ImageView ivClose, TextView tvTips) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.ivClose = ivClose;
    this.tvTips = tvTips;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static DialogLowDataCheckBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attaching requires a non-null parent; otherwise addView below throws NullPointerException.
   */
  public static DialogLowDataCheckBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent, if any, is given to the inflater only for layout params; attachment is done
    // separately.
    View root = inflater.inflate(R.layout.dialog_low_data_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogLowDataCheckBinding bind(View rootView) {
    // Reports the first missing child view and throws NullPointerException in that case.
    int id;
    // Checks run btn_cancel, btn_ok, iv_close, tv_tips, with id updated before each, so the first
    // null determines the ID reported; a layout with no iv_close reports iv_close even if tv_tips
    // is also missing.
    missingId: {
      id = R.id.btn_cancel;
      AppCompatButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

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

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // Only this return yields a binding; the cast requires the root to be a LinearLayout.
      return new DialogLowDataCheckBinding((LinearLayout) rootView, btnCancel, btnOk, ivClose,
          tvTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    // A missing view yields a NullPointerException naming it, never a null binding.
    return null;
  }
}
