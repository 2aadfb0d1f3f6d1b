/*
 * Binds the activity_soothing_sound layout, a ConstraintLayout root holding one
 * FragmentContainerView, so callers can reach the container through fcvFragment. inflate builds
 * the tree and hands its root to bind. bind finds the container by ID and builds the binding. If
 * the container is absent, bind sends its resource name to MissingViewReporter instead.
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

public final class ActivitySoothingSoundBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The only required child; its ID is the one bind reports if the lookup fails.
   */
  @NonNull
  public final FragmentContainerView fcvFragment;

  private ActivitySoothingSoundBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView fcvFragment) {
    this.rootView = rootView;
    this.fcvFragment = fcvFragment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySoothingSoundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySoothingSoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and added to parent only when asked, so parent must be
    // non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.activity_soothing_sound, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySoothingSoundBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fcv_fragment;
      // The search covers the root's descendants only, not the root itself.
      FragmentContainerView fcvFragment = ViewBindings.findChildViewById(rootView, id);
      if (fcvFragment == null) {
        break missingId;
      }

      // The cast requires rootView to be a ConstraintLayout; any other type throws
      // ClassCastException.
      return new ActivitySoothingSoundBinding((ConstraintLayout) rootView, fcvFragment);
    }
    // The name has the form package:id/fcv_fragment, since this is the only ID checked.
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
