/*
 * Wraps fragment_device_light_guide, a FrameLayout whose single bound child is the ComposeView
 * root_screen. inflate creates the tree, bind finds the ComposeView and builds the binding, and
 * getRoot returns the FrameLayout.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

import unnamed.MissingViewReporter;

public final class FragmentDeviceLightGuideBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ComposeView rootScreen;

  /**
   * Private; bind calls it once root_screen has been found.
   */
  private FragmentDeviceLightGuideBinding(@NonNull FrameLayout rootView,
      @NonNull ComposeView rootScreen) {
    this.rootView = rootView;
    this.rootScreen = rootScreen;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  public static FragmentDeviceLightGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentDeviceLightGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the call returns the FrameLayout itself for bind.
    View root = inflater.inflate(R.layout.fragment_device_light_guide, parent, false);
    // A non-null parent is needed here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * root_screen is the only required child. If it is absent, its name is reported and
   * NullPointerException is thrown. rootView must be a FrameLayout.
   */
  public static FragmentDeviceLightGuideBinding bind(@NonNull View rootView) {
    int id;
    // With only one lookup, the only break leaves id equal to R.id.root_screen.
    missingId: {
      id = R.id.root_screen;
      ComposeView rootScreen = ViewBindings.findChildViewById(rootView, id);
      if (rootScreen == null) {
        break missingId;
      }

      return new FragmentDeviceLightGuideBinding((FrameLayout) rootView, rootScreen);
    }
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    // Reached only if report returns; the caller then gets null.
    return null;
  }
}
