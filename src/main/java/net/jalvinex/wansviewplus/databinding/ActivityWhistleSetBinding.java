/*
 * Binds the activity_whistle_set layout, whose only required child is a FragmentContainerView, to
 * a small immutable holder. inflate builds the tree and passes its root to bind, which looks up
 * fcv_fragment and either wraps it with the root or reports the missing id.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

import unnamed.MissingViewReporter;

public final class ActivityWhistleSetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The container view for a fragment; this binding only exposes it and adds nothing to it.
   */
  @NonNull
  public final FragmentContainerView fcvFragment;

  private ActivityWhistleSetBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView fcvFragment) {
    this.rootView = rootView;
    this.fcvFragment = fcvFragment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityWhistleSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityWhistleSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind receives the ConstraintLayout root, not the parent.
    // Attaching happens next and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_whistle_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityWhistleSetBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.fcv_fragment;
      FragmentContainerView fcvFragment = ViewBindings.findChildViewById(rootView, id);
      if (fcvFragment == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout; any other root type makes this cast throw
      // ClassCastException.
      return new ActivityWhistleSetBinding((ConstraintLayout) rootView, fcvFragment);
    }
    // Only fcv_fragment is looked up, so this report always names it, and it throws
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
