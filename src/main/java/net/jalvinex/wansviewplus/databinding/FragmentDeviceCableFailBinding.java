/*
 * Binds the fragment_device_cable_fail layout. inflate builds the view tree, and bind finds the
 * two buttons, the image and the tip text below its LinearLayout root and passes them to the
 * private constructor; getRoot then returns that root.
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

public final class FragmentDeviceCableFailBinding implements ViewBinding {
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

  /**
   * Only bind calls this, so each field holds a view that bind found non-null.
   */
  private FragmentDeviceCableFailBinding(@NonNull LinearLayout rootView,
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

  /**
   * Shortcut with no parent and no attaching, so the root's layout attributes have no container to
   * produce LayoutParams.
   */
  public static FragmentDeviceCableFailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentDeviceCableFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the new root itself, which is what bind needs.
    // When attaching is asked for, the next line does it instead.
    View root = inflater.inflate(R.layout.fragment_device_cable_fail, parent, false);
    // parent must be non-null when this is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks btn_know, btn_reconnect, iv_fail and tv_fail_tips in that order. Only the first missing
   * one is reported, and NullPointerException is thrown. rootView must be a LinearLayout.
   */
  public static FragmentDeviceCableFailBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves this block with id set to the lookup that just returned null, so the code
    // after the block names that view.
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

      id = R.id.tv_fail_tips;
      TextView tvFailTips = ViewBindings.findChildViewById(rootView, id);
      if (tvFailTips == null) {
        break missingId;
      }

      return new FragmentDeviceCableFailBinding((LinearLayout) rootView, btnKnow, btnReconnect,
          ivFail, tvFailTips);
    }
    // getResourceName gives the package:id/entry form; a missing image, for example, gives a name
    // ending in id/iv_fail.
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    // Reached only if report returns; the caller then receives null.
    return null;
  }
}
