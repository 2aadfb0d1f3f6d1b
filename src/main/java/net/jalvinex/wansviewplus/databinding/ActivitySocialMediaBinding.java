/*
 * Binds the activity_social_media layout, whose root is a ConstraintLayout, to fields for three
 * parallel rows named facebook, instagram and x. Each row is made of an arrow ImageView, an icon
 * ImageView, a Layer, a divider View and a TextView. The root is exposed twice, through getRoot
 * and through the public field main. inflate creates the tree, and bind resolves fifteen child IDs
 * in alphabetical field order. bind builds the instance only if every ID is found; otherwise it
 * reports and throws for the first absent ID.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Layer;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

import unnamed.MissingViewReporter;

public final class ActivitySocialMediaBinding implements ViewBinding {
  /**
   * The same object as main; this reference is the one getRoot returns.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageArrowFacebook;

  @NonNull
  public final ImageView imageArrowInstagram;

  @NonNull
  public final ImageView imageArrowX;

  @NonNull
  public final ImageView imageFacebook;

  @NonNull
  public final ImageView imageInstagram;

  @NonNull
  public final ImageView imageX;

  /**
   * Layer is a ConstraintLayout helper that groups the views it references; here it is looked up
   * by ID like any other child.
   */
  @NonNull
  public final Layer layerFacebook;

  @NonNull
  public final Layer layerInstagram;

  @NonNull
  public final Layer layerX;

  /**
   * Typed only as View, so only base View methods are available through these three fields.
   */
  @NonNull
  public final View lineFacebook;

  @NonNull
  public final View lineInstagram;

  @NonNull
  public final View lineX;

  /**
   * Refers to the root view itself, not a descendant, so bind never searches for it.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final TextView textFacebook;

  @NonNull
  public final TextView textInstagram;

  @NonNull
  public final TextView textX;

  /**
   * Only bind calls this, passing the same rootView both as the root and as main.
   */
  private ActivitySocialMediaBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageArrowFacebook, @NonNull ImageView imageArrowInstagram,
      @NonNull ImageView imageArrowX, @NonNull ImageView imageFacebook,
      @NonNull ImageView imageInstagram, @NonNull ImageView imageX, @NonNull Layer layerFacebook,
      @NonNull Layer layerInstagram, @NonNull Layer layerX, @NonNull View lineFacebook,
      @NonNull View lineInstagram, @NonNull View lineX, @NonNull ConstraintLayout main,
      @NonNull TextView textFacebook, @NonNull TextView textInstagram, @NonNull TextView textX) {
    this.rootView = rootView;
    this.imageArrowFacebook = imageArrowFacebook;
    this.imageArrowInstagram = imageArrowInstagram;
    this.imageArrowX = imageArrowX;
    this.imageFacebook = imageFacebook;
    this.imageInstagram = imageInstagram;
    this.imageX = imageX;
    this.layerFacebook = layerFacebook;
    this.layerInstagram = layerInstagram;
    this.layerX = layerX;
    this.lineFacebook = lineFacebook;
    this.lineInstagram = lineInstagram;
    this.lineX = lineX;
    this.main = main;
    this.textFacebook = textFacebook;
    this.textInstagram = textInstagram;
    this.textX = textX;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySocialMediaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySocialMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater set layout params from parent
    // without adding the root, so the ConstraintLayout root is what comes back.
    View root = inflater.inflate(R.layout.activity_social_media, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySocialMediaBinding bind(@NonNull View rootView) {
    int id;
    // The first null lookup exits the block with id naming that view. Lookups stop there, so later
    // IDs are never searched.
    missingId: {
      id = R.id.image_arrow_facebook;
      // findChildViewById looks only among the root's descendants and returns null if rootView is
      // not a ViewGroup, which would fail this first check.
      ImageView imageArrowFacebook = ViewBindings.findChildViewById(rootView, id);
      if (imageArrowFacebook == null) {
        break missingId;
      }

      id = R.id.image_arrow_instagram;
      ImageView imageArrowInstagram = ViewBindings.findChildViewById(rootView, id);
      if (imageArrowInstagram == null) {
        break missingId;
      }

      id = R.id.image_arrow_x;
      ImageView imageArrowX = ViewBindings.findChildViewById(rootView, id);
      if (imageArrowX == null) {
        break missingId;
      }

      id = R.id.image_facebook;
      ImageView imageFacebook = ViewBindings.findChildViewById(rootView, id);
      if (imageFacebook == null) {
        break missingId;
      }

      id = R.id.image_instagram;
      ImageView imageInstagram = ViewBindings.findChildViewById(rootView, id);
      if (imageInstagram == null) {
        break missingId;
      }

      id = R.id.image_x;
      ImageView imageX = ViewBindings.findChildViewById(rootView, id);
      if (imageX == null) {
        break missingId;
      }

      id = R.id.layer_facebook;
      Layer layerFacebook = ViewBindings.findChildViewById(rootView, id);
      if (layerFacebook == null) {
        break missingId;
      }

      id = R.id.layer_instagram;
      Layer layerInstagram = ViewBindings.findChildViewById(rootView, id);
      if (layerInstagram == null) {
        break missingId;
      }

      id = R.id.layer_x;
      Layer layerX = ViewBindings.findChildViewById(rootView, id);
      if (layerX == null) {
        break missingId;
      }

      id = R.id.line_facebook;
      View lineFacebook = ViewBindings.findChildViewById(rootView, id);
      if (lineFacebook == null) {
        break missingId;
      }

      id = R.id.line_instagram;
      View lineInstagram = ViewBindings.findChildViewById(rootView, id);
      if (lineInstagram == null) {
        break missingId;
      }

      id = R.id.line_x;
      View lineX = ViewBindings.findChildViewById(rootView, id);
      if (lineX == null) {
        break missingId;
      }

      // No lookup here because main is the root itself, which a search of its descendants would
      // not find. A rootView of another type throws ClassCastException.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.text_facebook;
      TextView textFacebook = ViewBindings.findChildViewById(rootView, id);
      if (textFacebook == null) {
        break missingId;
      }

      id = R.id.text_instagram;
      TextView textInstagram = ViewBindings.findChildViewById(rootView, id);
      if (textInstagram == null) {
        break missingId;
      }

      id = R.id.text_x;
      TextView textX = ViewBindings.findChildViewById(rootView, id);
      if (textX == null) {
        break missingId;
      }

      // rootView is passed twice, as the root field and as main; both hold the same
      // ConstraintLayout.
      return new ActivitySocialMediaBinding((ConstraintLayout) rootView, imageArrowFacebook,
          imageArrowInstagram, imageArrowX, imageFacebook, imageInstagram, imageX, layerFacebook,
          layerInstagram, layerX, lineFacebook, lineInstagram, lineX, main, textFacebook,
          textInstagram, textX);
    }
    // For example, if only text_x is absent, every earlier check passes and the message ends in
    // package:id/text_x.
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    // The message has already been reported at this point; the exception then stops the caller
    // from getting a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
