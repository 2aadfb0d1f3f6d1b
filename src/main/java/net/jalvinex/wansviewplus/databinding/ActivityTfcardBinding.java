/*
 * Binds the views of the activity_tfcard layout to typed, final fields so callers can use them
 * without repeated lookups. inflate builds the view tree from that layout, optionally adds it to a
 * parent, and hands the root to bind. bind can also be called directly on a tree inflated
 * elsewhere. bind looks up each required child by id in a fixed order and stops at the first one
 * not found, which it reports by resource name. Otherwise it passes every view to the private
 * constructor, and the resulting instance never changes afterwards.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

import unnamed.MissingViewReporter;

/**
 * Holds one reference per required child view plus the root. The constructor is private, so
 * instances come only from bind, which supplies a non-null view for each parameter because every
 * lookup there is checked for null first.
 */
public final class ActivityTfcardBinding implements ViewBinding {
  /**
   * Narrowed to NestedScrollView so getRoot can return that type without callers casting. The view
   * handed to bind must therefore really be a NestedScrollView.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Public and final, like every view field below: callers read the views directly, and the
   * constructor sets each one exactly once from a lookup in bind that has already rejected null.
   */
  @NonNull
  public final AppCompatButton btnFormat;

  @NonNull
  public final AppCompatCheckBox cbFull;

  @NonNull
  public final AppCompatCheckBox cbMotion;

  @NonNull
  public final RelativeLayout itemFullMode;

  @NonNull
  public final TextView itemFullTip;

  @NonNull
  public final TextView itemFullTitle;

  @NonNull
  public final RelativeLayout itemMotionMode;

  @NonNull
  public final TextView itemMotionTip;

  @NonNull
  public final TextView itemMotionTitle;

  @NonNull
  public final RelativeLayout itemRecording;

  @NonNull
  public final AppCompatSeekBar itemRecordingSeekbar;

  @NonNull
  public final TextView itemRecordingTime;

  @NonNull
  public final TextView itemRecordingTips;

  @NonNull
  public final TextView itemSpaceTips;

  @NonNull
  public final RelativeLayout itemStorage;

  @NonNull
  public final RelativeLayout itemStorageSpace;

  @NonNull
  public final SwitchCompat itemStorageSwitch;

  @NonNull
  public final TextView itemStorageTips;

  @NonNull
  public final ImageView itemSwitchArrow;

  @NonNull
  public final RelativeLayout itemSwitchType;

  @NonNull
  public final RelativeLayout itemTfUnmount;

  @NonNull
  public final RelativeLayout itemTime;

  @NonNull
  public final ImageView itemTimeArrow;

  @NonNull
  public final TextView itemTimeTime;

  @NonNull
  public final TextView itemTimeTips;

  @NonNull
  public final TextView itemUnmountTips;

  @NonNull
  public final ImageView ivRecordingLeft;

  @NonNull
  public final ImageView ivRecordingRight;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llStorageMode;

  @NonNull
  public final LinearLayoutCompat llUnplug;

  @NonNull
  public final ProgressBar pbSpaceBar;

  @NonNull
  public final RelativeLayout rlSeekbar;

  @NonNull
  public final TextView tvRecordingFullTips;

  @NonNull
  public final TextView tvRecordingTips;

  @NonNull
  public final TextView tvSpaceAvailable;

  @NonNull
  public final TextView tvSpaceUsed;

  @NonNull
  public final TextView tvSwitch;

  @NonNull
  public final TextView tvSwitchType;

  @NonNull
  public final View viewItemLine;

  @NonNull
  public final View viewLine;

  /**
   * Only assigns and performs no checks of its own. It relies on bind having verified every view,
   * so adding a field means adding both a parameter here and a checked lookup in bind.
   */
  private ActivityTfcardBinding(@NonNull NestedScrollView rootView, @NonNull AppCompatButton btnFormat,
      @NonNull AppCompatCheckBox cbFull, @NonNull AppCompatCheckBox cbMotion,
      @NonNull RelativeLayout itemFullMode, @NonNull TextView itemFullTip,
      @NonNull TextView itemFullTitle, @NonNull RelativeLayout itemMotionMode,
      @NonNull TextView itemMotionTip, @NonNull TextView itemMotionTitle,
      @NonNull RelativeLayout itemRecording, @NonNull AppCompatSeekBar itemRecordingSeekbar,
      @NonNull TextView itemRecordingTime, @NonNull TextView itemRecordingTips,
      @NonNull TextView itemSpaceTips, @NonNull RelativeLayout itemStorage,
      @NonNull RelativeLayout itemStorageSpace, @NonNull SwitchCompat itemStorageSwitch,
      @NonNull TextView itemStorageTips, @NonNull ImageView itemSwitchArrow,
      @NonNull RelativeLayout itemSwitchType, @NonNull RelativeLayout itemTfUnmount,
      @NonNull RelativeLayout itemTime, @NonNull ImageView itemTimeArrow,
      @NonNull TextView itemTimeTime, @NonNull TextView itemTimeTips,
      @NonNull TextView itemUnmountTips, @NonNull ImageView ivRecordingLeft,
      @NonNull ImageView ivRecordingRight, @NonNull LinearLayout llContent,
      @NonNull LinearLayout llStorageMode, @NonNull LinearLayoutCompat llUnplug,
      @NonNull ProgressBar pbSpaceBar, @NonNull RelativeLayout rlSeekbar,
      @NonNull TextView tvRecordingFullTips, @NonNull TextView tvRecordingTips,
      @NonNull TextView tvSpaceAvailable, @NonNull TextView tvSpaceUsed,
      @NonNull TextView tvSwitch, @NonNull TextView tvSwitchType, @NonNull View viewItemLine,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.btnFormat = btnFormat;
    this.cbFull = cbFull;
    this.cbMotion = cbMotion;
    this.itemFullMode = itemFullMode;
    this.itemFullTip = itemFullTip;
    this.itemFullTitle = itemFullTitle;
    this.itemMotionMode = itemMotionMode;
    this.itemMotionTip = itemMotionTip;
    this.itemMotionTitle = itemMotionTitle;
    this.itemRecording = itemRecording;
    this.itemRecordingSeekbar = itemRecordingSeekbar;
    this.itemRecordingTime = itemRecordingTime;
    this.itemRecordingTips = itemRecordingTips;
    this.itemSpaceTips = itemSpaceTips;
    this.itemStorage = itemStorage;
    this.itemStorageSpace = itemStorageSpace;
    this.itemStorageSwitch = itemStorageSwitch;
    this.itemStorageTips = itemStorageTips;
    this.itemSwitchArrow = itemSwitchArrow;
    this.itemSwitchType = itemSwitchType;
    this.itemTfUnmount = itemTfUnmount;
    this.itemTime = itemTime;
    this.itemTimeArrow = itemTimeArrow;
    this.itemTimeTime = itemTimeTime;
    this.itemTimeTips = itemTimeTips;
    this.itemUnmountTips = itemUnmountTips;
    this.ivRecordingLeft = ivRecordingLeft;
    this.ivRecordingRight = ivRecordingRight;
    this.llContent = llContent;
    this.llStorageMode = llStorageMode;
    this.llUnplug = llUnplug;
    this.pbSpaceBar = pbSpaceBar;
    this.rlSeekbar = rlSeekbar;
    this.tvRecordingFullTips = tvRecordingFullTips;
    this.tvRecordingTips = tvRecordingTips;
    this.tvSpaceAvailable = tvSpaceAvailable;
    this.tvSpaceUsed = tvSpaceUsed;
    this.tvSwitch = tvSwitch;
    this.tvSwitchType = tvSwitchType;
    this.viewItemLine = viewItemLine;
    this.viewLine = viewLine;
  }

  /**
   * Returns the same root instance on every call, typed as NestedScrollView rather than plain
   * View.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument form with no parent and no attachment. The inflated root then
   * gets no layout params derived from a parent.
   */
  @NonNull
  public static ActivityTfcardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTfcardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed even though attachment is deferred, so the inflater can build layout
    // params for the root from it. Passing false keeps inflate from adding the view itself, which
    // would make it return the parent instead of the new root that bind needs.
    View root = inflater.inflate(R.layout.activity_tfcard, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attachment, so when a required view is missing, the report happens with
    // the root already added to the parent.
    return bind(root);
  }

  /**
   * Works on any tree whose descendants carry the ids below, not only one built by inflate. Each
   * lookup searches beneath rootView, and the root view itself is not matched by an id.
   */
  @NonNull
  public static ActivityTfcardBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Labeled block: each failed lookup breaks out to the reporting code that follows it, skipping
    // the constructor. The only way to leave the block without a break is the return at its end,
    // which needs every lookup to have succeeded.
    missingId: {
      id = R.id.btn_format;
      // The generic lookup takes its type from this assignment, so a view with this id of another
      // class throws ClassCastException here rather than yielding null.
      AppCompatButton btnFormat = ViewBindings.findChildViewById(rootView, id);
      // Lookups run in this fixed order and stop at the first miss. If btn_format and view_line
      // are both absent, only btn_format is reported.
      if (btnFormat == null) {
        break missingId;
      }

      // Setting id before the lookup rather than after is what makes the report accurate. A
      // missing cb_full breaks with id still equal to R.id.cb_full, not R.id.btn_format from the
      // step before.
      id = R.id.cb_full;
      AppCompatCheckBox cbFull = ViewBindings.findChildViewById(rootView, id);
      if (cbFull == null) {
        break missingId;
      }

      id = R.id.cb_motion;
      AppCompatCheckBox cbMotion = ViewBindings.findChildViewById(rootView, id);
      if (cbMotion == null) {
        break missingId;
      }

      id = R.id.item_full_mode;
      RelativeLayout itemFullMode = ViewBindings.findChildViewById(rootView, id);
      if (itemFullMode == null) {
        break missingId;
      }

      id = R.id.item_full_tip;
      TextView itemFullTip = ViewBindings.findChildViewById(rootView, id);
      if (itemFullTip == null) {
        break missingId;
      }

      id = R.id.item_full_title;
      TextView itemFullTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemFullTitle == null) {
        break missingId;
      }

      id = R.id.item_motion_mode;
      RelativeLayout itemMotionMode = ViewBindings.findChildViewById(rootView, id);
      if (itemMotionMode == null) {
        break missingId;
      }

      id = R.id.item_motion_tip;
      TextView itemMotionTip = ViewBindings.findChildViewById(rootView, id);
      if (itemMotionTip == null) {
        break missingId;
      }

      id = R.id.item_motion_title;
      TextView itemMotionTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemMotionTitle == null) {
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

      id = R.id.item_space_tips;
      TextView itemSpaceTips = ViewBindings.findChildViewById(rootView, id);
      if (itemSpaceTips == null) {
        break missingId;
      }

      id = R.id.item_storage;
      RelativeLayout itemStorage = ViewBindings.findChildViewById(rootView, id);
      if (itemStorage == null) {
        break missingId;
      }

      id = R.id.item_storage_space;
      RelativeLayout itemStorageSpace = ViewBindings.findChildViewById(rootView, id);
      if (itemStorageSpace == null) {
        break missingId;
      }

      id = R.id.item_storage_switch;
      // The assignment requires an instance of SwitchCompat. A platform Switch carrying this id is
      // not one, so it would fail here with ClassCastException.
      SwitchCompat itemStorageSwitch = ViewBindings.findChildViewById(rootView, id);
      if (itemStorageSwitch == null) {
        break missingId;
      }

      id = R.id.item_storage_tips;
      TextView itemStorageTips = ViewBindings.findChildViewById(rootView, id);
      if (itemStorageTips == null) {
        break missingId;
      }

      id = R.id.item_switch_arrow;
      ImageView itemSwitchArrow = ViewBindings.findChildViewById(rootView, id);
      if (itemSwitchArrow == null) {
        break missingId;
      }

      id = R.id.item_switch_type;
      RelativeLayout itemSwitchType = ViewBindings.findChildViewById(rootView, id);
      if (itemSwitchType == null) {
        break missingId;
      }

      id = R.id.item_tf_unmount;
      RelativeLayout itemTfUnmount = ViewBindings.findChildViewById(rootView, id);
      if (itemTfUnmount == null) {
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

      id = R.id.item_unmount_tips;
      TextView itemUnmountTips = ViewBindings.findChildViewById(rootView, id);
      if (itemUnmountTips == null) {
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

      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.ll_storage_mode;
      LinearLayout llStorageMode = ViewBindings.findChildViewById(rootView, id);
      if (llStorageMode == null) {
        break missingId;
      }

      id = R.id.ll_unplug;
      // Typed as LinearLayoutCompat, unlike ll_content and ll_storage_mode, which are plain
      // LinearLayout. These classes are not subtypes of one another, so each id must be on the
      // matching widget class in the layout.
      LinearLayoutCompat llUnplug = ViewBindings.findChildViewById(rootView, id);
      if (llUnplug == null) {
        break missingId;
      }

      id = R.id.pb_space_bar;
      // Any subclass of ProgressBar also satisfies this lookup, since the assignment only requires
      // the found view to be an instance of ProgressBar.
      ProgressBar pbSpaceBar = ViewBindings.findChildViewById(rootView, id);
      if (pbSpaceBar == null) {
        break missingId;
      }

      id = R.id.rl_seekbar;
      RelativeLayout rlSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (rlSeekbar == null) {
        break missingId;
      }

      id = R.id.tv_recording_full_tips;
      TextView tvRecordingFullTips = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordingFullTips == null) {
        break missingId;
      }

      id = R.id.tv_recording_tips;
      TextView tvRecordingTips = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordingTips == null) {
        break missingId;
      }

      id = R.id.tv_space_available;
      TextView tvSpaceAvailable = ViewBindings.findChildViewById(rootView, id);
      if (tvSpaceAvailable == null) {
        break missingId;
      }

      id = R.id.tv_space_used;
      TextView tvSpaceUsed = ViewBindings.findChildViewById(rootView, id);
      if (tvSpaceUsed == null) {
        break missingId;
      }

      id = R.id.tv_switch;
      TextView tvSwitch = ViewBindings.findChildViewById(rootView, id);
      if (tvSwitch == null) {
        break missingId;
      }

      id = R.id.tv_switch_type;
      TextView tvSwitchType = ViewBindings.findChildViewById(rootView, id);
      if (tvSwitchType == null) {
        break missingId;
      }

      id = R.id.view_item_line;
      // view_item_line and view_line are held as plain View, so the only requirement on them is
      // that a view with the id exists.
      View viewItemLine = ViewBindings.findChildViewById(rootView, id);
      if (viewItemLine == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The root cast happens only here, so a root that is not a NestedScrollView throws
      // ClassCastException after all the child lookups have succeeded. Arguments must follow the
      // constructor's parameter order. Neighbouring parameters often share a type, such as the
      // runs of TextView, so a swap would still compile but bind views to the wrong fields.
      return new ActivityTfcardBinding((NestedScrollView) rootView, btnFormat, cbFull, cbMotion,
          itemFullMode, itemFullTip, itemFullTitle, itemMotionMode, itemMotionTip, itemMotionTitle,
          itemRecording, itemRecordingSeekbar, itemRecordingTime, itemRecordingTips,
          itemSpaceTips, itemStorage, itemStorageSpace, itemStorageSwitch, itemStorageTips,
          itemSwitchArrow, itemSwitchType, itemTfUnmount, itemTime, itemTimeArrow, itemTimeTime,
          itemTimeTips, itemUnmountTips, ivRecordingLeft, ivRecordingRight, llContent,
          llStorageMode, llUnplug, pbSpaceBar, rlSeekbar, tvRecordingFullTips, tvRecordingTips,
          tvSpaceAvailable, tvSpaceUsed, tvSwitch, tvSwitchType, viewItemLine, viewLine);
    }
    // id still holds the value from the failed lookup. getResourceName turns it into a name of the
    // form package:id/entry, so a missing item_time yields a string ending in id/item_time.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by that name, so each report names exactly one
    // view.
    MissingViewReporter.reportMissingView("Missing required view with ID: ".concat(missingId));
    // Reached only when a lookup found nothing. This path ends at the MissingViewReporter call,
    // which throws NullPointerException.
    return null;
  }
}
