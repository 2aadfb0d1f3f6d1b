/*
 * Binds the activity_temperature_detection layout into one holder object. inflate builds the tree
 * and passes its root to bind. bind checks six children in a fixed order and constructs the holder
 * only when all six are present. The root is stored twice, as rootView for getRoot and as the
 * public field main, so both name the same LinearLayout.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.customview.IntervalSeekBar;
import net.jalvinex.wansviewplus.support.customview.SwitchViewItem;
import net.jalvinex.wansviewplus.support.customview.TextViewItem;

import unnamed.MissingViewReporter;

public final class ActivityTemperatureDetectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IntervalSeekBar isbSeekbar;

  @NonNull
  public final LinearLayout llBottom;

  /**
   * Not looked up by id: bind fills it with the root view cast to LinearLayout, so main and
   * getRoot() are the same object on every instance.
   */
  @NonNull
  public final LinearLayout main;

  @NonNull
  public final SwitchViewItem sviTemperature;

  @NonNull
  public final TextView tvTemHigh;

  @NonNull
  public final TextView tvTemLow;

  @NonNull
  public final TextViewItem tviTemperatureUnit;

  private ActivityTemperatureDetectionBinding(@NonNull LinearLayout rootView,
      @NonNull IntervalSeekBar isbSeekbar, @NonNull LinearLayout llBottom,
      @NonNull LinearLayout main, @NonNull SwitchViewItem sviTemperature,
      @NonNull TextView tvTemHigh, @NonNull TextView tvTemLow,
      @NonNull TextViewItem tviTemperatureUnit) {
    this.rootView = rootView;
    this.isbSeekbar = isbSeekbar;
    this.llBottom = llBottom;
    this.main = main;
    this.sviTemperature = sviTemperature;
    this.tvTemHigh = tvTemHigh;
    this.tvTemLow = tvTemLow;
    this.tviTemperatureUnit = tviTemperatureUnit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityTemperatureDetectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityTemperatureDetectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; the root is attached below. A true attachToParent
    // with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_temperature_detection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityTemperatureDetectionBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported.
    int id;
    // Each failed lookup leaves its id in id and breaks out of the block, so when several children
    // are absent only the first in this order is reported. For example, with both isb_seekbar and
    // tv_tem_low missing, isb_seekbar is named.
    missingId: {
      id = R.id.isb_seekbar;
      // findChildViewById searches the root's descendants. Its result is cast to the declared type
      // at this assignment, so a view of another class under this id throws ClassCastException.
      IntervalSeekBar isbSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (isbSeekbar == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      // This cast runs before the remaining lookups, so a root that is not a LinearLayout throws
      // ClassCastException even if later children are missing.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.svi_temperature;
      SwitchViewItem sviTemperature = ViewBindings.findChildViewById(rootView, id);
      if (sviTemperature == null) {
        break missingId;
      }

      id = R.id.tv_tem_high;
      TextView tvTemHigh = ViewBindings.findChildViewById(rootView, id);
      if (tvTemHigh == null) {
        break missingId;
      }

      id = R.id.tv_tem_low;
      TextView tvTemLow = ViewBindings.findChildViewById(rootView, id);
      if (tvTemLow == null) {
        break missingId;
      }

      id = R.id.tvi_temperature_unit;
      TextViewItem tviTemperatureUnit = ViewBindings.findChildViewById(rootView, id);
      if (tviTemperatureUnit == null) {
        break missingId;
      }

      return new ActivityTemperatureDetectionBinding((LinearLayout) rootView, isbSeekbar, llBottom,
          main, sviTemperature, tvTemHigh, tvTemLow, tviTemperatureUnit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    // Reached only after report returns; no holder is built for a partial tree.
    return null;
  }
}
