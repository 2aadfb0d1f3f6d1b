/*
 * Wraps the item_ai_timeline_empty layout, which has no child views referenced by ID, so the
 * binding holds only its root LinearLayout. inflate builds the tree, optionally adds it to the
 * parent, and passes the root to bind. bind only checks for null and casts the view.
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

public final class ItemAiTimelineEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ItemAiTimelineEmptyBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAiTimelineEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAiTimelineEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_ai_timeline_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAiTimelineEmptyBinding bind(@NonNull View rootView) {
    // There are no child IDs to look up, so a null root is the only case reported. It is reported
    // under the name "rootView" and produces a null result.
    if (rootView == null) {
      MissingViewReporter.report("rootView");
      return null;
    }

    // The cast requires the layout's top element to be a LinearLayout. Any other view type throws
    // ClassCastException here.
    return new ItemAiTimelineEmptyBinding((LinearLayout) rootView);
  }
}
