/*
 * Binds the activity_feed_tone layout, whose ConstraintLayout root must hold one
 * FragmentContainerView with id fcv_fragment. The inflate methods create the tree and pass its
 * root to bind. bind returns a binding only if that child is found, and otherwise reports the
 * missing id by name.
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

public final class ActivityFeedToneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView fcvFragment;

  private ActivityFeedToneBinding(@NonNull ConstraintLayout rootView,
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
  public static ActivityFeedToneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedToneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with the attach flag off so that the layout root, not the parent, is what gets
    // bound. The parent is added to by hand only when attachToParent is true, which requires
    // parent to be non-null.
    View root = inflater.inflate(R.layout.activity_feed_tone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedToneBinding bind(@NonNull View rootView) {
    // On the first missing child the block is left with id holding that child's id.
    int id;
    missingId: {
      id = R.id.fcv_fragment;
      // With one required child, this is the only lookup that can send control to the missing-view
      // report below.
      FragmentContainerView fcvFragment = ViewBindings.findChildViewById(rootView, id);
      if (fcvFragment == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ConstraintLayout.
      return new ActivityFeedToneBinding((ConstraintLayout) rootView, fcvFragment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
