/*
 * Binds the dialog_support_center layout to typed view references. inflate builds the view tree
 * and passes its root to bind. bind finds seven views by id: a confirm button, title and content
 * text, a cancel container, close and image views, and a share hint. It stores them with the root
 * in one holder whose fields are final. Callers show getRoot() and fill in or wire up each view
 * through the public fields.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

import unnamed.MissingViewReporter;

public final class DialogSupportCenterBinding implements ViewBinding {
  /**
   * Outermost view, returned by getRoot(). bind fills it by casting its argument to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnConfirm;

  @NonNull
  public final TextView dialogContext;

  @NonNull
  public final TextView dialogTitle;

  /**
   * The cancel control here is a FrameLayout, not a button, so bind looks it up and stores it as
   * that type.
   */
  @NonNull
  public final FrameLayout flCancel;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final TextView tvShareHint;

  private DialogSupportCenterBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnConfirm, @NonNull TextView dialogContext,
      @NonNull TextView dialogTitle, @NonNull FrameLayout flCancel, @NonNull ImageView ivClose,
      @NonNull ImageView ivImage, @NonNull TextView tvShareHint) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.dialogContext = dialogContext;
    this.dialogTitle = dialogTitle;
    this.flCancel = flCancel;
    this.ivClose = ivClose;
    this.ivImage = ivImage;
    this.tvShareHint = tvShareHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSupportCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container, which leaves the root detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSupportCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout root, which bind expects. When
    // attachToParent is true, it is attached by hand, and parent must not be null.
    View root = inflater.inflate(R.layout.dialog_support_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSupportCenterBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the failure message can name the missing view.
    int id;
    // There are seven lookups in field order, and the first one that returns null breaks out of
    // the block. For example, if fl_cancel is absent, btn_confirm, dialog_context and dialog_title
    // have already been found, the last three are never searched, and id holds R.id.fl_cancel.
    missingId: {
      id = R.id.btn_confirm;
      AppCompatButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.dialog_context;
      TextView dialogContext = ViewBindings.findChildViewById(rootView, id);
      if (dialogContext == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.fl_cancel;
      // Assigned straight to FrameLayout. A view with this id but of another type throws
      // ClassCastException here.
      FrameLayout flCancel = ViewBindings.findChildViewById(rootView, id);
      if (flCancel == null) {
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

      id = R.id.tv_share_hint;
      TextView tvShareHint = ViewBindings.findChildViewById(rootView, id);
      if (tvShareHint == null) {
        break missingId;
      }

      // Reached only when all seven views exist. The root must be a LinearLayout, or the cast
      // throws.
      return new DialogSupportCenterBinding((LinearLayout) rootView, btnConfirm, dialogContext,
          dialogTitle, flCancel, ivClose, ivImage, tvShareHint);
    }
    // Converts the failing id into its package:type/entry resource name for the report, and then
    // returns null instead of a holder.
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
