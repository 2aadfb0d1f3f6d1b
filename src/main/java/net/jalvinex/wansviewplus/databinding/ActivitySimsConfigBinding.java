/*
 * Holds typed references to the root LinearLayout of activity_sims_config and its three required
 * descendants: a LinearLayout, a TabLayout and a ViewPager2. inflate builds the view tree and
 * passes its root to bind. bind looks up each ID in turn and either constructs the binding or, for
 * the first ID it cannot find, reports the resource name to MissingViewReporter and throws
 * NullPointerException.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import net.jalvinex.wansviewplus.R;

import unnamed.MissingViewReporter;

public final class ActivitySimsConfigBinding implements ViewBinding {
  /**
   * getRoot returns this field, typed as LinearLayout to match the layout's root element.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llNoCard;

  @NonNull
  public final TabLayout tlTitle;

  @NonNull
  public final ViewPager2 vpViewPager;

  /**
   * Only bind calls this, once all three lookups have succeeded.
   */
  private ActivitySimsConfigBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llNoCard, @NonNull TabLayout tlTitle,
      @NonNull ViewPager2 vpViewPager) {
    this.rootView = rootView;
    this.llNoCard = llNoCard;
    this.tlTitle = tlTitle;
    this.vpViewPager = vpViewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySimsConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySimsConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root itself; attaching happens
    // separately below, and only on request.
    View root = inflater.inflate(R.layout.activity_sims_config, parent, false);
    // parent must be non-null here, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySimsConfigBinding bind(@NonNull View rootView) {
    int id;
    // Each null result breaks out with id still set. For example, if ll_no_card is found but
    // tl_title is not, id is R.id.tl_title and vp_view_pager is never searched.
    missingId: {
      id = R.id.ll_no_card;
      LinearLayout llNoCard = ViewBindings.findChildViewById(rootView, id);
      if (llNoCard == null) {
        break missingId;
      }

      id = R.id.tl_title;
      TabLayout tlTitle = ViewBindings.findChildViewById(rootView, id);
      if (tlTitle == null) {
        break missingId;
      }

      id = R.id.vp_view_pager;
      ViewPager2 vpViewPager = ViewBindings.findChildViewById(rootView, id);
      if (vpViewPager == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded. The root itself is only cast, not searched,
      // and a root of another type throws ClassCastException.
      return new ActivitySimsConfigBinding((LinearLayout) rootView, llNoCard, tlTitle,
          vpViewPager);
    }
    // The full resource name, in the form package:id/entry, goes into both the report and the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
