/*
 * Binds the activity_add_device_navigation layout, a ConstraintLayout whose one required child is
 * a FragmentContainerView, to a typed field. The inflate overloads create the tree and call bind.
 * bind looks up that single child and either builds the binding or reports its ID.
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

public final class ActivityAddDeviceNavigationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds only the container view itself; the binding keeps no fragment or controller reference.
   */
  @NonNull
  public final FragmentContainerView navAddFragment;

  private ActivityAddDeviceNavigationBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView navAddFragment) {
    this.rootView = rootView;
    this.navAddFragment = navAddFragment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddDeviceNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddDeviceNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params; attaching happens separately and requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.activity_add_device_navigation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Nullable
  public static ActivityAddDeviceNavigationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.nav_add_fragment;
      FragmentContainerView navAddFragment = ViewBindings.findChildViewById(rootView, id);
      if (navAddFragment == null) {
        break missingId;
      }

      // Requires the layout's root element to be a ConstraintLayout, or the cast throws
      // ClassCastException.
      return new ActivityAddDeviceNavigationBinding((ConstraintLayout) rootView, navAddFragment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // nav_add_fragment is the only ID assigned before this point, so any report here names that
    // view.
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
