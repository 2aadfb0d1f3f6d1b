/*
 * Binds the device detail layout to a ConstraintLayout root whose only required child is a
 * TextureView with id surface_view. inflate builds the tree from
 * R.layout.activity_device_detail_hw, adds it to a parent if asked, and then calls bind to find
 * that view and build the binding.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

import unnamed.MissingViewReporter;

public final class ActivityDeviceDetailHwBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextureView surfaceView;

  private ActivityDeviceDetailHwBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextureView surfaceView) {
    this.rootView = rootView;
    this.surfaceView = surfaceView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityDeviceDetailHwBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityDeviceDetailHwBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching the view itself; parent still supplies layout
    // parameters, and attachment happens on the following lines.
    View root = inflater.inflate(R.layout.activity_device_detail_hw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView has to be a ConstraintLayout for the cast below. A missing surface_view throws
   * NullPointerException at the report.
   */
  public static ActivityDeviceDetailHwBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing id is reported and NullPointerException is
    // thrown.
    int id;
    missingId: {
      id = R.id.surface_view;
      // With a single lookup, the id reported on failure is always surface_view.
      TextureView surfaceView = ViewBindings.findChildViewById(rootView, id);
      if (surfaceView == null) {
        break missingId;
      }

      return new ActivityDeviceDetailHwBinding((ConstraintLayout) rootView, surfaceView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    // This is returned only if report comes back normally.
    return null;
  }
}
