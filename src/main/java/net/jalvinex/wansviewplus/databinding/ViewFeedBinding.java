/*
 * Gives typed access to the views of the view_feed layout, whose root is a ConstraintLayout
 * holding a Lottie animation, a button, a FeedSlider, image views, several nested layouts and text
 * views. inflate builds the view tree and passes its root to bind. bind looks up twenty-three
 * required children one after another in field order and constructs the binding only when every
 * one is found. The first failed lookup ends the search, and bind reports that ID's resource name
 * and throws.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.customview.slider.FeedSlider;

import unnamed.MissingViewReporter;

/**
 * A view binding class for the layout file {@code R.layout.view_feed}.
 */
public final class ViewFeedBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose return type narrows ViewBinding's View to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Like every public field below, set once in the constructor and non-null on any binding that
   * bind returns.
   */
  @NonNull
  public final LottieAnimationView animFeed;

  @NonNull
  public final AppCompatButton btnFeed;

  /**
   * Guideline is a View subclass inside the ConstraintLayout, so findChildViewById returns it like
   * any other child.
   */
  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final ImageView imageAdd;

  @NonNull
  public final ImageView imageMinus;

  @NonNull
  public final FrameLayout layoutFeedButton;

  @NonNull
  public final LinearLayout layoutLeftBowl;

  @NonNull
  public final LinearLayout layoutMiddleBowl;

  @NonNull
  public final LinearLayout layoutMultiBowls;

  @NonNull
  public final LinearLayout layoutMultiFeed;

  @NonNull
  public final LinearLayout layoutMultiFeedCard;

  @NonNull
  public final LinearLayout layoutRightBowl;

  /**
   * Found by findChildViewById, which searches only the root's descendants, so this is always a
   * nested ConstraintLayout and never the root itself.
   */
  @NonNull
  public final ConstraintLayout layoutSingleFeed;

  @NonNull
  public final FeedSlider sliderFeedAmount;

  @NonNull
  public final TextView tvFoodShortage;

  @NonNull
  public final TextView tvLeftBowlAmount;

  @NonNull
  public final TextView tvLeftBowlLabel;

  @NonNull
  public final TextView tvMiddleBowlAmount;

  @NonNull
  public final TextView tvMiddleBowlLabel;

  @NonNull
  public final TextView tvMultiFeedAmountTitle;

  @NonNull
  public final TextView tvRightBowlAmount;

  @NonNull
  public final TextView tvRightBowlLabel;

  @NonNull
  public final TextView tvSelectBowl;

  /**
   * Arguments are matched by position with the call in bind. Many parameters share the type
   * LinearLayout or TextView, so swapping two of them still compiles but stores the wrong view in
   * each field.
   */
  private ViewFeedBinding(@NonNull ConstraintLayout rootView, @NonNull LottieAnimationView animFeed,
      @NonNull AppCompatButton btnFeed, @NonNull Guideline guideline2, @NonNull ImageView imageAdd,
      @NonNull ImageView imageMinus, @NonNull FrameLayout layoutFeedButton,
      @NonNull LinearLayout layoutLeftBowl, @NonNull LinearLayout layoutMiddleBowl,
      @NonNull LinearLayout layoutMultiBowls, @NonNull LinearLayout layoutMultiFeed,
      @NonNull LinearLayout layoutMultiFeedCard, @NonNull LinearLayout layoutRightBowl,
      @NonNull ConstraintLayout layoutSingleFeed, @NonNull FeedSlider sliderFeedAmount,
      @NonNull TextView tvFoodShortage, @NonNull TextView tvLeftBowlAmount,
      @NonNull TextView tvLeftBowlLabel, @NonNull TextView tvMiddleBowlAmount,
      @NonNull TextView tvMiddleBowlLabel, @NonNull TextView tvMultiFeedAmountTitle,
      @NonNull TextView tvRightBowlAmount, @NonNull TextView tvRightBowlLabel,
      @NonNull TextView tvSelectBowl) {
    this.rootView = rootView;
    this.animFeed = animFeed;
    this.btnFeed = btnFeed;
    this.guideline2 = guideline2;
    this.imageAdd = imageAdd;
    this.imageMinus = imageMinus;
    this.layoutFeedButton = layoutFeedButton;
    this.layoutLeftBowl = layoutLeftBowl;
    this.layoutMiddleBowl = layoutMiddleBowl;
    this.layoutMultiBowls = layoutMultiBowls;
    this.layoutMultiFeed = layoutMultiFeed;
    this.layoutMultiFeedCard = layoutMultiFeedCard;
    this.layoutRightBowl = layoutRightBowl;
    this.layoutSingleFeed = layoutSingleFeed;
    this.sliderFeedAmount = sliderFeedAmount;
    this.tvFoodShortage = tvFoodShortage;
    this.tvLeftBowlAmount = tvLeftBowlAmount;
    this.tvLeftBowlLabel = tvLeftBowlLabel;
    this.tvMiddleBowlAmount = tvMiddleBowlAmount;
    this.tvMiddleBowlLabel = tvMiddleBowlLabel;
    this.tvMultiFeedAmountTitle = tvMultiFeedAmountTitle;
    this.tvRightBowlAmount = tvRightBowlAmount;
    this.tvRightBowlLabel = tvRightBowlLabel;
    this.tvSelectBowl = tvSelectBowl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFeedBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation only borrows the parent for layout params; attaching is done by addView, so bind
    // gets the layout root. With attachToParent true, the parent must not be null.
    View root = inflater.inflate(R.layout.view_feed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFeedBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookup order decides which ID is reported. For example, if both btn_feed and
      // tv_select_bowl are absent, the search breaks at btn_feed with id still holding
      // R.id.btn_feed, so that is the name reported and tv_select_bowl is never checked.
      id = R.id.anim_feed;
      // The generic result type is taken from this variable. A view whose ID matches but whose
      // class is not a LottieAnimationView throws ClassCastException at this assignment instead of
      // taking the missing-view path.
      LottieAnimationView animFeed = ViewBindings.findChildViewById(rootView, id);
      if (animFeed == null) {
        break missingId;
      }

      id = R.id.btn_feed;
      AppCompatButton btnFeed = ViewBindings.findChildViewById(rootView, id);
      if (btnFeed == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.image_add;
      ImageView imageAdd = ViewBindings.findChildViewById(rootView, id);
      if (imageAdd == null) {
        break missingId;
      }

      id = R.id.image_minus;
      ImageView imageMinus = ViewBindings.findChildViewById(rootView, id);
      if (imageMinus == null) {
        break missingId;
      }

      id = R.id.layout_feed_button;
      FrameLayout layoutFeedButton = ViewBindings.findChildViewById(rootView, id);
      if (layoutFeedButton == null) {
        break missingId;
      }

      // Each of the three bowl containers is a separate required lookup, and the absence of any
      // one of them fails the whole bind.
      id = R.id.layout_left_bowl;
      LinearLayout layoutLeftBowl = ViewBindings.findChildViewById(rootView, id);
      if (layoutLeftBowl == null) {
        break missingId;
      }

      id = R.id.layout_middle_bowl;
      LinearLayout layoutMiddleBowl = ViewBindings.findChildViewById(rootView, id);
      if (layoutMiddleBowl == null) {
        break missingId;
      }

      id = R.id.layout_multi_bowls;
      LinearLayout layoutMultiBowls = ViewBindings.findChildViewById(rootView, id);
      if (layoutMultiBowls == null) {
        break missingId;
      }

      id = R.id.layout_multi_feed;
      LinearLayout layoutMultiFeed = ViewBindings.findChildViewById(rootView, id);
      if (layoutMultiFeed == null) {
        break missingId;
      }

      id = R.id.layout_multi_feed_card;
      LinearLayout layoutMultiFeedCard = ViewBindings.findChildViewById(rootView, id);
      if (layoutMultiFeedCard == null) {
        break missingId;
      }

      id = R.id.layout_right_bowl;
      LinearLayout layoutRightBowl = ViewBindings.findChildViewById(rootView, id);
      if (layoutRightBowl == null) {
        break missingId;
      }

      // The search goes through all of the root's children in turn, so this ID may sit at any
      // depth under the root.
      id = R.id.layout_single_feed;
      ConstraintLayout layoutSingleFeed = ViewBindings.findChildViewById(rootView, id);
      if (layoutSingleFeed == null) {
        break missingId;
      }

      id = R.id.slider_feed_amount;
      FeedSlider sliderFeedAmount = ViewBindings.findChildViewById(rootView, id);
      if (sliderFeedAmount == null) {
        break missingId;
      }

      // From here on, eight text views are looked up in turn, each needed for the binding to be
      // built.
      id = R.id.tv_food_shortage;
      TextView tvFoodShortage = ViewBindings.findChildViewById(rootView, id);
      if (tvFoodShortage == null) {
        break missingId;
      }

      id = R.id.tv_left_bowl_amount;
      TextView tvLeftBowlAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftBowlAmount == null) {
        break missingId;
      }

      id = R.id.tv_left_bowl_label;
      TextView tvLeftBowlLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftBowlLabel == null) {
        break missingId;
      }

      id = R.id.tv_middle_bowl_amount;
      TextView tvMiddleBowlAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvMiddleBowlAmount == null) {
        break missingId;
      }

      id = R.id.tv_middle_bowl_label;
      TextView tvMiddleBowlLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvMiddleBowlLabel == null) {
        break missingId;
      }

      id = R.id.tv_multi_feed_amount_title;
      TextView tvMultiFeedAmountTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMultiFeedAmountTitle == null) {
        break missingId;
      }

      id = R.id.tv_right_bowl_amount;
      TextView tvRightBowlAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvRightBowlAmount == null) {
        break missingId;
      }

      id = R.id.tv_right_bowl_label;
      TextView tvRightBowlLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvRightBowlLabel == null) {
        break missingId;
      }

      // Last lookup; reaching the return below means all twenty-three views were found.
      id = R.id.tv_select_bowl;
      TextView tvSelectBowl = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectBowl == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeds, so a root that is not a
      // ConstraintLayout throws ClassCastException here rather than reaching the report below.
      return new ViewFeedBinding((ConstraintLayout) rootView, animFeed, btnFeed, guideline2,
          imageAdd, imageMinus, layoutFeedButton, layoutLeftBowl, layoutMiddleBowl, layoutMultiBowls,
          layoutMultiFeed, layoutMultiFeedCard, layoutRightBowl, layoutSingleFeed, sliderFeedAmount,
          tvFoodShortage, tvLeftBowlAmount, tvLeftBowlLabel, tvMiddleBowlAmount,
          tvMiddleBowlLabel, tvMultiFeedAmountTitle, tvRightBowlAmount, tvRightBowlLabel,
          tvSelectBowl);
    }
    // id still holds the failed lookup's ID. Its resource name goes into the report, and the
    // caller receives a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
