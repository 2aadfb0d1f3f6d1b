/*
 * Binds fragment_device_confirm_power, a layout rooted in a ConstraintLayout. The inflate
 * overloads build the tree and pass its root to bind. bind finds the button, the nested
 * content_camera ConstraintLayout, the image and four texts, then calls the private constructor,
 * and getRoot returns the root. contentCamera is looked up below the root, so it is a different
 * view from the root even though both are ConstraintLayouts.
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

public final class FragmentDeviceConfirmPowerBinding implements ViewBinding {
  /**
   * Returned by getRoot typed as ConstraintLayout, and set from the cast in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnAddHasPowered;

  @NonNull
  public final ConstraintLayout contentCamera;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView tvContext;

  @NonNull
  public final TextView tvNotPowered;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private; bind calls it only after all seven views are non-null.
   */
  private FragmentDeviceConfirmPowerBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnAddHasPowered, @NonNull ConstraintLayout contentCamera,
      @NonNull ImageView ivImage, @NonNull TextView textView, @NonNull TextView tvContext,
      @NonNull TextView tvNotPowered, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnAddHasPowered = btnAddHasPowered;
    this.contentCamera = contentCamera;
    this.ivImage = ivImage;
    this.textView = textView;
    this.tvContext = tvContext;
    this.tvNotPowered = tvNotPowered;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is passed, so there is no attaching and no container LayoutParams for the root.
   */
  public static FragmentDeviceConfirmPowerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentDeviceConfirmPowerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the call returns the inflated root. If it were true, the call would
    // return the parent, and bind would search and cast the wrong view.
    View root = inflater.inflate(R.layout.fragment_device_confirm_power, parent, false);
    // parent must be non-null when this is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Seven lookups run in a fixed order, and the first missing id is the one reported in the thrown
   * NullPointerException. rootView must be a ConstraintLayout or the cast below throws.
   */
  public static FragmentDeviceConfirmPowerBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so on a break it names the view that was not found.
    missingId: {
      id = R.id.btn_add_has_powered;
      AppCompatButton btnAddHasPowered = ViewBindings.findChildViewById(rootView, id);
      if (btnAddHasPowered == null) {
        break missingId;
      }

      id = R.id.content_camera;
      ConstraintLayout contentCamera = ViewBindings.findChildViewById(rootView, id);
      if (contentCamera == null) {
        break missingId;
      }

      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.tv_context;
      TextView tvContext = ViewBindings.findChildViewById(rootView, id);
      if (tvContext == null) {
        break missingId;
      }

      id = R.id.tv_not_powered;
      TextView tvNotPowered = ViewBindings.findChildViewById(rootView, id);
      if (tvNotPowered == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new FragmentDeviceConfirmPowerBinding((ConstraintLayout) rootView, btnAddHasPowered,
          contentCamera, ivImage, textView, tvContext, tvNotPowered, tvTitle);
    }
    // For example, a missing tv_not_powered leaves id at R.id.tv_not_powered, and the name looked
    // up ends in id/tv_not_powered.
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    // Reached only if report returns; the caller then gets null.
    return null;
  }
}
