package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.customview.IntervalSeekBar;
import net.jalvinex.wansviewplus.support.customview.SwitchViewItem;

import unnamed.MissingViewReporter;

/**
 * Holds the views of R.layout.activity_humidity found by bind. All fields are non-null in an
 * instance, since a failed lookup ends in a NullPointerException instead of a binding.
 */
public final class ActivityHumidityBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final IntervalSeekBar isbSeekbar;

  public final LinearLayout llBottom;

  public final SwitchViewItem sviHumidity;

  public final TextView tvTemHigh;

  public final TextView tvTemLow;

  private ActivityHumidityBinding(LinearLayout rootView,
      IntervalSeekBar isbSeekbar, LinearLayout llBottom,
      SwitchViewItem sviHumidity, TextView tvTemHigh,
      TextView tvTemLow) {
    this.rootView = rootView;
    this.isbSeekbar = isbSeekbar;
    this.llBottom = llBottom;
    this.sviHumidity = sviHumidity;
    this.tvTemHigh = tvTemHigh;
    this.tvTemLow = tvTemLow;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityHumidityBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, or addView throws a NullPointerException.
   */
  public static ActivityHumidityBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false keeps root the inflated layout root, which bind needs, instead of parent.
    View root = inflater.inflate(R.layout.activity_humidity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks ids in declaration order and reports only the first absent one; the report throws
   * NullPointerException. The cast below needs rootView to be a LinearLayout.
   */
  public static ActivityHumidityBinding bind(View rootView) {
    // Leaving the labelled block keeps the id of the first missing view in "id".
    int id;
    missingId: {
      id = R.id.isb_seekbar;
      IntervalSeekBar isbSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (isbSeekbar == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.svi_humidity;
      SwitchViewItem sviHumidity = ViewBindings.findChildViewById(rootView, id);
      if (sviHumidity == null) {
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

      return new ActivityHumidityBinding((LinearLayout) rootView, isbSeekbar, llBottom,
          sviHumidity, tvTemHigh, tvTemLow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
