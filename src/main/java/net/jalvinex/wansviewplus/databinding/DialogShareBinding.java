/*
 * Binds the dialog_share layout, exposing a confirm button, a FrameLayout used for cancel, and two
 * TextViews for the share title and hint. The inflate overloads inflate the layout without
 * attaching it, add it to a parent on request, and then call bind. bind looks for the four ids
 * below the root in order and leaves the labeled block at the first one not found. When all four
 * are found, the private constructor stores them with the LinearLayout root.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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
 * Wrapper class for `dialog_share.xml`
 */
public final class DialogShareBinding implements ViewBinding {
  /**
   * This is the view passed to bind, cast to LinearLayout, and getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnConfirm;

  /**
   * The cancel control is a FrameLayout rather than a button, so any click handling is set on this
   * container.
   */
  @NonNull
  public final FrameLayout flCancel;

  @NonNull
  public final TextView tvShareHint;

  @NonNull
  public final TextView tvShareTitle;

  private DialogShareBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnConfirm, @NonNull FrameLayout flCancel,
      @NonNull TextView tvShareHint, @NonNull TextView tvShareTitle) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.flCancel = flCancel;
    this.tvShareHint = tvShareHint;
    this.tvShareTitle = tvShareTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false leaves the view detached, with layout parameters from parent. When
    // attachToParent is true, the view is added right after, so parent must not be null.
    View root = inflater.inflate(R.layout.dialog_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShareBinding bind(@NonNull View rootView) {
    int id;
    // The ids are checked in the order btn_confirm, fl_cancel, tv_share_hint, tv_share_title. For
    // example, if fl_cancel is missing, id is R.id.fl_cancel at the break and both TextViews are
    // skipped.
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

      id = R.id.tv_share_hint;
      TextView tvShareHint = ViewBindings.findChildViewById(rootView, id);
      if (tvShareHint == null) {
        break missingId;
      }

      id = R.id.tv_share_title;
      TextView tvShareTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvShareTitle == null) {
        break missingId;
      }

      // This is reached only when all four views were found, and the root must be a LinearLayout
      // for the cast to succeed.
      return new DialogShareBinding((LinearLayout) rootView, btnConfirm, flCancel, tvShareHint,
          tvShareTitle);
    }
    // Reports the resource name of the missing view, and the caller receives a NullPointerException
    // instead of a binding.
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
