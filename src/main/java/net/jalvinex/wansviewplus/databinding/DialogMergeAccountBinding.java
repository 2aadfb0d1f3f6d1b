/*
 * Gives typed access to the dialog_merge_account layout: a LinearLayout root, two buttons, an
 * image view and two text views. Each inflate overload inflates the layout and passes the tree to
 * bind, which can also take a tree inflated elsewhere. bind looks up every id before calling the
 * private constructor, so each public field of an instance refers to a view found in that tree.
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

public final class DialogMergeAccountBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final AppCompatButton btnCancel;

  public final AppCompatButton btnFormatting;

  public final ImageView dialogClose;

  public final TextView tvContext;

  public final TextView tvTitle;

  private DialogMergeAccountBinding(LinearLayout rootView,
      AppCompatButton btnCancel, AppCompatButton btnFormatting,
      ImageView dialogClose, TextView tvContext, TextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnFormatting = btnFormatting;
    this.dialogClose = dialogClose;
    this.tvContext = tvContext;
    this.tvTitle = tvTitle;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static DialogMergeAccountBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is given to the inflater only so its layout params apply; attaching happens through
   * addView, which needs a non-null parent whenever attachToParent is true.
   */
  public static DialogMergeAccountBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_merge_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Five lookups run in the order below, and the first null stops the rest. A layout missing
   * several ids reports only one per call. The report throws NullPointerException.
   */
  public static DialogMergeAccountBinding bind(View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Example: if btn_cancel and btn_formatting exist but dialog_close does not, id equals
    // R.id.dialog_close at the break, and tv_context and tv_title are never searched.
    missingId: {
      id = R.id.btn_cancel;
      // Lookups cover the root's descendants but not the root itself; a view of the wrong type at
      // an id fails this typed assignment with ClassCastException rather than returning null.
      AppCompatButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_formatting;
      AppCompatButton btnFormatting = ViewBindings.findChildViewById(rootView, id);
      if (btnFormatting == null) {
        break missingId;
      }

      id = R.id.dialog_close;
      ImageView dialogClose = ViewBindings.findChildViewById(rootView, id);
      if (dialogClose == null) {
        break missingId;
      }

      id = R.id.tv_context;
      TextView tvContext = ViewBindings.findChildViewById(rootView, id);
      if (tvContext == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; the same view is kept as rootView and returned by
      // getRoot.
      return new DialogMergeAccountBinding((LinearLayout) rootView, btnCancel, btnFormatting,
          dialogClose, tvContext, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
