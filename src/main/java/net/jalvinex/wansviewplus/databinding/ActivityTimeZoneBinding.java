/*
 * Binds the views of the time-zone screen layout to typed fields. The inflate methods expand the
 * layout resource and pass its root to bind. bind looks up each required child by ID and, if every
 * lookup succeeds, packs them with the root into an immutable holder whose public final fields
 * expose the views. When a lookup finds nothing, bind reports the resource name of the first
 * missing ID and returns null instead of a holder.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

import unnamed.MissingViewReporter;

public final class ActivityTimeZoneBinding implements ViewBinding {
  /**
   * Kept private and reachable only through getRoot, which returns it typed as LinearLayout rather
   * than plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final LinearLayout layoutSearchHeader;

  @NonNull
  public final LinearLayout llTimezoneNone;

  @NonNull
  public final RelativeLayout rlCurrent;

  @NonNull
  public final RecyclerView rvTimezone;

  @NonNull
  public final TextView tvCurrentName;

  @NonNull
  public final TextView tvCurrentValue;

  @NonNull
  public final TextView tvSearchCancel;

  private ActivityTimeZoneBinding(@NonNull LinearLayout rootView, @NonNull EditText etSearch,
      @NonNull LinearLayout layoutSearchHeader, @NonNull LinearLayout llTimezoneNone,
      @NonNull RelativeLayout rlCurrent, @NonNull RecyclerView rvTimezone,
      @NonNull TextView tvCurrentName, @NonNull TextView tvCurrentValue,
      @NonNull TextView tvSearchCancel) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.layoutSearchHeader = layoutSearchHeader;
    this.llTimezoneNone = llTimezoneNone;
    this.rlCurrent = rlCurrent;
    this.rvTimezone = rvTimezone;
    this.tvCurrentName = tvCurrentName;
    this.tvCurrentValue = tvCurrentValue;
    this.tvSearchCancel = tvSearchCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTimeZoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add the returned root to a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTimeZoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can derive the root's layout params, and attaching
    // is always deferred to the next lines. When attachToParent is true, parent must be non-null
    // or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_time_zone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException instead of returning a binding when any required view is missing.
   */
  public static ActivityTimeZoneBinding bind(@NonNull View rootView) {
    // Each step stores its ID in id before the lookup, so a break leaves id holding the first
    // missing view's ID. For example, with et_search found but layout_search_header absent, id
    // ends as R.id.layout_search_header and the six later lookups never run.
    int id;
    missingId: {
      id = R.id.et_search;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.layout_search_header;
      LinearLayout layoutSearchHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutSearchHeader == null) {
        break missingId;
      }

      id = R.id.ll_timezone_none;
      LinearLayout llTimezoneNone = ViewBindings.findChildViewById(rootView, id);
      if (llTimezoneNone == null) {
        break missingId;
      }

      id = R.id.rl_current;
      RelativeLayout rlCurrent = ViewBindings.findChildViewById(rootView, id);
      if (rlCurrent == null) {
        break missingId;
      }

      id = R.id.rv_timezone;
      RecyclerView rvTimezone = ViewBindings.findChildViewById(rootView, id);
      if (rvTimezone == null) {
        break missingId;
      }

      id = R.id.tv_current_name;
      TextView tvCurrentName = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentName == null) {
        break missingId;
      }

      id = R.id.tv_current_value;
      TextView tvCurrentValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentValue == null) {
        break missingId;
      }

      id = R.id.tv_search_cancel;
      TextView tvSearchCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchCancel == null) {
        break missingId;
      }

      // The root itself is cast to LinearLayout, so binding a view of another type throws
      // ClassCastException here, even though every child was found.
      return new ActivityTimeZoneBinding((LinearLayout) rootView, etSearch, layoutSearchHeader,
          llTimezoneNone, rlCurrent, rvTimezone, tvCurrentName, tvCurrentValue, tvSearchCancel);
    }
    // Reached only through a break. It turns the numeric ID into its full resource name for the
    // message, and returns null once MissingViewReporter.report returns.
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
