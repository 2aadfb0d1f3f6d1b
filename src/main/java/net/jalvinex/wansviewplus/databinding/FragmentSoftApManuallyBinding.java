/*
 * Holds typed references to the six child views of fragment_soft_ap_manually under a
 * ConstraintLayout root. inflate creates the tree and delegates to bind. bind finds each child by
 * id in declaration order and builds the binding only when all of them are present. Otherwise the
 * first missing id is named and handed to MissingViewReporter. No field other than rootView refers
 * to the root view.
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

public final class FragmentSoftApManuallyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnIntoWifiSet;

  /**
   * A ConstraintLayout nested below the root and found by id, distinct from the root.
   */
  @NonNull
  public final ConstraintLayout contentCamera;

  @NonNull
  public final ImageView ivDeviceImage;

  @NonNull
  public final TextView tvNoVicePrompt;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTitle;

  /**
   * Reached only from bind, with views already checked for null, so every public field is set.
   */
  private FragmentSoftApManuallyBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnIntoWifiSet, @NonNull ConstraintLayout contentCamera,
      @NonNull ImageView ivDeviceImage, @NonNull TextView tvNoVicePrompt, @NonNull TextView tvTips,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnIntoWifiSet = btnIntoWifiSet;
    this.contentCamera = contentCamera;
    this.ivDeviceImage = ivDeviceImage;
    this.tvNoVicePrompt = tvNoVicePrompt;
    this.tvTips = tvTips;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSoftApManuallyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSoftApManuallyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_soft_ap_manually, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout, but the cast happens only in the return statement, so a
   * wrong root type shows up only after all six lookups succeed.
   */
  @NonNull
  public static FragmentSoftApManuallyBinding bind(@NonNull View rootView) {
    // The first missing child breaks out with its id, which is then reported.
    int id;
    missingId: {
      // Each step stores its id first so a break reports the failing one. If tv_tips and tv_title
      // are both absent, tv_tips is reported.
      id = R.id.btn_into_wifi_set;
      // An unchecked cast happens in this assignment, so a view with this id but another class
      // throws ClassCastException instead of being reported as missing.
      AppCompatButton btnIntoWifiSet = ViewBindings.findChildViewById(rootView, id);
      if (btnIntoWifiSet == null) {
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

      id = R.id.tv_no_vice_prompt;
      TextView tvNoVicePrompt = ViewBindings.findChildViewById(rootView, id);
      if (tvNoVicePrompt == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new FragmentSoftApManuallyBinding((ConstraintLayout) rootView, btnIntoWifiSet,
          contentCamera, ivDeviceImage, tvNoVicePrompt, tvTips, tvTitle);
    }
    // Converts the integer id to its package:id/entry name for the message, for example one ending
    // in id/tv_no_vice_prompt.
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.reportMissingView("Missing required view with ID: ".concat(missingId));
    // reportMissingView throws NullPointerException, so null is never returned.
    return null;
  }
}
