/*
 * Wraps the dialog_low_power layout in a typed holder exposing its LinearLayout root, a button, an
 * image view and a text view. Both inflate overloads inflate the layout and pass the tree to bind,
 * and only bind constructs an instance, after all three lookups return views.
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

public final class DialogLowPowerBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final AppCompatButton btnOk;

  public final ImageView ivClose;

  public final TextView tvTips;

  private DialogLowPowerBinding(LinearLayout rootView, AppCompatButton btnOk,
      ImageView ivClose, TextView tvTips) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.ivClose = ivClose;
    this.tvTips = tvTips;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static DialogLowPowerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating against the parent but attaching separately lets the parent's layout params apply
   * even when attachToParent is false.
   */
  public static DialogLowPowerBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_low_power, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves btn_ok, iv_close and tv_tips in that order; the first null result leaves the labeled
   * block with id still set to that lookup's id, which is turned into a resource name and
   * reported. The final return null is reached only if the report returns normally.
   */
  public static DialogLowPowerBinding bind(View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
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

      // Casting assumes the layout's root element is a LinearLayout.
      return new DialogLowPowerBinding((LinearLayout) rootView, btnOk, ivClose, tvTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
