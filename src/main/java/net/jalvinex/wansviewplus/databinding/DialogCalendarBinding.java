/*
 * Binds the calendar dialog, whose LinearLayout root holds a RecyclerView for the calendar and a
 * LinearLayout for the week row. inflate reads dialog_calendar and passes the result to bind. bind
 * looks up rv_calendar and then week_layout, and returns a binding only when both exist. bind does
 * not configure the RecyclerView in any way.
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

public final class DialogCalendarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvCalendar;

  /**
   * A child container distinct from the root. Both are LinearLayouts, but only this one is found
   * by id.
   */
  @NonNull
  public final LinearLayout weekLayout;

  private DialogCalendarBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvCalendar,
      @NonNull LinearLayout weekLayout) {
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
  public static DialogCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; when attachToParent is true, the parent must be non-null for the
    // addView below.
    View root = inflater.inflate(R.layout.dialog_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCalendarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // rv_calendar is checked first, so if both children are absent the report names rv_calendar.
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

      // The cast assumes the layout root is a LinearLayout and throws ClassCastException
      // otherwise.
      return new DialogCalendarBinding((LinearLayout) rootView, rvCalendar, weekLayout);
    }
    // A missing week_layout is reported as package:id/week_layout, and NullPointerException is
    // thrown.
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
