/*
 * Binds the dialog_multi_feed_amount_picker layout to typed fields: two LinearLayout containers,
 * five text views and three WheelView pickers under a LinearLayout root. Each inflate overload
 * inflates the layout and hands the tree to bind, which callers can also use on a tree inflated
 * elsewhere. bind resolves every id in turn and calls the private constructor only once all ten
 * are found, so an instance never holds a null view. The root itself is kept as rootView and
 * returned by getRoot.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.customview.picker.wheelview.WheelView;

import unnamed.MissingViewReporter;

public final class DialogMultiFeedAmountPickerBinding implements ViewBinding {
  /**
   * Top view of the inflated tree; bind's lookups search beneath it, never the root itself.
   */
  private final LinearLayout rootView;

  public final LinearLayout layoutBowlLabels;

  public final LinearLayout layoutBowlWheels;

  public final TextView tvCancel;

  public final TextView tvConfirm;

  public final TextView tvLeftBowlLabel;

  public final TextView tvMiddleBowlLabel;

  public final TextView tvRightBowlLabel;

  public final WheelView wheelLeftBowl;

  public final WheelView wheelMiddleBowl;

  public final WheelView wheelRightBowl;

  /**
   * Private, so instances come only from bind after every one of the ten views has been found.
   */
  private DialogMultiFeedAmountPickerBinding(LinearLayout rootView,
      LinearLayout layoutBowlLabels, LinearLayout layoutBowlWheels,
      TextView tvCancel, TextView tvConfirm, TextView tvLeftBowlLabel,
      TextView tvMiddleBowlLabel, TextView tvRightBowlLabel,
      WheelView wheelLeftBowl, WheelView wheelMiddleBowl,
      WheelView wheelRightBowl) {
    this.rootView = rootView;
    this.layoutBowlLabels = layoutBowlLabels;
    this.layoutBowlWheels = layoutBowlWheels;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvLeftBowlLabel = tvLeftBowlLabel;
    this.tvMiddleBowlLabel = tvMiddleBowlLabel;
    this.tvRightBowlLabel = tvRightBowlLabel;
    this.wheelLeftBowl = wheelLeftBowl;
    this.wheelMiddleBowl = wheelMiddleBowl;
    this.wheelRightBowl = wheelRightBowl;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static DialogMultiFeedAmountPickerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is handed to the inflater with attach off so its layout params still apply; when
   * attachToParent is true the parent must be non-null or addView throws NullPointerException.
   */
  public static DialogMultiFeedAmountPickerBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_multi_feed_amount_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The ten lookups run in field order and stop at the first miss. The report then throws
   * NullPointerException instead of giving a partial binding.
   */
  public static DialogMultiFeedAmountPickerBinding bind(View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Example: if only wheel_middle_bowl is missing, the first eight lookups succeed,
    // wheel_left_bowl included, id holds R.id.wheel_middle_bowl at the break, and wheel_right_bowl
    // is never searched.
    missingId: {
      id = R.id.layout_bowl_labels;
      LinearLayout layoutBowlLabels = ViewBindings.findChildViewById(rootView, id);
      if (layoutBowlLabels == null) {
        break missingId;
      }

      id = R.id.layout_bowl_wheels;
      LinearLayout layoutBowlWheels = ViewBindings.findChildViewById(rootView, id);
      if (layoutBowlWheels == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_left_bowl_label;
      TextView tvLeftBowlLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftBowlLabel == null) {
        break missingId;
      }

      id = R.id.tv_middle_bowl_label;
      TextView tvMiddleBowlLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvMiddleBowlLabel == null) {
        break missingId;
      }

      id = R.id.tv_right_bowl_label;
      TextView tvRightBowlLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvRightBowlLabel == null) {
        break missingId;
      }

      // The three wheel lookups come last, so a missing wheel is reported only after both
      // containers and all five text views resolved; a view of another type at a wheel id fails
      // this typed assignment with ClassCastException.
      id = R.id.wheel_left_bowl;
      WheelView wheelLeftBowl = ViewBindings.findChildViewById(rootView, id);
      if (wheelLeftBowl == null) {
        break missingId;
      }

      id = R.id.wheel_middle_bowl;
      WheelView wheelMiddleBowl = ViewBindings.findChildViewById(rootView, id);
      if (wheelMiddleBowl == null) {
        break missingId;
      }

      id = R.id.wheel_right_bowl;
      WheelView wheelRightBowl = ViewBindings.findChildViewById(rootView, id);
      if (wheelRightBowl == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout, and the arguments must
      // follow the constructor's parameter order, since same-typed neighbours would compile if
      // swapped.
      return new DialogMultiFeedAmountPickerBinding((LinearLayout) rootView, layoutBowlLabels,
          layoutBowlWheels, tvCancel, tvConfirm, tvLeftBowlLabel, tvMiddleBowlLabel, tvRightBowlLabel,
          wheelLeftBowl, wheelMiddleBowl, wheelRightBowl);
    }
    // getResourceName turns the numeric id left by the break into package:type/entry text for the
    // report message.
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
