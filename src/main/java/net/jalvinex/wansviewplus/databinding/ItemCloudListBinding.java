/*
 * Binds the item_cloud_list layout, whose LinearLayout root holds one required text view,
 * tv_plan_name. inflate creates the view, and bind either wraps it or reports that the text view
 * is absent.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

import unnamed.MissingViewReporter;

public final class ItemCloudListBinding implements ViewBinding {
  /**
   * The root is typed LinearLayout here, so bind's cast requires the inflated layout's top view to
   * be a LinearLayout or a subclass of it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvPlanName;

  private ItemCloudListBinding(@NonNull LinearLayout rootView, @NonNull TextView tvPlanName) {
    this.rootView = rootView;
    this.tvPlanName = tvPlanName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCloudListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCloudListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the root pick up layout params for that
    // parent; the addView below attaches it only on request.
    View root = inflater.inflate(R.layout.item_cloud_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCloudListBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be named in the report below.
    int id;
    // With a single lookup, the labeled block has one exit by break, so id is always
    // R.id.tv_plan_name when control leaves it.
    missingId: {
      id = R.id.tv_plan_name;
      TextView tvPlanName = ViewBindings.findChildViewById(rootView, id);
      if (tvPlanName == null) {
        break missingId;
      }

      return new ItemCloudListBinding((LinearLayout) rootView, tvPlanName);
    }
    // Reached only when tv_plan_name is absent; report then throws NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
