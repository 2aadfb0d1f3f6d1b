/*
 * Binds the activity_ws_device_home layout, rooted in a RelativeLayout, to a holder for its one
 * required child, a FrameLayout with id cameraFragment. inflate builds the tree unattached,
 * optionally adds it to a parent, and passes the root to bind. bind either finds that child or
 * reports the id as missing.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

import unnamed.MissingViewReporter;

public final class ActivityWsDeviceHomeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A plain FrameLayout, not a FragmentContainerView; this class only stores it.
   */
  @NonNull
  public final FrameLayout cameraFragment;

  private ActivityWsDeviceHomeBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout cameraFragment) {
    this.rootView = rootView;
    this.cameraFragment = cameraFragment;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ActivityWsDeviceHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityWsDeviceHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the RelativeLayout root because attachToRoot is false. Passing
    // attachToParent as true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_ws_device_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityWsDeviceHomeBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.cameraFragment;
      FrameLayout cameraFragment = ViewBindings.findChildViewById(rootView, id);
      if (cameraFragment == null) {
        break missingId;
      }

      // rootView must be a RelativeLayout, or this cast throws ClassCastException.
      return new ActivityWsDeviceHomeBinding((RelativeLayout) rootView, cameraFragment);
    }
    // cameraFragment is the only lookup, so it is the only id this report can name, and it throws
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
