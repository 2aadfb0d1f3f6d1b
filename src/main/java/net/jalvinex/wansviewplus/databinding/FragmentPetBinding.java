/*
 * Wraps the fragment_pet layout, whose root FrameLayout is the only view it exposes. inflate
 * builds the layout and passes its root to bind, which looks up no child views at all.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import net.jalvinex.wansviewplus.R;

import unnamed.MissingViewReporter;

public final class FragmentPetBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private FragmentPetBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_pet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPetBinding bind(@NonNull View rootView) {
    // With no children to look up, the only failure handled is a null root: the text "rootView" is
    // reported and null is returned instead of a holder.
    if (rootView == null) {
      MissingViewReporter.report("rootView");
      return null;
    }

    return new FragmentPetBinding((FrameLayout) rootView);
  }
}
