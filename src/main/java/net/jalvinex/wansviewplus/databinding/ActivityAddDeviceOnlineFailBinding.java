/*
 * Binds the activity_add_device_online_fail layout (a RelativeLayout holding two buttons, a
 * ConstraintLayout, an image and two text views) to six typed fields. The inflate overloads create
 * the tree and send its root to bind. bind looks up each child by ID in order and builds the
 * binding only when all six exist. A missing child ends the search, and its resource name is
 * reported.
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
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

import unnamed.MissingViewReporter;

public final class ActivityAddDeviceOnlineFailBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout, which is what getRoot returns to callers.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton btnKnow;

  @NonNull
  public final AppCompatButton btnReconnect;

  /**
   * Itself a view group; because lookups search every subtree under the root, views nested inside
   * it can still be bound to their own fields.
   */
  @NonNull
  public final ConstraintLayout clSuccess;

  @NonNull
  public final ImageView ivSuccess;

  @NonNull
  public final TextView tvSuccessTips;

  @NonNull
  public final TextView tvSuccessTitle;

  /**
   * Called only from bind after every lookup succeeded, so each field holds a real view.
   */
  private ActivityAddDeviceOnlineFailBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton btnKnow, @NonNull AppCompatButton btnReconnect,
      @NonNull ConstraintLayout clSuccess, @NonNull ImageView ivSuccess,
      @NonNull TextView tvSuccessTips, @NonNull TextView tvSuccessTitle) {
    this.rootView = rootView;
    this.btnKnow = btnKnow;
    this.btnReconnect = btnReconnect;
    this.clSuccess = clSuccess;
    this.ivSuccess = ivSuccess;
    this.tvSuccessTips = tvSuccessTips;
    this.tvSuccessTitle = tvSuccessTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddDeviceOnlineFailBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a tree with no parent and default root layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddDeviceOnlineFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; a true attachToParent makes the next lines call
    // addView on it, so it must not be null then.
    View root = inflater.inflate(R.layout.activity_add_device_online_fail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Nullable
  public static ActivityAddDeviceOnlineFailBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it identifies the child that was missing.
    int id;
    missingId: {
      id = R.id.btn_know;
      AppCompatButton btnKnow = ViewBindings.findChildViewById(rootView, id);
      if (btnKnow == null) {
        break missingId;
      }

      id = R.id.btn_reconnect;
      AppCompatButton btnReconnect = ViewBindings.findChildViewById(rootView, id);
      if (btnReconnect == null) {
        break missingId;
      }

      // If btn_know and btn_reconnect are found but cl_success is not, the break here skips the
      // remaining three lookups and cl_success is the ID reported.
      id = R.id.cl_success;
      ConstraintLayout clSuccess = ViewBindings.findChildViewById(rootView, id);
      if (clSuccess == null) {
        break missingId;
      }

      id = R.id.iv_success;
      ImageView ivSuccess = ViewBindings.findChildViewById(rootView, id);
      if (ivSuccess == null) {
        break missingId;
      }

      id = R.id.tv_success_tips;
      TextView tvSuccessTips = ViewBindings.findChildViewById(rootView, id);
      if (tvSuccessTips == null) {
        break missingId;
      }

      id = R.id.tv_success_title;
      TextView tvSuccessTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSuccessTitle == null) {
        break missingId;
      }

      // The layout's top element must be a RelativeLayout, or the cast throws ClassCastException.
      return new ActivityAddDeviceOnlineFailBinding((RelativeLayout) rootView, btnKnow,
          btnReconnect, clSuccess, ivSuccess, tvSuccessTips, tvSuccessTitle);
    }
    // Runs only after a failed lookup. The missing ID's resource name goes to the report and the
    // caller receives a NullPointerException, never a binding with empty fields.
    String missingId = rootView.getResources().getResourceName(id);
    // Converts the numeric ID to its package-qualified resource name, for example one ending in
    // id/tv_success_title, so the message names the view.
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    // Null is returned only if the report call comes back normally.
    return null;
  }
}
