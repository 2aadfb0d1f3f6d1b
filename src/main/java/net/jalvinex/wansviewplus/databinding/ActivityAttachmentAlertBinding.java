/*
 * Binds the attachment-alert screen, a LinearLayout root holding two AppCompatRadioButtons, a
 * ConstraintLayout and five TextViews. inflate builds the tree from
 * R.layout.activity_attachment_alert and passes its root to bind, which finds each required child
 * by id in a fixed order and keeps them in public final fields. Only a complete lookup reaches the
 * constructor; otherwise the first absent id is reported by resource name through
 * MissingViewReporter.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

import unnamed.MissingViewReporter;

public final class ActivityAttachmentAlertBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatRadioButton arbImage;

  @NonNull
  public final AppCompatRadioButton arbVideo;

  @NonNull
  public final ConstraintLayout clVideoItem;

  @NonNull
  public final TextView tvImageTips;

  @NonNull
  public final TextView tvImageTitle;

  @NonNull
  public final TextView tvNotes;

  @NonNull
  public final TextView tvVideoTips;

  @NonNull
  public final TextView tvVideoTitle;

  /**
   * Private, so instances exist only after bind has checked all eight views; the five TextView
   * parameters share a type, so the call order must match the parameter order or views end up
   * under the wrong field names.
   */
  private ActivityAttachmentAlertBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatRadioButton arbImage, @NonNull AppCompatRadioButton arbVideo,
      @NonNull ConstraintLayout clVideoItem, @NonNull TextView tvImageTips,
      @NonNull TextView tvImageTitle, @NonNull TextView tvNotes, @NonNull TextView tvVideoTips,
      @NonNull TextView tvVideoTitle) {
    this.rootView = rootView;
    this.arbImage = arbImage;
    this.arbVideo = arbVideo;
    this.clVideoItem = clVideoItem;
    this.tvImageTips = tvImageTips;
    this.tvImageTitle = tvImageTitle;
    this.tvNotes = tvNotes;
    this.tvVideoTips = tvVideoTips;
    this.tvVideoTitle = tvVideoTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAttachmentAlertBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container and stays detached until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAttachmentAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, because the view is added by hand below; parent
    // is still passed so the inflater can build layout params for the root.
    View root = inflater.inflate(R.layout.activity_attachment_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAttachmentAlertBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block with its id.
    int id;
    missingId: {
      id = R.id.arb_image;
      AppCompatRadioButton arbImage = ViewBindings.findChildViewById(rootView, id);
      if (arbImage == null) {
        break missingId;
      }

      // Each check ends the block at once: if arb_image and arb_video are both missing, id still
      // holds R.id.arb_image when the block is left, and arb_video is never looked up.
      id = R.id.arb_video;
      AppCompatRadioButton arbVideo = ViewBindings.findChildViewById(rootView, id);
      if (arbVideo == null) {
        break missingId;
      }

      id = R.id.cl_video_item;
      ConstraintLayout clVideoItem = ViewBindings.findChildViewById(rootView, id);
      if (clVideoItem == null) {
        break missingId;
      }

      id = R.id.tv_image_tips;
      TextView tvImageTips = ViewBindings.findChildViewById(rootView, id);
      if (tvImageTips == null) {
        break missingId;
      }

      id = R.id.tv_image_title;
      TextView tvImageTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvImageTitle == null) {
        break missingId;
      }

      id = R.id.tv_notes;
      TextView tvNotes = ViewBindings.findChildViewById(rootView, id);
      if (tvNotes == null) {
        break missingId;
      }

      id = R.id.tv_video_tips;
      TextView tvVideoTips = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoTips == null) {
        break missingId;
      }

      id = R.id.tv_video_title;
      TextView tvVideoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoTitle == null) {
        break missingId;
      }

      return new ActivityAttachmentAlertBinding((LinearLayout) rootView, arbImage, arbVideo,
          clVideoItem, tvImageTips, tvImageTitle, tvNotes, tvVideoTips, tvVideoTitle);
    }
    // getResourceName turns the numeric id into a package:type/entry string, e.g.
    // net.jalvinex.wansviewplus:id/tv_notes when only tv_notes is absent.
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
