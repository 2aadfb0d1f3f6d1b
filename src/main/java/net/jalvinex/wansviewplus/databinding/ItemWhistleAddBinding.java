/*
 * Binds the item_whistle_add layout, rooted in a ConstraintLayout, to five typed children,
 * including a Lottie animation view and a RadioButton. inflate creates the tree and passes it to
 * bind, which resolves each child in order and returns a binding only when all five exist.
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

public final class ItemWhistleAddBinding implements ViewBinding {
  /**
   * Exposed through getRoot; bind casts the root to ConstraintLayout, so another root type throws
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivEdit;

  /**
   * The view with this ID must be a LottieAnimationView, the animation widget from the Lottie
   * library, or bind fails at its assignment.
   */
  @NonNull
  public final LottieAnimationView lavPlay;

  @NonNull
  public final RadioButton rbRadio;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private; bind is its only caller.
   */
  private ItemWhistleAddBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivDelete,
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

  @NonNull
  public static ItemWhistleAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWhistleAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the item root; parent only supplies
    // LayoutParams, and addView below runs only when attachToParent is true, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_whistle_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * id is updated before each lookup, so on a break it names the first missing child; if iv_edit
   * is absent, id is R.id.iv_edit and lav_play, rb_radio and tv_title are never searched.
   */
  @NonNull
  public static ItemWhistleAddBinding bind(@NonNull View rootView) {
    int id;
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

      return new ItemWhistleAddBinding((ConstraintLayout) rootView, ivDelete, ivEdit, lavPlay,
          rbRadio, tvTitle);
    }
    // On a missing view, its resource name is reported and NullPointerException is thrown.
    String missingId = rootView.getResources().getResourceName(id);
    // The message ends with the resource name in package:type/entry form.
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
