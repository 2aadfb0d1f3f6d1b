/*
 * Gives typed access to the views of the dialog_place layout: a close image, an image and a text
 * view named upright, and an image and a text view named inverted. Each inflate overload inflates
 * the layout without attaching it, adds it to a parent only when asked, and then calls bind. bind
 * searches below the root for five ids in a fixed order. The first id it cannot find goes to
 * MissingViewReporter. When all five are found, the private constructor stores them with the root.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

import unnamed.MissingViewReporter;

/**
 * Wrapper class for `dialog_place.xml`
 */
public final class DialogPlaceBinding implements ViewBinding {
  /**
   * This is the root view that was passed to bind. getRoot returns it unchanged, so it is the view
   * to place in a dialog.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivInverted;

  @NonNull
  public final ImageView ivUpright;

  @NonNull
  public final TextView tvInverted;

  @NonNull
  public final TextView tvUpright;

  /**
   * The constructor is private, so bind is the only way to create an instance. Every field it
   * receives has already been checked for null there.
   */
  private DialogPlaceBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
      @NonNull ImageView ivInverted, @NonNull ImageView ivUpright, @NonNull TextView tvInverted,
      @NonNull TextView tvUpright) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivInverted = ivInverted;
    this.ivUpright = ivUpright;
    this.tvInverted = tvInverted;
    this.tvUpright = tvUpright;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPlaceBinding inflate(@NonNull LayoutInflater inflater) {
    // This passes a null parent and false, so the root gets no parent layout parameters and is
    // left unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPlaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the inflater from adding the view. An explicit addView follows only
    // when attachToParent is set, so passing true with a null parent is not allowed.
    View root = inflater.inflate(R.layout.dialog_place, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPlaceBinding bind(@NonNull View rootView) {
    int id;
    // The lookups leave the block early at the first null. For example, if ivClose and ivInverted
    // are found but ivUpright is not, id stays R.id.iv_upright and the two text views are never
    // looked up.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_inverted;
      ImageView ivInverted = ViewBindings.findChildViewById(rootView, id);
      if (ivInverted == null) {
        break missingId;
      }

      id = R.id.iv_upright;
      ImageView ivUpright = ViewBindings.findChildViewById(rootView, id);
      if (ivUpright == null) {
        break missingId;
      }

      id = R.id.tv_inverted;
      TextView tvInverted = ViewBindings.findChildViewById(rootView, id);
      if (tvInverted == null) {
        break missingId;
      }

      id = R.id.tv_upright;
      TextView tvUpright = ViewBindings.findChildViewById(rootView, id);
      if (tvUpright == null) {
        break missingId;
      }

      return new DialogPlaceBinding((LinearLayout) rootView, ivClose, ivInverted, ivUpright,
          tvInverted, tvUpright);
    }
    // Turns the numeric id into its resource name for the report. The caller then gets a
    // NullPointerException instead of a binding.
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
