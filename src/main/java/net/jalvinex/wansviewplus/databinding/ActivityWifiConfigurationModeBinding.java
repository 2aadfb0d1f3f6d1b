/*
 * Binds the activity_wifi_configuration_mode layout to typed fields for a button, a nested
 * ConstraintLayout, an image and three text views. inflate builds the tree without attaching it,
 * optionally adds it to a parent, and passes the root to bind. bind looks up the six children in a
 * fixed order and reports the first one that is absent by resource name; otherwise it builds the
 * holder. Its ids and field types match AddConfigurationFragmentBinding exactly, though each class
 * inflates its own layout file.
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

public final class ActivityWifiConfigurationModeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as AppCompatButton, so the layout element must be that class or a subclass, or the typed
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatButton btnWifiModeHeardVoice;

  /**
   * A nested ConstraintLayout found by id, distinct from the root returned by getRoot.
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

  private ActivityWifiConfigurationModeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnWifiModeHeardVoice, @NonNull ConstraintLayout contentCamera,
      @NonNull ImageView ivImageGateway, @NonNull TextView textView4, @NonNull TextView textView5,
      @NonNull TextView tvNoVicePrompt) {
    this.rootView = rootView;
    this.btnWifiModeHeardVoice = btnWifiModeHeardVoice;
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

  public static ActivityWifiConfigurationModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityWifiConfigurationModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build LayoutParams. With attachToRoot false, the
    // inflater returns the layout's own root, which is what bind needs.
    View root = inflater.inflate(R.layout.activity_wifi_configuration_mode, parent, false);
    // Requires a non-null parent when true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityWifiConfigurationModeBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // Each id is written just before its lookup, so after a break id holds exactly the one that
      // failed. For example, if content_camera is absent, id is R.id.content_camera and the later
      // views are never searched.
      id = R.id.btn_wifi_mode_heard_voice;
      AppCompatButton btnWifiModeHeardVoice = ViewBindings.findChildViewById(rootView, id);
      if (btnWifiModeHeardVoice == null) {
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

      // The root is taken by cast, not by lookup, because findChildViewById searches only below
      // rootView.
      return new ActivityWifiConfigurationModeBinding((ConstraintLayout) rootView,
          btnWifiModeHeardVoice, contentCamera, ivImageGateway, textView4, textView5,
          tvNoVicePrompt);
    }
    // The report throws NullPointerException, so bind() and inflate(), which are not marked
    // @Nullable, never return null.
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
