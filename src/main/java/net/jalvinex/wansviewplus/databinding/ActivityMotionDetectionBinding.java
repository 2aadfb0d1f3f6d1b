/*
 * Gives typed access to the eleven views of the activity_motion_detection layout, which centre on
 * an area row and a sensitivity row with a seek bar. inflate builds the tree from the layout and
 * passes its root to bind. bind resolves every child by ID in declaration order before it calls
 * the private constructor, so a binding exists only when all eleven were found. After construction
 * the object only holds final references to the views.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

import unnamed.MissingViewReporter;

public final class ActivityMotionDetectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout itemArea;

  @NonNull
  public final TextView itemAreaTips;

  @NonNull
  public final ImageView itemOnOffArrow;

  @NonNull
  public final RelativeLayout itemSensitivity;

  @NonNull
  public final TextView itemSensitivityLevel;

  @NonNull
  public final AppCompatSeekBar itemSensitivitySeekbar;

  @NonNull
  public final TextView itemSensitivityTips;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final TextView tvAreaState;

  @NonNull
  public final View viewLine1;

  /**
   * Only stores the references; bind has already checked that every argument was found.
   */
  private ActivityMotionDetectionBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout itemArea, @NonNull TextView itemAreaTips,
      @NonNull ImageView itemOnOffArrow, @NonNull RelativeLayout itemSensitivity,
      @NonNull TextView itemSensitivityLevel, @NonNull AppCompatSeekBar itemSensitivitySeekbar,
      @NonNull TextView itemSensitivityTips, @NonNull ImageView ivLeft, @NonNull ImageView ivRight,
      @NonNull TextView tvAreaState, @NonNull View viewLine1) {
    this.rootView = rootView;
    this.itemArea = itemArea;
    this.itemAreaTips = itemAreaTips;
    this.itemOnOffArrow = itemOnOffArrow;
    this.itemSensitivity = itemSensitivity;
    this.itemSensitivityLevel = itemSensitivityLevel;
    this.itemSensitivitySeekbar = itemSensitivitySeekbar;
    this.itemSensitivityTips = itemSensitivityTips;
    this.ivLeft = ivLeft;
    this.ivRight = ivRight;
    this.tvAreaState = tvAreaState;
    this.viewLine1 = viewLine1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityMotionDetectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityMotionDetectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only provides layout params; attaching is done separately below, so
    // bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.activity_motion_detection, parent, false);
    // attachToParent true with a null parent fails at addView, so callers that attach must supply
    // a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException, at the report, when a view is missing. The cast at the end
   * requires the inflated root to be a LinearLayout.
   */
  public static ActivityMotionDetectionBinding bind(@NonNull View rootView) {
    // Each missing child view breaks out with its ID for the error report.
    int id;
    // A failed lookup breaks out with id still set to the missing view's ID; if item_area and
    // item_area_tips are found but item_on_off_arrow is absent, the report names
    // item_on_off_arrow.
    missingId: {
      id = R.id.item_area;
      RelativeLayout itemArea = ViewBindings.findChildViewById(rootView, id);
      if (itemArea == null) {
        break missingId;
      }

      id = R.id.item_area_tips;
      TextView itemAreaTips = ViewBindings.findChildViewById(rootView, id);
      if (itemAreaTips == null) {
        break missingId;
      }

      id = R.id.item_on_off_arrow;
      ImageView itemOnOffArrow = ViewBindings.findChildViewById(rootView, id);
      if (itemOnOffArrow == null) {
        break missingId;
      }

      id = R.id.item_sensitivity;
      RelativeLayout itemSensitivity = ViewBindings.findChildViewById(rootView, id);
      if (itemSensitivity == null) {
        break missingId;
      }

      id = R.id.item_sensitivity_level;
      TextView itemSensitivityLevel = ViewBindings.findChildViewById(rootView, id);
      if (itemSensitivityLevel == null) {
        break missingId;
      }

      id = R.id.item_sensitivity_seekbar;
      // findChildViewById is generic, so the cast to AppCompatSeekBar happens at this assignment;
      // a view of another class under this ID throws ClassCastException here rather than returning
      // null.
      AppCompatSeekBar itemSensitivitySeekbar = ViewBindings.findChildViewById(rootView, id);
      if (itemSensitivitySeekbar == null) {
        break missingId;
      }

      id = R.id.item_sensitivity_tips;
      TextView itemSensitivityTips = ViewBindings.findChildViewById(rootView, id);
      if (itemSensitivityTips == null) {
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

      id = R.id.tv_area_state;
      TextView tvAreaState = ViewBindings.findChildViewById(rootView, id);
      if (tvAreaState == null) {
        break missingId;
      }

      id = R.id.view_line_1;
      // Typed as plain View, so any view class carrying this ID satisfies the lookup.
      View viewLine1 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine1 == null) {
        break missingId;
      }

      // Runs only once all eleven children are non-null.
      return new ActivityMotionDetectionBinding((LinearLayout) rootView, itemArea, itemAreaTips,
          itemOnOffArrow, itemSensitivity, itemSensitivityLevel, itemSensitivitySeekbar,
          itemSensitivityTips, ivLeft, ivRight, tvAreaState, viewLine1);
    }
    // Resolves the ID left by the break into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    // This null is what bind, and through it inflate, returns if report comes back normally.
    return null;
  }
}
