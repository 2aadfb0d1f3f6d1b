/*
 * Binds the cloud-about layout, a LinearLayout root that holds a TabLayout, a TextView and a
 * ViewPager, to final fields. inflate creates the tree and defers to bind. bind requires all three
 * children; if one is absent, it passes the first missing id's resource name to
 * MissingViewReporter.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import net.jalvinex.wansviewplus.R;

import unnamed.MissingViewReporter;

public final class ActivityCloudAboutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvTermsCloud;

  @NonNull
  public final ViewPager vpViewPager;

  private ActivityCloudAboutBinding(@NonNull LinearLayout rootView, @NonNull TabLayout tabLayout,
      @NonNull TextView tvTermsCloud, @NonNull ViewPager vpViewPager) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.tvTermsCloud = tvTermsCloud;
    this.vpViewPager = vpViewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityCloudAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityCloudAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned view is the layout root, and adds it to
    // parent separately only when asked.
    View root = inflater.inflate(R.layout.activity_cloud_about, parent, false);
    // A null parent with attachToParent true makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * NullPointerException is thrown when any of the three views is absent. id then holds the first
   * absent one, which the report names.
   */
  public static ActivityCloudAboutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run tab_layout, then tv_terms_cloud, then vp_view_pager. If only vp_view_pager is
      // absent, the first two succeed and id ends as R.id.vp_view_pager.
      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_terms_cloud;
      TextView tvTermsCloud = ViewBindings.findChildViewById(rootView, id);
      if (tvTermsCloud == null) {
        break missingId;
      }

      id = R.id.vp_view_pager;
      ViewPager vpViewPager = ViewBindings.findChildViewById(rootView, id);
      if (vpViewPager == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after all three children exist, so a wrong root type shows
      // up as ClassCastException rather than as a missing-view report.
      return new ActivityCloudAboutBinding((LinearLayout) rootView, tabLayout, tvTermsCloud,
          vpViewPager);
    }
    // Reached when a required child view is missing; id holds the missing one.
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
