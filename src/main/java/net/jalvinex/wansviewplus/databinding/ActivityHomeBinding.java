/*
 * Turns the home layout into a typed holder of its root RelativeLayout and eight child views.
 * inflate builds the view tree, optionally adds it to a parent, and passes it to bind. bind finds
 * each child by id and either calls the private constructor with every view or reports the first
 * id it could not find. getRoot hands back the same view that bind received.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.ashokvarma.bottomnavigation.BottomNavigationBar;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.customview.MyFloatActionButton;
import net.jalvinex.wansviewplus.support.customview.bottomNavigation.BottomNavigation;

import unnamed.MissingViewReporter;

/**
 * Holds the views of R.layout.activity_home found by bind. Every public field is non-null in an
 * instance, because bind throws NullPointerException rather than build one with a gap.
 */
public final class ActivityHomeBinding implements ViewBinding {
  /**
   * This is the view given to bind, cast to RelativeLayout; getRoot returns it unchanged.
   */
  private final RelativeLayout rootView;

  public final BottomNavigation bottomNavigation;

  public final BottomNavigationBar bottomNavigationBar;

  public final FrameLayout content;

  public final FrameLayout contentFloat;

  public final FrameLayout flBottom;

  public final MyFloatActionButton floatAi;

  public final ImageView imageAi;

  public final LottieAnimationView lavCloud;

  private ActivityHomeBinding(RelativeLayout rootView,
      BottomNavigation bottomNavigation, BottomNavigationBar bottomNavigationBar,
      FrameLayout content, FrameLayout contentFloat,
      FrameLayout flBottom, MyFloatActionButton floatAi,
      ImageView imageAi, LottieAnimationView lavCloud) {
    this.rootView = rootView;
    this.bottomNavigation = bottomNavigation;
    this.bottomNavigationBar = bottomNavigationBar;
    this.content = content;
    this.contentFloat = contentFloat;
    this.flBottom = flBottom;
    this.floatAi = floatAi;
    this.imageAi = imageAi;
    this.lavCloud = lavCloud;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ActivityHomeBinding inflate(LayoutInflater inflater) {
    // With no parent and no attach, the inflated root stays detached and gets no layout params
    // from a container.
    return inflate(inflater, null, false);
  }

  public static ActivityHomeBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false here and adding the view by hand keeps root as the inflated view rather than
    // the parent, which bind needs. The parent only supplies layout params.
    View root = inflater.inflate(R.layout.activity_home, parent, false);
    // If attachToParent is true while parent is null, addView below throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required view under rootView in field order and stops at the first one absent.
   * Only that id is reported, and the report throws NullPointerException.
   */
  public static ActivityHomeBinding bind(View rootView) {
    // Leaving the labelled block keeps the id of the first missing view in "id".
    int id;
    missingId: {
      id = R.id.bottom_navigation;
      BottomNavigation bottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }

      id = R.id.bottom_navigation_bar;
      BottomNavigationBar bottomNavigationBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigationBar == null) {
        break missingId;
      }

      id = R.id.content;
      FrameLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.content_float;
      FrameLayout contentFloat = ViewBindings.findChildViewById(rootView, id);
      if (contentFloat == null) {
        break missingId;
      }

      id = R.id.fl_bottom;
      FrameLayout flBottom = ViewBindings.findChildViewById(rootView, id);
      if (flBottom == null) {
        break missingId;
      }

      id = R.id.float_ai;
      MyFloatActionButton floatAi = ViewBindings.findChildViewById(rootView, id);
      if (floatAi == null) {
        break missingId;
      }

      id = R.id.image_ai;
      ImageView imageAi = ViewBindings.findChildViewById(rootView, id);
      if (imageAi == null) {
        break missingId;
      }

      id = R.id.lav_cloud;
      LottieAnimationView lavCloud = ViewBindings.findChildViewById(rootView, id);
      if (lavCloud == null) {
        break missingId;
      }

      // This cast runs only after all eight lookups succeed. It throws ClassCastException when
      // rootView is not a RelativeLayout.
      return new ActivityHomeBinding((RelativeLayout) rootView, bottomNavigation,
          bottomNavigationBar, content, contentFloat, flBottom, floatAi, imageAi, lavCloud);
    }
    // Turns the numeric id into its full resource name, such as package:id/content, so the report
    // names the view.
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    // Reached only if report returns instead of throwing. A caller would then get null, not a
    // binding.
    return null;
  }
}
