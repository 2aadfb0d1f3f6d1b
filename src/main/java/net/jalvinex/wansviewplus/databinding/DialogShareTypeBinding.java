/*
 * Wraps the dialog_share_type layout, a LinearLayout root holding three TextViews, so callers
 * reach them as fields. inflate builds the view tree, attaches it on request and then calls bind.
 * bind checks the three IDs in turn, constructs the binding once all are found, and otherwise
 * reports the first missing ID by its resource name.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

import unnamed.MissingViewReporter;

/**
 * Instances come only from bind through the private constructor, so the three TextViews always
 * share the root held here.
 */
public final class DialogShareTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvFaceShare;

  @NonNull
  public final TextView tvShareDevice;

  /**
   * Stores references that bind has already checked; the order of the three TextView parameters
   * must match the call in bind.
   */
  private DialogShareTypeBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCancel,
      @NonNull TextView tvFaceShare, @NonNull TextView tvShareDevice) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvFaceShare = tvFaceShare;
    this.tvShareDevice = tvShareDevice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShareTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, so the returned root view is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShareTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so that adding to the parent happens only through the addView
    // call below.
    View root = inflater.inflate(R.layout.dialog_share_type, parent, false);
    if (attachToParent) {
      // Reached only with attachToParent true, which requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShareTypeBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      // The first null result leaves the block with id still holding the ID that failed, which the
      // code after the block relies on.
      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_face_share;
      TextView tvFaceShare = ViewBindings.findChildViewById(rootView, id);
      if (tvFaceShare == null) {
        break missingId;
      }

      id = R.id.tv_share_device;
      TextView tvShareDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvShareDevice == null) {
        break missingId;
      }

      // Requires the inflated root to be a LinearLayout, or the cast throws ClassCastException.
      return new DialogShareTypeBinding((LinearLayout) rootView, tvCancel, tvFaceShare,
          tvShareDevice);
    }
    // Turns the failed ID into a name such as net.jalvinex.wansviewplus:id/tv_face_share for the
    // report message.
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
