/*
 * Binds the dialog_cloud_plans layout to a RecyclerView and a cancel TextView under a LinearLayout
 * root. inflate feeds the inflated root to bind. bind finds both children, reporting the first
 * missing id by resource name, before building the binding.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

import unnamed.MissingViewReporter;

/**
 * Use the {@link View} and allow access to subviews.
 */
public final class DialogCloudPlansBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvPlans;

  @NonNull
  public final TextView tvCancel;

  private DialogCloudPlansBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvPlans,
      @NonNull TextView tvCancel) {
    this.rootView = rootView;
    this.rvPlans = rvPlans;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCloudPlansBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCloudPlansBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_cloud_plans, parent, false);
    if (attachToParent) {
      // addView runs on parent only when attachToParent is true, and parent must then be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCloudPlansBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, breaks out with its id.
    int id;
    // With only two lookups, a missing rv_plans stops the search before tv_cancel is tried; if
    // rv_plans exists but tv_cancel does not, id is R.id.tv_cancel at the break.
    missingId: {
      id = R.id.rv_plans;
      RecyclerView rvPlans = ViewBindings.findChildViewById(rootView, id);
      if (rvPlans == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      // This line is reached only with both children found; the root must be a LinearLayout or the
      // cast throws.
      return new DialogCloudPlansBinding((LinearLayout) rootView, rvPlans, tvCancel);
    }
    // getResourceName converts the failing id into its full resource name so the report identifies
    // which child was absent.
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
