/*
 * Binds the item_ai_timeline_data layout, a FrameLayout root, to typed fields for six ImageViews
 * and a LinearLayout. Both inflate overloads inflate the tree and delegate to bind. bind looks up
 * image_tag_1 through image_tag_6 in that order, then layout_tags, and constructs the binding only
 * when all seven are found. The first id not found is turned into its resource name and passed to
 * MissingViewReporter.report, and bind returns null, which inflate returns unchanged.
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

public final class ItemAiTimelineDataBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * One of six ImageViews, imageTag1 to imageTag6; each comes from its own numbered id, so the
   * field number matches the id suffix.
   */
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

  /**
   * Looked up last, so it is searched only after all six tag images have been found.
   */
  @NonNull
  public final LinearLayout layoutTags;

  private ItemAiTimelineDataBinding(@NonNull FrameLayout rootView, @NonNull ImageView imageTag1,
      @NonNull ImageView imageTag2, @NonNull ImageView imageTag3, @NonNull ImageView imageTag4,
      @NonNull ImageView imageTag5, @NonNull ImageView imageTag6,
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

  @Nullable
  public static ItemAiTimelineDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is always passed as false; the root is added to parent by hand only when
   * attachToParent is true, which needs a non-null parent.
   */
  @Nullable
  public static ItemAiTimelineDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_ai_timeline_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Nullable
  public static ItemAiTimelineDataBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The six tag lookups run in number order, and id is set before each; if image_tag_3 is
      // missing, the block exits with R.id.image_tag_3, and tags 4 to 6 and layout_tags are never
      // searched.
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

      // The cast throws ClassCastException if the layout's root is not a FrameLayout.
      return new ItemAiTimelineDataBinding((FrameLayout) rootView, imageTag1, imageTag2, imageTag3,
          imageTag4, imageTag5, imageTag6, layoutTags);
    }
    // Reached only through a break, so id is always set to the missing view; for image_tag_3 the
    // message ends with that id's full package:id/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
