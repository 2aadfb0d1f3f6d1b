/*
 * Wraps the layout_item_alarm_detail view tree in an object of public final fields. inflate builds
 * the tree, and bind looks up twenty-seven descendants by id, stopping at the first absent one. It
 * then passes them with the root to the private constructor. The root appears twice, as the result
 * of getRoot and as the llRoot field, both taken from one object. Besides every control that
 * LayoutItemAlarmBinding requires, this layout also requires flImage, ivMore, llData and
 * textDuration.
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

public final class LayoutItemAlarmDetailBinding implements ViewBinding {
  /**
   * Holds the cast root; the llRoot field refers to the same LinearLayout.
   */
  private final LinearLayout rootView;

  /**
   * Every field is assigned once, from a non-null result in bind. Its declared class must match
   * the widget in the layout, because the generic result of findChildViewById is cast to it at the
   * call site. A mismatch throws ClassCastException inside bind.
   */
  public final FrameLayout flImage;

  public final FrameLayout flPlaying;

  public final ImageView ivMore;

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

  public final LinearLayout llData;

  /**
   * Not looked up: it is the root itself, so llRoot == getRoot() for any instance.
   */
  public final LinearLayout llRoot;

  public final LinearLayout llTypeSecondary;

  public final TextView textBirdName;

  public final TextView textDuration;

  public final TextView tvDate;

  public final TextView tvType;

  public final TextView tvTypeSecondary;

  /**
   * Private, so bind is the only way in, and its arguments arrive already null-checked. They come
   * in the order bind collects them, which is alphabetical by id, with llRoot in its alphabetical
   * place between llData and llTypeSecondary.
   */
  private LayoutItemAlarmDetailBinding(LinearLayout rootView, FrameLayout flImage,
      FrameLayout flPlaying, ImageView ivMore, ImageView ivPlaying, ImageView ivThumbnail,
      ImageView ivTypeBabyCrying, ImageView ivTypeBird, ImageView ivTypeFall, ImageView ivTypeHuman,
      ImageView ivTypeNoise, ImageView ivTypePackage, ImageView ivTypePet, ImageView ivTypePetEat,
      ImageView ivTypePetJump, ImageView ivTypePetSleep, ImageView ivTypePetToilet,
      ImageView ivTypeSquirrel, ImageView ivTypeVehicle, LottieAnimationView lavPlaying,
      LinearLayout llBirdSecondary, LinearLayout llData, LinearLayout llRoot,
      LinearLayout llTypeSecondary, TextView textBirdName, TextView textDuration, TextView tvDate,
      TextView tvType, TextView tvTypeSecondary) {
    this.rootView = rootView;
    this.flImage = flImage;
    this.flPlaying = flPlaying;
    this.ivMore = ivMore;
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
    this.llData = llData;
    this.llRoot = llRoot;
    this.llTypeSecondary = llTypeSecondary;
    this.textBirdName = textBirdName;
    this.textDuration = textDuration;
    this.tvDate = tvDate;
    this.tvType = tvType;
    this.tvTypeSecondary = tvTypeSecondary;
  }

  /**
   * Gives back the root passed to bind, the same instance as llRoot.
   */
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root is not attached and gets no layout params from a parent.
   */
  public static LayoutItemAlarmDetailBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed only so the inflater can build layout params for the root, and attaching
   * is done separately by addView. A null parent with attachToParent true throws
   * NullPointerException at that call. Because the view is added before bind, a failed bind leaves
   * it in the parent.
   */
  public static LayoutItemAlarmDetailBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_item_alarm_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the required children in a fixed order and stops at the first absent one. Only
   * descendants of rootView are searched, not rootView itself. A non-ViewGroup root makes every
   * lookup return null. A missing view makes the reporter throw NullPointerException.
   */
  public static LayoutItemAlarmDetailBinding bind(View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Each step stores the id before its lookup, so a break leaves id naming the view that was
      // absent. For example, with fl_image present and fl_playing missing, id is R.id.fl_playing,
      // and the message below names that resource.
      id = R.id.fl_image;
      // The search covers every depth below the root. When two descendants share an id, the first
      // child subtree, in index order, that contains it wins.
      FrameLayout flImage = ViewBindings.findChildViewById(rootView, id);
      if (flImage == null) {
        break missingId;
      }

      id = R.id.fl_playing;
      FrameLayout flPlaying = ViewBindings.findChildViewById(rootView, id);
      if (flPlaying == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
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

      id = R.id.ll_data;
      LinearLayout llData = ViewBindings.findChildViewById(rootView, id);
      if (llData == null) {
        break missingId;
      }

      // The root cast happens here, not at the end. A ViewGroup root that is not a LinearLayout,
      // but has every earlier child, throws ClassCastException at this line before
      // ll_type_secondary and the later views are checked.
      LinearLayout llRoot = (LinearLayout) rootView;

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

      // Reached only after every lookup succeeds. The constructor's cast of the same root cannot
      // fail once the one at llRoot has passed.
      return new LayoutItemAlarmDetailBinding((LinearLayout) rootView, flImage, flPlaying, ivMore,
          ivPlaying, ivThumbnail, ivTypeBabyCrying, ivTypeBird, ivTypeFall, ivTypeHuman,
          ivTypeNoise, ivTypePackage, ivTypePet, ivTypePetEat, ivTypePetJump, ivTypePetSleep,
          ivTypePetToilet, ivTypeSquirrel, ivTypeVehicle, lavPlaying, llBirdSecondary, llData,
          llRoot, llTypeSecondary, textBirdName, textDuration, tvDate, tvType, tvTypeSecondary);
    }
    // getResourceName returns the package:type/entry name, so the message shows a readable name
    // rather than the raw int.
    String missingId = rootView.getResources().getResourceName(id);
    // The null return below is reached only if report returns normally.
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    // Callers get a NullPointerException instead of a binding when a view is missing.
    return null;
  }
}
