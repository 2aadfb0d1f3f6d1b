/*
 * Wraps the inflated activity_device_setting_alert layout so callers reach its views through typed
 * fields instead of repeated lookups. Callers get an instance from either inflate overload, which
 * inflates the layout and hands the root to bind, or by calling bind directly on a view tree that
 * already exists. bind looks up each required child by id in a fixed order, and only when every
 * one is found does it pass them all to the private constructor. The first missing id stops the
 * search and ends in a reported NullPointerException. Instances cannot change after construction,
 * because every field is final.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.customview.TextViewItem;

import unnamed.MissingViewReporter;

/**
 * Only bind creates instances, because the constructor is private, so every public field holds a
 * view that was found under the root.
 */
public final class ActivityDeviceSettingAlertBinding implements ViewBinding {
  /**
   * Root of the bound tree, cast to NestedScrollView in bind, kept private and exposed through
   * getRoot.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final RelativeLayout itemDetection;

  @NonNull
  public final SwitchCompat itemDetectionSwitch;

  @NonNull
  public final TextView itemDetectionTips;

  @NonNull
  public final SwitchCompat itemRichSwitch;

  @NonNull
  public final TextView itemRichTitle;

  @NonNull
  public final RelativeLayout itemStorage;

  @NonNull
  public final RelativeLayout itemTime;

  @NonNull
  public final ImageView itemTimeArrow;

  @NonNull
  public final TextView itemTimeTime;

  @NonNull
  public final TextView itemTimeTips;

  @NonNull
  public final LinearLayout llAdvancedSet;

  @NonNull
  public final LinearLayout llAiGroup;

  @NonNull
  public final LinearLayout llAiItemGroup;

  @NonNull
  public final LinearLayout llAiPush;

  @NonNull
  public final LinearLayout llNoPush;

  @NonNull
  public final LinearLayout llRich;

  @NonNull
  public final RadioButton rbAll;

  @NonNull
  public final RadioButton rbLabel;

  @NonNull
  public final RadioGroup rgRadioGroup;

  @NonNull
  public final TextView tvAiTips;

  @NonNull
  public final TextView tvGoSet;

  @NonNull
  public final TextView tvItemTitle;

  @NonNull
  public final TextView tvNoPushTips;

  @NonNull
  public final TextView tvOnlyPush;

  @NonNull
  public final TextView tvRichTips;

  /**
   * Typed as the app's own TextViewItem, so the view with id tvi_attachment_alert must be that
   * class or a subclass; otherwise the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final TextViewItem tviAttachmentAlert;

  @NonNull
  public final View viewLine2;

  @NonNull
  public final View viewTopLine;

  /**
   * Stores the views one-to-one and does no lookups or checks of its own, so it relies on bind
   * having found each argument.
   */
  private ActivityDeviceSettingAlertBinding(@NonNull NestedScrollView rootView,
      @NonNull RelativeLayout itemDetection, @NonNull SwitchCompat itemDetectionSwitch,
      @NonNull TextView itemDetectionTips, @NonNull SwitchCompat itemRichSwitch,
      @NonNull TextView itemRichTitle, @NonNull RelativeLayout itemStorage,
      @NonNull RelativeLayout itemTime, @NonNull ImageView itemTimeArrow,
      @NonNull TextView itemTimeTime, @NonNull TextView itemTimeTips,
      @NonNull LinearLayout llAdvancedSet, @NonNull LinearLayout llAiGroup,
      @NonNull LinearLayout llAiItemGroup, @NonNull LinearLayout llAiPush,
      @NonNull LinearLayout llNoPush, @NonNull LinearLayout llRich, @NonNull RadioButton rbAll,
      @NonNull RadioButton rbLabel, @NonNull RadioGroup rgRadioGroup, @NonNull TextView tvAiTips,
      @NonNull TextView tvGoSet, @NonNull TextView tvItemTitle, @NonNull TextView tvNoPushTips,
      @NonNull TextView tvOnlyPush, @NonNull TextView tvRichTips,
      @NonNull TextViewItem tviAttachmentAlert, @NonNull View viewLine2, @NonNull View viewTopLine) {
    this.rootView = rootView;
    this.itemDetection = itemDetection;
    this.itemDetectionSwitch = itemDetectionSwitch;
    this.itemDetectionTips = itemDetectionTips;
    this.itemRichSwitch = itemRichSwitch;
    this.itemRichTitle = itemRichTitle;
    this.itemStorage = itemStorage;
    this.itemTime = itemTime;
    this.itemTimeArrow = itemTimeArrow;
    this.itemTimeTime = itemTimeTime;
    this.itemTimeTips = itemTimeTips;
    this.llAdvancedSet = llAdvancedSet;
    this.llAiGroup = llAiGroup;
    this.llAiItemGroup = llAiItemGroup;
    this.llAiPush = llAiPush;
    this.llNoPush = llNoPush;
    this.llRich = llRich;
    this.rbAll = rbAll;
    this.rbLabel = rbLabel;
    this.rgRadioGroup = rgRadioGroup;
    this.tvAiTips = tvAiTips;
    this.tvGoSet = tvGoSet;
    this.tvItemTitle = tvItemTitle;
    this.tvNoPushTips = tvNoPushTips;
    this.tvOnlyPush = tvOnlyPush;
    this.tvRichTips = tvRichTips;
    this.tviAttachmentAlert = tviAttachmentAlert;
    this.viewLine2 = viewLine2;
    this.viewTopLine = viewTopLine;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    // Returns the same root view that bind received; getRoot does not inflate anything.
    return rootView;
  }

  @NonNull
  public static ActivityDeviceSettingAlertBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout attributes from the XML are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceSettingAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachment off and adds the view afterwards. Passing parent still lets
    // the inflater build layout params for the root, and with attachment on the inflater would
    // return parent instead of the layout root.
    View root = inflater.inflate(R.layout.activity_device_setting_alert, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so if a view is missing the exception is thrown even though
    // the root has already been added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceSettingAlertBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Each lookup first stores its id in id and then breaks out if the view is absent. The return
    // at the end of the block is reached only when all twenty-eight lookups succeed.
    missingId: {
      id = R.id.item_detection;
      // findChildViewById searches the children of rootView rather than rootView itself, and
      // returns null when nothing under it has the id.
      RelativeLayout itemDetection = ViewBindings.findChildViewById(rootView, id);
      if (itemDetection == null) {
        break missingId;
      }

      // Lookup order decides which id is reported. If item_detection is present but
      // item_detection_switch is not, id still holds R.id.item_detection_switch at the break, so
      // that name is reported even if later views are also missing.
      id = R.id.item_detection_switch;
      SwitchCompat itemDetectionSwitch = ViewBindings.findChildViewById(rootView, id);
      if (itemDetectionSwitch == null) {
        break missingId;
      }

      id = R.id.item_detection_tips;
      TextView itemDetectionTips = ViewBindings.findChildViewById(rootView, id);
      if (itemDetectionTips == null) {
        break missingId;
      }

      id = R.id.item_rich_switch;
      SwitchCompat itemRichSwitch = ViewBindings.findChildViewById(rootView, id);
      if (itemRichSwitch == null) {
        break missingId;
      }

      id = R.id.item_rich_title;
      TextView itemRichTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemRichTitle == null) {
        break missingId;
      }

      id = R.id.item_storage;
      RelativeLayout itemStorage = ViewBindings.findChildViewById(rootView, id);
      if (itemStorage == null) {
        break missingId;
      }

      id = R.id.item_time;
      RelativeLayout itemTime = ViewBindings.findChildViewById(rootView, id);
      if (itemTime == null) {
        break missingId;
      }

      id = R.id.item_time_arrow;
      ImageView itemTimeArrow = ViewBindings.findChildViewById(rootView, id);
      if (itemTimeArrow == null) {
        break missingId;
      }

      id = R.id.item_time_time;
      TextView itemTimeTime = ViewBindings.findChildViewById(rootView, id);
      if (itemTimeTime == null) {
        break missingId;
      }

      id = R.id.item_time_tips;
      TextView itemTimeTips = ViewBindings.findChildViewById(rootView, id);
      if (itemTimeTips == null) {
        break missingId;
      }

      id = R.id.ll_advanced_set;
      LinearLayout llAdvancedSet = ViewBindings.findChildViewById(rootView, id);
      if (llAdvancedSet == null) {
        break missingId;
      }

      id = R.id.ll_ai_group;
      LinearLayout llAiGroup = ViewBindings.findChildViewById(rootView, id);
      if (llAiGroup == null) {
        break missingId;
      }

      id = R.id.ll_ai_item_group;
      LinearLayout llAiItemGroup = ViewBindings.findChildViewById(rootView, id);
      if (llAiItemGroup == null) {
        break missingId;
      }

      id = R.id.ll_ai_push;
      LinearLayout llAiPush = ViewBindings.findChildViewById(rootView, id);
      if (llAiPush == null) {
        break missingId;
      }

      id = R.id.ll_no_push;
      LinearLayout llNoPush = ViewBindings.findChildViewById(rootView, id);
      if (llNoPush == null) {
        break missingId;
      }

      id = R.id.ll_rich;
      LinearLayout llRich = ViewBindings.findChildViewById(rootView, id);
      if (llRich == null) {
        break missingId;
      }

      id = R.id.rb_all;
      RadioButton rbAll = ViewBindings.findChildViewById(rootView, id);
      if (rbAll == null) {
        break missingId;
      }

      id = R.id.rb_label;
      RadioButton rbLabel = ViewBindings.findChildViewById(rootView, id);
      if (rbLabel == null) {
        break missingId;
      }

      // The group and its two buttons are looked up separately, so each must be present under the
      // root on its own account.
      id = R.id.rg_radio_group;
      RadioGroup rgRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (rgRadioGroup == null) {
        break missingId;
      }

      id = R.id.tv_ai_tips;
      TextView tvAiTips = ViewBindings.findChildViewById(rootView, id);
      if (tvAiTips == null) {
        break missingId;
      }

      id = R.id.tv_go_set;
      TextView tvGoSet = ViewBindings.findChildViewById(rootView, id);
      if (tvGoSet == null) {
        break missingId;
      }

      id = R.id.tv_item_title;
      TextView tvItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvItemTitle == null) {
        break missingId;
      }

      id = R.id.tv_no_push_tips;
      TextView tvNoPushTips = ViewBindings.findChildViewById(rootView, id);
      if (tvNoPushTips == null) {
        break missingId;
      }

      id = R.id.tv_only_push;
      TextView tvOnlyPush = ViewBindings.findChildViewById(rootView, id);
      if (tvOnlyPush == null) {
        break missingId;
      }

      id = R.id.tv_rich_tips;
      TextView tvRichTips = ViewBindings.findChildViewById(rootView, id);
      if (tvRichTips == null) {
        break missingId;
      }

      id = R.id.tvi_attachment_alert;
      TextViewItem tviAttachmentAlert = ViewBindings.findChildViewById(rootView, id);
      if (tviAttachmentAlert == null) {
        break missingId;
      }

      id = R.id.view_line_2;
      View viewLine2 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine2 == null) {
        break missingId;
      }

      id = R.id.view_top_line;
      View viewTopLine = ViewBindings.findChildViewById(rootView, id);
      if (viewTopLine == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a NestedScrollView; a root of another type raises a
      // ClassCastException here instead of the missing-view error.
      return new ActivityDeviceSettingAlertBinding((NestedScrollView) rootView, itemDetection,
          itemDetectionSwitch, itemDetectionTips, itemRichSwitch, itemRichTitle, itemStorage,
          itemTime, itemTimeArrow, itemTimeTime, itemTimeTips, llAdvancedSet, llAiGroup,
          llAiItemGroup, llAiPush, llNoPush, llRich, rbAll, rbLabel, rgRadioGroup, tvAiTips,
          tvGoSet, tvItemTitle, tvNoPushTips, tvOnlyPush, tvRichTips, tviAttachmentAlert, viewLine2,
          viewTopLine);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The same message goes to MissingViewReporter before the exception is thrown, so it is passed
    // along even if a caller catches the exception.
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    // Throwing means callers never receive a partially bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
