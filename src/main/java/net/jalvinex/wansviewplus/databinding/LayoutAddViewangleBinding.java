package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

import unnamed.MissingViewReporter;

/**
 * A view binding class for the layout layout_add_viewangle.xml.
 */
public final class LayoutAddViewangleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageCollect;

  private LayoutAddViewangleBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageCollect) {
    this.rootView = rootView;
    this.imageCollect = imageCollect;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate a new instance of this binding layout.
   * <br/>
   * Inflate binding layout do not attach to the parent view by default.
   * If you want to attach to the parent view, you should do it separately.
   * For example:
   * <pre>
   *   LayoutAddViewangleBinding binding = LayoutAddViewangleBinding.inflate(inflater);
   *   parentContainer.addView(binding.getRoot(), params);
   * </pre>
   */
  @NonNull
  public static LayoutAddViewangleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate a new instance of this binding layout.
   */
  @NonNull
  public static LayoutAddViewangleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup container, boolean attachToParent) {
    // With attachToRoot false the returned view stays the layout root. The container only supplies
    // layout params, and attaching happens in the next step.
    View root = inflater.inflate(R.layout.layout_add_viewangle, container, false);
    if (attachToParent) {
      // A null container with attachToParent true fails here, so callers passing true must also
      // pass a container.
      container.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAddViewangleBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing child can be reported by name.
    int id;
    missingId: {
      id = R.id.image_collect;
      // The generic lookup returns whatever type the variable is declared as. A view of another
      // class under this id throws ClassCastException on assignment.
      ImageView imageCollect = ViewBindings.findChildViewById(rootView, id);
      if (imageCollect == null) {
        break missingId;
      }
      // Only reached when the lookup succeeded; the root must be a LinearLayout.
      return new LayoutAddViewangleBinding((LinearLayout) rootView, imageCollect);
    }
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
