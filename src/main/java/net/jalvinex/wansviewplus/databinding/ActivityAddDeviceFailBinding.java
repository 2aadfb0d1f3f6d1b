/*
 * Binds the activity_add_device_fail layout (a LinearLayout holding two buttons, an image and
 * three text views) to typed public fields. Either inflate overload builds the view tree and hands
 * its root to bind. bind looks up each of the six children by ID and creates the binding only when
 * all of them are found. Callers then read the fields to reach the views and use getRoot as the
 * view to display.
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
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

import unnamed.MissingViewReporter;

public final class ActivityAddDeviceFailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnKnow;

  @NonNull
  public final AppCompatButton btnReconnect;

  @NonNull
  public final ImageView ivFail;

  @NonNull
  public final TextView tvFailTip1;

  @NonNull
  public final TextView tvFailTip2;

  @NonNull
  public final TextView tvFailTips;

  private ActivityAddDeviceFailBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnKnow, @NonNull AppCompatButton btnReconnect,
      @NonNull ImageView ivFail, @NonNull TextView tvFailTip1, @NonNull TextView tvFailTip2,
      @NonNull TextView tvFailTips) {
    this.rootView = rootView;
    this.btnKnow = btnKnow;
    this.btnReconnect = btnReconnect;
    this.ivFail = ivFail;
    this.tvFailTip1 = tvFailTip1;
    this.tvFailTip2 = tvFailTip2;
    this.tvFailTips = tvFailTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddDeviceFailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have no container to apply to, so the tree
    // comes back detached with default layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddDeviceFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets the parent supply layout params without attaching.
    // Attaching is done by hand just below, so parent must not be null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_add_device_fail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Nullable
  public static ActivityAddDeviceFailBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up, so after a break it still names the first child that was not
    // found.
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

      id = R.id.iv_fail;
      ImageView ivFail = ViewBindings.findChildViewById(rootView, id);
      if (ivFail == null) {
        break missingId;
      }

      id = R.id.tv_fail_tip_1;
      TextView tvFailTip1 = ViewBindings.findChildViewById(rootView, id);
      if (tvFailTip1 == null) {
        break missingId;
      }

      id = R.id.tv_fail_tip_2;
      TextView tvFailTip2 = ViewBindings.findChildViewById(rootView, id);
      if (tvFailTip2 == null) {
        break missingId;
      }

      id = R.id.tv_fail_tips;
      TextView tvFailTips = ViewBindings.findChildViewById(rootView, id);
      if (tvFailTips == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a LinearLayout; any other root type
      // throws ClassCastException here.
      return new ActivityAddDeviceFailBinding((LinearLayout) rootView, btnKnow, btnReconnect,
          ivFail, tvFailTip1, tvFailTip2, tvFailTips);
    }
    // Reached only when a lookup returned null. The report carries that ID's resource name and
    // throws NullPointerException instead of building a partly filled binding.
    String missingId = rootView.getResources().getResourceName(id);
    // Example: if btn_know is found but btn_reconnect is not, id still holds R.id.btn_reconnect,
    // and the message ends with the package-qualified name id/btn_reconnect.
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    // Null reaches the caller only if the report call returns normally.
    return null;
  }
}
