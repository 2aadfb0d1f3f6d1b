/*
 * Gives typed access to the views of the feed time setting screen, built from the
 * activity_feed_time_setting layout. Both inflate methods create the view tree and hand its root
 * to bind, which looks up 23 required children by id, in a fixed order. If all are found, bind
 * passes them to the private constructor, which stores them in final fields. The root, a
 * ConstraintLayout, is returned by getRoot. If a child is missing, bind stops at the first one and
 * reports its resource name instead of building a binding.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

import unnamed.MissingViewReporter;

public final class ActivityFeedTimeSettingBinding implements ViewBinding {
  /**
   * Held privately and exposed only through getRoot. Its declared type is why bind casts the root
   * to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public field below is assigned once, from the child whose id matches the field's name in
   * snake case, and is never reassigned. Because only bind calls the constructor, and only after
   * all lookups succeed, none of them is null in a built binding.
   */
  @NonNull
  public final ImageView itemAmountArrow;

  @NonNull
  public final TextView itemAmountTips;

  @NonNull
  public final RelativeLayout itemFeedActive;

  @NonNull
  public final ImageView itemRepeatArrowOne;

  @NonNull
  public final TextView itemRepeatTipsOne;

  @NonNull
  public final ImageView itemStartArrow;

  @NonNull
  public final TextView itemStartTips;

  @NonNull
  public final TextView layoutDelete;

  @NonNull
  public final RelativeLayout layoutFeedAmount;

  @NonNull
  public final RelativeLayout layoutFeedTimeStart;

  @NonNull
  public final LinearLayout layoutMiddleBowl;

  @NonNull
  public final LinearLayout layoutMultiFeedAmount;

  @NonNull
  public final RelativeLayout layoutRepeat;

  @NonNull
  public final SwitchCompat switchFeedActive;

  @NonNull
  public final TextView tvFeedMount;

  @NonNull
  public final TextView tvLeftBowlAmount;

  @NonNull
  public final TextView tvLeftBowlLabel;

  @NonNull
  public final TextView tvMiddleBowlAmount;

  @NonNull
  public final TextView tvMiddleBowlLabel;

  @NonNull
  public final TextView tvRepeatTimeOne;

  @NonNull
  public final TextView tvRightBowlAmount;

  @NonNull
  public final TextView tvRightBowlLabel;

  @NonNull
  public final TextView tvStartTime;

  /**
   * Private, so instances come only from bind. Arguments are taken in the same order that bind
   * looks up the views.
   */
  private ActivityFeedTimeSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView itemAmountArrow, @NonNull TextView itemAmountTips,
      @NonNull RelativeLayout itemFeedActive, @NonNull ImageView itemRepeatArrowOne,
      @NonNull TextView itemRepeatTipsOne, @NonNull ImageView itemStartArrow,
      @NonNull TextView itemStartTips, @NonNull TextView layoutDelete,
      @NonNull RelativeLayout layoutFeedAmount, @NonNull RelativeLayout layoutFeedTimeStart,
      @NonNull LinearLayout layoutMiddleBowl, @NonNull LinearLayout layoutMultiFeedAmount,
      @NonNull RelativeLayout layoutRepeat, @NonNull SwitchCompat switchFeedActive,
      @NonNull TextView tvFeedMount, @NonNull TextView tvLeftBowlAmount,
      @NonNull TextView tvLeftBowlLabel, @NonNull TextView tvMiddleBowlAmount,
      @NonNull TextView tvMiddleBowlLabel, @NonNull TextView tvRepeatTimeOne,
      @NonNull TextView tvRightBowlAmount, @NonNull TextView tvRightBowlLabel,
      @NonNull TextView tvStartTime) {
    this.rootView = rootView;
    this.itemAmountArrow = itemAmountArrow;
    this.itemAmountTips = itemAmountTips;
    this.itemFeedActive = itemFeedActive;
    this.itemRepeatArrowOne = itemRepeatArrowOne;
    this.itemRepeatTipsOne = itemRepeatTipsOne;
    this.itemStartArrow = itemStartArrow;
    this.itemStartTips = itemStartTips;
    this.layoutDelete = layoutDelete;
    this.layoutFeedAmount = layoutFeedAmount;
    this.layoutFeedTimeStart = layoutFeedTimeStart;
    this.layoutMiddleBowl = layoutMiddleBowl;
    this.layoutMultiFeedAmount = layoutMultiFeedAmount;
    this.layoutRepeat = layoutRepeat;
    this.switchFeedActive = switchFeedActive;
    this.tvFeedMount = tvFeedMount;
    this.tvLeftBowlAmount = tvLeftBowlAmount;
    this.tvLeftBowlLabel = tvLeftBowlLabel;
    this.tvMiddleBowlAmount = tvMiddleBowlAmount;
    this.tvMiddleBowlLabel = tvMiddleBowlLabel;
    this.tvRepeatTimeOne = tvRepeatTimeOne;
    this.tvRightBowlAmount = tvRightBowlAmount;
    this.tvRightBowlLabel = tvRightBowlLabel;
    this.tvStartTime = tvStartTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedTimeSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no layout params from a parent and is not
    // attached to anything. The caller must add it to a view hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedTimeSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is always false here, so LayoutInflater returns the inflated layout root
    // instead of the parent. The parent is still used to build the root's layout params. Attaching
    // is done by hand below.
    View root = inflater.inflate(R.layout.activity_feed_time_setting, parent, false);
    // When attachToParent is true, parent must not be null; otherwise addView is called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding is done after any attach, so children are looked up in the finished layout root
    // either way.
    return bind(root);
  }

  @NonNull
  public static ActivityFeedTimeSettingBinding bind(@NonNull View rootView) {
    // On the first missing child the block is left with id holding that child's id.
    int id;
    missingId: {
      // Lookups run in field order, so only the first missing id is reported. For example, if both
      // item_amount_arrow and tv_start_time are absent, only item_amount_arrow is named in the
      // message.
      id = R.id.item_amount_arrow;
      // findChildViewById is generic, so the cast to ImageView happens at this assignment. A view
      // with the right id but the wrong class throws ClassCastException here instead of taking the
      // missing-view path.
      ImageView itemAmountArrow = ViewBindings.findChildViewById(rootView, id);
      if (itemAmountArrow == null) {
        break missingId;
      }

      id = R.id.item_amount_tips;
      TextView itemAmountTips = ViewBindings.findChildViewById(rootView, id);
      if (itemAmountTips == null) {
        break missingId;
      }

      id = R.id.item_feed_active;
      RelativeLayout itemFeedActive = ViewBindings.findChildViewById(rootView, id);
      if (itemFeedActive == null) {
        break missingId;
      }

      id = R.id.item_repeat_arrow_one;
      ImageView itemRepeatArrowOne = ViewBindings.findChildViewById(rootView, id);
      if (itemRepeatArrowOne == null) {
        break missingId;
      }

      id = R.id.item_repeat_tips_one;
      TextView itemRepeatTipsOne = ViewBindings.findChildViewById(rootView, id);
      if (itemRepeatTipsOne == null) {
        break missingId;
      }

      id = R.id.item_start_arrow;
      ImageView itemStartArrow = ViewBindings.findChildViewById(rootView, id);
      if (itemStartArrow == null) {
        break missingId;
      }

      id = R.id.item_start_tips;
      TextView itemStartTips = ViewBindings.findChildViewById(rootView, id);
      if (itemStartTips == null) {
        break missingId;
      }

      id = R.id.layout_delete;
      TextView layoutDelete = ViewBindings.findChildViewById(rootView, id);
      if (layoutDelete == null) {
        break missingId;
      }

      id = R.id.layout_feed_amount;
      RelativeLayout layoutFeedAmount = ViewBindings.findChildViewById(rootView, id);
      if (layoutFeedAmount == null) {
        break missingId;
      }

      id = R.id.layout_feed_time_start;
      RelativeLayout layoutFeedTimeStart = ViewBindings.findChildViewById(rootView, id);
      if (layoutFeedTimeStart == null) {
        break missingId;
      }

      id = R.id.layout_middle_bowl;
      LinearLayout layoutMiddleBowl = ViewBindings.findChildViewById(rootView, id);
      if (layoutMiddleBowl == null) {
        break missingId;
      }

      id = R.id.layout_multi_feed_amount;
      LinearLayout layoutMultiFeedAmount = ViewBindings.findChildViewById(rootView, id);
      if (layoutMultiFeedAmount == null) {
        break missingId;
      }

      id = R.id.layout_repeat;
      RelativeLayout layoutRepeat = ViewBindings.findChildViewById(rootView, id);
      if (layoutRepeat == null) {
        break missingId;
      }

      id = R.id.switch_feed_active;
      // The lookup succeeds only if the view with this id is a SwitchCompat or a subclass of it; a
      // plain Switch with the same id fails the cast on assignment.
      SwitchCompat switchFeedActive = ViewBindings.findChildViewById(rootView, id);
      if (switchFeedActive == null) {
        break missingId;
      }

      id = R.id.tv_feed_mount;
      TextView tvFeedMount = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedMount == null) {
        break missingId;
      }

      id = R.id.tv_left_bowl_amount;
      TextView tvLeftBowlAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftBowlAmount == null) {
        break missingId;
      }

      id = R.id.tv_left_bowl_label;
      TextView tvLeftBowlLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftBowlLabel == null) {
        break missingId;
      }

      id = R.id.tv_middle_bowl_amount;
      TextView tvMiddleBowlAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvMiddleBowlAmount == null) {
        break missingId;
      }

      id = R.id.tv_middle_bowl_label;
      TextView tvMiddleBowlLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvMiddleBowlLabel == null) {
        break missingId;
      }

      id = R.id.tv_repeat_time_one;
      TextView tvRepeatTimeOne = ViewBindings.findChildViewById(rootView, id);
      if (tvRepeatTimeOne == null) {
        break missingId;
      }

      id = R.id.tv_right_bowl_amount;
      TextView tvRightBowlAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvRightBowlAmount == null) {
        break missingId;
      }

      id = R.id.tv_right_bowl_label;
      TextView tvRightBowlLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvRightBowlLabel == null) {
        break missingId;
      }

      id = R.id.tv_start_time;
      TextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws, even though every child was
      // found.
      return new ActivityFeedTimeSettingBinding((ConstraintLayout) rootView, itemAmountArrow,
          itemAmountTips, itemFeedActive, itemRepeatArrowOne, itemRepeatTipsOne, itemStartArrow,
          itemStartTips, layoutDelete, layoutFeedAmount, layoutFeedTimeStart, layoutMiddleBowl,
          layoutMultiFeedAmount, layoutRepeat, switchFeedActive, tvFeedMount, tvLeftBowlAmount,
          tvLeftBowlLabel, tvMiddleBowlAmount, tvMiddleBowlLabel, tvRepeatTimeOne,
          tvRightBowlAmount, tvRightBowlLabel, tvStartTime);
    }
    // getResourceName gives the package:type/entry form, for example
    // net.jalvinex.wansviewplus:id/tv_start_time, which is clearer in a report than the raw int
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    // The message then reads, for example, Missing required view with ID:
    // net.jalvinex.wansviewplus:id/tv_start_time.
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
