/*
 * Inflates the activity_detection_time layout, whose root is a NestedScrollView, and holds four of
 * its views in final public fields. These are a RelativeLayout row, a SwitchCompat, a tips
 * TextView and a body LinearLayout. inflate delegates to bind, which finds each id in order and
 * builds the binding only when all four views exist. Otherwise the missing id's resource name goes
 * to MissingViewReporter and bind returns null.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

import unnamed.MissingViewReporter;

public final class ActivityDetectionTimeBinding implements ViewBinding {
  /**
   * Returned by getRoot with its concrete NestedScrollView type.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final RelativeLayout itemAllTime;

  @NonNull
  public final SwitchCompat itemAllTimeSwitch;

  @NonNull
  public final TextView itemAllTimeTips;

  @NonNull
  public final LinearLayout llBody;

  /**
   * Only bind calls this, after every argument has passed its null check.
   */
  private ActivityDetectionTimeBinding(@NonNull NestedScrollView rootView,
      @NonNull RelativeLayout itemAllTime, @NonNull SwitchCompat itemAllTimeSwitch,
      @NonNull TextView itemAllTimeTips, @NonNull LinearLayout llBody) {
    this.rootView = rootView;
    this.itemAllTime = itemAllTime;
    this.itemAllTimeSwitch = itemAllTimeSwitch;
    this.itemAllTimeTips = itemAllTimeTips;
    this.llBody = llBody;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  public static ActivityDetectionTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityDetectionTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached by the inflater; parent contributes only layout params, and
    // attachment is done explicitly below.
    View root = inflater.inflate(R.layout.activity_detection_time, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException if any view is missing, reporting only the first missing id in
   * lookup order.
   */
  public static ActivityDetectionTimeBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    // A break from this label skips construction and reaches the report, with id holding the id of
    // the failed lookup.
    missingId: {
      id = R.id.item_all_time;
      RelativeLayout itemAllTime = ViewBindings.findChildViewById(rootView, id);
      if (itemAllTime == null) {
        break missingId;
      }

      id = R.id.item_all_time_switch;
      SwitchCompat itemAllTimeSwitch = ViewBindings.findChildViewById(rootView, id);
      if (itemAllTimeSwitch == null) {
        break missingId;
      }

      id = R.id.item_all_time_tips;
      TextView itemAllTimeTips = ViewBindings.findChildViewById(rootView, id);
      if (itemAllTimeTips == null) {
        break missingId;
      }

      id = R.id.ll_body;
      LinearLayout llBody = ViewBindings.findChildViewById(rootView, id);
      if (llBody == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a NestedScrollView.
      return new ActivityDetectionTimeBinding((NestedScrollView) rootView, itemAllTime,
          itemAllTimeSwitch, itemAllTimeTips, llBody);
    }
    // Builds the full package:type/entry name; if only ll_body were absent, the reported name
    // would end in id/ll_body.
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    // Reached only when report returns, leaving the caller with null.
    return null;
  }
}
