/*
 * Binds the visitor-call layout: a ConstraintLayout root holding a Lottie animation view and a
 * VisitorCallView. inflate inflates R.layout.layout_camera_visitor_call and hands the root to
 * bind, which needs both children and otherwise reports the first absent ID. The root is both
 * getRoot() and clVisitorCallView.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.customview.VisitorCallView;

import unnamed.MissingViewReporter;

public final class LayoutCameraVisitorCallBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as the root; bind assigns it by cast, not by ID lookup.
   */
  @NonNull
  public final ConstraintLayout clVisitorCallView;

  @NonNull
  public final LottieAnimationView lavAnimation;

  @NonNull
  public final VisitorCallView visitorCallView;

  private LayoutCameraVisitorCallBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clVisitorCallView, @NonNull LottieAnimationView lavAnimation,
      @NonNull VisitorCallView visitorCallView) {
    this.rootView = rootView;
    this.clVisitorCallView = clVisitorCallView;
    this.lavAnimation = lavAnimation;
    this.visitorCallView = visitorCallView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCameraVisitorCallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCameraVisitorCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation keeps the inflated root as the view bound; attaching happens separately
    // below when requested, and then requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_camera_visitor_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCameraVisitorCallBinding bind(@NonNull View rootView) {
    // Assigned only before real lookups; the root cast needs no ID.
    int id;
    missingId: {
      // A root that is not a ConstraintLayout throws ClassCastException here, before any child
      // lookup.
      ConstraintLayout clVisitorCallView = (ConstraintLayout) rootView;

      id = R.id.lav_animation;
      LottieAnimationView lavAnimation = ViewBindings.findChildViewById(rootView, id);
      if (lavAnimation == null) {
        break missingId;
      }

      id = R.id.visitorCallView;
      VisitorCallView visitorCallView = ViewBindings.findChildViewById(rootView, id);
      if (visitorCallView == null) {
        break missingId;
      }

      return new LayoutCameraVisitorCallBinding((ConstraintLayout) rootView, clVisitorCallView,
          lavAnimation, visitorCallView);
    }
    // id names the first of lav_animation and visitorCallView, checked in that order, that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
