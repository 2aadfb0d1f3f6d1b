/*
 * Gives typed access to the views of the live countdown layout. inflate creates the layout's root,
 * optionally adds it to a parent, and passes it to bind. bind finds eleven required descendants by
 * ID and wraps them, with the root, in one binding whose fields are set once in the private
 * constructor. If any lookup fails, bind leaves a labeled block early and goes to reporting code
 * that every lookup shares.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

import unnamed.MissingViewReporter;

public final class LayoutLiveCountdownViewBinding implements ViewBinding {
  /**
   * Typed as FrameLayout so getRoot can return the concrete class. bind casts the root only after
   * every child lookup has succeeded.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imageTips;

  @NonNull
  public final ImageView imageTipsAngle;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final LinearLayout layoutRoot;

  @NonNull
  public final LinearLayout llPlay;

  @NonNull
  public final LinearLayout llStopPlay;

  @NonNull
  public final LinearLayout llTips;

  @NonNull
  public final TextView textContinue;

  @NonNull
  public final TextView textCountdownTime;

  @NonNull
  public final TextView textTips;

  @NonNull
  public final TextView tvShowTimeOutTips;

  private LayoutLiveCountdownViewBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView imageTips, @NonNull ImageView imageTipsAngle,
      @NonNull LinearLayout layoutContent, @NonNull LinearLayout layoutRoot,
      @NonNull LinearLayout llPlay, @NonNull LinearLayout llStopPlay, @NonNull LinearLayout llTips,
      @NonNull TextView textContinue, @NonNull TextView textCountdownTime,
      @NonNull TextView textTips, @NonNull TextView tvShowTimeOutTips) {
    this.rootView = rootView;
    this.imageTips = imageTips;
    this.imageTipsAngle = imageTipsAngle;
    this.layoutContent = layoutContent;
    this.layoutRoot = layoutRoot;
    this.llPlay = llPlay;
    this.llStopPlay = llStopPlay;
    this.llTips = llTips;
    this.textContinue = textContinue;
    this.textCountdownTime = textCountdownTime;
    this.textTips = textTips;
    this.tvShowTimeOutTips = tvShowTimeOutTips;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  public static LayoutLiveCountdownViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutLiveCountdownViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is not asked to attach, because with true it would return the parent instead of
    // the layout root that bind needs. The parent still supplies layout parameters, and the add is
    // done by hand below.
    View root = inflater.inflate(R.layout.layout_live_countdown_view, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException when any of the eleven views is absent.
   */
  public static LayoutLiveCountdownViewBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it names the first missing view in this fixed
    // order. For example, if image_tips_angle and text_tips are both absent, image_tips_angle is
    // reported.
    int id;
    // A break skips the constructor call and falls through to the reporting code. Only passing
    // every check reaches the return inside.
    missingId: {
      id = R.id.image_tips;
      ImageView imageTips = ViewBindings.findChildViewById(rootView, id);
      if (imageTips == null) {
        break missingId;
      }

      id = R.id.image_tips_angle;
      ImageView imageTipsAngle = ViewBindings.findChildViewById(rootView, id);
      if (imageTipsAngle == null) {
        break missingId;
      }

      id = R.id.layout_content;
      LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layout_root;
      LinearLayout layoutRoot = ViewBindings.findChildViewById(rootView, id);
      if (layoutRoot == null) {
        break missingId;
      }

      id = R.id.ll_play;
      LinearLayout llPlay = ViewBindings.findChildViewById(rootView, id);
      if (llPlay == null) {
        break missingId;
      }

      id = R.id.ll_stop_play;
      LinearLayout llStopPlay = ViewBindings.findChildViewById(rootView, id);
      if (llStopPlay == null) {
        break missingId;
      }

      id = R.id.ll_tips;
      LinearLayout llTips = ViewBindings.findChildViewById(rootView, id);
      if (llTips == null) {
        break missingId;
      }

      id = R.id.text_continue;
      TextView textContinue = ViewBindings.findChildViewById(rootView, id);
      if (textContinue == null) {
        break missingId;
      }

      id = R.id.text_countdown_time;
      TextView textCountdownTime = ViewBindings.findChildViewById(rootView, id);
      if (textCountdownTime == null) {
        break missingId;
      }

      id = R.id.text_tips;
      TextView textTips = ViewBindings.findChildViewById(rootView, id);
      if (textTips == null) {
        break missingId;
      }

      id = R.id.tv_show_time_out_tips;
      TextView tvShowTimeOutTips = ViewBindings.findChildViewById(rootView, id);
      if (tvShowTimeOutTips == null) {
        break missingId;
      }

      // The root must be a FrameLayout. Any other root type fails here with ClassCastException,
      // after all eleven lookups have passed.
      return new LayoutLiveCountdownViewBinding((FrameLayout) rootView, imageTips, imageTipsAngle,
          layoutContent, layoutRoot, llPlay, llStopPlay, llTips, textContinue, textCountdownTime,
          textTips, tvShowTimeOutTips);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so the message names
    // the view rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    // Reached only if reporting returns normally, in which case callers of bind and of both
    // inflate overloads receive null.
    return null;
  }
}
