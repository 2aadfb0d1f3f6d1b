/*
 * Inflates the activity_detection_area layout, whose root is the custom MyNestedScrollView, and
 * exposes nine views as final public fields. These include two AreaSelectionImageView instances,
 * two SwitchViewItem instances, two media player views of different types, a reset button, an
 * image and a text view. inflate builds the tree and passes it to bind, which checks the ids in
 * declaration order and calls the private constructor only when every view is present. The first
 * missing id is passed by resource name to MissingViewReporter, and then null is returned.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.core.video.player.PrivateMedia;
import net.jalvinex.wansviewplus.support.core.video.player.SecondaryPrivateMedia;
import net.jalvinex.wansviewplus.support.customview.AreaSelectionImageView;
import net.jalvinex.wansviewplus.support.customview.MyNestedScrollView;
import net.jalvinex.wansviewplus.support.customview.SwitchViewItem;

import unnamed.MissingViewReporter;

public final class ActivityDetectionAreaBinding implements ViewBinding {
  /**
   * Returned by getRoot typed as MyNestedScrollView, so callers get its custom type without
   * casting.
   */
  @NonNull
  private final MyNestedScrollView rootView;

  @NonNull
  public final AreaSelectionImageView asImageView;

  @NonNull
  public final AreaSelectionImageView asImageView2;

  @NonNull
  public final AppCompatButton btnReset;

  @NonNull
  public final ImageView imageView8;

  @NonNull
  public final SwitchViewItem sviAreaActive;

  @NonNull
  public final SwitchViewItem sviAreaActive2;

  @NonNull
  public final TextView textView10;

  /**
   * Typed as PrivateMedia while viewPlayer2 is SecondaryPrivateMedia; each lookup yields the
   * declared type, so the two player ids cannot be swapped in the layout without changing these
   * types.
   */
  @NonNull
  public final PrivateMedia viewPlayer;

  @NonNull
  public final SecondaryPrivateMedia viewPlayer2;

  /**
   * Private and called only from bind after all nine lookups succeed, so no field is ever null;
   * all are final.
   */
  private ActivityDetectionAreaBinding(@NonNull MyNestedScrollView rootView,
      @NonNull AreaSelectionImageView asImageView,
      @NonNull AreaSelectionImageView asImageView2, @NonNull AppCompatButton btnReset,
      @NonNull ImageView imageView8, @NonNull SwitchViewItem sviAreaActive,
      @NonNull SwitchViewItem sviAreaActive2, @NonNull TextView textView10,
      @NonNull PrivateMedia viewPlayer, @NonNull SecondaryPrivateMedia viewPlayer2) {
    this.rootView = rootView;
    this.asImageView = asImageView;
    this.asImageView2 = asImageView2;
    this.btnReset = btnReset;
    this.imageView8 = imageView8;
    this.sviAreaActive = sviAreaActive;
    this.sviAreaActive2 = sviAreaActive2;
    this.textView10 = textView10;
    this.viewPlayer = viewPlayer;
    this.viewPlayer2 = viewPlayer2;
  }

  @Override
  @NonNull
  public MyNestedScrollView getRoot() {
    return rootView;
  }

  public static ActivityDetectionAreaBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without parent layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  public static ActivityDetectionAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is not allowed to attach; when a parent is passed it only shapes the layout
    // params, and addView below does any attaching.
    View root = inflater.inflate(R.layout.activity_detection_area, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each id is looked up beneath rootView in turn, and the first miss ends the search. The first
   * and second area views are checked in pairs, so a missing asImageView2 is reported before
   * btn_reset. On any miss the report throws NullPointerException.
   */
  public static ActivityDetectionAreaBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    // Breaking out of this block skips the return of the binding; id then names the lookup that
    // failed and is used to build the report below.
    missingId: {
      id = R.id.asImageView;
      AreaSelectionImageView asImageView = ViewBindings.findChildViewById(rootView, id);
      if (asImageView == null) {
        break missingId;
      }

      id = R.id.asImageView2;
      AreaSelectionImageView asImageView2 = ViewBindings.findChildViewById(rootView, id);
      if (asImageView2 == null) {
        break missingId;
      }

      id = R.id.btn_reset;
      AppCompatButton btnReset = ViewBindings.findChildViewById(rootView, id);
      if (btnReset == null) {
        break missingId;
      }

      id = R.id.imageView8;
      ImageView imageView8 = ViewBindings.findChildViewById(rootView, id);
      if (imageView8 == null) {
        break missingId;
      }

      id = R.id.svi_area_active;
      SwitchViewItem sviAreaActive = ViewBindings.findChildViewById(rootView, id);
      if (sviAreaActive == null) {
        break missingId;
      }

      id = R.id.svi_area_active2;
      SwitchViewItem sviAreaActive2 = ViewBindings.findChildViewById(rootView, id);
      if (sviAreaActive2 == null) {
        break missingId;
      }

      // Example: if textView10 is the only absent view, the six lookups above succeed, this one
      // returns null, and the reported name is that of textView10, while view_player and
      // view_player2 are never looked up.
      id = R.id.textView10;
      TextView textView10 = ViewBindings.findChildViewById(rootView, id);
      if (textView10 == null) {
        break missingId;
      }

      id = R.id.view_player;
      PrivateMedia viewPlayer = ViewBindings.findChildViewById(rootView, id);
      if (viewPlayer == null) {
        break missingId;
      }

      id = R.id.view_player2;
      SecondaryPrivateMedia viewPlayer2 = ViewBindings.findChildViewById(rootView, id);
      if (viewPlayer2 == null) {
        break missingId;
      }

      // Throws ClassCastException unless rootView is a MyNestedScrollView.
      return new ActivityDetectionAreaBinding((MyNestedScrollView) rootView, asImageView,
          asImageView2, btnReset, imageView8, sviAreaActive, sviAreaActive2, textView10, viewPlayer,
          viewPlayer2);
    }
    // Converts the failed id into its full package:type/entry resource name for the report.
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    // Reached only if report returns normally; callers then get null instead of a binding.
    return null;
  }
}
