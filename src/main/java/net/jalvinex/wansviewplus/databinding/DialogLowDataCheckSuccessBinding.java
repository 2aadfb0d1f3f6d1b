/*
 * Holds the views of the dialog_low_data_check_success layout: a LinearLayout root, a button, an
 * image view and a text view, all reached by id. Inflation goes through bind, and the private
 * constructor runs only once all three child views are found.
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

public final class DialogLowDataCheckSuccessBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final AppCompatButton btnOk;

  public final ImageView ivClose;

  public final TextView tvTips;

  private DialogLowDataCheckSuccessBinding(LinearLayout rootView,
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

  public static DialogLowDataCheckSuccessBinding inflate(LayoutInflater inflater) {
    // With no parent the inflater has no container to resolve the root's layout attributes
    // against, so they take effect only once some caller adds the root to a container.
    return inflate(inflater, null, false);
  }

  public static DialogLowDataCheckSuccessBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_low_data_check_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The report throws NullPointerException when btn_ok, iv_close or tv_tips is absent.
   */
  public static DialogLowDataCheckSuccessBinding bind(View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // ViewBindings.findChildViewById searches the root's children and their subtrees but not the
      // root itself, and if an id repeats it returns the first match in child order.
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

      // The cast requires the layout's root element to be a LinearLayout; any other root type
      // throws ClassCastException here.
      return new DialogLowDataCheckSuccessBinding((LinearLayout) rootView, btnOk, ivClose, tvTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
