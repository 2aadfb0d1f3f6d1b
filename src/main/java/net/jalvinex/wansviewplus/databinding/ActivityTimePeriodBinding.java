/*
 * Binds the views of the activity_time_period layout to typed, final fields along the same path of
 * inflation followed by binding. inflate builds the tree from that layout, optionally adds it to a
 * parent, and passes the root to bind. bind looks up each required child by id in a fixed order.
 * The first child not found is reported by resource name and no binding is built; otherwise the
 * private constructor stores every view, with the root held as a LinearLayout.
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

/**
 * Instances come only from bind, so each public view field refers to a view found under the bound
 * root and was checked for null before construction.
 */
public final class ActivityTimePeriodBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout, so the layout's top element must be a LinearLayout or a
   * subclass for binding to succeed.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout itemEnd;

  @NonNull
  public final ImageView itemEndArrow;

  @NonNull
  public final TextView itemEndTime;

  @NonNull
  public final TextView itemEndTips;

  @NonNull
  public final RelativeLayout itemRepeat;

  @NonNull
  public final ImageView itemRepeatArrow;

  @NonNull
  public final TextView itemRepeatTime;

  @NonNull
  public final TextView itemRepeatTips;

  @NonNull
  public final RelativeLayout itemStart;

  @NonNull
  public final ImageView itemStartArrow;

  @NonNull
  public final TextView itemStartTime;

  @NonNull
  public final TextView itemStartTips;

  @NonNull
  public final RelativeLayout itemSwitch;

  @NonNull
  public final SwitchCompat itemSwitchSwitch;

  @NonNull
  public final TextView itemSwitchTimeTips;

  /**
   * Stores the arguments without checks. The caller bind has already rejected every null lookup.
   */
  private ActivityTimePeriodBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout itemEnd, @NonNull ImageView itemEndArrow,
      @NonNull TextView itemEndTime, @NonNull TextView itemEndTips,
      @NonNull RelativeLayout itemRepeat, @NonNull ImageView itemRepeatArrow,
      @NonNull TextView itemRepeatTime, @NonNull TextView itemRepeatTips,
      @NonNull RelativeLayout itemStart, @NonNull ImageView itemStartArrow,
      @NonNull TextView itemStartTime, @NonNull TextView itemStartTips,
      @NonNull RelativeLayout itemSwitch, @NonNull SwitchCompat itemSwitchSwitch,
      @NonNull TextView itemSwitchTimeTips) {
    this.rootView = rootView;
    this.itemEnd = itemEnd;
    this.itemEndArrow = itemEndArrow;
    this.itemEndTime = itemEndTime;
    this.itemEndTips = itemEndTips;
    this.itemRepeat = itemRepeat;
    this.itemRepeatArrow = itemRepeatArrow;
    this.itemRepeatTime = itemRepeatTime;
    this.itemRepeatTips = itemRepeatTips;
    this.itemStart = itemStart;
    this.itemStartArrow = itemStartArrow;
    this.itemStartTime = itemStartTime;
    this.itemStartTips = itemStartTips;
    this.itemSwitch = itemSwitch;
    this.itemSwitchSwitch = itemSwitchSwitch;
    this.itemSwitchTimeTips = itemSwitchTimeTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no parent-derived layout params and is not attached
   * anywhere.
   */
  @NonNull
  public static ActivityTimePeriodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTimePeriodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater use it for layout params while still returning
    // the new root rather than the parent. Attachment, if requested, follows with addView.
    View root = inflater.inflate(R.layout.activity_time_period, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTimePeriodBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any null lookup breaks here to the reporting code. A complete set of views reaches the
    // return at the block's end.
    missingId: {
      id = R.id.item_end;
      RelativeLayout itemEnd = ViewBindings.findChildViewById(rootView, id);
      // Lookups stop at the first miss: if item_end and item_switch_time_tips are both absent,
      // only item_end is reported.
      if (itemEnd == null) {
        break missingId;
      }

      id = R.id.item_end_arrow;
      ImageView itemEndArrow = ViewBindings.findChildViewById(rootView, id);
      if (itemEndArrow == null) {
        break missingId;
      }

      id = R.id.item_end_time;
      TextView itemEndTime = ViewBindings.findChildViewById(rootView, id);
      if (itemEndTime == null) {
        break missingId;
      }

      id = R.id.item_end_tips;
      TextView itemEndTips = ViewBindings.findChildViewById(rootView, id);
      if (itemEndTips == null) {
        break missingId;
      }

      id = R.id.item_repeat;
      RelativeLayout itemRepeat = ViewBindings.findChildViewById(rootView, id);
      if (itemRepeat == null) {
        break missingId;
      }

      id = R.id.item_repeat_arrow;
      ImageView itemRepeatArrow = ViewBindings.findChildViewById(rootView, id);
      if (itemRepeatArrow == null) {
        break missingId;
      }

      id = R.id.item_repeat_time;
      TextView itemRepeatTime = ViewBindings.findChildViewById(rootView, id);
      if (itemRepeatTime == null) {
        break missingId;
      }

      id = R.id.item_repeat_tips;
      TextView itemRepeatTips = ViewBindings.findChildViewById(rootView, id);
      if (itemRepeatTips == null) {
        break missingId;
      }

      id = R.id.item_start;
      RelativeLayout itemStart = ViewBindings.findChildViewById(rootView, id);
      if (itemStart == null) {
        break missingId;
      }

      id = R.id.item_start_arrow;
      ImageView itemStartArrow = ViewBindings.findChildViewById(rootView, id);
      if (itemStartArrow == null) {
        break missingId;
      }

      id = R.id.item_start_time;
      TextView itemStartTime = ViewBindings.findChildViewById(rootView, id);
      if (itemStartTime == null) {
        break missingId;
      }

      id = R.id.item_start_tips;
      TextView itemStartTips = ViewBindings.findChildViewById(rootView, id);
      if (itemStartTips == null) {
        break missingId;
      }

      id = R.id.item_switch;
      RelativeLayout itemSwitch = ViewBindings.findChildViewById(rootView, id);
      if (itemSwitch == null) {
        break missingId;
      }

      id = R.id.item_switch_switch;
      // The SwitchCompat type is enforced at this assignment, so a view with this id of another
      // class throws ClassCastException here instead of producing null.
      SwitchCompat itemSwitchSwitch = ViewBindings.findChildViewById(rootView, id);
      if (itemSwitchSwitch == null) {
        break missingId;
      }

      id = R.id.item_switch_time_tips;
      TextView itemSwitchTimeTips = ViewBindings.findChildViewById(rootView, id);
      if (itemSwitchTimeTips == null) {
        break missingId;
      }

      // Argument order must follow the constructor's parameters. Adjacent ones share types, such
      // as itemEndTime and itemEndTips, so a swap compiles but binds the wrong views.
      return new ActivityTimePeriodBinding((LinearLayout) rootView, itemEnd, itemEndArrow,
          itemEndTime, itemEndTips, itemRepeat, itemRepeatArrow, itemRepeatTime, itemRepeatTips,
          itemStart, itemStartArrow, itemStartTime, itemStartTips, itemSwitch, itemSwitchSwitch,
          itemSwitchTimeTips);
    }
    // id still holds the value set before the failed lookup, so getResourceName names that view.
    // For example, a missing item_repeat_tips gives a name ending in id/item_repeat_tips.
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.reportMissingView("Missing required view with ID: ".concat(missingId));
    // Reached only if the report call returns. The return inside the block is the sole path that
    // yields a binding.
    return null;
  }
}
