/*
 * Turns the item_ai_timeline_data_medium layout into an object with typed references to its views.
 * inflate builds the view tree, attaches it to the parent if asked, and passes the root to bind.
 * bind looks up seven child views by ID in a fixed order. If every lookup succeeds, it returns an
 * instance holding the root FrameLayout, six tag ImageViews and the LinearLayout tag row. If any
 * lookup fails, it sends the resource name of the failing ID to MissingViewReporter.report and
 * returns null.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

import unnamed.MissingViewReporter;

public final class ItemAiTimelineDataMediumBinding implements ViewBinding {
  /**
   * Top view of the inflated tree. bind casts the view it is given to FrameLayout, so a layout
   * whose top element is another type fails there with a ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imageTag1;

  @NonNull
  public final ImageView imageTag2;

  @NonNull
  public final ImageView imageTag3;

  @NonNull
  public final ImageView imageTag4;

  @NonNull
  public final ImageView imageTag5;

  @NonNull
  public final ImageView imageTag6;

  @NonNull
  public final LinearLayout layoutTags;

  private ItemAiTimelineDataMediumBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView imageTag1, @NonNull ImageView imageTag2, @NonNull ImageView imageTag3,
      @NonNull ImageView imageTag4, @NonNull ImageView imageTag5, @NonNull ImageView imageTag6,
      @NonNull LinearLayout layoutTags) {
    this.rootView = rootView;
    this.imageTag1 = imageTag1;
    this.imageTag2 = imageTag2;
    this.imageTag3 = imageTag3;
    this.imageTag4 = imageTag4;
    this.imageTag5 = imageTag5;
    this.imageTag6 = imageTag6;
    this.layoutTags = layoutTags;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAiTimelineDataMediumBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the inflated root no layout params taken from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAiTimelineDataMediumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so that a given parent only supplies layout params and the
    // returned view is the layout's own top view. With true, LayoutInflater would return the
    // parent instead.
    View root = inflater.inflate(R.layout.item_ai_timeline_data_medium, parent, false);
    if (attachToParent) {
      // Only reached when attachToParent is true, and in that case parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAiTimelineDataMediumBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its ID.
    int id;
    missingId: {
      // id is set before each lookup so that after a break it still holds the ID that failed. For
      // example, if image_tag_1 and image_tag_2 are found but image_tag_3 is absent, the report
      // names image_tag_3 and the remaining views are never searched.
      id = R.id.image_tag_1;
      ImageView imageTag1 = ViewBindings.findChildViewById(rootView, id);
      if (imageTag1 == null) {
        break missingId;
      }

      id = R.id.image_tag_2;
      ImageView imageTag2 = ViewBindings.findChildViewById(rootView, id);
      if (imageTag2 == null) {
        break missingId;
      }

      id = R.id.image_tag_3;
      ImageView imageTag3 = ViewBindings.findChildViewById(rootView, id);
      if (imageTag3 == null) {
        break missingId;
      }

      id = R.id.image_tag_4;
      ImageView imageTag4 = ViewBindings.findChildViewById(rootView, id);
      if (imageTag4 == null) {
        break missingId;
      }

      id = R.id.image_tag_5;
      ImageView imageTag5 = ViewBindings.findChildViewById(rootView, id);
      if (imageTag5 == null) {
        break missingId;
      }

      id = R.id.image_tag_6;
      ImageView imageTag6 = ViewBindings.findChildViewById(rootView, id);
      if (imageTag6 == null) {
        break missingId;
      }

      id = R.id.layout_tags;
      LinearLayout layoutTags = ViewBindings.findChildViewById(rootView, id);
      if (layoutTags == null) {
        break missingId;
      }

      // Reached only after all seven lookups returned views. The constructor's argument order must
      // match its field order.
      return new ItemAiTimelineDataMediumBinding((FrameLayout) rootView, imageTag1, imageTag2,
          imageTag3, imageTag4, imageTag5, imageTag6, layoutTags);
    }
    // Gives the full resource name in package:id/entry form, such as one ending in id/layout_tags
    // when the tag row is missing.
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
