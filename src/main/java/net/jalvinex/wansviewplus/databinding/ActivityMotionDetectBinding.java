/*
 * Turns an inflated motion-detect settings screen into one object whose final fields hold its
 * views, so callers reach each view without looking it up by id again. Control runs from either
 * inflate overload to bind, and bind to the private constructor, which is the only place the
 * fields are assigned. bind looks up every required child in a fixed order and either returns a
 * complete binding or throws, so no instance ever holds a null view. The root must be a
 * NestedScrollView, because bind casts the passed view to that type before storing it.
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
import net.jalvinex.wansviewplus.support.customview.TextViewItem;

import unnamed.MissingViewReporter;

/**
 * Holds the screen's root and 37 descendant views, all fixed at construction. The fields are
 * public and final, so callers read views directly but can never swap one out after bind has run.
 */
public final class ActivityMotionDetectBinding implements ViewBinding {
  /**
   * Returned by getRoot. Its declared type narrows the interface's View return, so callers get
   * scroll methods without a cast.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * The section that holds the stay-time controls sbStayTime, tvStayTime and tvStayTips, looked up
   * first of all in bind.
   */
  @NonNull
  public final ConstraintLayout clStayTime;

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
  public final ImageView ivIntervalLeft;

  @NonNull
  public final ImageView ivIntervalRight;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final LinearLayout llMotionSensitivity;

  @NonNull
  public final AppCompatSeekBar sbAovPowerOperationSeekbar;

  @NonNull
  public final AppCompatSeekBar sbAovWakeIntervalSeekbar;

  @NonNull
  public final AppCompatSeekBar sbIntervalSeekbar;

  @NonNull
  public final AppCompatSeekBar sbSensitivitySeekbar;

  /**
   * The only slider typed as the platform SeekBar rather than AppCompatSeekBar, because bind looks
   * up R.id.sb_stay_time with that type.
   */
  @NonNull
  public final SeekBar sbStayTime;

  @NonNull
  public final TextView textView12;

  @NonNull
  public final TextView textView15;

  @NonNull
  public final TextView tvAovPowerOperationLevel;

  @NonNull
  public final TextView tvAovWakeIntervalLevel;

  @NonNull
  public final TextView tvIntervalTime;

  @NonNull
  public final TextView tvIntervalTips;

  @NonNull
  public final TextView tvSensitivityLevel;

  @NonNull
  public final TextView tvSensitivityTips;

  @NonNull
  public final TextView tvStayTime;

  @NonNull
  public final TextView tvStayTips;

  /**
   * Typed as the app's own TextViewItem, so its lookup in bind fails at runtime if the layout puts
   * a different class behind R.id.tvi_motion_area.
   */
  @NonNull
  public final TextViewItem tviMotionArea;

  /**
   * Typed as plain View, so any widget class with R.id.view_divider satisfies the lookup.
   */
  @NonNull
  public final View viewDivider;

  /**
   * Reached only from bind, after every argument has been checked for null. Argument order must
   * match the order of the new call in bind exactly, since many adjacent parameters share a type
   * and a swap would still compile.
   */
  private ActivityMotionDetectBinding(@NonNull NestedScrollView rootView,
      @NonNull ConstraintLayout clStayTime, @NonNull ImageView imageView7,
      @NonNull ImageView imageView8, @NonNull RelativeLayout itemAovPowerOperation,
      @NonNull TextView itemAovPowerOperationTips, @NonNull RelativeLayout itemAovWakeInterval,
      @NonNull TextView itemAovWakeIntervalTips, @NonNull RelativeLayout itemInterval,
      @NonNull TextView itemIntervalTips, @NonNull RelativeLayout itemSensitivity,
      @NonNull TextView itemSensitivityTips, @NonNull ImageView ivAovPowerOperationLeft,
      @NonNull ImageView ivAovPowerOperationRight, @NonNull ImageView ivAovWakeIntervalLeft,
      @NonNull ImageView ivAovWakeIntervalRight, @NonNull ImageView ivIntervalLeft,
      @NonNull ImageView ivIntervalRight, @NonNull ImageView ivLeft, @NonNull ImageView ivRight,
      @NonNull LinearLayout llMotionSensitivity,
      @NonNull AppCompatSeekBar sbAovPowerOperationSeekbar,
      @NonNull AppCompatSeekBar sbAovWakeIntervalSeekbar, @NonNull AppCompatSeekBar sbIntervalSeekbar,
      @NonNull AppCompatSeekBar sbSensitivitySeekbar, @NonNull SeekBar sbStayTime,
      @NonNull TextView textView12, @NonNull TextView textView15,
      @NonNull TextView tvAovPowerOperationLevel, @NonNull TextView tvAovWakeIntervalLevel,
      @NonNull TextView tvIntervalTime, @NonNull TextView tvIntervalTips,
      @NonNull TextView tvSensitivityLevel, @NonNull TextView tvSensitivityTips,
      @NonNull TextView tvStayTime, @NonNull TextView tvStayTips,
      @NonNull TextViewItem tviMotionArea, @NonNull View viewDivider) {
    // Stores each reference as given without copying, so the binding and the view tree share the
    // same view objects.
    this.rootView = rootView;
    this.clStayTime = clStayTime;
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
    this.ivIntervalLeft = ivIntervalLeft;
    this.ivIntervalRight = ivIntervalRight;
    this.ivLeft = ivLeft;
    this.ivRight = ivRight;
    this.llMotionSensitivity = llMotionSensitivity;
    this.sbAovPowerOperationSeekbar = sbAovPowerOperationSeekbar;
    this.sbAovWakeIntervalSeekbar = sbAovWakeIntervalSeekbar;
    this.sbIntervalSeekbar = sbIntervalSeekbar;
    this.sbSensitivitySeekbar = sbSensitivitySeekbar;
    this.sbStayTime = sbStayTime;
    this.textView12 = textView12;
    this.textView15 = textView15;
    this.tvAovPowerOperationLevel = tvAovPowerOperationLevel;
    this.tvAovWakeIntervalLevel = tvAovWakeIntervalLevel;
    this.tvIntervalTime = tvIntervalTime;
    this.tvIntervalTips = tvIntervalTips;
    this.tvSensitivityLevel = tvSensitivityLevel;
    this.tvSensitivityTips = tvSensitivityTips;
    this.tvStayTime = tvStayTime;
    this.tvStayTips = tvStayTips;
    this.tviMotionArea = tviMotionArea;
    this.viewDivider = viewDivider;
  }

  /**
   * Returns the NestedScrollView that bind received and cast, not a fresh lookup.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the returned root is detached until the caller
   * adds it, for example through setContentView(binding.getRoot()).
   */
  @NonNull
  public static ActivityMotionDetectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates R.layout.activity_motion_detect and binds it. The parent is used for the inflation
   * call and, when attachToParent is true, as the container to add the root to.
   */
  @NonNull
  public static ActivityMotionDetectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attachment so that inflate returns the layout's own root instead of the
    // parent. bind needs that root, since it casts it to NestedScrollView.
    View root = inflater.inflate(R.layout.activity_motion_detect, parent, false);
    // Attachment is done here by hand after inflation. With attachToParent true and parent null,
    // parent.addView throws NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing view makes bind throw, even after the root was already added to parent above.
    return bind(root);
  }

  /**
   * Looks up the 37 child views in the order listed. On the first id that is absent, it reports
   * that id by resource name and throws NullPointerException instead of returning a binding.
   */
  @NonNull
  public static ActivityMotionDetectBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    // Labeled block whose only normal exit is the return at its end. Every break jumps past that
    // return to the error path, carrying the id of the failed lookup in id.
    missingId: {
      // The order of lookups decides which id is reported when several are absent. If both
      // imageView7 and imageView8 were missing, only R.id.imageView7 would be named, since its
      // break stops the block before imageView8 is checked.
      id = R.id.cl_stay_time;
      // Searches the descendants of rootView, not rootView itself, and assigns the result to the
      // declared type. A view with the right id but an incompatible class fails with
      // ClassCastException here rather than taking the missing-view path.
      ConstraintLayout clStayTime = ViewBindings.findChildViewById(rootView, id);
      if (clStayTime == null) {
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
      // Looked up as the platform SeekBar, matching the field type. Any SeekBar subclass in the
      // layout satisfies it.
      SeekBar sbStayTime = ViewBindings.findChildViewById(rootView, id);
      if (sbStayTime == null) {
        break missingId;
      }

      id = R.id.textView12;
      TextView textView12 = ViewBindings.findChildViewById(rootView, id);
      if (textView12 == null) {
        break missingId;
      }

      id = R.id.textView15;
      TextView textView15 = ViewBindings.findChildViewById(rootView, id);
      if (textView15 == null) {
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

      id = R.id.tv_interval_time;
      TextView tvIntervalTime = ViewBindings.findChildViewById(rootView, id);
      if (tvIntervalTime == null) {
        break missingId;
      }

      id = R.id.tv_interval_tips;
      TextView tvIntervalTips = ViewBindings.findChildViewById(rootView, id);
      if (tvIntervalTips == null) {
        break missingId;
      }

      id = R.id.tv_sensitivity_level;
      TextView tvSensitivityLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvSensitivityLevel == null) {
        break missingId;
      }

      id = R.id.tv_sensitivity_tips;
      TextView tvSensitivityTips = ViewBindings.findChildViewById(rootView, id);
      if (tvSensitivityTips == null) {
        break missingId;
      }

      id = R.id.tv_stay_time;
      TextView tvStayTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStayTime == null) {
        break missingId;
      }

      id = R.id.tv_stay_tips;
      TextView tvStayTips = ViewBindings.findChildViewById(rootView, id);
      if (tvStayTips == null) {
        break missingId;
      }

      id = R.id.tvi_motion_area;
      // Last of the custom-typed lookups. It must resolve to TextViewItem or one of its
      // subclasses.
      TextViewItem tviMotionArea = ViewBindings.findChildViewById(rootView, id);
      if (tviMotionArea == null) {
        break missingId;
      }

      // Final lookup. Reaching past this check means all 37 views were found and the block ends in
      // the return below.
      id = R.id.view_divider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a NestedScrollView, and a different root class
      // throws ClassCastException here. The arguments follow the constructor's parameter order one
      // for one.
      return new ActivityMotionDetectBinding((NestedScrollView) rootView, clStayTime, imageView7,
          imageView8, itemAovPowerOperation, itemAovPowerOperationTips, itemAovWakeInterval,
          itemAovWakeIntervalTips, itemInterval, itemIntervalTips, itemSensitivity,
          itemSensitivityTips, ivAovPowerOperationLeft, ivAovPowerOperationRight,
          ivAovWakeIntervalLeft, ivAovWakeIntervalRight, ivIntervalLeft, ivIntervalRight, ivLeft,
          ivRight, llMotionSensitivity, sbAovPowerOperationSeekbar, sbAovWakeIntervalSeekbar,
          sbIntervalSeekbar, sbSensitivitySeekbar, sbStayTime, textView12, textView15,
          tvAovPowerOperationLevel, tvAovWakeIntervalLevel, tvIntervalTime, tvIntervalTips,
          tvSensitivityLevel, tvSensitivityTips, tvStayTime, tvStayTips, tviMotionArea, viewDivider);
    }
    // Converts the numeric id left by the failed lookup into its full resource name of the form
    // package:type/entry. For example, a missing imageView8 yields a name ending in id/imageView8,
    // so the message names the view instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Sends the message to MissingViewReporter before throwing, so the report is made even if a
    // caller catches the exception below.
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    // Reached only through a break. The caller gets an exception and never a partially filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
