/*
 * Gives typed access to the nine child views of the view_angle layout, so callers avoid repeated
 * id lookups. Both inflate overloads lead into bind. bind fetches each child by id in a fixed
 * order and builds the binding only when all nine are found. getRoot then returns the outer
 * LinearLayout. Every field is final and set once in the private constructor, so a binding keeps
 * the exact views it was built from.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

import unnamed.MissingViewReporter;

public final class ViewAngleBinding implements ViewBinding {
  /**
   * This is the layout's outer view. It is exposed through getRoot rather than as a public field,
   * and the constructor fills it with the same view that bind was given.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView addAngle;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ImageView editAngle;

  @NonNull
  public final LinearLayout editAngleLayout;

  @NonNull
  public final LinearLayout emptyLayout;

  @NonNull
  public final LinearLayout llNormal;

  @NonNull
  public final RecyclerView rvAngle;

  @NonNull
  public final LinearLayout selectLayout;

  @NonNull
  public final TextView tvAnglesCount;

  private ViewAngleBinding(@NonNull LinearLayout rootView, @NonNull ImageView addAngle,
      @NonNull LinearLayout contentLayout, @NonNull ImageView editAngle,
      @NonNull LinearLayout editAngleLayout, @NonNull LinearLayout emptyLayout,
      @NonNull LinearLayout llNormal, @NonNull RecyclerView rvAngle,
      @NonNull LinearLayout selectLayout, @NonNull TextView tvAnglesCount) {
    this.rootView = rootView;
    this.addAngle = addAngle;
    this.contentLayout = contentLayout;
    this.editAngle = editAngle;
    this.editAngleLayout = editAngleLayout;
    this.emptyLayout = emptyLayout;
    this.llNormal = llNormal;
    this.rvAngle = rvAngle;
    this.selectLayout = selectLayout;
    this.tvAnglesCount = tvAnglesCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAngleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent layout params and is attached nowhere.
    // The caller must add it to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAngleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout's own root rather than parent, which is the
    // view bind must receive. parent is still used to build layout params for the root.
    View root = inflater.inflate(R.layout.view_angle, parent, false);
    // If attachToParent is true while parent is null, addView throws NullPointerException, so a
    // caller passing true must also pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAngleBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing child view.
    int id;
    // The lookups run top to bottom. For example, if add_angle is found but content_layout is not,
    // id is left as content_layout, and the seven views after it are never searched for.
    missingId: {
      id = R.id.add_angle;
      ImageView addAngle = ViewBindings.findChildViewById(rootView, id);
      if (addAngle == null) {
        break missingId;
      }

      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.edit_angle;
      ImageView editAngle = ViewBindings.findChildViewById(rootView, id);
      if (editAngle == null) {
        break missingId;
      }

      id = R.id.edit_angle_layout;
      LinearLayout editAngleLayout = ViewBindings.findChildViewById(rootView, id);
      if (editAngleLayout == null) {
        break missingId;
      }

      id = R.id.empty_layout;
      LinearLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.ll_normal;
      LinearLayout llNormal = ViewBindings.findChildViewById(rootView, id);
      if (llNormal == null) {
        break missingId;
      }

      id = R.id.rv_angle;
      RecyclerView rvAngle = ViewBindings.findChildViewById(rootView, id);
      if (rvAngle == null) {
        break missingId;
      }

      id = R.id.select_layout;
      LinearLayout selectLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectLayout == null) {
        break missingId;
      }

      id = R.id.tv_angles_count;
      TextView tvAnglesCount = ViewBindings.findChildViewById(rootView, id);
      if (tvAnglesCount == null) {
        break missingId;
      }

      // The cast assumes the view passed in is a LinearLayout. Binding another view type that
      // holds all these ids fails here with ClassCastException.
      return new ViewAngleBinding((LinearLayout) rootView, addAngle, contentLayout, editAngle,
          editAngleLayout, emptyLayout, llNormal, rvAngle, selectLayout, tvAnglesCount);
    }
    // getResourceName gives the full name, such as "<package>:id/rv_angle". The report throws
    // NullPointerException instead of giving the caller a binding.
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
