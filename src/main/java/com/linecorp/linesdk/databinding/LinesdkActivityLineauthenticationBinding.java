/*
 * Wraps the root FrameLayout of the linesdk_activity_lineauthentication layout. Unlike the other
 * bindings it has no child view fields, so bind looks nothing up and only checks and casts the
 * root.
 */
package com.linecorp.linesdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.linecorp.linesdk.R;

import unnamed.MissingViewReporter;

public final class LinesdkActivityLineauthenticationBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private LinesdkActivityLineauthenticationBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  public static LinesdkActivityLineauthenticationBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root is neither attached nor given parent layout parameters.
    return inflate(inflater, null, false);
  }

  public static LinesdkActivityLineauthenticationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout parameters only; attaching happens below, so the inflated root,
    // not the parent, reaches bind.
    View root = inflater.inflate(R.layout.linesdk_activity_lineauthentication, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LinesdkActivityLineauthenticationBinding bind(@NonNull View rootView) {
    // This is the only check. A null root is reported with the bare text "rootView", and the report
    // throws NullPointerException.
    if (rootView == null) {
      MissingViewReporter.report("rootView");
      return null;
    }

    // The root must be a FrameLayout, or this cast throws ClassCastException.
    return new LinesdkActivityLineauthenticationBinding((FrameLayout) rootView);
  }
}
