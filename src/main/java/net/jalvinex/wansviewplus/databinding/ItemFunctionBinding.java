/*
 * Wraps the item_function layout, a ConstraintLayout root holding one BottomSheetFunctionView, in
 * a typed holder. inflate builds the view tree and passes it to bind. bind looks up that single
 * child, builds the holder when it is found, and otherwise reports its resource name.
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

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.device.function.BottomSheetFunctionView;

import unnamed.MissingViewReporter;

public final class ItemFunctionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BottomSheetFunctionView bottomSheetFunctionView;

  private ItemFunctionBinding(@NonNull ConstraintLayout rootView,
      @NonNull BottomSheetFunctionView bottomSheetFunctionView) {
    this.rootView = rootView;
    this.bottomSheetFunctionView = bottomSheetFunctionView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ItemFunctionBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  public static ItemFunctionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so a given parent only provides layout params. Attaching is done
    // by hand below, and calling addView there needs a non-null parent.
    View root = inflater.inflate(R.layout.item_function, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With a single lookup, a miss always reports R.id.bottomSheetFunctionView, and the report throws
   * NullPointerException.
   */
  public static ItemFunctionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bottomSheetFunctionView;
      BottomSheetFunctionView bottomSheetFunctionView = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetFunctionView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new ItemFunctionBinding((ConstraintLayout) rootView, bottomSheetFunctionView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
