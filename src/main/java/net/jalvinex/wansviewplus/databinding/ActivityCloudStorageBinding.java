/*
 * Binds the activity_cloud_storage layout, whose root is a LinearLayout, to 18 typed final fields
 * that are filled once in a private constructor. inflate inflates the layout, optionally adds it
 * to the given parent and then calls bind, which can also be used on a tree that is already
 * inflated. bind looks up each id in declaration order and constructs the binding only when all of
 * them are found. Otherwise it reports the first missing id's resource name through
 * MissingViewReporter and returns null.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

import unnamed.MissingViewReporter;

/**
 * Fields are final and set only by the private constructor, so a binding never changes which views
 * it points at.
 */
public final class ActivityCloudStorageBinding implements ViewBinding {
  /**
   * The LinearLayout root that getRoot returns as the ViewBinding root.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemDeleteTips;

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

  @NonNull
  public final ImageView ivRecordingLeft;

  @NonNull
  public final ImageView ivRecordingRight;

  @NonNull
  public final RelativeLayout rlSeekbar;

  @NonNull
  public final TextView tvCloudType;

  @NonNull
  public final TextView tvRecordingTips;

  /**
   * Parameters follow field declaration order, and bind passes them positionally in that same
   * order.
   */
  private ActivityCloudStorageBinding(@NonNull LinearLayout rootView,
      @NonNull TextView itemDeleteTips, @NonNull RelativeLayout itemRecording,
      @NonNull AppCompatSeekBar itemRecordingSeekbar, @NonNull TextView itemRecordingTime,
      @NonNull TextView itemRecordingTips, @NonNull RelativeLayout itemRemove,
      @NonNull RelativeLayout itemStorage, @NonNull SwitchCompat itemStorageSwitch,
      @NonNull TextView itemStorageTips, @NonNull RelativeLayout itemTime,
      @NonNull ImageView itemTimeArrow, @NonNull TextView itemTimeTime,
      @NonNull TextView itemTimeTips, @NonNull ImageView ivRecordingLeft,
      @NonNull ImageView ivRecordingRight, @NonNull RelativeLayout rlSeekbar,
      @NonNull TextView tvCloudType, @NonNull TextView tvRecordingTips) {
    this.rootView = rootView;
    this.itemDeleteTips = itemDeleteTips;
    this.itemRecording = itemRecording;
    this.itemRecordingSeekbar = itemRecordingSeekbar;
    this.itemRecordingTime = itemRecordingTime;
    this.itemRecordingTips = itemRecordingTips;
    this.itemRemove = itemRemove;
    this.itemStorage = itemStorage;
    this.itemStorageSwitch = itemStorageSwitch;
    this.itemStorageTips = itemStorageTips;
    this.itemTime = itemTime;
    this.itemTimeArrow = itemTimeArrow;
    this.itemTimeTime = itemTimeTime;
    this.itemTimeTips = itemTimeTips;
    this.ivRecordingLeft = ivRecordingLeft;
    this.ivRecordingRight = ivRecordingRight;
    this.rlSeekbar = rlSeekbar;
    this.tvCloudType = tvCloudType;
    this.tvRecordingTips = tvRecordingTips;
  }

  /**
   * Returns the root already cast to LinearLayout by bind.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * A null parent leaves the layout's root layout_ attributes without a container to turn them
   * into LayoutParams.
   */
  @Nullable
  public static ActivityCloudStorageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Throws NullPointerException naming the view when a required view is missing.
   */
  @Nullable
  public static ActivityCloudStorageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's LayoutParams here; attaching happens separately through
    // addView.
    View root = inflater.inflate(R.layout.activity_cloud_storage, parent, false);
    // Adding precedes bind, so a failed bind can leave the view attached. A true flag with a null
    // parent throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects the root of activity_cloud_storage. Throws NullPointerException naming the view when
   * any required view is absent.
   */
  @Nullable
  public static ActivityCloudStorageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is not found.
    int id;
    // Ids are checked in field order, so with both item_delete_tips and tv_recording_tips absent
    // only item_delete_tips is reported.
    missingId: {
      id = R.id.item_delete_tips;
      // A view of the wrong class under this id throws ClassCastException on assignment rather
      // than breaking out of the block.
      TextView itemDeleteTips = ViewBindings.findChildViewById(rootView, id);
      if (itemDeleteTips == null) {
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

      id = R.id.rl_seekbar;
      RelativeLayout rlSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (rlSeekbar == null) {
        break missingId;
      }

      id = R.id.tv_cloud_type;
      TextView tvCloudType = ViewBindings.findChildViewById(rootView, id);
      if (tvCloudType == null) {
        break missingId;
      }

      id = R.id.tv_recording_tips;
      TextView tvRecordingTips = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordingTips == null) {
        break missingId;
      }

      // Runs only after all 18 lookups succeed; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new ActivityCloudStorageBinding((LinearLayout) rootView, itemDeleteTips, itemRecording,
          itemRecordingSeekbar, itemRecordingTime, itemRecordingTips, itemRemove, itemStorage,
          itemStorageSwitch, itemStorageTips, itemTime, itemTimeArrow, itemTimeTime, itemTimeTips,
          ivRecordingLeft, ivRecordingRight, rlSeekbar, tvCloudType, tvRecordingTips);
    }
    // Resolves the failing id to package:type/entry form, for example <package>:id/rl_seekbar.
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    // Reached only if report returns normally; callers then get null and no partly filled binding.
    return null;
  }
}
