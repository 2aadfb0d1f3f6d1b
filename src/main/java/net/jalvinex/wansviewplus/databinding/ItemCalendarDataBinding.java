package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.customview.CalendarItemView;

import unnamed.MissingViewReporter;

/**
 * Binding for item_calendar_data: a RelativeLayout root holding one required CalendarItemView.
 */
public final class ItemCalendarDataBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final CalendarItemView calendar;

  private ItemCalendarDataBinding(RelativeLayout rootView,
      CalendarItemView calendar) {
    this.rootView = rootView;
    this.calendar = calendar;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ItemCalendarDataBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemCalendarDataBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the binding wraps the new root. When attachToParent is true, parent
    // must be non-null.
    View root = inflater.inflate(R.layout.item_calendar_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The single child is required. If it is absent, its resource name is reported and
   * NullPointerException is thrown.
   */
  public static ItemCalendarDataBinding bind(View rootView) {
    // Looks up the required child; if it is missing, it is reported by its resource name.
    int id;
    missingId: {
      id = R.id.calendar;
      CalendarItemView calendar = ViewBindings.findChildViewById(rootView, id);
      if (calendar == null) {
        break missingId;
      }

      // Requires the layout root to be a RelativeLayout, otherwise ClassCastException.
      return new ItemCalendarDataBinding((RelativeLayout) rootView, calendar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    // The report throws NullPointerException when the calendar view is missing.
    return null;
  }
}
