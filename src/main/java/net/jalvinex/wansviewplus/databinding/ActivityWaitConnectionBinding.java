/*
 * Binds the activity_wait_connection layout, a RelativeLayout root that holds an image, a Lottie
 * animation, a text container and three text views, one of them a VerticalTextview. inflate
 * creates the layout and passes its root to bind. bind looks up six required ids in order and then
 * calls the private constructor. If one is missing, it reports that id's resource name through
 * MissingViewReporter.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.customview.VerticalTextview;

import unnamed.MissingViewReporter;

public final class ActivityWaitConnectionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivWait;

  @NonNull
  public final LottieAnimationView lavWait;

  @NonNull
  public final LinearLayout llTexts;

  @NonNull
  public final VerticalTextview tvSecond;

  @NonNull
  public final TextView tvTipOne;

  @NonNull
  public final TextView tvTipTwo;

  /**
   * Only bind calls this, after all six lookups have succeeded, so every stored view is non-null.
   */
  private ActivityWaitConnectionBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivWait,
      @NonNull LottieAnimationView lavWait, @NonNull LinearLayout llTexts,
      @NonNull VerticalTextview tvSecond, @NonNull TextView tvTipOne, @NonNull TextView tvTipTwo) {
    this.rootView = rootView;
    this.ivWait = ivWait;
    this.lavWait = lavWait;
    this.llTexts = llTexts;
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
  public static ActivityWaitConnectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the result is unattached and its root layout params from XML are
    // not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWaitConnectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout root itself; attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.activity_wait_connection, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWaitConnectionBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup so a break leaves the missing view's id in place for the
    // message.
    int id;
    missingId: {
      // The first id in this order that has no view ends the search and is the only one reported.
      id = R.id.iv_wait;
      ImageView ivWait = ViewBindings.findChildViewById(rootView, id);
      if (ivWait == null) {
        break missingId;
      }

      id = R.id.lav_wait;
      LottieAnimationView lavWait = ViewBindings.findChildViewById(rootView, id);
      if (lavWait == null) {
        break missingId;
      }

      id = R.id.ll_texts;
      LinearLayout llTexts = ViewBindings.findChildViewById(rootView, id);
      if (llTexts == null) {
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

      // There is no main field here; the root is cast inline, and a root that is not a
      // RelativeLayout throws ClassCastException.
      return new ActivityWaitConnectionBinding((RelativeLayout) rootView, ivWait, lavWait, llTexts,
          tvSecond, tvTipOne, tvTipTwo);
    }
    // Converts the failing id to its resource name before reporting it.
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
