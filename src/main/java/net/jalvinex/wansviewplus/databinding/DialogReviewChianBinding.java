/*
 * Binds the dialog_review_chian layout, using the name as it is spelled, and exposes a close image
 * and four TextViews: cancel, rate, tips and title. Both inflate overloads inflate the layout,
 * optionally attach it, and then call bind. bind checks the five ids one after another beneath the
 * root and stops at the first one that is absent. Only when all are present does it call the
 * private constructor with the LinearLayout root.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

import unnamed.MissingViewReporter;

/**
 * Wrapper class for `dialog_review_chian.xml`
 */
public final class DialogReviewChianBinding implements ViewBinding {
  /**
   * This is the LinearLayout cast from the view given to bind. getRoot returns this same object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvRate;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTitle;

  /**
   * The constructor is private and runs only after bind has found every view. Because of that, the
   * five public fields are never null on an instance.
   */
  private DialogReviewChianBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
      @NonNull TextView tvCancel, @NonNull TextView tvRate, @NonNull TextView tvTips,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tvCancel = tvCancel;
    this.tvRate = tvRate;
    this.tvTips = tvTips;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogReviewChianBinding inflate(@NonNull LayoutInflater inflater) {
    // This passes a null parent and false, so no layout parameters are taken from a parent and the
    // view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogReviewChianBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns this layout's root, not the parent. The explicit
    // addView below runs only on request and then requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_review_chian, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogReviewChianBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so a break leaves it at the first missing view. For
    // example, a missing tv_rate stops the search before tvTips and tvTitle.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_rate;
      TextView tvRate = ViewBindings.findChildViewById(rootView, id);
      if (tvRate == null) {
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

      // This line is reached only when all five lookups succeed, and it needs the root to be a
      // LinearLayout.
      return new DialogReviewChianBinding((LinearLayout) rootView, ivClose, tvCancel, tvRate,
          tvTips, tvTitle);
    }
    // Runs only after a break. The first missing view's resource name is reported, and
    // NullPointerException is thrown.
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
