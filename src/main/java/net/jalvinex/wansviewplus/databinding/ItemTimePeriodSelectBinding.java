/*
 * Binds the item_time_period_select layout to typed fields so callers reach its sixteen child
 * views without repeated ID lookups. Either inflate overload builds the view tree and hands it to
 * bind, which looks up each required child in a fixed order and passes them all to the private
 * constructor. bind can also be called directly on a tree inflated elsewhere. The object keeps no
 * other state, and each field is set once in the constructor.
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

public final class ItemTimePeriodSelectBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; bind casts the given view to LinearLayout, so
   * a layout with any other root type fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The public fields below are the required children, each non-null once construction succeeds,
   * because bind stops before the constructor if any lookup returns null.
   */
  @NonNull
  public final RelativeLayout itemEnd;

  @NonNull
  public final ImageView itemEndArrow;

  @NonNull
  public final TextView itemEndTips;

  @NonNull
  public final RelativeLayout itemRepeat;

  @NonNull
  public final ImageView itemRepeatArrow;

  @NonNull
  public final TextView itemRepeatTips;

  @NonNull
  public final RelativeLayout itemStart;

  @NonNull
  public final ImageView itemStartArrow;

  @NonNull
  public final TextView itemStartTips;

  @NonNull
  public final RelativeLayout itemSwitch;

  @NonNull
  public final LinearLayout llSelectBottom;

  /**
   * Typed as the AppCompat switch, so the view with this ID must be a SwitchCompat or a subclass;
   * a view of another type makes bind throw ClassCastException at its assignment.
   */
  @NonNull
  public final SwitchCompat scSwitchSwitch;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvRepeatTime;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final TextView tvSwitchTimeTitle;

  /**
   * Private so instances come only from bind, which has already checked that every argument is
   * present.
   */
  private ItemTimePeriodSelectBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout itemEnd, @NonNull ImageView itemEndArrow, @NonNull TextView itemEndTips,
      @NonNull RelativeLayout itemRepeat, @NonNull ImageView itemRepeatArrow,
      @NonNull TextView itemRepeatTips, @NonNull RelativeLayout itemStart,
      @NonNull ImageView itemStartArrow, @NonNull TextView itemStartTips,
      @NonNull RelativeLayout itemSwitch, @NonNull LinearLayout llSelectBottom,
      @NonNull SwitchCompat scSwitchSwitch, @NonNull TextView tvEndTime,
      @NonNull TextView tvRepeatTime, @NonNull TextView tvStartTime,
      @NonNull TextView tvSwitchTimeTitle) {
    this.rootView = rootView;
    this.itemEnd = itemEnd;
    this.itemEndArrow = itemEndArrow;
    this.itemEndTips = itemEndTips;
    this.itemRepeat = itemRepeat;
    this.itemRepeatArrow = itemRepeatArrow;
    this.itemRepeatTips = itemRepeatTips;
    this.itemStart = itemStart;
    this.itemStartArrow = itemStartArrow;
    this.itemStartTips = itemStartTips;
    this.itemSwitch = itemSwitch;
    this.llSelectBottom = llSelectBottom;
    this.scSwitchSwitch = scSwitchSwitch;
    this.tvEndTime = tvEndTime;
    this.tvRepeatTime = tvRepeatTime;
    this.tvStartTime = tvStartTime;
    this.tvSwitchTimeTitle = tvSwitchTimeTitle;
  }

  /**
   * Returns the same view that was passed to bind; when attachToParent was true it is already a
   * child of parent.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the XML root's layout attributes are not turned into LayoutParams
   * and nothing is attached; use the three-argument form when the parent is known.
   */
  @NonNull
  public static ItemTimePeriodSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTimePeriodSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so the inflater returns the item root itself rather than parent,
    // while a given parent still supplies LayoutParams from the XML's layout attributes.
    View root = inflater.inflate(R.layout.item_time_period_select, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so a missing child is reported with the root already added to
    // parent.
    return bind(root);
  }

  /**
   * Each lookup writes its ID to id first, so when a break leaves the labeled block, id names the
   * first view not found; e.g. if item_end exists but item_end_arrow does not, id is
   * R.id.item_end_arrow and nothing after it is searched.
   */
  @NonNull
  public static ItemTimePeriodSelectBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.item_end;
      // findChildViewById searches the root's descendants and returns null when none has the ID.
      RelativeLayout itemEnd = ViewBindings.findChildViewById(rootView, id);
      if (itemEnd == null) {
        break missingId;
      }

      id = R.id.item_end_arrow;
      ImageView itemEndArrow = ViewBindings.findChildViewById(rootView, id);
      if (itemEndArrow == null) {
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

      id = R.id.ll_select_bottom;
      LinearLayout llSelectBottom = ViewBindings.findChildViewById(rootView, id);
      if (llSelectBottom == null) {
        break missingId;
      }

      id = R.id.sc_switch_switch;
      SwitchCompat scSwitchSwitch = ViewBindings.findChildViewById(rootView, id);
      if (scSwitchSwitch == null) {
        break missingId;
      }

      id = R.id.tv_end_time;
      TextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tv_repeat_time;
      TextView tvRepeatTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRepeatTime == null) {
        break missingId;
      }

      id = R.id.tv_start_time;
      TextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      id = R.id.tv_switch_time_title;
      TextView tvSwitchTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSwitchTimeTitle == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded; the cast requires the root to be a
      // LinearLayout.
      return new ItemTimePeriodSelectBinding((LinearLayout) rootView, itemEnd, itemEndArrow,
          itemEndTips, itemRepeat, itemRepeatArrow, itemRepeatTips, itemStart, itemStartArrow,
          itemStartTips, itemSwitch, llSelectBottom, scSwitchSwitch, tvEndTime, tvRepeatTime,
          tvStartTime, tvSwitchTimeTitle);
    }
    // When a view is missing, the resource name of its ID is reported and NullPointerException is
    // thrown instead of returning a binding.
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName returns the package:type/entry form, e.g.
    // net.jalvinex.wansviewplus:id/item_end_arrow, which is appended to the fixed prefix.
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
