/*
 * Gives typed access to the activity_logoff layout: a root LinearLayout, an AppCompatButton and
 * two MaterialEditText fields. inflate builds the view tree and passes it to bind, which returns a
 * binding only when all three children are found.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.customview.materialEditText.MaterialEditText;

import unnamed.MissingViewReporter;

public final class ActivityLogoffBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnLogoff;

  @NonNull
  public final MaterialEditText etEmail;

  @NonNull
  public final MaterialEditText etPwd;

  private ActivityLogoffBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton btnLogoff,
      @NonNull MaterialEditText etEmail, @NonNull MaterialEditText etPwd) {
    this.rootView = rootView;
    this.btnLogoff = btnLogoff;
    this.etEmail = etEmail;
    this.etPwd = etPwd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLogoffBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLogoffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only so the root gets layout params from it; attachToRoot stays false and
    // attachment is handled below.
    View root = inflater.inflate(R.layout.activity_logoff, parent, false);
    // addView is called on parent directly, so this branch needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLogoffBinding bind(@NonNull View rootView) {
    int id;
    // The first null lookup breaks out of this block; the order is btn_logoff, et_email, et_pwd,
    // so with et_email and et_pwd both absent only et_email is reported.
    missingId: {
      id = R.id.btn_logoff;
      AppCompatButton btnLogoff = ViewBindings.findChildViewById(rootView, id);
      if (btnLogoff == null) {
        break missingId;
      }

      id = R.id.et_email;
      MaterialEditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.et_pwd;
      MaterialEditText etPwd = ViewBindings.findChildViewById(rootView, id);
      if (etPwd == null) {
        break missingId;
      }

      return new ActivityLogoffBinding((LinearLayout) rootView, btnLogoff, etEmail, etPwd);
    }
    // Reached only through a break; the missing id becomes a resource name for the report, and
    // bind returns null.
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
