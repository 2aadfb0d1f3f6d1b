/*
 * Gives typed access to the nine child views of the view_bird_recognition layout, whose root is a
 * ConstraintLayout. The inflate overloads build the view tree and pass it to bind. bind resolves
 * the children in declaration order and constructs the binding only once all of them exist. If any
 * child is absent, bind stops at the first missing id and reports it instead of building a
 * binding. The field set is fixed at construction, and getRoot returns the outer layout.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

import unnamed.MissingViewReporter;

public final class ViewBirdRecognitionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton buttonCheck;

  /**
   * A ConstraintLayout Group, so changing its visibility shows or hides every view it references
   * together. groupNormal below works the same way.
   */
  @NonNull
  public final Group groupKnown;

  @NonNull
  public final Group groupNormal;

  @NonNull
  public final ImageView imageBird;

  @NonNull
  public final ImageView imageUnknown;

  @NonNull
  public final TextView textDes;

  @NonNull
  public final TextView textGoToLibraryTips;

  @NonNull
  public final TextView textName;

  @NonNull
  public final TextView textUnknown;

  private ViewBirdRecognitionBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton buttonCheck, @NonNull Group groupKnown, @NonNull Group groupNormal,
      @NonNull ImageView imageBird, @NonNull ImageView imageUnknown, @NonNull TextView textDes,
      @NonNull TextView textGoToLibraryTips, @NonNull TextView textName,
      @NonNull TextView textUnknown) {
    this.rootView = rootView;
    this.buttonCheck = buttonCheck;
    this.groupKnown = groupKnown;
    this.groupNormal = groupNormal;
    this.imageBird = imageBird;
    this.imageUnknown = imageUnknown;
    this.textDes = textDes;
    this.textGoToLibraryTips = textGoToLibraryTips;
    this.textName = textName;
    this.textUnknown = textUnknown;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBirdRecognitionBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree with no parent layout params. The caller is responsible for placing
    // getRoot into a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBirdRecognitionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false here, inflate returns the layout root itself. Attaching is then done by hand
    // below, so bind always gets the ConstraintLayout rather than the parent.
    View root = inflater.inflate(R.layout.view_bird_recognition, parent, false);
    // A true flag needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBirdRecognitionBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing child view.
    int id;
    // Nine lookups in a fixed order. For example, if button_check and group_known exist but
    // group_normal does not, the break leaves id at group_normal, and image_bird and the later
    // views are skipped.
    missingId: {
      id = R.id.button_check;
      AppCompatButton buttonCheck = ViewBindings.findChildViewById(rootView, id);
      if (buttonCheck == null) {
        break missingId;
      }

      id = R.id.group_known;
      Group groupKnown = ViewBindings.findChildViewById(rootView, id);
      if (groupKnown == null) {
        break missingId;
      }

      id = R.id.group_normal;
      Group groupNormal = ViewBindings.findChildViewById(rootView, id);
      if (groupNormal == null) {
        break missingId;
      }

      id = R.id.image_bird;
      ImageView imageBird = ViewBindings.findChildViewById(rootView, id);
      if (imageBird == null) {
        break missingId;
      }

      id = R.id.image_unknown;
      ImageView imageUnknown = ViewBindings.findChildViewById(rootView, id);
      if (imageUnknown == null) {
        break missingId;
      }

      id = R.id.text_des;
      TextView textDes = ViewBindings.findChildViewById(rootView, id);
      if (textDes == null) {
        break missingId;
      }

      id = R.id.text_go_to_library_tips;
      TextView textGoToLibraryTips = ViewBindings.findChildViewById(rootView, id);
      if (textGoToLibraryTips == null) {
        break missingId;
      }

      id = R.id.text_name;
      TextView textName = ViewBindings.findChildViewById(rootView, id);
      if (textName == null) {
        break missingId;
      }

      id = R.id.text_unknown;
      TextView textUnknown = ViewBindings.findChildViewById(rootView, id);
      if (textUnknown == null) {
        break missingId;
      }

      // The cast requires the bound view to be a ConstraintLayout. Passing some other container
      // that holds the same ids throws ClassCastException here, after all the lookups have
      // succeeded.
      return new ViewBirdRecognitionBinding((ConstraintLayout) rootView, buttonCheck, groupKnown,
          groupNormal, imageBird, imageUnknown, textDes, textGoToLibraryTips, textName, textUnknown
          );
    }
    // The id still holds the last lookup that failed. Its full name, such as
    // "<package>:id/text_name", goes into the report, and NullPointerException is thrown.
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
