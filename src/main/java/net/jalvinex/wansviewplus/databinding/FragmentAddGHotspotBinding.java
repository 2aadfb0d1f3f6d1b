/*
 * Binds the fragment_add_g_hotspot layout, whose root is a ConstraintLayout, to typed fields for
 * its button, image, text views and a nested ConstraintLayout. The inflate overloads build the
 * tree and pass it to bind. bind must find every child before it constructs the binding. The first
 * missing id is reported by resource name and no binding is made.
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

/**
 * Fields are final and filled only by the private constructor, so each binding refers to exactly
 * one inflated tree.
 */
public final class FragmentAddGHotspotBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnIntoWifiSet;

  /**
   * A separate ConstraintLayout found by id inside the root, not the root itself.
   */
  @NonNull
  public final ConstraintLayout contentCamera;

  @NonNull
  public final ImageView ivImageGateway;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView tvNoVicePrompt;

  private FragmentAddGHotspotBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnIntoWifiSet, @NonNull ConstraintLayout contentCamera,
      @NonNull ImageView ivImageGateway, @NonNull TextView textView4, @NonNull TextView textView5,
      @NonNull TextView tvNoVicePrompt) {
    this.rootView = rootView;
    this.btnIntoWifiSet = btnIntoWifiSet;
    this.contentCamera = contentCamera;
    this.ivImageGateway = ivImageGateway;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.tvNoVicePrompt = tvNoVicePrompt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddGHotspotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddGHotspotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching supplies parent-derived layout params yet returns
    // the layout root for bind.
    View root = inflater.inflate(R.layout.fragment_add_g_hotspot, parent, false);
    // If attachToParent is true and parent is null, addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a ConstraintLayout, since the successful path casts it to that type.
   */
  @NonNull
  public static FragmentAddGHotspotBinding bind(@NonNull View rootView) {
    // Leaving the block means the view with this id is missing.
    int id;
    missingId: {
      // Lookups run in field order and id always holds the one being tried, so if
      // btn_into_wifi_set is found but content_camera is not, the report names content_camera.
      id = R.id.btn_into_wifi_set;
      AppCompatButton btnIntoWifiSet = ViewBindings.findChildViewById(rootView, id);
      if (btnIntoWifiSet == null) {
        break missingId;
      }

      id = R.id.content_camera;
      ConstraintLayout contentCamera = ViewBindings.findChildViewById(rootView, id);
      if (contentCamera == null) {
        break missingId;
      }

      id = R.id.iv_image_gateway;
      ImageView ivImageGateway = ViewBindings.findChildViewById(rootView, id);
      if (ivImageGateway == null) {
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

      id = R.id.tv_no_vice_prompt;
      TextView tvNoVicePrompt = ViewBindings.findChildViewById(rootView, id);
      if (tvNoVicePrompt == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null views.
      return new FragmentAddGHotspotBinding((ConstraintLayout) rootView, btnIntoWifiSet,
          contentCamera, ivImageGateway, textView4, textView5, tvNoVicePrompt);
    }
    // On a missing view, its resource name is reported and NullPointerException is thrown.
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    // Returned only if report does not throw, in which case callers of this @NonNull method get
    // null.
    return null;
  }
}
