/*
 * Holds typed references to the activity_guide_video layout: a FrameLayout root and its single
 * VideoPlayArea16To9 child, which bind finds after inflate builds the tree.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.customview.camera.VideoPlayArea16To9;

import unnamed.MissingViewReporter;

/**
 * Binding for activity_guide_video with one required child, layoutContent. bind throws
 * NullPointerException if that child is absent.
 */
public final class ActivityGuideVideoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final VideoPlayArea16To9 layoutContent;

  private ActivityGuideVideoBinding(@NonNull FrameLayout rootView,
      @NonNull VideoPlayArea16To9 layoutContent) {
    this.rootView = rootView;
    this.layoutContent = layoutContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  public static ActivityGuideVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityGuideVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps root as the layout's own FrameLayout for bind.
    // addView attaches it only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_guide_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityGuideVideoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // There is only one lookup, so any report from this method always names layout_content.
      id = R.id.layout_content;
      VideoPlayArea16To9 layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a FrameLayout, even though the child was
      // found.
      return new ActivityGuideVideoBinding((FrameLayout) rootView, layoutContent);
    }
    // The resource name is resolved only on the failure path, so successful binds never touch
    // Resources.
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
