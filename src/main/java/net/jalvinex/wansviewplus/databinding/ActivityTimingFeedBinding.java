/*
 * Binds the views of the timed-feed screen layout to typed fields. The inflate methods expand the
 * layout resource and pass its root to bind. bind looks up each required child by ID in a fixed
 * order and builds an immutable holder of public final view fields only when every lookup
 * succeeds. The root is stored twice: privately for getRoot and publicly as main. If any child is
 * absent, bind reports the resource name of the first missing ID and returns null.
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
import net.jalvinex.wansviewplus.support.customview.materialEditText.MaterialEditText;

import unnamed.MissingViewReporter;

public final class ActivityTimingFeedBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot as a ConstraintLayout. It is the same object the
   * constructor also receives as main.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialEditText editTextRemarks;

  @NonNull
  public final ImageView imageBack;

  @NonNull
  public final RelativeLayout itemFeedActive;

  @NonNull
  public final RelativeLayout itemNotification;

  @NonNull
  public final ImageView itemRepeatArrowOne;

  @NonNull
  public final TextView itemRepeatTips;

  @NonNull
  public final ImageView itemStartArrow;

  @NonNull
  public final TextView itemTimeTips;

  @NonNull
  public final RelativeLayout layoutFeedRemark;

  @NonNull
  public final RelativeLayout layoutRemindTime;

  @NonNull
  public final RelativeLayout layoutRepeat;

  @NonNull
  public final ConstraintLayout layoutTitle;

  /**
   * Unlike the other fields, this one is not found by ID lookup. bind fills it with the root view
   * cast to ConstraintLayout, so it cannot be missing and always equals what getRoot returns.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final SwitchCompat switchFeedActive;

  @NonNull
  public final SwitchCompat switchNotification;

  @NonNull
  public final TextView textDelete;

  @NonNull
  public final TextView textReminderTime;

  @NonNull
  public final TextView textRepeatTime;

  @NonNull
  public final TextView textSave;

  @NonNull
  public final TextView textTittle;

  /**
   * The argument order must match the call at the end of bind exactly. Several neighbouring
   * parameters share a type, such as the RelativeLayouts and TextViews, so swapping two of them
   * would still compile but bind the wrong views.
   */
  private ActivityTimingFeedBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialEditText editTextRemarks, @NonNull ImageView imageBack,
      @NonNull RelativeLayout itemFeedActive, @NonNull RelativeLayout itemNotification,
      @NonNull ImageView itemRepeatArrowOne, @NonNull TextView itemRepeatTips,
      @NonNull ImageView itemStartArrow, @NonNull TextView itemTimeTips,
      @NonNull RelativeLayout layoutFeedRemark, @NonNull RelativeLayout layoutRemindTime,
      @NonNull RelativeLayout layoutRepeat, @NonNull ConstraintLayout layoutTitle,
      @NonNull ConstraintLayout main, @NonNull SwitchCompat switchFeedActive,
      @NonNull SwitchCompat switchNotification, @NonNull TextView textDelete,
      @NonNull TextView textReminderTime, @NonNull TextView textRepeatTime,
      @NonNull TextView textSave, @NonNull TextView textTittle) {
    this.rootView = rootView;
    this.editTextRemarks = editTextRemarks;
    this.imageBack = imageBack;
    this.itemFeedActive = itemFeedActive;
    this.itemNotification = itemNotification;
    this.itemRepeatArrowOne = itemRepeatArrowOne;
    this.itemRepeatTips = itemRepeatTips;
    this.itemStartArrow = itemStartArrow;
    this.itemTimeTips = itemTimeTips;
    this.layoutFeedRemark = layoutFeedRemark;
    this.layoutRemindTime = layoutRemindTime;
    this.layoutRepeat = layoutRepeat;
    this.layoutTitle = layoutTitle;
    this.main = main;
    this.switchFeedActive = switchFeedActive;
    this.switchNotification = switchNotification;
    this.textDelete = textDelete;
    this.textReminderTime = textReminderTime;
    this.textRepeatTime = textRepeatTime;
    this.textSave = textSave;
    this.textTittle = textTittle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTimingFeedBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the returned root has no place in a
    // hierarchy until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTimingFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lets the inflater derive layout params for the root, and the inflater never
    // attaches it. The attach is done by hand below, which requires a non-null parent whenever
    // attachToParent is true, otherwise addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_timing_feed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException instead of returning a binding when any required view is missing.
   */
  public static ActivityTimingFeedBinding bind(@NonNull View rootView) {
    // id is assigned before each lookup, so after a break it names the first view that was not
    // found. For example, if image_back is present but item_feed_active is absent, id ends as
    // R.id.item_feed_active and none of the later lookups run.
    int id;
    missingId: {
      // Lookups run in the constructor's parameter order. When several views are absent, that
      // order decides which one gets reported.
      id = R.id.editText_remarks;
      MaterialEditText editTextRemarks = ViewBindings.findChildViewById(rootView, id);
      if (editTextRemarks == null) {
        break missingId;
      }

      id = R.id.image_back;
      ImageView imageBack = ViewBindings.findChildViewById(rootView, id);
      if (imageBack == null) {
        break missingId;
      }

      id = R.id.item_feed_active;
      RelativeLayout itemFeedActive = ViewBindings.findChildViewById(rootView, id);
      if (itemFeedActive == null) {
        break missingId;
      }

      id = R.id.item_notification;
      RelativeLayout itemNotification = ViewBindings.findChildViewById(rootView, id);
      if (itemNotification == null) {
        break missingId;
      }

      id = R.id.item_repeat_arrow_one;
      ImageView itemRepeatArrowOne = ViewBindings.findChildViewById(rootView, id);
      if (itemRepeatArrowOne == null) {
        break missingId;
      }

      id = R.id.item_repeat_tips;
      TextView itemRepeatTips = ViewBindings.findChildViewById(rootView, id);
      if (itemRepeatTips == null) {
        break missingId;
      }

      id = R.id.item_start_arrow;
      ImageView itemStartArrow = ViewBindings.findChildViewById(rootView, id);
      if (itemStartArrow == null) {
        break missingId;
      }

      id = R.id.item_time_tips;
      TextView itemTimeTips = ViewBindings.findChildViewById(rootView, id);
      if (itemTimeTips == null) {
        break missingId;
      }

      id = R.id.layout_feed_remark;
      RelativeLayout layoutFeedRemark = ViewBindings.findChildViewById(rootView, id);
      if (layoutFeedRemark == null) {
        break missingId;
      }

      id = R.id.layout_remind_time;
      RelativeLayout layoutRemindTime = ViewBindings.findChildViewById(rootView, id);
      if (layoutRemindTime == null) {
        break missingId;
      }

      id = R.id.layout_repeat;
      RelativeLayout layoutRepeat = ViewBindings.findChildViewById(rootView, id);
      if (layoutRepeat == null) {
        break missingId;
      }

      id = R.id.layout_title;
      ConstraintLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      // Placed in sequence to match the constructor's parameter order. This cast runs before the
      // remaining lookups, so a root that is not a ConstraintLayout throws ClassCastException here
      // rather than being reported as missing.
      ConstraintLayout main = (ConstraintLayout) rootView;

      // The lookups resume here. If one of these fails, id still points at the failing view,
      // because the main step above left id unchanged.
      id = R.id.switch_feed_active;
      SwitchCompat switchFeedActive = ViewBindings.findChildViewById(rootView, id);
      if (switchFeedActive == null) {
        break missingId;
      }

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

      id = R.id.text_reminder_time;
      TextView textReminderTime = ViewBindings.findChildViewById(rootView, id);
      if (textReminderTime == null) {
        break missingId;
      }

      id = R.id.text_repeat_time;
      TextView textRepeatTime = ViewBindings.findChildViewById(rootView, id);
      if (textRepeatTime == null) {
        break missingId;
      }

      id = R.id.text_save;
      TextView textSave = ViewBindings.findChildViewById(rootView, id);
      if (textSave == null) {
        break missingId;
      }

      id = R.id.text_tittle;
      TextView textTittle = ViewBindings.findChildViewById(rootView, id);
      if (textTittle == null) {
        break missingId;
      }

      // The root is cast again for the rootView parameter and also passed as main. Both fields
      // therefore hold the same instance.
      return new ActivityTimingFeedBinding((ConstraintLayout) rootView, editTextRemarks, imageBack,
          itemFeedActive, itemNotification, itemRepeatArrowOne, itemRepeatTips, itemStartArrow,
          itemTimeTips, layoutFeedRemark, layoutRemindTime, layoutRepeat, layoutTitle, main,
          switchFeedActive, switchNotification, textDelete, textReminderTime, textRepeatTime,
          textSave, textTittle);
    }
    // Reached only via a break out of the labeled block. It resolves id to its full resource name
    // for the message, and returns null after MissingViewReporter.report returns.
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
