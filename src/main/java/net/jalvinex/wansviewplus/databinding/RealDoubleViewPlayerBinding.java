/*
 * Connects the real_double_view_player layout, a RelativeLayout root holding two parallel sets of
 * cover image, player layout, scale frame and text views, to typed references. inflate builds the
 * tree and passes its root to bind. bind finds eleven children by id, takes the root itself as
 * rootLayout, and only then calls the private constructor, which stores everything as final
 * fields. The first child that cannot be found stops bind and is named through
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.customview.camera.LocateAnimView;
import net.jalvinex.wansviewplus.support.customview.camera.ScaleFrameLayout;
import net.jalvinex.wansviewplus.support.customview.video.VideoPlayLayout;

import unnamed.MissingViewReporter;

public final class RealDoubleViewPlayerBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot. rootLayout refers to the same object.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivCoverTwo;

  @NonNull
  public final VideoPlayLayout layoutFirst;

  @NonNull
  public final VideoPlayLayout layoutTwo;

  @NonNull
  public final LocateAnimView locateAnimView;

  /**
   * Set from the cast root in bind rather than found by id.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final ScaleFrameLayout sflPlay;

  @NonNull
  public final ScaleFrameLayout sflPlayOne;

  @NonNull
  public final TextView textCameraOne;

  @NonNull
  public final TextView textCameraTwo;

  @NonNull
  public final TextView textFact;

  @NonNull
  public final TextView textFactOne;

  private RealDoubleViewPlayerBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivCover,
      @NonNull ImageView ivCoverTwo, @NonNull VideoPlayLayout layoutFirst,
      @NonNull VideoPlayLayout layoutTwo, @NonNull LocateAnimView locateAnimView,
      @NonNull RelativeLayout rootLayout, @NonNull ScaleFrameLayout sflPlay,
      @NonNull ScaleFrameLayout sflPlayOne, @NonNull TextView textCameraOne,
      @NonNull TextView textCameraTwo, @NonNull TextView textFact, @NonNull TextView textFactOne) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.ivCoverTwo = ivCoverTwo;
    this.layoutFirst = layoutFirst;
    this.layoutTwo = layoutTwo;
    this.locateAnimView = locateAnimView;
    this.rootLayout = rootLayout;
    this.sflPlay = sflPlay;
    this.sflPlayOne = sflPlayOne;
    this.textCameraOne = textCameraOne;
    this.textCameraTwo = textCameraTwo;
    this.textFact = textFact;
    this.textFactOne = textFactOne;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RealDoubleViewPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes are dropped and the view is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RealDoubleViewPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root, which bind requires, rather
    // than parent. parent still supplies LayoutParams for that root.
    View root = inflater.inflate(R.layout.real_double_view_player, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must be non-null; otherwise this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RealDoubleViewPlayerBinding bind(@NonNull View rootView) {
    // Any missing child leaves the block with its id kept for the error report.
    int id;
    missingId: {
      // Each lookup overwrites id before searching, so the report names the first missing child in
      // this order. For example, if iv_cover and iv_cover_two are found but layout_first is not,
      // id holds layout_first and the remaining lookups are skipped.
      id = R.id.iv_cover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_cover_two;
      ImageView ivCoverTwo = ViewBindings.findChildViewById(rootView, id);
      if (ivCoverTwo == null) {
        break missingId;
      }

      id = R.id.layout_first;
      // The lookup's generic result is cast to VideoPlayLayout on assignment. A view with this id
      // of another class throws ClassCastException rather than being reported.
      VideoPlayLayout layoutFirst = ViewBindings.findChildViewById(rootView, id);
      if (layoutFirst == null) {
        break missingId;
      }

      id = R.id.layout_two;
      VideoPlayLayout layoutTwo = ViewBindings.findChildViewById(rootView, id);
      if (layoutTwo == null) {
        break missingId;
      }

      id = R.id.locate_anim_view;
      LocateAnimView locateAnimView = ViewBindings.findChildViewById(rootView, id);
      if (locateAnimView == null) {
        break missingId;
      }

      // The root is cast in the middle of the lookups. A non-RelativeLayout root therefore throws
      // ClassCastException after the first five children are found and before sfl_play is
      // searched. Because the root needs no lookup, it never becomes the id in the report.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.sfl_play;
      ScaleFrameLayout sflPlay = ViewBindings.findChildViewById(rootView, id);
      if (sflPlay == null) {
        break missingId;
      }

      id = R.id.sfl_play_one;
      ScaleFrameLayout sflPlayOne = ViewBindings.findChildViewById(rootView, id);
      if (sflPlayOne == null) {
        break missingId;
      }

      id = R.id.text_camera_one;
      TextView textCameraOne = ViewBindings.findChildViewById(rootView, id);
      if (textCameraOne == null) {
        break missingId;
      }

      id = R.id.text_camera_two;
      TextView textCameraTwo = ViewBindings.findChildViewById(rootView, id);
      if (textCameraTwo == null) {
        break missingId;
      }

      id = R.id.text_fact;
      TextView textFact = ViewBindings.findChildViewById(rootView, id);
      if (textFact == null) {
        break missingId;
      }

      id = R.id.text_fact_one;
      TextView textFactOne = ViewBindings.findChildViewById(rootView, id);
      if (textFactOne == null) {
        break missingId;
      }

      // The root was already checked as a RelativeLayout above, so this second cast on the same
      // object cannot fail.
      return new RealDoubleViewPlayerBinding((RelativeLayout) rootView, ivCover, ivCoverTwo,
          layoutFirst, layoutTwo, locateAnimView, rootLayout, sflPlay, sflPlayOne, textCameraOne,
          textCameraTwo, textFact, textFactOne);
    }
    // Turns the id left by the failed lookup into its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    // The report throws NullPointerException, so callers receive no binding.
    return null;
  }
}
