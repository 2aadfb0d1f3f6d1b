/*
 * Binds activity_power_gateway to typed fields: a button, a nested ConstraintLayout, an ImageView
 * and three TextViews under a ConstraintLayout root. inflate creates the view tree and passes it
 * to bind, which finds the six children one by one and builds the binding only once all are
 * present. The first child not found ends the search and is reported by its resource name.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

import unnamed.MissingViewReporter;

public final class ActivityPowerGatewayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnPowerGatewayNext;

  @NonNull
  public final ConstraintLayout contentCamera;

  @NonNull
  public final ImageView ivImageBattery;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView tvNoFlashing;

  /**
   * Reached only from bind after all six lookups succeeded; fields are final and set once.
   */
  private ActivityPowerGatewayBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnPowerGatewayNext, @NonNull ConstraintLayout contentCamera,
      @NonNull ImageView ivImageBattery, @NonNull TextView textView4, @NonNull TextView textView5,
      @NonNull TextView tvNoFlashing) {
    this.rootView = rootView;
    this.btnPowerGatewayNext = btnPowerGatewayNext;
    this.contentCamera = contentCamera;
    this.ivImageBattery = ivImageBattery;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.tvNoFlashing = tvNoFlashing;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPowerGatewayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPowerGatewayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent lends the root fitting layout params; attachment is a separate addView
    // call, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_power_gateway, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPowerGatewayBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup so that, after a break, it names the child that failed.
    missingId: {
      id = R.id.btn_power_gateway_next;
      AppCompatButton btnPowerGatewayNext = ViewBindings.findChildViewById(rootView, id);
      if (btnPowerGatewayNext == null) {
        break missingId;
      }

      id = R.id.content_camera;
      // contentCamera is a ConstraintLayout found below the root, distinct from rootView, which
      // findChildViewById does not match.
      ConstraintLayout contentCamera = ViewBindings.findChildViewById(rootView, id);
      if (contentCamera == null) {
        break missingId;
      }

      id = R.id.iv_image_battery;
      ImageView ivImageBattery = ViewBindings.findChildViewById(rootView, id);
      if (ivImageBattery == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.tv_no_flashing;
      TextView tvNoFlashing = ViewBindings.findChildViewById(rootView, id);
      if (tvNoFlashing == null) {
        break missingId;
      }

      return new ActivityPowerGatewayBinding((ConstraintLayout) rootView, btnPowerGatewayNext,
          contentCamera, ivImageBattery, textView4, textView5, tvNoFlashing);
    }
    // Example: if textView4 is found but textView5 is not, id is R.id.textView5 here and its full
    // resource name completes the message.
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
