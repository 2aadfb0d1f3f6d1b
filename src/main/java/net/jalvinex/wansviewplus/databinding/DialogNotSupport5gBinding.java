/*
 * Wraps the dialog_not_support_5g layout, exposing an OK button and a close image beneath a
 * LinearLayout root. The no-parent inflate delegates to the three-argument one, which inflates
 * detached, optionally adds the root to parent, then calls bind. bind finds both children by id
 * and either builds the binding or reports which id was absent.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

import unnamed.MissingViewReporter;

public final class DialogNotSupport5gBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnOk;

  @NonNull
  public final ImageView dialogClose;

  private DialogNotSupport5gBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton btnOk,
      @NonNull ImageView dialogClose) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.dialogClose = dialogClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @Nullable
  public static DialogNotSupport5gBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing null with false gives a root that has no parent and skips the attach step.
    return inflate(inflater, null, false);
  }

  @Nullable
  public static DialogNotSupport5gBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_not_support_5g, parent, false);
    // The root is added before bind runs. If a required view is then missing, NullPointerException
    // is thrown but the root stays attached to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Nullable
  public static DialogNotSupport5gBinding bind(@NonNull View rootView) {
    int id;
    // btn_ok is checked before dialog_close, so when both are missing only btn_ok is reported.
    missingId: {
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

      // The cast to LinearLayout comes only after both children are found. A root of another type
      // throws ClassCastException here.
      return new DialogNotSupport5gBinding((LinearLayout) rootView, btnOk, dialogClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
