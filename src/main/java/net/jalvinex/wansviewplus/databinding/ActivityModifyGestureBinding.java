/*
 * Gives typed access to the views of the gesture editing layout, including the custom gesture
 * indicator and lock gesture views. Inflating passes the root to bind, which finds four required
 * children by id in order and only then builds the binding around a LinearLayout root. On the
 * first missing id it reports that id's resource name and returns null.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.customview.lockgesture.GestureIndicatorView;
import net.jalvinex.wansviewplus.support.customview.lockgesture.LockGestureLayout;

import unnamed.MissingViewReporter;

public final class ActivityModifyGestureBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GestureIndicatorView ivGestureHint;

  @NonNull
  public final LockGestureLayout lockGestureLayout;

  @NonNull
  public final RelativeLayout rlGesture;

  @NonNull
  public final TextView tvGestureHint;

  private ActivityModifyGestureBinding(@NonNull LinearLayout rootView,
      @NonNull GestureIndicatorView ivGestureHint,
      @NonNull LockGestureLayout lockGestureLayout, @NonNull RelativeLayout rlGesture,
      @NonNull TextView tvGestureHint) {
    this.rootView = rootView;
    this.ivGestureHint = ivGestureHint;
    this.lockGestureLayout = lockGestureLayout;
    this.rlGesture = rlGesture;
    this.tvGestureHint = tvGestureHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityModifyGestureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityModifyGestureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only. Attaching happens below and needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_modify_gesture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityModifyGestureBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // The lookup order iv_gesture_hint, lockGestureLayout, rl_gesture, tv_gesture_hint decides
    // which id is reported if several views are missing.
    missingId: {
      id = R.id.iv_gesture_hint;
      GestureIndicatorView ivGestureHint = ViewBindings.findChildViewById(rootView, id);
      if (ivGestureHint == null) {
        break missingId;
      }

      id = R.id.lockGestureLayout;
      LockGestureLayout lockGestureLayout = ViewBindings.findChildViewById(rootView, id);
      if (lockGestureLayout == null) {
        break missingId;
      }

      id = R.id.rl_gesture;
      RelativeLayout rlGesture = ViewBindings.findChildViewById(rootView, id);
      if (rlGesture == null) {
        break missingId;
      }

      id = R.id.tv_gesture_hint;
      TextView tvGestureHint = ViewBindings.findChildViewById(rootView, id);
      if (tvGestureHint == null) {
        break missingId;
      }

      // Casting rootView throws ClassCastException if the layout root is not a LinearLayout, even
      // though all four children were found.
      return new ActivityModifyGestureBinding((LinearLayout) rootView, ivGestureHint,
          lockGestureLayout, rlGesture, tvGestureHint);
    }
    // Example: with rl_gesture missing, id still holds R.id.rl_gesture and the message ends with
    // its package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    // No binding is returned when a view is missing, so callers see null.
    return null;
  }
}
