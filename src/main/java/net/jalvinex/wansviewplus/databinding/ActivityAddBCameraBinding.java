/*
 * Binds the activity_add_b_camera layout to typed fields; both the root and one child,
 * contentCamera, are ConstraintLayouts. inflate builds the tree and passes it to bind, which
 * requires seven child views. The binding is created only when all seven are found. Callers reach
 * the views through the public final fields and the root through getRoot. A missing view makes
 * bind report its resource name and return null.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

import unnamed.MissingViewReporter;

public final class ActivityAddBCameraBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnAddBCameraNext;

  @NonNull
  public final ConstraintLayout contentCamera;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView tvAddBNotFlashing;

  /**
   * Private, so the only route to an instance is bind, which supplies every argument non-null.
   */
  private ActivityAddBCameraBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnAddBCameraNext, @NonNull ConstraintLayout contentCamera,
      @NonNull ImageView imageView4, @NonNull TextView textView, @NonNull TextView textView4,
      @NonNull TextView textView5, @NonNull TextView tvAddBNotFlashing) {
    this.rootView = rootView;
    this.btnAddBCameraNext = btnAddBCameraNext;
    this.contentCamera = contentCamera;
    this.imageView4 = imageView4;
    this.textView = textView;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.tvAddBNotFlashing = tvAddBNotFlashing;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddBCameraBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attaching, so the root has no layout parameters generated from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddBCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false for attachToRoot makes inflate return the layout root rather than the parent,
    // which is what bind must receive; attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_add_b_camera, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true; a null parent then throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddBCameraBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported.
    int id;
    // id always names the lookup in progress. If textView4 is found but textView5 is not, the
    // break leaves id as R.id.textView5, and that name is reported.
    missingId: {
      id = R.id.btn_add_b_camera_next;
      AppCompatButton btnAddBCameraNext = ViewBindings.findChildViewById(rootView, id);
      if (btnAddBCameraNext == null) {
        break missingId;
      }

      id = R.id.content_camera;
      ConstraintLayout contentCamera = ViewBindings.findChildViewById(rootView, id);
      if (contentCamera == null) {
        break missingId;
      }

      id = R.id.imageView4;
      ImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.tv_add_b_not_flashing;
      TextView tvAddBNotFlashing = ViewBindings.findChildViewById(rootView, id);
      if (tvAddBNotFlashing == null) {
        break missingId;
      }

      // All seven views are non-null here; the cast throws ClassCastException if rootView is not a
      // ConstraintLayout.
      return new ActivityAddBCameraBinding((ConstraintLayout) rootView, btnAddBCameraNext,
          contentCamera, imageView4, textView, textView4, textView5, tvAddBNotFlashing);
    }
    // Turns the numeric ID into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
