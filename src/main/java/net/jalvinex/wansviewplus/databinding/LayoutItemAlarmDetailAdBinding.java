/*
 * Binds the layout_item_alarm_detail_ad tree, a LinearLayout root with one required FrameLayout
 * child. inflate builds the tree, and bind finds that child and returns it with the root, which is
 * exposed both through getRoot and through llRoot.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

import unnamed.MissingViewReporter;

public final class LayoutItemAlarmDetailAdBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final FrameLayout flAd;

  /**
   * Not looked up: it is the root itself, so llRoot == getRoot().
   */
  public final LinearLayout llRoot;

  private LayoutItemAlarmDetailAdBinding(LinearLayout rootView, FrameLayout flAd,
      LinearLayout llRoot) {
    this.rootView = rootView;
    this.flAd = flAd;
    this.llRoot = llRoot;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static LayoutItemAlarmDetailAdBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutItemAlarmDetailAdBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_item_alarm_detail_ad, parent, false);
    // A null parent with attachToParent true throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutItemAlarmDetailAdBinding bind(View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.fl_ad;
      FrameLayout flAd = ViewBindings.findChildViewById(rootView, id);
      if (flAd == null) {
        break missingId;
      }

      // A ViewGroup root of another class gets past the fl_ad lookup and then throws
      // ClassCastException at this cast.
      LinearLayout llRoot = (LinearLayout) rootView;

      return new LayoutItemAlarmDetailAdBinding((LinearLayout) rootView, flAd, llRoot);
    }
    // id still holds R.id.fl_ad, the only lookup that can break.
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
