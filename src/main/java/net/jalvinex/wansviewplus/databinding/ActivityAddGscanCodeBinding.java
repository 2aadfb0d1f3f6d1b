/*
 * Binds a screen whose binding holds only its ConstraintLayout root, with no child lookups.
 * inflate creates the tree from its layout resource, and bind wraps the root after checking it for
 * null.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import net.jalvinex.wansviewplus.R;

import unnamed.MissingViewReporter;

public final class ActivityAddGscanCodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ActivityAddGscanCodeBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddGscanCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddGscanCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent contributes only layout params; addView below attaches the root and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_add_gscan_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddGscanCodeBinding bind(@NonNull View rootView) {
    // A null root is the only failure case: "rootView" is reported and null is returned.
    if (rootView == null) {
      MissingViewReporter.report("rootView");
      return null;
    }

    // Throws ClassCastException if a non-null root is not a ConstraintLayout.
    return new ActivityAddGscanCodeBinding((ConstraintLayout) rootView);
  }
}
