/*
 * Binds the views of the activity_motion_detect_custom layout to typed fields, so callers can
 * reach each view without looking it up by id again. A caller either inflates the layout through
 * one of the two inflate methods, both of which end in bind, or passes an already inflated root to
 * bind directly. bind resolves every required child by id in a fixed order. Only when all of them
 * are found does it call the private constructor, which stores each reference in a final field;
 * getRoot then returns the top-level scroll view. If a lookup returns null, the id of that first
 * absent view is turned into its resource name and passed to MissingViewReporter.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

import unnamed.MissingViewReporter;

/**
 * Instances cannot change after creation: every field is final and set once in the private
 * constructor. The only way to obtain one is bind, called directly or through inflate.
 */
public final class ActivityMotionDetectCustomBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. It is the same object that was passed to bind, cast
   * to NestedScrollView.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ConstraintLayout clMotionDistance;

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
  public final RelativeLayout itemAovPowerOperation;

  @NonNull
  public final TextView itemAovPowerOperationTips;

  @NonNull
  public final RelativeLayout itemAovWakeInterval;

  @NonNull
  public final TextView itemAovWakeIntervalTips;

  @NonNull
  public final RelativeLayout itemInterval;

  @NonNull
  public final TextView itemIntervalTips;

  @NonNull
  public final RelativeLayout itemSensitivity;

  @NonNull
  public final TextView itemSensitivityTips;

  @NonNull
  public final ImageView ivAovPowerOperationLeft;

  @NonNull
  public final ImageView ivAovPowerOperationRight;

  @NonNull
  public final ImageView ivAovWakeIntervalLeft;

  @NonNull
  public final ImageView ivAovWakeIntervalRight;

  @NonNull
  public final ImageView ivImageDistance;

  @NonNull
  public final ImageView ivIntervalLeft;

  @NonNull
  public final ImageView ivIntervalRight;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ImageView ivRight;

  /**
   * Typed as plain View, so the view with this id may be of any class without making the cast in
   * bind fail.
   */
  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout llMeters;

  @NonNull
  public final LinearLayout llMotionSensitivity;

  /**
   * Four of the six seek bar fields are AppCompatSeekBar and two, sbDistance and sbStayTime, are
   * plain SeekBar. bind casts each lookup to the field's type, so a view whose runtime class is
   * not assignable to that type makes bind throw ClassCastException.
   */
  @NonNull
  public final AppCompatSeekBar sbAovPowerOperationSeekbar;

  @NonNull
  public final AppCompatSeekBar sbAovWakeIntervalSeekbar;

  @NonNull
  public final SeekBar sbDistance;

  @NonNull
  public final AppCompatSeekBar sbIntervalSeekbar;

  @NonNull
  public final AppCompatSeekBar sbSensitivitySeekbar;

  @NonNull
  public final SeekBar sbStayTime;

  @NonNull
  public final TextView textView12;

  @NonNull
  public final TextView textView14;

  @NonNull
  public final TextView textView15;

  @NonNull
  public final TextView textView16;

  @NonNull
  public final TextView tvAovPowerOperationLevel;

  @NonNull
  public final TextView tvAovWakeIntervalLevel;

  @NonNull
  public final TextView tvCustomGroupName;

  @NonNull
  public final TextView tvIntervalTime;

  @NonNull
  public final TextView tvMeters;

  @NonNull
  public final TextView tvSensitivityLevel;

  @NonNull
  public final TextView tvStayTime;

  @NonNull
  public final TextView tvTips;

  /**
   * Takes the views in the same order as the field declarations and does no checking of its own.
   * It relies on bind, which reaches this call only after every lookup has returned a non-null
   * view.
   */
  private ActivityMotionDetectCustomBinding(@NonNull NestedScrollView rootView,
      @NonNull ConstraintLayout clMotionDistance, @NonNull ConstraintLayout clStayTime,
      @NonNull ImageView imageView5, @NonNull ImageView imageView6, @NonNull ImageView imageView7,
      @NonNull ImageView imageView8, @NonNull RelativeLayout itemAovPowerOperation,
      @NonNull TextView itemAovPowerOperationTips, @NonNull RelativeLayout itemAovWakeInterval,
      @NonNull TextView itemAovWakeIntervalTips, @NonNull RelativeLayout itemInterval,
      @NonNull TextView itemIntervalTips, @NonNull RelativeLayout itemSensitivity,
      @NonNull TextView itemSensitivityTips, @NonNull ImageView ivAovPowerOperationLeft,
      @NonNull ImageView ivAovPowerOperationRight, @NonNull ImageView ivAovWakeIntervalLeft,
      @NonNull ImageView ivAovWakeIntervalRight, @NonNull ImageView ivImageDistance,
      @NonNull ImageView ivIntervalLeft, @NonNull ImageView ivIntervalRight,
      @NonNull ImageView ivLeft, @NonNull ImageView ivRight, @NonNull View line,
      @NonNull LinearLayout llMeters, @NonNull LinearLayout llMotionSensitivity,
      @NonNull AppCompatSeekBar sbAovPowerOperationSeekbar,
      @NonNull AppCompatSeekBar sbAovWakeIntervalSeekbar, @NonNull SeekBar sbDistance,
      @NonNull AppCompatSeekBar sbIntervalSeekbar, @NonNull AppCompatSeekBar sbSensitivitySeekbar,
      @NonNull SeekBar sbStayTime, @NonNull TextView textView12, @NonNull TextView textView14,
      @NonNull TextView textView15, @NonNull TextView textView16,
      @NonNull TextView tvAovPowerOperationLevel, @NonNull TextView tvAovWakeIntervalLevel,
      @NonNull TextView tvCustomGroupName, @NonNull TextView tvIntervalTime,
      @NonNull TextView tvMeters, @NonNull TextView tvSensitivityLevel,
      @NonNull TextView tvStayTime, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.clMotionDistance = clMotionDistance;
    this.clStayTime = clStayTime;
    this.imageView5 = imageView5;
    this.imageView6 = imageView6;
    this.imageView7 = imageView7;
    this.imageView8 = imageView8;
    this.itemAovPowerOperation = itemAovPowerOperation;
    this.itemAovPowerOperationTips = itemAovPowerOperationTips;
    this.itemAovWakeInterval = itemAovWakeInterval;
    this.itemAovWakeIntervalTips = itemAovWakeIntervalTips;
    this.itemInterval = itemInterval;
    this.itemIntervalTips = itemIntervalTips;
    this.itemSensitivity = itemSensitivity;
    this.itemSensitivityTips = itemSensitivityTips;
    this.ivAovPowerOperationLeft = ivAovPowerOperationLeft;
    this.ivAovPowerOperationRight = ivAovPowerOperationRight;
    this.ivAovWakeIntervalLeft = ivAovWakeIntervalLeft;
    this.ivAovWakeIntervalRight = ivAovWakeIntervalRight;
    this.ivImageDistance = ivImageDistance;
    this.ivIntervalLeft = ivIntervalLeft;
    this.ivIntervalRight = ivIntervalRight;
    this.ivLeft = ivLeft;
    this.ivRight = ivRight;
    this.line = line;
    this.llMeters = llMeters;
    this.llMotionSensitivity = llMotionSensitivity;
    this.sbAovPowerOperationSeekbar = sbAovPowerOperationSeekbar;
    this.sbAovWakeIntervalSeekbar = sbAovWakeIntervalSeekbar;
    this.sbDistance = sbDistance;
    this.sbIntervalSeekbar = sbIntervalSeekbar;
    this.sbSensitivitySeekbar = sbSensitivitySeekbar;
    this.sbStayTime = sbStayTime;
    this.textView12 = textView12;
    this.textView14 = textView14;
    this.textView15 = textView15;
    this.textView16 = textView16;
    this.tvAovPowerOperationLevel = tvAovPowerOperationLevel;
    this.tvAovWakeIntervalLevel = tvAovWakeIntervalLevel;
    this.tvCustomGroupName = tvCustomGroupName;
    this.tvIntervalTime = tvIntervalTime;
    this.tvMeters = tvMeters;
    this.tvSensitivityLevel = tvSensitivityLevel;
    this.tvStayTime = tvStayTime;
    this.tvTips = tvTips;
  }

  /**
   * Satisfies the ViewBinding contract. It returns the stored root each time and never creates or
   * inflates a new view.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent. The inflater then has no parent to build layout params from,
   * and the result is attached to nothing, so the caller must place the root itself.
   */
  @NonNull
  public static ActivityMotionDetectCustomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMotionDetectCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater create layout params suited to
    // parent's type without attaching. It also makes inflate return the layout's own root rather
    // than parent, which is the view bind needs.
    View root = inflater.inflate(R.layout.activity_motion_detect_custom, parent, false);
    // Attaching is done here as a separate step. When attachToParent is true, parent must be
    // non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind behaves the same whether or not the root was just attached, since it only searches the
    // root's subtree.
    return bind(root);
  }

  /**
   * Works on any view whose subtree holds all the required ids, not only one produced by inflate.
   * rootView itself must be a NestedScrollView; the cast happens only after all lookups succeed,
   * so a root of another class throws ClassCastException at the constructor call.
   */
  @NonNull
  public static ActivityMotionDetectCustomBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // A labeled block used as an early exit. Each failed check breaks out with id still holding
    // the id just tried, so the code after the block knows which view was absent. Example: if
    // cl_motion_distance is found but cl_stay_time is not, the second break leaves id equal to
    // R.id.cl_stay_time, and that name is reported.
    missingId: {
      id = R.id.cl_motion_distance;
      // findChildViewById is generic, so its result is cast to the declared local type at this
      // assignment. A view that has the right id but an incompatible class throws
      // ClassCastException here instead of taking the break.
      ConstraintLayout clMotionDistance = ViewBindings.findChildViewById(rootView, id);
      if (clMotionDistance == null) {
        break missingId;
      }

      id = R.id.cl_stay_time;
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

      id = R.id.item_aov_power_operation;
      RelativeLayout itemAovPowerOperation = ViewBindings.findChildViewById(rootView, id);
      if (itemAovPowerOperation == null) {
        break missingId;
      }

      id = R.id.item_aov_power_operation_tips;
      TextView itemAovPowerOperationTips = ViewBindings.findChildViewById(rootView, id);
      if (itemAovPowerOperationTips == null) {
        break missingId;
      }

      id = R.id.item_aov_wake_interval;
      RelativeLayout itemAovWakeInterval = ViewBindings.findChildViewById(rootView, id);
      if (itemAovWakeInterval == null) {
        break missingId;
      }

      id = R.id.item_aov_wake_interval_tips;
      TextView itemAovWakeIntervalTips = ViewBindings.findChildViewById(rootView, id);
      if (itemAovWakeIntervalTips == null) {
        break missingId;
      }

      id = R.id.item_interval;
      RelativeLayout itemInterval = ViewBindings.findChildViewById(rootView, id);
      if (itemInterval == null) {
        break missingId;
      }

      id = R.id.item_interval_tips;
      TextView itemIntervalTips = ViewBindings.findChildViewById(rootView, id);
      if (itemIntervalTips == null) {
        break missingId;
      }

      id = R.id.item_sensitivity;
      RelativeLayout itemSensitivity = ViewBindings.findChildViewById(rootView, id);
      if (itemSensitivity == null) {
        break missingId;
      }

      id = R.id.item_sensitivity_tips;
      TextView itemSensitivityTips = ViewBindings.findChildViewById(rootView, id);
      if (itemSensitivityTips == null) {
        break missingId;
      }

      id = R.id.iv_aov_power_operation_left;
      ImageView ivAovPowerOperationLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivAovPowerOperationLeft == null) {
        break missingId;
      }

      id = R.id.iv_aov_power_operation_right;
      ImageView ivAovPowerOperationRight = ViewBindings.findChildViewById(rootView, id);
      if (ivAovPowerOperationRight == null) {
        break missingId;
      }

      id = R.id.iv_aov_wake_interval_left;
      ImageView ivAovWakeIntervalLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivAovWakeIntervalLeft == null) {
        break missingId;
      }

      id = R.id.iv_aov_wake_interval_right;
      ImageView ivAovWakeIntervalRight = ViewBindings.findChildViewById(rootView, id);
      if (ivAovWakeIntervalRight == null) {
        break missingId;
      }

      id = R.id.iv_image_distance;
      ImageView ivImageDistance = ViewBindings.findChildViewById(rootView, id);
      if (ivImageDistance == null) {
        break missingId;
      }

      id = R.id.iv_interval_left;
      ImageView ivIntervalLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivIntervalLeft == null) {
        break missingId;
      }

      id = R.id.iv_interval_right;
      ImageView ivIntervalRight = ViewBindings.findChildViewById(rootView, id);
      if (ivIntervalRight == null) {
        break missingId;
      }

      id = R.id.iv_left;
      ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.iv_right;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      // The lookup is typed View, matching the field, so this step can fail only by returning
      // null.
      id = R.id.line;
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

      id = R.id.sb_aov_power_operation_seekbar;
      AppCompatSeekBar sbAovPowerOperationSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (sbAovPowerOperationSeekbar == null) {
        break missingId;
      }

      id = R.id.sb_aov_wake_interval_seekbar;
      AppCompatSeekBar sbAovWakeIntervalSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (sbAovWakeIntervalSeekbar == null) {
        break missingId;
      }

      // Looked up as a plain SeekBar, unlike the AppCompatSeekBar lookups around it. Keep the
      // local type and the field type identical, or the constructor call will not compile.
      id = R.id.sb_distance;
      SeekBar sbDistance = ViewBindings.findChildViewById(rootView, id);
      if (sbDistance == null) {
        break missingId;
      }

      id = R.id.sb_interval_seekbar;
      AppCompatSeekBar sbIntervalSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (sbIntervalSeekbar == null) {
        break missingId;
      }

      id = R.id.sb_sensitivity_seekbar;
      AppCompatSeekBar sbSensitivitySeekbar = ViewBindings.findChildViewById(rootView, id);
      if (sbSensitivitySeekbar == null) {
        break missingId;
      }

      id = R.id.sb_stay_time;
      SeekBar sbStayTime = ViewBindings.findChildViewById(rootView, id);
      if (sbStayTime == null) {
        break missingId;
      }

      id = R.id.textView12;
      TextView textView12 = ViewBindings.findChildViewById(rootView, id);
      if (textView12 == null) {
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

      id = R.id.textView16;
      TextView textView16 = ViewBindings.findChildViewById(rootView, id);
      if (textView16 == null) {
        break missingId;
      }

      id = R.id.tv_aov_power_operation_level;
      TextView tvAovPowerOperationLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvAovPowerOperationLevel == null) {
        break missingId;
      }

      id = R.id.tv_aov_wake_interval_level;
      TextView tvAovWakeIntervalLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvAovWakeIntervalLevel == null) {
        break missingId;
      }

      id = R.id.tv_custom_group_name;
      TextView tvCustomGroupName = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomGroupName == null) {
        break missingId;
      }

      id = R.id.tv_interval_time;
      TextView tvIntervalTime = ViewBindings.findChildViewById(rootView, id);
      if (tvIntervalTime == null) {
        break missingId;
      }

      id = R.id.tv_meters;
      TextView tvMeters = ViewBindings.findChildViewById(rootView, id);
      if (tvMeters == null) {
        break missingId;
      }

      id = R.id.tv_sensitivity_level;
      TextView tvSensitivityLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvSensitivityLevel == null) {
        break missingId;
      }

      id = R.id.tv_stay_time;
      TextView tvStayTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStayTime == null) {
        break missingId;
      }

      // The last lookup. Order matters only when several views are absent: the block stops at the
      // first null, so only the earliest missing id in this sequence is reported.
      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // Reached only when every lookup above has produced a view. The cast of rootView to
      // NestedScrollView is applied here, after all the children have been checked.
      return new ActivityMotionDetectCustomBinding((NestedScrollView) rootView, clMotionDistance,
          clStayTime, imageView5, imageView6, imageView7, imageView8, itemAovPowerOperation,
          itemAovPowerOperationTips, itemAovWakeInterval, itemAovWakeIntervalTips, itemInterval,
          itemIntervalTips, itemSensitivity, itemSensitivityTips, ivAovPowerOperationLeft,
          ivAovPowerOperationRight, ivAovWakeIntervalLeft, ivAovWakeIntervalRight, ivImageDistance,
          ivIntervalLeft, ivIntervalRight, ivLeft, ivRight, line, llMeters, llMotionSensitivity,
          sbAovPowerOperationSeekbar, sbAovWakeIntervalSeekbar, sbDistance, sbIntervalSeekbar,
          sbSensitivitySeekbar, sbStayTime, textView12, textView14, textView15, textView16,
          tvAovPowerOperationLevel, tvAovWakeIntervalLevel, tvCustomGroupName, tvIntervalTime,
          tvMeters, tvSensitivityLevel, tvStayTime, tvTips);
    }
    // Reached only through a break, so id is the id of the view that was not found.
    // getResourceName turns that number into its full "package:type/entry" name, so the message
    // identifies the view by name rather than by an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is a fixed prefix followed by that resource name. No binding object is built on
    // this path.
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    // This line is not reached: report throws NullPointerException naming the view.
    return null;
  }
}
