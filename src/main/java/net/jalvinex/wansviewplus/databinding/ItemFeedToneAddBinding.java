/*
 * Wraps the item_feed_tone_add layout in a typed holder of five child views under a
 * ConstraintLayout root. inflate builds the view tree and hands it to bind. bind looks up the
 * delete and edit icons, the animation view, the radio button and the title in that order. It
 * builds the holder only when all five are found. Otherwise it reports the resource name of the
 * first missing id through MissingViewReporter.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import net.jalvinex.wansviewplus.R;

import unnamed.MissingViewReporter;

public final class ItemFeedToneAddBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final LottieAnimationView lavPlay;

  @NonNull
  public final RadioButton rbRadio;

  @NonNull
  public final TextView tvTitle;

  private ItemFeedToneAddBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivDelete,
      @NonNull ImageView ivEdit, @NonNull LottieAnimationView lavPlay,
      @NonNull RadioButton rbRadio, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivDelete = ivDelete;
    this.ivEdit = ivEdit;
    this.lavPlay = lavPlay;
    this.rbRadio = rbRadio;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Uses the three-argument form with a null parent and no attaching.
   */
  public static ItemFeedToneAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemFeedToneAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here whatever the caller asks, so the parent only shapes the layout
    // params. The addView below attaches by hand and calls it on parent, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_feed_tone_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemFeedToneAddBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup overwrites id before searching, so a break leaves id on the failed one. For
    // example, when lav_play is absent, the report names lav_play even though iv_delete and
    // iv_edit were found. rb_radio and tv_title are not searched at all.
    missingId: {
      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_edit;
      ImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.lav_play;
      LottieAnimationView lavPlay = ViewBindings.findChildViewById(rootView, id);
      if (lavPlay == null) {
        break missingId;
      }

      id = R.id.rb_radio;
      RadioButton rbRadio = ViewBindings.findChildViewById(rootView, id);
      if (rbRadio == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless rootView is a ConstraintLayout, so bind must get
      // the root of this layout or one shaped like it.
      return new ItemFeedToneAddBinding((ConstraintLayout) rootView, ivDelete, ivEdit, lavPlay,
          rbRadio, tvTitle);
    }
    // Reached only through a break. Callers get a NullPointerException from the report.
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    // Reached only if the report call returns normally. No holder is ever built with a field left
    // unset.
    return null;
  }
}
