/*
 * Binds a ConstraintLayout screen whose only required child is the FrameLayout fl_root_fragment,
 * which the field name marks as a fragment container. inflate builds the tree and delegates to
 * bind. bind returns a binding when that child is found; otherwise it reports the missing ID and
 * returns null.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

import unnamed.MissingViewReporter;

public final class ActivityAddGControlBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flRootFragment;

  private ActivityAddGControlBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flRootFragment) {
    this.rootView = rootView;
    this.flRootFragment = flRootFragment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddGControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddGControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. When attachToParent is true, the parent must be
    // non-null for addView below.
    View root = inflater.inflate(R.layout.activity_add_g_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddGControlBinding bind(@NonNull View rootView) {
    // Looks up each required child view; leaves the block at the first one missing.
    int id;
    // With a single lookup, the only ID that can be reported is fl_root_fragment.
    missingId: {
      id = R.id.fl_root_fragment;
      FrameLayout flRootFragment = ViewBindings.findChildViewById(rootView, id);
      if (flRootFragment == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not a ConstraintLayout.
      return new ActivityAddGControlBinding((ConstraintLayout) rootView, flRootFragment);
    }
    // The message carries the resource name of fl_root_fragment rather than its numeric value.
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    // Returns null to the caller after reporting.
    return null;
  }
}
