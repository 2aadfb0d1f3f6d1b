/*
 * Binds the camera-preview layout. inflate builds the tree from R.layout.layout_camera_preview,
 * and bind gathers five ImageViews and a CameraX PreviewView from under a LinearLayout root. The
 * binding only holds these references; the views are configured elsewhere. Fields are final and
 * set once in the private constructor.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

import unnamed.MissingViewReporter;

public final class LayoutCameraPreviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageClose;

  @NonNull
  public final ImageView imageCover;

  @NonNull
  public final ImageView imageFlip;

  @NonNull
  public final ImageView imageMic;

  @NonNull
  public final ImageView imagePreview;

  @NonNull
  public final PreviewView preview;

  private LayoutCameraPreviewBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageClose,
      @NonNull ImageView imageCover, @NonNull ImageView imageFlip, @NonNull ImageView imageMic,
      @NonNull ImageView imagePreview, @NonNull PreviewView preview) {
    this.rootView = rootView;
    this.imageClose = imageClose;
    this.imageCover = imageCover;
    this.imageFlip = imageFlip;
    this.imageMic = imageMic;
    this.imagePreview = imagePreview;
    this.preview = preview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  public static LayoutCameraPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutCameraPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but without attaching gives the root parent-typed LayoutParams.
    // attachToParent set to true requires a non-null parent, otherwise addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.layout_camera_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Six required children are looked up in field order. The first null ends the search, its
   * resource name is reported, and NullPointerException is thrown. No binding with a missing view
   * is ever built.
   */
  public static LayoutCameraPreviewBinding bind(@NonNull View rootView) {
    int id;
    // Worked case: if image_close, image_cover, image_flip and image_mic are found but
    // image_preview is missing, the fifth break leaves id equal to R.id.image_preview. The preview
    // lookup is never attempted.
    missingId: {
      id = R.id.image_close;
      ImageView imageClose = ViewBindings.findChildViewById(rootView, id);
      if (imageClose == null) {
        break missingId;
      }

      id = R.id.image_cover;
      ImageView imageCover = ViewBindings.findChildViewById(rootView, id);
      if (imageCover == null) {
        break missingId;
      }

      id = R.id.image_flip;
      ImageView imageFlip = ViewBindings.findChildViewById(rootView, id);
      if (imageFlip == null) {
        break missingId;
      }

      id = R.id.image_mic;
      ImageView imageMic = ViewBindings.findChildViewById(rootView, id);
      if (imageMic == null) {
        break missingId;
      }

      id = R.id.image_preview;
      ImageView imagePreview = ViewBindings.findChildViewById(rootView, id);
      if (imagePreview == null) {
        break missingId;
      }

      // The view with id preview must be an androidx.camera.view.PreviewView, otherwise the
      // assignment throws ClassCastException.
      id = R.id.preview;
      PreviewView preview = ViewBindings.findChildViewById(rootView, id);
      if (preview == null) {
        break missingId;
      }

      // The root is cast only after all six lookups pass, so a missing child is reported before a
      // non-LinearLayout root is detected.
      return new LayoutCameraPreviewBinding((LinearLayout) rootView, imageClose, imageCover,
          imageFlip, imageMic, imagePreview, preview);
    }
    // getResourceName resolves the int id to its full resource name for the message. If report
    // returns, null is returned.
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
