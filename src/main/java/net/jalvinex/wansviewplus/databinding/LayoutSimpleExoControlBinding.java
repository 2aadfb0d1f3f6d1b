/*
 * Binds the layout_simple_exo_control layout, whose root is a FrameLayout, to six playback control
 * views: duration and position texts, a fullscreen image, play and pause image buttons and a
 * progress placeholder. inflate builds the tree from the resource and calls bind, which requires
 * every ID in a fixed order and keeps the found views in final fields. The first missing ID is
 * reported by its resource name and null is returned instead of a binding.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

import unnamed.MissingViewReporter;

public final class LayoutSimpleExoControlBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView exoDuration;

  @NonNull
  public final ImageView exoFullscreen;

  @NonNull
  public final ImageButton exoPause;

  @NonNull
  public final ImageButton exoPlay;

  @NonNull
  public final TextView exoPosition;

  /**
   * Typed as a plain View, so any kind of view carrying the exo_progress_placeholder ID satisfies
   * the lookup.
   */
  @NonNull
  public final View exoProgressPlaceholder;

  private LayoutSimpleExoControlBinding(@NonNull FrameLayout rootView,
      @NonNull TextView exoDuration, @NonNull ImageView exoFullscreen,
      @NonNull ImageButton exoPause, @NonNull ImageButton exoPlay, @NonNull TextView exoPosition,
      @NonNull View exoProgressPlaceholder) {
    this.rootView = rootView;
    this.exoDuration = exoDuration;
    this.exoFullscreen = exoFullscreen;
    this.exoPause = exoPause;
    this.exoPlay = exoPlay;
    this.exoPosition = exoPosition;
    this.exoProgressPlaceholder = exoProgressPlaceholder;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSimpleExoControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSimpleExoControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent only lends its layout params; the root is attached afterwards via addView
    // when requested, so parent must be non-null in that case.
    View root = inflater.inflate(R.layout.layout_simple_exo_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSimpleExoControlBinding bind(@NonNull View rootView) {
    // Keeps the ID of the lookup in progress so the failure path can name it.
    int id;
    missingId: {
      id = R.id.exo_duration;
      TextView exoDuration = ViewBindings.findChildViewById(rootView, id);
      if (exoDuration == null) {
        break missingId;
      }

      id = R.id.exo_fullscreen;
      ImageView exoFullscreen = ViewBindings.findChildViewById(rootView, id);
      if (exoFullscreen == null) {
        break missingId;
      }

      // exo_pause and exo_play are both required, so a layout with only one of the two yields no
      // binding.
      id = R.id.exo_pause;
      ImageButton exoPause = ViewBindings.findChildViewById(rootView, id);
      if (exoPause == null) {
        break missingId;
      }

      // A view with this ID that is not an ImageButton fails the assignment from the generic
      // lookup with ClassCastException instead of being reported as missing.
      id = R.id.exo_play;
      ImageButton exoPlay = ViewBindings.findChildViewById(rootView, id);
      if (exoPlay == null) {
        break missingId;
      }

      id = R.id.exo_position;
      TextView exoPosition = ViewBindings.findChildViewById(rootView, id);
      if (exoPosition == null) {
        break missingId;
      }

      id = R.id.exo_progress_placeholder;
      View exoProgressPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (exoProgressPlaceholder == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed; the root cast throws ClassCastException if the
      // layout root is not a FrameLayout.
      return new LayoutSimpleExoControlBinding((FrameLayout) rootView, exoDuration, exoFullscreen,
          exoPause, exoPlay, exoPosition, exoProgressPlaceholder);
    }
    // Example: if exo_position is missing, the first four controls were found, id holds
    // R.id.exo_position, and exo_progress_placeholder is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
