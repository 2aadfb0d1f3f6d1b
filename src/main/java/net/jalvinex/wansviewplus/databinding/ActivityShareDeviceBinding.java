/*
 * Binds the activity_share_device layout: a ConstraintLayout root with a FragmentContainerView and
 * a TabLayout, both required. inflate creates the view tree and delegates to bind. bind finds the
 * two children in order, fragment container first and then tab layout, and hands them to the
 * private constructor only when both exist. Otherwise it passes a message naming the first absent
 * id to MissingViewReporter.report.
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

import com.google.android.material.tabs.TabLayout;

import net.jalvinex.wansviewplus.R;

import unnamed.MissingViewReporter;

public final class ActivityShareDeviceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView fcvShareFragment;

  @NonNull
  public final TabLayout tlTitle;

  private ActivityShareDeviceBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView fcvShareFragment, @NonNull TabLayout tlTitle) {
    this.rootView = rootView;
    this.fcvShareFragment = fcvShareFragment;
    this.tlTitle = tlTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityShareDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityShareDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. The root is attached only by the addView call below, and
    // only when attachToParent asks for it.
    View root = inflater.inflate(R.layout.activity_share_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityShareDeviceBinding bind(@NonNull View rootView) {
    // Reports the first required child view that is missing and throws NullPointerException.
    int id;
    missingId: {
      // id is reassigned before each lookup, so after a break it holds the id that failed. If both
      // views are absent, only fcv_share_fragment is named because it is checked first.
      id = R.id.fcv_share_fragment;
      FragmentContainerView fcvShareFragment = ViewBindings.findChildViewById(rootView, id);
      if (fcvShareFragment == null) {
        break missingId;
      }

      id = R.id.tl_title;
      TabLayout tlTitle = ViewBindings.findChildViewById(rootView, id);
      if (tlTitle == null) {
        break missingId;
      }

      return new ActivityShareDeviceBinding((ConstraintLayout) rootView, fcvShareFragment, tlTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    // The report throws NullPointerException, so bind never returns null.
    return null;
  }
}
