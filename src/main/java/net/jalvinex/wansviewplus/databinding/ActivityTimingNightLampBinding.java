/*
 * Holds typed references to the views of the activity_timing_night_lamp layout, so an activity can
 * reach them without looking each one up again. Either inflate overload builds the layout and
 * hands its root to bind. bind looks up each required child id in a fixed order, then builds the
 * object through the private constructor, and the final fields are set once there. If any lookup
 * fails, bind reports that id's resource name through MissingViewReporter and throws
 * NullPointerException, so no partly filled binding is ever returned.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

import unnamed.MissingViewReporter;

public final class ActivityTimingNightLampBinding implements ViewBinding {
  /**
   * Holds the same object as main; getRoot returns it. It is private so that callers reach the
   * root through the ViewBinding interface.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageBack;

  @NonNull
  public final RelativeLayout itemNotification;

  @NonNull
  public final ImageView itemRepeatArrow;

  @NonNull
  public final TextView itemRepeatTips;

  @NonNull
  public final ImageView itemSwitchArrow;

  @NonNull
  public final TextView itemSwitchTips;

  @NonNull
  public final ImageView itemTimeArrow;

  @NonNull
  public final TextView itemTimeTips;

  @NonNull
  public final RelativeLayout layoutRepeat;

  @NonNull
  public final RelativeLayout layoutSwitch;

  @NonNull
  public final RelativeLayout layoutSwitchTime;

  @NonNull
  public final ConstraintLayout layoutTitle;

  /**
   * Not found by id: this is the inflated root itself, cast in bind, so main and getRoot() return
   * the same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final SwitchCompat switchNotification;

  @NonNull
  public final TextView textDelete;

  @NonNull
  public final TextView textRepeat;

  @NonNull
  public final TextView textSave;

  @NonNull
  public final TextView textSwitch;

  @NonNull
  public final TextView textTime;

  @NonNull
  public final TextView textTittle;

  private ActivityTimingNightLampBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageBack, @NonNull RelativeLayout itemNotification,
      @NonNull ImageView itemRepeatArrow, @NonNull TextView itemRepeatTips,
      @NonNull ImageView itemSwitchArrow, @NonNull TextView itemSwitchTips,
      @NonNull ImageView itemTimeArrow, @NonNull TextView itemTimeTips,
      @NonNull RelativeLayout layoutRepeat, @NonNull RelativeLayout layoutSwitch,
      @NonNull RelativeLayout layoutSwitchTime, @NonNull ConstraintLayout layoutTitle,
      @NonNull ConstraintLayout main, @NonNull SwitchCompat switchNotification,
      @NonNull TextView textDelete, @NonNull TextView textRepeat, @NonNull TextView textSave,
      @NonNull TextView textSwitch, @NonNull TextView textTime, @NonNull TextView textTittle) {
    this.rootView = rootView;
    this.imageBack = imageBack;
    this.itemNotification = itemNotification;
    this.itemRepeatArrow = itemRepeatArrow;
    this.itemRepeatTips = itemRepeatTips;
    this.itemSwitchArrow = itemSwitchArrow;
    this.itemSwitchTips = itemSwitchTips;
    this.itemTimeArrow = itemTimeArrow;
    this.itemTimeTips = itemTimeTips;
    this.layoutRepeat = layoutRepeat;
    this.layoutSwitch = layoutSwitch;
    this.layoutSwitchTime = layoutSwitchTime;
    this.layoutTitle = layoutTitle;
    this.main = main;
    this.switchNotification = switchNotification;
    this.textDelete = textDelete;
    this.textRepeat = textRepeat;
    this.textSave = textSave;
    this.textSwitch = textSwitch;
    this.textTime = textTime;
    this.textTittle = textTittle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTimingNightLampBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build the root's layout params from, so its
    // XML layout attributes are not applied, and the view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTimingNightLampBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params that fit the
    // parent's type without adding the view. Adding it separately below keeps root as the layout's
    // own root, not the parent that inflate would return if it attached the view itself.
    View root = inflater.inflate(R.layout.activity_timing_night_lamp, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null whenever attachToParent is true, because addView is
      // called on it with no check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTimingNightLampBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up; after a break it still names the view that was missing, which
    // the message below is built from.
    int id;
    // Each null check breaks out of this labeled block to the error path after it; only a complete
    // set of views reaches the constructor call inside.
    missingId: {
      // The lookups run in this fixed order, so only the first missing id is reported. For
      // example, if both item_repeat_tips and text_save are absent, the message names
      // item_repeat_tips and text_save is never checked.
      id = R.id.image_back;
      ImageView imageBack = ViewBindings.findChildViewById(rootView, id);
      if (imageBack == null) {
        break missingId;
      }

      id = R.id.item_notification;
      RelativeLayout itemNotification = ViewBindings.findChildViewById(rootView, id);
      if (itemNotification == null) {
        break missingId;
      }

      id = R.id.item_repeat_arrow;
      ImageView itemRepeatArrow = ViewBindings.findChildViewById(rootView, id);
      if (itemRepeatArrow == null) {
        break missingId;
      }

      id = R.id.item_repeat_tips;
      TextView itemRepeatTips = ViewBindings.findChildViewById(rootView, id);
      if (itemRepeatTips == null) {
        break missingId;
      }

      id = R.id.item_switch_arrow;
      ImageView itemSwitchArrow = ViewBindings.findChildViewById(rootView, id);
      if (itemSwitchArrow == null) {
        break missingId;
      }

      id = R.id.item_switch_tips;
      TextView itemSwitchTips = ViewBindings.findChildViewById(rootView, id);
      if (itemSwitchTips == null) {
        break missingId;
      }

      id = R.id.item_time_arrow;
      ImageView itemTimeArrow = ViewBindings.findChildViewById(rootView, id);
      if (itemTimeArrow == null) {
        break missingId;
      }

      id = R.id.item_time_tips;
      TextView itemTimeTips = ViewBindings.findChildViewById(rootView, id);
      if (itemTimeTips == null) {
        break missingId;
      }

      id = R.id.layout_repeat;
      RelativeLayout layoutRepeat = ViewBindings.findChildViewById(rootView, id);
      if (layoutRepeat == null) {
        break missingId;
      }

      id = R.id.layout_switch;
      RelativeLayout layoutSwitch = ViewBindings.findChildViewById(rootView, id);
      if (layoutSwitch == null) {
        break missingId;
      }

      id = R.id.layout_switch_time;
      RelativeLayout layoutSwitchTime = ViewBindings.findChildViewById(rootView, id);
      if (layoutSwitchTime == null) {
        break missingId;
      }

      id = R.id.layout_title;
      ConstraintLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root of another view type throws
      // ClassCastException here, before the lookups that follow.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.switch_notification;
      SwitchCompat switchNotification = ViewBindings.findChildViewById(rootView, id);
      if (switchNotification == null) {
        break missingId;
      }

      id = R.id.text_delete;
      TextView textDelete = ViewBindings.findChildViewById(rootView, id);
      if (textDelete == null) {
        break missingId;
      }

      id = R.id.text_repeat;
      TextView textRepeat = ViewBindings.findChildViewById(rootView, id);
      if (textRepeat == null) {
        break missingId;
      }

      id = R.id.text_save;
      TextView textSave = ViewBindings.findChildViewById(rootView, id);
      if (textSave == null) {
        break missingId;
      }

      id = R.id.text_switch;
      TextView textSwitch = ViewBindings.findChildViewById(rootView, id);
      if (textSwitch == null) {
        break missingId;
      }

      id = R.id.text_time;
      TextView textTime = ViewBindings.findChildViewById(rootView, id);
      if (textTime == null) {
        break missingId;
      }

      id = R.id.text_tittle;
      TextView textTittle = ViewBindings.findChildViewById(rootView, id);
      if (textTittle == null) {
        break missingId;
      }

      // main is passed twice, once as rootView and once as the public main field.
      return new ActivityTimingNightLampBinding(main, imageBack,
          itemNotification, itemRepeatArrow, itemRepeatTips, itemSwitchArrow, itemSwitchTips,
          itemTimeArrow, itemTimeTips, layoutRepeat, layoutSwitch, layoutSwitchTime, layoutTitle,
          main, switchNotification, textDelete, textRepeat, textSave, textSwitch, textTime,
          textTittle);
    }
    // getResourceName turns the numeric id back into its full resource name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    // Throwing after the report means a caller gets either a complete binding or an exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
