/*
 * Binds the double_view_player layout, whose root is a RelativeLayout, to an ImageView iv_cover,
 * two VideoPlayLayouts layout_first and layout_two, and a LocateAnimView locate_anim_view. inflate
 * creates the layout and hands its root to bind, which looks those four up below the root and
 * stops at the first one missing. The root is also exposed a second time, as the public field
 * rootLayout, taken from rootView itself rather than by lookup. On failure bind reports the
 * missing id's resource name and returns null.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.customview.camera.LocateAnimView;
import net.jalvinex.wansviewplus.support.customview.video.VideoPlayLayout;

import unnamed.MissingViewReporter;

public final class DoubleViewPlayerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivCover;

  /**
   * layoutFirst and layoutTwo are both VideoPlayLayout and are told apart only by their ids,
   * layout_first and layout_two.
   */
  @NonNull
  public final VideoPlayLayout layoutFirst;

  @NonNull
  public final VideoPlayLayout layoutTwo;

  @NonNull
  public final LocateAnimView locateAnimView;

  /**
   * The same object as rootView and the result of getRoot(), exposed as a public field; it is
   * never searched for by id.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  private DoubleViewPlayerBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivCover,
      @NonNull VideoPlayLayout layoutFirst, @NonNull VideoPlayLayout layoutTwo,
      @NonNull LocateAnimView locateAnimView, @NonNull RelativeLayout rootLayout) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.layoutFirst = layoutFirst;
    this.layoutTwo = layoutTwo;
    this.locateAnimView = locateAnimView;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DoubleViewPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DoubleViewPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached returns the RelativeLayout root itself, which bind then casts twice.
    View root = inflater.inflate(R.layout.double_view_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DoubleViewPlayerBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    missingId: {
      // Lookups run iv_cover, layout_first, layout_two, locate_anim_view, and the first that fails
      // leaves its id in id.
      id = R.id.iv_cover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.layout_first;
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

      // No lookup is used here, because findChildViewById only searches below rootView, so the
      // root itself is taken by casting. This step cannot fail except with ClassCastException when
      // the root is not a RelativeLayout.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      // The rootView and rootLayout passed here are the same RelativeLayout.
      return new DoubleViewPlayerBinding((RelativeLayout) rootView, ivCover, layoutFirst, layoutTwo,
          locateAnimView, rootLayout);
    }
    // Turns the failed id, one of the four looked up above, into a name such as
    // package:id/layout_two for the message.
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
