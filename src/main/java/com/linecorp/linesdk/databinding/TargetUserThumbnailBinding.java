/*
 * Binds the views of the target_user_thumbnail layout, a CircleImageView and a text view, to typed
 * fields. inflate builds the view tree and hands its root to bind. bind looks up both views by ID
 * and builds the binding only when both are present; the first missing ID is reported through
 * MissingViewReporter.
 */
package com.linecorp.linesdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.linecorp.linesdk.R;
import com.linecorp.linesdk.dialog.internal.CircleImageView;

import unnamed.MissingViewReporter;

public final class TargetUserThumbnailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView imageViewTargetUser;

  @NonNull
  public final AppCompatTextView textViewDisplayName;

  private TargetUserThumbnailBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView imageViewTargetUser,
      @NonNull AppCompatTextView textViewDisplayName) {
    this.rootView = rootView;
    this.imageViewTargetUser = imageViewTargetUser;
    this.textViewDisplayName = textViewDisplayName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static TargetUserThumbnailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static TargetUserThumbnailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach false with a non-null parent applies the parent's layout parameters but returns the
    // layout root itself, which bind requires.
    View root = inflater.inflate(R.layout.target_user_thumbnail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TargetUserThumbnailBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    // imageViewTargetUser is checked first, so if both views are missing only its ID is reported.
    // id is set before each lookup so the break reports the right one.
    missingId: {
      id = R.id.imageViewTargetUser;
      CircleImageView imageViewTargetUser = ViewBindings.findChildViewById(rootView, id);
      if (imageViewTargetUser == null) {
        break missingId;
      }

      id = R.id.textViewDisplayName;
      AppCompatTextView textViewDisplayName = ViewBindings.findChildViewById(rootView, id);
      if (textViewDisplayName == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new TargetUserThumbnailBinding((ConstraintLayout) rootView, imageViewTargetUser,
          textViewDisplayName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    // Only a failed lookup gets here, and the report throws NullPointerException naming the view.
    return null;
  }
}
