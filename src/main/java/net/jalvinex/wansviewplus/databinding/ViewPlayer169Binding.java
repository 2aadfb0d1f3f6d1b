/*
 * Binds the view_player_16_9 layout: two ImageView16To9 covers, two VideoPlayArea16To9 content
 * areas, a player_surface view and a ScaleFrameLayout under a LinearLayout root. The inflate
 * overloads inflate and then call bind. bind checks the ids in order from iv_cover to
 * player_surface_frame. It wraps the player_surface view in a nested CustomSurfaceViewBinding and
 * stores that binding in place of the view. The first missing id is reported by resource name and
 * makes bind return null.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.customview.camera.ImageView16To9;
import net.jalvinex.wansviewplus.support.customview.camera.ScaleFrameLayout;
import net.jalvinex.wansviewplus.support.customview.camera.VideoPlayArea16To9;

import unnamed.MissingViewReporter;

@SuppressWarnings("unused")
public final class ViewPlayer169Binding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView16To9 ivCover;

  @NonNull
  public final ImageView16To9 ivCover2;

  @NonNull
  public final VideoPlayArea16To9 layoutContent;

  @NonNull
  public final VideoPlayArea16To9 layoutContentTwo;

  /**
   * This holds the nested binding built from the player_surface view, not the view itself.
   */
  @NonNull
  public final CustomSurfaceViewBinding playerSurface;

  @NonNull
  public final ScaleFrameLayout playerSurfaceFrame;

  private ViewPlayer169Binding(@NonNull LinearLayout rootView,
      @NonNull ImageView16To9 ivCover, @NonNull ImageView16To9 ivCover2,
      @NonNull VideoPlayArea16To9 layoutContent, @NonNull VideoPlayArea16To9 layoutContentTwo,
      @NonNull CustomSurfaceViewBinding playerSurface,
      @NonNull ScaleFrameLayout playerSurfaceFrame) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.ivCover2 = ivCover2;
    this.layoutContent = layoutContent;
    this.layoutContentTwo = layoutContentTwo;
    this.playerSurface = playerSurface;
    this.playerSurfaceFrame = playerSurfaceFrame;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @Nullable
  public static ViewPlayer169Binding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the root no parent-derived layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @Nullable
  public static ViewPlayer169Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while never attaching lets the root's layout params come from the parent.
    // Attaching happens only through addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_player_16_9, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Nullable
  public static ViewPlayer169Binding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // id is updated before each lookup. If iv_cover2 and layout_content_two are both missing,
      // the break after iv_cover2 happens first and only that one is reported.
      id = R.id.iv_cover;
      ImageView16To9 ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_cover2;
      ImageView16To9 ivCover2 = ViewBindings.findChildViewById(rootView, id);
      if (ivCover2 == null) {
        break missingId;
      }

      id = R.id.layout_content;
      VideoPlayArea16To9 layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layout_content_two;
      VideoPlayArea16To9 layoutContentTwo = ViewBindings.findChildViewById(rootView, id);
      if (layoutContentTwo == null) {
        break missingId;
      }

      id = R.id.player_surface;
      // The view is looked up as a plain View because its only use is the nested bind on the
      // following line.
      View playerSurface = ViewBindings.findChildViewById(rootView, id);
      if (playerSurface == null) {
        break missingId;
      }
      // This nested bind happens before player_surface_frame is checked, so it can run even when
      // this bind later throws NullPointerException.
      CustomSurfaceViewBinding binding_playerSurface = CustomSurfaceViewBinding.bind(playerSurface);

      // This is the last lookup, so reaching the constructor means all six ids were found.
      id = R.id.player_surface_frame;
      ScaleFrameLayout playerSurfaceFrame = ViewBindings.findChildViewById(rootView, id);
      if (playerSurfaceFrame == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here instead of giving a null
      // result.
      return new ViewPlayer169Binding((LinearLayout) rootView, ivCover, ivCover2, layoutContent,
          layoutContentTwo, binding_playerSurface, playerSurfaceFrame);
    }
    // The failed id's resource name is built here for the message, and bind returns null.
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
