/*
 * Binds the fragment_device_wifi_waiting layout, whose root is a RelativeLayout, to six typed
 * child references. inflate creates the view tree and bind resolves the ids cl_wait, iv_wait,
 * ps_stage, tv_second, tv_tip_one and tv_tip_two in that order. The holder is built only when all
 * six are present; otherwise the first missing id's resource name is passed to
 * MissingViewReporter.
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

public final class FragmentDeviceWifiWaitingBinding implements ViewBinding {
  /**
   * getRoot returns this with its RelativeLayout type, which is safe to rely on because bind casts
   * to RelativeLayout before construction.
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
   * Only bind calls this, and only with six non-null views, so each public field can be used
   * without a null check.
   */
  private FragmentDeviceWifiWaitingBinding(@NonNull RelativeLayout rootView,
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

  @NonNull
  public static FragmentDeviceWifiWaitingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeviceWifiWaitingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached, so the returned object is its root; when
    // attachToParent is true it is added to parent afterwards.
    View root = inflater.inflate(R.layout.fragment_device_wifi_waiting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeviceWifiWaitingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // The order of the assignments below decides which name is reported when more than one view is
    // absent.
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

      // The lookup is typed by the local variable, so a view with this id that is not a
      // PairRequestStageView fails with ClassCastException here rather than being reported as
      // missing.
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

      // Reached only after all six lookups return views; the cast requires the inflated root to be
      // a RelativeLayout.
      return new FragmentDeviceWifiWaitingBinding((RelativeLayout) rootView, clWait, ivWait, psStage,
          tvSecond, tvTipOne, tvTipTwo);
    }
    // If, say, iv_wait is the first id not found, id holds R.id.iv_wait and its full resource name
    // ends up in the reported message.
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
