/*
 * Binds the feeding records layout. It has a ConstraintLayout root holding a FrameLayout with id
 * layout_load_more, a RecyclerView with id rv_feed_record and a TextView with id textView19.
 * inflate creates the tree and calls bind, which finds the three children in that order. bind
 * builds the binding when all are present and otherwise reports the first absent id.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

import unnamed.MissingViewReporter;

public final class ActivityFeedingRecordsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout layoutLoadMore;

  @NonNull
  public final RecyclerView rvFeedRecord;

  @NonNull
  public final TextView textView19;

  private ActivityFeedingRecordsBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout layoutLoadMore, @NonNull RecyclerView rvFeedRecord,
      @NonNull TextView textView19) {
    this.rootView = rootView;
    this.layoutLoadMore = layoutLoadMore;
    this.rvFeedRecord = rvFeedRecord;
    this.textView19 = textView19;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedingRecordsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedingRecordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is passed as false so the inflated root itself comes back and can be bound.
    // Attachment, if requested, is done separately below and then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_feeding_records, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedingRecordsBinding bind(@NonNull View rootView) {
    // On the first missing child the block is left with id holding that child's id.
    int id;
    missingId: {
      // If layout_load_more is missing, the later lookups are skipped and only this id is
      // reported, even when the others are missing too.
      id = R.id.layout_load_more;
      FrameLayout layoutLoadMore = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoadMore == null) {
        break missingId;
      }

      id = R.id.rv_feed_record;
      RecyclerView rvFeedRecord = ViewBindings.findChildViewById(rootView, id);
      if (rvFeedRecord == null) {
        break missingId;
      }

      // This id has a camelCase entry name, so a report for it would read
      // net.jalvinex.wansviewplus:id/textView19, unlike the snake case ids above.
      id = R.id.textView19;
      TextView textView19 = ViewBindings.findChildViewById(rootView, id);
      if (textView19 == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new ActivityFeedingRecordsBinding((ConstraintLayout) rootView, layoutLoadMore,
          rvFeedRecord, textView19);
    }
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
