/*
 * Wraps the view_ptz_new layout. Its LinearLayout root holds a tease-pet button, collect and reset
 * icons in their own rows, a ConstraintLayout box, and two direction controls, a
 * CloudDirectionLayout and a MultiPtzView. inflate builds the tree and passes its root to bind,
 * which looks up all eight children in a fixed order and builds the binding only when every one is
 * present. A missing child ends binding with a report and an exception, so no binding with an
 * unset field is returned.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.customview.camera.CloudDirectionLayout;
import net.jalvinex.wansviewplus.support.customview.camera.MultiPtzView;

import unnamed.MissingViewReporter;

public final class ViewPtzNewBinding implements ViewBinding {
  /**
   * The layout's top view, returned by getRoot; all eight public views lie inside it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnTeasePet;

  @NonNull
  public final ImageView imageCollect;

  @NonNull
  public final ImageView imageReset;

  @NonNull
  public final LinearLayout layoutCollect;

  @NonNull
  public final LinearLayout layoutReset;

  @NonNull
  public final ConstraintLayout ptzBox;

  @NonNull
  public final CloudDirectionLayout ptzDirectionControl;

  /**
   * Bound separately from ptzDirectionControl under its own id; the layout must hold both
   * direction controls for bind to succeed.
   */
  @NonNull
  public final MultiPtzView ptzDirectionControlWithSwitch;

  private ViewPtzNewBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton btnTeasePet,
      @NonNull ImageView imageCollect, @NonNull ImageView imageReset,
      @NonNull LinearLayout layoutCollect, @NonNull LinearLayout layoutReset,
      @NonNull ConstraintLayout ptzBox, @NonNull CloudDirectionLayout ptzDirectionControl,
      @NonNull MultiPtzView ptzDirectionControlWithSwitch) {
    this.rootView = rootView;
    this.btnTeasePet = btnTeasePet;
    this.imageCollect = imageCollect;
    this.imageReset = imageReset;
    this.layoutCollect = layoutCollect;
    this.layoutReset = layoutReset;
    this.ptzBox = ptzBox;
    this.ptzDirectionControl = ptzDirectionControl;
    this.ptzDirectionControlWithSwitch = ptzDirectionControlWithSwitch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPtzNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPtzNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent without attaching gives the root layout params from it. With
    // attachToParent true, the parent must be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.view_ptz_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPtzNewBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // A break leaves this block with id set to the view that failed. For example, if layout_reset
    // is missing, the first four views were found, id is R.id.layout_reset, and control falls to
    // the reporting lines below.
    missingId: {
      id = R.id.btn_tease_pet;
      AppCompatButton btnTeasePet = ViewBindings.findChildViewById(rootView, id);
      if (btnTeasePet == null) {
        break missingId;
      }

      id = R.id.image_collect;
      ImageView imageCollect = ViewBindings.findChildViewById(rootView, id);
      if (imageCollect == null) {
        break missingId;
      }

      id = R.id.image_reset;
      ImageView imageReset = ViewBindings.findChildViewById(rootView, id);
      if (imageReset == null) {
        break missingId;
      }

      id = R.id.layout_collect;
      LinearLayout layoutCollect = ViewBindings.findChildViewById(rootView, id);
      if (layoutCollect == null) {
        break missingId;
      }

      id = R.id.layout_reset;
      LinearLayout layoutReset = ViewBindings.findChildViewById(rootView, id);
      if (layoutReset == null) {
        break missingId;
      }

      id = R.id.ptz_box;
      ConstraintLayout ptzBox = ViewBindings.findChildViewById(rootView, id);
      if (ptzBox == null) {
        break missingId;
      }

      id = R.id.ptz_direction_control;
      CloudDirectionLayout ptzDirectionControl = ViewBindings.findChildViewById(rootView, id);
      if (ptzDirectionControl == null) {
        break missingId;
      }

      id = R.id.ptz_direction_control_with_switch;
      MultiPtzView ptzDirectionControlWithSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ptzDirectionControlWithSwitch == null) {
        break missingId;
      }

      // Only reached when all eight lookups return views; the cast assumes the layout's root is a
      // LinearLayout.
      return new ViewPtzNewBinding((LinearLayout) rootView, btnTeasePet, imageCollect, imageReset,
          layoutCollect, layoutReset, ptzBox, ptzDirectionControl, ptzDirectionControlWithSwitch);
    }
    // The full resource name, in package:id/entry form, lets the message identify which of the
    // eight ids was absent.
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    // After the report, an exception is thrown rather than returning a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
