/*
 * Binds the dialog_low_data_check_fail layout to a typed holder of its LinearLayout root, a
 * button, an image view and a text view. Both inflate overloads inflate the layout and hand the
 * tree to bind, which callers can also call on a tree they inflated themselves. An instance is
 * only built after every lookup returns a view, so its public fields are never null.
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

public final class DialogLowDataCheckFailBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final AppCompatButton btnOk;

  public final ImageView ivClose;

  public final TextView tvTips;

  private DialogLowDataCheckFailBinding(LinearLayout rootView,
      AppCompatButton btnOk, ImageView ivClose, TextView tvTips) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.ivClose = ivClose;
    this.tvTips = tvTips;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static DialogLowDataCheckFailBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater with attach off so its layout params shape the root while
   * adding is done here; when attachToParent is true the parent must be non-null, or addView
   * throws NullPointerException.
   */
  public static DialogLowDataCheckFailBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_low_data_check_fail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order and only the first missing id is reported. The report throws
   * NullPointerException.
   */
  public static DialogLowDataCheckFailBinding bind(View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Example: with btn_ok present and iv_close absent, id still holds R.id.iv_close when the
    // block is left, so the message names that id in package:type/entry form.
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

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      return new DialogLowDataCheckFailBinding((LinearLayout) rootView, btnOk, ivClose, tvTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
