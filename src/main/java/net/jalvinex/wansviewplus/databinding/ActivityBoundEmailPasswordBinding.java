/*
 * Gives typed access to the three required views of the activity_bound_email_password layout: a
 * bind button, a MaterialEditText for the password and a hint TextView. inflate builds the tree
 * and hands its root to bind. bind either returns a binding that holds all three views, or reports
 * the first missing id and returns null.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.customview.materialEditText.MaterialEditText;

import unnamed.MissingViewReporter;

public final class ActivityBoundEmailPasswordBinding implements ViewBinding {
  /**
   * Root view, which must be a ConstraintLayout, because bind casts the root to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnBindIt;

  @NonNull
  public final MaterialEditText editTextPassword;

  @NonNull
  public final TextView tvPasswordHint;

  private ActivityBoundEmailPasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnBindIt, @NonNull MaterialEditText editTextPassword,
      @NonNull TextView tvPasswordHint) {
    this.rootView = rootView;
    this.btnBindIt = btnBindIt;
    this.editTextPassword = editTextPassword;
    this.tvPasswordHint = tvPasswordHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBoundEmailPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBoundEmailPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself; parent is passed only so that it can supply
    // layout params.
    View root = inflater.inflate(R.layout.activity_bound_email_password, parent, false);
    // attachToParent set to true with a null parent fails here with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBoundEmailPasswordBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Looks up btn_bind_it, then editText_password, then tv_password_hint; the first one missing
    // ends the search.
    missingId: {
      id = R.id.btn_bind_it;
      AppCompatButton btnBindIt = ViewBindings.findChildViewById(rootView, id);
      if (btnBindIt == null) {
        break missingId;
      }

      id = R.id.editText_password;
      MaterialEditText editTextPassword = ViewBindings.findChildViewById(rootView, id);
      if (editTextPassword == null) {
        break missingId;
      }

      id = R.id.tv_password_hint;
      TextView tvPasswordHint = ViewBindings.findChildViewById(rootView, id);
      if (tvPasswordHint == null) {
        break missingId;
      }

      // Builds the binding only after all three lookups have succeeded.
      return new ActivityBoundEmailPasswordBinding((ConstraintLayout) rootView, btnBindIt,
          editTextPassword, tvPasswordHint);
    }
    // For a missing hint view, the message would name package:id/tv_password_hint.
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
