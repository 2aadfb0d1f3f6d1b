/*
 * Binds the dialog_password_confirm layout, giving direct fields for cancel and OK buttons, a
 * close image, and password and wifi text views under a LinearLayout root. The single-argument
 * inflate passes a null parent to the three-argument one, which inflates, optionally attaches, and
 * calls bind. bind resolves the five children in a fixed order. It builds a binding with final
 * fields when all five exist, and otherwise reports the first missing id's name.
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

public final class DialogPasswordConfirmBinding implements ViewBinding {
  /**
   * Holds the root passed to bind, after bind casts it. getRoot returns it unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnCancel;

  @NonNull
  public final AppCompatButton btnOk;

  @NonNull
  public final ImageView dialogClose;

  @NonNull
  public final TextView tvPassword;

  @NonNull
  public final TextView tvWifi;

  private DialogPasswordConfirmBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnCancel, @NonNull AppCompatButton btnOk,
      @NonNull ImageView dialogClose, @NonNull TextView tvPassword, @NonNull TextView tvWifi) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.dialogClose = dialogClose;
    this.tvPassword = tvPassword;
    this.tvWifi = tvWifi;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @Nullable
  public static DialogPasswordConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the result is a free-standing root that the caller must place itself.
    return inflate(inflater, null, false);
  }

  @Nullable
  public static DialogPasswordConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_password_confirm, parent, false);
    // Attaching happens before bind, so a failed bind can still leave the root inside parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Nullable
  public static DialogPasswordConfirmBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so the code after the block knows which one failed. For
    // example, if btn_ok is missing, btn_cancel was already found and id is R.id.btn_ok, so
    // dialog_close, tv_password and tv_wifi are not checked.
    missingId: {
      id = R.id.btn_cancel;
      AppCompatButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      AppCompatButton btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.dialog_close;
      ImageView dialogClose = ViewBindings.findChildViewById(rootView, id);
      if (dialogClose == null) {
        break missingId;
      }

      id = R.id.tv_password;
      TextView tvPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvPassword == null) {
        break missingId;
      }

      id = R.id.tv_wifi;
      TextView tvWifi = ViewBindings.findChildViewById(rootView, id);
      if (tvWifi == null) {
        break missingId;
      }

      return new DialogPasswordConfirmBinding((LinearLayout) rootView, btnCancel, btnOk, dialogClose,
          tvPassword, tvWifi);
    }
    // Reached only by a break, never after a successful build. getResourceName turns the stored id
    // into its full name.
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    // The report of the missing view throws NullPointerException.
    return null;
  }
}
