/*
 * Gives typed access to the dialog_low_data layout: two buttons, two images and the tips and title
 * texts. inflate creates the views and forwards the root to bind, which checks all six children by
 * ID in field order and only then constructs the binding, so a returned binding never carries a
 * null child field.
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

public final class DialogLowDataBinding implements ViewBinding {
  /**
   * Private root, handed out by getRoot; bind's cast makes it a LinearLayout.
   */
  private final LinearLayout rootView;

  public final AppCompatButton btnClose;

  public final AppCompatButton btnOk;

  public final ImageView ivClose;

  public final ImageView ivImage;

  public final TextView tvTips;

  public final TextView tvTitle;

  private DialogLowDataBinding(LinearLayout rootView, AppCompatButton btnClose,
      AppCompatButton btnOk, ImageView ivClose, ImageView ivImage,
      TextView tvTips, TextView tvTitle) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnOk = btnOk;
    this.ivClose = ivClose;
    this.ivImage = ivImage;
    this.tvTips = tvTips;
    this.tvTitle = tvTitle;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Calls the three-argument form with a null parent, which also means the root keeps no container
   * layout params.
   */
  public static DialogLowDataBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogLowDataBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false leaves attachment to the block below, which runs only when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.dialog_low_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogLowDataBinding bind(View rootView) {
    // Reports the first missing child view and throws NullPointerException in that case.
    int id;
    // id is written before each of the six lookups, so a break exits with the failing ID; if
    // iv_image is missing, btn_close, btn_ok and iv_close pass, iv_image is reported, and tv_tips
    // and tv_title are skipped.
    missingId: {
      id = R.id.btn_close;
      AppCompatButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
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

      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException for a root that is not a LinearLayout.
      return new DialogLowDataBinding((LinearLayout) rootView, btnClose, btnOk, ivClose, ivImage,
          tvTips, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    // A NullPointerException from the report signals a layout that does not match this binding.
    return null;
  }
}
