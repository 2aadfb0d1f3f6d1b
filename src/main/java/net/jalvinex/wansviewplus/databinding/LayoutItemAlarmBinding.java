/*
 * Turns the layout_item_alarm resource into an object whose public final fields point at its child
 * views. Either inflate overload builds the view tree and passes it to bind. bind looks up
 * twenty-three descendants by id under the root. Once all are found, it casts the root to
 * LinearLayout and hands everything to the private constructor. Nothing changes after
 * construction, so a binding stays tied to the one view tree it was built from.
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

import com.airbnb.lottie.LottieAnimationView;

import net.jalvinex.wansviewplus.R;

import unnamed.MissingViewReporter;

public final class LayoutItemAlarmBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * Each field below is assigned once, from a non-null lookup result in bind. Its declared class
   * must match the widget in the layout. The generic result of findChildViewById is cast to that
   * class where it is assigned, so a mismatch throws ClassCastException inside bind.
   */
  public final FrameLayout flPlaying;

  public final ImageView ivPlaying;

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

  public final LottieAnimationView lavPlaying;

  public final LinearLayout llBirdSecondary;

  public final LinearLayout llTypeSecondary;

  public final TextView textBirdName;

  public final TextView tvDate;

  public final TextView tvType;

  public final TextView tvTypeSecondary;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument. The
   * parameters follow the order of the lookups in bind, so adding a view means adding a field, a
   * parameter here and a lookup there.
   */
  private LayoutItemAlarmBinding(LinearLayout rootView, FrameLayout flPlaying, ImageView ivPlaying,
      ImageView ivThumbnail, ImageView ivTypeBabyCrying, ImageView ivTypeBird, ImageView ivTypeFall,
      ImageView ivTypeHuman, ImageView ivTypeNoise, ImageView ivTypePackage, ImageView ivTypePet,
      ImageView ivTypePetEat, ImageView ivTypePetJump, ImageView ivTypePetSleep,
      ImageView ivTypePetToilet, ImageView ivTypeSquirrel, ImageView ivTypeVehicle,
      LottieAnimationView lavPlaying, LinearLayout llBirdSecondary, LinearLayout llTypeSecondary,
      TextView textBirdName, TextView tvDate, TextView tvType, TextView tvTypeSecondary) {
    this.rootView = rootView;
    this.flPlaying = flPlaying;
    this.ivPlaying = ivPlaying;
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
    this.lavPlaying = lavPlaying;
    this.llBirdSecondary = llBirdSecondary;
    this.llTypeSecondary = llTypeSecondary;
    this.textBirdName = textBirdName;
    this.tvDate = tvDate;
    this.tvType = tvType;
    this.tvTypeSecondary = tvTypeSecondary;
  }

  /**
   * Gives back the same view that was passed to bind, typed as LinearLayout.
   */
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root stays detached and LayoutInflater builds no layout params from
   * a parent for it.
   */
  public static LayoutItemAlarmBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed only so the inflater can build layout params for the root. The literal
   * false stops the inflater from attaching, and attaching is done below by addView when asked.
   */
  public static LayoutItemAlarmBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_item_alarm, parent, false);
    // A null parent with attachToParent true throws NullPointerException at addView. The view is
    // added before bind runs, so if bind then fails the root is already inside parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required child of rootView in a fixed order and stops at the first one that is
   * absent. findChildViewById searches only below rootView, never rootView itself, and returns null
   * when rootView is not a ViewGroup. If a view is missing, the reporter throws
   * NullPointerException.
   */
  public static LayoutItemAlarmBinding bind(View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Each step stores the id before its lookup, so a break leaves id naming the view that was
      // absent. For example, with fl_playing and iv_playing present but iv_thumbnail missing, id
      // is R.id.iv_thumbnail at the break, and the message below names that resource.
      id = R.id.fl_playing;
      // The search covers every depth below the root. When two descendants share an id, the first
      // child subtree, in index order, that contains it wins.
      FrameLayout flPlaying = ViewBindings.findChildViewById(rootView, id);
      if (flPlaying == null) {
        break missingId;
      }

      id = R.id.iv_playing;
      ImageView ivPlaying = ViewBindings.findChildViewById(rootView, id);
      if (ivPlaying == null) {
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

      id = R.id.lav_playing;
      LottieAnimationView lavPlaying = ViewBindings.findChildViewById(rootView, id);
      if (lavPlaying == null) {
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

      // Reached only when every lookup has succeeded. The root cast is the last step, so a
      // ViewGroup root of another class passes all lookups and then throws ClassCastException
      // here.
      return new LayoutItemAlarmBinding((LinearLayout) rootView, flPlaying, ivPlaying, ivThumbnail,
          ivTypeBabyCrying, ivTypeBird, ivTypeFall, ivTypeHuman, ivTypeNoise, ivTypePackage,
          ivTypePet, ivTypePetEat, ivTypePetJump, ivTypePetSleep, ivTypePetToilet, ivTypeSquirrel,
          ivTypeVehicle, lavPlaying, llBirdSecondary, llTypeSecondary, textBirdName, tvDate, tvType,
          tvTypeSecondary);
    }
    // getResourceName gives the package:type/entry form of the id, so the message shows a readable
    // name rather than the raw int.
    String missingId = rootView.getResources().getResourceName(id);
    // The null return below is reached only if report returns normally.
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    // Callers get a NullPointerException instead of a binding.
    return null;
  }
}
