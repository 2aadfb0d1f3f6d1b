/*
 * Gives typed access to the twenty-seven views of the activity_motion_detective layout, including
 * a radio group with four buttons, two seek bars and several labels. Each inflate overload builds
 * the tree from the layout and hands its root to bind. bind looks up every child by ID in a fixed
 * order, stops at the first one missing, and otherwise passes all of them to the private
 * constructor in one call. The resulting object holds only final view references and adds no
 * behaviour or shared state.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

import unnamed.MissingViewReporter;

public final class ActivityMotionDetectiveBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; every public field is a descendant of this scroll view.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ConstraintLayout clStayTime;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final ImageView imageView6;

  @NonNull
  public final ImageView imageView7;

  @NonNull
  public final ImageView imageView8;

  @NonNull
  public final RelativeLayout itemAlertTime;

  @NonNull
  public final ImageView itemDetectiveArrow;

  @NonNull
  public final ImageView ivImageDistance;

  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout llMeters;

  @NonNull
  public final LinearLayout llMotionSensitivity;

  @NonNull
  public final RadioButton rbCustom;

  @NonNull
  public final RadioButton rbHigh;

  @NonNull
  public final RadioButton rbLow;

  @NonNull
  public final RadioButton rbMedium;

  @NonNull
  public final RadioGroup rgMotionSensitivity;

  @NonNull
  public final SeekBar sbDistance;

  @NonNull
  public final SeekBar sbStayTime;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView12;

  @NonNull
  public final TextView textView13;

  @NonNull
  public final TextView textView14;

  @NonNull
  public final TextView textView15;

  @NonNull
  public final TextView tvAlertTime;

  @NonNull
  public final TextView tvDetectiveState;

  @NonNull
  public final TextView tvMeters;

  @NonNull
  public final TextView tvStayTime;

  /**
   * Private, so construction goes through bind, which guarantees that all twenty-seven arguments
   * are non-null; the body only copies them.
   */
  private ActivityMotionDetectiveBinding(@NonNull NestedScrollView rootView,
      @NonNull ConstraintLayout clStayTime, @NonNull ImageView imageView5,
      @NonNull ImageView imageView6, @NonNull ImageView imageView7, @NonNull ImageView imageView8,
      @NonNull RelativeLayout itemAlertTime, @NonNull ImageView itemDetectiveArrow,
      @NonNull ImageView ivImageDistance, @NonNull View line, @NonNull LinearLayout llMeters,
      @NonNull LinearLayout llMotionSensitivity, @NonNull RadioButton rbCustom,
      @NonNull RadioButton rbHigh, @NonNull RadioButton rbLow, @NonNull RadioButton rbMedium,
      @NonNull RadioGroup rgMotionSensitivity, @NonNull SeekBar sbDistance,
      @NonNull SeekBar sbStayTime, @NonNull TextView textView, @NonNull TextView textView12,
      @NonNull TextView textView13, @NonNull TextView textView14, @NonNull TextView textView15,
      @NonNull TextView tvAlertTime, @NonNull TextView tvDetectiveState,
      @NonNull TextView tvMeters, @NonNull TextView tvStayTime) {
    this.rootView = rootView;
    this.clStayTime = clStayTime;
    this.imageView5 = imageView5;
    this.imageView6 = imageView6;
    this.imageView7 = imageView7;
    this.imageView8 = imageView8;
    this.itemAlertTime = itemAlertTime;
    this.itemDetectiveArrow = itemDetectiveArrow;
    this.ivImageDistance = ivImageDistance;
    this.line = line;
    this.llMeters = llMeters;
    this.llMotionSensitivity = llMotionSensitivity;
    this.rbCustom = rbCustom;
    this.rbHigh = rbHigh;
    this.rbLow = rbLow;
    this.rbMedium = rbMedium;
    this.rgMotionSensitivity = rgMotionSensitivity;
    this.sbDistance = sbDistance;
    this.sbStayTime = sbStayTime;
    this.textView = textView;
    this.textView12 = textView12;
    this.textView13 = textView13;
    this.textView14 = textView14;
    this.textView15 = textView15;
    this.tvAlertTime = tvAlertTime;
    this.tvDetectiveState = tvDetectiveState;
    this.tvMeters = tvMeters;
    this.tvStayTime = tvStayTime;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, leaving the root without container layout params and unattached.
   */
  public static ActivityMotionDetectiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityMotionDetectiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even with a parent, so the parent only shapes layout params, and the
    // inflated root, not the parent, is what reaches bind and the cast there.
    View root = inflater.inflate(R.layout.activity_motion_detective, parent, false);
    // Requires a non-null parent whenever attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException when any required view is missing, and inflate passes it on. The
   * final cast requires the layout root to be a NestedScrollView, otherwise it throws
   * ClassCastException.
   */
  public static ActivityMotionDetectiveBinding bind(@NonNull View rootView) {
    // Each missing child view breaks out with its ID for the error report.
    int id;
    // Each lookup first stores its ID in id, so a break leaves the missing view's ID for the
    // report; if cl_stay_time and imageView5 are found but imageView6 is not, imageView6's name is
    // reported and no later lookup runs.
    missingId: {
      id = R.id.cl_stay_time;
      // The search covers the root's descendants only, and the first match in tree order is
      // returned when an ID repeats.
      ConstraintLayout clStayTime = ViewBindings.findChildViewById(rootView, id);
      if (clStayTime == null) {
        break missingId;
      }

      id = R.id.imageView5;
      ImageView imageView5 = ViewBindings.findChildViewById(rootView, id);
      if (imageView5 == null) {
        break missingId;
      }

      id = R.id.imageView6;
      ImageView imageView6 = ViewBindings.findChildViewById(rootView, id);
      if (imageView6 == null) {
        break missingId;
      }

      id = R.id.imageView7;
      ImageView imageView7 = ViewBindings.findChildViewById(rootView, id);
      if (imageView7 == null) {
        break missingId;
      }

      id = R.id.imageView8;
      ImageView imageView8 = ViewBindings.findChildViewById(rootView, id);
      if (imageView8 == null) {
        break missingId;
      }

      id = R.id.item_alert_time;
      RelativeLayout itemAlertTime = ViewBindings.findChildViewById(rootView, id);
      if (itemAlertTime == null) {
        break missingId;
      }

      id = R.id.item_detective_arrow;
      ImageView itemDetectiveArrow = ViewBindings.findChildViewById(rootView, id);
      if (itemDetectiveArrow == null) {
        break missingId;
      }

      id = R.id.iv_image_distance;
      ImageView ivImageDistance = ViewBindings.findChildViewById(rootView, id);
      if (ivImageDistance == null) {
        break missingId;
      }

      id = R.id.line;
      // Declared as plain View, so the lookup accepts any view class under this ID.
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.ll_meters;
      LinearLayout llMeters = ViewBindings.findChildViewById(rootView, id);
      if (llMeters == null) {
        break missingId;
      }

      id = R.id.ll_motion_sensitivity;
      LinearLayout llMotionSensitivity = ViewBindings.findChildViewById(rootView, id);
      if (llMotionSensitivity == null) {
        break missingId;
      }

      id = R.id.rb_custom;
      // Each radio button is found from the root on its own, not through rgMotionSensitivity, so
      // every button ID must be present anywhere below the root for bind to succeed.
      RadioButton rbCustom = ViewBindings.findChildViewById(rootView, id);
      if (rbCustom == null) {
        break missingId;
      }

      id = R.id.rb_high;
      RadioButton rbHigh = ViewBindings.findChildViewById(rootView, id);
      if (rbHigh == null) {
        break missingId;
      }

      id = R.id.rb_low;
      RadioButton rbLow = ViewBindings.findChildViewById(rootView, id);
      if (rbLow == null) {
        break missingId;
      }

      id = R.id.rb_medium;
      RadioButton rbMedium = ViewBindings.findChildViewById(rootView, id);
      if (rbMedium == null) {
        break missingId;
      }

      id = R.id.rg_motion_sensitivity;
      // The group is bound separately from its buttons; this lookup only checks that the group's
      // own ID exists.
      RadioGroup rgMotionSensitivity = ViewBindings.findChildViewById(rootView, id);
      if (rgMotionSensitivity == null) {
        break missingId;
      }

      id = R.id.sb_distance;
      // The assignment casts the generic result to SeekBar, so a subclass passes, while an
      // unrelated view class under this ID throws ClassCastException here.
      SeekBar sbDistance = ViewBindings.findChildViewById(rootView, id);
      if (sbDistance == null) {
        break missingId;
      }

      id = R.id.sb_stay_time;
      SeekBar sbStayTime = ViewBindings.findChildViewById(rootView, id);
      if (sbStayTime == null) {
        break missingId;
      }

      id = R.id.textView;
      // R.id.textView is also bound by the motion-detect-spt layout; the shared integer causes no
      // clash because each bind searches only beneath its own root.
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textView12;
      TextView textView12 = ViewBindings.findChildViewById(rootView, id);
      if (textView12 == null) {
        break missingId;
      }

      id = R.id.textView13;
      TextView textView13 = ViewBindings.findChildViewById(rootView, id);
      if (textView13 == null) {
        break missingId;
      }

      id = R.id.textView14;
      TextView textView14 = ViewBindings.findChildViewById(rootView, id);
      if (textView14 == null) {
        break missingId;
      }

      id = R.id.textView15;
      TextView textView15 = ViewBindings.findChildViewById(rootView, id);
      if (textView15 == null) {
        break missingId;
      }

      id = R.id.tv_alert_time;
      TextView tvAlertTime = ViewBindings.findChildViewById(rootView, id);
      if (tvAlertTime == null) {
        break missingId;
      }

      id = R.id.tv_detective_state;
      TextView tvDetectiveState = ViewBindings.findChildViewById(rootView, id);
      if (tvDetectiveState == null) {
        break missingId;
      }

      id = R.id.tv_meters;
      TextView tvMeters = ViewBindings.findChildViewById(rootView, id);
      if (tvMeters == null) {
        break missingId;
      }

      id = R.id.tv_stay_time;
      TextView tvStayTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStayTime == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded; the cast requires the layout root to be a
      // NestedScrollView and throws ClassCastException for any other root type.
      return new ActivityMotionDetectiveBinding((NestedScrollView) rootView, clStayTime, imageView5,
          imageView6, imageView7, imageView8, itemAlertTime, itemDetectiveArrow, ivImageDistance,
          line, llMeters, llMotionSensitivity, rbCustom, rbHigh, rbLow, rbMedium,
          rgMotionSensitivity, sbDistance, sbStayTime, textView, textView12, textView13, textView14,
          textView15, tvAlertTime, tvDetectiveState, tvMeters, tvStayTime);
    }
    // Converts the ID held at the break into its package:type/entry name so the message identifies
    // the view.
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    // If report returns normally, bind returns null and both inflate overloads pass it on, so a
    // caller that dereferences the result without a check fails there.
    return null;
  }
}
