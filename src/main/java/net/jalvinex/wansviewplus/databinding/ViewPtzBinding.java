/*
 * Wraps the view_ptz layout: a LinearLayout root holding focus and zoom rows with add and subtract
 * icons, plus a CloudDirectionLayout. inflate creates the tree and passes its root to bind. bind
 * looks up each of the seven children by id in a fixed order and builds the binding only once all
 * of them are found. Callers use the public fields for the child views and getRoot to place the
 * layout.
 */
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
import net.jalvinex.wansviewplus.support.customview.camera.CloudDirectionLayout;

import unnamed.MissingViewReporter;

public final class ViewPtzBinding implements ViewBinding {
  /**
   * The top view of the layout, returned by getRoot; every public field is a view inside it.
   */
  @NonNull
  private final LinearLayout rootView;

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

  @NonNull
  public final CloudDirectionLayout ptzDirectionControl;

  private ViewPtzBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivFocusAdd,
      @NonNull ImageView ivFocusSubtract, @NonNull ImageView ivZoomAdd,
      @NonNull ImageView ivZoomSubtract, @NonNull LinearLayout llFocus,
      @NonNull LinearLayout llZoom, @NonNull CloudDirectionLayout ptzDirectionControl) {
    this.rootView = rootView;
    this.ivFocusAdd = ivFocusAdd;
    this.ivFocusSubtract = ivFocusSubtract;
    this.ivZoomAdd = ivZoomAdd;
    this.ivZoomSubtract = ivZoomSubtract;
    this.llFocus = llFocus;
    this.llZoom = llZoom;
    this.ptzDirectionControl = ptzDirectionControl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPtzBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPtzBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params here. Attaching happens below, so attachToParent true
    // needs a non-null parent or addView throws.
    View root = inflater.inflate(R.layout.view_ptz, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPtzBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Each failed lookup breaks out of this block with id naming that view. For example, if
    // iv_zoom_add is absent, both focus icons were already found, id equals R.id.iv_zoom_add, and
    // the return below is skipped.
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

      id = R.id.ptz_direction_control;
      CloudDirectionLayout ptzDirectionControl = ViewBindings.findChildViewById(rootView, id);
      if (ptzDirectionControl == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed; the cast needs the layout's root to be a
      // LinearLayout.
      return new ViewPtzBinding((LinearLayout) rootView, ivFocusAdd, ivFocusSubtract, ivZoomAdd,
          ivZoomSubtract, llFocus, llZoom, ptzDirectionControl);
    }
    // getResourceName turns the stored id into its full package:id/entry form, so the message
    // names the exact missing view, for example one ending in id/iv_zoom_add.
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    // The report throws NullPointerException rather than returning a partly filled binding.
    return null;
  }
}
