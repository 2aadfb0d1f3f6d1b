/*
 * Binds the change-password layout into final typed fields: a LinearLayout root with one button,
 * two MaterialEditText fields and two TextViews. inflate builds the tree and hands it to bind,
 * which looks up the five children in field order. bind constructs the binding only if none is
 * missing; otherwise it passes the first missing id's resource name to MissingViewReporter.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.customview.materialEditText.MaterialEditText;

import unnamed.MissingViewReporter;

public final class ActivityChangePasswordBinding implements ViewBinding {
  /**
   * Unlike the children, the root is not found by id, so it has no public field and is reached
   * only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnOk;

  @NonNull
  public final MaterialEditText etNewPwd;

  @NonNull
  public final MaterialEditText etPwd;

  @NonNull
  public final TextView tvForgetPassword;

  @NonNull
  public final TextView tvPasswordHint;

  private ActivityChangePasswordBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnOk, @NonNull MaterialEditText etNewPwd,
      @NonNull MaterialEditText etPwd, @NonNull TextView tvForgetPassword,
      @NonNull TextView tvPasswordHint) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.etNewPwd = etNewPwd;
    this.etPwd = etPwd;
    this.tvForgetPassword = tvForgetPassword;
    this.tvPasswordHint = tvPasswordHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout's own root rather than parent;
    // parent, when given, only supplies layout params.
    View root = inflater.inflate(R.layout.activity_change_password, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException, at the report, as soon as one required child is missing.
   */
  public static ActivityChangePasswordBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_ok;
      AppCompatButton btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      // If btn_ok is present but both et_new_pwd and et_pwd are absent, id stops at
      // R.id.et_new_pwd. The first failure ends the block, so et_pwd is never looked up in that
      // call.
      id = R.id.et_new_pwd;
      MaterialEditText etNewPwd = ViewBindings.findChildViewById(rootView, id);
      if (etNewPwd == null) {
        break missingId;
      }

      id = R.id.et_pwd;
      MaterialEditText etPwd = ViewBindings.findChildViewById(rootView, id);
      if (etPwd == null) {
        break missingId;
      }

      id = R.id.tv_forget_password;
      TextView tvForgetPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvForgetPassword == null) {
        break missingId;
      }

      id = R.id.tv_password_hint;
      TextView tvPasswordHint = ViewBindings.findChildViewById(rootView, id);
      if (tvPasswordHint == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout. Any other root type throws ClassCastException
      // here, even after all five children were found.
      return new ActivityChangePasswordBinding((LinearLayout) rootView, btnOk, etNewPwd, etPwd,
          tvForgetPassword, tvPasswordHint);
    }
    // Reached when a required child view is missing; id holds the missing one.
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
