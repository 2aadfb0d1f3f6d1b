/*
 * Binds the dialog_qr_code_error layout, exposing two AppCompatButtons, a close image and a
 * TextView for error tips. The inflate overloads inflate the layout without attaching it, add it
 * to a parent on request, and then call bind. bind searches below the root for four ids in a fixed
 * order. It builds the binding only when every one is found; otherwise it reports the first
 * missing id by name.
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
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

import unnamed.MissingViewReporter;

/**
 * Wrapper class for `dialog_qr_code_error.xml`
 */
public final class DialogQrCodeErrorBinding implements ViewBinding {
  /**
   * This is the view that was passed to bind, cast to LinearLayout. getRoot returns it as is.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnAgain;

  @NonNull
  public final AppCompatButton btnCancel;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvErrorTips;

  /**
   * The constructor is only called from bind, once all four lookups have returned non-null views.
   * No other code can create an instance.
   */
  private DialogQrCodeErrorBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnAgain, @NonNull AppCompatButton btnCancel,
      @NonNull ImageView ivClose, @NonNull TextView tvErrorTips) {
    this.rootView = rootView;
    this.btnAgain = btnAgain;
    this.btnCancel = btnCancel;
    this.ivClose = ivClose;
    this.tvErrorTips = tvErrorTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogQrCodeErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogQrCodeErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout's root, which bind then casts. The
    // separate addView runs only when attachToParent is true and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_qr_code_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogQrCodeErrorBinding bind(@NonNull View rootView) {
    int id;
    // The id variable tracks the lookup in progress. If btnAgain and btnCancel are found but
    // ivClose is not, id is R.id.iv_close when the block is left.
    missingId: {
      id = R.id.btn_again;
      AppCompatButton btnAgain = ViewBindings.findChildViewById(rootView, id);
      if (btnAgain == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      AppCompatButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_error_tips;
      TextView tvErrorTips = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorTips == null) {
        break missingId;
      }

      return new DialogQrCodeErrorBinding((LinearLayout) rootView, btnAgain, btnCancel, ivClose,
          tvErrorTips);
    }
    // This is reached only through a break. getResourceName turns the numeric id into its full
    // resource name, the name is appended to the message for MissingViewReporter, and null is
    // returned.
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
