/*
 * Binds the zoom and focus control layout to typed fields. Both inflate overloads inflate the
 * layout without attaching it, add the root to the parent only when asked, and then hand the root
 * to bind. bind is the only place children are looked up. It builds the binding only when every
 * required child is found, and otherwise reports the first missing ID.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

import unnamed.MissingViewReporter;

/**
 * ViewBinding implementation for {@code R.layout.view_zoom}
 */
public final class ViewZoomBinding implements ViewBinding {
  /**
   * The view getRoot returns; bind has already searched it for every child field below.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivFocusAdd;

  @NonNull
  public final ImageView ivFocusSubtract;

  @NonNull
  public final ImageView ivZoomAdd;

  @NonNull
  public final ImageView ivZoomSubtract;

  @NonNull
  public final LinearLayout llFocus;

  @NonNull
  public final LinearLayout llZoom;

  private ViewZoomBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivFocusAdd,
      @NonNull ImageView ivFocusSubtract, @NonNull ImageView ivZoomAdd,
      @NonNull ImageView ivZoomSubtract, @NonNull LinearLayout llFocus,
      @NonNull LinearLayout llZoom) {
    this.rootView = rootView;
    this.ivFocusAdd = ivFocusAdd;
    this.ivFocusSubtract = ivFocusSubtract;
    this.ivZoomAdd = ivZoomAdd;
    this.ivZoomSubtract = ivZoomSubtract;
    this.llFocus = llFocus;
    this.llZoom = llZoom;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewZoomBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to generate layout params for, so the root's
    // own layout attributes from XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewZoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always deferred here and done by the explicit addView below, while a non-null
    // parent still lets the inflater build matching layout params.
    View root = inflater.inflate(R.layout.view_zoom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the six required children in a fixed order. At the first one missing, it reports that
   * view's resource name, and the report throws NullPointerException. The root must be a
   * ConstraintLayout, or the cast below fails.
   */
  public static ViewZoomBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each failed lookup breaks out while id still holds that view's ID, so the
    // code after the block can name exactly which child was missing, e.g. iv_zoom_add if the first
    // two were found.
    missingId: {
      id = R.id.iv_focus_add;
      ImageView ivFocusAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivFocusAdd == null) {
        break missingId;
      }

      id = R.id.iv_focus_subtract;
      ImageView ivFocusSubtract = ViewBindings.findChildViewById(rootView, id);
      if (ivFocusSubtract == null) {
        break missingId;
      }

      id = R.id.iv_zoom_add;
      ImageView ivZoomAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivZoomAdd == null) {
        break missingId;
      }

      id = R.id.iv_zoom_subtract;
      ImageView ivZoomSubtract = ViewBindings.findChildViewById(rootView, id);
      if (ivZoomSubtract == null) {
        break missingId;
      }

      id = R.id.ll_focus;
      LinearLayout llFocus = ViewBindings.findChildViewById(rootView, id);
      if (llFocus == null) {
        break missingId;
      }

      id = R.id.ll_zoom;
      LinearLayout llZoom = ViewBindings.findChildViewById(rootView, id);
      if (llZoom == null) {
        break missingId;
      }

      return new ViewZoomBinding((ConstraintLayout) rootView, ivFocusAdd, ivFocusSubtract,
          ivZoomAdd, ivZoomSubtract, llFocus, llZoom);
    }
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
