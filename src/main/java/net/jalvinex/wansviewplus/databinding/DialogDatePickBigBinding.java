/*
 * Binds the dialog_date_pick_big layout, exposing only its LinearLayout root with no child fields.
 * inflate loads the layout, optionally attaches it, and calls bind. bind checks the root for null
 * and casts it.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import net.jalvinex.wansviewplus.R;

import unnamed.MissingViewReporter;

/**
 * Use the {@link View} and allow access to subviews.
 */
public final class DialogDatePickBigBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private DialogDatePickBigBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDatePickBigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDatePickBigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_date_pick_big, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDatePickBigBinding bind(@NonNull View rootView) {
    // Unlike bindings with children, no ids are looked up here, so the only failure handled is a
    // null root. It is reported with the fixed text "rootView".
    if (rootView == null) {
      MissingViewReporter.report("rootView");
      return null;
    }

    // The cast throws ClassCastException if the inflated layout's root is not a LinearLayout.
    return new DialogDatePickBigBinding((LinearLayout) rootView);
  }
}
