/*
 * Binds the activity_add_device_not_heard layout (a LinearLayout holding a card, a select button,
 * an image and two text views) to typed fields. Each inflate overload builds the tree and passes
 * its root to bind. bind finds the five children by ID one after another and creates the binding
 * only when all are present. The first missing one stops the search and is reported by its
 * resource name.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

import unnamed.MissingViewReporter;

public final class ActivityAddDeviceNotHeardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnSoftSelect;

  @NonNull
  public final CardView cdSoft;

  @NonNull
  public final ImageView ivSoft;

  @NonNull
  public final TextView tvSoftTips;

  @NonNull
  public final TextView tvSoftTips3;

  /**
   * Reached only from bind after all five null checks, so every field it sets is non-null.
   */
  private ActivityAddDeviceNotHeardBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnSoftSelect, @NonNull CardView cdSoft, @NonNull ImageView ivSoft,
      @NonNull TextView tvSoftTips, @NonNull TextView tvSoftTips3) {
    this.rootView = rootView;
    this.btnSoftSelect = btnSoftSelect;
    this.cdSoft = cdSoft;
    this.ivSoft = ivSoft;
    this.tvSoftTips = tvSoftTips;
    this.tvSoftTips3 = tvSoftTips3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddDeviceNotHeardBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root keeps default layout params and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddDeviceNotHeardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; the parent still shapes layout params. When
    // attachToParent is true, addView below needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_add_device_not_heard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Nullable
  public static ActivityAddDeviceNotHeardBinding bind(@NonNull View rootView) {
    // Always holds the ID of the lookup just made, which is what the failure path resolves.
    int id;
    missingId: {
      id = R.id.btn_soft_select;
      AppCompatButton btnSoftSelect = ViewBindings.findChildViewById(rootView, id);
      if (btnSoftSelect == null) {
        break missingId;
      }

      id = R.id.cd_soft;
      CardView cdSoft = ViewBindings.findChildViewById(rootView, id);
      if (cdSoft == null) {
        break missingId;
      }

      id = R.id.iv_soft;
      ImageView ivSoft = ViewBindings.findChildViewById(rootView, id);
      if (ivSoft == null) {
        break missingId;
      }

      id = R.id.tv_soft_tips;
      TextView tvSoftTips = ViewBindings.findChildViewById(rootView, id);
      if (tvSoftTips == null) {
        break missingId;
      }

      // tv_soft_tips_3 is a separate ID from tv_soft_tips, and both children must exist for the
      // binding to be built.
      id = R.id.tv_soft_tips_3;
      TextView tvSoftTips3 = ViewBindings.findChildViewById(rootView, id);
      if (tvSoftTips3 == null) {
        break missingId;
      }

      // The layout's root element has to be a LinearLayout, or this cast throws
      // ClassCastException.
      return new ActivityAddDeviceNotHeardBinding((LinearLayout) rootView, btnSoftSelect, cdSoft,
          ivSoft, tvSoftTips, tvSoftTips3);
    }
    // Only a missing child reaches here. Its resource name is reported and NullPointerException
    // thrown.
    String missingId = rootView.getResources().getResourceName(id);
    // Example: a layout lacking tv_soft_tips passes the first three checks, breaks on the fourth,
    // and reports a name ending in id/tv_soft_tips; tv_soft_tips_3 is not searched.
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    // Only reached if the report call returns normally.
    return null;
  }
}
