/*
 * Binds the activity_guide layout, a FrameLayout root holding a next button, a CirclePageIndicator
 * and a ViewPager. inflate produces the view tree, and bind resolves the three children in that
 * order before building the binding.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.customview.viewpagerindicator.CirclePageIndicator;

import unnamed.MissingViewReporter;

/**
 * Typed references for layout activity_guide. The button, indicator and pager must all exist in the
 * layout, or bind throws NullPointerException.
 */
public final class ActivityGuideBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatButton btnNext;

  @NonNull
  public final CirclePageIndicator homeIndicator;

  @NonNull
  public final ViewPager homeViewPager;

  private ActivityGuideBinding(@NonNull FrameLayout rootView, @NonNull AppCompatButton btnNext,
      @NonNull CirclePageIndicator homeIndicator, @NonNull ViewPager homeViewPager) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.homeIndicator = homeIndicator;
    this.homeViewPager = homeViewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  public static ActivityGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the guide layout's root and not parent.
    // addView then attaches it only when requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityGuideBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is updated before each lookup. If home_indicator is missing, the break leaves id as
      // R.id.home_indicator and home_viewPager is never searched.
      id = R.id.btn_next;
      AppCompatButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.home_indicator;
      CirclePageIndicator homeIndicator = ViewBindings.findChildViewById(rootView, id);
      if (homeIndicator == null) {
        break missingId;
      }

      id = R.id.home_viewPager;
      ViewPager homeViewPager = ViewBindings.findChildViewById(rootView, id);
      if (homeViewPager == null) {
        break missingId;
      }

      // rootView must be a FrameLayout, or this cast throws ClassCastException after all three
      // lookups have succeeded.
      return new ActivityGuideBinding((FrameLayout) rootView, btnNext, homeIndicator,
          homeViewPager);
    }
    // The failing id becomes its resource name for the message given to
    // MissingViewReporter.report. null is returned only if report returns normally.
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
