/*
 * Connects the pair_request_stage_view layout to typed view references. The inflate methods build
 * the view tree and hand its root to bind. bind looks up ten child views by id and passes them,
 * with the root, to the private constructor, which stores them as final fields. If bind cannot
 * find a child, it stops the lookups and names the missing view through MissingViewReporter
 * instead of building a binding.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import net.jalvinex.wansviewplus.R;

import unnamed.MissingViewReporter;

public final class PairRequestStageViewBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot. bind stores this same object in rootItem.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivStatus1;

  @NonNull
  public final ImageView ivStatus2;

  @NonNull
  public final ImageView ivStatus3;

  @NonNull
  public final LottieAnimationView lavWait1;

  @NonNull
  public final LottieAnimationView lavWait2;

  @NonNull
  public final LottieAnimationView lavWait3;

  @NonNull
  public final LinearLayout llProgressStatus;

  @NonNull
  public final LinearLayout llTexts;

  @NonNull
  public final ProgressBar pbOne;

  @NonNull
  public final ProgressBar pbTow;

  /**
   * Not found by id: bind assigns the cast root itself, so this is the same view as getRoot().
   */
  @NonNull
  public final ConstraintLayout rootItem;

  private PairRequestStageViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivStatus1, @NonNull ImageView ivStatus2, @NonNull ImageView ivStatus3,
      @NonNull LottieAnimationView lavWait1, @NonNull LottieAnimationView lavWait2,
      @NonNull LottieAnimationView lavWait3, @NonNull LinearLayout llProgressStatus,
      @NonNull LinearLayout llTexts, @NonNull ProgressBar pbOne, @NonNull ProgressBar pbTow,
      @NonNull ConstraintLayout rootItem) {
    this.rootView = rootView;
    this.ivStatus1 = ivStatus1;
    this.ivStatus2 = ivStatus2;
    this.ivStatus3 = ivStatus3;
    this.lavWait1 = lavWait1;
    this.lavWait2 = lavWait2;
    this.lavWait3 = lavWait3;
    this.llProgressStatus = llProgressStatus;
    this.llTexts = llTexts;
    this.pbOne = pbOne;
    this.pbTow = pbTow;
    this.rootItem = rootItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PairRequestStageViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build LayoutParams from, so the root's layout_
    // attributes are dropped and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PairRequestStageViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so that inflate returns the layout's own root, which bind needs,
    // rather than parent. Passing parent still lets the root get matching LayoutParams, and the
    // attaching is done by hand below.
    View root = inflater.inflate(R.layout.pair_request_stage_view, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent; with a null parent this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout, or the casts near the end throw ClassCastException. That
   * check comes only after all ten lookups have succeeded.
   */
  @NonNull
  public static PairRequestStageViewBinding bind(@NonNull View rootView) {
    // Any missing child leaves the block with its id kept for the error report.
    int id;
    missingId: {
      // The lookups run in field order, and id is overwritten before each one. For example, if
      // iv_status_1 is found but iv_status_2 is not, id still holds iv_status_2 at the break, and
      // the other eight ids are never searched.
      id = R.id.iv_status_1;
      ImageView ivStatus1 = ViewBindings.findChildViewById(rootView, id);
      if (ivStatus1 == null) {
        break missingId;
      }

      id = R.id.iv_status_2;
      ImageView ivStatus2 = ViewBindings.findChildViewById(rootView, id);
      if (ivStatus2 == null) {
        break missingId;
      }

      id = R.id.iv_status_3;
      ImageView ivStatus3 = ViewBindings.findChildViewById(rootView, id);
      if (ivStatus3 == null) {
        break missingId;
      }

      id = R.id.lav_wait_1;
      // The found view is cast to the declared type on assignment. A view with this id but of
      // another class throws ClassCastException here instead of reaching the report.
      LottieAnimationView lavWait1 = ViewBindings.findChildViewById(rootView, id);
      if (lavWait1 == null) {
        break missingId;
      }

      id = R.id.lav_wait_2;
      LottieAnimationView lavWait2 = ViewBindings.findChildViewById(rootView, id);
      if (lavWait2 == null) {
        break missingId;
      }

      id = R.id.lav_wait_3;
      LottieAnimationView lavWait3 = ViewBindings.findChildViewById(rootView, id);
      if (lavWait3 == null) {
        break missingId;
      }

      id = R.id.ll_progress_status;
      LinearLayout llProgressStatus = ViewBindings.findChildViewById(rootView, id);
      if (llProgressStatus == null) {
        break missingId;
      }

      id = R.id.ll_texts;
      LinearLayout llTexts = ViewBindings.findChildViewById(rootView, id);
      if (llTexts == null) {
        break missingId;
      }

      id = R.id.pb_one;
      ProgressBar pbOne = ViewBindings.findChildViewById(rootView, id);
      if (pbOne == null) {
        break missingId;
      }

      id = R.id.pb_tow;
      ProgressBar pbTow = ViewBindings.findChildViewById(rootView, id);
      if (pbTow == null) {
        break missingId;
      }

      // The root is taken as is, with no lookup, so it can never be the id named in the report.
      ConstraintLayout rootItem = (ConstraintLayout) rootView;

      return new PairRequestStageViewBinding((ConstraintLayout) rootView, ivStatus1, ivStatus2,
          ivStatus3, lavWait1, lavWait2, lavWait3, llProgressStatus, llTexts, pbOne, pbTow,
          rootItem);
    }
    // Turns the numeric id into its full resource name, in the form package:id/name, so the
    // message shows which id was absent.
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    // The report throws NullPointerException instead of giving callers a binding.
    return null;
  }
}
