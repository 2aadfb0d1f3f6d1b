/*
 * Gives typed access to the dialog_sims_unavailable layout, a LinearLayout root holding one
 * TextView and one ImageView. inflate inflates the layout, optionally attaches it and then calls
 * bind. bind looks up et_name and then iv_close, and builds the binding only when both are found.
 * Otherwise the missing ID's resource name is reported.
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
 * Constructed only through bind, so etName and ivClose are always children of the root returned by
 * getRoot.
 */
public final class DialogSimsUnavailableBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView etName;

  @NonNull
  public final ImageView ivClose;

  /**
   * Assigns the two references bind has already found; no checks are repeated.
   */
  private DialogSimsUnavailableBinding(@NonNull LinearLayout rootView, @NonNull TextView etName,
      @NonNull ImageView ivClose) {
    this.rootView = rootView;
    this.etName = etName;
    this.ivClose = ivClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSimsUnavailableBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the caller places the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSimsUnavailableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so the view is added at most once, below.
    View root = inflater.inflate(R.layout.dialog_sims_unavailable, parent, false);
    if (attachToParent) {
      // Assumes a non-null parent, because this runs only when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSimsUnavailableBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      // et_name is tried before iv_close, so if both are missing, et_name is the one reported.
      id = R.id.et_name;
      TextView etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // Throws ClassCastException unless the layout's root view is a LinearLayout.
      return new DialogSimsUnavailableBinding((LinearLayout) rootView, etName, ivClose);
    }
    // Produces a readable name such as net.jalvinex.wansviewplus:id/iv_close for the report.
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
