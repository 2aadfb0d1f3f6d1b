/*
 * Connects the popupwindow_speed_vertical layout to three LinearLayout references. inflate builds
 * the tree, and bind finds the children by id and passes them, with the root, to the private
 * constructor.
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

import net.jalvinex.wansviewplus.R;

import unnamed.MissingViewReporter;

public final class PopupwindowSpeedVerticalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llSpeed1;

  @NonNull
  public final LinearLayout llSpeed2;

  @NonNull
  public final LinearLayout llSpeed4;

  private PopupwindowSpeedVerticalBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llSpeed1, @NonNull LinearLayout llSpeed2,
      @NonNull LinearLayout llSpeed4) {
    this.rootView = rootView;
    this.llSpeed1 = llSpeed1;
    this.llSpeed2 = llSpeed2;
    this.llSpeed4 = llSpeed4;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupwindowSpeedVerticalBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes cannot become LayoutParams, and the view
    // comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupwindowSpeedVerticalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind receives the layout root instead of parent.
    View root = inflater.inflate(R.layout.popupwindow_speed_vertical, parent, false);
    // attachToParent true needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * If ll_speed_1 is missing, the other two are never looked up. The report names ll_speed_1 and
   * throws NullPointerException.
   */
  @NonNull
  public static PopupwindowSpeedVerticalBinding bind(@NonNull View rootView) {
    // Any missing child leaves the block with its id kept for the error report.
    int id;
    missingId: {
      id = R.id.ll_speed_1;
      LinearLayout llSpeed1 = ViewBindings.findChildViewById(rootView, id);
      if (llSpeed1 == null) {
        break missingId;
      }

      id = R.id.ll_speed_2;
      LinearLayout llSpeed2 = ViewBindings.findChildViewById(rootView, id);
      if (llSpeed2 == null) {
        break missingId;
      }

      id = R.id.ll_speed_4;
      LinearLayout llSpeed4 = ViewBindings.findChildViewById(rootView, id);
      if (llSpeed4 == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root. It runs only once all three children are found.
      return new PopupwindowSpeedVerticalBinding((LinearLayout) rootView, llSpeed1, llSpeed2,
          llSpeed4);
    }
    // Gives the package:id/name form of the id held when the lookups stopped.
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
