/*
 * Binds the activity_add_camera_g_pair layout, rooted at a ConstraintLayout, to five typed view
 * fields. inflate creates the tree and passes it to bind, which looks up each required view. The
 * binding is built only when all five are found; otherwise bind reports the first missing ID and
 * returns null.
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

public final class ActivityAddCameraGPairBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up by R.id.btn_add_b_camera_next, an ID name that ActivityAddBCameraBinding also uses.
   * Android IDs share one app-wide namespace, and each binding searches only the tree it is given.
   */
  @NonNull
  public final AppCompatButton btnAddBCameraNext;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView tvAddBGatewayNot;

  private ActivityAddCameraGPairBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnAddBCameraNext, @NonNull ImageView imageView4,
      @NonNull TextView textView4, @NonNull TextView textView5, @NonNull TextView tvAddBGatewayNot) {
    this.rootView = rootView;
    this.btnAddBCameraNext = btnAddBCameraNext;
    this.imageView4 = imageView4;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.tvAddBGatewayNot = tvAddBGatewayNot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddCameraGPairBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root gets no layout parameters generated from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddCameraGPairBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflated root reaches bind; a true attachToParent with a
    // null parent throws at addView below.
    View root = inflater.inflate(R.layout.activity_add_camera_g_pair, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddCameraGPairBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported.
    int id;
    // The break leaves id set to the lookup that failed; for example, with the first four views
    // found and tv_add_b_gateway_not absent, that ID is the one reported.
    missingId: {
      id = R.id.btn_add_b_camera_next;
      AppCompatButton btnAddBCameraNext = ViewBindings.findChildViewById(rootView, id);
      if (btnAddBCameraNext == null) {
        break missingId;
      }

      id = R.id.imageView4;
      ImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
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

      id = R.id.tv_add_b_gateway_not;
      TextView tvAddBGatewayNot = ViewBindings.findChildViewById(rootView, id);
      if (tvAddBGatewayNot == null) {
        break missingId;
      }

      // Runs only when all five lookups succeed; the cast throws ClassCastException if rootView is
      // not a ConstraintLayout.
      return new ActivityAddCameraGPairBinding((ConstraintLayout) rootView, btnAddBCameraNext,
          imageView4, textView4, textView5, tvAddBGatewayNot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
