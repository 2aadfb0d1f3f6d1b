/*
 * Binds the cable-failure layout, giving typed access to its two buttons, failure image and tips
 * text. inflate creates the tree and hands it to bind. bind finds the four children in order and
 * builds the holder only when none is missing; otherwise the first absent one is reported by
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

import unnamed.MissingViewReporter;

public final class ActivityAddDeviceCableFailBinding implements ViewBinding {
  /**
   * Typed as LinearLayout, matching the cast bind applies to the root it receives.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnKnow;

  @NonNull
  public final AppCompatButton btnReconnect;

  @NonNull
  public final ImageView ivFail;

  @NonNull
  public final TextView tvFailTips;

  private ActivityAddDeviceCableFailBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnKnow, @NonNull AppCompatButton btnReconnect,
      @NonNull ImageView ivFail, @NonNull TextView tvFailTips) {
    this.rootView = rootView;
    this.btnKnow = btnKnow;
    this.btnReconnect = btnReconnect;
    this.ivFail = ivFail;
    this.tvFailTips = tvFailTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddDeviceCableFailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddDeviceCableFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done here by addView, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_add_device_cable_fail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddDeviceCableFailBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its id.
    int id;
    missingId: {
      // The order of these lookups decides which id is reported when more than one view is
      // missing.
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

      id = R.id.tv_fail_tips;
      TextView tvFailTips = ViewBindings.findChildViewById(rootView, id);
      if (tvFailTips == null) {
        break missingId;
      }

      // Reached only with all four views found; a root of any type other than LinearLayout throws
      // ClassCastException.
      return new ActivityAddDeviceCableFailBinding((LinearLayout) rootView, btnKnow, btnReconnect,
          ivFail, tvFailTips);
    }
    // If btn_know and btn_reconnect are found but iv_fail is not, id is R.id.iv_fail and its full
    // resource name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
