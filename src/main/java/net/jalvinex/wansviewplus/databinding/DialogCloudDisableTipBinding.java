/*
 * Binds the dialog_cloud_disable_tip layout, whose root is a LinearLayout, to two AppCompatButton
 * fields, an ImageView and a TextView. Both inflate overloads end in bind, which finds the four
 * children in declaration order and builds the binding only when all are present. Otherwise it
 * reports the first missing id by name.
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

/**
 * Use the {@link View} and allow access to subviews.
 */
public final class DialogCloudDisableTipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnGoSetting;

  @NonNull
  public final AppCompatButton btnIKnow;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvReceive;

  private DialogCloudDisableTipBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnGoSetting, @NonNull AppCompatButton btnIKnow,
      @NonNull ImageView ivClose, @NonNull TextView tvReceive) {
    this.rootView = rootView;
    this.btnGoSetting = btnGoSetting;
    this.btnIKnow = btnIKnow;
    this.ivClose = ivClose;
    this.tvReceive = tvReceive;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCloudDisableTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCloudDisableTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters here; the view joins it later, and only when
    // attachToParent is set.
    View root = inflater.inflate(R.layout.dialog_cloud_disable_tip, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCloudDisableTipBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, breaks out with its id.
    int id;
    // Lookups go btn_go_setting, btn_i_know, iv_close, tv_receive. If iv_close is absent, id is
    // R.id.iv_close at the break and tv_receive is never searched for.
    missingId: {
      id = R.id.btn_go_setting;
      AppCompatButton btnGoSetting = ViewBindings.findChildViewById(rootView, id);
      if (btnGoSetting == null) {
        break missingId;
      }

      id = R.id.btn_i_know;
      AppCompatButton btnIKnow = ViewBindings.findChildViewById(rootView, id);
      if (btnIKnow == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_receive;
      TextView tvReceive = ViewBindings.findChildViewById(rootView, id);
      if (tvReceive == null) {
        break missingId;
      }

      // The root passed in becomes the binding's root unchanged, so getRoot returns the same
      // object the caller bound.
      return new DialogCloudDisableTipBinding((LinearLayout) rootView, btnGoSetting, btnIKnow,
          ivClose, tvReceive);
    }
    // The reporting path runs only after a break, so id is always the id of a lookup that returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
