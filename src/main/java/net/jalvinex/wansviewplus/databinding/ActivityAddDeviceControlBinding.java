/*
 * Binds the add-device host layout, whose only required child is a FrameLayout container. inflate
 * creates the tree and bind checks for that single child. bind builds the holder when the child is
 * found and reports its resource name through MissingViewReporter when it is not.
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

public final class ActivityAddDeviceControlBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flRootFragment;

  /**
   * Private; reached only from bind once flRootFragment has been found.
   */
  private ActivityAddDeviceControlBinding(@NonNull ConstraintLayout rootView,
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
  public static ActivityAddDeviceControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddDeviceControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so root is the layout's own view. addView attaches it when
    // requested and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_add_device_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddDeviceControlBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its id.
    int id;
    missingId: {
      // With a single lookup, a break here always leaves id as R.id.fl_root_fragment.
      id = R.id.fl_root_fragment;
      FrameLayout flRootFragment = ViewBindings.findChildViewById(rootView, id);
      if (flRootFragment == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout.
      return new ActivityAddDeviceControlBinding((ConstraintLayout) rootView, flRootFragment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
