/*
 * Gives typed access to the views of fragment_device_chime, a layout rooted in a LinearLayout.
 * Either inflate overload inflates it and passes the root to bind. bind looks up the flash button,
 * the content_camera ConstraintLayout, the device image and three texts, and builds the binding
 * only when all are found; getRoot then returns the root.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

import unnamed.MissingViewReporter;

public final class FragmentDeviceChimeBinding implements ViewBinding {
  /**
   * The same object bind received, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnFlash;

  @NonNull
  public final ConstraintLayout contentCamera;

  @NonNull
  public final ImageView ivDeviceImage;

  @NonNull
  public final TextView tvContext;

  @NonNull
  public final TextView tvNoFlash;

  @NonNull
  public final TextView tvTitle;

  /**
   * Reachable only from bind, after every lookup has succeeded.
   */
  private FragmentDeviceChimeBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnFlash, @NonNull ConstraintLayout contentCamera,
      @NonNull ImageView ivDeviceImage, @NonNull TextView tvContext, @NonNull TextView tvNoFlash,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnFlash = btnFlash;
    this.contentCamera = contentCamera;
    this.ivDeviceImage = ivDeviceImage;
    this.tvContext = tvContext;
    this.tvNoFlash = tvNoFlash;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is passed, so the inflated root is neither attached nor given LayoutParams from a
   * container.
   */
  public static FragmentDeviceChimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentDeviceChimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies LayoutParams here. attachToRoot is false so that the
    // returned view is the layout's own root, which bind casts.
    View root = inflater.inflate(R.layout.fragment_device_chime, parent, false);
    // Attaching needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches below rootView in a fixed order, and the first absent id stops the search. That id is
   * reported and NullPointerException is thrown. rootView must be a LinearLayout.
   */
  public static FragmentDeviceChimeBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this label skips the return and leaves id set to the lookup that failed.
    missingId: {
      id = R.id.btn_flash;
      AppCompatButton btnFlash = ViewBindings.findChildViewById(rootView, id);
      if (btnFlash == null) {
        break missingId;
      }

      id = R.id.content_camera;
      ConstraintLayout contentCamera = ViewBindings.findChildViewById(rootView, id);
      if (contentCamera == null) {
        break missingId;
      }

      id = R.id.iv_device_image;
      ImageView ivDeviceImage = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceImage == null) {
        break missingId;
      }

      id = R.id.tv_context;
      TextView tvContext = ViewBindings.findChildViewById(rootView, id);
      if (tvContext == null) {
        break missingId;
      }

      id = R.id.tv_no_flash;
      TextView tvNoFlash = ViewBindings.findChildViewById(rootView, id);
      if (tvNoFlash == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new FragmentDeviceChimeBinding((LinearLayout) rootView, btnFlash, contentCamera,
          ivDeviceImage, tvContext, tvNoFlash, tvTitle);
    }
    // getResourceName yields package:id/entry; a missing content_camera, for example, gives a name
    // ending in id/content_camera.
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    // Reached only if report returns; the caller then gets null.
    return null;
  }
}
