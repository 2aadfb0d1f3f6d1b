/*
 * Binds the activity_sound_alert layout, a ConstraintLayout root, to fields for its enable switch,
 * its sensitivity seek bar and level text, its time row, and its sound group containers and their
 * texts. It also holds a nested binding for an included title section. inflate creates the tree
 * and calls bind, which checks seventeen IDs in a fixed order. The include is found as a plain
 * View and wrapped by ActivityDeviceDetailTittleBinding.bind before the remaining lookups. If any
 * ID is absent, bind sends its resource name to MissingViewReporter.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

import unnamed.MissingViewReporter;

public final class ActivitySoundAlertBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding object rather than a view; the included subtree's own fields are reached
   * through it. It is built from the view found by R.id.include.
   */
  @NonNull
  public final ActivityDeviceDetailTittleBinding include;

  @NonNull
  public final ImageView itemLeft;

  @NonNull
  public final ImageView itemRight;

  @NonNull
  public final ImageView itemTimeArrow;

  @NonNull
  public final TextView itemTimeTips;

  @NonNull
  public final RelativeLayout layoutEnable;

  @NonNull
  public final RelativeLayout layoutSensitivity;

  @NonNull
  public final RelativeLayout layoutTime;

  @NonNull
  public final LinearLayout llSoundGroup;

  @NonNull
  public final LinearLayout llSoundItemGroup;

  @NonNull
  public final AppCompatSeekBar seekbarSensitivity;

  @NonNull
  public final SwitchCompat switchEnable;

  @NonNull
  public final TextView textSensitivityLevel;

  @NonNull
  public final TextView textTime;

  @NonNull
  public final TextView tvItemTitle;

  @NonNull
  public final TextView tvSoundGroupTitle;

  @NonNull
  public final TextView tvSoundTips;

  /**
   * Only bind calls this, after every lookup has produced a non-null view and the include has been
   * wrapped.
   */
  private ActivitySoundAlertBinding(@NonNull ConstraintLayout rootView,
      @NonNull ActivityDeviceDetailTittleBinding include, @NonNull ImageView itemLeft,
      @NonNull ImageView itemRight, @NonNull ImageView itemTimeArrow,
      @NonNull TextView itemTimeTips, @NonNull RelativeLayout layoutEnable,
      @NonNull RelativeLayout layoutSensitivity, @NonNull RelativeLayout layoutTime,
      @NonNull LinearLayout llSoundGroup, @NonNull LinearLayout llSoundItemGroup,
      @NonNull AppCompatSeekBar seekbarSensitivity, @NonNull SwitchCompat switchEnable,
      @NonNull TextView textSensitivityLevel, @NonNull TextView textTime,
      @NonNull TextView tvItemTitle, @NonNull TextView tvSoundGroupTitle,
      @NonNull TextView tvSoundTips) {
    this.rootView = rootView;
    this.include = include;
    this.itemLeft = itemLeft;
    this.itemRight = itemRight;
    this.itemTimeArrow = itemTimeArrow;
    this.itemTimeTips = itemTimeTips;
    this.layoutEnable = layoutEnable;
    this.layoutSensitivity = layoutSensitivity;
    this.layoutTime = layoutTime;
    this.llSoundGroup = llSoundGroup;
    this.llSoundItemGroup = llSoundItemGroup;
    this.seekbarSensitivity = seekbarSensitivity;
    this.switchEnable = switchEnable;
    this.textSensitivityLevel = textSensitivityLevel;
    this.textTime = textTime;
    this.tvItemTitle = tvItemTitle;
    this.tvSoundGroupTitle = tvSoundGroupTitle;
    this.tvSoundTips = tvSoundTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySoundAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySoundAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned view is the layout root; a non-null parent only supplies
    // layout params here.
    View root = inflater.inflate(R.layout.activity_sound_alert, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySoundAlertBinding bind(@NonNull View rootView) {
    int id;
    // Any break leaves id set to the first missing view's ID; the lookups after it never run.
    missingId: {
      id = R.id.include;
      // Searched as a plain View, since only the nested binding needs the included layout's
      // concrete types.
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      // This runs before item_left and every later lookup. Whatever happens when a view inside the
      // included section is missing is decided by ActivityDeviceDetailTittleBinding's own bind,
      // not by this labeled block.
      ActivityDeviceDetailTittleBinding binding_include = ActivityDeviceDetailTittleBinding.bind(include);

      // For example, if include exists but item_left does not, id becomes R.id.item_left and the
      // reported name ends in id/item_left.
      id = R.id.item_left;
      ImageView itemLeft = ViewBindings.findChildViewById(rootView, id);
      if (itemLeft == null) {
        break missingId;
      }

      id = R.id.item_right;
      ImageView itemRight = ViewBindings.findChildViewById(rootView, id);
      if (itemRight == null) {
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

      id = R.id.layout_enable;
      RelativeLayout layoutEnable = ViewBindings.findChildViewById(rootView, id);
      if (layoutEnable == null) {
        break missingId;
      }

      id = R.id.layout_sensitivity;
      RelativeLayout layoutSensitivity = ViewBindings.findChildViewById(rootView, id);
      if (layoutSensitivity == null) {
        break missingId;
      }

      id = R.id.layout_time;
      RelativeLayout layoutTime = ViewBindings.findChildViewById(rootView, id);
      if (layoutTime == null) {
        break missingId;
      }

      id = R.id.ll_sound_group;
      LinearLayout llSoundGroup = ViewBindings.findChildViewById(rootView, id);
      if (llSoundGroup == null) {
        break missingId;
      }

      id = R.id.ll_sound_item_group;
      LinearLayout llSoundItemGroup = ViewBindings.findChildViewById(rootView, id);
      if (llSoundItemGroup == null) {
        break missingId;
      }

      id = R.id.seekbar_sensitivity;
      AppCompatSeekBar seekbarSensitivity = ViewBindings.findChildViewById(rootView, id);
      if (seekbarSensitivity == null) {
        break missingId;
      }

      id = R.id.switch_enable;
      SwitchCompat switchEnable = ViewBindings.findChildViewById(rootView, id);
      if (switchEnable == null) {
        break missingId;
      }

      id = R.id.text_sensitivity_level;
      TextView textSensitivityLevel = ViewBindings.findChildViewById(rootView, id);
      if (textSensitivityLevel == null) {
        break missingId;
      }

      id = R.id.text_time;
      TextView textTime = ViewBindings.findChildViewById(rootView, id);
      if (textTime == null) {
        break missingId;
      }

      id = R.id.tv_item_title;
      TextView tvItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvItemTitle == null) {
        break missingId;
      }

      id = R.id.tv_sound_group_title;
      TextView tvSoundGroupTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSoundGroupTitle == null) {
        break missingId;
      }

      id = R.id.tv_sound_tips;
      TextView tvSoundTips = ViewBindings.findChildViewById(rootView, id);
      if (tvSoundTips == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root. The constructor gets binding_include, not the
      // raw include view.
      return new ActivitySoundAlertBinding((ConstraintLayout) rootView, binding_include, itemLeft,
          itemRight, itemTimeArrow, itemTimeTips, layoutEnable, layoutSensitivity, layoutTime,
          llSoundGroup, llSoundItemGroup, seekbarSensitivity, switchEnable, textSensitivityLevel,
          textTime, tvItemTitle, tvSoundGroupTitle, tvSoundTips);
    }
    // Reached only through a break, so id is the first missing ID in lookup order, and the full
    // name has the form package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
