/*
 * Wraps the fragment_battery_play layout, whose root is a LinearLayout with no child views bound.
 * bind therefore does no id lookups: it checks the root for null and casts it. Both inflate
 * methods build the tree and pass its root to bind.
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

public final class FragmentBatteryPlayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the same object as the root: bind assigns the cast root here instead of looking up a
   * child.
   */
  @NonNull
  public final LinearLayout playRootGroup;

  private FragmentBatteryPlayBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout playRootGroup) {
    this.rootView = rootView;
    this.playRootGroup = playRootGroup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentBatteryPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentBatteryPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to addView below, so bind receives the root itself. An attachToParent of
    // true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_battery_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentBatteryPlayBinding bind(@NonNull View rootView) {
    // This guards against a null passed despite the annotation; it reports "rootView", and the
    // report throws NullPointerException.
    if (rootView == null) {
      MissingViewReporter.report("rootView");
      return null;
    }

    // A root that is not a LinearLayout throws ClassCastException here.
    LinearLayout playRootGroup = (LinearLayout) rootView;

    return new FragmentBatteryPlayBinding((LinearLayout) rootView, playRootGroup);
  }
}
