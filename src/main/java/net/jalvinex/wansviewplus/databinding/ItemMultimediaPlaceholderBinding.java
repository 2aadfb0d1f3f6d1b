/*
 * Wraps the item_multimedia_placeholder layout, a LinearLayout with no child views bound, so the
 * binding holds only its root. inflate creates the tree and calls bind, which checks only the root
 * before wrapping it.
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

public final class ItemMultimediaPlaceholderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The root is the only state; there are no child fields to fill.
   */
  private ItemMultimediaPlaceholderBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMultimediaPlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMultimediaPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. Attaching goes through addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_multimedia_placeholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMultimediaPlaceholderBinding bind(@NonNull View rootView) {
    // With no children to look up, the only check is on rootView itself. A null root is reported
    // with the text "rootView", and the report throws NullPointerException.
    if (rootView == null) {
      MissingViewReporter.report("rootView");
      return null;
    }

    // No child is looked up, so the cast is the only way this step can fail: a non-null root that
    // is not a LinearLayout throws ClassCastException.
    return new ItemMultimediaPlaceholderBinding((LinearLayout) rootView);
  }
}
