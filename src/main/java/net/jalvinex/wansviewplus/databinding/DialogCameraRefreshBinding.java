/*
 * Holds the views of the camera refresh dialog: a LinearLayout root with a close button and a
 * refresh button. inflate creates the tree from dialog_camera_refresh, optionally adds it to a
 * parent, and passes it to bind. bind requires both buttons and otherwise reports which one is
 * missing. No click listeners are attached here; callers wire them onto the exposed buttons.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

import unnamed.MissingViewReporter;

public final class DialogCameraRefreshBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The layout must declare a compatible button type, or the assignment from findChildViewById
   * fails with ClassCastException.
   */
  @NonNull
  public final AppCompatButton btnClose;

  @NonNull
  public final AppCompatButton btnRefresh;

  private DialogCameraRefreshBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnClose, @NonNull AppCompatButton btnRefresh) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnRefresh = btnRefresh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCameraRefreshBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no container layout params are generated for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCameraRefreshBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_camera_refresh, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCameraRefreshBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // btn_close is tried before btn_refresh, so a layout lacking both is reported as btn_close.
      id = R.id.btn_close;
      AppCompatButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_refresh;
      AppCompatButton btnRefresh = ViewBindings.findChildViewById(rootView, id);
      if (btnRefresh == null) {
        break missingId;
      }

      // The constructor receives only views already checked non-null, matching its @NonNull
      // parameters.
      return new DialogCameraRefreshBinding((LinearLayout) rootView, btnClose, btnRefresh);
    }
    // The message names the missing id, for example package:id/btn_refresh, and
    // NullPointerException is thrown.
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
