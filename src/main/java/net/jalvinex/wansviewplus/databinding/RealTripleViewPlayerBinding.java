/*
 * Binds the views of the real_triple_view_player layout to typed final fields, so callers reach
 * its three VideoPlayLayout panes, their cover images, captions and scale frames without repeated
 * lookups. Callers either inflate the layout, which then calls bind, or call bind on a view they
 * already hold. bind resolves each child by id in a fixed order and constructs the binding only
 * once every lookup has succeeded. The binding keeps view references only and adds no behaviour to
 * the views.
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

public final class RealTripleViewPlayerBinding implements ViewBinding {
  /**
   * The inflated root; getRoot returns it typed as RelativeLayout, so callers need no cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The same object as rootView: bind casts the root itself rather than searching for a child, so
   * rootLayout == rootView for every binding bind creates.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivCoverThree;

  @NonNull
  public final ImageView ivCoverTwo;

  @NonNull
  public final VideoPlayLayout layoutFirst;

  @NonNull
  public final VideoPlayLayout layoutThree;

  @NonNull
  public final VideoPlayLayout layoutTwo;

  @NonNull
  public final LocateAnimView locateAnimView;

  @NonNull
  public final ScaleFrameLayout sflPlay2;

  @NonNull
  public final ScaleFrameLayout sflPlay3;

  @NonNull
  public final TextView textCameraOne;

  @NonNull
  public final TextView textCameraThree;

  @NonNull
  public final TextView textCameraTwo;

  @NonNull
  public final TextView textFact2;

  @NonNull
  public final TextView textFact3;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found; the constructor only stores the references.
   */
  private RealTripleViewPlayerBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivCover, @NonNull ImageView ivCoverThree, @NonNull ImageView ivCoverTwo,
      @NonNull VideoPlayLayout layoutFirst, @NonNull VideoPlayLayout layoutThree,
      @NonNull VideoPlayLayout layoutTwo, @NonNull LocateAnimView locateAnimView,
      @NonNull RelativeLayout rootLayout, @NonNull ScaleFrameLayout sflPlay2,
      @NonNull ScaleFrameLayout sflPlay3, @NonNull TextView textCameraOne,
      @NonNull TextView textCameraThree, @NonNull TextView textCameraTwo,
      @NonNull TextView textFact2, @NonNull TextView textFact3) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.ivCoverThree = ivCoverThree;
    this.ivCoverTwo = ivCoverTwo;
    this.layoutFirst = layoutFirst;
    this.layoutThree = layoutThree;
    this.layoutTwo = layoutTwo;
    this.locateAnimView = locateAnimView;
    this.rootLayout = rootLayout;
    this.sflPlay2 = sflPlay2;
    this.sflPlay3 = sflPlay3;
    this.textCameraOne = textCameraOne;
    this.textCameraThree = textCameraThree;
    this.textCameraTwo = textCameraTwo;
    this.textFact2 = textFact2;
    this.textFact3 = textFact3;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is left
   * unattached.
   */
  @NonNull
  public static RealTripleViewPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RealTripleViewPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attaching is
    // done separately by addView, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.real_triple_view_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each child under rootView by id, and the first id not found in the order below is the
   * one reported. For example, if both iv_cover_three and text_fact2 are absent, the block breaks
   * at iv_cover_three and only that name appears in the message.
   */
  @NonNull
  public static RealTripleViewPlayerBinding bind(@NonNull View rootView) {
    // Each missing child breaks out of the block with its id in "id".
    int id;
    missingId: {
      id = R.id.iv_cover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_cover_three;
      ImageView ivCoverThree = ViewBindings.findChildViewById(rootView, id);
      if (ivCoverThree == null) {
        break missingId;
      }

      id = R.id.iv_cover_two;
      ImageView ivCoverTwo = ViewBindings.findChildViewById(rootView, id);
      if (ivCoverTwo == null) {
        break missingId;
      }

      id = R.id.layout_first;
      VideoPlayLayout layoutFirst = ViewBindings.findChildViewById(rootView, id);
      if (layoutFirst == null) {
        break missingId;
      }

      id = R.id.layout_three;
      VideoPlayLayout layoutThree = ViewBindings.findChildViewById(rootView, id);
      if (layoutThree == null) {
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

      // The root is cast here, after seven lookups, so a root that is not a RelativeLayout throws
      // ClassCastException only when those seven children were all found; otherwise the missing id
      // is reported first.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.sfl_play2;
      ScaleFrameLayout sflPlay2 = ViewBindings.findChildViewById(rootView, id);
      if (sflPlay2 == null) {
        break missingId;
      }

      id = R.id.sfl_play3;
      ScaleFrameLayout sflPlay3 = ViewBindings.findChildViewById(rootView, id);
      if (sflPlay3 == null) {
        break missingId;
      }

      id = R.id.text_camera_one;
      TextView textCameraOne = ViewBindings.findChildViewById(rootView, id);
      if (textCameraOne == null) {
        break missingId;
      }

      id = R.id.text_camera_three;
      TextView textCameraThree = ViewBindings.findChildViewById(rootView, id);
      if (textCameraThree == null) {
        break missingId;
      }

      id = R.id.text_camera_two;
      TextView textCameraTwo = ViewBindings.findChildViewById(rootView, id);
      if (textCameraTwo == null) {
        break missingId;
      }

      id = R.id.text_fact2;
      TextView textFact2 = ViewBindings.findChildViewById(rootView, id);
      if (textFact2 == null) {
        break missingId;
      }

      id = R.id.text_fact3;
      TextView textFact3 = ViewBindings.findChildViewById(rootView, id);
      if (textFact3 == null) {
        break missingId;
      }

      return new RealTripleViewPlayerBinding((RelativeLayout) rootView, ivCover, ivCoverThree,
          ivCoverTwo, layoutFirst, layoutThree, layoutTwo, locateAnimView, rootLayout, sflPlay2,
          sflPlay3, textCameraOne, textCameraThree, textCameraTwo, textFact2, textFact3);
    }
    // Reached only through a break, so id holds the failed id; getResourceName turns it into its
    // full resource name for the message, and the method then returns null instead of a binding.
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
