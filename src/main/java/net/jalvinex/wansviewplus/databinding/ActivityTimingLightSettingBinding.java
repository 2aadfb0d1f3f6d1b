/*
 * Binds the views of the activity_timing_light_setting layout to typed final fields, so callers
 * reach them without their own lookups. Either inflate overload inflates the layout and hands its
 * root to bind. bind looks up thirty child IDs in a fixed order and passes every view it finds to
 * the private constructor, which only stores the references. Every public field therefore refers
 * to a view inside the tree returned by getRoot. When any lookup fails, bind stops at that ID and
 * passes its resource name to MissingViewReporter instead of building a binding.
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
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

import unnamed.MissingViewReporter;

public final class ActivityTimingLightSettingBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; bind casts the view it receives to
   * LinearLayout before storing it here.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each field from here on holds the child found under the ID of the same name in bind, and bind
   * never stores a null in one.
   */
  @NonNull
  public final ImageView itemEndArrowOne;

  /**
   * Every ...One field has a ...Two counterpart with its own ID, so the two sets are separate
   * views that callers update independently.
   */
  @NonNull
  public final ImageView itemEndArrowTwo;

  /**
   * Container views such as this one are kept beside their arrow and tips children, so callers can
   * attach listeners to the whole row.
   */
  @NonNull
  public final RelativeLayout itemEndOne;

  @NonNull
  public final TextView itemEndTipsOne;

  @NonNull
  public final TextView itemEndTipsTwo;

  @NonNull
  public final RelativeLayout itemEndTwo;

  @NonNull
  public final ImageView itemRepeatArrowOne;

  @NonNull
  public final ImageView itemRepeatArrowTwo;

  @NonNull
  public final RelativeLayout itemRepeatOne;

  @NonNull
  public final TextView itemRepeatTipsOne;

  @NonNull
  public final TextView itemRepeatTipsTwo;

  @NonNull
  public final RelativeLayout itemRepeatTwo;

  @NonNull
  public final ImageView itemStartArrowOne;

  @NonNull
  public final ImageView itemStartArrowTwo;

  @NonNull
  public final RelativeLayout itemStartOne;

  @NonNull
  public final TextView itemStartTipsOne;

  @NonNull
  public final TextView itemStartTipsTwo;

  @NonNull
  public final RelativeLayout itemStartTwo;

  /**
   * The time-period rows and the layoutTimePeriod groups below are separate lookups, so one can be
   * changed without finding the other through the view tree.
   */
  @NonNull
  public final RelativeLayout itemTimePeriodOne;

  @NonNull
  public final RelativeLayout itemTimePeriodTwo;

  @NonNull
  public final LinearLayout layoutTimePeriodOne;

  @NonNull
  public final LinearLayout layoutTimePeriodTwo;

  /**
   * SwitchCompat fields are typed to the AppCompat widget, so bind needs the layout to declare
   * that class or a subclass under these IDs.
   */
  @NonNull
  public final SwitchCompat scTimePeriodOne;

  @NonNull
  public final SwitchCompat scTimePeriodTwo;

  /**
   * The tvStart, tvEnd and tvRepeat text views come in One and Two pairs, each filled by its own
   * lookup.
   */
  @NonNull
  public final TextView tvEndTimeOne;

  @NonNull
  public final TextView tvEndTimeTwo;

  @NonNull
  public final TextView tvRepeatTimeOne;

  @NonNull
  public final TextView tvRepeatTimeTwo;

  @NonNull
  public final TextView tvStartTimeOne;

  @NonNull
  public final TextView tvStartTimeTwo;

  private ActivityTimingLightSettingBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView itemEndArrowOne, @NonNull ImageView itemEndArrowTwo,
      @NonNull RelativeLayout itemEndOne, @NonNull TextView itemEndTipsOne,
      @NonNull TextView itemEndTipsTwo, @NonNull RelativeLayout itemEndTwo,
      @NonNull ImageView itemRepeatArrowOne, @NonNull ImageView itemRepeatArrowTwo,
      @NonNull RelativeLayout itemRepeatOne, @NonNull TextView itemRepeatTipsOne,
      @NonNull TextView itemRepeatTipsTwo, @NonNull RelativeLayout itemRepeatTwo,
      @NonNull ImageView itemStartArrowOne, @NonNull ImageView itemStartArrowTwo,
      @NonNull RelativeLayout itemStartOne, @NonNull TextView itemStartTipsOne,
      @NonNull TextView itemStartTipsTwo, @NonNull RelativeLayout itemStartTwo,
      @NonNull RelativeLayout itemTimePeriodOne, @NonNull RelativeLayout itemTimePeriodTwo,
      @NonNull LinearLayout layoutTimePeriodOne, @NonNull LinearLayout layoutTimePeriodTwo,
      @NonNull SwitchCompat scTimePeriodOne, @NonNull SwitchCompat scTimePeriodTwo,
      @NonNull TextView tvEndTimeOne, @NonNull TextView tvEndTimeTwo,
      @NonNull TextView tvRepeatTimeOne, @NonNull TextView tvRepeatTimeTwo,
      @NonNull TextView tvStartTimeOne, @NonNull TextView tvStartTimeTwo) {
    // Assignments only: no view is copied or changed here, so the fields share the same objects as
    // the inflated tree.
    this.rootView = rootView;
    this.itemEndArrowOne = itemEndArrowOne;
    this.itemEndArrowTwo = itemEndArrowTwo;
    this.itemEndOne = itemEndOne;
    this.itemEndTipsOne = itemEndTipsOne;
    this.itemEndTipsTwo = itemEndTipsTwo;
    this.itemEndTwo = itemEndTwo;
    this.itemRepeatArrowOne = itemRepeatArrowOne;
    this.itemRepeatArrowTwo = itemRepeatArrowTwo;
    this.itemRepeatOne = itemRepeatOne;
    this.itemRepeatTipsOne = itemRepeatTipsOne;
    this.itemRepeatTipsTwo = itemRepeatTipsTwo;
    this.itemRepeatTwo = itemRepeatTwo;
    this.itemStartArrowOne = itemStartArrowOne;
    this.itemStartArrowTwo = itemStartArrowTwo;
    this.itemStartOne = itemStartOne;
    this.itemStartTipsOne = itemStartTipsOne;
    this.itemStartTipsTwo = itemStartTipsTwo;
    this.itemStartTwo = itemStartTwo;
    this.itemTimePeriodOne = itemTimePeriodOne;
    this.itemTimePeriodTwo = itemTimePeriodTwo;
    this.layoutTimePeriodOne = layoutTimePeriodOne;
    this.layoutTimePeriodTwo = layoutTimePeriodTwo;
    this.scTimePeriodOne = scTimePeriodOne;
    this.scTimePeriodTwo = scTimePeriodTwo;
    this.tvEndTimeOne = tvEndTimeOne;
    this.tvEndTimeTwo = tvEndTimeTwo;
    this.tvRepeatTimeOne = tvRepeatTimeOne;
    this.tvRepeatTimeTwo = tvRepeatTimeTwo;
    this.tvStartTimeOne = tvStartTimeOne;
    this.tvStartTimeTwo = tvStartTimeTwo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same root instance on every call, namely the view that was passed to bind.
    return rootView;
  }

  @NonNull
  public static ActivityTimingLightSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and attachToParent false, so the caller must add getRoot() to a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTimingLightSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout root rather than the parent; a
    // non-null parent still supplies the layout parameters for that root.
    View root = inflater.inflate(R.layout.activity_timing_light_setting, parent, false);
    // parent must be non-null whenever attachToParent is true, because the next line calls addView
    // on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the root has been added, so a missing child is reported with the root
    // already inside parent.
    return bind(root);
  }

  @NonNull
  public static ActivityTimingLightSettingBinding bind(@NonNull View rootView) {
    // The first missing child breaks out of the block with its ID kept for the report.
    int id;
    // id is assigned before each lookup, so it always names the view that failed; for example, if
    // item_end_one is absent, the two arrow lookups succeed and id holds R.id.item_end_one when
    // control leaves the block.
    missingId: {
      id = R.id.item_end_arrow_one;
      // findChildViewById searches the views beneath rootView; its generic result is cast on
      // assignment, so a view of another class under this ID throws ClassCastException instead of
      // reaching the null check.
      ImageView itemEndArrowOne = ViewBindings.findChildViewById(rootView, id);
      if (itemEndArrowOne == null) {
        break missingId;
      }

      id = R.id.item_end_arrow_two;
      ImageView itemEndArrowTwo = ViewBindings.findChildViewById(rootView, id);
      if (itemEndArrowTwo == null) {
        break missingId;
      }

      id = R.id.item_end_one;
      RelativeLayout itemEndOne = ViewBindings.findChildViewById(rootView, id);
      if (itemEndOne == null) {
        break missingId;
      }

      id = R.id.item_end_tips_one;
      TextView itemEndTipsOne = ViewBindings.findChildViewById(rootView, id);
      if (itemEndTipsOne == null) {
        break missingId;
      }

      id = R.id.item_end_tips_two;
      TextView itemEndTipsTwo = ViewBindings.findChildViewById(rootView, id);
      if (itemEndTipsTwo == null) {
        break missingId;
      }

      id = R.id.item_end_two;
      RelativeLayout itemEndTwo = ViewBindings.findChildViewById(rootView, id);
      if (itemEndTwo == null) {
        break missingId;
      }

      id = R.id.item_repeat_arrow_one;
      ImageView itemRepeatArrowOne = ViewBindings.findChildViewById(rootView, id);
      if (itemRepeatArrowOne == null) {
        break missingId;
      }

      id = R.id.item_repeat_arrow_two;
      ImageView itemRepeatArrowTwo = ViewBindings.findChildViewById(rootView, id);
      if (itemRepeatArrowTwo == null) {
        break missingId;
      }

      id = R.id.item_repeat_one;
      RelativeLayout itemRepeatOne = ViewBindings.findChildViewById(rootView, id);
      if (itemRepeatOne == null) {
        break missingId;
      }

      id = R.id.item_repeat_tips_one;
      TextView itemRepeatTipsOne = ViewBindings.findChildViewById(rootView, id);
      if (itemRepeatTipsOne == null) {
        break missingId;
      }

      id = R.id.item_repeat_tips_two;
      TextView itemRepeatTipsTwo = ViewBindings.findChildViewById(rootView, id);
      if (itemRepeatTipsTwo == null) {
        break missingId;
      }

      id = R.id.item_repeat_two;
      RelativeLayout itemRepeatTwo = ViewBindings.findChildViewById(rootView, id);
      if (itemRepeatTwo == null) {
        break missingId;
      }

      id = R.id.item_start_arrow_one;
      ImageView itemStartArrowOne = ViewBindings.findChildViewById(rootView, id);
      if (itemStartArrowOne == null) {
        break missingId;
      }

      id = R.id.item_start_arrow_two;
      ImageView itemStartArrowTwo = ViewBindings.findChildViewById(rootView, id);
      if (itemStartArrowTwo == null) {
        break missingId;
      }

      id = R.id.item_start_one;
      RelativeLayout itemStartOne = ViewBindings.findChildViewById(rootView, id);
      if (itemStartOne == null) {
        break missingId;
      }

      id = R.id.item_start_tips_one;
      TextView itemStartTipsOne = ViewBindings.findChildViewById(rootView, id);
      if (itemStartTipsOne == null) {
        break missingId;
      }

      id = R.id.item_start_tips_two;
      TextView itemStartTipsTwo = ViewBindings.findChildViewById(rootView, id);
      if (itemStartTipsTwo == null) {
        break missingId;
      }

      id = R.id.item_start_two;
      RelativeLayout itemStartTwo = ViewBindings.findChildViewById(rootView, id);
      if (itemStartTwo == null) {
        break missingId;
      }

      // The two time-period rows are looked up after the start, end and repeat items, so a layout
      // missing several views reports the earliest one in this order.
      id = R.id.item_time_period_one;
      RelativeLayout itemTimePeriodOne = ViewBindings.findChildViewById(rootView, id);
      if (itemTimePeriodOne == null) {
        break missingId;
      }

      id = R.id.item_time_period_two;
      RelativeLayout itemTimePeriodTwo = ViewBindings.findChildViewById(rootView, id);
      if (itemTimePeriodTwo == null) {
        break missingId;
      }

      id = R.id.layout_time_period_one;
      LinearLayout layoutTimePeriodOne = ViewBindings.findChildViewById(rootView, id);
      if (layoutTimePeriodOne == null) {
        break missingId;
      }

      id = R.id.layout_time_period_two;
      LinearLayout layoutTimePeriodTwo = ViewBindings.findChildViewById(rootView, id);
      if (layoutTimePeriodTwo == null) {
        break missingId;
      }

      id = R.id.sc_time_period_one;
      SwitchCompat scTimePeriodOne = ViewBindings.findChildViewById(rootView, id);
      if (scTimePeriodOne == null) {
        break missingId;
      }

      id = R.id.sc_time_period_two;
      SwitchCompat scTimePeriodTwo = ViewBindings.findChildViewById(rootView, id);
      if (scTimePeriodTwo == null) {
        break missingId;
      }

      id = R.id.tv_end_time_one;
      TextView tvEndTimeOne = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTimeOne == null) {
        break missingId;
      }

      id = R.id.tv_end_time_two;
      TextView tvEndTimeTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTimeTwo == null) {
        break missingId;
      }

      id = R.id.tv_repeat_time_one;
      TextView tvRepeatTimeOne = ViewBindings.findChildViewById(rootView, id);
      if (tvRepeatTimeOne == null) {
        break missingId;
      }

      id = R.id.tv_repeat_time_two;
      TextView tvRepeatTimeTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvRepeatTimeTwo == null) {
        break missingId;
      }

      id = R.id.tv_start_time_one;
      TextView tvStartTimeOne = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTimeOne == null) {
        break missingId;
      }

      id = R.id.tv_start_time_two;
      TextView tvStartTimeTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTimeTwo == null) {
        break missingId;
      }

      // This is reached only when all thirty lookups returned views; the cast requires the root to
      // be a LinearLayout, and any other root type throws ClassCastException here.
      return new ActivityTimingLightSettingBinding((LinearLayout) rootView, itemEndArrowOne,
          itemEndArrowTwo, itemEndOne, itemEndTipsOne, itemEndTipsTwo, itemEndTwo,
          itemRepeatArrowOne, itemRepeatArrowTwo, itemRepeatOne, itemRepeatTipsOne, itemRepeatTipsTwo,
          itemRepeatTwo, itemStartArrowOne, itemStartArrowTwo, itemStartOne, itemStartTipsOne,
          itemStartTipsTwo, itemStartTwo, itemTimePeriodOne, itemTimePeriodTwo, layoutTimePeriodOne,
          layoutTimePeriodTwo, scTimePeriodOne, scTimePeriodTwo, tvEndTimeOne, tvEndTimeTwo,
          tvRepeatTimeOne, tvRepeatTimeTwo, tvStartTimeOne, tvStartTimeTwo);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so the message shows
    // a readable view name instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The reporter receives the full message, with the resource name appended to the fixed prefix.
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    // On this path the report throws NullPointerException instead of returning a binding.
    return null;
  }
}
