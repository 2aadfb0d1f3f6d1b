/*
 * Wraps the item_ai_timeline_empty_medium layout, whose binding keeps only the root LinearLayout
 * because no child views are bound by ID. inflate creates the tree with attachToRoot false, adds
 * it to the parent if requested, and delegates to bind. bind reports a null root and otherwise
 * casts it.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import net.jalvinex.wansviewplus.R;

import unnamed.MissingViewReporter;

public final class ItemAiTimelineEmptyMediumBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ItemAiTimelineEmptyMediumBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAiTimelineEmptyMediumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAiTimelineEmptyMediumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the layout's own top view rather than the parent.
    // Attaching is done by hand just below.
    View root = inflater.inflate(R.layout.item_ai_timeline_empty_medium, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAiTimelineEmptyMediumBinding bind(@NonNull View rootView) {
    // With no child lookups, a null view is the only failure bind detects. It is reported by the
    // literal name "rootView", followed by a null return.
    if (rootView == null) {
      MissingViewReporter.report("rootView");
      return null;
    }

    // Succeeds only if the root view is a LinearLayout; another type throws on this cast.
    return new ItemAiTimelineEmptyMediumBinding((LinearLayout) rootView);
  }
}
