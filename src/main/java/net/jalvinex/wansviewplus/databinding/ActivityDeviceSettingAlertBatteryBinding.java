/*
 * Binds the activity_device_setting_alert_battery layout, whose root is a NestedScrollView, to
 * typed references for its rows, switches, seek bars, labels and arrow images. inflate builds the
 * view tree from the layout resource, optionally adds it to a parent, and calls bind. bind looks
 * up 29 required child IDs one after another. Only when all of them are found does it cast the
 * root and pass everything to the private constructor, which fills the final public fields. A
 * failed lookup ends the search at that ID, and the ID's resource name is reported through
 * MissingViewReporter instead of a binding being constructed.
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
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

import unnamed.MissingViewReporter;

/**
 * Final with a private constructor, so instances come only from bind, and each one fixes its view
 * references for as long as it lives.
 */
@SuppressWarnings("all")
public final class ActivityDeviceSettingAlertBatteryBinding implements ViewBinding {
  /**
   * Held privately and returned by getRoot typed as NestedScrollView. It is the view passed to
   * bind, not any container it was added to.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Every public field refers to a view inside the bound hierarchy and is set once in the
   * constructor. Since a binding exists only after bind found all 29 children, none of these
   * fields is null.
   */
  @NonNull
  public final RelativeLayout itemCardBackup;

  @NonNull
  public final SwitchCompat itemCardBackupSwitch;

  @NonNull
  public final TextView itemCardBackupTips;

  @NonNull
  public final TextView itemCardNoTf;

  @NonNull
  public final RelativeLayout itemDetection;

  @NonNull
  public final SwitchCompat itemDetectionSwitch;

  @NonNull
  public final TextView itemDetectionTips;

  @NonNull
  public final RelativeLayout itemInterval;

  /**
   * Both seek bars and all three switches use the AppCompat classes. The lookup result is cast to
   * the field type on assignment, so the layout must declare these classes or subclasses under
   * these IDs, or a ClassCastException is thrown.
   */
  @NonNull
  public final AppCompatSeekBar itemIntervalSeekbar;

  @NonNull
  public final TextView itemIntervalTime;

  @NonNull
  public final TextView itemIntervalTips;

  @NonNull
  public final SwitchCompat itemRichSwitch;

  @NonNull
  public final TextView itemRichTitle;

  @NonNull
  public final RelativeLayout itemSensitivity;

  @NonNull
  public final TextView itemSensitivityLevel;

  @NonNull
  public final AppCompatSeekBar itemSensitivitySeekbar;

  @NonNull
  public final TextView itemSensitivityTips;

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
  public final ImageView ivIntervalLeft;

  @NonNull
  public final ImageView ivIntervalRight;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final LinearLayout llRich;

  @NonNull
  public final TextView tvRichTips;

  @NonNull
  public final TextView tvTips;

  /**
   * Parameter order mirrors the field order and bind's lookup order. Many parameters share the
   * TextView, RelativeLayout or ImageView type, so swapped arguments would compile silently; keep
   * the three lists in step.
   */
  private ActivityDeviceSettingAlertBatteryBinding(@NonNull NestedScrollView rootView,
      @NonNull RelativeLayout itemCardBackup, @NonNull SwitchCompat itemCardBackupSwitch,
      @NonNull TextView itemCardBackupTips, @NonNull TextView itemCardNoTf,
      @NonNull RelativeLayout itemDetection, @NonNull SwitchCompat itemDetectionSwitch,
      @NonNull TextView itemDetectionTips, @NonNull RelativeLayout itemInterval,
      @NonNull AppCompatSeekBar itemIntervalSeekbar, @NonNull TextView itemIntervalTime,
      @NonNull TextView itemIntervalTips, @NonNull SwitchCompat itemRichSwitch,
      @NonNull TextView itemRichTitle, @NonNull RelativeLayout itemSensitivity,
      @NonNull TextView itemSensitivityLevel, @NonNull AppCompatSeekBar itemSensitivitySeekbar,
      @NonNull TextView itemSensitivityTips, @NonNull RelativeLayout itemStorage,
      @NonNull RelativeLayout itemTime, @NonNull ImageView itemTimeArrow,
      @NonNull TextView itemTimeTime, @NonNull TextView itemTimeTips, @NonNull ImageView ivIntervalLeft,
      @NonNull ImageView ivIntervalRight, @NonNull ImageView ivLeft, @NonNull ImageView ivRight,
      @NonNull LinearLayout llRich, @NonNull TextView tvRichTips, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.itemCardBackup = itemCardBackup;
    this.itemCardBackupSwitch = itemCardBackupSwitch;
    this.itemCardBackupTips = itemCardBackupTips;
    this.itemCardNoTf = itemCardNoTf;
    this.itemDetection = itemDetection;
    this.itemDetectionSwitch = itemDetectionSwitch;
    this.itemDetectionTips = itemDetectionTips;
    this.itemInterval = itemInterval;
    this.itemIntervalSeekbar = itemIntervalSeekbar;
    this.itemIntervalTime = itemIntervalTime;
    this.itemIntervalTips = itemIntervalTips;
    this.itemRichSwitch = itemRichSwitch;
    this.itemRichTitle = itemRichTitle;
    this.itemSensitivity = itemSensitivity;
    this.itemSensitivityLevel = itemSensitivityLevel;
    this.itemSensitivitySeekbar = itemSensitivitySeekbar;
    this.itemSensitivityTips = itemSensitivityTips;
    this.itemStorage = itemStorage;
    this.itemTime = itemTime;
    this.itemTimeArrow = itemTimeArrow;
    this.itemTimeTime = itemTimeTime;
    this.itemTimeTips = itemTimeTips;
    this.ivIntervalLeft = ivIntervalLeft;
    this.ivIntervalRight = ivIntervalRight;
    this.ivLeft = ivLeft;
    this.ivRight = ivRight;
    this.llRich = llRich;
    this.tvRichTips = tvRichTips;
    this.tvTips = tvTips;
  }

  /**
   * Narrows ViewBinding's View return type to NestedScrollView, letting callers use scroll methods
   * without a cast.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceSettingAlertBatteryBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflater has no container from which to build LayoutParams, the
    // root's layout_ attributes go unused, and the tree stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceSettingAlertBatteryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns this layout's root and not the parent. Passing
    // parent still gives the root LayoutParams matching the parent's class.
    View root = inflater.inflate(R.layout.activity_device_setting_alert_battery, parent, false);
    if (attachToParent) {
      // parent is dereferenced here, so attachToParent set to true requires a non-null parent. The
      // add happens before bind, so a later missing view leaves the root already inside parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceSettingAlertBatteryBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    // Any break jumps past the return to the reporting code. Because id is reassigned right before
    // each lookup, the reported ID is always the first one that was not found.
    missingId: {
      id = R.id.item_card_backup;
      // findChildViewById iterates the root's direct children and searches each subtree, so the
      // root itself is never matched. If an ID repeats, the first match in child order is used.
      RelativeLayout itemCardBackup = ViewBindings.findChildViewById(rootView, id);
      if (itemCardBackup == null) {
        break missingId;
      }

      id = R.id.item_card_backup_switch;
      SwitchCompat itemCardBackupSwitch = ViewBindings.findChildViewById(rootView, id);
      if (itemCardBackupSwitch == null) {
        break missingId;
      }

      id = R.id.item_card_backup_tips;
      TextView itemCardBackupTips = ViewBindings.findChildViewById(rootView, id);
      if (itemCardBackupTips == null) {
        break missingId;
      }

      id = R.id.item_card_no_tf;
      TextView itemCardNoTf = ViewBindings.findChildViewById(rootView, id);
      if (itemCardNoTf == null) {
        break missingId;
      }

      id = R.id.item_detection;
      RelativeLayout itemDetection = ViewBindings.findChildViewById(rootView, id);
      if (itemDetection == null) {
        break missingId;
      }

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

      id = R.id.item_interval;
      RelativeLayout itemInterval = ViewBindings.findChildViewById(rootView, id);
      if (itemInterval == null) {
        break missingId;
      }

      // Example of stopping at the first gap: with item_interval present but item_interval_seekbar
      // absent, the first eight lookups succeed, id becomes R.id.item_interval_seekbar, the null
      // check breaks, and none of the remaining 20 IDs are looked up.
      id = R.id.item_interval_seekbar;
      AppCompatSeekBar itemIntervalSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (itemIntervalSeekbar == null) {
        break missingId;
      }

      id = R.id.item_interval_time;
      TextView itemIntervalTime = ViewBindings.findChildViewById(rootView, id);
      if (itemIntervalTime == null) {
        break missingId;
      }

      id = R.id.item_interval_tips;
      TextView itemIntervalTips = ViewBindings.findChildViewById(rootView, id);
      if (itemIntervalTips == null) {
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
      AppCompatSeekBar itemSensitivitySeekbar = ViewBindings.findChildViewById(rootView, id);
      if (itemSensitivitySeekbar == null) {
        break missingId;
      }

      id = R.id.item_sensitivity_tips;
      TextView itemSensitivityTips = ViewBindings.findChildViewById(rootView, id);
      if (itemSensitivityTips == null) {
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

      // Lookups are strictly sequential, so a missing iv_left is reported only if every earlier
      // ID, including both interval arrows, was found first.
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

      id = R.id.ll_rich;
      LinearLayout llRich = ViewBindings.findChildViewById(rootView, id);
      if (llRich == null) {
        break missingId;
      }

      id = R.id.tv_rich_tips;
      TextView tvRichTips = ViewBindings.findChildViewById(rootView, id);
      if (tvRichTips == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // Reached only if all 29 lookups returned views. The cast requires the layout's root element
      // to be a NestedScrollView; any other root class throws a ClassCastException here.
      return new ActivityDeviceSettingAlertBatteryBinding((NestedScrollView) rootView,
          itemCardBackup, itemCardBackupSwitch, itemCardBackupTips, itemCardNoTf, itemDetection,
          itemDetectionSwitch, itemDetectionTips, itemInterval, itemIntervalSeekbar, itemIntervalTime,
          itemIntervalTips, itemRichSwitch, itemRichTitle, itemSensitivity, itemSensitivityLevel,
          itemSensitivitySeekbar, itemSensitivityTips, itemStorage, itemTime, itemTimeArrow,
          itemTimeTime, itemTimeTips, ivIntervalLeft, ivIntervalRight, ivLeft, ivRight, llRich,
          tvRichTips, tvTips);
    }
    // getResourceName expands the failing ID to its package:id/entry form. It throws
    // Resources.NotFoundException for an ID the resources do not know.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by that name, for example ending in id/tv_tips when
    // tv_tips was the first absent view.
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
