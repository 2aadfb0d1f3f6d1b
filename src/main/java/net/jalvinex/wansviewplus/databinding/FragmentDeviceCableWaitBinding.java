/*
 * Holds typed references to the views of fragment_device_cable_wait, whose root is a
 * RelativeLayout. inflate creates the tree and calls bind. bind collects the ConstraintLayout, the
 * image, the PairRequestStageView, the VerticalTextview and the two tip texts, then builds the
 * binding through the private constructor, and getRoot exposes the root.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.device.add.view.PairRequestStageView;
import net.jalvinex.wansviewplus.support.customview.VerticalTextview;

import unnamed.MissingViewReporter;

public final class FragmentDeviceCableWaitBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout so that getRoot can return that type instead of View; the cast in bind
   * sets it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout clWait;

  @NonNull
  public final ImageView ivWait;

  @NonNull
  public final PairRequestStageView psStage;

  @NonNull
  public final VerticalTextview tvSecond;

  @NonNull
  public final TextView tvTipOne;

  @NonNull
  public final TextView tvTipTwo;

  /**
   * Private, so every instance comes from bind with all six views present.
   */
  private FragmentDeviceCableWaitBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout clWait, @NonNull ImageView ivWait,
      @NonNull PairRequestStageView psStage, @NonNull VerticalTextview tvSecond,
      @NonNull TextView tvTipOne, @NonNull TextView tvTipTwo) {
    this.rootView = rootView;
    this.clWait = clWait;
    this.ivWait = ivWait;
    this.psStage = psStage;
    this.tvSecond = tvSecond;
    this.tvTipOne = tvTipOne;
    this.tvTipTwo = tvTipTwo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): with no parent, no LayoutParams come from a container.
   */
  public static FragmentDeviceCableWaitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentDeviceCableWaitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so that the call returns the inflated root, not the parent, and
    // bind gets the right view.
    View root = inflater.inflate(R.layout.fragment_device_cable_wait, parent, false);
    // A null parent combined with attachToParent true fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every child is required. A view found under an id but of another type fails the typed
   * assignment with a ClassCastException instead of yielding null. Throws NullPointerException at
   * the report of the first missing id. rootView must be a RelativeLayout.
   */
  public static FragmentDeviceCableWaitBinding bind(@NonNull View rootView) {
    int id;
    // Every null check breaks to the lines after this block. Because id is assigned before each
    // lookup, it then holds the id that was not found.
    missingId: {
      id = R.id.cl_wait;
      ConstraintLayout clWait = ViewBindings.findChildViewById(rootView, id);
      if (clWait == null) {
        break missingId;
      }

      id = R.id.iv_wait;
      ImageView ivWait = ViewBindings.findChildViewById(rootView, id);
      if (ivWait == null) {
        break missingId;
      }

      id = R.id.ps_stage;
      PairRequestStageView psStage = ViewBindings.findChildViewById(rootView, id);
      if (psStage == null) {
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

      return new FragmentDeviceCableWaitBinding((RelativeLayout) rootView, clWait, ivWait, psStage,
          tvSecond, tvTipOne, tvTipTwo);
    }
    // For a missing tv_second, id equals R.id.tv_second here, and the returned name ends in
    // id/tv_second.
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    // Reached only if report returns; the caller then gets null.
    return null;
  }
}
