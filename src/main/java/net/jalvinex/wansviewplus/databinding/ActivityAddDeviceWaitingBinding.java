/*
 * Binds the add-device waiting screen's layout to typed fields. The inflate methods build the view
 * tree from the layout resource and pass its root to bind. bind looks up fifteen child views by ID
 * beneath a RelativeLayout root and hands them to the private constructor. Callers then reach each
 * view through the public final fields, and the root through getRoot. A binding is built only when
 * every lookup succeeds. On the first missing ID, bind passes a message naming that resource to
 * MissingViewReporter and returns null, so callers of inflate or bind can receive null.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.customview.VerticalTextview;

import unnamed.MissingViewReporter;

/**
 * Every field is final and set once in the constructor, so a binding keeps pointing at the views
 * of the tree it was bound to.
 */
public final class ActivityAddDeviceWaitingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout clWait;

  @NonNull
  public final ImageView ivStatus1;

  @NonNull
  public final ImageView ivStatus2;

  @NonNull
  public final ImageView ivStatus3;

  @NonNull
  public final ImageView ivWait;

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

  @NonNull
  public final VerticalTextview tvSecond;

  @NonNull
  public final TextView tvTipOne;

  @NonNull
  public final TextView tvTipTwo;

  /**
   * Private, so instances come only from bind, which calls this only after all fifteen lookups
   * found a view.
   */
  private ActivityAddDeviceWaitingBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout clWait, @NonNull ImageView ivStatus1, @NonNull ImageView ivStatus2,
      @NonNull ImageView ivStatus3, @NonNull ImageView ivWait,
      @NonNull LottieAnimationView lavWait1, @NonNull LottieAnimationView lavWait2,
      @NonNull LottieAnimationView lavWait3, @NonNull LinearLayout llProgressStatus,
      @NonNull LinearLayout llTexts, @NonNull ProgressBar pbOne, @NonNull ProgressBar pbTow,
      @NonNull VerticalTextview tvSecond, @NonNull TextView tvTipOne, @NonNull TextView tvTipTwo) {
    this.rootView = rootView;
    this.clWait = clWait;
    this.ivStatus1 = ivStatus1;
    this.ivStatus2 = ivStatus2;
    this.ivStatus3 = ivStatus3;
    this.ivWait = ivWait;
    this.lavWait1 = lavWait1;
    this.lavWait2 = lavWait2;
    this.lavWait3 = lavWait3;
    this.llProgressStatus = llProgressStatus;
    this.llTexts = llTexts;
    this.pbOne = pbOne;
    this.pbTow = pbTow;
    this.tvSecond = tvSecond;
    this.tvTipOne = tvTipOne;
    this.tvTipTwo = tvTipTwo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddDeviceWaitingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params from, and the root is
    // not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddDeviceWaitingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false, so it only supplies layout params; attaching,
    // when wanted, is done separately just below.
    View root = inflater.inflate(R.layout.activity_add_device_waiting, parent, false);
    // When attachToParent is true, parent must be non-null, or this call throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // The result of bind is returned unchanged, including null when a required view is missing.
    return bind(root);
  }

  @NonNull
  public static ActivityAddDeviceWaitingBinding bind(@NonNull View rootView) {
    // Looks up each required child view; leaves the block at the first one missing.
    int id;
    // A break jumps past the return at the end of this block, and control resumes after it with id
    // still holding the ID that failed; id is declared outside the block so that it stays in scope
    // there.
    missingId: {
      // The lookup order decides which ID is reported. If both iv_status_2 and pb_one are missing,
      // only iv_status_2 is named, because the first failing check breaks out of the block.
      id = R.id.cl_wait;
      // findChildViewById searches the descendants of rootView and is generic, so its result is
      // cast to the declared type. A view of another class under this ID throws ClassCastException
      // rather than taking the missing-view path.
      ConstraintLayout clWait = ViewBindings.findChildViewById(rootView, id);
      if (clWait == null) {
        break missingId;
      }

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

      id = R.id.iv_wait;
      ImageView ivWait = ViewBindings.findChildViewById(rootView, id);
      if (ivWait == null) {
        break missingId;
      }

      id = R.id.lav_wait_1;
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

      id = R.id.tv_second;
      VerticalTextview tvSecond = ViewBindings.findChildViewById(rootView, id);
      if (tvSecond == null) {
        break missingId;
      }

      id = R.id.tv_tip_one;
      TextView tvTipOne = ViewBindings.findChildViewById(rootView, id);
      if (tvTipOne == null) {
        break missingId;
      }

      id = R.id.tv_tip_two;
      TextView tvTipTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvTipTwo == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; any other root class throws ClassCastException here.
      return new ActivityAddDeviceWaitingBinding((RelativeLayout) rootView, clWait, ivStatus1,
          ivStatus2, ivStatus3, ivWait, lavWait1, lavWait2, lavWait3, llProgressStatus, llTexts,
          pbOne, pbTow, tvSecond, tvTipOne, tvTipTwo);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so the message names
    // the view instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    // Reached only after a lookup failed; the caller gets null and no binding.
    return null;
  }
}
