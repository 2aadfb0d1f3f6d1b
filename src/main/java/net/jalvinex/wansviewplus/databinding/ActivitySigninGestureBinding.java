/*
 * Binds the activity_signin_gesture layout, exposing each child as a non-null public field: a
 * ConstraintLayout root with a LockGestureLayout, a RelativeLayout and four text views. Both
 * inflate overloads create the tree and end in bind. bind resolves the six children one id at a
 * time and builds the binding through the private constructor only when every lookup succeeded. A
 * failed lookup leaves the block early and hands a message naming that id to
 * MissingViewReporter.report.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.customview.lockgesture.LockGestureLayout;

import unnamed.MissingViewReporter;

public final class ActivitySigninGestureBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LockGestureLayout lockGestureLayout;

  @NonNull
  public final RelativeLayout rlLockGestureLayout;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvUserName;

  private ActivitySigninGestureBinding(@NonNull ConstraintLayout rootView,
      @NonNull LockGestureLayout lockGestureLayout, @NonNull RelativeLayout rlLockGestureLayout,
      @NonNull TextView textView2, @NonNull TextView tvHint, @NonNull TextView tvMore,
      @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.lockGestureLayout = lockGestureLayout;
    this.rlLockGestureLayout = rlLockGestureLayout;
    this.textView2 = textView2;
    this.tvHint = tvHint;
    this.tvMore = tvMore;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivitySigninGestureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivitySigninGestureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself. The explicit addView below does that, and it
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_signin_gesture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivitySigninGestureBinding bind(@NonNull View rootView) {
    // Reports the first required child view that is missing and throws NullPointerException.
    int id;
    missingId: {
      // lockGestureLayout is checked before rl_lockGestureLayout, so if both are absent the
      // message names lockGestureLayout.
      id = R.id.lockGestureLayout;
      LockGestureLayout lockGestureLayout = ViewBindings.findChildViewById(rootView, id);
      if (lockGestureLayout == null) {
        break missingId;
      }

      id = R.id.rl_lockGestureLayout;
      // Example: with lockGestureLayout present and rl_lockGestureLayout missing, id is
      // R.id.rl_lockGestureLayout at the break, so none of the four text views are searched.
      RelativeLayout rlLockGestureLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlLockGestureLayout == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_more;
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tv_userName;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // All six arguments are non-null at this point, and the cast requires a ConstraintLayout
      // root.
      return new ActivitySigninGestureBinding((ConstraintLayout) rootView, lockGestureLayout,
          rlLockGestureLayout, textView2, tvHint, tvMore, tvUserName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    // The report throws NullPointerException.
    return null;
  }
}
