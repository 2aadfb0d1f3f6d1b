/*
 * Binds the dialog_sims_switch layout: a LinearLayout root with an AppCompatButton, a TextView and
 * an ImageView. inflate creates the tree, adds it to a parent if requested and then calls bind.
 * bind checks btn_ok, et_name and iv_close in order, returns a binding when all three exist, and
 * otherwise reports the first missing ID by name.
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
 * bind is the only way to get an instance, so the three public views always belong to the tree
 * returned by getRoot.
 */
public final class DialogSimsSwitchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnOk;

  /**
   * Typed as TextView, so et_name in this layout can be any TextView subclass.
   */
  @NonNull
  public final TextView etName;

  @NonNull
  public final ImageView ivClose;

  /**
   * Assigns the already-checked references; it does no lookups of its own.
   */
  private DialogSimsSwitchBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton btnOk,
      @NonNull TextView etName, @NonNull ImageView ivClose) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.etName = etName;
    this.ivClose = ivClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSimsSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the three-argument form with a null parent and false, giving a detached root view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSimsSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach the view; that is left to the explicit addView call.
    View root = inflater.inflate(R.layout.dialog_sims_switch, parent, false);
    if (attachToParent) {
      // Requires parent to be non-null whenever attaching is requested.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSimsSwitchBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_ok;
      AppCompatButton btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.et_name;
      // A view with this ID whose class is not a TextView would throw ClassCastException on this
      // assignment.
      TextView etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // The layout's root must be a LinearLayout for this cast to succeed.
      return new DialogSimsSwitchBinding((LinearLayout) rootView, btnOk, etName, ivClose);
    }
    // Only the first failing ID reaches this point, for example
    // net.jalvinex.wansviewplus:id/btn_ok if that button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
