/*
 * Binds the activity_add_device_not_flash layout (a LinearLayout with one image and three text
 * views) to four typed fields. inflate creates the tree and forwards its root to bind. bind
 * resolves the four children by ID in order and constructs the binding only after every lookup
 * succeeds. Otherwise it reports the first ID it could not find.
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
 * Keeps nothing beyond final view references, so one instance belongs to one inflated tree for its
 * whole life.
 */
public final class ActivityAddDeviceNotFlashBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivTip;

  @NonNull
  public final TextView tvTips1;

  @NonNull
  public final TextView tvTips2;

  @NonNull
  public final TextView tvTips3;

  private ActivityAddDeviceNotFlashBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivTip,
      @NonNull TextView tvTips1, @NonNull TextView tvTips2, @NonNull TextView tvTips3) {
    this.rootView = rootView;
    this.ivTip = ivTip;
    this.tvTips1 = tvTips1;
    this.tvTips2 = tvTips2;
    this.tvTips3 = tvTips3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddDeviceNotFlashBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddDeviceNotFlashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the root is added by hand below; a true attachToParent then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_add_device_not_flash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Nullable
  public static ActivityAddDeviceNotFlashBinding bind(@NonNull View rootView) {
    // Tracks the ID currently being looked up; the failure path reads it.
    int id;
    missingId: {
      id = R.id.iv_tip;
      ImageView ivTip = ViewBindings.findChildViewById(rootView, id);
      if (ivTip == null) {
        break missingId;
      }

      id = R.id.tv_tips_1;
      TextView tvTips1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTips1 == null) {
        break missingId;
      }

      id = R.id.tv_tips_2;
      TextView tvTips2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTips2 == null) {
        break missingId;
      }

      id = R.id.tv_tips_3;
      TextView tvTips3 = ViewBindings.findChildViewById(rootView, id);
      if (tvTips3 == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new ActivityAddDeviceNotFlashBinding((LinearLayout) rootView, ivTip, tvTips1, tvTips2,
          tvTips3);
    }
    // On a missing view its resource name is reported and NullPointerException is thrown.
    String missingId = rootView.getResources().getResourceName(id);
    // Example: if tv_tips_2 is missing, iv_tip and tv_tips_1 are found, the tv_tips_2 check
    // breaks, tv_tips_3 is never looked up, and the message ends with id/tv_tips_2.
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    // Null comes back only if the report call returns.
    return null;
  }
}
