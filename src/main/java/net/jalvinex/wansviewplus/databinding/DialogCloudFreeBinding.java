/*
 * Binds the dialog_cloud_free layout to six required children: a confirm button, a FrameLayout, a
 * close ImageView and three TextViews. inflate always routes through bind, so a binding obtained
 * either way has passed the same checks. bind builds the binding only when every child is found,
 * and otherwise hands the first missing id's name to MissingViewReporter.report.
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

/**
 * Use the {@link View} and allow access to subviews.
 */
public final class DialogCloudFreeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnConfirm;

  @NonNull
  public final FrameLayout flCancel;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvShareHint;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTitle;

  private DialogCloudFreeBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnConfirm, @NonNull FrameLayout flCancel,
      @NonNull ImageView ivClose, @NonNull TextView tvShareHint, @NonNull TextView tvTips,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.flCancel = flCancel;
    this.ivClose = ivClose;
    this.tvShareHint = tvShareHint;
    this.tvTips = tvTips;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCloudFreeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and attachToParent false, the root is inflated without parent layout params
    // and left detached; the caller must add getRoot to a dialog or container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCloudFreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_cloud_free, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCloudFreeBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, breaks out with its id.
    int id;
    // Each lookup overwrites id before searching, so a break leaves the failing id behind. For
    // example, if btn_confirm and fl_cancel exist but iv_close does not, id ends as R.id.iv_close
    // and the three TextView lookups are skipped.
    missingId: {
      id = R.id.btn_confirm;
      AppCompatButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.fl_cancel;
      FrameLayout flCancel = ViewBindings.findChildViewById(rootView, id);
      if (flCancel == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_share_hint;
      TextView tvShareHint = ViewBindings.findChildViewById(rootView, id);
      if (tvShareHint == null) {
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

      // All six locals are non-null here; the cast of rootView throws ClassCastException if the
      // layout's root is not a LinearLayout.
      return new DialogCloudFreeBinding((LinearLayout) rootView, btnConfirm, flCancel, ivClose,
          tvShareHint, tvTips, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message combines a fixed prefix with the resource name found for the failing id.
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
