/*
 * Binds the device group selection layout, a FrameLayout root holding a ViewPager2 and a
 * CirclePage2Indicator, to typed fields. inflate creates the tree from
 * R.layout.activity_device_group_select and passes it to bind. bind finds both children by id and
 * builds the binding, or reports the first id it cannot find.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.customview.viewpagerindicator.CirclePage2Indicator;

import unnamed.MissingViewReporter;

public final class ActivityDeviceGroupSelectBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CirclePage2Indicator cpiCircleIndicator;

  @NonNull
  public final ViewPager2 vpViewPager;

  private ActivityDeviceGroupSelectBinding(@NonNull FrameLayout rootView,
      @NonNull CirclePage2Indicator cpiCircleIndicator, @NonNull ViewPager2 vpViewPager) {
    this.rootView = rootView;
    this.cpiCircleIndicator = cpiCircleIndicator;
    this.vpViewPager = vpViewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  public static ActivityDeviceGroupSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityDeviceGroupSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; the attachToParent branch below adds it and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_device_group_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a FrameLayout. NullPointerException is thrown at the report when a child is
   * absent, and if both are absent cpi_circle_indicator is the id reported.
   */
  public static ActivityDeviceGroupSelectBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing id is reported and NullPointerException is
    // thrown.
    int id;
    missingId: {
      id = R.id.cpi_circle_indicator;
      CirclePage2Indicator cpiCircleIndicator = ViewBindings.findChildViewById(rootView, id);
      if (cpiCircleIndicator == null) {
        break missingId;
      }

      // This is checked only after cpi_circle_indicator was found, so a report naming
      // vp_view_pager means the indicator was present.
      id = R.id.vp_view_pager;
      ViewPager2 vpViewPager = ViewBindings.findChildViewById(rootView, id);
      if (vpViewPager == null) {
        break missingId;
      }

      return new ActivityDeviceGroupSelectBinding((FrameLayout) rootView, cpiCircleIndicator,
          vpViewPager);
    }
    // Turns the failing numeric id into its resource name for the report message.
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
