/*
 * Binds fragment_device_model, whose root is a FrameLayout holding a MyFloatActionButton, a
 * LinearLayout group and a RelativeLayout action root. inflate builds the tree and calls bind.
 * bind finds the three views and passes them to the private constructor, and getRoot returns the
 * FrameLayout.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.customview.MyFloatActionButton;

import unnamed.MissingViewReporter;

public final class FragmentDeviceModelBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MyFloatActionButton fabGuide;

  @NonNull
  public final LinearLayout llGroup;

  @NonNull
  public final RelativeLayout rlActionRoot;

  /**
   * Only bind creates instances, once all three views are found.
   */
  private FragmentDeviceModelBinding(@NonNull FrameLayout rootView,
      @NonNull MyFloatActionButton fabGuide, @NonNull LinearLayout llGroup,
      @NonNull RelativeLayout rlActionRoot) {
    this.rootView = rootView;
    this.fabGuide = fabGuide;
    this.llGroup = llGroup;
    this.rlActionRoot = rlActionRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root is not attached and gets no LayoutParams from a container.
   */
  public static FragmentDeviceModelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentDeviceModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the inflated FrameLayout rather than the parent, and that is the
    // view bind must cast.
    View root = inflater.inflate(R.layout.fragment_device_model, parent, false);
    // Needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks fab_guide, ll_group and rl_action_root in that order, and the first one missing stops
   * the search. That one is reported, and NullPointerException is thrown. rootView must be a
   * FrameLayout.
   */
  public static FragmentDeviceModelBinding bind(@NonNull View rootView) {
    int id;
    // Since id is reassigned before each lookup, a break leaves it at the missing one. For
    // example, a missing ll_group gives a name ending in id/ll_group in the lines below.
    missingId: {
      id = R.id.fab_guide;
      MyFloatActionButton fabGuide = ViewBindings.findChildViewById(rootView, id);
      if (fabGuide == null) {
        break missingId;
      }

      id = R.id.ll_group;
      LinearLayout llGroup = ViewBindings.findChildViewById(rootView, id);
      if (llGroup == null) {
        break missingId;
      }

      id = R.id.rl_action_root;
      RelativeLayout rlActionRoot = ViewBindings.findChildViewById(rootView, id);
      if (rlActionRoot == null) {
        break missingId;
      }

      return new FragmentDeviceModelBinding((FrameLayout) rootView, fabGuide, llGroup,
          rlActionRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    // Reached only if report returns; the caller then gets null.
    return null;
  }
}
