/*
 * Wraps an inflated item_alert_edit layout as a ViewBinding holding its root LinearLayout and
 * twenty-four named child views as public final fields. Both inflate overloads build the view tree
 * and pass it to bind. bind looks up every child by resource ID and calls the private constructor
 * only after all of them are found, so no child field of an instance is ever null. bind can also
 * be called on its own with a tree inflated elsewhere. The order of the lookups in bind decides
 * which ID is reported when several children are missing.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

import unnamed.MissingViewReporter;

public final class ItemAlertEditBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose LinearLayout return type narrows the View
   * declared by ViewBinding, so callers need no cast.
   */
  private final LinearLayout rootView;

  /**
   * Each public field below is set once by the constructor, and bind checks every child for null
   * before that constructor runs, so none of these holds null.
   */
  public final FrameLayout flPlaying;

  public final ImageView ivPlaying;

  public final ImageView ivSelected;

  public final ImageView ivThumbnail;

  public final ImageView ivTypeBabyCrying;

  public final ImageView ivTypeBird;

  public final ImageView ivTypeFall;

  public final ImageView ivTypeHuman;

  public final ImageView ivTypeNoise;

  public final ImageView ivTypePackage;

  public final ImageView ivTypePet;

  public final ImageView ivTypePetEat;

  public final ImageView ivTypePetJump;

  public final ImageView ivTypePetSleep;

  public final ImageView ivTypePetToilet;

  public final ImageView ivTypeSquirrel;

  public final ImageView ivTypeVehicle;

  public final LinearLayout llBirdSecondary;

  public final LinearLayout llTypeSecondary;

  public final TextView textBirdName;

  public final TextView textDuration;

  public final TextView tvDate;

  public final TextView tvType;

  public final TextView tvTypeSecondary;

  /**
   * Private, so bind is the only way to build an instance; it stores the references as given and
   * does no checks of its own, relying on bind having found each view.
   */
  private ItemAlertEditBinding(LinearLayout rootView, FrameLayout flPlaying,
      ImageView ivPlaying, ImageView ivSelected, ImageView ivThumbnail,
      ImageView ivTypeBabyCrying, ImageView ivTypeBird,
      ImageView ivTypeFall, ImageView ivTypeHuman, ImageView ivTypeNoise,
      ImageView ivTypePackage, ImageView ivTypePet,
      ImageView ivTypePetEat, ImageView ivTypePetJump,
      ImageView ivTypePetSleep, ImageView ivTypePetToilet,
      ImageView ivTypeSquirrel, ImageView ivTypeVehicle,
      LinearLayout llBirdSecondary, LinearLayout llTypeSecondary,
      TextView textBirdName, TextView textDuration, TextView tvDate,
      TextView tvType, TextView tvTypeSecondary) {
    this.rootView = rootView;
    this.flPlaying = flPlaying;
    this.ivPlaying = ivPlaying;
    this.ivSelected = ivSelected;
    this.ivThumbnail = ivThumbnail;
    this.ivTypeBabyCrying = ivTypeBabyCrying;
    this.ivTypeBird = ivTypeBird;
    this.ivTypeFall = ivTypeFall;
    this.ivTypeHuman = ivTypeHuman;
    this.ivTypeNoise = ivTypeNoise;
    this.ivTypePackage = ivTypePackage;
    this.ivTypePet = ivTypePet;
    this.ivTypePetEat = ivTypePetEat;
    this.ivTypePetJump = ivTypePetJump;
    this.ivTypePetSleep = ivTypePetSleep;
    this.ivTypePetToilet = ivTypePetToilet;
    this.ivTypeSquirrel = ivTypeSquirrel;
    this.ivTypeVehicle = ivTypeVehicle;
    this.llBirdSecondary = llBirdSecondary;
    this.llTypeSecondary = llTypeSecondary;
    this.textBirdName = textBirdName;
    this.textDuration = textDuration;
    this.tvDate = tvDate;
    this.tvType = tvType;
    this.tvTypeSecondary = tvTypeSecondary;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's own layout attributes are not turned into layout
   * parameters and the view is returned unattached; the caller must add it to a hierarchy itself.
   */
  public static ItemAlertEditBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemAlertEditBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters for the root.
    // Attachment stays false here and is done by addView below, so the value returned is the item
    // view itself rather than the parent.
    View root = inflater.inflate(R.layout.item_alert_edit, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws NullPointerException;
    // the one-argument overload never takes this branch.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so if a child is missing the root has already been added to
    // parent when the exception is thrown.
    return bind(root);
  }

  /**
   * Every listed child is required. If any one is absent, bind reports it and throws
   * NullPointerException instead of returning a binding.
   */
  public static ItemAlertEditBinding bind(View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    // id is overwritten just before each lookup, so a break leaves it holding the ID that failed.
    // For example, if fl_playing and iv_playing are found but iv_selected is not, id is
    // R.id.iv_selected and the lookups from iv_thumbnail onward are never made.
    missingId: {
      id = R.id.fl_playing;
      FrameLayout flPlaying = ViewBindings.findChildViewById(rootView, id);
      if (flPlaying == null) {
        break missingId;
      }

      id = R.id.iv_playing;
      ImageView ivPlaying = ViewBindings.findChildViewById(rootView, id);
      if (ivPlaying == null) {
        break missingId;
      }

      id = R.id.iv_selected;
      ImageView ivSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivSelected == null) {
        break missingId;
      }

      id = R.id.iv_thumbnail;
      ImageView ivThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (ivThumbnail == null) {
        break missingId;
      }

      id = R.id.iv_type_baby_crying;
      ImageView ivTypeBabyCrying = ViewBindings.findChildViewById(rootView, id);
      if (ivTypeBabyCrying == null) {
        break missingId;
      }

      id = R.id.iv_type_bird;
      ImageView ivTypeBird = ViewBindings.findChildViewById(rootView, id);
      if (ivTypeBird == null) {
        break missingId;
      }

      id = R.id.iv_type_fall;
      ImageView ivTypeFall = ViewBindings.findChildViewById(rootView, id);
      if (ivTypeFall == null) {
        break missingId;
      }

      id = R.id.iv_type_human;
      ImageView ivTypeHuman = ViewBindings.findChildViewById(rootView, id);
      if (ivTypeHuman == null) {
        break missingId;
      }

      id = R.id.iv_type_noise;
      ImageView ivTypeNoise = ViewBindings.findChildViewById(rootView, id);
      if (ivTypeNoise == null) {
        break missingId;
      }

      id = R.id.iv_type_package;
      ImageView ivTypePackage = ViewBindings.findChildViewById(rootView, id);
      if (ivTypePackage == null) {
        break missingId;
      }

      id = R.id.iv_type_pet;
      ImageView ivTypePet = ViewBindings.findChildViewById(rootView, id);
      if (ivTypePet == null) {
        break missingId;
      }

      id = R.id.iv_type_pet_eat;
      ImageView ivTypePetEat = ViewBindings.findChildViewById(rootView, id);
      if (ivTypePetEat == null) {
        break missingId;
      }

      id = R.id.iv_type_pet_jump;
      ImageView ivTypePetJump = ViewBindings.findChildViewById(rootView, id);
      if (ivTypePetJump == null) {
        break missingId;
      }

      id = R.id.iv_type_pet_sleep;
      ImageView ivTypePetSleep = ViewBindings.findChildViewById(rootView, id);
      if (ivTypePetSleep == null) {
        break missingId;
      }

      id = R.id.iv_type_pet_toilet;
      ImageView ivTypePetToilet = ViewBindings.findChildViewById(rootView, id);
      if (ivTypePetToilet == null) {
        break missingId;
      }

      id = R.id.iv_type_squirrel;
      ImageView ivTypeSquirrel = ViewBindings.findChildViewById(rootView, id);
      if (ivTypeSquirrel == null) {
        break missingId;
      }

      id = R.id.iv_type_vehicle;
      ImageView ivTypeVehicle = ViewBindings.findChildViewById(rootView, id);
      if (ivTypeVehicle == null) {
        break missingId;
      }

      id = R.id.ll_bird_secondary;
      LinearLayout llBirdSecondary = ViewBindings.findChildViewById(rootView, id);
      if (llBirdSecondary == null) {
        break missingId;
      }

      id = R.id.ll_type_secondary;
      LinearLayout llTypeSecondary = ViewBindings.findChildViewById(rootView, id);
      if (llTypeSecondary == null) {
        break missingId;
      }

      id = R.id.text_bird_name;
      TextView textBirdName = ViewBindings.findChildViewById(rootView, id);
      if (textBirdName == null) {
        break missingId;
      }

      id = R.id.text_duration;
      TextView textDuration = ViewBindings.findChildViewById(rootView, id);
      if (textDuration == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      id = R.id.tv_type_secondary;
      TextView tvTypeSecondary = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeSecondary == null) {
        break missingId;
      }

      // Reached only when all twenty-four lookups succeeded. The cast assumes the layout root is a
      // LinearLayout and throws ClassCastException for any other root type.
      return new ItemAlertEditBinding((LinearLayout) rootView, flPlaying, ivPlaying, ivSelected,
          ivThumbnail, ivTypeBabyCrying, ivTypeBird, ivTypeFall, ivTypeHuman, ivTypeNoise,
          ivTypePackage, ivTypePet, ivTypePetEat, ivTypePetJump, ivTypePetSleep, ivTypePetToilet,
          ivTypeSquirrel, ivTypeVehicle, llBirdSecondary, llTypeSecondary, textBirdName,
          textDuration, tvDate, tvType, tvTypeSecondary);
    }
    // getResourceName turns the numeric ID into a name of the form package:id/entry, ending in
    // id/iv_selected in the case above, so the message names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    // Not reached: the report call throws NullPointerException.
    return null;
  }
}
