/*
 * Turns the item_ai_timeline_edit layout into an object holding typed references to its views.
 * inflate builds the view tree from the layout resource, adds it to the parent afterwards if
 * asked, and passes the root to bind. bind finds twenty child views by ID in the same order as the
 * constructor's parameters: selection, status and thumbnail images, thirteen detection-type icons
 * and four text views. The first missing view stops the search; its resource name is sent to
 * MissingViewReporter.report and null is returned instead of a binding.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

import unnamed.MissingViewReporter;

public final class ItemAiTimelineEditBinding implements ViewBinding {
  /**
   * Top view of the tree. bind casts the view it receives to LinearLayout, so the layout's top
   * element must be a LinearLayout or that cast throws.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageSelected;

  @NonNull
  public final ImageView imageStatus;

  @NonNull
  public final ImageView imageThumbnail;

  /**
   * The thirteen imageType fields form a group of per-type icons: one for each type from baby
   * crying through vehicle. Each is looked up separately, so removing one from the layout makes
   * bind fail at that ID.
   */
  @NonNull
  public final ImageView imageTypeBabyCrying;

  @NonNull
  public final ImageView imageTypeBird;

  @NonNull
  public final ImageView imageTypeFall;

  @NonNull
  public final ImageView imageTypeHuman;

  @NonNull
  public final ImageView imageTypeNoise;

  @NonNull
  public final ImageView imageTypePackage;

  @NonNull
  public final ImageView imageTypePet;

  @NonNull
  public final ImageView imageTypePetEat;

  @NonNull
  public final ImageView imageTypePetJump;

  @NonNull
  public final ImageView imageTypePetSleep;

  @NonNull
  public final ImageView imageTypePetToilet;

  @NonNull
  public final ImageView imageTypeSquirrel;

  @NonNull
  public final ImageView imageTypeVehicle;

  /**
   * The four TextViews are looked up last. A layout missing any of them fails only after all
   * twenty image lookups before them have succeeded.
   */
  @NonNull
  public final TextView textDate;

  @NonNull
  public final TextView textDuration;

  @NonNull
  public final TextView textType;

  @NonNull
  public final TextView textTypeSecondary;

  /**
   * Parameters are positional and all of one type within each run. Swapping two ImageView
   * arguments compiles but binds the wrong views, so the order here must track the call in bind.
   */
  private ItemAiTimelineEditBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageSelected, @NonNull ImageView imageStatus,
      @NonNull ImageView imageThumbnail, @NonNull ImageView imageTypeBabyCrying,
      @NonNull ImageView imageTypeBird, @NonNull ImageView imageTypeFall,
      @NonNull ImageView imageTypeHuman, @NonNull ImageView imageTypeNoise,
      @NonNull ImageView imageTypePackage, @NonNull ImageView imageTypePet,
      @NonNull ImageView imageTypePetEat, @NonNull ImageView imageTypePetJump,
      @NonNull ImageView imageTypePetSleep, @NonNull ImageView imageTypePetToilet,
      @NonNull ImageView imageTypeSquirrel, @NonNull ImageView imageTypeVehicle,
      @NonNull TextView textDate, @NonNull TextView textDuration, @NonNull TextView textType,
      @NonNull TextView textTypeSecondary) {
    this.rootView = rootView;
    this.imageSelected = imageSelected;
    this.imageStatus = imageStatus;
    this.imageThumbnail = imageThumbnail;
    this.imageTypeBabyCrying = imageTypeBabyCrying;
    this.imageTypeBird = imageTypeBird;
    this.imageTypeFall = imageTypeFall;
    this.imageTypeHuman = imageTypeHuman;
    this.imageTypeNoise = imageTypeNoise;
    this.imageTypePackage = imageTypePackage;
    this.imageTypePet = imageTypePet;
    this.imageTypePetEat = imageTypePetEat;
    this.imageTypePetJump = imageTypePetJump;
    this.imageTypePetSleep = imageTypePetSleep;
    this.imageTypePetToilet = imageTypePetToilet;
    this.imageTypeSquirrel = imageTypeSquirrel;
    this.imageTypeVehicle = imageTypeVehicle;
    this.textDate = textDate;
    this.textDuration = textDuration;
    this.textType = textType;
    this.textTypeSecondary = textTypeSecondary;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAiTimelineEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAiTimelineEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns this layout's top view, not the parent. The
    // parent, when given, only provides layout params, and attaching happens explicitly on the
    // next lines.
    View root = inflater.inflate(R.layout.item_ai_timeline_edit, parent, false);
    if (attachToParent) {
      // Only runs when attachToParent is true, which requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAiTimelineEditBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its ID.
    int id;
    missingId: {
      // Each step stores the ID in id before the lookup, so a break leaves id pointing at the
      // first view that was not found. For example, with image_status absent, the report names
      // image_status and nothing after it is searched.
      id = R.id.image_selected;
      ImageView imageSelected = ViewBindings.findChildViewById(rootView, id);
      if (imageSelected == null) {
        break missingId;
      }

      id = R.id.image_status;
      ImageView imageStatus = ViewBindings.findChildViewById(rootView, id);
      if (imageStatus == null) {
        break missingId;
      }

      id = R.id.image_thumbnail;
      ImageView imageThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (imageThumbnail == null) {
        break missingId;
      }

      // ViewBindings.findChildViewById searches the children of rootView for the ID. A view with
      // the ID but a different class would fail on the assignment's cast rather than be reported
      // as missing.
      id = R.id.image_type_baby_crying;
      ImageView imageTypeBabyCrying = ViewBindings.findChildViewById(rootView, id);
      if (imageTypeBabyCrying == null) {
        break missingId;
      }

      id = R.id.image_type_bird;
      ImageView imageTypeBird = ViewBindings.findChildViewById(rootView, id);
      if (imageTypeBird == null) {
        break missingId;
      }

      id = R.id.image_type_fall;
      ImageView imageTypeFall = ViewBindings.findChildViewById(rootView, id);
      if (imageTypeFall == null) {
        break missingId;
      }

      id = R.id.image_type_human;
      ImageView imageTypeHuman = ViewBindings.findChildViewById(rootView, id);
      if (imageTypeHuman == null) {
        break missingId;
      }

      id = R.id.image_type_noise;
      ImageView imageTypeNoise = ViewBindings.findChildViewById(rootView, id);
      if (imageTypeNoise == null) {
        break missingId;
      }

      id = R.id.image_type_package;
      ImageView imageTypePackage = ViewBindings.findChildViewById(rootView, id);
      if (imageTypePackage == null) {
        break missingId;
      }

      id = R.id.image_type_pet;
      ImageView imageTypePet = ViewBindings.findChildViewById(rootView, id);
      if (imageTypePet == null) {
        break missingId;
      }

      id = R.id.image_type_pet_eat;
      ImageView imageTypePetEat = ViewBindings.findChildViewById(rootView, id);
      if (imageTypePetEat == null) {
        break missingId;
      }

      id = R.id.image_type_pet_jump;
      ImageView imageTypePetJump = ViewBindings.findChildViewById(rootView, id);
      if (imageTypePetJump == null) {
        break missingId;
      }

      id = R.id.image_type_pet_sleep;
      ImageView imageTypePetSleep = ViewBindings.findChildViewById(rootView, id);
      if (imageTypePetSleep == null) {
        break missingId;
      }

      id = R.id.image_type_pet_toilet;
      ImageView imageTypePetToilet = ViewBindings.findChildViewById(rootView, id);
      if (imageTypePetToilet == null) {
        break missingId;
      }

      id = R.id.image_type_squirrel;
      ImageView imageTypeSquirrel = ViewBindings.findChildViewById(rootView, id);
      if (imageTypeSquirrel == null) {
        break missingId;
      }

      id = R.id.image_type_vehicle;
      ImageView imageTypeVehicle = ViewBindings.findChildViewById(rootView, id);
      if (imageTypeVehicle == null) {
        break missingId;
      }

      // The text fields begin here. They are TextViews, so a layout defining these IDs on other
      // view types would not match the declared field types.
      id = R.id.text_date;
      TextView textDate = ViewBindings.findChildViewById(rootView, id);
      if (textDate == null) {
        break missingId;
      }

      id = R.id.text_duration;
      TextView textDuration = ViewBindings.findChildViewById(rootView, id);
      if (textDuration == null) {
        break missingId;
      }

      id = R.id.text_type;
      TextView textType = ViewBindings.findChildViewById(rootView, id);
      if (textType == null) {
        break missingId;
      }

      id = R.id.text_type_secondary;
      TextView textTypeSecondary = ViewBindings.findChildViewById(rootView, id);
      if (textTypeSecondary == null) {
        break missingId;
      }

      // Reached only when all twenty lookups found a view. Every field of the new binding is
      // therefore non-null.
      return new ItemAiTimelineEditBinding((LinearLayout) rootView, imageSelected, imageStatus,
          imageThumbnail, imageTypeBabyCrying, imageTypeBird, imageTypeFall, imageTypeHuman,
          imageTypeNoise, imageTypePackage, imageTypePet, imageTypePetEat, imageTypePetJump,
          imageTypePetSleep, imageTypePetToilet, imageTypeSquirrel, imageTypeVehicle, textDate,
          textDuration, textType, textTypeSecondary);
    }
    // getResourceName turns the numeric ID into its package:id/entry name for the report message.
    // That message is followed by the null return.
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
