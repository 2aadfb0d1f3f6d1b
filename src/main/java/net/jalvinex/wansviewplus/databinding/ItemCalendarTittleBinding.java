package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

import unnamed.MissingViewReporter;

/**
 * Binding for item_calendar_tittle: a RelativeLayout root with one required date TextView.
 */
public final class ItemCalendarTittleBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final TextView tvDate;

  private ItemCalendarTittleBinding(RelativeLayout rootView, TextView tvDate) {
    this.rootView = rootView;
    this.tvDate = tvDate;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ItemCalendarTittleBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemCalendarTittleBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, then added to parent only on request. parent must be non-null in that
    // case.
    View root = inflater.inflate(R.layout.item_calendar_tittle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Only tv_date is looked up. If it is missing, bind reports that ID and throws
   * NullPointerException.
   */
  public static ItemCalendarTittleBinding bind(View rootView) {
    // Looks up the required child; if it is missing, it is reported by its resource name.
    int id;
    missingId: {
      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a RelativeLayout.
      return new ItemCalendarTittleBinding((RelativeLayout) rootView, tvDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    // Not reached: the report call throws NullPointerException.
    return null;
  }
}
