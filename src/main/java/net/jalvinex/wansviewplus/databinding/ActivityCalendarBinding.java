/*
 * Gives typed access to the activity_calendar layout's RecyclerView of calendar items and the
 * LinearLayout of week views. inflate creates the tree and calls bind, which finds both views by
 * id. bind returns a binding only if both exist, and otherwise reports the missing id.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

import unnamed.MissingViewReporter;

public final class ActivityCalendarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The list is found by R.id.rv_calendar; this class never sets its adapter or layout manager.
   */
  @NonNull
  public final RecyclerView rvCalendar;

  @NonNull
  public final LinearLayout weekLayout;

  private ActivityCalendarBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvCalendar, @NonNull LinearLayout weekLayout) {
    this.rootView = rootView;
    this.rvCalendar = rvCalendar;
    this.weekLayout = weekLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCalendarBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // rv_calendar is checked before week_layout, so if both are missing the message names
    // rv_calendar.
    missingId: {
      id = R.id.rv_calendar;
      RecyclerView rvCalendar = ViewBindings.findChildViewById(rootView, id);
      if (rvCalendar == null) {
        break missingId;
      }

      id = R.id.week_layout;
      LinearLayout weekLayout = ViewBindings.findChildViewById(rootView, id);
      if (weekLayout == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, which throws ClassCastException for any other root type.
      return new ActivityCalendarBinding((LinearLayout) rootView, rvCalendar, weekLayout);
    }
    // Runs only after a break, and id then holds whichever lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
