/*
 * Binds the power-confirmation layout, exposing its confirm button, inner camera container, image
 * and four text views as typed fields. inflate builds the tree from the layout resource and hands
 * the root to bind. bind looks up seven children in declaration order and constructs the holder
 * only when each is present. On the first absent child it reports that child's resource name
 * through MissingViewReporter and returns null rather than a holder.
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

public final class ActivityAddConfirmPowerBinding implements ViewBinding {
  /**
   * Returned by getRoot with its concrete ConstraintLayout type; contentCamera is a separate
   * ConstraintLayout found below this root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnAddHasPowered;

  @NonNull
  public final ConstraintLayout contentCamera;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView tvContext;

  @NonNull
  public final TextView tvNotPowered;

  @NonNull
  public final TextView tvTitle;

  private ActivityAddConfirmPowerBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnAddHasPowered, @NonNull ConstraintLayout contentCamera,
      @NonNull ImageView imageView4, @NonNull TextView textView, @NonNull TextView tvContext,
      @NonNull TextView tvNotPowered, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnAddHasPowered = btnAddHasPowered;
    this.contentCamera = contentCamera;
    this.imageView4 = imageView4;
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

  @NonNull
  public static ActivityAddConfirmPowerBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent, so the root gets no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddConfirmPowerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below rather than by the inflater, so the returned view is the
    // layout root either way. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_add_confirm_power, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddConfirmPowerBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its id.
    int id;
    // Each step sets id before searching, so a break leaves id naming the view that was not found.
    missingId: {
      // The search runs below rootView, never on rootView itself. The order only decides which
      // missing view gets reported.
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

      id = R.id.imageView4;
      ImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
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

      // Only reached after all seven lookups succeed; a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new ActivityAddConfirmPowerBinding((ConstraintLayout) rootView, btnAddHasPowered,
          contentCamera, imageView4, textView, tvContext, tvNotPowered, tvTitle);
    }
    // getResourceName gives the package:type/entry form, for example with the entry tv_context if
    // only that lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
