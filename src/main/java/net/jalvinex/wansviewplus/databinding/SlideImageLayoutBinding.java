/*
 * Binds the slide_image_layout layout, under a RelativeLayout root, to typed fields for a
 * ScaleFrameLayout, an ImageView and a VideoPlayArea4To3. bind looks the three children up in
 * order and builds the binding only if all of them exist. Otherwise it reports the first absent id
 * and returns null. Both inflate overloads end in bind.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.customview.camera.ScaleFrameLayout;
import net.jalvinex.wansviewplus.support.customview.camera.VideoPlayArea4To3;

import unnamed.MissingViewReporter;

public final class SlideImageLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ScaleFrameLayout imageScaleFrame;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final VideoPlayArea4To3 layoutContent;

  /**
   * Private: only bind creates instances, and only after every lookup has succeeded.
   */
  private SlideImageLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ScaleFrameLayout imageScaleFrame, @NonNull ImageView ivImage,
      @NonNull VideoPlayArea4To3 layoutContent) {
    this.rootView = rootView;
    this.imageScaleFrame = imageScaleFrame;
    this.ivImage = ivImage;
    this.layoutContent = layoutContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlideImageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlideImageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params; attachment happens through addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.slide_image_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlideImageLayoutBinding bind(@NonNull View rootView) {
    // Each missing child breaks out of the block with its id in "id".
    int id;
    // Lookups run in the order image_scale_frame, iv_image, layout_content. If iv_image and
    // layout_content are both absent, id still holds iv_image at the break, so that name is
    // reported.
    missingId: {
      id = R.id.image_scale_frame;
      ScaleFrameLayout imageScaleFrame = ViewBindings.findChildViewById(rootView, id);
      if (imageScaleFrame == null) {
        break missingId;
      }

      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.layout_content;
      VideoPlayArea4To3 layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      // Unlike the children, the root is not looked up; a root that is not a RelativeLayout throws
      // ClassCastException here, after all three lookups.
      return new SlideImageLayoutBinding((RelativeLayout) rootView, imageScaleFrame, ivImage,
          layoutContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
