/*
 * Binds the fragment_scan_ap layout into one holder that never changes. After inflation, bind
 * takes the root itself by a cast and then looks up eleven child views by ID in a fixed order,
 * among them a SurfaceView, a button and several ImageViews and RelativeLayouts. The root is
 * exposed twice, as rootView through getRoot and as the public activityCapture field. If any of
 * the eleven lookups fails, bind stops there, reports that view's resource name and returns null
 * instead of a holder.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

import unnamed.MissingViewReporter;

public final class FragmentScanApBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object as activityCapture.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Not looked up as a child; bind assigns the cast root to it, so it always equals rootView.
   */
  @NonNull
  public final RelativeLayout activityCapture;

  @NonNull
  public final AppCompatButton btnInputDeviceId;

  @NonNull
  public final RelativeLayout captureContainer;

  @NonNull
  public final RelativeLayout captureCropView;

  @NonNull
  public final ImageView captureMaskBottom;

  @NonNull
  public final ImageView captureMaskLeft;

  @NonNull
  public final ImageView captureMaskRight;

  @NonNull
  public final ImageView captureMaskTop;

  @NonNull
  public final SurfaceView capturePreview;

  @NonNull
  public final ImageView captureScanLine;

  @NonNull
  public final LinearLayout llLight;

  @NonNull
  public final TextView tvNoteScan;

  /**
   * Private; only bind calls it, after all eleven child lookups have succeeded.
   */
  private FragmentScanApBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout activityCapture, @NonNull AppCompatButton btnInputDeviceId,
      @NonNull RelativeLayout captureContainer, @NonNull RelativeLayout captureCropView,
      @NonNull ImageView captureMaskBottom, @NonNull ImageView captureMaskLeft,
      @NonNull ImageView captureMaskRight, @NonNull ImageView captureMaskTop,
      @NonNull SurfaceView capturePreview, @NonNull ImageView captureScanLine,
      @NonNull LinearLayout llLight, @NonNull TextView tvNoteScan) {
    this.rootView = rootView;
    this.activityCapture = activityCapture;
    this.btnInputDeviceId = btnInputDeviceId;
    this.captureContainer = captureContainer;
    this.captureCropView = captureCropView;
    this.captureMaskBottom = captureMaskBottom;
    this.captureMaskLeft = captureMaskLeft;
    this.captureMaskRight = captureMaskRight;
    this.captureMaskTop = captureMaskTop;
    this.capturePreview = capturePreview;
    this.captureScanLine = captureScanLine;
    this.llLight = llLight;
    this.tvNoteScan = tvNoteScan;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScanApBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is neither given container layout params nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScanApBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the layout root for bind. When attaching is
    // requested, addView does it afterwards, and the parent's layout params still apply.
    View root = inflater.inflate(R.layout.fragment_scan_ap, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScanApBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // id is updated before every search so that after a break it still holds the failed view's ID.
    // For example, if capture_preview is missing, the seven lookups before it succeed and the
    // block exits with id equal to R.id.capture_preview.
    missingId: {
      // findChildViewById searches only below the root, so the root cannot be found by ID. It is
      // taken by a direct cast instead, which means this field is never the cause of a failed
      // bind.
      RelativeLayout activityCapture = (RelativeLayout) rootView;

      id = R.id.btn_input_deviceId;
      AppCompatButton btnInputDeviceId = ViewBindings.findChildViewById(rootView, id);
      if (btnInputDeviceId == null) {
        break missingId;
      }

      id = R.id.capture_container;
      RelativeLayout captureContainer = ViewBindings.findChildViewById(rootView, id);
      if (captureContainer == null) {
        break missingId;
      }

      id = R.id.capture_crop_view;
      RelativeLayout captureCropView = ViewBindings.findChildViewById(rootView, id);
      if (captureCropView == null) {
        break missingId;
      }

      id = R.id.capture_mask_bottom;
      ImageView captureMaskBottom = ViewBindings.findChildViewById(rootView, id);
      if (captureMaskBottom == null) {
        break missingId;
      }

      id = R.id.capture_mask_left;
      ImageView captureMaskLeft = ViewBindings.findChildViewById(rootView, id);
      if (captureMaskLeft == null) {
        break missingId;
      }

      id = R.id.capture_mask_right;
      ImageView captureMaskRight = ViewBindings.findChildViewById(rootView, id);
      if (captureMaskRight == null) {
        break missingId;
      }

      id = R.id.capture_mask_top;
      ImageView captureMaskTop = ViewBindings.findChildViewById(rootView, id);
      if (captureMaskTop == null) {
        break missingId;
      }

      id = R.id.capture_preview;
      SurfaceView capturePreview = ViewBindings.findChildViewById(rootView, id);
      if (capturePreview == null) {
        break missingId;
      }

      id = R.id.capture_scan_line;
      ImageView captureScanLine = ViewBindings.findChildViewById(rootView, id);
      if (captureScanLine == null) {
        break missingId;
      }

      id = R.id.ll_light;
      LinearLayout llLight = ViewBindings.findChildViewById(rootView, id);
      if (llLight == null) {
        break missingId;
      }

      id = R.id.tv_note_scan;
      TextView tvNoteScan = ViewBindings.findChildViewById(rootView, id);
      if (tvNoteScan == null) {
        break missingId;
      }

      // The root is cast again for rootView, so rootView and activityCapture end up as the same
      // RelativeLayout.
      return new FragmentScanApBinding((RelativeLayout) rootView, activityCapture, btnInputDeviceId,
          captureContainer, captureCropView, captureMaskBottom, captureMaskLeft, captureMaskRight,
          captureMaskTop, capturePreview, captureScanLine, llLight, tvNoteScan);
    }
    // Only reached through a break; converts the stored ID into its resource name for the report.
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
