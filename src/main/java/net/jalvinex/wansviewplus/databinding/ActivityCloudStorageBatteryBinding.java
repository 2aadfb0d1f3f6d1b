/*
 * Binds the activity_cloud_storage_battery layout, whose root is a NestedScrollView, to 35 typed
 * final fields so callers reach each control without repeated lookups. A caller gets an instance
 * from inflate, which inflates the layout, optionally adds it to a parent and passes the tree to
 * bind. bind can also be called directly on a tree that is already inflated. bind looks up every
 * required id in a fixed order and builds the binding only when all of them are found. Otherwise
 * it hands the first missing id's resource name to MissingViewReporter and returns null.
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
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

import unnamed.MissingViewReporter;

public final class ActivityCloudStorageBatteryBinding implements ViewBinding {
  /**
   * The tree root that bind received, kept apart from the public fields and exposed through
   * getRoot as the ViewBinding root.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Each public field is the same view object that sits in the inflated tree, so a change made
   * through a field shows in that tree.
   */
  @NonNull
  public final RelativeLayout itemCardBackup;

  @NonNull
  public final SwitchCompat itemCardBackupSwitch;

  @NonNull
  public final TextView itemCardBackupTips;

  @NonNull
  public final TextView itemCardTfStatus;

  @NonNull
  public final TextView itemDeleteTips;

  @NonNull
  public final RelativeLayout itemEarlyStop;

  @NonNull
  public final SwitchCompat itemEarlyStopSwitch;

  @NonNull
  public final TextView itemEarlyStopTips;

  @NonNull
  public final RelativeLayout itemInterval;

  /**
   * Seek bars bound with their type only; nothing in this class sets their range or progress.
   */
  @NonNull
  public final AppCompatSeekBar itemIntervalSeekbar;

  @NonNull
  public final TextView itemIntervalTime;

  @NonNull
  public final TextView itemIntervalTips;

  @NonNull
  public final RelativeLayout itemRecording;

  @NonNull
  public final AppCompatSeekBar itemRecordingSeekbar;

  @NonNull
  public final TextView itemRecordingTime;

  @NonNull
  public final TextView itemRecordingTips;

  @NonNull
  public final RelativeLayout itemRemove;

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
  public final SwitchCompat itemStorageSwitch;

  @NonNull
  public final TextView itemStorageTips;

  @NonNull
  public final RelativeLayout itemTime;

  @NonNull
  public final ImageView itemTimeArrow;

  @NonNull
  public final TextView itemTimeTime;

  @NonNull
  public final TextView itemTimeTips;

  /**
   * Image views are found among the root's descendants like every other field; the root itself is
   * not searched for these ids.
   */
  @NonNull
  public final ImageView ivIntervalLeft;

  @NonNull
  public final ImageView ivIntervalRight;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ImageView ivRecordingLeft;

  @NonNull
  public final ImageView ivRecordingRight;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final TextView tvTips;

  /**
   * Takes the root and all 35 views in declaration order; bind passes them positionally, so a
   * reordered parameter of the same type would silently swap two fields.
   */
  private ActivityCloudStorageBatteryBinding(@NonNull NestedScrollView rootView,
      @NonNull RelativeLayout itemCardBackup, @NonNull SwitchCompat itemCardBackupSwitch,
      @NonNull TextView itemCardBackupTips, @NonNull TextView itemCardTfStatus,
      @NonNull TextView itemDeleteTips, @NonNull RelativeLayout itemEarlyStop,
      @NonNull SwitchCompat itemEarlyStopSwitch, @NonNull TextView itemEarlyStopTips,
      @NonNull RelativeLayout itemInterval, @NonNull AppCompatSeekBar itemIntervalSeekbar,
      @NonNull TextView itemIntervalTime, @NonNull TextView itemIntervalTips,
      @NonNull RelativeLayout itemRecording, @NonNull AppCompatSeekBar itemRecordingSeekbar,
      @NonNull TextView itemRecordingTime, @NonNull TextView itemRecordingTips,
      @NonNull RelativeLayout itemRemove, @NonNull RelativeLayout itemSensitivity,
      @NonNull TextView itemSensitivityLevel, @NonNull AppCompatSeekBar itemSensitivitySeekbar,
      @NonNull TextView itemSensitivityTips, @NonNull RelativeLayout itemStorage,
      @NonNull SwitchCompat itemStorageSwitch, @NonNull TextView itemStorageTips,
      @NonNull RelativeLayout itemTime, @NonNull ImageView itemTimeArrow,
      @NonNull TextView itemTimeTime, @NonNull TextView itemTimeTips,
      @NonNull ImageView ivIntervalLeft, @NonNull ImageView ivIntervalRight,
      @NonNull ImageView ivLeft, @NonNull ImageView ivRecordingLeft,
      @NonNull ImageView ivRecordingRight, @NonNull ImageView ivRight, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.itemCardBackup = itemCardBackup;
    this.itemCardBackupSwitch = itemCardBackupSwitch;
    this.itemCardBackupTips = itemCardBackupTips;
    this.itemCardTfStatus = itemCardTfStatus;
    this.itemDeleteTips = itemDeleteTips;
    this.itemEarlyStop = itemEarlyStop;
    this.itemEarlyStopSwitch = itemEarlyStopSwitch;
    this.itemEarlyStopTips = itemEarlyStopTips;
    this.itemInterval = itemInterval;
    this.itemIntervalSeekbar = itemIntervalSeekbar;
    this.itemIntervalTime = itemIntervalTime;
    this.itemIntervalTips = itemIntervalTips;
    this.itemRecording = itemRecording;
    this.itemRecordingSeekbar = itemRecordingSeekbar;
    this.itemRecordingTime = itemRecordingTime;
    this.itemRecordingTips = itemRecordingTips;
    this.itemRemove = itemRemove;
    this.itemSensitivity = itemSensitivity;
    this.itemSensitivityLevel = itemSensitivityLevel;
    this.itemSensitivitySeekbar = itemSensitivitySeekbar;
    this.itemSensitivityTips = itemSensitivityTips;
    this.itemStorage = itemStorage;
    this.itemStorageSwitch = itemStorageSwitch;
    this.itemStorageTips = itemStorageTips;
    this.itemTime = itemTime;
    this.itemTimeArrow = itemTimeArrow;
    this.itemTimeTime = itemTimeTime;
    this.itemTimeTips = itemTimeTips;
    this.ivIntervalLeft = ivIntervalLeft;
    this.ivIntervalRight = ivIntervalRight;
    this.ivLeft = ivLeft;
    this.ivRecordingLeft = ivRecordingLeft;
    this.ivRecordingRight = ivRecordingRight;
    this.ivRight = ivRight;
    this.tvTips = tvTips;
  }

  /**
   * Returns the same root that bind cast to NestedScrollView, so callers get the concrete type
   * without casting.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no container to build LayoutParams from, so layout_
   * attributes on the layout's root tag are not applied to the returned root.
   */
  @Nullable
  public static ActivityCloudStorageBatteryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Throws NullPointerException naming the view when the layout lacks a required id.
   */
  @Nullable
  public static ActivityCloudStorageBatteryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is still handed to the inflater so the root gets LayoutParams matching that
    // parent type, but attaching is left to the explicit addView below.
    View root = inflater.inflate(R.layout.activity_cloud_storage_battery, parent, false);
    // The view is attached before bind runs, so a failed bind can still leave the inflated tree in
    // parent. Passing true with a null parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    // The result is whatever bind returns, so callers of inflate must handle null the same way
    // callers of bind do.
    return bind(root);
  }

  /**
   * rootView must be the root of this layout; a root of another type can pass every lookup and
   * then fail the cast below with ClassCastException.
   */
  @Nullable
  public static ActivityCloudStorageBatteryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is not found.
    int id;
    // The labeled block gives all 35 lookups one shared failure path, and later lookups are
    // skipped once one fails.
    missingId: {
      // Lookup order decides which id gets reported: if item_card_backup and tv_tips are both
      // absent, only item_card_backup is named.
      id = R.id.item_card_backup;
      // The generic result is cast to the declared type on assignment, so a view of another class
      // under this id throws ClassCastException instead of taking the missing-id path.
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

      id = R.id.item_card_tf_status;
      TextView itemCardTfStatus = ViewBindings.findChildViewById(rootView, id);
      if (itemCardTfStatus == null) {
        break missingId;
      }

      id = R.id.item_delete_tips;
      TextView itemDeleteTips = ViewBindings.findChildViewById(rootView, id);
      if (itemDeleteTips == null) {
        break missingId;
      }

      id = R.id.item_early_stop;
      RelativeLayout itemEarlyStop = ViewBindings.findChildViewById(rootView, id);
      if (itemEarlyStop == null) {
        break missingId;
      }

      id = R.id.item_early_stop_switch;
      SwitchCompat itemEarlyStopSwitch = ViewBindings.findChildViewById(rootView, id);
      if (itemEarlyStopSwitch == null) {
        break missingId;
      }

      id = R.id.item_early_stop_tips;
      TextView itemEarlyStopTips = ViewBindings.findChildViewById(rootView, id);
      if (itemEarlyStopTips == null) {
        break missingId;
      }

      id = R.id.item_interval;
      RelativeLayout itemInterval = ViewBindings.findChildViewById(rootView, id);
      if (itemInterval == null) {
        break missingId;
      }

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

      id = R.id.item_recording;
      RelativeLayout itemRecording = ViewBindings.findChildViewById(rootView, id);
      if (itemRecording == null) {
        break missingId;
      }

      id = R.id.item_recording_seekbar;
      AppCompatSeekBar itemRecordingSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (itemRecordingSeekbar == null) {
        break missingId;
      }

      id = R.id.item_recording_time;
      TextView itemRecordingTime = ViewBindings.findChildViewById(rootView, id);
      if (itemRecordingTime == null) {
        break missingId;
      }

      id = R.id.item_recording_tips;
      TextView itemRecordingTips = ViewBindings.findChildViewById(rootView, id);
      if (itemRecordingTips == null) {
        break missingId;
      }

      id = R.id.item_remove;
      RelativeLayout itemRemove = ViewBindings.findChildViewById(rootView, id);
      if (itemRemove == null) {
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

      id = R.id.item_storage_switch;
      SwitchCompat itemStorageSwitch = ViewBindings.findChildViewById(rootView, id);
      if (itemStorageSwitch == null) {
        break missingId;
      }

      id = R.id.item_storage_tips;
      TextView itemStorageTips = ViewBindings.findChildViewById(rootView, id);
      if (itemStorageTips == null) {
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

      id = R.id.iv_left;
      ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.iv_recording_left;
      ImageView ivRecordingLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivRecordingLeft == null) {
        break missingId;
      }

      id = R.id.iv_recording_right;
      ImageView ivRecordingRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRecordingRight == null) {
        break missingId;
      }

      id = R.id.iv_right;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // Reached only when all lookups returned non-null; the cast is why a NestedScrollView root
      // is required.
      return new ActivityCloudStorageBatteryBinding((NestedScrollView) rootView, itemCardBackup,
          itemCardBackupSwitch, itemCardBackupTips, itemCardTfStatus, itemDeleteTips, itemEarlyStop,
          itemEarlyStopSwitch, itemEarlyStopTips, itemInterval, itemIntervalSeekbar,
          itemIntervalTime, itemIntervalTips, itemRecording, itemRecordingSeekbar, itemRecordingTime,
          itemRecordingTips, itemRemove, itemSensitivity, itemSensitivityLevel, itemSensitivitySeekbar,
          itemSensitivityTips, itemStorage, itemStorageSwitch, itemStorageTips, itemTime,
          itemTimeArrow, itemTimeTime, itemTimeTips, ivIntervalLeft, ivIntervalRight, ivLeft,
          ivRecordingLeft, ivRecordingRight, ivRight, tvTips);
    }
    // getResourceName gives the full package:type/entry form, for example <package>:id/tv_tips, so
    // the report identifies the exact resource.
    String missingId = rootView.getResources().getResourceName(id);
    // The message reads "Missing required view with ID: <package>:id/tv_tips" when tv_tips is the
    // first missing view.
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    // The report throws NullPointerException naming the view. Nothing partially bound is kept.
    return null;
  }
}
