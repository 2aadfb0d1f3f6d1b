/*
 * Binds the activity_quick_login_setting layout to final fields on a ConstraintLayout root: three
 * RelativeLayout items, three ImageView children, two plain View lines and three TextView labels.
 * Callers go through inflate, which inflates detached and then calls bind, or call bind directly
 * on an existing view. bind resolves the eleven ids in a fixed order and builds the binding only
 * when every one is found. Otherwise it reports the first missing id by resource name.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

import unnamed.MissingViewReporter;

public final class ActivityQuickLoginSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout itemGesture;

  @NonNull
  public final RelativeLayout itemPassword;

  @NonNull
  public final RelativeLayout itemTouch;

  @NonNull
  public final ImageView ivGestureChoose;

  @NonNull
  public final ImageView ivPasswordChoose;

  @NonNull
  public final ImageView ivTouchChoose;

  /**
   * Typed as plain View, so any View subclass with the id line_one passes the lookup.
   */
  @NonNull
  public final View lineOne;

  @NonNull
  public final View lineTwo;

  @NonNull
  public final TextView tvGesture;

  @NonNull
  public final TextView tvPassword;

  @NonNull
  public final TextView tvTouch;

  private ActivityQuickLoginSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout itemGesture, @NonNull RelativeLayout itemPassword,
      @NonNull RelativeLayout itemTouch, @NonNull ImageView ivGestureChoose,
      @NonNull ImageView ivPasswordChoose, @NonNull ImageView ivTouchChoose,
      @NonNull View lineOne, @NonNull View lineTwo, @NonNull TextView tvGesture,
      @NonNull TextView tvPassword, @NonNull TextView tvTouch) {
    this.rootView = rootView;
    this.itemGesture = itemGesture;
    this.itemPassword = itemPassword;
    this.itemTouch = itemTouch;
    this.ivGestureChoose = ivGestureChoose;
    this.ivPasswordChoose = ivPasswordChoose;
    this.ivTouchChoose = ivTouchChoose;
    this.lineOne = lineOne;
    this.lineTwo = lineTwo;
    this.tvGesture = tvGesture;
    this.tvPassword = tvPassword;
    this.tvTouch = tvTouch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQuickLoginSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so nothing is attached and no container layout params are
    // applied to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQuickLoginSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as this layout's root. Attaching
    // it to parent happens separately below, and that branch needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_quick_login_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQuickLoginSettingBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup leaves id at the value just tried and breaks past the constructor call.
    // So only one id reaches the report: the earliest missing one in this order.
    missingId: {
      id = R.id.item_gesture;
      // findChildViewById does not check the class, so the result is cast to the variable's
      // declared type here. A view with this id but of another class throws ClassCastException
      // rather than being reported as missing.
      RelativeLayout itemGesture = ViewBindings.findChildViewById(rootView, id);
      if (itemGesture == null) {
        break missingId;
      }

      id = R.id.item_password;
      RelativeLayout itemPassword = ViewBindings.findChildViewById(rootView, id);
      if (itemPassword == null) {
        break missingId;
      }

      id = R.id.item_touch;
      RelativeLayout itemTouch = ViewBindings.findChildViewById(rootView, id);
      if (itemTouch == null) {
        break missingId;
      }

      id = R.id.iv_gesture_choose;
      ImageView ivGestureChoose = ViewBindings.findChildViewById(rootView, id);
      if (ivGestureChoose == null) {
        break missingId;
      }

      id = R.id.iv_password_choose;
      ImageView ivPasswordChoose = ViewBindings.findChildViewById(rootView, id);
      if (ivPasswordChoose == null) {
        break missingId;
      }

      id = R.id.iv_touch_choose;
      ImageView ivTouchChoose = ViewBindings.findChildViewById(rootView, id);
      if (ivTouchChoose == null) {
        break missingId;
      }

      id = R.id.line_one;
      View lineOne = ViewBindings.findChildViewById(rootView, id);
      if (lineOne == null) {
        break missingId;
      }

      id = R.id.line_two;
      View lineTwo = ViewBindings.findChildViewById(rootView, id);
      if (lineTwo == null) {
        break missingId;
      }

      id = R.id.tv_gesture;
      TextView tvGesture = ViewBindings.findChildViewById(rootView, id);
      if (tvGesture == null) {
        break missingId;
      }

      id = R.id.tv_password;
      TextView tvPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvPassword == null) {
        break missingId;
      }

      id = R.id.tv_touch;
      TextView tvTouch = ViewBindings.findChildViewById(rootView, id);
      if (tvTouch == null) {
        break missingId;
      }

      // All eleven views were found. The root cast throws ClassCastException if rootView is not a
      // ConstraintLayout.
      return new ActivityQuickLoginSettingBinding((ConstraintLayout) rootView, itemGesture,
          itemPassword, itemTouch, ivGestureChoose, ivPasswordChoose, ivTouchChoose, lineOne,
          lineTwo, tvGesture, tvPassword, tvTouch);
    }
    // Example: if line_one and line_two are both missing, id stops at R.id.line_one, so only
    // line_one appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    // Not reached: report throws NullPointerException.
    return null;
  }
}
