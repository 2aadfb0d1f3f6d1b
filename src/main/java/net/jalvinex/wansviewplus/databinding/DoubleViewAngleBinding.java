/*
 * Binds the double_view_angle layout, rooted at a NestedScrollView, to six views: an ImageView
 * edit_angle, the RecyclerViews rv_angle_1 and rv_angle_2, and the TextViews text_cam_1_tips,
 * text_cam_2_tips and text_comp. inflate builds the layout and forwards its root to bind, which
 * searches below that root for each id in turn. bind constructs the instance only if all six are
 * present; otherwise it reports the first id not found and returns null. The binding only holds
 * references and sets nothing up on the RecyclerViews, such as adapters or layout managers.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

import unnamed.MissingViewReporter;

public final class DoubleViewAngleBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView editAngle;

  /**
   * rvAngle1 and rvAngle2 are the RecyclerViews under rv_angle_1 and rv_angle_2, and the digit in
   * each field name matches its id.
   */
  @NonNull
  public final RecyclerView rvAngle1;

  @NonNull
  public final RecyclerView rvAngle2;

  /**
   * textCam1Tips, textCam2Tips and textComp come from text_cam_1_tips, text_cam_2_tips and
   * text_comp respectively.
   */
  @NonNull
  public final TextView textCam1Tips;

  @NonNull
  public final TextView textCam2Tips;

  @NonNull
  public final TextView textComp;

  private DoubleViewAngleBinding(@NonNull NestedScrollView rootView, @NonNull ImageView editAngle,
      @NonNull RecyclerView rvAngle1, @NonNull RecyclerView rvAngle2,
      @NonNull TextView textCam1Tips, @NonNull TextView textCam2Tips, @NonNull TextView textComp) {
    this.rootView = rootView;
    this.editAngle = editAngle;
    this.rvAngle1 = rvAngle1;
    this.rvAngle2 = rvAngle2;
    this.textCam1Tips = textCam1Tips;
    this.textCam2Tips = textCam2Tips;
    this.textComp = textComp;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DoubleViewAngleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DoubleViewAngleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the NestedScrollView root rather than parent, so
    // bind's cast holds.
    View root = inflater.inflate(R.layout.double_view_angle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DoubleViewAngleBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    missingId: {
      // Checked first, so if edit_angle is missing, none of the other five lookups run.
      id = R.id.edit_angle;
      ImageView editAngle = ViewBindings.findChildViewById(rootView, id);
      if (editAngle == null) {
        break missingId;
      }

      id = R.id.rv_angle_1;
      // A view with id rv_angle_1 that is not a RecyclerView fails at this assignment with
      // ClassCastException instead of being reported as missing.
      RecyclerView rvAngle1 = ViewBindings.findChildViewById(rootView, id);
      if (rvAngle1 == null) {
        break missingId;
      }

      id = R.id.rv_angle_2;
      RecyclerView rvAngle2 = ViewBindings.findChildViewById(rootView, id);
      if (rvAngle2 == null) {
        break missingId;
      }

      id = R.id.text_cam_1_tips;
      TextView textCam1Tips = ViewBindings.findChildViewById(rootView, id);
      if (textCam1Tips == null) {
        break missingId;
      }

      id = R.id.text_cam_2_tips;
      TextView textCam2Tips = ViewBindings.findChildViewById(rootView, id);
      if (textCam2Tips == null) {
        break missingId;
      }

      id = R.id.text_comp;
      TextView textComp = ViewBindings.findChildViewById(rootView, id);
      if (textComp == null) {
        break missingId;
      }

      return new DoubleViewAngleBinding((NestedScrollView) rootView, editAngle, rvAngle1, rvAngle2,
          textCam1Tips, textCam2Tips, textComp);
    }
    // id holds whichever of the six lookups failed, for example R.id.text_comp when the first five
    // succeed.
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
